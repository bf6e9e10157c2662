/*
 * Wraps a native page reached through ATKCoreJNI: each method forwards the stored native address,
 * plus this wrapper, to a static native call. A flag set at construction decides whether delete()
 * frees that address or only forgets it. String results arrive as UTF-8 bytes and are decoded
 * here.
 */
package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;

public class Page {
  /**
   * Native page address; it is 0 once deleted, and it is then passed to native calls as is.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Page(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Page obj) {
    // A null wrapper maps to address 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so finalize() and an explicit call cannot both free the page; ownership is
   * cleared before the native delete, so that delete runs at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_Page(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Page() {
    this(ATKCoreJNI.new_Page__SWIG_0(), true);
  }

  public Page(Page other) {
    // The other wrapper is passed too, so it stays reachable during the native copy.
    this(ATKCoreJNI.new_Page__SWIG_1(Page.getCPtr(other), other), true);
  }

  public Document document() {
    long cPtr = ATKCoreJNI.Page_document(swigCPtr, this);
    // A 0 address yields null; otherwise the new Document owns the result.
    return (cPtr == 0) ? null : new Document(cPtr, true);
  }

  public String getStyleSheet() {
  String out=null;
  try
  {
	  // UTF-8 is supported on every Java platform, so the empty catch is not reached in practice.
	  out = new String( ATKCoreJNI.Page_getStyleSheet(swigCPtr, this), "UTF-8"  );
  }
  catch(java.io.UnsupportedEncodingException ex){}
   return out;
  }

  public void setStyleSheetFromFile(String pathToCSS) {
    // A null path throws NullPointerException before the native call.
    ATKCoreJNI.Page_setStyleSheetFromFile(swigCPtr, this, pathToCSS.getBytes(StandardCharsets.UTF_8));
  }

  public void setStyleSheetFromString(String css) {
    ATKCoreJNI.Page_setStyleSheetFromString(swigCPtr, this, css.getBytes(StandardCharsets.UTF_8));
  }

  public Json metadata() {
    return new Json(ATKCoreJNI.Page_metadata(swigCPtr, this), true);
  }

  public void setMetadata(Json metadata) {
    ATKCoreJNI.Page_setMetadata(swigCPtr, this, Json.getCPtr(metadata), metadata);
  }

  public boolean paste(SWIGTYPE_p_myscript__document__PageSelection selfCopy, SWIGTYPE_p_myscript__document__PagePasteOptions options) {
    return ATKCoreJNI.Page_paste(swigCPtr, this, SWIGTYPE_p_myscript__document__PageSelection.getCPtr(selfCopy), SWIGTYPE_p_myscript__document__PagePasteOptions.getCPtr(options));
  }

  public boolean preventUndo() {
    return ATKCoreJNI.Page_preventUndo(swigCPtr, this);
  }

  public boolean canUndo() {
    return ATKCoreJNI.Page_canUndo(swigCPtr, this);
  }

  public boolean undo() {
    return ATKCoreJNI.Page_undo(swigCPtr, this);
  }

  public boolean canRedo() {
    return ATKCoreJNI.Page_canRedo(swigCPtr, this);
  }

  public boolean redo() {
    return ATKCoreJNI.Page_redo(swigCPtr, this);
  }

  public Layout getLayout() {
    return new Layout(ATKCoreJNI.Page_getLayout(swigCPtr, this), true);
  }

  public Content getContent() {
    return new Content(ATKCoreJNI.Page_getContent(swigCPtr, this), true);
  }

  public boolean valid() {
    return ATKCoreJNI.Page_valid(swigCPtr, this);
  }

  public String getId() {
  String out=null;
  try {
    out = new String( ATKCoreJNI.Page_getId(swigCPtr, this), "UTF-8"  );
  }
  catch(java.io.UnsupportedEncodingException ex){}
    return out;
  }

  public int hashCode() {
    // The hash comes from native code; equality is tested by nativeEquals, not equals.
    return ATKCoreJNI.Page_hashCode(swigCPtr, this);
  }

  public boolean nativeEquals(Page other) {
    return ATKCoreJNI.Page_nativeEquals(swigCPtr, this, Page.getCPtr(other), other);
  }

  public String toString() {
    String out=null;
    try {
    out = new String( ATKCoreJNI.Page_toString(swigCPtr, this), "UTF-8"  );
    }
    catch(java.io.UnsupportedEncodingException ex){}
   return out;
  }

}
