/*
 * Wraps a native address as a long in this distinct type, with no methods beyond getCPtr, which
 * returns the address or 0 for null.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_std__shared_ptrT_atk__core__TypesetListener_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_atk__core__TypesetListener_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__TypesetListener_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_atk__core__TypesetListener_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
