package com.evtatec.atk.core;

/**
 * Wraps a native canvas block that collects shapes. It keeps its own address, while the base class
 * receives the upcast address. delete frees the canvas through the inherited ownership flag and
 * then runs the base delete. addShape passes a shared shape pointer down to native code.
 */
public class GenericCanvas extends BlockWithSize {
  private transient long swigCPtr;
  
  public GenericCanvas(long cPtr, boolean cMemoryOwn) {
    super(ATKCoreJNI.GenericCanvas_SWIGUpcast(cPtr), cMemoryOwn);
    this.swigCPtr = cPtr;
  }
  
  public static long getCPtr(GenericCanvas obj) {
    return obj == null ? 0L : obj.swigCPtr;
  }
  
  protected void finalize() {
    this.delete();
  }
  
  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        ATKCoreJNI.delete_GenericCanvas(this.swigCPtr);
      }
      
      this.swigCPtr = 0L;
    }
    
    super.delete();
  }
  
  public void addShape(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Shape_t shape) {
    ATKCoreJNI.GenericCanvas_addShape(this.swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Shape_t.getCPtr(shape));
  }
  
  public SWIGTYPE_p_std__vectorT_std__shared_ptrT_atk__core__OpenXML__Shape_t_t getContent() {
    // The vector wrapper is created as owning, so the caller frees it with delete, unlike the
    // non-owning handles returned by the other getters.
    return new SWIGTYPE_p_std__vectorT_std__shared_ptrT_atk__core__OpenXML__Shape_t_t(ATKCoreJNI.GenericCanvas_getContent(this.swigCPtr, this), true);
  }
}
