/*
 * Stores one native address in its own Java type with no behaviour of its own; getCPtr returns
 * that address, and a null handle reads as 0.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_std__shared_ptrT_snt__DocumentCorruptedPageListener_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_snt__DocumentCorruptedPageListener_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_snt__DocumentCorruptedPageListener_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_snt__DocumentCorruptedPageListener_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
