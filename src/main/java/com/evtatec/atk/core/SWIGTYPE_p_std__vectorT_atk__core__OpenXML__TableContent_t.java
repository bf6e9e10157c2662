/*
 * Carries a native vector address as a long that this class never frees. getCPtr returns it, or 0
 * for null, and the boolean argument is unused.
 */
package com.evtatec.atk.core;

@SuppressWarnings("javadoc")
public class SWIGTYPE_p_std__vectorT_atk__core__OpenXML__TableContent_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__vectorT_atk__core__OpenXML__TableContent_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__vectorT_atk__core__OpenXML__TableContent_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__vectorT_atk__core__OpenXML__TableContent_t obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }
}
