/*
 * Keeps a native address as a long in this type alone; getCPtr returns it, or 0 when given null,
 * matching the default constructor's value.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_std__shared_ptrT_snt__DocumentControllerListener_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_snt__DocumentControllerListener_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_snt__DocumentControllerListener_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_snt__DocumentControllerListener_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
