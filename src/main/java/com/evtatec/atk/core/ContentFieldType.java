/*
 * Maps the two content field kinds to the integers the native side uses. The no-argument
 * constructor numbers them in declaration order, so TEXT is 0 and SHAPE is 1, and swigToEnum turns
 * a native integer back into its constant.
 */
package com.evtatec.atk.core;

/**
 * Kind of a content field.
 */
public enum ContentFieldType {
  TEXT,
  SHAPE;

  public final int swigValue() {
    return swigValue;
  }

  public static ContentFieldType swigToEnum(int swigValue) {
    ContentFieldType[] swigValues = ContentFieldType.class.getEnumConstants();
    // Fast path when values equal positions: swigToEnum(1) returns swigValues[1], which is SHAPE.
    // The bounds test runs first, so the array is never indexed out of range.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ContentFieldType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ContentFieldType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ContentFieldType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ContentFieldType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ContentFieldType(ContentFieldType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
