/*
 * Wraps a native pending-stroke record through ATKCoreJNI. The record holds an id, an ink stroke,
 * a style selector, an override style, an ink style, a temporary rendering id, a layer name, and
 * two flags for whether it has been added or discarded. Each field has a get/set pair that goes
 * straight to native memory, and strings are encoded to and decoded from UTF-8 bytes. The three
 * constructors differ only in which trailing arguments (tempRenderingId, layer) they pass.
 */
package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;

public class PendingStroke {
  /**
   * Native record address; 0 after delete().
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public PendingStroke(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PendingStroke obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: the flag is cleared before the native delete, and the address is
   * zeroed either way.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_PendingStroke(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public PendingStroke(int pendingId, InkStroke stroke, String classification, String overrideStyle, InkStyle style, Extent extent, long tempRenderingId, String layer) {
    // Each string argument is encoded before the call, so a null classification, overrideStyle or
    // layer throws NullPointerException; extent is passed by address only.
    this(ATKCoreJNI.new_PendingStroke__SWIG_0(pendingId, InkStroke.getCPtr(stroke), stroke, classification.getBytes(StandardCharsets.UTF_8), overrideStyle.getBytes(StandardCharsets.UTF_8), InkStyle.getCPtr(style), style, Extent.getCPtr(extent), tempRenderingId, layer.getBytes(StandardCharsets.UTF_8)), true);
  }

  public PendingStroke(int pendingId, InkStroke stroke, String classification, String overrideStyle, InkStyle style, Extent extent, long tempRenderingId) {
    // Same as the full constructor but without layer.
    this(ATKCoreJNI.new_PendingStroke__SWIG_1(pendingId, InkStroke.getCPtr(stroke), stroke, classification.getBytes(StandardCharsets.UTF_8), overrideStyle.getBytes(StandardCharsets.UTF_8), InkStyle.getCPtr(style), style, Extent.getCPtr(extent), tempRenderingId), true);
  }

  public PendingStroke(int pendingId, InkStroke stroke, String classification, String overrideStyle, InkStyle style, Extent extent) {
    // Also omits tempRenderingId.
    this(ATKCoreJNI.new_PendingStroke__SWIG_2(pendingId, InkStroke.getCPtr(stroke), stroke, classification.getBytes(StandardCharsets.UTF_8), overrideStyle.getBytes(StandardCharsets.UTF_8), InkStyle.getCPtr(style), style, Extent.getCPtr(extent)), true);
  }

  public void setPendingId(int value) {
    ATKCoreJNI.PendingStroke_pendingId_set(swigCPtr, this, value);
  }

  public int getPendingId() {
    return ATKCoreJNI.PendingStroke_pendingId_get(swigCPtr, this);
  }

  public void setStroke(InkStroke value) {
    ATKCoreJNI.PendingStroke_stroke_set(swigCPtr, this, InkStroke.getCPtr(value), value);
  }

  public InkStroke getStroke() {
    long cPtr = ATKCoreJNI.PendingStroke_stroke_get(swigCPtr, this);
    // Non-owning wrapper, so deleting it frees nothing native; a 0 address yields null.
    return (cPtr == 0) ? null : new InkStroke(cPtr, false);
  }

  public void setStyleSelector(String value) {
    // A null value throws NullPointerException. The bytes are UTF-8.
    ATKCoreJNI.PendingStroke_styleSelector_set(swigCPtr, this, value.getBytes(StandardCharsets.UTF_8));
  }

  public String getStyleSelector() {
    String out = null;
	try
	{
	    // UTF-8 is supported on every Java platform, so the empty catch is not reached in
	    // practice.
	    out = new String( ATKCoreJNI.PendingStroke_styleSelector_get(swigCPtr, this) , "UTF-8" );
	}
    catch(java.io.UnsupportedEncodingException ex){}
	return out;
  }

  public void setOverrideStyle(String value) {
    // A null value throws NullPointerException before reaching native code.
    ATKCoreJNI.PendingStroke_overrideStyle_set(swigCPtr, this, value.getBytes(StandardCharsets.UTF_8));
  }

  public String getOverrideStyle() {
	String out = null;
	try
	{
		out = new String( ATKCoreJNI.PendingStroke_overrideStyle_get(swigCPtr, this), "UTF-8"  );
	}
	catch(java.io.UnsupportedEncodingException ex){}
	return out;
  }

  public void setStyle(InkStyle value) {
    ATKCoreJNI.PendingStroke_style_set(swigCPtr, this, InkStyle.getCPtr(value), value);
  }

  public InkStyle getStyle() {
    long cPtr = ATKCoreJNI.PendingStroke_style_get(swigCPtr, this);
    // Same non-owning, null-on-0 wrapping as getStroke.
    return (cPtr == 0) ? null : new InkStyle(cPtr, false);
  }

  public void setTempRenderingId(long value) {
    // Stored as a Java long; there is no range check here.
    ATKCoreJNI.PendingStroke_tempRenderingId_set(swigCPtr, this, value);
  }

  public long getTempRenderingId() {
    return ATKCoreJNI.PendingStroke_tempRenderingId_get(swigCPtr, this);
  }

  public void setLayer(String value) {
    // Encoded as UTF-8; a null value throws NullPointerException.
    ATKCoreJNI.PendingStroke_layer_set(swigCPtr, this, value.getBytes(StandardCharsets.UTF_8));
  }

  public String getLayer() {
    String out = null;
	try
	{
	   out = new String( ATKCoreJNI.PendingStroke_layer_get(swigCPtr, this) , "UTF-8" );
	}
    catch(java.io.UnsupportedEncodingException ex){}
	return out;
  }

  public void setHasBeenAdded(boolean value) {
    // The flag is written straight to the native record; nothing here ties it to discarded.
    ATKCoreJNI.PendingStroke_hasBeenAdded_set(swigCPtr, this, value);
  }

  public boolean getHasBeenAdded() {
    return ATKCoreJNI.PendingStroke_hasBeenAdded_get(swigCPtr, this);
  }

  public void setDiscarded(boolean value) {
    ATKCoreJNI.PendingStroke_discarded_set(swigCPtr, this, value);
  }

  public boolean getDiscarded() {
    return ATKCoreJNI.PendingStroke_discarded_get(swigCPtr, this);
  }

}
