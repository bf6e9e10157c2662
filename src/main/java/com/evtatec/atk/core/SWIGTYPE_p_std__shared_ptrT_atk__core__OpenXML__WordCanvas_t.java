/*
 * Keeps a native address in a long and exposes it only through getCPtr, which returns 0 for a null
 * argument. The boolean constructor parameter is ignored.
 */
package com.evtatec.atk.core;

@SuppressWarnings("javadoc")
public class SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__WordCanvas_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__WordCanvas_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__WordCanvas_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__WordCanvas_t obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }
}
