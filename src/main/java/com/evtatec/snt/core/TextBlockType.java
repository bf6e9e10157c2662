/*
 * Maps three text block kinds to the int codes 0, 1 and 2 and converts codes back with swigToEnum.
 */
package com.evtatec.snt.core;

public enum TextBlockType {
  HANDWRITTING(0),
  SMALL_TYPESET,
  BIG_TYPESET;

  @SuppressWarnings("unused")
  private static class SwigNext {
  
    private static int next = 0;
  }

  public final int swigValue() {
    return swigValue;
  }

  /**
   * First tries the code as an array index, so 1 gives SMALL_TYPESET at once; otherwise it scans
   * every constant, and a code that none has, such as 5, throws IllegalArgumentException.
   */
  public static TextBlockType swigToEnum(int swigValue) {
    TextBlockType[] swigValues = TextBlockType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (TextBlockType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + TextBlockType.class + " with value " + swigValue);
  }

  /**
   * Constants are built in declaration order: HANDWRITTING(0) sets the counter to 1, so
   * SMALL_TYPESET gets 1 and BIG_TYPESET gets 2.
   */
  private TextBlockType() {
    this.swigValue = SwigNext.next++;
  }

  private TextBlockType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private TextBlockType(TextBlockType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;
}
