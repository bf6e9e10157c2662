/*
 * Stores a native address as a long behind this type alone; the no-argument constructor leaves it
 * 0, and getCPtr also gives 0 for null.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_std__shared_ptrT_atk__core__AnalyticsListener_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_atk__core__AnalyticsListener_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__AnalyticsListener_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_atk__core__AnalyticsListener_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
