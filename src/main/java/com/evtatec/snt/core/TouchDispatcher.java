/*
 * Wraps a native touch dispatcher that is built on a ToolDispatcher and receives down, move, up,
 * abort, tap, double-tap and long-press events tagged with a TouchType. Most events have an
 * overload with a pointer ID and one without, and moves accept either one sample or a list. Each
 * overload calls its own native entry point instead of filling in a default. Unlike ToolDispatcher
 * it has no base class, so delete frees only its own pointer. The strong-input methods are static
 * and take no instance pointer.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.SWIGVectorCaptureInfo;

import java.util.List;

public class TouchDispatcher {
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native object; the public constructor below always sets
   * it.
   */
  private transient boolean swigCMemOwn;

  public TouchDispatcher(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns zero for null, which is how a missing dispatcher is passed to native code.
   */
  public static long getCPtr(TouchDispatcher obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    // If delete already ran, the zeroed pointer keeps this call from freeing again.
    delete();
  }

  /**
   * The flag is cleared before delete_TouchDispatcher runs, so a repeated call cannot free twice;
   * the pointer is zeroed either way.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_TouchDispatcher(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public TouchDispatcher(ToolDispatcher toolDispatcher, SWIGTYPE_p_std__shared_ptrT_snt__SelectionStrategyManager_t selectionManager, SWIGTYPE_p_std__shared_ptrT_snt__ReflowSession_t reflowSession) {
    // Only toolDispatcher is passed with its Java object; the two shared-pointer arguments are
    // passed as raw pointers.
    this(NeboEngineJNI.new_TouchDispatcher(ToolDispatcher.getCPtr(toolDispatcher), toolDispatcher, SWIGTYPE_p_std__shared_ptrT_snt__SelectionStrategyManager_t.getCPtr(selectionManager), SWIGTYPE_p_std__shared_ptrT_snt__ReflowSession_t.getCPtr(reflowSession)), true);
  }

  public void onDown(CaptureInfo captureinfo, TouchType type, int pointerID) {
    // type must be non-null, because its swigValue is read before the call.
    NeboEngineJNI.TouchDispatcher_onDown__SWIG_0(swigCPtr, this, CaptureInfo.getCPtr(captureinfo), captureinfo, type.swigValue(), pointerID);
  }

  public void onDown(CaptureInfo captureinfo, TouchType type) {
    NeboEngineJNI.TouchDispatcher_onDown__SWIG_1(swigCPtr, this, CaptureInfo.getCPtr(captureinfo), captureinfo, type.swigValue());
  }

  public void onMoved(List<CaptureInfo> captureinfo, TouchType type, int pointerID) {
    // Builds a SWIGVectorCaptureInfo from the list so a batch of samples goes over in one native
    // call.
    SWIGVectorCaptureInfo captureinfo_temp = new SWIGVectorCaptureInfo(captureinfo);
    NeboEngineJNI.TouchDispatcher_onMoved__SWIG_0(swigCPtr, this, SWIGVectorCaptureInfo.getCPtr(captureinfo_temp), captureinfo_temp, type.swigValue(), pointerID);
  }

  public void onMoved(List<CaptureInfo> captureinfo, TouchType type) {
    SWIGVectorCaptureInfo captureinfo_temp = new SWIGVectorCaptureInfo(captureinfo);
    NeboEngineJNI.TouchDispatcher_onMoved__SWIG_1(swigCPtr, this, SWIGVectorCaptureInfo.getCPtr(captureinfo_temp), captureinfo_temp, type.swigValue());
  }

  public void onMoved(CaptureInfo captureinfo, TouchType type, int pointerID) {
    NeboEngineJNI.TouchDispatcher_onMoved__SWIG_2(swigCPtr, this, CaptureInfo.getCPtr(captureinfo), captureinfo, type.swigValue(), pointerID);
  }

  public void onMoved(CaptureInfo captureinfo, TouchType type) {
    NeboEngineJNI.TouchDispatcher_onMoved__SWIG_3(swigCPtr, this, CaptureInfo.getCPtr(captureinfo), captureinfo, type.swigValue());
  }

  public void onUp(CaptureInfo captureinfo, TouchType type, int pointerID) {
    NeboEngineJNI.TouchDispatcher_onUp__SWIG_0(swigCPtr, this, CaptureInfo.getCPtr(captureinfo), captureinfo, type.swigValue(), pointerID);
  }

  public void onUp(CaptureInfo captureinfo, TouchType type) {
    NeboEngineJNI.TouchDispatcher_onUp__SWIG_1(swigCPtr, this, CaptureInfo.getCPtr(captureinfo), captureinfo, type.swigValue());
  }

  public void onAbort(int pointerID) {
    // The pointer-ID form and the no-argument form below call separate native entry points.
    NeboEngineJNI.TouchDispatcher_onAbort__SWIG_0(swigCPtr, this, pointerID);
  }

  public void onAbort() {
    NeboEngineJNI.TouchDispatcher_onAbort__SWIG_1(swigCPtr, this);
  }

  public void onTap(float x, float y, TouchType type, int pointerID) {
    // Coordinates are passed as raw floats rather than a Point, and unlike onDoubleTap and
    // onLongPress this returns no result.
    NeboEngineJNI.TouchDispatcher_onTap__SWIG_0(swigCPtr, this, x, y, type.swigValue(), pointerID);
  }

  public void onTap(float x, float y, TouchType type) {
    NeboEngineJNI.TouchDispatcher_onTap__SWIG_1(swigCPtr, this, x, y, type.swigValue());
  }

  public boolean onDoubleTap(float x, float y, TouchType type, int pointerID) {
    return NeboEngineJNI.TouchDispatcher_onDoubleTap__SWIG_0(swigCPtr, this, x, y, type.swigValue(), pointerID);
  }

  public boolean onDoubleTap(float x, float y, TouchType type) {
    return NeboEngineJNI.TouchDispatcher_onDoubleTap__SWIG_1(swigCPtr, this, x, y, type.swigValue());
  }

  public boolean onLongPress(float x, float y, TouchType type, int pointerID) {
    return NeboEngineJNI.TouchDispatcher_onLongPress__SWIG_0(swigCPtr, this, x, y, type.swigValue(), pointerID);
  }

  public boolean onLongPress(float x, float y, TouchType type) {
    return NeboEngineJNI.TouchDispatcher_onLongPress__SWIG_1(swigCPtr, this, x, y, type.swigValue());
  }

  public boolean isScrollDisabled() {
    return NeboEngineJNI.TouchDispatcher_isScrollDisabled(swigCPtr, this);
  }

  public void enableTap(boolean enable) {
    NeboEngineJNI.TouchDispatcher_enableTap(swigCPtr, this, enable);
  }

  public boolean isTapEnabled() {
    return NeboEngineJNI.TouchDispatcher_isTapEnabled(swigCPtr, this);
  }

  public static boolean isStrongInput(TouchType type) {
    // Static, so no dispatcher pointer is passed; only type's integer is sent.
    return NeboEngineJNI.TouchDispatcher_isStrongInput(type.swigValue());
  }

  public static void setStrongInput(SWIGTYPE_p_std__vectorT_snt__TouchType_t types) {
    // Also static; types is passed as a raw vector pointer.
    NeboEngineJNI.TouchDispatcher_setStrongInput(SWIGTYPE_p_std__vectorT_snt__TouchType_t.getCPtr(types));
  }

  public Extent areaModified() {
    // Returns a new owning Extent on every call.
    return new Extent(NeboEngineJNI.TouchDispatcher_areaModified(swigCPtr, this), true);
  }

}
