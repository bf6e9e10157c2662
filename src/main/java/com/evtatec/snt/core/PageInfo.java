/*
 * Carries per-page metadata in a native object: a PageId, a last-modification value, a corrupted
 * flag and a three-state PageHasContent. Each accessor forwards to NeboEngineJNI, with the PageId
 * crossing as a handle and PageHasContent as an int code. The three constructors build it empty,
 * from two UTF-8 encoded strings, or from an existing PageId.
 */
package com.evtatec.snt.core;

import java.nio.charset.StandardCharsets;

public class PageInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public PageInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PageInfo obj) {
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
        NeboEngineJNI.delete_PageInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setId(PageId value) {
    // Passes the PageId's handle, or 0 for null, to the native field setter.
    NeboEngineJNI.PageInfo_id_set(swigCPtr, this, PageId.getCPtr(value), value);
  }

  public PageId getId() {
    // The returned PageId does not own its native memory, so deleting it leaves this PageInfo's id
    // intact. A 0 address yields null.
    long cPtr = NeboEngineJNI.PageInfo_id_get(swigCPtr, this);
    return (cPtr == 0) ? null : new PageId(cPtr, false);
  }

  public void setLastModificationDate(long value) {
    NeboEngineJNI.PageInfo_lastModificationDate_set(swigCPtr, this, value);
  }

  public long getLastModificationDate() {
    return NeboEngineJNI.PageInfo_lastModificationDate_get(swigCPtr, this);
  }

  public void setCorrupted(boolean value) {
    NeboEngineJNI.PageInfo_corrupted_set(swigCPtr, this, value);
  }

  public boolean getCorrupted() {
    return NeboEngineJNI.PageInfo_corrupted_get(swigCPtr, this);
  }

  public void setPageHasContent(PageHasContent value) {
    // Sent as the constant's int code, so a null value throws NullPointerException here.
    NeboEngineJNI.PageInfo_pageHasContent_set(swigCPtr, this, value.swigValue());
  }

  public PageHasContent getPageHasContent() {
    // A native code outside 0 to 2 makes swigToEnum throw IllegalArgumentException.
    return PageHasContent.swigToEnum(NeboEngineJNI.PageInfo_pageHasContent_get(swigCPtr, this));
  }

  public PageInfo() {
    this(NeboEngineJNI.new_PageInfo__SWIG_0(), true);
  }

  public PageInfo(String documentFile, String pageId) {
    // Both strings are UTF-8 encoded before the call, so neither may be null.
    this(NeboEngineJNI.new_PageInfo__SWIG_1(documentFile.getBytes(StandardCharsets.UTF_8), pageId.getBytes(StandardCharsets.UTF_8)), true);
  }

  public PageInfo(PageId pageId) {
    this(NeboEngineJNI.new_PageInfo__SWIG_2(PageId.getCPtr(pageId), pageId), true);
  }

  /**
   * Codes follow declaration order, because each constant uses the no-argument constructor:
   * NotLoaded 0, No 1, Yes 2.
   */
  public enum PageHasContent {
    NotLoaded,
    No,
    Yes;

    public final int swigValue() {
      return swigValue;
    }

    public static PageHasContent swigToEnum(int swigValue) {
      PageHasContent[] swigValues = PageHasContent.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (PageHasContent swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + PageHasContent.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private PageHasContent() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private PageHasContent(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private PageHasContent(PageHasContent swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

}
