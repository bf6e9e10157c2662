/*
 * Wraps a native point item and keeps its own address beside the upcast one held by LayoutItem.
 * Its getters cover the point, the style, the class and override-style strings, the timestamp, the
 * sample count and the pen flags. Each forwards this address to ATKCoreJNI, decoding strings from
 * UTF-8 and wrapping objects as owners. The string constructor builds and owns a new native point
 * item. delete frees it before running the base delete.
 */
package com.evtatec.atk.core;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class LayoutItemPoint extends LayoutItem {
  private transient long swigCPtr;

  public LayoutItemPoint(long cPtr, boolean cMemoryOwn) {
    // The base class gets the address from LayoutItemPoint_SWIGUpcast; the raw cPtr is kept for
    // the point-specific calls.
    super(ATKCoreJNI.LayoutItemPoint_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(LayoutItemPoint obj) {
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
        ATKCoreJNI.delete_LayoutItemPoint(swigCPtr);
      }
      swigCPtr = 0;
    }
    // With the flag already false, this only zeroes the base address, so the native item is not
    // freed twice.
    super.delete();
  }

  public Point getPoint() {
    // A new owning Point wrapper is created on each call.
    return new Point(ATKCoreJNI.LayoutItemPoint_getPoint(swigCPtr, this), true);
  }

  public InkStyle getStyle() {
    return new InkStyle(ATKCoreJNI.LayoutItemPoint_getStyle(swigCPtr, this), true);
  }

  public String getClasses() {
    String ret = null;
    try {
      ret = new String(ATKCoreJNI.LayoutItemPoint_getClasses(swigCPtr, this), "UTF-8");
    } catch (UnsupportedEncodingException e) {
    }
    
    return ret;
  }

  public String getOverrideStyle() {
    String ret = null;
    try {
      ret = new String(ATKCoreJNI.LayoutItemPoint_getOverrideStyle(swigCPtr, this), "UTF-8");
    } catch (UnsupportedEncodingException e) {
    }
    
    return ret;
  }

  public long getTimestamp() {
    return ATKCoreJNI.LayoutItemPoint_getTimestamp(swigCPtr, this);
  }

  public boolean isFirstPointIncluded() {
    return ATKCoreJNI.LayoutItemPoint_isFirstPointIncluded(swigCPtr, this);
  }

  public boolean isLastPointIncluded() {
    return ATKCoreJNI.LayoutItemPoint_isLastPointIncluded(swigCPtr, this);
  }

  public boolean isFirstPointPenDown() {
    return ATKCoreJNI.LayoutItemPoint_isFirstPointPenDown(swigCPtr, this);
  }

  public boolean isLastPointPenUp() {
    return ATKCoreJNI.LayoutItemPoint_isLastPointPenUp(swigCPtr, this);
  }

  public int getSampleCount() {
    return ATKCoreJNI.LayoutItemPoint_getSampleCount(swigCPtr, this);
  }

  public LayoutItemPoint(SWIGTYPE_p_myscript__ink__PointPrimitive point, SWIGTYPE_p_myscript__document__Layout layout, String classNames, String overrideStyle) {
    // classNames and overrideStyle must not be null, because encoding them throws before the
    // native constructor runs; a null point or layout is passed as address 0.
    this(ATKCoreJNI.new_LayoutItemPoint(SWIGTYPE_p_myscript__ink__PointPrimitive.getCPtr(point), SWIGTYPE_p_myscript__document__Layout.getCPtr(layout), classNames.getBytes(StandardCharsets.UTF_8), overrideStyle.getBytes(StandardCharsets.UTF_8)), true);
  }

  public Path getPath() {
    // Each call wraps the native path in a new owning Path.
    return new Path(ATKCoreJNI.LayoutItemPoint_getPath(swigCPtr, this), true);
  }

}
