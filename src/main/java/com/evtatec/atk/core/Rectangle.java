/*
 * Wraps a handle to a rectangle built from x, y, width and height, or from two Points, and
 * forwards each query and change to ATKCoreJNI. The corner and centre getters return new owned
 * Point wrappers, and united and intersected return new owned Rectangles. translate, inset, adjust
 * and add change this rectangle in place. The Undefined instance is shared and wrapped without
 * ownership.
 */
package com.evtatec.atk.core;

import java.io.UnsupportedEncodingException;

public class Rectangle {
  /**
   * Set from the constructor argument; true makes delete free the wrapped object.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public Rectangle(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Rectangle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Cleared before freeing, so a second delete cannot free again; the handle is then zeroed
      // whether or not it was owned.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_Rectangle(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Rectangle() {
    this(ATKCoreJNI.new_Rectangle__SWIG_0(), true);
  }

  public Rectangle(float _x, float _y, float _width, float _height) {
    this(ATKCoreJNI.new_Rectangle__SWIG_1(_x, _y, _width, _height), true);
  }

  public Rectangle(Point pt1, Point pt2) {
    // Each Point is passed as a handle and as an object; a null Point becomes handle zero.
    this(ATKCoreJNI.new_Rectangle__SWIG_2(Point.getCPtr(pt1), pt1, Point.getCPtr(pt2), pt2), true);
  }

  public Point getTopLeft() {
    // Each corner getter returns a new owned Point, so the caller frees it by delete or leaves it
    // to finalize.
    return new Point(ATKCoreJNI.Rectangle_getTopLeft(swigCPtr, this), true);
  }

  public Point getTopRight() {
    return new Point(ATKCoreJNI.Rectangle_getTopRight(swigCPtr, this), true);
  }

  public Point getBottomLeft() {
    return new Point(ATKCoreJNI.Rectangle_getBottomLeft(swigCPtr, this), true);
  }

  public Point getBottomRight() {
    return new Point(ATKCoreJNI.Rectangle_getBottomRight(swigCPtr, this), true);
  }

  public Point getCenter() {
    return new Point(ATKCoreJNI.Rectangle_getCenter(swigCPtr, this), true);
  }

  public Rectangle united(Rectangle rect) {
    // Returns a new owned Rectangle and leaves this rectangle's handle as it is; add is the call
    // that changes this rectangle in place.
    return new Rectangle(ATKCoreJNI.Rectangle_united(swigCPtr, this, getCPtr(rect), rect), true);
  }

  public boolean contains(Point p) {
    // The two contains overloads differ only in taking a Point or two floats; both go straight to
    // ATKCoreJNI.
    return ATKCoreJNI.Rectangle_contains__SWIG_0(swigCPtr, this, Point.getCPtr(p), p);
  }

  public boolean contains(float px, float py) {
    return ATKCoreJNI.Rectangle_contains__SWIG_1(swigCPtr, this, px, py);
  }

  public boolean intersects(Rectangle rect) {
    return ATKCoreJNI.Rectangle_intersects(swigCPtr, this, getCPtr(rect), rect);
  }

  public Rectangle intersected(Rectangle rect) {
    // The result is owned, just like the result of united.
    return new Rectangle(ATKCoreJNI.Rectangle_intersected(swigCPtr, this, getCPtr(rect), rect), true);
  }

  public void translate(float dx, float dy) {
    ATKCoreJNI.Rectangle_translate(swigCPtr, this, dx, dy);
  }

  public void inset(float dx, float dy) {
    // A single dx and dy pair applies to both sides of each axis, while adjust takes a separate
    // amount for each of the four edges.
    ATKCoreJNI.Rectangle_inset(swigCPtr, this, dx, dy);
  }

  public void adjust(float dLeft, float dTop, float dRight, float dBottom) {
    ATKCoreJNI.Rectangle_adjust(swigCPtr, this, dLeft, dTop, dRight, dBottom);
  }

  public float getLeft() {
    return ATKCoreJNI.Rectangle_getLeft(swigCPtr, this);
  }

  public float getTop() {
    return ATKCoreJNI.Rectangle_getTop(swigCPtr, this);
  }

  public float getRight() {
    return ATKCoreJNI.Rectangle_getRight(swigCPtr, this);
  }

  public float getBottom() {
    return ATKCoreJNI.Rectangle_getBottom(swigCPtr, this);
  }

  public void add(Rectangle other) {
    // Changes this rectangle through its own handle rather than returning a new wrapper.
    ATKCoreJNI.Rectangle_add(swigCPtr, this, getCPtr(other), other);
  }

  public static Rectangle getUndefined() {
    long cPtr = ATKCoreJNI.Rectangle_Undefined_get();
    // Shared value: delete on it only zeroes the wrapper's handle and frees nothing.
    return (cPtr == 0) ? null : new Rectangle(cPtr, false);
  }

  public boolean isUndefined() {
    return ATKCoreJNI.Rectangle_isUndefined(swigCPtr, this);
  }

  public boolean isDefined() {
    return ATKCoreJNI.Rectangle_isDefined(swigCPtr, this);
  }

  @Override
  public int hashCode() {
    return ATKCoreJNI.Rectangle_hashCode(swigCPtr, this);
  }

  public boolean nativeEquals(Rectangle obj) {
    return ATKCoreJNI.Rectangle_nativeEquals(swigCPtr, this, getCPtr(obj), obj);
  }

  @Override
  public String toString() {
    String ret = null;
    try {
      // Returns null only if UTF-8 decoding of the returned bytes throws.
      ret = new String(ATKCoreJNI.Rectangle_toString(swigCPtr, this), "UTF-8");
    } catch (UnsupportedEncodingException e) {

    }
    return ret;
  }

  public float getWidth() {
    return ATKCoreJNI.Rectangle_getWidth(swigCPtr, this);
  }

  public float getHeight() {
    return ATKCoreJNI.Rectangle_getHeight(swigCPtr, this);
  }

}
