/*
 * Wraps a native anchored graphic that extends DrawingContent. It is created either from a DOM
 * anchor node plus a document type or from a block-extent pointer and a graphic pointer, and both
 * constructors take ownership.
 */
package com.evtatec.atk.core;

public class AnchorGraphic extends DrawingContent {
  private transient long swigCPtr;

  public AnchorGraphic(long cPtr, boolean cMemoryOwn) {
    super(ATKCoreJNI.AnchorGraphic_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(AnchorGraphic obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Uses the same teardown order as the other subclasses: its own native free, then the flag is
   * cleared, then DrawingContent.delete runs with ownership already false.
   */
  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_AnchorGraphic(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public AnchorGraphic(SWIGTYPE_p_myscript__dom__DomNode anchorNode, DocumentType type) {
    // The enum is sent as its swigValue integer, so a null type throws NullPointerException before
    // anything native is created.
    this(ATKCoreJNI.new_AnchorGraphic__SWIG_0(SWIGTYPE_p_myscript__dom__DomNode.getCPtr(anchorNode), type.swigValue()), true);
  }

  public AnchorGraphic(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockExtent_t blockExtent, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Graphic_t graphic) {
    this(ATKCoreJNI.new_AnchorGraphic__SWIG_1(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockExtent_t.getCPtr(blockExtent), SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Graphic_t.getCPtr(graphic)), true);
  }

  @Override
  public void appendChild(SWIGTYPE_p_myscript__dom__DomNode nodeToAppend, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t container) {
    ATKCoreJNI.AnchorGraphic_appendChild(swigCPtr, this, SWIGTYPE_p_myscript__dom__DomNode.getCPtr(nodeToAppend), SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t.getCPtr(container));
  }

}
