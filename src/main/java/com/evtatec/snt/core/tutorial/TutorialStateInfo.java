/*
 * Enumerates tutorial state conditions as constants whose integer values are shared with native
 * code, with a lookup from integer back to constant.
 */
package com.evtatec.snt.core.tutorial;

public enum TutorialStateInfo {
  STATE_INFO_ACTIVE,
  STATE_INFO_UNLOCKED,
  STATE_INFO_ACHIEVED,
  STATE_INFO_ACHIEVED_AND_ACTIVE,
  STATE_INFO_LOCKED;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the constant at position `swigValue` first and falls back to a linear scan; for example,
   * 3 returns `STATE_INFO_ACHIEVED_AND_ACTIVE` straight away, while 5 or -1 throws.
   */
  public static TutorialStateInfo swigToEnum(int swigValue) {
    TutorialStateInfo[] swigValues = TutorialStateInfo.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (TutorialStateInfo swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + TutorialStateInfo.class + " with value " + swigValue);
  }

  private TutorialStateInfo() {
    // Each constant without an explicit value takes the next counter value, so the five constants
    // get 0 through 4 in declaration order.
    this.swigValue = SwigNext.next++;
  }

  private TutorialStateInfo(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private TutorialStateInfo(TutorialStateInfo swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    /**
     * The counter sits in a nested class because enum constructors may not read the enum's own
     * non-constant static fields.
     */
    private static int next = 0;
  }
}
