/*
 * Maps page style sheet priorities to integer codes for native calls: LOW is set to 0, and HIGH
 * takes the shared counter and becomes 1. swigToEnum returns the constant with a given code and
 * throws IllegalArgumentException for any other code.
 */
package com.evtatec.atk.core;

public enum voPageStyleSheetPriority {
  PAGE_STYLESHEET_PRIORITY_LOW(0),
  PAGE_STYLESHEET_PRIORITY_HIGH;

  public final int swigValue() {
    return swigValue;
  }

  public static voPageStyleSheetPriority swigToEnum(int swigValue) {
    voPageStyleSheetPriority[] swigValues = voPageStyleSheetPriority.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (voPageStyleSheetPriority swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + voPageStyleSheetPriority.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private voPageStyleSheetPriority() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private voPageStyleSheetPriority(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private voPageStyleSheetPriority(voPageStyleSheetPriority swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because an enum constructor may not read or write the
   * enum's own non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
