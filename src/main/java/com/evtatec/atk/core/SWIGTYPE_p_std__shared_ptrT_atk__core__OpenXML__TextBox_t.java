/*
 * Opaque long holder for a native address that this class never dereferences or frees. getCPtr
 * returns the address, or 0 when passed null, for use in native calls.
 */
package com.evtatec.atk.core;

@SuppressWarnings("javadoc")
public class SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__TextBox_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__TextBox_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__TextBox_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__TextBox_t obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }
}
