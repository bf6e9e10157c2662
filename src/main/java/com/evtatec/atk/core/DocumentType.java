/*
 * Maps document kinds to native integer codes. Wordprocessing is set to 1, and each later constant
 * takes the next value from a shared counter, giving Spreadsheet 2, Presentation 3, Clipboard 4
 * and Unknown 5. swigToEnum turns a native code back into a constant.
 */
package com.evtatec.atk.core;

public enum DocumentType {
  Wordprocessing(1),
  Spreadsheet,
  Presentation,
  Clipboard,
  Unknown;
  
  private final int swigValue;
  
  public final int swigValue() {
    return this.swigValue;
  }
  
  public static DocumentType swigToEnum(int swigValue) {
    DocumentType[] swigValues = DocumentType.class.getEnumConstants();
    // The fast path treats the code as an array index and checks that the constant found there has
    // that code. For code 3, index 3 holds Clipboard with code 4, so the scan below finds
    // Presentation instead.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
      return swigValues[swigValue];
    } else {
      DocumentType[] candidates = swigValues;
      int length = swigValues.length;
      
      for(int i = 0; i < length; ++i) {
        DocumentType swigEnum = candidates[i];
        if (swigEnum.swigValue == swigValue) {
          return swigEnum;
        }
      }
      
      throw new IllegalArgumentException("No enum " + DocumentType.class + " with value " + swigValue);
    }
  }
  
  private DocumentType() {
    this.swigValue = SwigNext.next++;
  }
  
  private DocumentType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue + 1;
  }
  
  private DocumentType(DocumentType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue + 1;
  }

  /**
   * Enum constructors cannot read the enum's own mutable static fields, so the counter lives in
   * this nested class.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
