/*
 * Stores a long handle and nothing else; the boolean argument is not kept, default construction
 * stores 0, and getCPtr returns 0 for null.
 */
package com.evtatec.atk.core;

public class SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Drawing_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Drawing_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Drawing_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Drawing_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
