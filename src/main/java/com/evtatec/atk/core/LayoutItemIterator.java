/*
 * Wraps a native layout-item iterator, holding its address and an ownership flag. isAtEnd, next
 * and getExtent forward that address to ATKCoreJNI. The copy constructor builds a new native
 * iterator from another wrapper's address and owns it. delete frees an owned iterator once.
 */
package com.evtatec.atk.core;

public class LayoutItemIterator {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public LayoutItemIterator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LayoutItemIterator obj) {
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
        ATKCoreJNI.delete_LayoutItemIterator(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Extent getExtent() {
    return new Extent(ATKCoreJNI.LayoutItemIterator_getExtent(swigCPtr, this), true);
  }

  public boolean isAtEnd() {
    // Reports the native state at the moment of the call; next changes that state in place.
    return ATKCoreJNI.LayoutItemIterator_isAtEnd(swigCPtr, this);
  }

  public void next() {
    ATKCoreJNI.LayoutItemIterator_next(swigCPtr, this);
  }

  public LayoutItemIterator(LayoutItemIterator other) {
    // A null other is passed as address 0 with the null reference; the result is always marked as
    // owned by the new wrapper.
    this(ATKCoreJNI.new_LayoutItemIterator__SWIG_0(getCPtr(other), other), true);
  }

}
