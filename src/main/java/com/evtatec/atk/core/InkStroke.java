/*
 * Wraps a native ink stroke. getPath() asks the native side for the stroke's path and returns a
 * new Path that owns it, so the caller's wrapper frees that path, while delete() frees the stroke
 * itself if it is owned.
 */
package com.evtatec.atk.core;

/**
 * Native ink stroke.
 */
public class InkStroke {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public InkStroke(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(InkStroke obj) {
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
        ATKCoreJNI.delete_InkStroke(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Path getPath() {
    return new Path(ATKCoreJNI.InkStroke_getPath(swigCPtr, this), true);
  }

}
