/*
 * Holds the address and ownership of a native typeset object and offers only release: delete frees
 * it once when owned, with finalize as a fallback.
 */
package com.evtatec.atk.core;

/**
 * Typeset items, read by index.
 */
public class TypesetData {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public TypesetData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TypesetData obj) {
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
        ATKCoreJNI.delete_TypesetData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
