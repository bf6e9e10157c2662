package com.evtatec.atk.core;

/**
 * Context a gesture applies in. The engine defines the values; no caller here names one.
 */
public enum GestureContext {
  /**
   * Maps native integers for gesture contexts to Java constants. swigToEnum tries the value as an
   * array index, then scans, then throws IllegalArgumentException; with no constants declared the
   * array is empty, so every value reaches the throw. The constructors number constants from a
   * shared counter.
   */
  ;

  public final int swigValue() {
    return swigValue;
  }

  public static GestureContext swigToEnum(int swigValue) {
    GestureContext[] swigValues = GestureContext.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (GestureContext swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + GestureContext.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private GestureContext() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private GestureContext(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private GestureContext(GestureContext swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Enum constructors may not read the enum's own static fields, so the running counter lives in
   * this nested class.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
