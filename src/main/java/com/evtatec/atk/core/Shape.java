/*
 * Wraps a native shape object behind a Java handle: each instance keeps the native address in
 * swigCPtr, and every accessor forwards that address to a static ATKCoreJNI function. Public
 * constructors create a native object that the wrapper owns, while the (long, boolean) constructor
 * adopts an existing address with the given ownership. delete releases the native shape once and
 * then lets BlockContent release its own handle, and finalize calls delete as a fallback.
 */
package com.evtatec.atk.core;

import java.util.List;

public class Shape extends BlockContent {
  private transient long swigCPtr;

  /**
   * The base class receives the upcast address, which can differ from cPtr, while this class keeps
   * the derived address for its own calls; both rely on the one inherited ownership flag.
   */
  public Shape(long cPtr, boolean cMemoryOwn) {
    super(ATKCoreJNI.Shape_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * Lets other wrappers pass a shape to native calls; a null shape becomes address 0.
   */
  public static long getCPtr(Shape obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so delete and finalize cannot free at the same time; clearing ownership and
   * zeroing swigCPtr make any later call skip the native delete.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_Shape(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public Shape(SWIGTYPE_p_myscript__dom__DomNode targetNode, DocumentType type) {
    // The true flag makes this wrapper the owner of the new native shape, so delete frees it.
    this(ATKCoreJNI.new_Shape__SWIG_0(SWIGTYPE_p_myscript__dom__DomNode.getCPtr(targetNode), type.swigValue()), true);
  }

  public Shape(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__ShapeProperties_t properties, float inset) {
    this(ATKCoreJNI.new_Shape__SWIG_1(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__ShapeProperties_t.getCPtr(properties), inset), true);
  }

  public Shape(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__ShapeProperties_t properties) {
    this(ATKCoreJNI.new_Shape__SWIG_2(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__ShapeProperties_t.getCPtr(properties)), true);
  }

  public void appendChild(SWIGTYPE_p_myscript__dom__DomNode nodeToAppend, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t container) {
    // Passing this along with the address keeps the wrapper reachable, so it cannot be finalized
    // and freed while the native call runs.
    ATKCoreJNI.Shape_appendChild(swigCPtr, this, SWIGTYPE_p_myscript__dom__DomNode.getCPtr(nodeToAppend), SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t.getCPtr(container));
  }

  public List<Point> getConnexionPoints() {
    // The list is created owning (true) the native vector it receives, so that vector lives as
    // long as the list.
    return new SWIGVectorPoint(ATKCoreJNI.Shape_getConnexionPoints(swigCPtr, this), true);
  }

  public void setInsetMM(float value) {
    ATKCoreJNI.Shape_insetMM_set(swigCPtr, this, value);
  }

  public float getInsetMM() {
    return ATKCoreJNI.Shape_insetMM_get(swigCPtr, this);
  }

  public void setNvPr(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__IdentifiableContent_t value) {
    ATKCoreJNI.Shape_nvPr_set(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__IdentifiableContent_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__IdentifiableContent_t getNvPr() {
    // A 0 address means the field is unset and maps to null; otherwise the handle is non-owning
    // (false), so deleting it does not free the field's value.
    long cPtr = ATKCoreJNI.Shape_nvPr_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__IdentifiableContent_t(cPtr, false);
  }

  public void setCellText(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__TextBox_t value) {
    ATKCoreJNI.Shape_cellText_set(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__TextBox_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__TextBox_t getCellText() {
    long cPtr = ATKCoreJNI.Shape_cellText_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__TextBox_t(cPtr, false);
  }

  public void setShapeProperty(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__ShapeProperties_t value) {
    ATKCoreJNI.Shape_shapeProperty_set(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__ShapeProperties_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__ShapeProperties_t getShapeProperty() {
    long cPtr = ATKCoreJNI.Shape_shapeProperty_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__ShapeProperties_t(cPtr, false);
  }

  public void setConnexions(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__ConnexionProperty_t value) {
    ATKCoreJNI.Shape_connexions_set(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__ConnexionProperty_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__ConnexionProperty_t getConnexions() {
    long cPtr = ATKCoreJNI.Shape_connexions_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__ConnexionProperty_t(cPtr, false);
  }

}
