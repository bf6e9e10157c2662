/*
 * Maps text box styles to the integers the native side uses. Paragraph is set to 0, and each later
 * constant takes the counter's next value, so TitleH1, TitleH2 and TitleH3 are 1, 2 and 3.
 * swigToEnum first tries the value as an array index, then scans all constants, and throws
 * IllegalArgumentException otherwise.
 */
package com.evtatec.snt.core;

public enum TextBoxStyle {
  Paragraph(0),
  TitleH1,
  TitleH2,
  TitleH3;

  public final int swigValue() {
    return swigValue;
  }

  public static TextBoxStyle swigToEnum(int swigValue) {
    TextBoxStyle[] swigValues = TextBoxStyle.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (TextBoxStyle swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + TextBoxStyle.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private TextBoxStyle() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private TextBoxStyle(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private TextBoxStyle(TextBoxStyle swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * A nested class holds the counter because enum constructors cannot read the enum's own static
   * fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
