/*
 * Keeps one native address in its own Java type; getCPtr returns it, and both a null handle and
 * the default constructor yield 0.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_std__shared_ptrT_atk__core__Tool_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_atk__core__Tool_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__Tool_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_atk__core__Tool_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
