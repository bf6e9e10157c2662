/*
 * Lists the kinds of list item, each carrying an integer code for exchange with native code. NONE
 * is fixed at 0, and each later constant takes the next value from the SwigNext counter, giving
 * BULLET 1, BULLET_ORDER_BY_LETTER 2 and BULLET_ORDER_BY_NUMBER 3.
 */
package com.evtatec.atk.core;

public enum ListItemType {
  NONE(0),
  BULLET,
  BULLET_ORDER_BY_LETTER,
  BULLET_ORDER_BY_NUMBER;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * The code first tries the array slot at that position, which succeeds when codes match
   * ordinals, and otherwise searches linearly; for example 2 returns BULLET_ORDER_BY_LETTER
   * directly, and -1 throws IllegalArgumentException.
   */
  public static ListItemType swigToEnum(int swigValue) {
    ListItemType[] swigValues = ListItemType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ListItemType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ListItemType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ListItemType() {
    // Takes the counter's current value and advances it, so implicit codes continue from the last
    // explicit one.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ListItemType(int swigValue) {
    this.swigValue = swigValue;
    // Resets the counter so the next implicit constant gets swigValue+1.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ListItemType(ListItemType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
