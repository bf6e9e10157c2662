/*
 * Opaque native-address holder with no operations and no freeing; getCPtr maps a null handle to 0,
 * as the no-argument constructor does.
 */
package com.evtatec.snt.core.tutorial;

public class SWIGTYPE_p_std__vectorT_atk__core__Selection_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__vectorT_atk__core__Selection_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__vectorT_atk__core__Selection_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__vectorT_atk__core__Selection_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
