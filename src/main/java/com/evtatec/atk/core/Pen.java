/*
 * Wraps a native pen that is also a Tool: Tool gets the upcast address and this class keeps the
 * pen's own. delete frees the pen side before it calls Tool's delete.
 */
package com.evtatec.atk.core;

/**
 * Pen tool.
 */
public class Pen extends Tool {
  private transient long swigCPtr;

  public Pen(long cPtr, boolean cMemoryOwn) {
    super(ATKCoreJNI.Pen_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(Pen obj) {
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
        ATKCoreJNI.delete_Pen(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

}
