/*
 * Keeps a long handle with no ownership tracking or release; the constructor ignores futureUse,
 * and getCPtr returns the handle, or 0 if the object is null.
 */
package com.evtatec.atk.core;

public class SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__IdentifiableContent_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__IdentifiableContent_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__IdentifiableContent_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__IdentifiableContent_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
