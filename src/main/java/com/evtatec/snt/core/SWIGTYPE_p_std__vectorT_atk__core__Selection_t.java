/*
 * Keeps a native address behind this Java type with no operations; getCPtr returns the address,
 * and null reads as 0.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_std__vectorT_atk__core__Selection_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__vectorT_atk__core__Selection_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__vectorT_atk__core__Selection_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__vectorT_atk__core__Selection_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
