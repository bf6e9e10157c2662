package com.evtatec.atk.core;

/**
 * Guide lines of a layout item: a horizontal or a vertical line set.
 */
public class GuideData {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public GuideData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GuideData obj) {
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
        ATKCoreJNI.delete_GuideData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public GuideType getType() {
    return GuideType.swigToEnum(ATKCoreJNI.GuideData_type_get(swigCPtr, this));
  }

  /**
   * The line set belongs to this guide: the wrapper does not own it and is valid while the guide
   * lives.
   */
  public HorizontalLineSet getHorizontalLineSet() {
    long cPtr = ATKCoreJNI.GuideData_getHorizontalLineSet(swigCPtr, this);
    return (cPtr == 0) ? null : new HorizontalLineSet(cPtr, false);
  }

  public VerticalLineSet getVerticalLineSet() {
    long cPtr = ATKCoreJNI.GuideData_getVerticalLineSet(swigCPtr, this);
    return (cPtr == 0) ? null : new VerticalLineSet(cPtr, false);
  }

}
