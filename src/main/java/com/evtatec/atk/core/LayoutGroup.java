/*
 * Wraps a native layout group behind a Java object that holds its address (swigCPtr) and an
 * ownership flag. Every method forwards that address and this to a static method in ATKCoreJNI;
 * string keys go in as UTF-8 bytes and string results come back decoded from UTF-8. Groups, boxes
 * and extents returned to the caller come back as new wrappers that own their native objects. The
 * delete method is the single release path: finalize calls it, and after it has run every later
 * call passes address 0 to the native side.
 */
package com.evtatec.atk.core;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class LayoutGroup {
  /**
   * When true, delete must free the native object; it is cleared before that free so the object is
   * released once at most.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native address of the group; 0 means there is none, either because it was never set or because
   * delete has run.
   */
  private transient long swigCPtr;

  public LayoutGroup(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to 0, so callers such as removeChildGroup and setChildGroupIndex can pass
   * null without a null check of their own.
   */
  public static long getCPtr(LayoutGroup obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    // If the caller never calls delete, an owned native object is freed here when the wrapper is
    // collected; the zero check in delete makes this a no-op after an explicit delete.
    delete();
  }

  /**
   * Synchronized so that finalize and an explicit call can't both see the flag set and free twice.
   * The address is zeroed even for wrappers that don't own it, so a second call does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_LayoutGroup(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setCustomAttribute(String key, String value) {
    // The key and the value are encoded as UTF-8. A null key or value throws NullPointerException
    // before the native call.
    ATKCoreJNI.LayoutGroup_setCustomAttribute(swigCPtr, this, key.getBytes(StandardCharsets.UTF_8), value.getBytes(StandardCharsets.UTF_8));
  }

  public String getCustomAttribute(String key) {
    String ret = null;
    try {
      // Every Java platform must support the charset name "UTF-8", so the catch is not reached and
      // ret is set from the native bytes.
      ret = new String(ATKCoreJNI.LayoutGroup_getCustomAttribute(swigCPtr, this, key.getBytes(StandardCharsets.UTF_8)), "UTF-8");
    } catch (UnsupportedEncodingException e) {
    }
    
    return ret;
  }

  public void removeCustomAttribute(String key) {
    ATKCoreJNI.LayoutGroup_removeCustomAttribute(swigCPtr, this, key.getBytes(StandardCharsets.UTF_8));
  }

  public int getCustomAttributeCount() {
    return ATKCoreJNI.LayoutGroup_getCustomAttributeCount(swigCPtr, this);
  }

  public void setCustomAttributeAsFloat(String key, float value) {
    ATKCoreJNI.LayoutGroup_setCustomAttributeAsFloat(swigCPtr, this, key.getBytes(StandardCharsets.UTF_8), value);
  }

  /**
   * defaultValue is handed to the native side together with the key, and the native side decides
   * which value comes back.
   */
  public float getCustomAttributeAsFloat(String key, float defaultValue) {
    return ATKCoreJNI.LayoutGroup_getCustomAttributeAsFloat(swigCPtr, this, key.getBytes(StandardCharsets.UTF_8), defaultValue);
  }

  public void setCustomAttributeAsInt64(String key, long value) {
    ATKCoreJNI.LayoutGroup_setCustomAttributeAsInt64(swigCPtr, this, key.getBytes(StandardCharsets.UTF_8), value);
  }

  public long getCustomAttributeAsInt64(String key, long defaultValue) {
    return ATKCoreJNI.LayoutGroup_getCustomAttributeAsInt64(swigCPtr, this, key.getBytes(StandardCharsets.UTF_8), defaultValue);
  }

  public boolean isLayer() {
    return ATKCoreJNI.LayoutGroup_isLayer(swigCPtr, this);
  }

  public int getChildGroupCount() {
    return ATKCoreJNI.LayoutGroup_getChildGroupCount(swigCPtr, this);
  }

  public LayoutGroup getChildGroupAt(int index) {
    // Each call builds a new wrapper marked as owner, so two calls for the same index give two
    // wrappers, and each one frees its own native handle on delete.
    return new LayoutGroup(ATKCoreJNI.LayoutGroup_getChildGroupAt(swigCPtr, this, index), true);
  }

  public LayoutGroup getParentGroup() {
    return new LayoutGroup(ATKCoreJNI.LayoutGroup_getParentGroup(swigCPtr, this), true);
  }

  public int getIndexInParentGroup() {
    return ATKCoreJNI.LayoutGroup_getIndexInParentGroup(swigCPtr, this);
  }

  public void removeChildGroupAt(int index) {
    ATKCoreJNI.LayoutGroup_removeChildGroupAt(swigCPtr, this, index);
  }

  public void removeChildGroup(LayoutGroup child) {
    // A null child is passed as address 0 together with the null reference.
    ATKCoreJNI.LayoutGroup_removeChildGroup(swigCPtr, this, getCPtr(child), child);
  }

  public LayoutGroup appendChildGroup() {
    // The new child comes back in an owning wrapper; dropping it frees only that wrapper's native
    // handle.
    return new LayoutGroup(ATKCoreJNI.LayoutGroup_appendChildGroup(swigCPtr, this), true);
  }

  public void setChildGroupIndex(LayoutGroup child, int index) {
    ATKCoreJNI.LayoutGroup_setChildGroupIndex(swigCPtr, this, getCPtr(child), child, index);
  }

  public Rectangle getBox() {
    return new Rectangle(ATKCoreJNI.LayoutGroup_getBox(swigCPtr, this), true);
  }

  public void setBox(Rectangle box) {
    // Only the rectangle's native address is passed here, not the Rectangle object itself; a null
    // box becomes address 0.
    ATKCoreJNI.LayoutGroup_setBox(swigCPtr, this, Rectangle.getCPtr(box));
  }

  public String getId() {
    String ret = null;
    try {
      ret = new String(ATKCoreJNI.LayoutGroup_getId(swigCPtr, this), "UTF-8");
    } catch (UnsupportedEncodingException e) {
    }
    
    return ret;
  }

  public Extent getExtent() {
    return new Extent(ATKCoreJNI.LayoutGroup_getExtent(swigCPtr, this), true);
  }

  public void addToGroup(Selection selection) {
    ATKCoreJNI.LayoutGroup_addToGroup(swigCPtr, this, Selection.getCPtr(selection), selection);
  }

  public void removeFromGroup(Selection selection) {
    ATKCoreJNI.LayoutGroup_removeFromGroup(swigCPtr, this, Selection.getCPtr(selection), selection);
  }

}
