/*
 * Maps integer file-state codes to Java enum constants and back.
 */
package com.evtatec.snt.core.dms;

public enum FileState {
  NONE,
  DELETED,
  UPDATED,
  CREATED;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the value as an array index first, then scans every constant, and throws
   * IllegalArgumentException if none match; for example, 2 returns UPDATED on the fast path and 7
   * throws.
   */
  public static FileState swigToEnum(int swigValue) {
    FileState[] swigValues = FileState.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (FileState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + FileState.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private FileState() {
    // All four constants use this constructor, so NONE through CREATED get 0 to 3.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private FileState(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private FileState(FileState swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
