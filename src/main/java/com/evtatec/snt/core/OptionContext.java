/*
 * Holds a native options bundle whose one exposed field is a ReflowOptions. The getter and setter
 * forward to NeboEngineJNI, and the no-argument constructor creates a native object that this
 * wrapper owns.
 */
package com.evtatec.snt.core;

public class OptionContext {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public OptionContext(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(OptionContext obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_OptionContext(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setReflowOptions(ReflowOptions value) {
    // A null value is sent as address 0, through ReflowOptions.getCPtr.
    NeboEngineJNI.OptionContext_reflowOptions_set(swigCPtr, this, ReflowOptions.getCPtr(value), value);
  }

  public ReflowOptions getReflowOptions() {
    long cPtr = NeboEngineJNI.OptionContext_reflowOptions_get(swigCPtr, this);
    // Returns a non-owning wrapper, so deleting it never frees the native field; a 0 address gives
    // null.
    return (cPtr == 0) ? null : new ReflowOptions(cPtr, false);
  }

  public OptionContext() {
    this(NeboEngineJNI.new_OptionContext(), true);
  }

}
