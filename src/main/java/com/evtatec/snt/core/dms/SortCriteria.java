/*
 * Maps sort criteria to integers for native calls: each constant takes the next counter value, and
 * swigToEnum turns an integer back into a constant.
 */
package com.evtatec.snt.core.dms;

public enum SortCriteria
{
  NAME, 


  MODIFICATION_DATE;
  
  /**
   * The counter lives in nested SwigNext because an enum constructor may not read the enum's own
   * non-constant static fields. Here NAME gets 0 and MODIFICATION_DATE gets 1.
   */
  private SortCriteria() {
    swigValue = SwigNext.next++; }
  
  private SortCriteria(int swigValue) { this.swigValue = swigValue;
    SwigNext.next = swigValue + 1; }
  
  private SortCriteria(SortCriteria swigEnum) { swigValue = swigEnum.swigValue;
    SwigNext.next = (swigValue + 1);
  }
  
  public final int swigValue() { return swigValue; }
  
  public static SortCriteria swigToEnum(int swigValue) { SortCriteria[] swigValues = SortCriteria.class.getEnumConstants();
    
    if ((swigValue < swigValues.length) && (swigValue >= 0) && (swigValues[swigValue].swigValue == swigValue))
      return swigValues[swigValue];
    for (SortCriteria swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SortCriteria.class + " with value " + swigValue); }
  
  private final int swigValue;
  private static class SwigNext { private static int next = 0; }
}
