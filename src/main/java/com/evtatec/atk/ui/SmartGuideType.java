/*
 * Smart guide modes whose int values follow declaration order: every constant uses the no-argument
 * constructor, so SwigNext hands out 0 to 4 and each value equals its ordinal.
 */
package com.evtatec.atk.ui;

public enum SmartGuideType
{
  None,
  Text,
  Shape,
  Multi,
  TextAndShape;

  public final int swigValue()
  {
    return swigValue;
  }

  /**
   * Because values equal ordinals, the index check succeeds for 0 to 4, e.g. 2 returns Shape at
   * once; any other value fails the scan too and throws.
   */
  public static SmartGuideType swigToEnum(int swigValue)
  {
    SmartGuideType[] swigValues = SmartGuideType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SmartGuideType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SmartGuideType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SmartGuideType()
  {
    this.swigValue = SwigNext.next++;
  }
  @SuppressWarnings("unused")
  private SmartGuideType(int swigValue)
  {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }
  @SuppressWarnings("unused")
  private SmartGuideType(SmartGuideType swigEnum)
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
