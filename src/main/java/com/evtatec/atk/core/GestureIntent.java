package com.evtatec.atk.core;

/**
 * Gesture intent. The engine defines the values; no caller here names one.
 */
public enum GestureIntent {
  /**
   * Converts between native integers and Java constants for gesture intent. swigValue() returns a
   * constant's integer, and swigToEnum maps an integer back, throwing IllegalArgumentException
   * when no constant matches; with an empty constant list, that is every value.
   */
  ;

  public final int swigValue() {
    return swigValue;
  }

  public static GestureIntent swigToEnum(int swigValue) {
    GestureIntent[] swigValues = GestureIntent.class.getEnumConstants();
    // The index is used only when it lies in bounds and the constant there carries that same
    // value; otherwise the loop below scans all the constants.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (GestureIntent swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + GestureIntent.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private GestureIntent() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private GestureIntent(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private GestureIntent(GestureIntent swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
