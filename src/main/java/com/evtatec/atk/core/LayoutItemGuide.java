/*
 * Wraps a native guide item and keeps its own address beside the upcast one held by LayoutItem.
 * The getters forward this address to ATKCoreJNI, decoding string results from UTF-8 and wrapping
 * object results as owning wrappers. delete frees the guide and clears the shared flag before the
 * base delete, so the base only zeroes its own address.
 */
package com.evtatec.atk.core;

import java.io.UnsupportedEncodingException;

public class LayoutItemGuide extends LayoutItem {
  private transient long swigCPtr;

  public LayoutItemGuide(long cPtr, boolean cMemoryOwn) {
    // The base class stores the address converted by LayoutItemGuide_SWIGUpcast; this class keeps
    // the raw cPtr for its own native calls.
    super(ATKCoreJNI.LayoutItemGuide_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(LayoutItemGuide obj) {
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
        ATKCoreJNI.delete_LayoutItemGuide(swigCPtr);
      }
      swigCPtr = 0;
    }
    // The flag was already cleared above, so this step only resets the base address.
    super.delete();
  }

  public InkStyle getStyle() {
    return new InkStyle(ATKCoreJNI.LayoutItemGuide_getStyle(swigCPtr, this), true);
  }

  public String getClasses() {
    String ret = null;
    try {
      ret = new String(ATKCoreJNI.LayoutItemGuide_getClasses(swigCPtr, this), "UTF-8");
    } catch (UnsupportedEncodingException e) {
    }
    
    return ret;
  }

  public String getOverrideStyle() {
    String ret = null;
    try {
      ret = new String(ATKCoreJNI.LayoutItemGuide_getOverrideStyle(swigCPtr, this), "UTF-8");
    } catch (UnsupportedEncodingException e) {
    }
    
    return ret;
  }

  public String getContentGuideId() {
    String ret = null;
    try {
      ret = new String(ATKCoreJNI.LayoutItemGuide_getContentGuideId(swigCPtr, this), "UTF-8");
    } catch (UnsupportedEncodingException e) {
    }
    
    return ret;
  }

  public GuideData getData() {
    // Each call returns a new owning GuideData wrapper that is freed on its own delete or
    // finalize.
    return new GuideData(ATKCoreJNI.LayoutItemGuide_getData(swigCPtr, this), true);
  }

}
