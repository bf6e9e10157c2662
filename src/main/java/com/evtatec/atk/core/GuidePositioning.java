/*
 * Holds the native address of a guide positioning record and its ownership flag. delete() clears
 * the flag before freeing an owned record, so a second call or the finalizer does nothing, and
 * then zeroes the address.
 */
package com.evtatec.atk.core;

/**
 * Line index and line bounds of a position on the guides.
 */
public class GuidePositioning {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public GuidePositioning(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GuidePositioning obj) {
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
        ATKCoreJNI.delete_GuidePositioning(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
