/*
 * Wraps a native box given by minimum and maximum x and y. Both public constructors create a new
 * native box that the wrapper owns, and set() overwrites its bounds. The other methods ask the
 * native side for validity, emptiness, size and each bound, and delete() or finalization frees an
 * owned box once.
 */
package com.evtatec.atk.core;

/**
 * Axis-aligned box over a native extent.
 */
public class Extent {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public Extent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Extent obj) {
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
        ATKCoreJNI.delete_Extent(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Extent() {
    // Chains to the pointer constructor with ownership true, so this wrapper frees the box it
    // created.
    this(ATKCoreJNI.new_Extent__SWIG_0(), true);
  }

  public Extent(float xmin, float ymin, float xmax, float ymax) {
    this(ATKCoreJNI.new_Extent__SWIG_2(xmin, ymin, xmax, ymax), true);
  }

  /**
   * Replaces all four bounds in place; nothing is checked on the Java side, so the values reach
   * the native call in whatever order the caller gives them.
   */
  public void set(float xmin, float ymin, float xmax, float ymax) {
    ATKCoreJNI.Extent_set__SWIG_1(swigCPtr, this, xmin, ymin, xmax, ymax);
  }

  public boolean valid() {
    return ATKCoreJNI.Extent_valid(swigCPtr, this);
  }

  public boolean empty() {
    return ATKCoreJNI.Extent_empty(swigCPtr, this);
  }

  public float getWidth() {
    return ATKCoreJNI.Extent_getWidth(swigCPtr, this);
  }

  public float getHeight() {
    return ATKCoreJNI.Extent_getHeight(swigCPtr, this);
  }

  public float getXMin() {
    return ATKCoreJNI.Extent_getXMin(swigCPtr, this);
  }

  public float getYMin() {
    return ATKCoreJNI.Extent_getYMin(swigCPtr, this);
  }

  public float getXMax() {
    return ATKCoreJNI.Extent_getXMax(swigCPtr, this);
  }

  public float getYMax() {
    return ATKCoreJNI.Extent_getYMax(swigCPtr, this);
  }

}
