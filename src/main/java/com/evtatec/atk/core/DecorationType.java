/*
 * Mirrors a native decoration enumeration by giving each constant an int swigValue, which
 * swigToEnum maps back to a constant. Every constant uses the no-argument constructor, so the
 * values run from 0 to 9 in declaration order, with DECORATION_COUNT at 9.
 */
package com.evtatec.atk.core;

public enum DecorationType {
  TEXT_DECORATION_UNDERLINED,
  TEXT_DECORATION_DOUBLE_UNDERLINED,
  TEXT_DECORATION_CIRCLED,
  TEXT_DECORATION_CIRCLED_BACKGROUND,
  TEXT_DECORATION_CIRCLED_OUTLINE,
  TEXT_DECORATION_FRAMED,
  TEXT_DECORATION_FRAMED_BACKGROUND,
  TEXT_DECORATION_FRAMED_OUTLINE,
  FILL_AREA_DECORATION,
  DECORATION_COUNT;

  public final int swigValue() {
    return swigValue;
  }

  public static DecorationType swigToEnum(int swigValue) {
    DecorationType[] swigValues = DecorationType.class.getEnumConstants();
    // Fast path: swigToEnum(8) finds FILL_AREA_DECORATION at index 8 with a matching value; for 10
    // the check fails, the scan finds nothing, and it throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (DecorationType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + DecorationType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private DecorationType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private DecorationType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private DecorationType(DecorationType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because an enum constructor may not read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
