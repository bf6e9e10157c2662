/*
 * Holds document metadata in a native record and exposes each field as a get/set pair that reads
 * or writes it through NeboEngineJNI. String fields cross as UTF-8 bytes in both directions, while
 * numbers and flags pass unchanged. Instances come from DocumentController, which wraps returned
 * pointers as owned, or from the no-argument constructor, and delete() or finalize() frees them.
 */
package com.evtatec.snt.core;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class DocumentInfo {
  private transient long swigCPtr;
  /**
   * Protected, so subclasses can change whether delete() frees the native record.
   */
  protected transient boolean swigCMemOwn;
  
  /**
   * Wraps an existing pointer; DocumentController always passes true, so the wrapper frees the
   * record it receives.
   */
  public DocumentInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(DocumentInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized and idempotent: ownership is cleared before delete_DocumentInfo, and the pointer
   * is zeroed either way.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_DocumentInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Like every String setter here, a null value throws NullPointerException from getBytes before
   * any native call.
   */
  public void setDocumentFile(String value) {
    NeboEngineJNI.DocumentInfo_documentFile_set(swigCPtr, this, value.getBytes(StandardCharsets.UTF_8));
  }
  
  /**
   * Every String getter decodes the native bytes as UTF-8; that charset is always available, so
   * the empty catch is not reached.
   */
  public String getDocumentFile() {
    String uriGet = null;
    try { uriGet = new String(NeboEngineJNI.DocumentInfo_documentFile_get(swigCPtr, this), "UTF-8"); } catch (UnsupportedEncodingException e) {}
    return uriGet;
  }
  
  public void setLastModificationDate(long value) {
    NeboEngineJNI.DocumentInfo_lastModificationDate_set(swigCPtr, this, value);
  }
  
  public long getLastModificationDate() {
    return NeboEngineJNI.DocumentInfo_lastModificationDate_get(swigCPtr, this);
  }
  
  public void setPosition(int value) {
    NeboEngineJNI.DocumentInfo_position_set(swigCPtr, this, value);
  }
  
  public int getPosition() {
    return NeboEngineJNI.DocumentInfo_position_get(swigCPtr, this);
  }
  
  public void setColor(int value) {
    NeboEngineJNI.DocumentInfo_color_set(swigCPtr, this, value);
  }
  
  public int getColor() {
    return NeboEngineJNI.DocumentInfo_color_get(swigCPtr, this);
  }
  
  public void setIcon(String value) {
    NeboEngineJNI.DocumentInfo_icon_set(swigCPtr, this, value.getBytes(StandardCharsets.UTF_8));
  }
  
  public String getIcon() {
    String uriGet = null;
    try { uriGet = new String(NeboEngineJNI.DocumentInfo_icon_get(swigCPtr, this), "UTF-8"); } catch (UnsupportedEncodingException e) {}
    return uriGet;
  }
  
  /**
   * Builds a new SWIGVectorPageInfo from value and hands that one to the native setter, not value
   * itself.
   */
  public void setPages(SWIGVectorPageInfo value) {
    SWIGVectorPageInfo valueCopy = new SWIGVectorPageInfo(value);
    NeboEngineJNI.DocumentInfo_pages_set(swigCPtr, this, SWIGVectorPageInfo.getCPtr(valueCopy), valueCopy);
  }
  
  /**
   * A 0 pointer gives null; otherwise the wrapper is created with ownership false, so its delete()
   * frees nothing.
   */
  public SWIGVectorPageInfo getPages() {
    long v = NeboEngineJNI.DocumentInfo_pages_get(swigCPtr, this);
    return (v == 0) ? null : new SWIGVectorPageInfo(v, false);
  }
  
  public void setLanguageLocaleIdentifier(String value) {
    NeboEngineJNI.DocumentInfo_languageLocaleIdentifier_set(swigCPtr, this, value.getBytes(StandardCharsets.UTF_8));
  }
  
  public String getLanguageLocaleIdentifier() {
    String uriGet = null;
    try { uriGet = new String(NeboEngineJNI.DocumentInfo_languageLocaleIdentifier_get(swigCPtr, this), "UTF-8"); } catch (UnsupportedEncodingException e) {}
    return uriGet;
  }
  
  public void setApplicationName(String value) {
    NeboEngineJNI.DocumentInfo_applicationName_set(swigCPtr, this, value.getBytes(StandardCharsets.UTF_8));
  }
  
  public String getApplicationName() {
    String uriGet = null;
    try { uriGet = new String(NeboEngineJNI.DocumentInfo_applicationName_get(swigCPtr, this), "UTF-8"); } catch (UnsupportedEncodingException e) {}
    return uriGet;
  }
  
  public void setApplicationVersion(String value) {
    NeboEngineJNI.DocumentInfo_applicationVersion_set(swigCPtr, this, value.getBytes(StandardCharsets.UTF_8));
  }
  
  public String getApplicationVersion() {
    String uriGet = null;
    try { uriGet = new String(NeboEngineJNI.DocumentInfo_applicationVersion_get(swigCPtr, this), "UTF-8"); } catch (UnsupportedEncodingException e) {}
    return uriGet;
  }
  
  public void setDocumentVersion(String value) {
    NeboEngineJNI.DocumentInfo_documentVersion_set(swigCPtr, this, value.getBytes(StandardCharsets.UTF_8));
  }
  
  public String getDocumentVersion() {
    String uriGet = null;
    try { uriGet = new String(NeboEngineJNI.DocumentInfo_documentVersion_get(swigCPtr, this), "UTF-8"); } catch (UnsupportedEncodingException e) {}
    return uriGet;
  }
  
  public void setOs(String value) {
    NeboEngineJNI.DocumentInfo_os_set(swigCPtr, this, value.getBytes(StandardCharsets.UTF_8));
  }
  
  public String getOs() {
    String uriGet = null;
    try { uriGet = new String(NeboEngineJNI.DocumentInfo_os_get(swigCPtr, this), "UTF-8"); } catch (UnsupportedEncodingException e) {}
    return uriGet;
  }
  
  /**
   * Plain flag passed unchanged; getIsLoaded reads it back.
   */
  public void setIsLoaded(boolean value) {
    NeboEngineJNI.DocumentInfo_isLoaded_set(swigCPtr, this, value);
  }
  
  public boolean getIsLoaded() {
    return NeboEngineJNI.DocumentInfo_isLoaded_get(swigCPtr, this);
  }
  
  public void setWelcomeVersion(String value) {
    NeboEngineJNI.DocumentInfo_welcomeVersion_set(swigCPtr, this, value.getBytes(StandardCharsets.UTF_8));
  }
  
  public String getWelcomeVersion() {
    String uriGet = null;
    try { uriGet = new String(NeboEngineJNI.DocumentInfo_welcomeVersion_get(swigCPtr, this), "UTF-8"); } catch (UnsupportedEncodingException e) {}
    return uriGet;
  }
  
  public void setValid(boolean value) {
    NeboEngineJNI.DocumentInfo_valid_set(swigCPtr, this, value);
  }
  
  public boolean getValid() {
    return NeboEngineJNI.DocumentInfo_valid_get(swigCPtr, this);
  }
  
  /**
   * Read-only check with no matching setter; the result comes straight from native code.
   */
  public boolean isSupported() {
    return NeboEngineJNI.DocumentInfo_isSupported(swigCPtr, this);
  }
  
  /**
   * Allocates an empty native record owned by this wrapper.
   */
  public DocumentInfo() {
    this(NeboEngineJNI.new_DocumentInfo(), true);
  }
  
}
