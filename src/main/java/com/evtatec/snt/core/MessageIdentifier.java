/*
 * Maps native integer codes to these Java constants: each constant keeps its code in swigValue,
 * and swigToEnum turns a code back into a constant. Every constant here uses the no-argument
 * constructor, so the codes are UNKNOWN_ERROR 0, UNABLE_TO_MIX_LANGUAGE 1 and BAD_BLOCK 2.
 */
package com.evtatec.snt.core;

public enum MessageIdentifier {
  UNKNOWN_ERROR,
  UNABLE_TO_MIX_LANGUAGE,
  BAD_BLOCK;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * First tries the code as an array index, so swigToEnum(2) returns BAD_BLOCK at once. Otherwise
   * it scans all the constants, and a code with no match, such as 3 or -1, throws
   * IllegalArgumentException.
   */
  public static MessageIdentifier swigToEnum(int swigValue) {
    MessageIdentifier[] swigValues = MessageIdentifier.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (MessageIdentifier swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + MessageIdentifier.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private MessageIdentifier() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private MessageIdentifier(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private MessageIdentifier(MessageIdentifier swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because an enum constructor may not read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
