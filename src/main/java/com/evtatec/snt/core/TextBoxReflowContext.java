/*
 * Holds a native reflow flag and pivot index behind an address, with getters and setters reading
 * and writing the native fields directly. The no-argument constructor allocates a native instance
 * it owns, while the address constructor wraps an existing one. delete frees the native object
 * only when it is owned, and then zeroes the address.
 */
package com.evtatec.snt.core;

public class TextBoxReflowContext {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public TextBoxReflowContext(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(TextBoxReflowContext obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    // Calls after delete pass address 0 to the natives.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_TextBoxReflowContext(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setShouldReflow(boolean value) {
    NeboEngineJNI.TextBoxReflowContext_shouldReflow_set(swigCPtr, this, value);
  }

  public boolean getShouldReflow() {
    return NeboEngineJNI.TextBoxReflowContext_shouldReflow_get(swigCPtr, this);
  }

  public void setPivotIndex(int value) {
    NeboEngineJNI.TextBoxReflowContext_pivotIndex_set(swigCPtr, this, value);
  }

  public int getPivotIndex() {
    return NeboEngineJNI.TextBoxReflowContext_pivotIndex_get(swigCPtr, this);
  }

  public TextBoxReflowContext() {
    this(NeboEngineJNI.new_TextBoxReflowContext(), true);
  }

}
