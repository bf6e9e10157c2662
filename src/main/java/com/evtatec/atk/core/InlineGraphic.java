/*
 * Wraps a native inline graphic as DrawingContent, built either from a DOM node and a document
 * type or from an extent and graphic pair.
 */
package com.evtatec.atk.core;

public class InlineGraphic extends DrawingContent {
  private transient long swigCPtr;

  public InlineGraphic(long cPtr, boolean cMemoryOwn) {
    // The base class receives the upcast address of the same native object and the same ownership
    // flag, while swigCPtr keeps the derived address.
    super(ATKCoreJNI.InlineGraphic_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(InlineGraphic obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // swigCMemOwn is the inherited flag, so clearing it here means super.delete() below already
      // sees the object as not owned.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_InlineGraphic(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public InlineGraphic(SWIGTYPE_p_myscript__dom__DomNode targetNode, DocumentType fileType) {
    this(ATKCoreJNI.new_InlineGraphic__SWIG_0(SWIGTYPE_p_myscript__dom__DomNode.getCPtr(targetNode), fileType.swigValue()), true);
  }

  public InlineGraphic(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockExtent_t extent, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Graphic_t graphic) {
    this(ATKCoreJNI.new_InlineGraphic__SWIG_1(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockExtent_t.getCPtr(extent), SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Graphic_t.getCPtr(graphic)), true);
  }

}
