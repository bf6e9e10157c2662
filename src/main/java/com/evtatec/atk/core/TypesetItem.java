package com.evtatec.atk.core;

/**
 * An item in the typeset layer. 
 */
public class TypesetItem {
  /**
   * This holds the native item address. The wrapper frees the item only when swigCMemOwn is true.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public TypesetItem(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(TypesetItem obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /** @exclude */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_TypesetItem(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Returns the type of this typeset item. 
   */
  public int getType() {
    // The type is a raw int and is not mapped to an enum.
    return ATKCoreJNI.TypesetItem_getType(swigCPtr, this);
  }
  
  public void setGlyphGeometry(Parallelogram parallelogram, GlyphLines lines) {
    ATKCoreJNI.TypesetItem_setGlyphGeometry(swigCPtr, this, Parallelogram.getCPtr(parallelogram), parallelogram, GlyphLines.getCPtr(lines), lines);
  }
  
  public void setPrimitiveData(Object primitive, long sizeOfStruct) {
    // The object and sizeOfStruct are passed unchanged to native code, the same way getData()
    // passes them.
    ATKCoreJNI.TypesetItem_setPrimitiveData(swigCPtr, this, primitive, sizeOfStruct);
  }
  
  /**
   * Returns the enclosing extent of this item. 
   */
  public Extent getExtent() {
    return new Extent(ATKCoreJNI.TypesetItem_getExtent(swigCPtr, this), true);
  }
  
  /**
   * Returns the number of strokes in a typeset item. 
   */
  public int getStrokeCount() {
    return ATKCoreJNI.TypesetItem_getStrokeCount(swigCPtr, this);
  }
  
  /**
   * Returns the stroke of a typeset item at the given index. 
   */
  public InkStroke getStrokeAt(int index) {
    // The index bound comes from getStrokeCount(). Each call returns a new owned InkStroke.
    return new InkStroke(ATKCoreJNI.TypesetItem_getStrokeAt(swigCPtr, this, index), true);
  }
  
  /**
   * Fills in a structure of the given <i loc="">sizeOfStruct</i> bytes with the item's data. 
   */
  public void getData(Object data, long sizeOfStruct) {
    ATKCoreJNI.TypesetItem_getData(swigCPtr, this, data, sizeOfStruct);
  }
  
  /**
   * Returns the first {@link InkDecorationType InkDecorationType}. 
   */
  public InkDecorationType getFirstDecoration() {
    // swigToEnum throws IllegalArgumentException if the native value has no matching constant.
    return InkDecorationType.swigToEnum(ATKCoreJNI.TypesetItem_getFirstDecoration(swigCPtr, this));
  }
  
  /**
   * Returns the last {@link InkDecorationType InkDecorationType}. 
   */
  public InkDecorationType getLastDecoration() {
    return InkDecorationType.swigToEnum(ATKCoreJNI.TypesetItem_getLastDecoration(swigCPtr, this));
  }
  
  /**
   * Returns the string label of this item. 
   */
  public String getLabel() {
    String s = null;
    try {
      s = new String(ATKCoreJNI.TypesetItem_getLabel(swigCPtr, this), "UTF-8");
    } catch (java.io.UnsupportedEncodingException e) {}
    return s;
  }
  
  /**
   * Returns the parallelogram of this item. 
   */
  public Parallelogram getParallelogram() {
    return new Parallelogram(ATKCoreJNI.TypesetItem_getParallelogram(swigCPtr, this), true);
  }
  
  /**
   * Returns whether the object has lined data. 
   */
  public boolean hasLines() {
    return ATKCoreJNI.TypesetItem_hasLines(swigCPtr, this);
  }
  
  /**
   * Returns the lines of a line glyph. 
   */
  public GlyphLines getLines() {
    // Unlike Tool.renderer(), the result is not mapped from 0 to null. hasLines() reports whether
    // line data exists.
    return new GlyphLines(ATKCoreJNI.TypesetItem_getLines(swigCPtr, this), true);
  }
  
  /**
   * Returns the number of typeset item alternates for the current item. 
   */
  public int getAlternateCount() {
    return ATKCoreJNI.TypesetItem_getAlternateCount(swigCPtr, this);
  }
  
  /** @exclude */
  public TypesetItem(TypesetItem other) {
    // This makes a new native copy owned by the new wrapper. A null other is passed as 0.
    this(ATKCoreJNI.new_TypesetItem(TypesetItem.getCPtr(other), other), true);
  }
  
}
