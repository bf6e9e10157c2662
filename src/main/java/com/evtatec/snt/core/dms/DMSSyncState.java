/*
 * Lists the synchronization states, each carrying the integer code that is exchanged with native
 * code. swigToEnum maps a code back to its constant.
 */
package com.evtatec.snt.core.dms;

public enum DMSSyncState {
  NONE,
  UP_TO_DATE,
  NEED_SYNC,
  SYNCING,
  PREPARE_SYNC,
  REFRESHING,
  OUTDATED,
  DISABLE_CLOUD;

  public final int swigValue() {
    return swigValue;
  }

  public static DMSSyncState swigToEnum(int swigValue) {
    DMSSyncState[] swigValues = DMSSyncState.class.getEnumConstants();
    // Fast path: every constant uses the no-argument constructor, so each code equals its ordinal
    // and can index the array directly. The loop is a fallback for codes that do not match an
    // ordinal.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (DMSSyncState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + DMSSyncState.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private DMSSyncState() {
    // Codes are handed out in declaration order starting at 0, so NEED_SYNC gets 2 and
    // DISABLE_CLOUD gets 7.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private DMSSyncState(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private DMSSyncState(DMSSyncState swigEnum) {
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
