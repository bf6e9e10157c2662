/*
 * Wraps a native table through ATKCoreJNI as a BlockContent subtype. Its width percent, page size,
 * id and line list live on the native side and are read and written by passing swigCPtr. Owning
 * instances free the native table on delete, which then has the base class release its address as
 * well.
 */
package com.evtatec.atk.core;

public class Table extends BlockContent {
  private transient long swigCPtr;

  public Table(long cPtr, boolean cMemoryOwn) {
    // Keeps the unconverted address for Table calls and hands the upcast one to BlockContent.
    super(ATKCoreJNI.Table_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(Table obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees only when owned, then zeroes swigCPtr so later calls, including from finalize, do
   * nothing beyond super.delete.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_Table(swigCPtr);
      }      
      swigCPtr = 0;
    }
    super.delete();
  }

  public void setWidthPercent(double value) {
    ATKCoreJNI.Table_widthPercent_set(swigCPtr, this, value);
  }

  public double getWidthPercent() {
    return ATKCoreJNI.Table_widthPercent_get(swigCPtr, this);
  }

  public void setPageSize(double value) {
    ATKCoreJNI.Table_pageSize_set(swigCPtr, this, value);
  }

  public double getPageSize() {
    return ATKCoreJNI.Table_pageSize_get(swigCPtr, this);
  }

  public void setLines(SWIGTYPE_p_std__vectorT_atk__core__OpenXML__TableLine_t value) {
    ATKCoreJNI.Table_lines_set(swigCPtr, this, SWIGTYPE_p_std__vectorT_atk__core__OpenXML__TableLine_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__vectorT_atk__core__OpenXML__TableLine_t getLines() {
    // Returns a wrapper created with ownership false, so deleting it does not free the vector; an
    // address of 0 gives null.
    long cPtr = ATKCoreJNI.Table_lines_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__vectorT_atk__core__OpenXML__TableLine_t(cPtr, false);
  }

  public void setIdTable(int value) {
    ATKCoreJNI.Table_idTable_set(swigCPtr, this, value);
  }

  public int getIdTable() {
    return ATKCoreJNI.Table_idTable_get(swigCPtr, this);
  }

  public Table(SWIGTYPE_p_myscript__dom__DomNode targetNode, DocumentType type) {
    this(ATKCoreJNI.new_Table__SWIG_0(SWIGTYPE_p_myscript__dom__DomNode.getCPtr(targetNode), type.swigValue()), true);
  }

  public Table(double widthPercent, double pageSize) {
    // Creates a new native table from the two sizes, and this wrapper owns it.
    this(ATKCoreJNI.new_Table__SWIG_1(widthPercent, pageSize), true);
  }

  public void appendChild(SWIGTYPE_p_myscript__dom__DomNode nodeToAppend, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t container) {
    ATKCoreJNI.Table_appendChild(swigCPtr, this, SWIGTYPE_p_myscript__dom__DomNode.getCPtr(nodeToAppend), SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t.getCPtr(container));
  }

  public static SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Table_t convert(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockContent_t blockContent) {
    // Unlike the view from getLines, the returned wrapper is created with ownership true.
    return new SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Table_t(ATKCoreJNI.Table_convert(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockContent_t.getCPtr(blockContent)), true);
  }

}
