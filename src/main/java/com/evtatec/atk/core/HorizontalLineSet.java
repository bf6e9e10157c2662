/*
 * Wraps a native horizontal line set and reads its x1, x2, first, count, y0 and dy fields on
 * demand, each through ATKCoreJNI with the stored address. delete() or finalization frees an owned
 * set once.
 */
package com.evtatec.atk.core;

/**
 * Set of evenly spaced horizontal guide lines.
 */
public class HorizontalLineSet {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  /**
   * A wrapper built with cMemoryOwn false, as GuideData does for a set it lends out, never frees
   * the native set.
   */
  public HorizontalLineSet(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(HorizontalLineSet obj) {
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
        ATKCoreJNI.delete_HorizontalLineSet(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public float getX1() {
    return ATKCoreJNI.HorizontalLineSet_x1_get(swigCPtr, this);
  }

  public float getX2() {
    return ATKCoreJNI.HorizontalLineSet_x2_get(swigCPtr, this);
  }

  public int getFirst() {
    return ATKCoreJNI.HorizontalLineSet_first_get(swigCPtr, this);
  }

  public int getCount() {
    return ATKCoreJNI.HorizontalLineSet_count_get(swigCPtr, this);
  }

  public float getY0() {
    return ATKCoreJNI.HorizontalLineSet_y0_get(swigCPtr, this);
  }

  public float getDy() {
    return ATKCoreJNI.HorizontalLineSet_dy_get(swigCPtr, this);
  }

}
