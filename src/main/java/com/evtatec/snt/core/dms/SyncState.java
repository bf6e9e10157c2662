/*
 * Integer-coded sync states using the same counter scheme as SyncMode; the seven constants get 0
 * through 6 in declaration order, from UP_TO_DATE to TO_DELETE_ALL.
 */
package com.evtatec.snt.core.dms;

public enum SyncState
{
  UP_TO_DATE, 
  CONFLICT, 
  NEED_DOWNLOAD, 
  NEED_UPLOAD,
  
  

  TO_DELETE_LOCALLY, 


  TO_DELETE_REMOTELY, 


  TO_DELETE_ALL;
  
  private SyncState() {
    swigValue = SwigNext.next++; }
  
  private SyncState(int swigValue) { this.swigValue = swigValue;
    SwigNext.next = swigValue + 1; }
  
  private SyncState(SyncState swigEnum) { swigValue = swigEnum.swigValue;
    SwigNext.next = (swigValue + 1);
  }
  
  public final int swigValue() { return swigValue; }
  
  /**
   * The index fast path covers every default-numbered constant, such as 4 for TO_DELETE_LOCALLY.
   * The scan matters only if an explicit value breaks that order, and -1 or 7 throws.
   */
  public static SyncState swigToEnum(int swigValue) { SyncState[] swigValues = SyncState.class.getEnumConstants();
    
    if ((swigValue < swigValues.length) && (swigValue >= 0) && (swigValues[swigValue].swigValue == swigValue))
      return swigValues[swigValue];
    for (SyncState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SyncState.class + " with value " + swigValue); }
  
  private final int swigValue;
  private static class SwigNext { private static int next = 0; }
}
