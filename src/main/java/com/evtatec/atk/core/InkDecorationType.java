/*
 * Names the decoration at an end of an ink item and maps it to native integers: NONE is 0 and
 * ARROW_HEAD is 1, assigned in declaration order by the no-argument constructor.
 */
package com.evtatec.atk.core;

/**
 * Decoration at an end of an ink item: none or an arrow head.
 */
public enum InkDecorationType {
  NONE,
  ARROW_HEAD;

  public final int swigValue() {
    return swigValue;
  }

  public static InkDecorationType swigToEnum(int swigValue) {
    InkDecorationType[] swigValues = InkDecorationType.class.getEnumConstants();
    // For 5, the fast path fails the bounds test, the loop finds nothing, and
    // IllegalArgumentException follows.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (InkDecorationType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + InkDecorationType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private InkDecorationType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private InkDecorationType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private InkDecorationType(InkDecorationType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Holds the numbering counter outside the enum because enum constructors may not use the enum's
   * own static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
