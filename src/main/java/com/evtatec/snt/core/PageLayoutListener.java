/*
 * Wraps a native page-layout listener behind a raw pointer and forwards every call to static
 * native functions, passing the pointer and this wrapper. The ownership flag decides whether
 * delete() frees the native object, and finalize() calls delete() so an owned object is released
 * when collected if not freed earlier. After delete() the pointer is zero, and any later call
 * passes zero to the native side.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.Layout;

public class PageLayoutListener {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public PageLayoutListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PageLayoutListener obj) {
    // Null maps to pointer 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is dropped before the native delete, and the pointer is zeroed after it, so a
        // second delete() does nothing.
        swigCMemOwn = false;
        NeboEngineJNI.delete_PageLayoutListener(swigCPtr);
      }
      // A non-owning wrapper also zeroes its pointer but leaves the native object alone.
      swigCPtr = 0;
    }
  }

  public PageLayoutListener() {
    // Creates a new native listener and takes ownership of it.
    this(NeboEngineJNI.new_PageLayoutListener(), true);
  }

  public boolean canUndo() {
    return NeboEngineJNI.PageLayoutListener_canUndo(swigCPtr, this);
  }

  public boolean canRedo() {
    return NeboEngineJNI.PageLayoutListener_canRedo(swigCPtr, this);
  }

  public void setSearchController(TreeSearchController searchController) {
    NeboEngineJNI.PageLayoutListener_setSearchController(swigCPtr, this, TreeSearchController.getCPtr(searchController), searchController);
  }

  public void modified(Layout layout, Extent area, int layerIdx) {
    NeboEngineJNI.PageLayoutListener_modified__SWIG_0(swigCPtr, this, Layout.getCPtr(layout), layout, Extent.getCPtr(area), area, layerIdx);
  }

  public void modified(Layout layout, Extent area) {
    NeboEngineJNI.PageLayoutListener_modified__SWIG_1(swigCPtr, this, Layout.getCPtr(layout), layout, Extent.getCPtr(area), area);
  }

  public void setMAreaModified(Extent value) {
    NeboEngineJNI.PageLayoutListener_mAreaModified_set(swigCPtr, this, Extent.getCPtr(value), value);
  }

  public Extent getMAreaModified() {
    long cPtr = NeboEngineJNI.PageLayoutListener_mAreaModified_get(swigCPtr, this);
    // Zero yields null; otherwise the Extent is built with false as its ownership flag.
    return (cPtr == 0) ? null : new Extent(cPtr, false);
  }

}
