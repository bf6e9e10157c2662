/*
 * Wraps a handle to a picture block, which extends BlockWithSize, and forwards every operation to
 * ATKCoreJNI with that handle plus this object. Both public constructors build the object through
 * ATKCoreJNI and take ownership: one starts from a DOM node and document type, the other from an
 * extent and a buffered image. The image and shape-property getters wrap the returned handles
 * without ownership. delete releases this class's handle first and then lets the base class
 * release its upcast one.
 */
package com.evtatec.atk.core;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class Picture extends BlockWithSize {
  /**
   * Handle for this subclass; the base class keeps its own copy from Picture_SWIGUpcast, and zero
   * marks a released object.
   */
  private transient long swigCPtr;

  public Picture(long cPtr, boolean cMemoryOwn) {
    // The base class gets the upcast handle, so its inherited methods reach the same object
    // through their own view.
    super(ATKCoreJNI.Picture_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(Picture obj) {
    // A null Picture maps to handle zero, so callers can pass null through to ATKCoreJNI.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The inherited flag is cleared before freeing, so a repeated call cannot free twice;
        // together with synchronized and the zero check, this makes delete idempotent.
        swigCMemOwn = false;
        ATKCoreJNI.delete_Picture(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs even when this handle was already zero, so the base class always gets to release its
    // own copy.
    super.delete();
  }

  public Picture(SWIGTYPE_p_myscript__dom__DomNode targetNode, DocumentType type) {
    this(ATKCoreJNI.new_Picture__SWIG_0(SWIGTYPE_p_myscript__dom__DomNode.getCPtr(targetNode), type.swigValue()), true);
  }

  public Picture(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockExtent_t extent, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__PictureBuffered_t pic) {
    this(ATKCoreJNI.new_Picture__SWIG_1(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockExtent_t.getCPtr(extent), SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__PictureBuffered_t.getCPtr(pic)), true);
  }

  @Override
  public void appendChild(SWIGTYPE_p_myscript__dom__DomNode nodeToAppend, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t container) {
    ATKCoreJNI.Picture_appendChild(swigCPtr, this, SWIGTYPE_p_myscript__dom__DomNode.getCPtr(nodeToAppend), SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t.getCPtr(container));
  }

  public static SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Picture_const_t convert(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockContent_t bloc) {
    // The converted result is wrapped as owning, so the caller's wrapper frees it on delete or
    // finalize.
    return new SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Picture_const_t(ATKCoreJNI.Picture_convert(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockContent_t.getCPtr(bloc)), true);
  }

  public void setImage(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__PictureBuffered_t value) {
    ATKCoreJNI.Picture_image_set(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__PictureBuffered_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__PictureBuffered_t getImage() {
    long cPtr = ATKCoreJNI.Picture_image_get(swigCPtr, this);
    // A zero handle becomes null; otherwise the wrapper does not own the handle, so deleting it
    // frees nothing.
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__PictureBuffered_t(cPtr, false);
  }

  public void setSpPr(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__ShapeProperties_t value) {
    ATKCoreJNI.Picture_spPr_set(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__ShapeProperties_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__ShapeProperties_t getSpPr() {
    long cPtr = ATKCoreJNI.Picture_spPr_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__ShapeProperties_t(cPtr, false);
  }

  /**
   * value must be non-null. It is encoded as UTF-8.
   */
  public void setEmbeddedId(String value) {
    ATKCoreJNI.Picture_embeddedId_set(swigCPtr, this, value.getBytes(StandardCharsets.UTF_8));
  }

  public String getEmbeddedId() {
    String ret = null;
    try {
      // If decoding throws UnsupportedEncodingException, the empty catch leaves ret null and null
      // is returned.
      ret = new String(ATKCoreJNI.Picture_embeddedId_get(swigCPtr, this), "UTF-8");
    } catch (UnsupportedEncodingException e) {

    }
    return ret;

  }

}
