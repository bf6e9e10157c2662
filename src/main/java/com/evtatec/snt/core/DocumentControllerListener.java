/*
 * Wraps a native listener and forwards documentSaved and documentModified to it, each with a UTF-8
 * encoded path. Ownership and release follow the same delete()/finalize() pattern as
 * DocumentController.
 */
package com.evtatec.snt.core;

import java.nio.charset.StandardCharsets;

public class DocumentControllerListener {
  private transient long swigCPtr;
  /**
   * Protected, so subclasses can read or change whether delete() frees the native listener.
   */
  protected transient boolean swigCMemOwn;
  
  public DocumentControllerListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(DocumentControllerListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_DocumentControllerListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * A null path throws NullPointerException before the native call.
   */
  public void documentSaved(String path) {
    NeboEngineJNI.DocumentControllerListener_documentSaved(swigCPtr, this, path.getBytes(StandardCharsets.UTF_8));
  }
  
  public void documentModified(String path) {
    NeboEngineJNI.DocumentControllerListener_documentModified(swigCPtr, this, path.getBytes(StandardCharsets.UTF_8));
  }
  
}
