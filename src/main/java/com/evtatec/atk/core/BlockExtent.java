/*
 * Wraps a native block extent with rotation and horizontal-flip fields, a size readable in
 * millimetres and as a percent width, and an optional parent extent held by shared pointer. Seven
 * constructors build it from rotation and flip values, from a DOM node with a document type, from
 * a BlockSize, or from a Rectangle or Extent with a parent and an optional rotation; each takes
 * ownership. Setters change position, size and parent, and the append methods pass the extent and
 * a DOM node to native append routines.
 */
package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;

public class BlockExtent {
  private transient long swigCPtr;
  /**
   * Set true by every constructor here except the raw one, which lets a caller wrap a pointer it
   * does not want freed.
   */
  protected transient boolean swigCMemOwn;

  public BlockExtent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(BlockExtent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * The flag is cleared before the native free and the pointer zeroed after, so a second call or
   * the finalizer does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_BlockExtent(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public BlockExtent(float rotation, boolean contentFlipV, boolean contentFlipH) {
    this(ATKCoreJNI.new_BlockExtent__SWIG_0(rotation, contentFlipV, contentFlipH), true);
  }

  public BlockExtent(SWIGTYPE_p_myscript__dom__DomNode extentNode, DocumentType type) {
    this(ATKCoreJNI.new_BlockExtent__SWIG_1(SWIGTYPE_p_myscript__dom__DomNode.getCPtr(extentNode), type.swigValue()), true);
  }

  /**
   * A null dim is passed as pointer 0; dim itself is also passed so it stays reachable during the
   * native call.
   */
  public BlockExtent(BlockSize dim) {
    this(ATKCoreJNI.new_BlockExtent__SWIG_2(BlockSize.getCPtr(dim), dim), true);
  }

  public BlockExtent(Rectangle r, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockExtent_t parentBlockExtent, float rotation) {
    this(ATKCoreJNI.new_BlockExtent__SWIG_3(Rectangle.getCPtr(r), r, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockExtent_t.getCPtr(parentBlockExtent), rotation), true);
  }

  /**
   * The overloads without rotation call a distinct native entry, so whatever rotation they get is
   * chosen on the native side, not here.
   */
  public BlockExtent(Rectangle r, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockExtent_t parentBlockExtent) {
    this(ATKCoreJNI.new_BlockExtent__SWIG_4(Rectangle.getCPtr(r), r, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockExtent_t.getCPtr(parentBlockExtent)), true);
  }

  public BlockExtent(Extent r, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockExtent_t parentBlockExtent, float rotation) {
    this(ATKCoreJNI.new_BlockExtent__SWIG_5(Extent.getCPtr(r), r, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockExtent_t.getCPtr(parentBlockExtent), rotation), true);
  }

  public BlockExtent(Extent r, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockExtent_t parentBlockExtent) {
    this(ATKCoreJNI.new_BlockExtent__SWIG_6(Extent.getCPtr(r), r, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockExtent_t.getCPtr(parentBlockExtent)), true);
  }

  public void appendXFRM(SWIGTYPE_p_myscript__dom__DomNode nodeToAppend, boolean keepOriginal) {
    // keepOriginal is forwarded unchanged; the one-argument overload below calls a separate native
    // entry and leaves that choice to native code.
    ATKCoreJNI.BlockExtent_appendXFRM__SWIG_0(swigCPtr, this, SWIGTYPE_p_myscript__dom__DomNode.getCPtr(nodeToAppend), keepOriginal);
  }

  public void appendXFRM(SWIGTYPE_p_myscript__dom__DomNode nodeToAppend) {
    ATKCoreJNI.BlockExtent_appendXFRM__SWIG_1(swigCPtr, this, SWIGTYPE_p_myscript__dom__DomNode.getCPtr(nodeToAppend));
  }

  public void appendNode(SWIGTYPE_p_myscript__dom__DomNode nodeToAppend, String extentName) {
    // extentName is encoded as UTF-8.
    ATKCoreJNI.BlockExtent_appendNode(swigCPtr, this, SWIGTYPE_p_myscript__dom__DomNode.getCPtr(nodeToAppend), extentName.getBytes(StandardCharsets.UTF_8));
  }

  public void setRelativePosXMM(float position) {
    ATKCoreJNI.BlockExtent_setRelativePosXMM(swigCPtr, this, position);
  }

  public void setRelativePosYMM(float position) {
    ATKCoreJNI.BlockExtent_setRelativePosYMM(swigCPtr, this, position);
  }

  /**
   * The Extent and Rectangle overloads each select their own native setter by argument type at
   * compile time, so a literal null argument is ambiguous and does not compile.
   */
  public void setSize(Extent size) {
    ATKCoreJNI.BlockExtent_setSize__SWIG_0(swigCPtr, this, Extent.getCPtr(size), size);
  }

  public void setSize(Rectangle size) {
    ATKCoreJNI.BlockExtent_setSize__SWIG_1(swigCPtr, this, Rectangle.getCPtr(size), size);
  }

  public void setWidthMM(float widthMM, boolean keepSizeRatio) {
    ATKCoreJNI.BlockExtent_setWidthMM__SWIG_0(swigCPtr, this, widthMM, keepSizeRatio);
  }

  public void setWidthMM(float widthMM) {
    ATKCoreJNI.BlockExtent_setWidthMM__SWIG_1(swigCPtr, this, widthMM);
  }

  public void swapDims() {
    ATKCoreJNI.BlockExtent_swapDims(swigCPtr, this);
  }

  public void setParent(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockExtent_t parentBlockExtent) {
    ATKCoreJNI.BlockExtent_setParent(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockExtent_t.getCPtr(parentBlockExtent));
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockExtent_t getParent() {
    // Passes true as the second wrapper argument and wraps even a 0 pointer, whereas
    // BlockWithSize.getCurrentSize passes false and maps 0 to null.
    return new SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockExtent_t(ATKCoreJNI.BlockExtent_getParent(swigCPtr, this), true);
  }

  public float getPosXMM() {
    return ATKCoreJNI.BlockExtent_getPosXMM(swigCPtr, this);
  }

  public float getPosYMM() {
    return ATKCoreJNI.BlockExtent_getPosYMM(swigCPtr, this);
  }

  public float getWidthMM() {
    return ATKCoreJNI.BlockExtent_getWidthMM(swigCPtr, this);
  }

  public float getHeightMM() {
    return ATKCoreJNI.BlockExtent_getHeightMM(swigCPtr, this);
  }

  public float getPercentWidth() {
    return ATKCoreJNI.BlockExtent_getPercentWidth(swigCPtr, this);
  }

  /**
   * Rotation goes straight to a native field setter, with no range check on the Java side.
   */
  public void setRotation(float value) {
    ATKCoreJNI.BlockExtent_rotation_set(swigCPtr, this, value);
  }

  public float getRotation() {
    return ATKCoreJNI.BlockExtent_rotation_get(swigCPtr, this);
  }

  public void setContentFlipH(boolean value) {
    ATKCoreJNI.BlockExtent_contentFlipH_set(swigCPtr, this, value);
  }

  public boolean getContentFlipH() {
    return ATKCoreJNI.BlockExtent_contentFlipH_get(swigCPtr, this);
  }

}
