/*
 * Wraps a native width-and-height block that extends BlockContent. It can be created empty or from
 * a DOM section node with a document type, and it has float width and height accessors and its own
 * appendChild.
 */
package com.evtatec.atk.core;

public class BlockSize extends BlockContent {
  private transient long swigCPtr;

  public BlockSize(long cPtr, boolean cMemoryOwn) {
    // Keeps the original pointer for its own calls while BlockContent stores the upcast address;
    // both refer to one native object, which is freed once.
    super(ATKCoreJNI.BlockSize_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(BlockSize obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Clears the shared flag before calling BlockContent.delete, so the base sees ownership false
   * and only zeroes its pointer.
   */
  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_BlockSize(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void setWidth(float value) {
    ATKCoreJNI.BlockSize_width_set(swigCPtr, this, value);
  }

  public float getWidth() {
    return ATKCoreJNI.BlockSize_width_get(swigCPtr, this);
  }

  public void setHeight(float value) {
    ATKCoreJNI.BlockSize_height_set(swigCPtr, this, value);
  }

  public float getHeight() {
    return ATKCoreJNI.BlockSize_height_get(swigCPtr, this);
  }

  public BlockSize(SWIGTYPE_p_myscript__dom__DomNode sectionNode, DocumentType type) {
    this(ATKCoreJNI.new_BlockSize__SWIG_0(SWIGTYPE_p_myscript__dom__DomNode.getCPtr(sectionNode), type.swigValue()), true);
  }

  public BlockSize() {
    this(ATKCoreJNI.new_BlockSize__SWIG_1(), true);
  }

  @Override
  public void appendChild(SWIGTYPE_p_myscript__dom__DomNode nodeToAppend, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t container) {
    ATKCoreJNI.BlockSize_appendChild(swigCPtr, this, SWIGTYPE_p_myscript__dom__DomNode.getCPtr(nodeToAppend), SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t.getCPtr(container));
  }

}
