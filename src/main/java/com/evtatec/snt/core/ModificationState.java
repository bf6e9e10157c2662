/*
 * Maps native integer codes to these Java constants through swigValue and swigToEnum. The codes
 * follow declaration order: Thumbnail 0, Sync 1, Any 2 and All 3.
 */
package com.evtatec.snt.core;

public enum ModificationState {
  Thumbnail,
  Sync,
  Any,
  All;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Code 3 hits the index shortcut and returns All. Code 4 fails the bounds check and matches
   * nothing in the scan, so it throws IllegalArgumentException.
   */
  public static ModificationState swigToEnum(int swigValue) {
    ModificationState[] swigValues = ModificationState.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ModificationState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ModificationState.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ModificationState() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ModificationState(int swigValue) {
    // An explicit code moves the shared counter to code + 1, so a later no-argument constant
    // continues from there.
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ModificationState(ModificationState swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
