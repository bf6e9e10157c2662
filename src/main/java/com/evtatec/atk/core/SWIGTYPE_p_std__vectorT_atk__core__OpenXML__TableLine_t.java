/*
 * Opaque holder for a native vector address kept in a long. getCPtr returns the address, giving 0
 * for a null wrapper; the default constructor stores 0.
 */
package com.evtatec.atk.core;

@SuppressWarnings("javadoc")
public class SWIGTYPE_p_std__vectorT_atk__core__OpenXML__TableLine_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__vectorT_atk__core__OpenXML__TableLine_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__vectorT_atk__core__OpenXML__TableLine_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__vectorT_atk__core__OpenXML__TableLine_t obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }
}
