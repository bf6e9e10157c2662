/*
 * Opaque native-address holder with no operations or freeing; getCPtr yields 0 for a null handle,
 * as does the no-argument constructor.
 */
package com.evtatec.snt.core.tutorial;

public class SWIGTYPE_p_std__weak_ptrT_snt__Tutorial_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__weak_ptrT_snt__Tutorial_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__weak_ptrT_snt__Tutorial_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__weak_ptrT_snt__Tutorial_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
