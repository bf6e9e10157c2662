/*
 * Text style kinds whose int values are distinct powers of two from 1 to 128; swigValue and
 * swigToEnum convert between a constant and its int.
 */
package com.evtatec.atk.ui;

public enum StyleType
{
  NOT_APPLICABLE(1),
  NORMAL(2),
  EMPHASIS_1(4),
  EMPHASIS_2(8),
  HIGHLIGHT(16),
  H1(32),
  H2(64),
  H3(128);

  public final int swigValue()
  {
    return swigValue;
  }

  /**
   * The index check never matches these values, so lookup always ends in the scan: 4 indexes
   * HIGHLIGHT (16), then the scan finds EMPHASIS_1. A value with no constant, such as 0 or 3,
   * throws IllegalArgumentException.
   */
  public static StyleType swigToEnum(int swigValue)
  {
    StyleType[] swigValues = StyleType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (StyleType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + StyleType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private StyleType()
  {
    this.swigValue = SwigNext.next++;
  }
  @SuppressWarnings("unused")
  private StyleType(int swigValue)
  {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }
  @SuppressWarnings("unused")
  private StyleType(StyleType swigEnum)
  {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }
  private final int swigValue;
  private static class SwigNext
  {
    private static int next = 0;
  }
}
