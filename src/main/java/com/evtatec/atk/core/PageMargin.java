/*
 * Wraps a native page-margin object that is also a BlockContent. Its seven float fields (top,
 * bottom, left, right, header size, footer size, gutter) are exposed as get/set pairs that read
 * and write the native fields directly, with no checks here. Construction, either empty or from a
 * DOM node and document type, and appendChild forward to ATKCoreJNI.
 */
package com.evtatec.atk.core;

public class PageMargin extends BlockContent {
  /**
   * Address of the derived native object, kept apart from the upcast address held by BlockContent.
   */
  private transient long swigCPtr;

  public PageMargin(long cPtr, boolean cMemoryOwn) {
    // The base class receives the address converted to its BlockContent view, while this class
    // keeps the original for its own calls.
    super(ATKCoreJNI.PageMargin_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(PageMargin obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Clearing the inherited flag first means super.delete() then sees it false.
        swigCMemOwn = false;
        ATKCoreJNI.delete_PageMargin(swigCPtr);
      }
      swigCPtr = 0;
    }
    // super.delete() is called unconditionally, so the base class handles its own address on every
    // call.
    super.delete();
  }

  public void setTop(float value) {
    ATKCoreJNI.PageMargin_top_set(swigCPtr, this, value);
  }

  public float getTop() {
    return ATKCoreJNI.PageMargin_top_get(swigCPtr, this);
  }

  public void setBottom(float value) {
    ATKCoreJNI.PageMargin_bottom_set(swigCPtr, this, value);
  }

  public float getBottom() {
    return ATKCoreJNI.PageMargin_bottom_get(swigCPtr, this);
  }

  public void setLeft(float value) {
    ATKCoreJNI.PageMargin_left_set(swigCPtr, this, value);
  }

  public float getLeft() {
    return ATKCoreJNI.PageMargin_left_get(swigCPtr, this);
  }

  public void setRight(float value) {
    ATKCoreJNI.PageMargin_right_set(swigCPtr, this, value);
  }

  public float getRight() {
    return ATKCoreJNI.PageMargin_right_get(swigCPtr, this);
  }

  public void setHeaderSize(float value) {
    ATKCoreJNI.PageMargin_headerSize_set(swigCPtr, this, value);
  }

  public float getHeaderSize() {
    return ATKCoreJNI.PageMargin_headerSize_get(swigCPtr, this);
  }

  public void setFooterSize(float value) {
    ATKCoreJNI.PageMargin_footerSize_set(swigCPtr, this, value);
  }

  public float getFooterSize() {
    return ATKCoreJNI.PageMargin_footerSize_get(swigCPtr, this);
  }

  public void setGutter(float value) {
    ATKCoreJNI.PageMargin_gutter_set(swigCPtr, this, value);
  }

  public float getGutter() {
    return ATKCoreJNI.PageMargin_gutter_get(swigCPtr, this);
  }

  public PageMargin(SWIGTYPE_p_myscript__dom__DomNode domNode, DocumentType type) {
    // The enum is passed as its native integer value.
    this(ATKCoreJNI.new_PageMargin__SWIG_0(SWIGTYPE_p_myscript__dom__DomNode.getCPtr(domNode), type.swigValue()), true);
  }

  public PageMargin() {
    this(ATKCoreJNI.new_PageMargin__SWIG_1(), true);
  }

  public void appendChild(SWIGTYPE_p_myscript__dom__DomNode childDomNode, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t container) {
    ATKCoreJNI.PageMargin_appendChild(swigCPtr, this, SWIGTYPE_p_myscript__dom__DomNode.getCPtr(childDomNode), SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t.getCPtr(container));
  }

}
