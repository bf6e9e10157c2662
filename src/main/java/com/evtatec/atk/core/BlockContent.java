/*
 * Base wrapper for native block content: it holds the native pointer and the ownership flag that
 * subclasses share, and it frees the object through delete.
 */
package com.evtatec.atk.core;

public class BlockContent {
  private transient long swigCPtr;
  /**
   * Protected so that subclass delete methods can clear it before calling up, which keeps this
   * class from freeing the same object again.
   */
  protected transient boolean swigCMemOwn;

  public BlockContent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(BlockContent obj) {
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
        ATKCoreJNI.delete_BlockContent(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void appendChild(SWIGTYPE_p_myscript__dom__DomNode nodeToAppend, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t container) {
    ATKCoreJNI.BlockContent_appendChild(swigCPtr, this, SWIGTYPE_p_myscript__dom__DomNode.getCPtr(nodeToAppend), SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t.getCPtr(container));
  }

}
