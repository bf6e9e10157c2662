/*
 * Wraps a native glyph-lines record and exposes its baseline as a float, read through ATKCoreJNI
 * on each call; delete() or finalization frees the record once, and only when this wrapper owns
 * it.
 */
package com.evtatec.atk.core;

/**
 * Baseline and x-height of a glyph.
 */
public class GlyphLines {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public GlyphLines(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GlyphLines obj) {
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
        ATKCoreJNI.delete_GlyphLines(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public float getBaseline() {
    return ATKCoreJNI.GlyphLines_baseline_get(swigCPtr, this);
  }

}
