/*
 * Wraps a native table row through ATKCoreJNI. The row holds a main style name, sent and received
 * as UTF-8 bytes, and a list of TableContent cells. Ownership is tracked here in swigCMemOwn, and
 * delete frees the row only when it is owned, then zeroes swigCPtr.
 */
package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;

public class TableLine {
  transient protected boolean swigCMemOwn;

  private transient long swigCPtr;

  public TableLine(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TableLine obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_TableLine(swigCPtr);
      }      
      swigCPtr = 0;
    }
  }

  public void setMainStyle(String value) {
    // A null style throws NullPointerException before the native call.
    ATKCoreJNI.TableLine_mainStyle_set(swigCPtr, this, value.getBytes(StandardCharsets.UTF_8));
  }

  public String getMainStyle() {
    String s = null;
    try {
      // Decodes the native UTF-8 bytes; null comes back only if the encoding were unsupported,
      // which UTF-8 never is.
      s = new String(ATKCoreJNI.TableLine_mainStyle_get(swigCPtr, this), "UTF-8");
    } catch (java.io.UnsupportedEncodingException e) { }
    return s;
  }

  public void setLine(SWIGTYPE_p_std__vectorT_atk__core__OpenXML__TableContent_t value) {
    ATKCoreJNI.TableLine_line_set(swigCPtr, this, SWIGTYPE_p_std__vectorT_atk__core__OpenXML__TableContent_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__vectorT_atk__core__OpenXML__TableContent_t getLine() {
    long cPtr = ATKCoreJNI.TableLine_line_get(swigCPtr, this);
    // The cells vector comes back wrapped with ownership false; an address of 0 becomes null.
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__vectorT_atk__core__OpenXML__TableContent_t(cPtr, false);
  }

  public TableLine(SWIGTYPE_p_myscript__dom__DomNode targetNode, DocumentType type) {
    this(ATKCoreJNI.new_TableLine__SWIG_0(SWIGTYPE_p_myscript__dom__DomNode.getCPtr(targetNode), type.swigValue()), true);
  }

  public TableLine(String mainStyle) {
    // Owning constructor; mainStyle must be non-null because it is converted to UTF-8 bytes first.
    this(ATKCoreJNI.new_TableLine__SWIG_1(mainStyle.getBytes(StandardCharsets.UTF_8)), true);
  }

  public void appendChild(SWIGTYPE_p_myscript__dom__DomNode nodeToAppend, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t container) {
    ATKCoreJNI.TableLine_appendChild(swigCPtr, this, SWIGTYPE_p_myscript__dom__DomNode.getCPtr(nodeToAppend), SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t.getCPtr(container));
  }

}
