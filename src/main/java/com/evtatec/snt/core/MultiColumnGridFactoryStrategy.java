/*
 * Java side of a native multi-column grid strategy that derives from IGridFactoryStrategy, where
 * the base class and this class each hold their own native handle. The five query methods pass
 * zoom, dpi and stride or width values to NeboEngineJNI and return its results unchanged. The
 * no-argument constructor creates a new native object and owns it.
 */
package com.evtatec.snt.core;

public class MultiColumnGridFactoryStrategy extends IGridFactoryStrategy {
  private transient long swigCPtr;
  /**
   * Ownership of this class's own handle, kept separate from the ownership flag in the base class.
   */
  private boolean swigCMemOwnDerived;

  public MultiColumnGridFactoryStrategy(long cPtr, boolean cMemoryOwn) {
    // The base class receives the handle converted by
    // MultiColumnGridFactoryStrategy_SWIGSmartPtrUpcast, always with ownership true. cMemoryOwn
    // governs only the derived handle.
    super(NeboEngineJNI.MultiColumnGridFactoryStrategy_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MultiColumnGridFactoryStrategy obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({"deprecation", "unused"})
  protected void finalize() {
    delete();
  }

  /**
   * Releases the derived handle first, and only when it is owned, then calls super.delete for the
   * base handle. Both steps run on every call.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        NeboEngineJNI.delete_MultiColumnGridFactoryStrategy(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public float getTopMargin(float currentzoomFactor, float dpi, float rowStride) {
    return NeboEngineJNI.MultiColumnGridFactoryStrategy_getTopMargin(swigCPtr, this, currentzoomFactor, dpi, rowStride);
  }

  public float getLeftMargin(float currentzoomFactor, float dpi, float colStride) {
    return NeboEngineJNI.MultiColumnGridFactoryStrategy_getLeftMargin(swigCPtr, this, currentzoomFactor, dpi, colStride);
  }

  public float getRightMargin(float currentzoomFactor, float dpi, float colStride) {
    return NeboEngineJNI.MultiColumnGridFactoryStrategy_getRightMargin(swigCPtr, this, currentzoomFactor, dpi, colStride);
  }

  public int getColumnCount(float currentzoomFactor, float dpi, float colStride) {
    return NeboEngineJNI.MultiColumnGridFactoryStrategy_getColumnCount(swigCPtr, this, currentzoomFactor, dpi, colStride);
  }

  public float columnGutter(float currentzoomFactor, float dpi, float columnWidth) {
    return NeboEngineJNI.MultiColumnGridFactoryStrategy_columnGutter(swigCPtr, this, currentzoomFactor, dpi, columnWidth);
  }

  public MultiColumnGridFactoryStrategy() {
    this(NeboEngineJNI.new_MultiColumnGridFactoryStrategy(), true);
  }

}
