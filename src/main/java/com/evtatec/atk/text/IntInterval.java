/*
 * Wraps a native interval object held by its pointer; delete frees that object only when this
 * wrapper owns it, and finalize calls delete when the garbage collector reclaims the wrapper.
 */
package com.evtatec.atk.text;

/**
 * Interval of ints from begin to end.
 */
public class IntInterval {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public IntInterval(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IntInterval obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Clearing swigCMemOwn before the native free and zeroing swigCPtr after it makes any later
   * delete a no-op.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKTextJNI.delete_IntInterval(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
