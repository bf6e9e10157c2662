/*
 * Maps native integer codes to enum constants: each constant stores a code, and swigToEnum first
 * tries the code as an array index and then scans all constants. With no constants declared, the
 * array is empty, so every lookup throws.
 */
package com.evtatec.atk.core;

/**
 * Ink item type. The engine defines the values; no caller here names one.
 */
public enum VO_INK_T {
  ;

  public final int swigValue() {
    return swigValue;
  }

  public static VO_INK_T swigToEnum(int swigValue) {
    VO_INK_T[] swigValues = VO_INK_T.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (VO_INK_T swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + VO_INK_T.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private VO_INK_T() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private VO_INK_T(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private VO_INK_T(VO_INK_T swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * This is a nested holder because an enum constructor may not read the enum's own static fields.
   * next is the code the no-argument constructor assigns; after a constant built with code 5, the
   * next one gets 6.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
