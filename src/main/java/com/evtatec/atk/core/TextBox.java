/*
 * Wraps a native text box through ATKCoreJNI as a BlockContent subtype with no fields on the Java
 * side. Paragraphs are appended, and the label is read, through native calls that use swigCPtr.
 * Owning instances free the box on delete, after which super.delete clears the base address.
 */
package com.evtatec.atk.core;

public class TextBox extends BlockContent {
  private transient long swigCPtr;

  public TextBox(long cPtr, boolean cMemoryOwn) {
    // The base class gets the upcast address, while this class keeps its own for TextBox calls.
    super(ATKCoreJNI.TextBox_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(TextBox obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees only when owned and zeroes swigCPtr first, so a later call from finalize frees nothing
   * twice.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_TextBox(swigCPtr);
      }      
      swigCPtr = 0;
    }
    super.delete();
  }

  public TextBox(SWIGTYPE_p_myscript__dom__DomNode targetNode, DocumentType type) {
    this(ATKCoreJNI.new_TextBox__SWIG_0(SWIGTYPE_p_myscript__dom__DomNode.getCPtr(targetNode), type.swigValue()), true);
  }

  public TextBox() {
    this(ATKCoreJNI.new_TextBox__SWIG_1(), true);
  }

  public void appendChild(SWIGTYPE_p_myscript__dom__DomNode nodeToAppend, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t container) {
    ATKCoreJNI.TextBox_appendChild(swigCPtr, this, SWIGTYPE_p_myscript__dom__DomNode.getCPtr(nodeToAppend), SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t.getCPtr(container));
  }

  public void appendParagraph(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Paragraph_t p) {
    ATKCoreJNI.TextBox_appendParagraph(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Paragraph_t.getCPtr(p));
  }

  public String getLabel() {
    String s = null;
    try {
      // The label arrives as UTF-8 bytes; null is returned only if decoding throws.
      s = new String(ATKCoreJNI.TextBox_getLabel(swigCPtr, this), "UTF-8");
    } catch (java.io.UnsupportedEncodingException e) { }
    return s;
  }

}
