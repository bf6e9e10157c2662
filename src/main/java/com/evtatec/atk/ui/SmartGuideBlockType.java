/*
 * Lists the block kinds, each carrying an int code. With the no-argument constructor the codes
 * follow declaration order from 0, so None is 0 and Sketch is 4. swigToEnum maps a code back to a
 * constant.
 */
package com.evtatec.atk.ui;

public enum SmartGuideBlockType {
  None,
  Text,
  Diagram,
  Math,
  Sketch;

  public final int swigValue() {
    return swigValue;
  }

  public static SmartGuideBlockType swigToEnum(int swigValue) {
    SmartGuideBlockType[] swigValues = SmartGuideBlockType.class.getEnumConstants();
    // Fast path: when the code matches the array position, as with 2 for Diagram, it is returned
    // directly; otherwise a linear scan runs, and an unknown code such as 7 throws
    // IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SmartGuideBlockType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SmartGuideBlockType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SmartGuideBlockType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SmartGuideBlockType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SmartGuideBlockType(SmartGuideBlockType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because a Java enum constructor may not read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
