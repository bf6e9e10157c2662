/*
 * Carries a native address in a distinct Java type with nothing else on it; getCPtr reads it back,
 * giving 0 when the handle is null.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_std__shared_ptrT_atk__core__ActiveBackend_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_atk__core__ActiveBackend_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__ActiveBackend_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_atk__core__ActiveBackend_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
