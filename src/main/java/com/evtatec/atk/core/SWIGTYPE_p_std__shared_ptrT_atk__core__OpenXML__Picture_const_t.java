/*
 * Keeps a native address in a long field and offers nothing but getCPtr, which returns it or 0 for
 * null. The boolean constructor argument is ignored.
 */
package com.evtatec.atk.core;

@SuppressWarnings("javadoc")
public class SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Picture_const_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Picture_const_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Picture_const_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Picture_const_t obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }
}
