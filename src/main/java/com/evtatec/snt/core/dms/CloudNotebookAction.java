/*
 * Java handle for a native record pairing a Notebook with a NotebookAction, read and written
 * through DMSCoreJNI field accessors. The handle frees its native memory only when it owns it,
 * either through an explicit delete() or when finalized.
 */
package com.evtatec.snt.core.dms;

public class CloudNotebookAction {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public CloudNotebookAction(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(CloudNotebookAction obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  /**
   * The native object is released at most once, because the pointer is zeroed afterwards and so
   * later calls and finalize() do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DMSCoreJNI.delete_CloudNotebookAction(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setNotebook(Notebook value) {
    DMSCoreJNI.CloudNotebookAction_notebook_set(swigCPtr, this, Notebook.getCPtr(value), value);
  }
  
  public Notebook getNotebook() {
    long cPtr = DMSCoreJNI.CloudNotebookAction_notebook_get(swigCPtr, this);
    // The wrapper is built with ownership set, so its own delete() frees the native object it
    // receives.
    return (cPtr == 0) ? null : new Notebook(cPtr, true);
  }
  
  public void setAction(NotebookAction value) {
    // A null value throws NullPointerException from swigValue() before native code is reached.
    DMSCoreJNI.CloudNotebookAction_action_set(swigCPtr, this, value.swigValue());
  }
  
  public NotebookAction getAction() {
    return NotebookAction.swigToEnum(DMSCoreJNI.CloudNotebookAction_action_get(swigCPtr, this));
  }
  
  public CloudNotebookAction() {
    this(DMSCoreJNI.new_CloudNotebookAction(), true);
  }
  
}
