package com.evtatec.atk.core;

/**
 * Parts of a rendering to redraw, as bit flags that callers combine with OR. The bits
 * 0x20000000 and 0x40000000 are left free for RenderingThread's own flags.
 */
public enum InvalidateType {
  CAPTURE(0x1),
  TEMPORARY(0x2),
  DOCUMENT(0x4);

  public final int swigValue() {
    return swigValue;
  }

  public static InvalidateType swigToEnum(int swigValue) {
    InvalidateType[] swigValues = InvalidateType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (InvalidateType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + InvalidateType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private InvalidateType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private InvalidateType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private InvalidateType(InvalidateType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
