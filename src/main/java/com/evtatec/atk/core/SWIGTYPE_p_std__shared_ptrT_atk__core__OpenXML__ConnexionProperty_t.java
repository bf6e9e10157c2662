/*
 * Carries an opaque long handle between calls: cPtr is kept unchanged, futureUse is dropped, the
 * default constructor uses 0, and getCPtr maps null to 0.
 */
package com.evtatec.atk.core;

public class SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__ConnexionProperty_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__ConnexionProperty_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__ConnexionProperty_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__ConnexionProperty_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
