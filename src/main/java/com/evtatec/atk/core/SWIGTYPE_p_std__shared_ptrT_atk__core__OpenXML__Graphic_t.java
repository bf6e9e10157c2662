/*
 * Holds only a long handle, set from cPtr or to 0 by the no-argument constructor; no method frees
 * it, and getCPtr treats null as 0.
 */
package com.evtatec.atk.core;

public class SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Graphic_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Graphic_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Graphic_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Graphic_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
