/*
 * Wraps a native glyph-slices record. getLeft() reads the left slice from native memory on every
 * call rather than caching it, and delete() frees the record at most once, only if this wrapper
 * owns it.
 */
package com.evtatec.atk.core;

/**
 * Left, right, top and bottom slices of a glyph.
 */
public class GlyphSlices {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public GlyphSlices(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GlyphSlices obj) {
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
        ATKCoreJNI.delete_GlyphSlices(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public float getLeft() {
    return ATKCoreJNI.GlyphSlices_left_get(swigCPtr, this);
  }

}
