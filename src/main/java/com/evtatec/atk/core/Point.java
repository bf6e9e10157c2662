/*
 * Wraps a handle to a point with float x and y and forwards geometry, comparison and accessor
 * calls to ATKCoreJNI. normalized and middle return new Points that own their result. getUndefined
 * wraps a shared handle without ownership. translate, rotate and the setters act on the wrapped
 * object itself rather than returning a copy.
 */
package com.evtatec.atk.core;

import java.io.UnsupportedEncodingException;

public class Point {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public Point(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Point obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_Point(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Point() {
    this(ATKCoreJNI.new_Point__SWIG_0(), true);
  }

  public Point(float _x, float _y) {
    this(ATKCoreJNI.new_Point__SWIG_1(_x, _y), true);
  }

  public Point(CaptureInfo captureInfo) {
    // Both the CaptureInfo handle and the CaptureInfo object itself are passed to ATKCoreJNI.
    this(ATKCoreJNI.new_Point__SWIG_2(CaptureInfo.getCPtr(captureInfo), captureInfo), true);
  }

  public void translate(float dx, float dy) {
    ATKCoreJNI.Point_translate(swigCPtr, this, dx, dy);
  }

  public void rotate(float rad) {
    ATKCoreJNI.Point_rotate(swigCPtr, this, rad);
  }

  public float length() {
    return ATKCoreJNI.Point_length(swigCPtr, this);
  }

  public float lengthSquared() {
    return ATKCoreJNI.Point_lengthSquared(swigCPtr, this);
  }

  public float angle() {
    return ATKCoreJNI.Point_angle(swigCPtr, this);
  }

  public Point normalized() {
    // Returns a fresh owned Point, which is freed when it is deleted or finalized.
    return new Point(ATKCoreJNI.Point_normalized(swigCPtr, this), true);
  }

  public static Point middle(Point p, Point v) {
    // Static; a null argument maps to handle zero through getCPtr.
    return new Point(ATKCoreJNI.Point_middle(getCPtr(p), p, getCPtr(v), v), true);
  }

  public float norm() {
    return ATKCoreJNI.Point_norm(swigCPtr, this);
  }

  public static boolean almostEqual(float A, float B, float precision) {
    // Static and takes only floats, so it needs no Point instance.
    return ATKCoreJNI.Point_almostEqual(A, B, precision);
  }

  public boolean almostEquals(Point other, float precision) {
    return ATKCoreJNI.Point_almostEquals(swigCPtr, this, getCPtr(other), other, precision);
  }

  public static Point getUndefined() {
    long cPtr = ATKCoreJNI.Point_Undefined_get();
    // Wrapped without ownership, so delete on the result only zeroes this wrapper's handle.
    return (cPtr == 0) ? null : new Point(cPtr, false);
  }

  public boolean isUndefined() {
    return ATKCoreJNI.Point_isUndefined(swigCPtr, this);
  }

  public boolean isDefined() {
    return ATKCoreJNI.Point_isDefined(swigCPtr, this);
  }

  @Override
  public int hashCode() {
    // The hash comes from ATKCoreJNI for the wrapped object; a value comparison with another Point
    // goes through nativeEquals.
    return ATKCoreJNI.Point_hashCode(swigCPtr, this);
  }

  public boolean nativeEquals(Point obj) {
    return ATKCoreJNI.Point_nativeEquals(swigCPtr, this, getCPtr(obj), obj);
  }

  @Override
  public String toString() {
    String ret = null;
    try {
      // The bytes from ATKCoreJNI are decoded as UTF-8, and null is returned only if that decoding
      // throws.
      ret = new String(ATKCoreJNI.Point_toString(swigCPtr, this), "UTF-8");
    } catch (UnsupportedEncodingException e) {

    }
    return ret;
  }

  public float getX() {
    return ATKCoreJNI.Point_getX(swigCPtr, this);
  }

  public float getY() {
    return ATKCoreJNI.Point_getY(swigCPtr, this);
  }

  public void setX(float x) {
    ATKCoreJNI.Point_setX(swigCPtr, this, x);
  }

  public void setY(float y) {
    ATKCoreJNI.Point_setY(swigCPtr, this, y);
  }

  public void set(float x, float y) {
    // Sets both coordinates in a single ATKCoreJNI call.
    ATKCoreJNI.Point_set(swigCPtr, this, x, y);
  }

}
