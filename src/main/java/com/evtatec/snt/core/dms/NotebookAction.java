/*
 * Lists the outcomes of a notebook action as integer codes, numbered 0 to 4 in declaration order,
 * because every constant uses the no-argument constructor.
 */
package com.evtatec.snt.core.dms;

public enum NotebookAction {
  NONE,  DOWNLOADED, UPLOADED, UPDATED, DELETED;

  public final int swigValue() {
    return swigValue;
  }

  public static NotebookAction swigToEnum(int swigValue) {
    NotebookAction[] swigValues = NotebookAction.class.getEnumConstants();
    // Tries the code as an array index first, so 3 returns UPDATED directly. Otherwise it scans
    // all constants, and it throws IllegalArgumentException for a code that no constant has, such
    // as 5.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (NotebookAction swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + NotebookAction.class + " with value " + swigValue);
  }

  private NotebookAction() {
    this.swigValue = SwigNext.next++;
  }

  private NotebookAction(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private NotebookAction(NotebookAction swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter is held in a nested class because enum constructors cannot read the enum's own
   * static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
