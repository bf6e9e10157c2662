/*
 * Stores a long handle and exposes it only through the static getCPtr, which returns 0 for null;
 * futureUse has no effect.
 */
package com.evtatec.atk.core;

public class SWIGTYPE_p_std__mapT_std__string_unsigned_int_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__mapT_std__string_unsigned_int_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__mapT_std__string_unsigned_int_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__mapT_std__string_unsigned_int_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
