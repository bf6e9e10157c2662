/*
 * Holds the native address of a selection filter with an ownership flag; delete(), also run on
 * finalization, frees the filter at most once and only when owned, then zeroes the address.
 */
package com.evtatec.atk.core;

/**
 * Filter on a tagged selection.
 */
public class Filter {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public Filter(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Filter obj) {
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
        ATKCoreJNI.delete_Filter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
