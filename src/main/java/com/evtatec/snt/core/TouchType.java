/*
 * Lists the input kinds that touch events are tagged with and maps them to and from the integers
 * sent to native code: Finger is 0, Pen is 1 and Mouse is 2, numbered through the SwigNext
 * counter.
 */
package com.evtatec.snt.core;

public enum TouchType {
  Finger(0),
  
  Pen,
  
  Mouse;

  public final int swigValue() {
    return swigValue;
  }

  public static TouchType swigToEnum(int swigValue) {
    TouchType[] swigValues = TouchType.class.getEnumConstants();
    // First tries the value as an array index, which succeeds when values run consecutively from
    // zero, as here (2 gives Mouse). Otherwise it scans every constant, and it throws
    // IllegalArgumentException when none matches, for example for -1 or 3.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (TouchType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + TouchType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private TouchType() {
    // Takes the counter's value and then advances it: after Finger(0) sets the counter to 1, Pen
    // gets 1 and Mouse gets 2.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private TouchType(int swigValue) {
    this.swigValue = swigValue;
    // Resets the counter past an explicit value, so the next constant without an argument
    // continues from here.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private TouchType(TouchType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because an enum constructor may not read its own enum's
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
