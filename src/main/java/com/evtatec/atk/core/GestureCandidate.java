/*
 * Holds the native address of a gesture candidate record. getCPtr returns that address, or 0 for
 * null, for passing to native calls, and delete() frees the record once if this wrapper owns it.
 */
package com.evtatec.atk.core;

/**
 * Gesture candidate: type, intent and score.
 */
public class GestureCandidate {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public GestureCandidate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GestureCandidate obj) {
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
        ATKCoreJNI.delete_GestureCandidate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
