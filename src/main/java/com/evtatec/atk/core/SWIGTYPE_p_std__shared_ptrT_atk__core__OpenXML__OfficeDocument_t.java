/*
 * Holds a native address as a bare long with no way to read or free what it points to. getCPtr
 * hands the address back, giving 0 for a null wrapper.
 */
package com.evtatec.atk.core;

@SuppressWarnings("javadoc")
public class SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }
}
