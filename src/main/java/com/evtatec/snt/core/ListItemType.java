/*
 * Integer codes for list item kinds shared with native code: NONE is fixed at 0 and each later
 * constant takes the next value, so BULLET is 1 and LIST_CLOSE is 4.
 */
package com.evtatec.snt.core;

public enum ListItemType {
  NONE(0),
  BULLET,
  BULLET_ORDER_BY_LETTER,
  BULLET_ORDER_BY_NUMBER,
  LIST_CLOSE;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Because each code equals its ordinal, a valid code such as 2 returns BULLET_ORDER_BY_LETTER
   * from the direct index, and any code outside 0 to 4 throws.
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
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ListItemType(int swigValue) {
    this.swigValue = swigValue;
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
