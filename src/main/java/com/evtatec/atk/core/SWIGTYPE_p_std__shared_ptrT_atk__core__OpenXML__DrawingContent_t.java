/*
 * A long handle holder with no delete or finalize, so it releases nothing; getCPtr gives the
 * stored value, or 0 when the object is null.
 */
package com.evtatec.atk.core;

public class SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__DrawingContent_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__DrawingContent_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__DrawingContent_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__DrawingContent_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
