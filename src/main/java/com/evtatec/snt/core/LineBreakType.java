/*
 * Integer codes for line break kinds shared with native code: NONE is 0, and IMPLICIT and EXPLICIT
 * take 1 and 2 from the running counter, so each code equals its ordinal and swigToEnum's direct
 * index lookup succeeds for every valid code.
 */
package com.evtatec.snt.core;

public enum LineBreakType {
  NONE(0),
  IMPLICIT,
  EXPLICIT;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Any other code, such as 3 or -1, fails both lookups and throws IllegalArgumentException.
   */
  public static LineBreakType swigToEnum(int swigValue) {
    LineBreakType[] swigValues = LineBreakType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LineBreakType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LineBreakType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LineBreakType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LineBreakType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LineBreakType(LineBreakType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
