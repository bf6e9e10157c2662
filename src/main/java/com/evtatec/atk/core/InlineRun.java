/*
 * Wraps a native inline run of block content and exposes its style, text, drawing and alternate
 * content as native properties, plus helpers to add a line break, a picture or a DOM child.
 * Strings cross the boundary as UTF-8 byte arrays in both directions. Getters for pointer
 * properties return wrappers without ownership, or null when the native side gives address 0. The
 * constructors instead create owned native runs from a DOM node, a copy, a text or nothing.
 */
package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;

public class InlineRun extends BlockContent {
  private transient long swigCPtr;

  public InlineRun(long cPtr, boolean cMemoryOwn) {
    super(ATKCoreJNI.InlineRun_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(InlineRun obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_InlineRun(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void setStyle(StyleProperty value) {
    ATKCoreJNI.InlineRun_style_set(swigCPtr, this, StyleProperty.getCPtr(value), value);
  }

  /**
   * A zero address maps to null; otherwise the wrapper does not own the style, so deleting it
   * leaves the run's style in place.
   */
  public StyleProperty getStyle() {
    long cPtr = ATKCoreJNI.InlineRun_style_get(swigCPtr, this);
    return (cPtr == 0) ? null : new StyleProperty(cPtr, false);
  }

  public void setText(String value) {
    ATKCoreJNI.InlineRun_text_set(swigCPtr, this, value.getBytes(StandardCharsets.UTF_8));
  }

  /**
   * The native bytes are decoded as UTF-8 on every call, so each call returns a new String.
   */
  public String getText() {
    String ret = null;
    try {
      ret = new String(ATKCoreJNI.InlineRun_text_get(swigCPtr, this), "UTF-8");
    }
    catch(java.io.UnsupportedEncodingException e) {
      // cannot happen
    }
    return ret;
  }

  public void setDrawing(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Drawing_t value) {
    ATKCoreJNI.InlineRun_drawing_set(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Drawing_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Drawing_t getDrawing() {
    long cPtr = ATKCoreJNI.InlineRun_drawing_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Drawing_t(cPtr, false);
  }

  public void setAlternateContent(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__AlternateContent_t value) {
    ATKCoreJNI.InlineRun_alternateContent_set(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__AlternateContent_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__AlternateContent_t getAlternateContent() {
    long cPtr = ATKCoreJNI.InlineRun_alternateContent_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__AlternateContent_t(cPtr, false);
  }

  public void addBreakLine() {
    ATKCoreJNI.InlineRun_addBreakLine(swigCPtr, this);
  }

  public void addPicture(Drawing graphicFrame) {
    ATKCoreJNI.InlineRun_addPicture(swigCPtr, this, Drawing.getCPtr(graphicFrame), graphicFrame);
  }

  /**
   * fileType is passed as its native integer through swigValue(), so a null fileType throws
   * NullPointerException before the native call.
   */
  public InlineRun(SWIGTYPE_p_myscript__dom__DomNode targetNode, DocumentType fileType) {
    this(ATKCoreJNI.new_InlineRun__SWIG_0(SWIGTYPE_p_myscript__dom__DomNode.getCPtr(targetNode), fileType.swigValue()), true);
  }

  /**
   * Copy constructor: this wrapper owns the new native run, whatever the ownership of inlineRun.
   */
  public InlineRun(InlineRun inlineRun) {
    this(ATKCoreJNI.new_InlineRun__SWIG_1(InlineRun.getCPtr(inlineRun), inlineRun), true);
  }

  /**
   * A null text throws NullPointerException from getBytes before any native object is created.
   */
  public InlineRun(String text) {
    this(ATKCoreJNI.new_InlineRun__SWIG_2(text.getBytes(StandardCharsets.UTF_8)), true);
  }

  public InlineRun() {
    this(ATKCoreJNI.new_InlineRun__SWIG_3(), true);
  }

  public void appendChild(SWIGTYPE_p_myscript__dom__DomNode nodeToAppend, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t container) {
    ATKCoreJNI.InlineRun_appendChild(swigCPtr, this, SWIGTYPE_p_myscript__dom__DomNode.getCPtr(nodeToAppend), SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t.getCPtr(container));
  }

  /**
   * Static read of a native constant string, decoded from UTF-8 on each call.
   */
  public static String getBREAK_BALISE() {
    String ret = null;
    try {
      ret = new String(ATKCoreJNI.InlineRun_BREAK_BALISE_get(), "UTF-8");
    }
    catch(java.io.UnsupportedEncodingException e) {
      // cannot happen
    }
    return ret;
  }

}
