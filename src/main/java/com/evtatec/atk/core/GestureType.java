package com.evtatec.atk.core;

/**
 * Gesture type. The engine defines the values; no caller here names one.
 */
public enum GestureType {
  /**
   * Converts between native integers and Java constants for gesture types. swigToEnum throws
   * IllegalArgumentException when no constant carries the value, and with no constants declared
   * that is every value.
   */
  ;

  public final int swigValue() {
    return swigValue;
  }

  public static GestureType swigToEnum(int swigValue) {
    GestureType[] swigValues = GestureType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (GestureType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + GestureType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private GestureType() {
    // Default numbering: each constant without an explicit value takes the counter and then
    // increments it, so the first one gets 0.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private GestureType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private GestureType(GestureType swigEnum) {
    // Copying another constant's value also moves the counter just past it, so numbering continues
    // from there.
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
