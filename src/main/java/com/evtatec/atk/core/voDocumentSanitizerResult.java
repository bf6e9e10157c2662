/*
 * Maps document sanitizer outcomes to the integer codes used across the JNI boundary. An explicit
 * value resets a shared counter and each plain constant takes the next value. ERROR is therefore
 * -1, VALID is 0, ARCHIVE_CORRUPTED is 1, and so on up to CONTENTFIELD_INVALID_RESULT at 9.
 */
package com.evtatec.atk.core;

public enum voDocumentSanitizerResult {
  DOCUMENTSANITIZER_ERROR(-1),
  DOCUMENTSANITIZER_VALID(0),
  DOCUMENTSANITIZER_FILE_ARCHIVE_CORRUPTED,
  DOCUMENTSANITIZER_FILE_INDEX_LOAD_FAILED,
  DOCUMENTSANITIZER_FILE_INDEX_INVALID,
  DOCUMENTSANITIZER_PAGE_INK_LOAD_FAILED,
  DOCUMENTSANITIZER_PAGE_TREE_LOAD_FAILED,
  DOCUMENTSANITIZER_PAGE_TREE_INVALID,
  DOCUMENTSANITIZER_PAGE_LAYOUT_INVALID,
  DOCUMENTSANITIZER_CONTENTFIELD_UNKNWON_FIELD,
  DOCUMENTSANITIZER_CONTENTFIELD_INVALID_RESULT;

  public final int swigValue() {
    return swigValue;
  }

  public static voDocumentSanitizerResult swigToEnum(int swigValue) {
    voDocumentSanitizerResult[] swigValues = voDocumentSanitizerResult.class.getEnumConstants();
    // Positions here sit one above the values. Value 3 lands on INDEX_LOAD_FAILED, whose value is
    // 2, so the check fails and the linear scan finds INDEX_INVALID. A value held by no constant
    // throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (voDocumentSanitizerResult swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + voDocumentSanitizerResult.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private voDocumentSanitizerResult() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private voDocumentSanitizerResult(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private voDocumentSanitizerResult(voDocumentSanitizerResult swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
