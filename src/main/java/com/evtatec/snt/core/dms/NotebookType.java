/*
 * Codes the two notebook kinds as 0 for FILE and 1 for CLOUD. Notebook.derivedRef switches on
 * these values to choose a subclass.
 */
package com.evtatec.snt.core.dms;

public enum NotebookType {
  FILE,  CLOUD;

  public final int swigValue() {
    return swigValue;
  }

  public static NotebookType swigToEnum(int swigValue) {
    NotebookType[] swigValues = NotebookType.class.getEnumConstants();
    // The fast path works when a code equals its constant's position. Any other code is found by a
    // linear scan, and an unmatched code such as 2 throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (NotebookType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + NotebookType.class + " with value " + swigValue);
  }

  private NotebookType() {
    this.swigValue = SwigNext.next++;
  }

  private NotebookType(int swigValue) {
    this.swigValue = swigValue;
    // With an explicit code, the next implicit constant continues from it; for example, code 5
    // would make the next default constant 6.
    SwigNext.next = swigValue+1;
  }

  private NotebookType(NotebookType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
