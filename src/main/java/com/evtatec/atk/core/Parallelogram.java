/*
 * Exposes a native parallelogram's fields through getters that read the native struct on every
 * call, so nothing is cached in Java. delete frees the struct once when owned and then sets the
 * stored address to 0. finalize calls delete if the caller did not.
 */
package com.evtatec.atk.core;

/**
 * Parallelogram given by an origin and two side vectors.
 */
public class Parallelogram {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public Parallelogram(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Parallelogram obj) {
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
        ATKCoreJNI.delete_Parallelogram(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public float getX() {
    return ATKCoreJNI.Parallelogram_x_get(swigCPtr, this);
  }

  public float getY() {
    return ATKCoreJNI.Parallelogram_y_get(swigCPtr, this);
  }

  public float getUx() {
    return ATKCoreJNI.Parallelogram_ux_get(swigCPtr, this);
  }

  public float getVy() {
    return ATKCoreJNI.Parallelogram_vy_get(swigCPtr, this);
  }

}
