/*
 * Integer-coded sync modes that Provider.setNotebookSyncMode passes to native calls via
 * swigValue(). All four use the default constructor, so they run from NONE at 0 to END_SYNC at 3.
 */
package com.evtatec.snt.core.dms;

public enum SyncMode
{
  NONE, 
  START_SYNC, 
  SYNCING, 
  END_SYNC;
  
  private SyncMode() {
    swigValue = SwigNext.next++; }
  
  private SyncMode(int swigValue) { this.swigValue = swigValue;
    SwigNext.next = swigValue + 1; }
  
  private SyncMode(SyncMode swigEnum) { swigValue = swigEnum.swigValue;
    SwigNext.next = (swigValue + 1);
  }
  
  public final int swigValue() { return swigValue; }
  
  /**
   * The fast path uses the value as an array index when it matches; otherwise a linear scan runs,
   * then IllegalArgumentException. swigToEnum(2) returns SYNCING, and swigToEnum(7) throws.
   */
  public static SyncMode swigToEnum(int swigValue) { SyncMode[] swigValues = SyncMode.class.getEnumConstants();
    
    if ((swigValue < swigValues.length) && (swigValue >= 0) && (swigValues[swigValue].swigValue == swigValue))
      return swigValues[swigValue];
    for (SyncMode swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SyncMode.class + " with value " + swigValue); }
  
  private final int swigValue;
  private static class SwigNext { private static int next = 0; }
}
