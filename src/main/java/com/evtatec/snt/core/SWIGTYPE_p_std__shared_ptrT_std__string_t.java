/*
 * Holds a native address as a long in a distinct type; getCPtr returns it, or 0 for null or a
 * default instance.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_std__shared_ptrT_std__string_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_std__string_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_std__string_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_std__string_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
