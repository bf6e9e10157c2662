/*
 * Wraps a native line item and keeps its own address beside the upcast one in LayoutItem. Its
 * getters cover the segment, the decorations, the style strings, the timestamp, the sample count
 * and the pen flags. Each forwards this class's address to ATKCoreJNI, decoding strings from UTF-8
 * and wrapping objects as owners. The string constructor creates and owns a new native line from a
 * primitive and a layout. delete frees the line and then clears the base address.
 */
package com.evtatec.atk.core;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class LayoutItemLine extends LayoutItem {
  private transient long swigCPtr;

  public LayoutItemLine(long cPtr, boolean cMemoryOwn) {
    // LayoutItemLine_SWIGUpcast gives the base-class address; the raw cPtr stays here for the
    // line-specific calls.
    super(ATKCoreJNI.LayoutItemLine_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(LayoutItemLine obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_LayoutItemLine(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Since the shared flag is now false, the base delete does not free the same native item
    // again.
    super.delete();
  }

  public LineSegment getLineSegment() {
    // A new owning LineSegment wrapper is made on every call.
    return new LineSegment(ATKCoreJNI.LayoutItemLine_getLineSegment(swigCPtr, this), true);
  }

  public InkDecorationType getFirstDecoration() {
    return InkDecorationType.swigToEnum(ATKCoreJNI.LayoutItemLine_getFirstDecoration(swigCPtr, this));
  }

  public InkDecorationType getLastDecoration() {
    return InkDecorationType.swigToEnum(ATKCoreJNI.LayoutItemLine_getLastDecoration(swigCPtr, this));
  }

  public InkStyle getStyle() {
    return new InkStyle(ATKCoreJNI.LayoutItemLine_getStyle(swigCPtr, this), true);
  }

  public String getClasses() {
    String ret = null;
    try {
      ret = new String(ATKCoreJNI.LayoutItemLine_getClasses(swigCPtr, this), "UTF-8");
    } catch (UnsupportedEncodingException e) {
    }
    
    return ret;
  }

  public String getOverrideStyle() {
    String ret = null;
    try {
      ret = new String(ATKCoreJNI.LayoutItemLine_getOverrideStyle(swigCPtr, this), "UTF-8");
    } catch (UnsupportedEncodingException e) {
    }
    
    return ret;
  }

  public long getTimestamp() {
    // The native long is returned unchanged, with no unit conversion on the Java side.
    return ATKCoreJNI.LayoutItemLine_getTimestamp(swigCPtr, this);
  }

  public boolean isFirstPointIncluded() {
    return ATKCoreJNI.LayoutItemLine_isFirstPointIncluded(swigCPtr, this);
  }

  public boolean isLastPointIncluded() {
    return ATKCoreJNI.LayoutItemLine_isLastPointIncluded(swigCPtr, this);
  }

  public boolean isFirstPointPenDown() {
    return ATKCoreJNI.LayoutItemLine_isFirstPointPenDown(swigCPtr, this);
  }

  public boolean isLastPointPenUp() {
    return ATKCoreJNI.LayoutItemLine_isLastPointPenUp(swigCPtr, this);
  }

  public int getSampleCount() {
    return ATKCoreJNI.LayoutItemLine_getSampleCount(swigCPtr, this);
  }

  public LayoutItemLine(SWIGTYPE_p_myscript__ink__LinePrimitive line, SWIGTYPE_p_myscript__document__Layout layout, String classNames, String overrideStyle) {
    // A null classNames or overrideStyle throws NullPointerException during UTF-8 encoding, before
    // the native constructor runs; a null line or layout becomes address 0.
    this(ATKCoreJNI.new_LayoutItemLine(SWIGTYPE_p_myscript__ink__LinePrimitive.getCPtr(line), SWIGTYPE_p_myscript__document__Layout.getCPtr(layout), classNames.getBytes(StandardCharsets.UTF_8), overrideStyle.getBytes(StandardCharsets.UTF_8)), true);
  }

  public Path getPath() {
    return new Path(ATKCoreJNI.LayoutItemLine_getPath(swigCPtr, this), true);
  }

}
