/*
 * Carries one native address as a long in its own type; getCPtr gives it back, and a null handle
 * or default instance give 0.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_std__vectorT_atk__text__StyleSpan_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__vectorT_atk__text__StyleSpan_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__vectorT_atk__text__StyleSpan_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__vectorT_atk__text__StyleSpan_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
