/*
 * Lists the three result outcomes a tutorial state step can report, and converts between each
 * constant and the integer value used by native code.
 */
package com.evtatec.snt.core.tutorial;

public enum TutorialStateStatus {
  STATE_STATUS_ERROR,
  STATE_STATUS_NO_OP,
  STATE_STATUS_SUCCESS;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * For example, 1 maps to `STATE_STATUS_NO_OP` through the direct index check; any value outside
   * 0 to 2 falls through the scan and throws `IllegalArgumentException`.
   */
  public static TutorialStateStatus swigToEnum(int swigValue) {
    TutorialStateStatus[] swigValues = TutorialStateStatus.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (TutorialStateStatus swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + TutorialStateStatus.class + " with value " + swigValue);
  }

  private TutorialStateStatus() {
    // The counter starts at 0, so `STATE_STATUS_ERROR`, `STATE_STATUS_NO_OP` and
    // `STATE_STATUS_SUCCESS` receive 0, 1 and 2.
    this.swigValue = SwigNext.next++;
  }

  private TutorialStateStatus(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private TutorialStateStatus(TutorialStateStatus swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    /**
     * The counter is kept outside the enum body so the constructors can update it while the
     * constants are being initialised.
     */
    private static int next = 0;
  }
}
