/*
 * Identifies a page by a document file string and a page id string, both stored in a native
 * object. Strings are UTF-8 encoded on the way in and decoded on the way out. equals (after its
 * identity check), hashCode, valid and toString all defer to native code.
 */
package com.evtatec.snt.core;

import java.nio.charset.StandardCharsets;

public class PageId {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public PageId(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PageId obj) {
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
        NeboEngineJNI.delete_PageId(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * A null or non-PageId argument gives false, and the same instance gives true without a native
   * call. Every other case is compared natively through nativeEquals.
   */
  public boolean equals(Object obj) {
	  if (obj == null || !(obj instanceof PageId)) {
		  return false;
	  }
	  if (this == obj) {
		  return true;
	  }
	  return nativeEquals((PageId)obj);
  }

  public void setDocumentFile(String value) {
    // A null value throws NullPointerException during encoding, before the native field is
    // touched.
    NeboEngineJNI.PageId_documentFile_set(swigCPtr, this, value.getBytes(StandardCharsets.UTF_8));
  }

  public String getDocumentFile() {
    String ret_String = null;
    try {
      // Every Java platform supports UTF-8, so this catch is not expected to leave ret_String
      // null.
      ret_String = new String(NeboEngineJNI.PageId_documentFile_get(swigCPtr, this), "UTF-8");
    } catch (java.io.UnsupportedEncodingException e) {}
    return ret_String;
  }

  public void setPageId(String value) {
    NeboEngineJNI.PageId_pageId_set(swigCPtr, this, value.getBytes(StandardCharsets.UTF_8));
  }

  public String getPageId() {
    String ret_String = null;
    try {
      ret_String = new String(NeboEngineJNI.PageId_pageId_get(swigCPtr, this), "UTF-8");
    } catch (java.io.UnsupportedEncodingException e) {}
    return ret_String;
  }

  public PageId() {
    this(NeboEngineJNI.new_PageId__SWIG_0(), true);
  }

  public PageId(String documentFile, String pageId) {
    // Both strings are UTF-8 encoded first, so neither may be null. This wrapper owns the new
    // native object.
    this(NeboEngineJNI.new_PageId__SWIG_1(documentFile.getBytes(StandardCharsets.UTF_8), pageId.getBytes(StandardCharsets.UTF_8)), true);
  }

  public boolean valid() {
    return NeboEngineJNI.PageId_valid(swigCPtr, this);
  }

  /**
   * Comes from native code, as does the equality result that equals gets through nativeEquals.
   */
  public int hashCode() {
    return NeboEngineJNI.PageId_hashCode(swigCPtr, this);
  }

  public boolean nativeEquals(PageId obj) {
    return NeboEngineJNI.PageId_nativeEquals(swigCPtr, this, PageId.getCPtr(obj), obj);
  }

  public String toString() {
    String ret_String = null;
    try {
      ret_String = new String(NeboEngineJNI.PageId_toString(swigCPtr, this), "UTF-8");
    } catch (java.io.UnsupportedEncodingException e) {}
    return ret_String;
  }

}
