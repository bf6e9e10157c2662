/*
 * Wraps a native table cell through ATKCoreJNI. Its column width and its list of block contents
 * live natively and are reached through swigCPtr. It has no base class, so it tracks ownership
 * itself in swigCMemOwn.
 */
package com.evtatec.atk.core;

public class TableContent {
  /**
   * True when delete must free the native cell; it is cleared before the free, so the free happens
   * at most once.
   */
  transient protected boolean swigCMemOwn;

  private transient long swigCPtr;

  public TableContent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TableContent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees only when owned and zeroes swigCPtr, so repeated calls, including from finalize, do
   * nothing.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_TableContent(swigCPtr);
      }      
      swigCPtr = 0;
    }
  }

  public void setColumnWidth(double value) {
    ATKCoreJNI.TableContent_columnWidth_set(swigCPtr, this, value);
  }

  public double getColumnWidth() {
    return ATKCoreJNI.TableContent_columnWidth_get(swigCPtr, this);
  }

  public void setContent(SWIGTYPE_p_std__vectorT_std__shared_ptrT_atk__core__OpenXML__BlockContent_t_t value) {
    ATKCoreJNI.TableContent_content_set(swigCPtr, this, SWIGTYPE_p_std__vectorT_std__shared_ptrT_atk__core__OpenXML__BlockContent_t_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__vectorT_std__shared_ptrT_atk__core__OpenXML__BlockContent_t_t getContent() {
    long cPtr = ATKCoreJNI.TableContent_content_get(swigCPtr, this);
    // The cell's content vector comes back wrapped with ownership false, so deleting the wrapper
    // does not free it; an address of 0 yields null.
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__vectorT_std__shared_ptrT_atk__core__OpenXML__BlockContent_t_t(cPtr, false);
  }

  public TableContent(SWIGTYPE_p_myscript__dom__DomNode targetNode, DocumentType type) {
    this(ATKCoreJNI.new_TableContent__SWIG_0(SWIGTYPE_p_myscript__dom__DomNode.getCPtr(targetNode), type.swigValue()), true);
  }

  public TableContent(double columnWidth) {
    // Creates a native cell with the given column width, and this wrapper owns it.
    this(ATKCoreJNI.new_TableContent__SWIG_1(columnWidth), true);
  }

  public void appendChild(SWIGTYPE_p_myscript__dom__DomNode nodeToAppend, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t container) {
    ATKCoreJNI.TableContent_appendChild(swigCPtr, this, SWIGTYPE_p_myscript__dom__DomNode.getCPtr(nodeToAppend), SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t.getCPtr(container));
  }

}
