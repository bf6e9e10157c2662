/*
 * Runs a native check-and-repair pass over one Page. sanitizePage sends the page's handle to
 * NeboEngineJNI and returns a SanitizerResult holding a SanitizerStatus and a resetedFields count.
 * Each wrapper keeps a native handle with an ownership flag, and its delete frees an owned object
 * at most once. Status values cross the native boundary as ints through swigValue and swigToEnum.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.Page;

public class NeboSanitizer {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public NeboSanitizer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(NeboSanitizer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_NeboSanitizer(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Codes follow declaration order: NoDefault 0, Repaired 1, ContentCorrupted 2, PageCorrupted 3
   * and SuperCorrupted 4.
   */
  public enum SanitizerStatus {
    NoDefault,
    Repaired,
    ContentCorrupted,
    PageCorrupted,
    SuperCorrupted;

    public final int swigValue() {
      return swigValue;
    }

    public static SanitizerStatus swigToEnum(int swigValue) {
      SanitizerStatus[] swigValues = SanitizerStatus.class.getEnumConstants();
      // The index shortcut returns code 3 as PageCorrupted at once. A code outside 0 to 4 falls
      // through the scan and throws.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (SanitizerStatus swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + SanitizerStatus.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private SanitizerStatus() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private SanitizerStatus(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private SanitizerStatus(SanitizerStatus swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * Holds no Java copy of status or resetedFields; every getter and setter reads or writes the
   * native struct.
   */
  public static class SanitizerResult {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public SanitizerResult(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(SanitizerResult obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    @SuppressWarnings("deprecation")
    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          NeboEngineJNI.delete_NeboSanitizer_SanitizerResult(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public void setStatus(SanitizerStatus value) {
      // A null value throws NullPointerException when swigValue is read, before the native call.
      NeboEngineJNI.NeboSanitizer_SanitizerResult_status_set(swigCPtr, this, value.swigValue());
    }

    public SanitizerStatus getStatus() {
      // Throws IllegalArgumentException if the native field holds a code outside 0 to 4.
      return SanitizerStatus.swigToEnum(NeboEngineJNI.NeboSanitizer_SanitizerResult_status_get(swigCPtr, this));
    }

    public void setResetedFields(int value) {
      NeboEngineJNI.NeboSanitizer_SanitizerResult_resetedFields_set(swigCPtr, this, value);
    }

    public int getResetedFields() {
      return NeboEngineJNI.NeboSanitizer_SanitizerResult_resetedFields_get(swigCPtr, this);
    }

    public SanitizerResult() {
      this(NeboEngineJNI.new_NeboSanitizer_SanitizerResult(), true);
    }

  }

  public SanitizerResult sanitizePage(Page page) {
    // The result is wrapped with ownership true, so the caller's wrapper frees the native result
    // on delete or finalization.
    return new SanitizerResult(NeboEngineJNI.NeboSanitizer_sanitizePage(swigCPtr, this, Page.getCPtr(page), page), true);
  }

  public NeboSanitizer() {
    this(NeboEngineJNI.new_NeboSanitizer(), true);
  }

}
