/*
 * Handle-only holder: the two-argument constructor saves cPtr and ignores the boolean, the
 * no-argument one saves 0, and getCPtr reads the value back, or 0 for null.
 */
package com.evtatec.atk.core;

public class SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockContent_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockContent_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockContent_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockContent_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
