/*
 * Carries a native address as a long without reading or freeing it. The static getCPtr extracts
 * the address for native calls and turns a null wrapper into 0.
 */
package com.evtatec.atk.core;

@SuppressWarnings("javadoc")
public class SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__ShapeTree_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__ShapeTree_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__ShapeTree_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__ShapeTree_t obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }
}
