/*
 * Wraps a native tool dispatcher behind the Tool interface and forwards each call through
 * NeboEngineJNI, passing the stored native pointer plus this object. Input events, style and layer
 * settings, and recognition and configuration notifications all take the same route. Java
 * arguments become native pointers through getCPtr, strings become UTF-8 byte arrays, and enums
 * become their swigValue. Native pointers that come back are wrapped in new Java objects that own
 * them, and a zero pointer becomes null where the code checks for it. Each instance holds two
 * pointers, its own and the upcast one handed to Tool, and delete deals with both.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.ActiveArea;
import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.core.Content;
import com.evtatec.atk.core.ContentFieldType;
import com.evtatec.atk.core.GestureProcessor;
import com.evtatec.atk.core.InkSampler;
import com.evtatec.atk.core.InkStyle;
import com.evtatec.atk.core.Layout;
import com.evtatec.atk.core.Page;
import com.evtatec.atk.core.Point;
import com.evtatec.atk.core.Renderer;
import com.evtatec.atk.core.SWIGVectorCaptureInfo;
import com.evtatec.atk.core.Tool;
import com.evtatec.atk.core.ViewTransform;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.nio.charset.StandardCharsets;

public class ToolDispatcher extends Tool {
  /**
   * Address of the native ToolDispatcher that every instance method passes first; it is zero after
   * delete.
   */
  private transient long swigCPtr;
  /**
   * Whether this wrapper frees the derived native object; this is separate from the ownership Tool
   * records for the upcast pointer.
   */
  private boolean swigCMemOwnDerived;

  public ToolDispatcher(long cPtr, boolean cMemoryOwn) {
    // Tool gets the upcast pointer with ownership always true, whatever cMemoryOwn says, so the
    // base wrapper is marked as owning its pointer independently of this one.
    super(NeboEngineJNI.ToolDispatcher_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, so a null argument reaches native code as a zero pointer instead
   * of throwing here.
   */
  public static long getCPtr(ToolDispatcher obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * If delete already ran, the zeroed pointer makes this call skip the native free.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that an explicit call and the finalizer cannot free the native object twice.
   * The ownership flag is cleared before delete_ToolDispatcher runs, and the pointer is zeroed
   * even when it is not owned. super.delete runs on every call, owned or not.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        NeboEngineJNI.delete_ToolDispatcher(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public ToolDispatcher(SWIGTYPE_p_std__shared_ptrT_snt__ReflowSession_t reflowSession, GestureProcessor gestureProcessor, ViewTransform viewTransform, Renderer renderer, LayoutGrid grid, SWIGTYPE_p_snt__ActiveBlockManager activeBlockManager) {
    // The resulting wrapper owns the new native object. GestureProcessor, ViewTransform, Renderer
    // and LayoutGrid are passed as both pointer and Java object, while the reflow session and
    // active block manager are passed as raw pointers only.
    this(NeboEngineJNI.new_ToolDispatcher(SWIGTYPE_p_std__shared_ptrT_snt__ReflowSession_t.getCPtr(reflowSession), GestureProcessor.getCPtr(gestureProcessor), gestureProcessor, ViewTransform.getCPtr(viewTransform), viewTransform, Renderer.getCPtr(renderer), renderer, LayoutGrid.getCPtr(grid), grid, SWIGTYPE_p_snt__ActiveBlockManager.getCPtr(activeBlockManager)), true);
  }

  public boolean hasPen() {
    return NeboEngineJNI.ToolDispatcher_hasPen(swigCPtr, this);
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__Tool_t getActivePen() {
    // Each call builds a new owning wrapper around the returned value, so two calls give two
    // distinct Java objects.
    return new SWIGTYPE_p_std__shared_ptrT_atk__core__Tool_t(NeboEngineJNI.ToolDispatcher_getActivePen(swigCPtr, this), true);
  }

  public void switchEraser(boolean shouldEraseText) {
    NeboEngineJNI.ToolDispatcher_switchEraser(swigCPtr, this, shouldEraseText);
  }

  public void activatePenCategory(Tool.Kind type) {
    // type must be non-null, because its swigValue integer is what is sent to native code.
    NeboEngineJNI.ToolDispatcher_activatePenCategory(swigCPtr, this, type.swigValue());
  }

  public Tool.Kind getType() {
    return Tool.Kind.swigToEnum(NeboEngineJNI.ToolDispatcher_getType(swigCPtr, this));
  }

  public void setConfigurationSearchDir(String confDir) {
    // Encoded as UTF-8, as the getters decode. A null argument
    // throws NullPointerException before the native call.
    NeboEngineJNI.ToolDispatcher_setConfigurationSearchDir(swigCPtr, this, confDir.getBytes(StandardCharsets.UTF_8));
  }

  public void setRenderer(Renderer renderer) {
    NeboEngineJNI.ToolDispatcher_setRenderer(swigCPtr, this, Renderer.getCPtr(renderer), renderer);
  }

  public void setViewtransform(ViewTransform viewTransform) {
    NeboEngineJNI.ToolDispatcher_setViewtransform(swigCPtr, this, ViewTransform.getCPtr(viewTransform), viewTransform);
  }

  public void setLayout(Layout layout) {
    NeboEngineJNI.ToolDispatcher_setLayout(swigCPtr, this, Layout.getCPtr(layout), layout);
  }

  public String getStyleSelector() {
    String s = null;
    try {
      // Decodes the returned bytes as UTF-8, matching how the setters encode. s keeps its null
      // start value only if UnsupportedEncodingException is thrown, and the platform's required
      // UTF-8 support rules that out.
      s = new String(NeboEngineJNI.ToolDispatcher_getStyleSelector(swigCPtr, this), "UTF-8");
    } catch (UnsupportedEncodingException e) {}
    return s;
  }

  public void setStyleSelector(String styleSelector, String overrideStyle) {
    // Both strings are encoded to UTF-8, so neither may be null. The one-argument form below calls
    // a separate native entry point instead of passing a default.
    NeboEngineJNI.ToolDispatcher_setStyleSelector__SWIG_0(swigCPtr, this, styleSelector.getBytes(StandardCharsets.UTF_8), overrideStyle.getBytes(StandardCharsets.UTF_8));
  }

  public void setStyleSelector(String styleSelector) {
    NeboEngineJNI.ToolDispatcher_setStyleSelector__SWIG_1(swigCPtr, this, styleSelector.getBytes(StandardCharsets.UTF_8));
  }

  public InkStyle style() {
    // Ownership is true, so the returned InkStyle is responsible for its own native object.
    return new InkStyle(NeboEngineJNI.ToolDispatcher_style(swigCPtr, this), true);
  }

  public InkSampler inkSampler() {
    long cPtr = NeboEngineJNI.ToolDispatcher_inkSampler(swigCPtr, this);
    // A zero pointer means there is no sampler and is returned as null, so callers must check
    // before use.
    return (cPtr == 0) ? null : new InkSampler(cPtr, true);
  }

  public boolean onTap(Point point) {
    // Tap, double tap and long press pass the point as both pointer and object, and the boolean
    // comes straight back from the native call.
    return NeboEngineJNI.ToolDispatcher_onTap(swigCPtr, this, Point.getCPtr(point), point);
  }

  public boolean onDoubleTap(Point point) {
    return NeboEngineJNI.ToolDispatcher_onDoubleTap(swigCPtr, this, Point.getCPtr(point), point);
  }

  public boolean onLongPress(Point point) {
    return NeboEngineJNI.ToolDispatcher_onLongPress(swigCPtr, this, Point.getCPtr(point), point);
  }

  public boolean penDown(CaptureInfo captureinfo) {
    return NeboEngineJNI.ToolDispatcher_penDown(swigCPtr, this, CaptureInfo.getCPtr(captureinfo), captureinfo);
  }

  public boolean penMove(List<CaptureInfo> captureinfo) {
    // The list is turned into a SWIGVectorCaptureInfo so a whole batch of samples goes over in one
    // native call. penDown and penUp, by contrast, take a single CaptureInfo.
    SWIGVectorCaptureInfo captureinfo_temp = new SWIGVectorCaptureInfo(captureinfo);
    return NeboEngineJNI.ToolDispatcher_penMove(swigCPtr, this, SWIGVectorCaptureInfo.getCPtr(captureinfo_temp), captureinfo_temp);
  }

  public boolean penUp(CaptureInfo captureinfo) {
    return NeboEngineJNI.ToolDispatcher_penUp(swigCPtr, this, CaptureInfo.getCPtr(captureinfo), captureinfo);
  }

  public boolean penAbort() {
    return NeboEngineJNI.ToolDispatcher_penAbort(swigCPtr, this);
  }

  public void restrictToLayer(String layerName) {
    // layerName is sent as UTF-8, and getRestrictedLayer reads it back by decoding the same way.
    NeboEngineJNI.ToolDispatcher_restrictToLayer(swigCPtr, this, layerName.getBytes(StandardCharsets.UTF_8));
  }

  public boolean isPenDown() {
    return NeboEngineJNI.ToolDispatcher_isPenDown(swigCPtr, this);
  }

  public String getRestrictedLayer() {
    String s = null;
    try {
      s = new String(NeboEngineJNI.ToolDispatcher_getRestrictedLayer(swigCPtr, this), "UTF-8");
    } catch (UnsupportedEncodingException e) {}
    return s;
  }

  public boolean grabMouse(SWIGTYPE_p_std__shared_ptrT_atk__core__Tool_t pen) {
    // Only the native pointer of pen is passed, with no Java object alongside it.
    return NeboEngineJNI.ToolDispatcher_grabMouse(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_atk__core__Tool_t.getCPtr(pen));
  }

  public void releaseMouseGrab() {
    NeboEngineJNI.ToolDispatcher_releaseMouseGrab(swigCPtr, this);
  }

  public boolean userIsWriting(boolean onlyText) {
    return NeboEngineJNI.ToolDispatcher_userIsWriting(swigCPtr, this, onlyText);
  }

  public void configurationStart(Content content, String fieldName) {
    // fieldName is encoded to UTF-8, so a null name throws NullPointerException before any native
    // call.
    NeboEngineJNI.ToolDispatcher_configurationStart(swigCPtr, this, Content.getCPtr(content), content, fieldName.getBytes(StandardCharsets.UTF_8));
  }

  public void configurationEnd(Content content, String fieldName) {
    NeboEngineJNI.ToolDispatcher_configurationEnd(swigCPtr, this, Content.getCPtr(content), content, fieldName.getBytes(StandardCharsets.UTF_8));
  }

  public void recognitionStart(Content content, String fieldName) {
    // Recognition notifications come in three scopes: a named field, an ActiveArea or a Page. Each
    // scope has its own native entry point, and start and end take the same argument shape within
    // a scope.
    NeboEngineJNI.ToolDispatcher_recognitionStart__SWIG_0(swigCPtr, this, Content.getCPtr(content), content, fieldName.getBytes(StandardCharsets.UTF_8));
  }

  public void recognitionEnd(Content content, String fieldName) {
    NeboEngineJNI.ToolDispatcher_recognitionEnd__SWIG_0(swigCPtr, this, Content.getCPtr(content), content, fieldName.getBytes(StandardCharsets.UTF_8));
  }

  public void recognitionStart(Content content, ActiveArea activeArea) {
    NeboEngineJNI.ToolDispatcher_recognitionStart__SWIG_1(swigCPtr, this, Content.getCPtr(content), content, ActiveArea.getCPtr(activeArea), activeArea);
  }

  public void recognitionEnd(Content content, ActiveArea activeArea) {
    NeboEngineJNI.ToolDispatcher_recognitionEnd__SWIG_1(swigCPtr, this, Content.getCPtr(content), content, ActiveArea.getCPtr(activeArea), activeArea);
  }

  public void recognitionStart(Content content, Page page) {
    NeboEngineJNI.ToolDispatcher_recognitionStart__SWIG_2(swigCPtr, this, Content.getCPtr(content), content, Page.getCPtr(page), page);
  }

  public void recognitionEnd(Content content, Page page) {
    NeboEngineJNI.ToolDispatcher_recognitionEnd__SWIG_2(swigCPtr, this, Content.getCPtr(content), content, Page.getCPtr(page), page);
  }

  public void recognitionUpdate(Content content, String fieldName, ContentFieldType type) {
    // type is converted with swigValue, so it must be non-null, like fieldName.
    NeboEngineJNI.ToolDispatcher_recognitionUpdate(swigCPtr, this, Content.getCPtr(content), content, fieldName.getBytes(StandardCharsets.UTF_8), type.swigValue());
  }

  public void onError(Content content, String fieldName, int error) {
    // error is passed through as a plain int without being interpreted here.
    NeboEngineJNI.ToolDispatcher_onError(swigCPtr, this, Content.getCPtr(content), content, fieldName.getBytes(StandardCharsets.UTF_8), error);
  }

  public Box currentBox() {
    long cPtr = NeboEngineJNI.ToolDispatcher_currentBox(swigCPtr, this);
    // Returns null when the native side gives no current box; otherwise it returns an owning Box
    // wrapper.
    return (cPtr == 0) ? null : new Box(cPtr, true);
  }

  public boolean fingerDown(CaptureInfo captureinfo) {
    // Each finger event takes one CaptureInfo, fingerMove included, unlike penMove's list.
    return NeboEngineJNI.ToolDispatcher_fingerDown(swigCPtr, this, CaptureInfo.getCPtr(captureinfo), captureinfo);
  }

  public boolean fingerMove(CaptureInfo captureinfo) {
    return NeboEngineJNI.ToolDispatcher_fingerMove(swigCPtr, this, CaptureInfo.getCPtr(captureinfo), captureinfo);
  }

  public boolean fingerUp(CaptureInfo captureinfo) {
    return NeboEngineJNI.ToolDispatcher_fingerUp(swigCPtr, this, CaptureInfo.getCPtr(captureinfo), captureinfo);
  }

  public Page page() {
    // Unlike inkSampler and currentBox, this does not check the pointer for zero, so it always
    // returns a Page object.
    return new Page(NeboEngineJNI.ToolDispatcher_page(swigCPtr, this), true);
  }

  public void resetStyles() {
    NeboEngineJNI.ToolDispatcher_resetStyles(swigCPtr, this);
  }

}
