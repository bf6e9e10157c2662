/*
 * Wraps a native shape tree, a GenericCanvas subtype, forwarding calls through ATKCoreJNI with its
 * native address and owning the objects its public constructors create. delete frees the native
 * tree once and then lets GenericCanvas release its handle; finalize calls delete. Static members
 * read a native URI constant and convert block-content handles to shape-tree handles.
 */
package com.evtatec.atk.core;

import java.io.UnsupportedEncodingException;

public class ShapeTree extends GenericCanvas {
  private transient long swigCPtr;

  public ShapeTree(long cPtr, boolean cMemoryOwn) {
    super(ATKCoreJNI.ShapeTree_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(ShapeTree obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_ShapeTree(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public static String getURI_LockedCanvas() {
    String s = null;
    try {
      // The native constant arrives as UTF-8 bytes; UTF-8 is always supported, so the catch is not
      // reached in practice.
      s = new String(ATKCoreJNI.ShapeTree_URI_LockedCanvas_get(), "UTF-8");
    } catch (UnsupportedEncodingException e) {
    }
    return s;
  }

  public static SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__ShapeTree_t asShapeTree(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockContent_t ptr) {
    // The result is an owning handle (true), separate from the ptr argument.
    return new SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__ShapeTree_t(ATKCoreJNI.ShapeTree_asShapeTree(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockContent_t.getCPtr(ptr)), true);
  }

  public ShapeTree(SWIGTYPE_p_myscript__dom__DomNode targetNode, DocumentType type) {
    this(ATKCoreJNI.new_ShapeTree__SWIG_0(SWIGTYPE_p_myscript__dom__DomNode.getCPtr(targetNode), type.swigValue()), true);
  }

  public ShapeTree() {
    this(ATKCoreJNI.new_ShapeTree__SWIG_1(), true);
  }

  public void appendChild(SWIGTYPE_p_myscript__dom__DomNode nodeToAppend, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t container) {
    ATKCoreJNI.ShapeTree_appendChild(swigCPtr, this, SWIGTYPE_p_myscript__dom__DomNode.getCPtr(nodeToAppend), SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t.getCPtr(container));
  }

}
