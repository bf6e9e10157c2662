/*
 * Wraps a native vector-of-pointers address in a long with no accessors or cleanup. getCPtr hands
 * the address to native calls and maps a null wrapper to 0.
 */
package com.evtatec.atk.core;

@SuppressWarnings("javadoc")
public class SWIGTYPE_p_std__vectorT_std__shared_ptrT_atk__core__OpenXML__Shape_t_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__vectorT_std__shared_ptrT_atk__core__OpenXML__Shape_t_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__vectorT_std__shared_ptrT_atk__core__OpenXML__Shape_t_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__vectorT_std__shared_ptrT_atk__core__OpenXML__Shape_t_t obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }
}
