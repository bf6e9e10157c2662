/*
 * Proxy for a native grid factory strategy, where each query sends the viewport width in
 * millimetres and in dp, plus the page line gap in dp, to the native side and returns a margin,
 * column count or gutter. Although the class is abstract, it declares no abstract methods, so a
 * subclass does not have to override anything.
 */
package com.evtatec.snt.core;

public abstract class IGridFactoryStrategy {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  public IGridFactoryStrategy(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(IGridFactoryStrategy obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  protected void finalize() {
    delete();
  }
  
  /**
   * Native memory is freed only when this proxy owns it, and the flag is cleared first so that a
   * second call, or finalize after an explicit delete, never frees twice; the pointer is zeroed
   * either way.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_IGridFactoryStrategy(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public float getTopMargin(float vpWidthMM, float vpWidthDP, float pageLineGapDP) {
    return NeboEngineJNI.IGridFactoryStrategy_getTopMargin(swigCPtr, this, vpWidthMM, vpWidthDP, pageLineGapDP);
  }
  
  public float getLeftMargin(float vpWidthMM, float vpWidthDP, float pageLineGapDP) {
    return NeboEngineJNI.IGridFactoryStrategy_getLeftMargin(swigCPtr, this, vpWidthMM, vpWidthDP, pageLineGapDP);
  }
  
  public float getRightMargin(float vpWidthMM, float vpWidthDP, float pageLineGapDP) {
    return NeboEngineJNI.IGridFactoryStrategy_getRightMargin(swigCPtr, this, vpWidthMM, vpWidthDP, pageLineGapDP);
  }
  
  public int getColumnCount(float vpWidthMM, float vpWidthDP, float pageLineGapDP) {
    return NeboEngineJNI.IGridFactoryStrategy_getColumnCount(swigCPtr, this, vpWidthMM, vpWidthDP, pageLineGapDP);
  }
  
  public float columnGutter(float vpWidthMM, float vpWidthDP, float pageLineGapDP) {
    return NeboEngineJNI.IGridFactoryStrategy_columnGutter(swigCPtr, this, vpWidthMM, vpWidthDP, pageLineGapDP);
  }
  
}
