/*
 * Abstract base for native layout items, keeping the base-class native address and the ownership
 * flag that subclasses share. getId and getExtent forward that address to ATKCoreJNI. delete frees
 * the native item once if it is owned and then zeroes the address.
 */
package com.evtatec.atk.core;

import java.io.UnsupportedEncodingException;

public abstract class LayoutItem {
  /**
   * Protected because each subclass's delete reads and clears this same flag before it calls
   * super.delete.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public LayoutItem(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LayoutItem obj) {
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
        ATKCoreJNI.delete_LayoutItem(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String getId() {
    String ret = null;
    try {
      // Only the base-class address is passed here, which is the upcast value each subclass hands
      // to the constructor.
      ret = new String(ATKCoreJNI.LayoutItem_getId(swigCPtr, this), "UTF-8");
    } catch (UnsupportedEncodingException e) {
    }
    
    return ret;
  }

  public Extent getExtent() {
    return new Extent(ATKCoreJNI.LayoutItem_getExtent(swigCPtr, this), true);
  }

}
