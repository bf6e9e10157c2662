/*
 * Lists the kinds of task, each carrying the integer code that is exchanged with native code.
 * swigToEnum maps a code back to its constant.
 */
package com.evtatec.snt.core.dms;

public enum DMSTaskKind {
  RELOAD_ALL,
  RELOAD_ONE,
  AUTO_RELOAD,
  SYNC_ALL,
  SYNC_ONE,
  MIGRATION;

  public final int swigValue() {
    return swigValue;
  }

  public static DMSTaskKind swigToEnum(int swigValue) {
    DMSTaskKind[] swigValues = DMSTaskKind.class.getEnumConstants();
    // The code is used as an array index first, since the no-argument constructor makes code equal
    // ordinal; a linear search covers any mismatch.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (DMSTaskKind swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + DMSTaskKind.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private DMSTaskKind() {
    // Sequential codes from 0 follow declaration order, so RELOAD_ALL is 0 and SYNC_ALL is 3.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private DMSTaskKind(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private DMSTaskKind(DMSTaskKind swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * This holder exists because enum constructors cannot touch the enum's own mutable statics.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
