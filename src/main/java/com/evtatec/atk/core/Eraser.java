/*
 * Java face of the native eraser tool: the constructor gives Tool the upcast address and keeps the
 * eraser address itself, and delete() frees the eraser before Tool does its own cleanup.
 */
package com.evtatec.atk.core;

/**
 * Eraser tool.
 */
public class Eraser extends Tool {
  private transient long swigCPtr;

  public Eraser(long cPtr, boolean cMemoryOwn) {
    super(ATKCoreJNI.Eraser_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(Eraser obj) {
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
        // Clearing the inherited flag here means super.delete() only zeroes Tool's address instead
        // of freeing the same object again.
        swigCMemOwn = false;
        ATKCoreJNI.delete_Eraser(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

}
