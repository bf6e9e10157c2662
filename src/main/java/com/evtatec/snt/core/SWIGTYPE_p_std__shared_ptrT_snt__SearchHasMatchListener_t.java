/*
 * Holds a native address as a long in this distinct Java type; getCPtr gives it back, or 0 for a
 * null handle or default instance.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_std__shared_ptrT_snt__SearchHasMatchListener_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_snt__SearchHasMatchListener_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_snt__SearchHasMatchListener_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_snt__SearchHasMatchListener_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
