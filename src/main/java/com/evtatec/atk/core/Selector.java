/*
 * Wraps a native selector as a Tool, giving Tool the upcast address while keeping the selector's
 * own address for release.
 */
package com.evtatec.atk.core;

/**
 * Selection tool.
 */
public class Selector extends Tool {
  private transient long swigCPtr;

  public Selector(long cPtr, boolean cMemoryOwn) {
    super(ATKCoreJNI.Selector_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(Selector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The inherited flag is already false before super.delete runs.
        swigCMemOwn = false;
        ATKCoreJNI.delete_Selector(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

}
