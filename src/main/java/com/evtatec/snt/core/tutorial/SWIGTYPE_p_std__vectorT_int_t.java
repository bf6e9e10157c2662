/*
 * Opaque holder of a native address that frees nothing; getCPtr returns 0 for null, and the
 * boolean argument is ignored.
 */
package com.evtatec.snt.core.tutorial;

public class SWIGTYPE_p_std__vectorT_int_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__vectorT_int_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__vectorT_int_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__vectorT_int_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
