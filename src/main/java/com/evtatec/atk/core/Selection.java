package com.evtatec.atk.core;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.nio.charset.StandardCharsets;

/**
 * Iteration is backed by a native LayoutIterator rather than a Java collection. Only the native
 * side knows the contents.
 */
public class Selection implements Iterable<LayoutItem>{
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public Selection(long cPtr, boolean cMemoryOwn) {
	swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Selection obj) {
	return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
	delete();
  }

  /**
   * The native selection is freed only when owned. The flag is cleared first and the pointer
   * zeroed, so later calls and finalize do nothing.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_Selection(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /// Initialize selection with the same extent as page 
  public Selection(Page parent) {
    this(ATKCoreJNI.new_Selection__SWIG_0(Page.getCPtr(parent), parent), true);
  }

  /// Initialize selection with the same extent as layout 
  public Selection(Layout parent) {
    this(ATKCoreJNI.new_Selection__SWIG_1(Layout.getCPtr(parent), parent), true);
  }

  /// Initialize selection with the same extent as content 
  public Selection(Content parent) {
    this(ATKCoreJNI.new_Selection__SWIG_2(Content.getCPtr(parent), parent), true);
  }

  /// Deep copy. 
  public Selection(Selection other) {
    // The result owns its native copy. A null other passes pointer 0 through getCPtr.
    this(ATKCoreJNI.new_Selection__SWIG_3(getCPtr(other), other), true);
  }

  public Selection clone() {
    // This overrides Object.clone with a covariant return and never calls super.clone. The result
    // owns a fresh native object.
    return new Selection(ATKCoreJNI.Selection_clone(swigCPtr, this), true);
  }

  /// Get layout object. 
  public Layout getLayout() {
    // The returned Layout is marked owning, so deleting it frees its native handle.
    return new Layout(ATKCoreJNI.Selection_getLayout(swigCPtr, this), true);
  }

	public Selection selectNone() {
		// All select, combine and adjust results are non-owning. Their delete only zeroes the Java
		// pointer and frees nothing natively.
		return new Selection(ATKCoreJNI.Selection_selectNone(swigCPtr, this), false);
	}

	public Selection selectAll() {
	  return new Selection(ATKCoreJNI.Selection_selectAll(swigCPtr, this), false);
	}
  /** 
  * Selects all content within layer with given name. 
  * 
  * 
  * @param name name of layer which will be selected 
  * @param modifier selection modification mode 
  * 
  * @see setMode(GeometricMode) 
  */
  public Selection selectLayer(String name, Mode modifier) {
	    // The name crosses as UTF-8 bytes. A null name or null modifier throws
	    // NullPointerException before the native call.
	    return new Selection(ATKCoreJNI.Selection_selectLayer__SWIG_0(swigCPtr, this, name.getBytes(StandardCharsets.UTF_8), modifier.swigValue()), false);
  }

  public Selection selectLayer(String name) {
    return new Selection(ATKCoreJNI.Selection_selectLayer__SWIG_1(swigCPtr, this, name.getBytes(StandardCharsets.UTF_8)), false);
  }
	
  /** 
  * Selects layoutGroup from given location. 
  * 
  * 
  * @param group layoutGroup which will be selected 
  * @param modifier selection modification mode 
  * 
  * @see setMode(GeometricMode) 
  */
  public Selection selectLayoutGroup(LayoutGroup group, Mode modifier) {
      return new Selection(ATKCoreJNI.Selection_selectLayoutGroup__SWIG_0(swigCPtr, this, LayoutGroup.getCPtr(group), group, modifier.swigValue()), false);
  }

  public Selection selectLayoutGroup(LayoutGroup group) {    
    return new Selection(ATKCoreJNI.Selection_selectLayoutGroup__SWIG_1(swigCPtr, this, LayoutGroup.getCPtr(group), group), false);
  }

  /** 
  * Selects all content with given tag id. 
  * 
  * 
  * @param tagId id of tag which will be selected 
  * @param modifier selection modification mode 
  * 
  * @see setMode(GeometricMode) 
  */
  public Selection selectTag(long tagId, Mode modifier) {
      return new Selection(ATKCoreJNI.Selection_selectTag__SWIG_0(swigCPtr, this, tagId, modifier.swigValue()), false);
  }

  public Selection selectTag(long tagId) {
    return new Selection(ATKCoreJNI.Selection_selectTag__SWIG_1(swigCPtr, this, tagId), false);
  }

  /// select single layout item 
  public Selection selectLayoutItem(LayoutItem layoutItem, Mode modifier) {
      return new Selection(ATKCoreJNI.Selection_selectLayoutItem__SWIG_0(swigCPtr, this, LayoutItem.getCPtr(layoutItem), layoutItem, modifier.swigValue()), false);
  }

  public Selection selectLayoutItem(LayoutItem layoutItem) {
    return new Selection(ATKCoreJNI.Selection_selectLayoutItem__SWIG_1(swigCPtr, this, LayoutItem.getCPtr(layoutItem), layoutItem), false);
  }

  /** 
  * Selects all content within given polygon. 
  * 
  * 
  * @param polygon polygon's vertices  
  * @param size size of vertex array 
  * @param modifier selection modification mode 
  */
  public Selection selectPolygon(Point polygon, int size, Mode modifier) {
      // Only one Point wrapper is passed. size is forwarded as the vertex count described above.
      return new Selection(ATKCoreJNI.Selection_selectPolygon__SWIG_0(swigCPtr, this, Point.getCPtr(polygon), polygon, size, modifier.swigValue()), false);
  }

  public Selection selectPolygon(Point polygon, int size) {
    return new Selection(ATKCoreJNI.Selection_selectPolygon__SWIG_1(swigCPtr, this, Point.getCPtr(polygon), polygon, size), false);
  }

  /** 
  * Selects all content within given rectangle. 
  * 
  * 
  * @param rectangle valid rectangle 
  * @param modifier selection modification mode 
  */
  public Selection selectRectangle(Rectangle rectangle, Mode modifier) {
      return new Selection(ATKCoreJNI.Selection_selectRectangle__SWIG_0(swigCPtr, this, Rectangle.getCPtr(rectangle), rectangle, modifier.swigValue()), false);
  }

  public Selection selectRectangle(Rectangle rectangle) {
    return new Selection(ATKCoreJNI.Selection_selectRectangle__SWIG_1(swigCPtr, this, Rectangle.getCPtr(rectangle), rectangle), false);
  }

  public Selection selectInkItemByType(VO_INK_T type, Mode modifier) {
      return new Selection(ATKCoreJNI.Selection_selectInkItemByType__SWIG_0(swigCPtr, this, type.swigValue(), modifier.swigValue()), false);
  }

  public Selection selectInkItemByType(VO_INK_T type) {  
    return new Selection(ATKCoreJNI.Selection_selectInkItemByType__SWIG_1(swigCPtr, this, type.swigValue()), false);
  }

  /// adjust strokes bounding boxes to selection, down to the specified ratio 
  public Selection adjustToStrokeBoundaries(float ratio) {
    // ratio is forwarded unchanged, and no range is checked on the Java side.
    return new Selection(ATKCoreJNI.Selection_adjustToStrokeBoundaries(swigCPtr, this, ratio), false);
  }

  /// combine two selections with the same layout, or precise duplicate of one of selection. 
  public Selection combine(Selection other, Mode modifier) {
    return new Selection(ATKCoreJNI.Selection_combine__SWIG_0(swigCPtr, this, getCPtr(other), other, modifier.swigValue()), false);
  }

  public Selection combine(Selection other) {
    return new Selection(ATKCoreJNI.Selection_combine__SWIG_1(swigCPtr, this, getCPtr(other), other), false);
  }

  /**
   * The result owns its native vector. Read it through get, size or iterator, since the ArrayList
   * storage stays empty.
   */
  public List<Long> tags(String layerName) {
    return new SWIGVectorTagId(ATKCoreJNI.Selection_tags(swigCPtr, this, layerName.getBytes(StandardCharsets.UTF_8)), true);
  }

  /// Provide the extent of selection, (top, left) (bottom, right) 
  /// \param policy          the nature of the extent (see ExtentPolicy for details) 
  /// \return                the rectangle extent of the selection. 
  public Extent getExtent(ExtentPolicy policy) {
      return new Extent(ATKCoreJNI.Selection_getExtent__SWIG_0(swigCPtr, this, policy.swigValue()), true);
  }

  /// Provide the extent of selection, (top, left) (bottom, right) 
  /// \return                the rectangle extent of the selection. 
  public Extent getExtent() {
    return new Extent(ATKCoreJNI.Selection_getExtent__SWIG_1(swigCPtr, this), true);
  }

  /// Checks if the selection contains any item at all. 
  /// \return true if the selection contains no items, false otherwise. 
  public boolean isEmpty() {
    // Emptiness is answered natively and does not depend on iterator().
    return ATKCoreJNI.Selection_isEmpty(swigCPtr, this);
  }

  /// Test if the selection contains at least one LayoutItem with a Glyph 
  public boolean hasGlyph() {
    return ATKCoreJNI.Selection_hasGlyph(swigCPtr, this);
  }

  /// Test if the selection contains at least one LayoutItem with a ink item 
  public boolean hasStroke() {
    return ATKCoreJNI.Selection_hasStroke(swigCPtr, this);
  }

  public int getInkItemsCount() {
    return ATKCoreJNI.Selection_getInkItemsCount(swigCPtr, this);
  }

  /**
   * The covariant return type is required to be an Iterator<LayoutItem> because the class
   * implements Iterable<LayoutItem>. Each call returns a new owning iterator.
   */
  public LayoutIterator iterator() {
    return new LayoutIterator(ATKCoreJNI.Selection_iterator(swigCPtr, this), true);
  }

  public void setMode(GeometricMode mode) {
    // The select method docs point here for the geometric behaviour. A null mode throws
    // NullPointerException.
    ATKCoreJNI.Selection_setMode(swigCPtr, this, mode.swigValue());
  }

  public boolean intersects(Selection selection) {
    return ATKCoreJNI.Selection_intersects(swigCPtr, this, getCPtr(selection), selection);
  }

  public String toString() {
      String str = null;
      
      try {
          // Native bytes are decoded as UTF-8. null is returned only if that encoding were
          // unavailable.
          str = new String(ATKCoreJNI.Selection_toString(swigCPtr, this), "UTF-8");
      } catch (UnsupportedEncodingException e) {
      }
      
      return str;
  }

  /**
   * Values follow declaration order from 0 via SwigNext: NONE 0, CONSERVATIVE 1, ACCURATE 2.
   */
  public enum ExtentPolicy {
    NONE,
    CONSERVATIVE,
    ACCURATE;

    public final int swigValue() {
      return swigValue;
    }

    public static ExtentPolicy swigToEnum(int swigValue) {
      ExtentPolicy[] swigValues = ExtentPolicy.class.getEnumConstants();
      // When a value equals its index, lookup is direct. Otherwise a linear scan runs, and an
      // unknown value throws IllegalArgumentException.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (ExtentPolicy swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + ExtentPolicy.class + " with value " + swigValue);
    }

    /**
     * The counter lives in a nested class because enum constructors may not read the enum's own
     * non-constant static fields.
     */
    @SuppressWarnings("unused")
    private ExtentPolicy() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private ExtentPolicy(int swigValue) {
      this.swigValue = swigValue;
      // An explicit value restarts numbering. For example, a constant given 5 makes the next
      // implicit constant 6.
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private ExtentPolicy(ExtentPolicy swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * Numbering is SET 0, UNION 1, INTERSECTION 2, DIFFERENCE 3. These numbers reach the native side
   * through swigValue().
   */
  public enum Mode {
	SET, UNION, INTERSECTION, DIFFERENCE;

      public final int swigValue() {
        return swigValue;
      }

      public static Mode swigToEnum(int swigValue) {
        Mode[] swigValues = Mode.class.getEnumConstants();
        // The direct index path is used when values match positions. The scan covers any gaps, and
        // unknown values throw.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
          return swigValues[swigValue];
        for (Mode swigEnum : swigValues)
          if (swigEnum.swigValue == swigValue)
            return swigEnum;
        throw new IllegalArgumentException("No enum " + Mode.class + " with value " + swigValue);
      }

      @SuppressWarnings("unused")
      private Mode() {
        this.swigValue = SwigNext.next++;
      }

      @SuppressWarnings("unused")
      private Mode(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue+1;
      }

      @SuppressWarnings("unused")
      private Mode(Mode swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue+1;
      }

      private final int swigValue;

      private static class SwigNext {
        private static int next = 0;
      }
  }
  
  /// Modes for defining selection geometric behavior 
  public enum GeometricMode {
    ///<  Strict math mode (Items completely inscribed in the selection area) 
    EXACT,
    ///<  Relaxed math mode (Items intersecting the selection area) 
    INTERSECTING;

    /**
     * Numbering is EXACT 0 and INTERSECTING 1, following declaration order.
     */
    public final int swigValue() {
      return swigValue;
    }

    public static GeometricMode swigToEnum(int swigValue) {
      GeometricMode[] swigValues = GeometricMode.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (GeometricMode swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + GeometricMode.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private GeometricMode() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private GeometricMode(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private GeometricMode(GeometricMode swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

}
