/*
 * Holds a native address as an opaque long. getCPtr returns that address, treating a null wrapper
 * as 0; the second constructor argument has no effect.
 */
package com.evtatec.atk.core;

@SuppressWarnings("javadoc")
public class SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Table_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Table_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Table_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Table_t obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }
}
