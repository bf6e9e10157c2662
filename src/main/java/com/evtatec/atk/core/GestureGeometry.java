package com.evtatec.atk.core;

/**
 * Gesture geometry. The engine defines the values; no caller here names one.
 */
public enum GestureGeometry {
  /**
   * Converts between Java constants and native integers for gesture geometry. swigValue() gives
   * the integer sent to native code and swigToEnum maps one back. Because the list holds no
   * constants, getEnumConstants returns an empty array and swigToEnum throws
   * IllegalArgumentException for every input.
   */
  ;

  public final int swigValue() {
    return swigValue;
  }

  public static GestureGeometry swigToEnum(int swigValue) {
    GestureGeometry[] swigValues = GestureGeometry.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (GestureGeometry swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + GestureGeometry.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private GestureGeometry() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private GestureGeometry(int swigValue) {
    this.swigValue = swigValue;
    // An explicit value resets the counter to value + 1, so a following no-argument constant
    // continues the sequence: after a constant given 5, the next one gets 6.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private GestureGeometry(GestureGeometry swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
