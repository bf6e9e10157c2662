/*
 * Wraps a native vector's address in a long with no element access. getCPtr returns it for native
 * calls, yielding 0 when the wrapper is null.
 */
package com.evtatec.atk.core;

@SuppressWarnings("javadoc")
public class SWIGTYPE_p_std__vectorT_atk__core__OpenXML__InlineRun_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__vectorT_atk__core__OpenXML__InlineRun_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__vectorT_atk__core__OpenXML__InlineRun_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__vectorT_atk__core__OpenXML__InlineRun_t obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }
}
