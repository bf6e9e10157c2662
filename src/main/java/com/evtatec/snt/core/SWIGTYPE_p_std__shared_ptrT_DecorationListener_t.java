/*
 * Opaque, non-owning holder for a native shared decoration-listener pointer; the constructor flag
 * is ignored, and getCPtr maps null to zero.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_std__shared_ptrT_DecorationListener_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_DecorationListener_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_DecorationListener_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_DecorationListener_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
