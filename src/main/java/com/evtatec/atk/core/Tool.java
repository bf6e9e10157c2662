/*
 * Holds the address of a native drawing tool and forwards each operation to ATKCoreJNI, passing
 * both that address and the Java object itself. Callers attach a renderer, view transform and
 * layout, and choose a style. Pen input then flows through penDown, one or more penMove calls, and
 * penUp or penAbort. Strings cross as UTF-8 byte arrays in both directions, and the native object
 * is released at most once, by delete or else by finalize.
 */
package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;

public abstract class Tool {
  /**
   * Native address of the tool; 0 means none, and after delete every call passes 0 to the native
   * side.
   */
  private transient long swigCPtr;
  /**
   * When true, delete frees the native tool; when false the Java object only drops its address.
   */
  protected transient boolean swigCMemOwn;
  
  public Tool(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(Tool obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /** @exclude */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the native delete, and the method is synchronized, so a
        // repeated or concurrent call cannot free the same object twice.
        swigCMemOwn = false;
        ATKCoreJNI.delete_Tool(swigCPtr);
      }
      // The address is zeroed even for a non-owning handle, detaching it from the native object.
      swigCPtr = 0;
    }
  }
  
  public static enum Kind {
    DRAW_PEN,
    SMART_PEN,
    SELECTOR,
    ERASER,
    INK_RUBBER,
    CUSTOM;
    
    public final int swigValue() {
      return swigValue;
    }
    
    public static Kind swigToEnum(int swigValue) {
      Kind[] swigValues = Kind.class.getEnumConstants();
      // Fast path: the value usually equals the ordinal
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      // Values that differ from the ordinal fall back to a linear scan; a value no constant
      // carries throws IllegalArgumentException.
      for (Kind swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Kind.class + " with value " + swigValue);
    }
    
    @SuppressWarnings("unused")
    private Kind() {
      // With no explicit values, DRAW_PEN through CUSTOM get 0 to 5, equal to their ordinals, so
      // the fast path in swigToEnum finds them directly.
      this.swigValue = SwigNext.next++;
    }
    
    @SuppressWarnings("unused")
    private Kind(int swigValue) {
      this.swigValue = swigValue;
      // Resetting the counter makes any later constant continue from this value plus one.
      SwigNext.next = swigValue+1;
    }
    
    @SuppressWarnings("unused")
    private Kind(Kind swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }
    
    private final int swigValue;
    
    /**
     * The counter lives in a nested class because enum constructors may not read or write the
     * enum's own static fields.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }
  
  public Kind getType() {
    // A native kind outside the known values surfaces here as IllegalArgumentException.
    return Kind.swigToEnum(ATKCoreJNI.Tool_getType(swigCPtr, this));
  }
  
  public void setRenderer(Renderer renderer) {
    ATKCoreJNI.Tool_setRenderer(swigCPtr, this, Renderer.getCPtr(renderer), renderer);
  }
  
  public void setViewtransform(ViewTransform viewTransform) {
    ATKCoreJNI.Tool_setViewtransform(swigCPtr, this, ViewTransform.getCPtr(viewTransform), viewTransform);
  }
  
  public void setLayout(Layout layout) {
    ATKCoreJNI.Tool_setLayout(swigCPtr, this, Layout.getCPtr(layout), layout);
  }
  
  public String getStyleSelector() {
    String s = null;
    try {
      // UTF-8 is a charset every Java runtime must support, so the empty catch is not reached in
      // practice and s holds the decoded text.
      s = new String(ATKCoreJNI.Tool_getStyleSelector(swigCPtr, this), "UTF-8");
    } catch (java.io.UnsupportedEncodingException e) {}
    return s;
  }
  
  public String overrideStyle() {
    String s = null;
    try {
      s = new String(ATKCoreJNI.Tool_overrideStyle(swigCPtr, this), "UTF-8");
    } catch (java.io.UnsupportedEncodingException e) {}
    return s;
  }
  
  public void setStyleSelector(String styleSelector, String overrideStyle) {
    // Both strings are encoded before the call, so a null argument throws NullPointerException and
    // nothing reaches the native side.
    ATKCoreJNI.Tool_setStyleSelector__SWIG_0(swigCPtr, this, styleSelector.getBytes(StandardCharsets.UTF_8), overrideStyle.getBytes(StandardCharsets.UTF_8));
  }
  
  public void setStyleSelector(String styleSelector) {
    ATKCoreJNI.Tool_setStyleSelector__SWIG_1(swigCPtr, this, styleSelector.getBytes(StandardCharsets.UTF_8));
  }
  
  public InkStyle style() {
    return new InkStyle(ATKCoreJNI.Tool_style(swigCPtr, this), true);
  }
  
  public boolean penDown(CaptureInfo ci) {
    return ATKCoreJNI.Tool_penDown(swigCPtr, this, CaptureInfo.getCPtr(ci), ci);
  }
  
  public boolean penMove(CaptureInfo ci) {
    return ATKCoreJNI.Tool_penMove__SWIG_0(swigCPtr, this, CaptureInfo.getCPtr(ci), ci);
  }
  
  public boolean penMove(java.util.List<CaptureInfo> ci) {
    // The list is first converted into a SWIGVectorCaptureInfo, whose native address is what the
    // call receives.
    SWIGVectorCaptureInfo ci_temp = new SWIGVectorCaptureInfo(ci);
    return ATKCoreJNI.Tool_penMove__SWIG_1(swigCPtr, this, SWIGVectorCaptureInfo.getCPtr(ci_temp), ci_temp);
  }
  
  public boolean penMove(int count, float[] x, float[] y, float[] p, float[] w, long[] t) {
    return ATKCoreJNI.Tool_penMove__SWIG_2(swigCPtr, this, count, x, y, p, w, t);
  }
  
  public boolean penUp(CaptureInfo ci) {
    return ATKCoreJNI.Tool_penUp(swigCPtr, this, CaptureInfo.getCPtr(ci), ci);
  }
  
  public boolean penAbort() {
    return ATKCoreJNI.Tool_penAbort(swigCPtr, this);
  }
  
  public void restrictToLayer(String layer) {
    ATKCoreJNI.Tool_restrictToLayer(swigCPtr, this, layer.getBytes(StandardCharsets.UTF_8));
  }
  
  public String getRestrictedLayer() {
    String s = null;
    try {
      s = new String(ATKCoreJNI.Tool_getRestrictedLayer(swigCPtr, this), "UTF-8");
    } catch (java.io.UnsupportedEncodingException e) {}
    return s;
  }
  
  public boolean isPenDown() {
    return ATKCoreJNI.Tool_isPenDown(swigCPtr, this);
  }
  
  public ViewTransform viewTransform() {
    long cPtr = ATKCoreJNI.Tool_viewTransform(swigCPtr, this);
    // A 0 address becomes null instead of a handle that points nowhere.
    return (cPtr == 0) ? null : new ViewTransform(cPtr, true);
  }
  
  public Renderer renderer() {
    long cPtr = ATKCoreJNI.Tool_renderer(swigCPtr, this);
    return (cPtr == 0) ? null : new Renderer(cPtr, true);
  }
  
  public static PendingStroke smooth(Layout layout, PendingStroke pen) {
    return new PendingStroke(ATKCoreJNI.Tool_smooth(Layout.getCPtr(layout), layout, PendingStroke.getCPtr(pen), pen), true);
  }
  
}
