/*
 * Wraps a native address in a long that is never read or freed here. getCPtr returns that address,
 * or 0 when given null, for passing back to native calls.
 */
package com.evtatec.atk.core;

@SuppressWarnings("javadoc")
public class SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Paragraph_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Paragraph_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Paragraph_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Paragraph_t obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }
}
