/*
 * Represents a native segment between two points; length, angle, intersection, projection and
 * distance are all computed by native code through ATKCoreJNI. A wrapper built by the public
 * constructors owns its native object, while getUndefined and the endpoint getters return
 * non-owning views. Results that are new points (center, intersection, projection) are wrapped as
 * owners.
 */
package com.evtatec.atk.core;

public class Line {
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native Line on delete.
   */
  protected transient boolean swigCMemOwn;

  public Line(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Line obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clearing swigCMemOwn before the native free makes repeated delete or finalize calls harmless,
   * and swigCPtr is zeroed even for non-owning wrappers.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_Line(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setP1(Point value) {
    // Point.getCPtr turns a null value into address 0 before the native setter is called.
    ATKCoreJNI.Line_p1_set(swigCPtr, this, Point.getCPtr(value), value);
  }

  public Point getP1() {
    // The endpoint comes back as a non-owning wrapper, so deleting it frees nothing; a zero
    // address gives null.
    long cPtr = ATKCoreJNI.Line_p1_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Point(cPtr, false);
  }

  public void setP2(Point value) {
    ATKCoreJNI.Line_p2_set(swigCPtr, this, Point.getCPtr(value), value);
  }

  public Point getP2() {
    long cPtr = ATKCoreJNI.Line_p2_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Point(cPtr, false);
  }

  public Line() {
    // Native default construction; the result is owned by this wrapper.
    this(ATKCoreJNI.new_Line__SWIG_0(), true);
  }

  public Line(Point p1, Point p2) {
    // Both endpoints are passed as native addresses together with their Java wrappers.
    this(ATKCoreJNI.new_Line__SWIG_1(Point.getCPtr(p1), p1, Point.getCPtr(p2), p2), true);
  }

  public void translate(float tx, float ty) {
    ATKCoreJNI.Line_translate(swigCPtr, this, tx, ty);
  }

  public float length() {
    return ATKCoreJNI.Line_length(swigCPtr, this);
  }

  public float lengthSquared() {
    return ATKCoreJNI.Line_lengthSquared(swigCPtr, this);
  }

  public float angle() {
    return ATKCoreJNI.Line_angle(swigCPtr, this);
  }

  public Point center() {
    // The center is a newly built native point, so the wrapper owns it.
    return new Point(ATKCoreJNI.Line_center(swigCPtr, this), true);
  }

  public boolean intersects(Line other) {
    return ATKCoreJNI.Line_intersects(swigCPtr, this, Line.getCPtr(other), other);
  }

  public Point intersection(Line other) {
    return new Point(ATKCoreJNI.Line_intersection(swigCPtr, this, Line.getCPtr(other), other), true);
  }

  public Point orthogonalProjection(Point p, boolean limitToSegment) {
    // With limitToSegment the native side receives the flag; the single-argument overload below
    // leaves that choice to native defaults.
    return new Point(ATKCoreJNI.Line_orthogonalProjection__SWIG_0(swigCPtr, this, Point.getCPtr(p), p, limitToSegment), true);
  }

  public Point orthogonalProjection(Point p) {
    return new Point(ATKCoreJNI.Line_orthogonalProjection__SWIG_1(swigCPtr, this, Point.getCPtr(p), p), true);
  }

  public float distanceTo(Point p) {
    return ATKCoreJNI.Line_distanceTo(swigCPtr, this, Point.getCPtr(p), p);
  }

  public static Line getUndefined() {
    // The shared undefined line is wrapped without ownership, so calling delete on it never frees
    // the native instance.
    long cPtr = ATKCoreJNI.Line_Undefined_get();
    return (cPtr == 0) ? null : new Line(cPtr, false);
  }

  public boolean isUndefined() {
    return ATKCoreJNI.Line_isUndefined(swigCPtr, this);
  }

  public boolean isDefined() {
    return ATKCoreJNI.Line_isDefined(swigCPtr, this);
  }

  public String toString() {
    String ret = null;
    try {
      // The native text is decoded as UTF-8, which every Java platform supports, so null is not
      // returned in practice.
      ret = new String(ATKCoreJNI.Line_toString(swigCPtr, this), "UTF-8");
    }
    catch(java.io.UnsupportedEncodingException e) {
    }
    return ret;
  }
}
