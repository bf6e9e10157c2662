/*
 * Proxy for a native list item record that holds a type, a right limit offset, a word count before
 * that offset and a bullet string. Each getter and setter reads or writes the native record
 * directly, with the enum crossing as its integer code and the bullet as UTF-8 bytes.
 */
package com.evtatec.snt.core;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class ListItemInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public ListItemInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(ListItemInfo obj) {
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
        NeboEngineJNI.delete_ListItemInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Creates an owned native record from all four values; a null type or bulletValue throws
   * NullPointerException before reaching native code.
   */
  public ListItemInfo(ListItemType type, float rightLimitOffset, int wordCountBeforeOffset, String bulletValue) {
    this(NeboEngineJNI.new_ListItemInfo__SWIG_0(type.swigValue(), rightLimitOffset, wordCountBeforeOffset, bulletValue.getBytes(StandardCharsets.UTF_8)), true);
  }
  
  public ListItemInfo() {
    this(NeboEngineJNI.new_ListItemInfo__SWIG_1(), true);
  }
  
  /**
   * The native code is converted back through swigToEnum, which throws IllegalArgumentException if
   * the native side returns a code that no ListItemType constant carries.
   */
  public ListItemType type() {
    return ListItemType.swigToEnum(NeboEngineJNI.ListItemInfo_type(swigCPtr, this));
  }
  
  public void setType(ListItemType type) {
    NeboEngineJNI.ListItemInfo_setType(swigCPtr, this, type.swigValue());
  }
  
  public float rightLimitOffset() {
    return NeboEngineJNI.ListItemInfo_rightLimitOffset(swigCPtr, this);
  }
  
  public void setRightLimitOffset(float rightLimitOffset) {
    NeboEngineJNI.ListItemInfo_setRightLimitOffset(swigCPtr, this, rightLimitOffset);
  }
  
  public int wordCountBeforeOffset() {
    return NeboEngineJNI.ListItemInfo_wordCountBeforeOffset(swigCPtr, this);
  }
  
  public void setWordCountBeforeOffset(int wordCountBeforeOffset) {
    NeboEngineJNI.ListItemInfo_setWordCountBeforeOffset(swigCPtr, this, wordCountBeforeOffset);
  }
  
  /**
   * UTF-8 is required on every Java platform, so the decode is not expected to fail and leave the
   * result null.
   */
  public String bulletValue() {
    String result = null;
    try {
      result = new String(NeboEngineJNI.ListItemInfo_bulletValue(swigCPtr, this), "UTF-8");
    }
    catch (UnsupportedEncodingException e) {
    }
    return result;
  }
  
  public void setBulletValue(String bulletValue) {
    NeboEngineJNI.ListItemInfo_setBulletValue(swigCPtr, this, bulletValue.getBytes(StandardCharsets.UTF_8));
  }
  
}
