/*
 * Names which line set a guide holds and converts to and from the native integers:
 * HORIZONTAL_LINE_SET is 0 and VERTICAL_LINE_SET is 1, numbered in declaration order.
 */
package com.evtatec.atk.core;

/**
 * Kind of line set a guide holds.
 */
public enum GuideType {
  HORIZONTAL_LINE_SET,
  VERTICAL_LINE_SET;

  public final int swigValue() {
    return swigValue;
  }

  public static GuideType swigToEnum(int swigValue) {
    GuideType[] swigValues = GuideType.class.getEnumConstants();
    // Trace: swigToEnum(1) passes the bounds test and returns VERTICAL_LINE_SET at index 1.
    // swigToEnum(2) fails the test, the loop finds no match, and the method throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (GuideType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + GuideType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private GuideType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private GuideType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private GuideType(GuideType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
