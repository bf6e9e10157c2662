/*
 * Action flags whose int values are distinct powers of two, so each takes its own bit; swigValue
 * and swigToEnum convert between a constant and its int.
 */
package com.evtatec.atk.ui;

public enum SmartGuideMoreActions
{
  None(1),
  Typeset(2),
  Edit(4),
  Finish(8),
  Beautify(16),
  Copy(32),
  Delete(64),
  MathSolver(128),
  MathApprox(256),
  MathDegRad(512),
  MathDec(1024),
  ExportPPT(2048);

  public final int swigValue()
  {
    return swigValue;
  }

  /**
   * Tries the value as an array index first, then scans all constants; here the index check never
   * matches, e.g. 4 indexes Beautify (16), so the scan returns Edit. Zero or a combined mask such
   * as 3 matches nothing and throws IllegalArgumentException.
   */
  public static SmartGuideMoreActions swigToEnum(int swigValue)
  {
    SmartGuideMoreActions[] swigValues = SmartGuideMoreActions.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SmartGuideMoreActions swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SmartGuideMoreActions.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SmartGuideMoreActions()
  {
    this.swigValue = SwigNext.next++;
  }
  @SuppressWarnings("unused")
  private SmartGuideMoreActions(int swigValue)
  {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }
  @SuppressWarnings("unused")
  private SmartGuideMoreActions(SmartGuideMoreActions swigEnum)
  {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }
  private final int swigValue;
  /**
   * The counter sits in a nested class because an enum constructor may not read the enum's own
   * static non-constant fields.
   */
  private static class SwigNext
  {
    private static int next = 0;
  }
}
