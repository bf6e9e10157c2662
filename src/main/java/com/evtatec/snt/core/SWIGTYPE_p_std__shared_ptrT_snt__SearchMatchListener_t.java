/*
 * Keeps a native address in a separate Java type with nothing else; getCPtr returns the address,
 * treating a null handle as 0.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_std__shared_ptrT_snt__SearchMatchListener_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_snt__SearchMatchListener_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_snt__SearchMatchListener_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_snt__SearchMatchListener_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
