/*
 * Holds the native address of an ink update record with an ownership flag; delete() frees an owned
 * record once, and getCPtr gives 0 for a null wrapper.
 */
package com.evtatec.atk.core;

/**
 * Ink update: action, flags and tag id.
 */
public class InkUpdate {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public InkUpdate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(InkUpdate obj) {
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
        ATKCoreJNI.delete_InkUpdate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
