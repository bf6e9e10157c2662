/*
 * Wraps a native listener by its pointer. delete frees the native object only when this wrapper
 * owns it, and finalize calls delete, so an owned listener is also freed when it is garbage
 * collected.
 */
package com.evtatec.snt.core;

/**
 * Wrapper over a native listener told when a page is tagged corrupted.
 */
public class DocumentCorruptedPageListener {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public DocumentCorruptedPageListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DocumentCorruptedPageListener obj) {
    // A null wrapper gives the pointer 0, the same value delete leaves behind.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is dropped before the native call and the pointer is zeroed after it, so a
        // second delete, from code or from finalize, frees nothing twice.
        swigCMemOwn = false;
        NeboEngineJNI.delete_DocumentCorruptedPageListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
