/*
 * Stores a native address as a long behind this type, with nothing else on it; getCPtr returns the
 * address, and a null handle reads as 0.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_std__vectorT_std__shared_ptrT_snt__TextBox_t_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__vectorT_std__shared_ptrT_snt__TextBox_t_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__vectorT_std__shared_ptrT_snt__TextBox_t_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__vectorT_std__shared_ptrT_snt__TextBox_t_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
