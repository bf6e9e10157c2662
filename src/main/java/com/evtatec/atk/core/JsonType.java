/*
 * Maps native integers for Json value kinds to Java constants. swigToEnum looks a value up by
 * index, then by scan, and throws IllegalArgumentException when nothing matches, which with this
 * empty constant list is every value.
 */
package com.evtatec.atk.core;

/**
 * Kind of a Json value. The engine defines the values; no caller here names one.
 */
public enum JsonType {
  ;

  public final int swigValue() {
    return swigValue;
  }

  public static JsonType swigToEnum(int swigValue) {
    JsonType[] swigValues = JsonType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (JsonType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + JsonType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private JsonType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private JsonType(int swigValue) {
    // An explicit value sets the counter to one past it, so later unnumbered constants follow on
    // from there.
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private JsonType(JsonType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
