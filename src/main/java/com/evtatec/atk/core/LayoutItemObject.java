/*
 * Wraps a native object item and keeps its own address beside the upcast one in LayoutItem. It
 * adds a string-keyed attribute store that can hold text, float and 64-bit integer values, plus
 * URL, data and transform getters. Every call forwards this class's address to ATKCoreJNI, with
 * keys as UTF-8 bytes. delete frees the item once and then lets the base zero its own address.
 */
package com.evtatec.atk.core;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class LayoutItemObject extends LayoutItem {
  private transient long swigCPtr;

  public LayoutItemObject(long cPtr, boolean cMemoryOwn) {
    // The base receives the LayoutItemObject_SWIGUpcast address, and this class keeps the raw cPtr
    // for the object-specific calls.
    super(ATKCoreJNI.LayoutItemObject_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(LayoutItemObject obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_LayoutItemObject(swigCPtr);
      }
      swigCPtr = 0;
    }
    // The flag was cleared above, so the base delete only resets its address.
    super.delete();
  }

  public void setCustomAttribute(String key, String value) {
    // Key and value are encoded as UTF-8, and a null one throws
    // NullPointerException before any native call.
    ATKCoreJNI.LayoutItemObject_setCustomAttribute(swigCPtr, this, key.getBytes(StandardCharsets.UTF_8), value.getBytes(StandardCharsets.UTF_8));
  }

  public String getCustomAttribute(String key) {
    String ret = null;
    try {
      // The result is decoded as UTF-8, the key's encoding too.
      ret = new String(ATKCoreJNI.LayoutItemObject_getCustomAttribute(swigCPtr, this, key.getBytes(StandardCharsets.UTF_8)), "UTF-8");
    } catch (UnsupportedEncodingException e) {
    }
    
    return ret;
  }

  public void removeCustomAttribute(String key) {
    // A null key throws NullPointerException during encoding, before the native call.
    ATKCoreJNI.LayoutItemObject_removeCustomAttribute(swigCPtr, this, key.getBytes(StandardCharsets.UTF_8));
  }

  public int getCustomAttributeCount() {
    return ATKCoreJNI.LayoutItemObject_getCustomAttributeCount(swigCPtr, this);
  }

  public void setCustomAttributeAsFloat(String key, float value) {
    // The float is passed unchanged; only the key is converted to UTF-8 bytes.
    ATKCoreJNI.LayoutItemObject_setCustomAttributeAsFloat(swigCPtr, this, key.getBytes(StandardCharsets.UTF_8), value);
  }

  public float getCustomAttributeAsFloat(String key, float defaultValue) {
    // The caller's default goes to the native side, which chooses what to return.
    return ATKCoreJNI.LayoutItemObject_getCustomAttributeAsFloat(swigCPtr, this, key.getBytes(StandardCharsets.UTF_8), defaultValue);
  }

  public void setCustomAttributeAsInt64(String key, long value) {
    ATKCoreJNI.LayoutItemObject_setCustomAttributeAsInt64(swigCPtr, this, key.getBytes(StandardCharsets.UTF_8), value);
  }

  public long getCustomAttributeAsInt64(String key, long defaultValue) {
    // A Java long carries the full 64-bit value, so nothing is narrowed on the way to or from the
    // native side.
    return ATKCoreJNI.LayoutItemObject_getCustomAttributeAsInt64(swigCPtr, this, key.getBytes(StandardCharsets.UTF_8), defaultValue);
  }

  public String getUrl() {
    String ret = null;
    try {
      // The charset name "UTF-8" is always supported, so ret is set from the native bytes rather
      // than left null.
      ret = new String(ATKCoreJNI.LayoutItemObject_getUrl(swigCPtr, this), "UTF-8");
    } catch (UnsupportedEncodingException e) {
    }
    
    return ret;
  }

  public LayoutObjectData getData() {
    return new LayoutObjectData(ATKCoreJNI.LayoutItemObject_getData(swigCPtr, this), true);
  }

  public Transform getTransform() {
    // Each call returns a new Transform wrapper that owns its native copy and is freed on its own
    // delete.
    return new Transform(ATKCoreJNI.LayoutItemObject_getTransform(swigCPtr, this), true);
  }

}
