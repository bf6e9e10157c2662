/*
 * Gives each constant a native integer code. ActiveArea is pinned to 3262 and each later constant
 * takes the previous code plus one, so LayoutItem is 3263 and DocumentSanitizer, the eighteenth
 * constant, is 3279. swigToEnum maps a code back to its constant.
 */
package com.evtatec.atk.core;

public enum VO_DOCUMENT_PRIVATE_T {
  ActiveArea(3262),
  LayoutItem,
  LayoutItemStroke,
  LayoutItemArc,
  LayoutItemLine,
  LayoutItemPoint,
  LayoutItemObject,
  LayoutItemGuide,
  LayoutItemString,
  LayoutItemDecoration,
  LayoutGroup,
  LayoutIterator,
  FillAreaDecorationHelper,
  MathInspector,
  ShapeInspector,
  TextSelection,
  TextImporter,
  DocumentSanitizer;

  public final int swigValue() {
    return swigValue;
  }

  public static VO_DOCUMENT_PRIVATE_T swigToEnum(int swigValue) {
    VO_DOCUMENT_PRIVATE_T[] swigValues = VO_DOCUMENT_PRIVATE_T.class.getEnumConstants();
    // All 18 codes are at least 3262, beyond the array length, so this fast path never matches and
    // every lookup uses the scan below.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (VO_DOCUMENT_PRIVATE_T swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + VO_DOCUMENT_PRIVATE_T.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private VO_DOCUMENT_PRIVATE_T() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private VO_DOCUMENT_PRIVATE_T(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private VO_DOCUMENT_PRIVATE_T(VO_DOCUMENT_PRIVATE_T swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
