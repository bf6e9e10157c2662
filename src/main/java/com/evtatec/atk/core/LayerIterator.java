/*
 * Wraps a native cursor over layers. isAtEnd() and next() step through the layers, while the other
 * methods read or change the layer at the current position, including its id, background colour,
 * items and extent. The items and extent objects are returned as owned wrappers that are freed by
 * their own delete().
 */
package com.evtatec.atk.core;

public class LayerIterator {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public LayerIterator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LayerIterator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Only an owning iterator frees its native cursor; either way swigCPtr becomes 0, so later calls
   * pass address 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_LayerIterator(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean isAtEnd() {
    return ATKCoreJNI.LayerIterator_isAtEnd(swigCPtr, this);
  }

  public void next() {
    ATKCoreJNI.LayerIterator_next(swigCPtr, this);
  }

  public String getId() {
    String ret = null;
    try {
      ret = new String(ATKCoreJNI.LayerIterator_getId(swigCPtr, this), "UTF-8");
    }
    catch(java.io.UnsupportedEncodingException e) {
      // cannot happen
    }
    return ret;
  }

  public long getBackgroundColor() {
    return ATKCoreJNI.LayerIterator_getBackgroundColor(swigCPtr, this);
  }

  public void setBackgroundColor(int backgroundColor) {
    ATKCoreJNI.LayerIterator_setBackgroundColor(swigCPtr, this, backgroundColor);
  }

  public void remove() {
    ATKCoreJNI.LayerIterator_remove(swigCPtr, this);
  }

  public int getItemCount() {
    return ATKCoreJNI.LayerIterator_getItemCount(swigCPtr, this);
  }

  /**
   * Each call returns a new owning LayoutItemIterator for the items.
   */
  public LayoutItemIterator getItems() {
    return new LayoutItemIterator(ATKCoreJNI.LayerIterator_getItems(swigCPtr, this), true);
  }

  public Extent getExtent() {
    return new Extent(ATKCoreJNI.LayerIterator_getExtent(swigCPtr, this), true);
  }

}
