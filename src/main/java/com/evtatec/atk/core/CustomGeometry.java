/*
 * Wraps a native custom geometry that is also block content, built either from a path with a fill
 * flag or from a DOM node with a document type. Its anchor points can be read as a list and
 * appended to.
 */
package com.evtatec.atk.core;

import java.util.List;

public class CustomGeometry extends BlockContent {
  private transient long swigCPtr;

  public CustomGeometry(long cPtr, boolean cMemoryOwn) {
    // BlockContent receives the upcast handle, while this class keeps the derived handle for its
    // own native calls.
    super(ATKCoreJNI.CustomGeometry_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(CustomGeometry obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // swigCMemOwn is inherited; it is cleared before delete_CustomGeometry, so super.delete runs
      // with it already false.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_CustomGeometry(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public CustomGeometry(Path geometry, boolean fill) {
    this(ATKCoreJNI.new_CustomGeometry__SWIG_0(Path.getCPtr(geometry), geometry, fill), true);
  }

  public CustomGeometry(SWIGTYPE_p_myscript__dom__DomNode node, DocumentType docType) {
    this(ATKCoreJNI.new_CustomGeometry__SWIG_1(SWIGTYPE_p_myscript__dom__DomNode.getCPtr(node), docType.swigValue()), true);
  }

  public void appendChild(SWIGTYPE_p_myscript__dom__DomNode node, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t msOffice) {
    ATKCoreJNI.CustomGeometry_appendChild(swigCPtr, this, SWIGTYPE_p_myscript__dom__DomNode.getCPtr(node), SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t.getCPtr(msOffice));
  }

  public List<Point> getAnchorPoints() {
    // Returns a new owning SWIGVectorPoint, exposed as a List<Point>.
    return new SWIGVectorPoint(ATKCoreJNI.CustomGeometry_getAnchorPoints(swigCPtr, this), true);
  }

  public void addAnchorPoint(Point p) {
    ATKCoreJNI.CustomGeometry_addAnchorPoint(swigCPtr, this, Point.getCPtr(p), p);
  }

}
