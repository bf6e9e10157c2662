/*
 * Maps ink rejection reasons to integer codes shared with native code, where each code is a
 * distinct single bit except NONE at zero.
 */
package com.evtatec.snt.core;

/**
 * Reasons for which the reflow engine rejects ink.
 */

public enum InkRejected {


  NONE(0x0000),
  INK_TOO_SMALL(0x0001),
  INK_TOO_BIG(0x0002),
  INK_ABOVE_FIRST_LINE(0x0004),
  INK_SMALL_TYPESET(0x0008),
  INK_ACTIVE_BLOCK(0x0010),
  INK_MERGE(0x0020),
  INK_PEN_ABORT(0x0040),
  INK_TOO_LONG(0x0080);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * These codes are not ordinals, so the fast path rarely applies: for 4, index 4 holds
   * INK_SMALL_TYPESET (8), so the scan returns INK_ABOVE_FIRST_LINE instead, and a combined code
   * such as 3 matches no constant and throws.
   */
  public static InkRejected swigToEnum(int swigValue) {
    InkRejected[] swigValues = InkRejected.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (InkRejected swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + InkRejected.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private InkRejected() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private InkRejected(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private InkRejected(InkRejected swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Enum constructors cannot refer to the enum's own static fields, so the running counter lives
   * in this nested holder class.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
