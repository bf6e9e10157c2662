/*
 * Proxy for a native locale record with name, language and country text fields. Setters send the
 * Java string as UTF-8 bytes and getters decode the native bytes back, so values are stored on the
 * native side rather than in Java fields.
 */
package com.evtatec.snt.core;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class LocaleInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public LocaleInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(LocaleInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_LocaleInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * A null value throws NullPointerException from getBytes before any native call, and the same
   * holds for setLanguage and setCountry.
   */
  public void setName(String value) {
    NeboEngineJNI.LocaleInfo_name_set(swigCPtr, this, value.getBytes(StandardCharsets.UTF_8));
  }
  
  /**
   * Decoding uses UTF-8, a charset every Java platform must support, so the empty catch is not
   * expected to leave the result null.
   */
  public String getName() {
    String result = null;
    try {
      result = new String(NeboEngineJNI.LocaleInfo_name_get(swigCPtr, this), "UTF-8");
    }
    catch (UnsupportedEncodingException e) {
    }
    return result;
  }
  
  public void setLanguage(String value) {
    NeboEngineJNI.LocaleInfo_language_set(swigCPtr, this, value.getBytes(StandardCharsets.UTF_8));
  }
  
  public String getLanguage() {
    String result = null;
    try {
      result = new String(NeboEngineJNI.LocaleInfo_language_get(swigCPtr, this), "UTF-8");
    }
    catch (UnsupportedEncodingException e) {
    }
    return result;
  }
  
  public void setCountry(String value) {
    NeboEngineJNI.LocaleInfo_country_set(swigCPtr, this, value.getBytes(StandardCharsets.UTF_8));
  }
  
  public String getCountry() {
    String result = null;
    try {
      result = new String(NeboEngineJNI.LocaleInfo_country_get(swigCPtr, this), "UTF-8");
    }
    catch (UnsupportedEncodingException e) {
    }
    return result;
  }
  
  /**
   * Creates a native record owned by this proxy, which delete or finalize releases once.
   */
  public LocaleInfo() {
    this(NeboEngineJNI.new_LocaleInfo(), true);
  }
  
}
