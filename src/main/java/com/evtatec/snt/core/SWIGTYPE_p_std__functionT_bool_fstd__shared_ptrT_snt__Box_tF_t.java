/*
 * Opaque pointer to a native callable that takes a shared box pointer and returns a boolean; this
 * class offers no way to call it, only to pass the pointer on.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_std__functionT_bool_fstd__shared_ptrT_snt__Box_tF_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__functionT_bool_fstd__shared_ptrT_snt__Box_tF_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__functionT_bool_fstd__shared_ptrT_snt__Box_tF_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__functionT_bool_fstd__shared_ptrT_snt__Box_tF_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
