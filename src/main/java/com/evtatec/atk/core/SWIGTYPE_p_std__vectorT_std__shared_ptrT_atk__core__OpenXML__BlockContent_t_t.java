/*
 * Holds the address of a native vector of shared pointers as an opaque long, with no way to reach
 * its elements. getCPtr returns the address, or 0 for a null wrapper.
 */
package com.evtatec.atk.core;

@SuppressWarnings("javadoc")
public class SWIGTYPE_p_std__vectorT_std__shared_ptrT_atk__core__OpenXML__BlockContent_t_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__vectorT_std__shared_ptrT_atk__core__OpenXML__BlockContent_t_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__vectorT_std__shared_ptrT_atk__core__OpenXML__BlockContent_t_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__vectorT_std__shared_ptrT_atk__core__OpenXML__BlockContent_t_t obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }
}
