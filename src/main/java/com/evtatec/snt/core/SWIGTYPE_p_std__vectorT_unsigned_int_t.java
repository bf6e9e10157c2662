/*
 * Keeps a native address in its own Java type; getCPtr returns it, or 0 for a null handle or
 * default instance.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_std__vectorT_unsigned_int_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__vectorT_unsigned_int_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__vectorT_unsigned_int_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__vectorT_unsigned_int_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
