package com.evtatec.atk.core;

/**
 * Wraps native drawing content that holds a graphic and a block extent as shared pointers. The
 * object keeps its own native address, and the base class receives the upcast address. delete
 * releases this object through the inherited ownership flag and then runs the base delete. Each
 * setter passes the handle's address down, and each getter wraps the native result as a non-owning
 * handle, or returns null for 0. appendChild passes a DOM node and a container document down to
 * native code.
 */
public class DrawingContent extends BlockContent {
  private transient long swigCPtr;
  
  public DrawingContent(long cPtr, boolean cMemoryOwn) {
    super(ATKCoreJNI.DrawingContent_SWIGUpcast(cPtr), cMemoryOwn);
    // Kept apart from the base class's address because the native upcast may change it.
    this.swigCPtr = cPtr;
  }
  
  public static long getCPtr(DrawingContent obj) {
    return obj == null ? 0L : obj.swigCPtr;
  }
  
  protected void finalize() {
    this.delete();
  }
  
  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        ATKCoreJNI.delete_DrawingContent(this.swigCPtr);
      }
      
      this.swigCPtr = 0L;
    }
    
    super.delete();
  }
  
  public void setGraphic(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Graphic_t value) {
    ATKCoreJNI.DrawingContent_graphic_set(this.swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Graphic_t.getCPtr(value));
  }
  
  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Graphic_t getGraphic() {
    long cPtr = ATKCoreJNI.DrawingContent_graphic_get(this.swigCPtr, this);
    // The handle does not own the shared pointer, so dropping it leaves the graphic in place.
    return cPtr == 0L ? null : new SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Graphic_t(cPtr, false);
  }
  
  public void setExtent(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockExtent_t value) {
    ATKCoreJNI.DrawingContent_extent_set(this.swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockExtent_t.getCPtr(value));
  }
  
  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockExtent_t getExtent() {
    long cPtr = ATKCoreJNI.DrawingContent_extent_get(this.swigCPtr, this);
    // A 0 address gives null, so content with no extent set is reported as null.
    return cPtr == 0L ? null : new SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockExtent_t(cPtr, false);
  }
  
  public void appendChild(SWIGTYPE_p_myscript__dom__DomNode nodeToAppend, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t container) {
    ATKCoreJNI.DrawingContent_appendChild(this.swigCPtr, this, SWIGTYPE_p_myscript__dom__DomNode.getCPtr(nodeToAppend), SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t.getCPtr(container));
  }
}
