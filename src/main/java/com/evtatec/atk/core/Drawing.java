/*
 * Wraps a native drawing block. Its own address is kept here, while the constructor gives the base
 * class an address converted by the native upcast. delete frees the drawing through the ownership
 * flag inherited from the base class and then runs the base delete. The content getter returns a
 * non-owning handle, so the handle never frees the shared pointer it refers to.
 */
package com.evtatec.atk.core;

public class Drawing extends BlockContent {
  private transient long swigCPtr;
  
  public Drawing(long cPtr, boolean cMemoryOwn) {
    super(ATKCoreJNI.Drawing_SWIGUpcast(cPtr), cMemoryOwn);
    // Stored separately because the base class holds the upcast address, which may differ from
    // this one.
    this.swigCPtr = cPtr;
  }
  
  public static long getCPtr(Drawing obj) {
    return obj == null ? 0L : obj.swigCPtr;
  }
  
  protected void finalize() {
    this.delete();
  }
  
  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        ATKCoreJNI.delete_Drawing(this.swigCPtr);
      }
      
      this.swigCPtr = 0L;
    }
    
    // Runs after the drawing's own release, so the base wrapper can drop its own address.
    super.delete();
  }
  
  public void setContent(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__DrawingContent_t value) {
    ATKCoreJNI.Drawing_content_set(this.swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__DrawingContent_t.getCPtr(value));
  }
  
  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__DrawingContent_t getContent() {
    long cPtr = ATKCoreJNI.Drawing_content_get(this.swigCPtr, this);
    // Ownership is false, so the returned handle never frees native memory; a 0 address gives
    // null.
    return cPtr == 0L ? null : new SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__DrawingContent_t(cPtr, false);
  }
  
  public Drawing(SWIGTYPE_p_myscript__dom__DomNode targetNode, DocumentType type) {
    // The enum is passed as its native code, for example 1 for Wordprocessing.
    this(ATKCoreJNI.new_Drawing__SWIG_0(SWIGTYPE_p_myscript__dom__DomNode.getCPtr(targetNode), type.swigValue()), true);
  }
  
  public Drawing() {
    this(ATKCoreJNI.new_Drawing__SWIG_1(), true);
  }
  
  public void appendChild(SWIGTYPE_p_myscript__dom__DomNode nodeToAppend, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t container) {
    ATKCoreJNI.Drawing_appendChild(this.swigCPtr, this, SWIGTYPE_p_myscript__dom__DomNode.getCPtr(nodeToAppend), SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t.getCPtr(container));
  }
}
