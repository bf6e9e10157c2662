/*
 * Wraps a long handle with no ownership flag and no release path; getCPtr is the only way to read
 * it, returning 0 for a null object.
 */
package com.evtatec.atk.core;

public class SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockExtent_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockExtent_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockExtent_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockExtent_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
