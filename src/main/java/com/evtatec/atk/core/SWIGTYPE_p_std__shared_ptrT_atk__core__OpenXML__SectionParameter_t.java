/*
 * Stores a native address as a long so it can travel through Java code untouched. getCPtr gives it
 * back, with 0 standing for a null wrapper; the boolean argument is unused.
 */
package com.evtatec.atk.core;

@SuppressWarnings("javadoc")
public class SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__SectionParameter_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__SectionParameter_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__SectionParameter_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__SectionParameter_t obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }
}
