/*
 * Holds a long handle without owning it; the class has no delete or finalize, futureUse is
 * ignored, and getCPtr returns 0 for a null object.
 */
package com.evtatec.atk.core;

public class SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__AlternateContent_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__AlternateContent_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__AlternateContent_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__AlternateContent_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
