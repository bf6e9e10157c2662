/*
 * Maps gesture behaviours to integer codes for native calls; constants declared without arguments
 * take the counter in declaration order, so Example is 0 and Training is 1.
 */
package com.evtatec.snt.core.tutorial;

public enum GestureBehaviour {
  Example,
  Training;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the code as an array index first and falls back to scanning every constant; a code with
   * no match, such as 5, throws IllegalArgumentException.
   */
  public static GestureBehaviour swigToEnum(int swigValue) {
    GestureBehaviour[] swigValues = GestureBehaviour.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (GestureBehaviour swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + GestureBehaviour.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private GestureBehaviour() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private GestureBehaviour(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private GestureBehaviour(GestureBehaviour swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because enum constructors may not read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
