/*
 * Maps text importer script types to integer codes for native calls. UNSUPPORTED is -1 and
 * STANDARD is 0, after which CHINESE, JAPANESE, KOREAN and THAI take 1 to 4 from the shared
 * counter.
 */
package com.evtatec.atk.core;

public enum voTextImporterScriptType {
  SCRIPT_UNSUPPORTED(-1),
  SCRIPT_STANDARD(0),
  SCRIPT_CHINESE,
  SCRIPT_JAPANESE,
  SCRIPT_KOREAN,
  SCRIPT_THAI;

  public final int swigValue() {
    return swigValue;
  }

  public static voTextImporterScriptType swigToEnum(int swigValue) {
    voTextImporterScriptType[] swigValues = voTextImporterScriptType.class.getEnumConstants();
    // Positions sit one above values, so the indexed check always fails for known codes. Value 2
    // reaches CHINESE, whose value is 1, at index 2, and the scan then returns JAPANESE.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (voTextImporterScriptType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + voTextImporterScriptType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private voTextImporterScriptType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private voTextImporterScriptType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private voTextImporterScriptType(voTextImporterScriptType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
