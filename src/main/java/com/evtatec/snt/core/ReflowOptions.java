/*
 * Wraps a native reflow-options object exposing a single boolean, whether stacking is enabled,
 * through a setter and getter that call static native functions. The no-argument constructor
 * creates and owns the native object, delete() frees it once, and finalize() calls delete().
 */
package com.evtatec.snt.core;

public class ReflowOptions {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ReflowOptions(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ReflowOptions obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_ReflowOptions(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setEnableStacking(boolean value) {
    NeboEngineJNI.ReflowOptions_enableStacking_set(swigCPtr, this, value);
  }

  public boolean getEnableStacking() {
    return NeboEngineJNI.ReflowOptions_enableStacking_get(swigCPtr, this);
  }

  public ReflowOptions() {
    this(NeboEngineJNI.new_ReflowOptions(), true);
  }

}
