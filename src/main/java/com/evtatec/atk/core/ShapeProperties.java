/*
 * Wraps native shape properties (geometry, extent, style, rotation, anchor points) behind a Java
 * handle that forwards each call to ATKCoreJNI with its native address. Constructors build the
 * native object from a DOM node, a preset geometry name with optional style and percentage, or a
 * custom path, and the wrapper owns what they create. Strings cross the boundary as UTF-8 byte
 * arrays in both directions. delete frees the native object once before BlockContent releases its
 * own handle, and finalize calls delete.
 */
package com.evtatec.atk.core;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class ShapeProperties extends BlockContent {
  private transient long swigCPtr;

  public ShapeProperties(long cPtr, boolean cMemoryOwn) {
    // The base gets the upcast address; this class keeps the derived one for its own calls.
    super(ATKCoreJNI.ShapeProperties_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(ShapeProperties obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Clearing ownership and zeroing swigCPtr before super.delete make repeated calls, including
   * finalize after an explicit delete, skip the native free; synchronized keeps two callers from
   * freeing at once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_ShapeProperties(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public ShapeProperties(SWIGTYPE_p_myscript__dom__DomNode targetNode, DocumentType type) {
    this(ATKCoreJNI.new_ShapeProperties__SWIG_0(SWIGTYPE_p_myscript__dom__DomNode.getCPtr(targetNode), type.swigValue()), true);
  }

  public ShapeProperties(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockExtent_t extent, String presetGeometry, float percentParameter) {
    // The geometry name is encoded as UTF-8, as getGeometryName decodes it. A null name throws
    // NullPointerException before any native call.
    this(ATKCoreJNI.new_ShapeProperties__SWIG_1(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockExtent_t.getCPtr(extent), presetGeometry.getBytes(StandardCharsets.UTF_8), percentParameter), true);
  }

  public ShapeProperties(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockExtent_t extent, String presetGeometry) {
    // Same encoding and null rule as the constructor above, without the percentage parameter.
    this(ATKCoreJNI.new_ShapeProperties__SWIG_2(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockExtent_t.getCPtr(extent), presetGeometry.getBytes(StandardCharsets.UTF_8)), true);
  }

  /**
   * customPath and style are passed as objects next to their addresses so they stay reachable
   * during the native call.
   */
  public ShapeProperties(Path customPath, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockExtent_t parentSize, InkStyle style, boolean isClosed) {
    this(ATKCoreJNI.new_ShapeProperties__SWIG_3(Path.getCPtr(customPath), customPath, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockExtent_t.getCPtr(parentSize), InkStyle.getCPtr(style), style, isClosed), true);
  }

  public ShapeProperties(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockExtent_t extent, String presetGeometry, InkStyle style, float percentParameter) {
    this(ATKCoreJNI.new_ShapeProperties__SWIG_4(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockExtent_t.getCPtr(extent), presetGeometry.getBytes(StandardCharsets.UTF_8), InkStyle.getCPtr(style), style, percentParameter), true);
  }

  public ShapeProperties(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockExtent_t extent, String presetGeometry, InkStyle style) {
    this(ATKCoreJNI.new_ShapeProperties__SWIG_5(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockExtent_t.getCPtr(extent), presetGeometry.getBytes(StandardCharsets.UTF_8), InkStyle.getCPtr(style), style), true);
  }

  public void appendChild(SWIGTYPE_p_myscript__dom__DomNode nodeToAppend, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t container) {
    ATKCoreJNI.ShapeProperties_appendChild__SWIG_0(swigCPtr, this, SWIGTYPE_p_myscript__dom__DomNode.getCPtr(nodeToAppend), SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t.getCPtr(container));
  }

  public void appendChild(SWIGTYPE_p_myscript__dom__DomNode nodeToAppend, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t container, String curNamespace) {
    // curNamespace is encoded as UTF-8 too, and a null namespace throws NullPointerException
    // before the native call.
    ATKCoreJNI.ShapeProperties_appendChild__SWIG_1(swigCPtr, this, SWIGTYPE_p_myscript__dom__DomNode.getCPtr(nodeToAppend), SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t.getCPtr(container), curNamespace.getBytes(StandardCharsets.UTF_8));
  }

  public void setRotation(float degree) {
    ATKCoreJNI.ShapeProperties_setRotation(swigCPtr, this, degree);
  }

  public boolean isCustom() {
    return ATKCoreJNI.ShapeProperties_isCustom(swigCPtr, this);
  }

  public void addAnchorPoint(Point point) {
    // point is passed as an object as well as an address so it cannot be finalized mid-call.
    ATKCoreJNI.ShapeProperties_addAnchorPoint(swigCPtr, this, Point.getCPtr(point), point);
  }

  public String getGeometryName() {
    String s = null;
    try {
      // UTF-8 is a charset every Java platform must support, so the empty catch is not reached in
      // practice and the decoded name is returned.
      s = new String(ATKCoreJNI.ShapeProperties_getGeometryName(swigCPtr, this), "UTF-8");
    } catch (UnsupportedEncodingException e) {
    }
    return s;
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockExtent_t getExtent() {
    // Unlike the field getters below, the returned handle owns (true) its native value and is
    // built without a 0 check.
    return new SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockExtent_t(ATKCoreJNI.ShapeProperties_getExtent(swigCPtr, this), true);
  }

  public boolean pathIsInverted() {
    return ATKCoreJNI.ShapeProperties_pathIsInverted(swigCPtr, this);
  }

  public void setShapeParameters(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlobContent_t value) {
    ATKCoreJNI.ShapeProperties_shapeParameters_set(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlobContent_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlobContent_t getShapeParameters() {
    // A 0 address maps to null; any other result is a non-owning handle, so deleting it does not
    // free the native value.
    long cPtr = ATKCoreJNI.ShapeProperties_shapeParameters_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlobContent_t(cPtr, false);
  }

  public void setStyle(StyleProperty value) {
    ATKCoreJNI.ShapeProperties_style_set(swigCPtr, this, StyleProperty.getCPtr(value), value);
  }

  public StyleProperty getStyle() {
    long cPtr = ATKCoreJNI.ShapeProperties_style_get(swigCPtr, this);
    // Same rule: the StyleProperty is wrapped without ownership, and null stands for an unset
    // style.
    return (cPtr == 0) ? null : new StyleProperty(cPtr, false);
  }

  public void setWrap(boolean value) {
    ATKCoreJNI.ShapeProperties_wrap_set(swigCPtr, this, value);
  }

  public boolean getWrap() {
    return ATKCoreJNI.ShapeProperties_wrap_get(swigCPtr, this);
  }

}
