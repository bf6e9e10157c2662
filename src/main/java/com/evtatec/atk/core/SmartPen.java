/*
 * Wraps a native smart pen as a Tool: the constructor gives Tool the upcast address and keeps the
 * derived one.
 */
package com.evtatec.atk.core;

/**
 * Pen tool with gesture processing.
 */
public class SmartPen extends Tool {
  private transient long swigCPtr;

  public SmartPen(long cPtr, boolean cMemoryOwn) {
    super(ATKCoreJNI.SmartPen_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(SmartPen obj) {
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
        swigCMemOwn = false;
        ATKCoreJNI.delete_SmartPen(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs last, after the derived address is zeroed and the inherited ownership flag is cleared.
    super.delete();
  }

}
