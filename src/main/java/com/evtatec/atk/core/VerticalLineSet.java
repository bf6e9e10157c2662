/*
 * Exposes a native vertical line set's numeric fields through getters that read the native struct
 * on every call, so nothing is cached in Java. delete frees the struct once when owned and sets
 * the address to 0, and finalize calls delete if the caller did not.
 */
package com.evtatec.atk.core;

/**
 * Set of evenly spaced vertical guide lines.
 */
public class VerticalLineSet {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public VerticalLineSet(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VerticalLineSet obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * The method is synchronized, so a caller's delete and the finalizer cannot both pass the checks
   * and free the struct twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_VerticalLineSet(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public float getX0() {
    return ATKCoreJNI.VerticalLineSet_x0_get(swigCPtr, this);
  }

  public float getY1() {
    return ATKCoreJNI.VerticalLineSet_y1_get(swigCPtr, this);
  }

  public float getY2() {
    return ATKCoreJNI.VerticalLineSet_y2_get(swigCPtr, this);
  }

  public int getFirst() {
    return ATKCoreJNI.VerticalLineSet_first_get(swigCPtr, this);
  }

  public int getCount() {
    return ATKCoreJNI.VerticalLineSet_count_get(swigCPtr, this);
  }

  public float getDx() {
    return ATKCoreJNI.VerticalLineSet_dx_get(swigCPtr, this);
  }

}
