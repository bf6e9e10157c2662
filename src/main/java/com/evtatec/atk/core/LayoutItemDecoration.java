/*
 * Java face of a native decoration layout item: LayoutItem gets the upcast address, while this
 * class keeps the decoration address for its own calls. getPath() returns a newly owned Path, and
 * getDecorationType() converts the native integer through DecorationType.swigToEnum.
 */
package com.evtatec.atk.core;

/**
 * Decoration item of a layout.
 */
public class LayoutItemDecoration extends LayoutItem {
  private transient long swigCPtr;

  public LayoutItemDecoration(long cPtr, boolean cMemoryOwn) {
    super(ATKCoreJNI.LayoutItemDecoration_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(LayoutItemDecoration obj) {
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
        ATKCoreJNI.delete_LayoutItemDecoration(swigCPtr);
      }
      swigCPtr = 0;
    }
    // The flag cleared above means this call only zeroes LayoutItem's address, so the object is
    // not freed twice.
    super.delete();
  }

  public Path getPath() {
    return new Path(ATKCoreJNI.LayoutItemDecoration_getPath(swigCPtr, this), true);
  }

  public DecorationType getDecorationType() {
    return DecorationType.swigToEnum(ATKCoreJNI.LayoutItemDecoration_getDecorationType(swigCPtr, this));
  }

}
