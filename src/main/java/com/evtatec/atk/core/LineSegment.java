/*
 * Holds a native segment's address and an ownership flag. delete frees the segment at most once,
 * and only when this wrapper owns it, and finalize calls delete as a fallback. Each endpoint
 * getter queries native code afresh.
 */
package com.evtatec.atk.core;

/**
 * Segment between two points.
 */
public class LineSegment {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public LineSegment(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LineSegment obj) {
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
        ATKCoreJNI.delete_LineSegment(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Returns a new Point that owns its native copy.
   */
  public Point getP1() {
    return new Point(ATKCoreJNI.LineSegment_getP1(swigCPtr, this), true);
  }

  /**
   * Works like getP1 but for the second endpoint, and every call yields a separate owning Point.
   */
  public Point getP2() {
    return new Point(ATKCoreJNI.LineSegment_getP2(swigCPtr, this), true);
  }

}
