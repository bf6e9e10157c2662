/*
 * Wraps a native section parameter that derives from BlockContent, giving property-style access to
 * its page size, page margin and column definition. The constructor hands the superclass an upcast
 * pointer, while this class keeps the derived pointer for its own native calls. delete releases
 * the derived object first and then runs the superclass delete. Getters return non-owning wrappers
 * around the native members.
 */
package com.evtatec.atk.core;

public class SectionParameter extends BlockContent {
  private transient long swigCPtr;

  public SectionParameter(long cPtr, boolean cMemoryOwn) {
    super(ATKCoreJNI.SectionParameter_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(SectionParameter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      // swigCMemOwn here is the inherited field, not one declared in this class, and it is cleared
      // before super.delete() runs.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_SectionParameter(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void setPageSize(BlockSize value) {
    ATKCoreJNI.SectionParameter_pageSize_set(swigCPtr, this, BlockSize.getCPtr(value), value);
  }

  public BlockSize getPageSize() {
    long cPtr = ATKCoreJNI.SectionParameter_pageSize_get(swigCPtr, this);
    // The wrapper is created non-owning, so discarding it frees nothing; a 0 pointer from the
    // native side maps to null.
    return (cPtr == 0) ? null : new BlockSize(cPtr, false);
  }

  public void setPageMargin(PageMargin value) {
    ATKCoreJNI.SectionParameter_pageMargin_set(swigCPtr, this, PageMargin.getCPtr(value), value);
  }

  public PageMargin getPageMargin() {
    long cPtr = ATKCoreJNI.SectionParameter_pageMargin_get(swigCPtr, this);
    return (cPtr == 0) ? null : new PageMargin(cPtr, false);
  }

  public void setColumnDef(ColumnDef value) {
    ATKCoreJNI.SectionParameter_columnDef_set(swigCPtr, this, ColumnDef.getCPtr(value), value);
  }

  public ColumnDef getColumnDef() {
    long cPtr = ATKCoreJNI.SectionParameter_columnDef_get(swigCPtr, this);
    return (cPtr == 0) ? null : new ColumnDef(cPtr, false);
  }

  public SectionParameter(SWIGTYPE_p_myscript__dom__DomNode targetNode, DocumentType targetDocumentType) {
    // A null targetDocumentType throws NullPointerException at swigValue() before any native
    // object is created.
    this(ATKCoreJNI.new_SectionParameter__SWIG_0(SWIGTYPE_p_myscript__dom__DomNode.getCPtr(targetNode), targetDocumentType.swigValue()), true);
  }

  public SectionParameter() {
    this(ATKCoreJNI.new_SectionParameter__SWIG_1(), true);
  }

  public void appendChild(SWIGTYPE_p_myscript__dom__DomNode nodeToAppend, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t container) {
    ATKCoreJNI.SectionParameter_appendChild(swigCPtr, this, SWIGTYPE_p_myscript__dom__DomNode.getCPtr(nodeToAppend), SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t.getCPtr(container));
  }

}
