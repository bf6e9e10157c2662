/*
 * Stores a long handle as given, with no checks; the boolean is ignored, nothing releases the
 * handle, and getCPtr maps a null object to 0.
 */
package com.evtatec.atk.core;

public class SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockWithSize_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockWithSize_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockWithSize_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockWithSize_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
