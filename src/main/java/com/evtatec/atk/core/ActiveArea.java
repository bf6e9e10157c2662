/*
 * Wraps one native active-area object through a pointer and an ownership flag, forwarding every
 * accessor to ATKCoreJNI. Strings cross the boundary as UTF-8 byte arrays in both directions.
 * getExtent and the copy constructor hand back objects this side owns. The lifetime ends through
 * delete, called directly or by the finalizer, after which the pointer is 0.
 */
package com.evtatec.atk.core;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class ActiveArea {
  private transient long swigCPtr;
  /**
   * When true, delete frees the native object; wrappers built with false only refer to memory
   * freed elsewhere.
   */
  protected transient boolean swigCMemOwn;

  public ActiveArea(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ActiveArea obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Clearing the flag before the native free and zeroing the pointer afterwards make repeat calls
   * do nothing, including the finalizer after an explicit delete; synchronized keeps two threads
   * from freeing one pointer twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_ActiveArea(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String getId() {
    String ret = null;
    try {
      // UTF-8 is a charset every Java platform must support, so the catch is not reached and the
      // decoded id is returned.
      ret = new String(ATKCoreJNI.ActiveArea_getId(swigCPtr, this), "UTF-8");
    } catch (UnsupportedEncodingException e1) {
    }
    return ret;
  }

  public int getIndex() {
    return ATKCoreJNI.ActiveArea_getIndex(swigCPtr, this);
  }

  public void setIndex(int index) {
    ATKCoreJNI.ActiveArea_setIndex(swigCPtr, this, index);
  }

  public void setExtent(Extent extent) {
    ATKCoreJNI.ActiveArea_setExtent(swigCPtr, this, Extent.getCPtr(extent));
  }

  public Extent getExtent() {
    // The result is built with ownership true, so its own delete or finalizer frees that native
    // extent.
    return new Extent(ATKCoreJNI.ActiveArea_getExtent(swigCPtr, this), true);
  }

  public int getFieldCount(ContentFieldType type) {
    return ATKCoreJNI.ActiveArea_getFieldCount(swigCPtr, this, type.swigValue());
  }

  public String getFieldNameAt(ContentFieldType type, int index) {
    return ATKCoreJNI.ActiveArea_getFieldNameAt(swigCPtr, this, type.swigValue(), index);
  }

  public void setCustomAttribute(String key, String value) {
    // Key and value are both converted to UTF-8 before the call, so a null key or value throws
    // NullPointerException and nothing reaches native code.
    ATKCoreJNI.ActiveArea_setCustomAttribute(swigCPtr, this, key.getBytes(StandardCharsets.UTF_8), value.getBytes(StandardCharsets.UTF_8));
  }

  public String getCustomAttribute(String key) {
    String ret = null;
    try {
      ret = new String(ATKCoreJNI.ActiveArea_getCustomAttribute(swigCPtr, this, key.getBytes(StandardCharsets.UTF_8)), "UTF-8");
    } catch (UnsupportedEncodingException e) {
    }
    return ret;
  }

  public void removeCustomAttribute(String key) {
    ATKCoreJNI.ActiveArea_removeCustomAttribute(swigCPtr, this, key.getBytes(StandardCharsets.UTF_8));
  }

  public int getCustomAttributeCount() {
    return ATKCoreJNI.ActiveArea_getCustomAttributeCount(swigCPtr, this);
  }

  public void setCustomAttributeAsFloat(String key, float value) {
    ATKCoreJNI.ActiveArea_setCustomAttributeAsFloat(swigCPtr, this, key.getBytes(StandardCharsets.UTF_8), value);
  }

  public float getCustomAttributeAsFloat(String key, float defaultValue) {
    return ATKCoreJNI.ActiveArea_getCustomAttributeAsFloat(swigCPtr, this, key.getBytes(StandardCharsets.UTF_8), defaultValue);
  }

  public void setCustomAttributeAsInt64(String key, long value) {
    ATKCoreJNI.ActiveArea_setCustomAttributeAsInt64(swigCPtr, this, key.getBytes(StandardCharsets.UTF_8), value);
  }

  public long getCustomAttributeAsInt64(String key, long defaultValue) {
    return ATKCoreJNI.ActiveArea_getCustomAttributeAsInt64(swigCPtr, this, key.getBytes(StandardCharsets.UTF_8), defaultValue);
  }

  /**
   * Copy constructor: native code builds a new object from ref's pointer and this wrapper owns it;
   * a null ref is passed as pointer 0.
   */
  public ActiveArea(ActiveArea ref) {
    this(ATKCoreJNI.new_ActiveArea(ActiveArea.getCPtr(ref), ref), true);
  }

}
