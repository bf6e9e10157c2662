/*
 * Holds the native address of a layout object's data record. The public constructor takes an
 * address and an ownership flag, and delete(), also reached by finalization, frees the record only
 * when owned and then zeroes the address.
 */
package com.evtatec.atk.core;

/**
 * Rectangle, mime type, url and transform id of a layout object.
 */
public class LayoutObjectData {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public LayoutObjectData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LayoutObjectData obj) {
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
        ATKCoreJNI.delete_LayoutObjectData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
