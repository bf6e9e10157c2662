/*
 * Holds a native address in this distinct Java type; getCPtr returns it, or 0 for null or default
 * construction.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_std__vectorT_snt__TouchType_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__vectorT_snt__TouchType_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__vectorT_snt__TouchType_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__vectorT_snt__TouchType_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
