/*
 * Codes operation kinds as 0 for NONE, 1 for OP_MOVE and 2 for OP_DELETE, assigned in declaration
 * order by the SwigNext counter. Operation converts them with swigValue and swigToEnum.
 */
package com.evtatec.snt.core.dms;

public enum OperationType {
  NONE,  OP_MOVE,  OP_DELETE;

  public final int swigValue() {
    return swigValue;
  }

  public static OperationType swigToEnum(int swigValue) {
    OperationType[] swigValues = OperationType.class.getEnumConstants();
    // The index shortcut holds when the codes run 0, 1, 2 in order. A code outside the range, such
    // as 3, fails the scan as well and throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (OperationType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + OperationType.class + " with value " + swigValue);
  }

  private OperationType() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Sets an explicit code and makes the next implicit constant continue from it; for example, code
   * 5 would make the next default constant 6.
   */
  private OperationType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private OperationType(OperationType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
