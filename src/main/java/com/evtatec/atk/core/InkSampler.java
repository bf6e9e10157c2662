/*
 * Wraps a native ink sampler through ATKCoreJNI: swigCPtr holds the native address, and
 * swigCMemOwn says whether this wrapper must free it. Pen events (down, move, up and abort) and
 * listener changes are passed straight to native calls. Strokes are read back by index, either as
 * borrowed views or as detached PendingStroke objects that the caller owns. delete() releases the
 * native side, and finalize() calls it as a fallback.
 */
package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;

public class InkSampler {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public InkSampler(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(InkSampler obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clearing swigCMemOwn before the native free, and zeroing swigCPtr after it, means repeated
   * calls from user code or finalize() free the native object at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_InkSampler(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public InkSampler(Layout layout) {
    this(ATKCoreJNI.new_InkSampler(Layout.getCPtr(layout), layout), true);
  }

  /**
   * Both strings are sent as UTF-8 bytes, so a null elementPath or clientId throws
   * NullPointerException in Java before the native call is made.
   */
  public int penDown(CaptureInfo captureInfo, String elementPath, String clientId, InkStyle style) {
    return ATKCoreJNI.InkSampler_penDown(swigCPtr, this, CaptureInfo.getCPtr(captureInfo), captureInfo, elementPath.getBytes(StandardCharsets.UTF_8), clientId.getBytes(StandardCharsets.UTF_8), InkStyle.getCPtr(style), style);
  }

  public int penMove(CaptureInfo captureInfo) {
    return ATKCoreJNI.InkSampler_penMove(swigCPtr, this, CaptureInfo.getCPtr(captureInfo), captureInfo);
  }

  public int penUp(CaptureInfo captureInfo) {
    return ATKCoreJNI.InkSampler_penUp(swigCPtr, this, CaptureInfo.getCPtr(captureInfo), captureInfo);
  }

  public int penAbort() {
    return ATKCoreJNI.InkSampler_penAbort(swigCPtr, this);
  }

  public void addListener(IInkSamplerListener listener) {
    ATKCoreJNI.InkSampler_addListener(swigCPtr, this, listener);
  }

  public void removeListener(IInkSamplerListener listener) {
    ATKCoreJNI.InkSampler_removeListener(swigCPtr, this, listener);
  }

  public int getStrokeCount() {
    return ATKCoreJNI.InkSampler_getStrokeCount(swigCPtr, this);
  }

  /**
   * The wrapper is created with ownership, so deleting or finalizing it frees the detached stroke.
   */
  public PendingStroke detachStrokeAt(int index) {
    return new PendingStroke(ATKCoreJNI.InkSampler_detachStrokeAt(swigCPtr, this, index), true);
  }

  /**
   * The wrapper is created without ownership, so deleting it never frees the stroke, unlike
   * detachStrokeAt.
   */
  public PendingStroke getStrokeAt(int index) {
    return new PendingStroke(ATKCoreJNI.InkSampler_getStrokeAt(swigCPtr, this, index), false);
  }

  public boolean clearStrokes() {
    return ATKCoreJNI.InkSampler_clearStrokes(swigCPtr, this);
  }

  public void setViewTransform(Transform transform) {
    ATKCoreJNI.InkSampler_setViewTransform(swigCPtr, this, Transform.getCPtr(transform), transform);
  }

}
