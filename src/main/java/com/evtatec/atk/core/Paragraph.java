/*
 * Wraps a native paragraph that is also a BlockContent: a main style string, a vector of inline
 * runs, a list id, a centered flag and a shared section parameter, each read and written through
 * ATKCoreJNI. Strings cross as UTF-8 bytes. The object-valued getters hand back non-owning
 * wrappers, while the constructors and the static convert produce owning ones.
 */
package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;

public class Paragraph extends BlockContent {
  /**
   * Derived native address; BlockContent holds the upcast one.
   */
  private transient long swigCPtr;

  public Paragraph(long cPtr, boolean cMemoryOwn) {
    super(ATKCoreJNI.Paragraph_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(Paragraph obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_Paragraph(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Called unconditionally after the flag is cleared, so the base class does not see this
    // paragraph as still owned once the native delete has run.
    super.delete();
  }

  public void setMainStyle(String value) {
    // A null value throws NullPointerException. getBytes() encodes as UTF-8, matching the getter.
    ATKCoreJNI.Paragraph_mainStyle_set(swigCPtr, this, value.getBytes(StandardCharsets.UTF_8));
  }

  public String getMainStyle() {
    String out=null;
    try
    {
    	// UTF-8 is supported by every Java platform, so the empty catch is not reached in
    	// practice.
    	out = new String( ATKCoreJNI.Paragraph_mainStyle_get(swigCPtr, this), "UTF-8"  );
    }
    catch(java.io.UnsupportedEncodingException ex){}
    return out;
  }

  public void setInlineRuns(SWIGTYPE_p_std__vectorT_atk__core__OpenXML__InlineRun_t value) {
    ATKCoreJNI.Paragraph_InlineRuns_set(swigCPtr, this, SWIGTYPE_p_std__vectorT_atk__core__OpenXML__InlineRun_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__vectorT_atk__core__OpenXML__InlineRun_t getInlineRuns() {
    long cPtr = ATKCoreJNI.Paragraph_InlineRuns_get(swigCPtr, this);
    // Created with ownership false, so deleting this wrapper frees nothing native; a 0 address
    // yields null.
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__vectorT_atk__core__OpenXML__InlineRun_t(cPtr, false);
  }

  public void setIdList(int value) {
    // The list id is a plain int forwarded unchanged; no range is enforced here.
    ATKCoreJNI.Paragraph_idList_set(swigCPtr, this, value);
  }

  public int getIdList() {
    return ATKCoreJNI.Paragraph_idList_get(swigCPtr, this);
  }

  public void setIsCentered(boolean value) {
    ATKCoreJNI.Paragraph_isCentered_set(swigCPtr, this, value);
  }

  public boolean getIsCentered() {
    return ATKCoreJNI.Paragraph_isCentered_get(swigCPtr, this);
  }

  public void setSectionParameter(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__SectionParameter_t value) {
    ATKCoreJNI.Paragraph_sectionParameter_set(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__SectionParameter_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__SectionParameter_t getSectionParameter() {
    long cPtr = ATKCoreJNI.Paragraph_sectionParameter_get(swigCPtr, this);
    // Same non-owning wrapping as getInlineRuns, with null for address 0.
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__SectionParameter_t(cPtr, false);
  }

  public static SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Paragraph_t convert(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockContent_t blockContent) {
    // Static: it works only on the given shared pointer and returns a new owning wrapper, with no
    // 0 check on the result.
    return new SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Paragraph_t(ATKCoreJNI.Paragraph_convert(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockContent_t.getCPtr(blockContent)), true);
  }

  public Paragraph() {
    this(ATKCoreJNI.new_Paragraph__SWIG_0(), true);
  }

  public Paragraph(SWIGTYPE_p_myscript__dom__DomNode domNode, DocumentType type) {
    // The enum reaches native code as its integer value.
    this(ATKCoreJNI.new_Paragraph__SWIG_1(SWIGTYPE_p_myscript__dom__DomNode.getCPtr(domNode), type.swigValue()), true);
  }

  public Paragraph(String mainStyleId, SWIGTYPE_p_std__vectorT_atk__core__OpenXML__InlineRun_t inlineRuns, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__SectionParameter_t section) {
    // A null mainStyleId throws NullPointerException; a null inlineRuns or section passes address
    // 0.
    this(ATKCoreJNI.new_Paragraph__SWIG_2(mainStyleId.getBytes(StandardCharsets.UTF_8), SWIGTYPE_p_std__vectorT_atk__core__OpenXML__InlineRun_t.getCPtr(inlineRuns), SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__SectionParameter_t.getCPtr(section)), true);
  }

  public void appendChild(SWIGTYPE_p_myscript__dom__DomNode childDomNode, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t container) {
    ATKCoreJNI.Paragraph_appendChild(swigCPtr, this, SWIGTYPE_p_myscript__dom__DomNode.getCPtr(childDomNode), SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t.getCPtr(container));
  }

}
