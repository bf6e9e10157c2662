/*
 * Opaque holder for a native fit-flags pointer, used by ReflowSettings; it owns nothing, has no
 * delete, and the default constructor holds zero.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_atk__core__ActiveBackend__FitFlags {
  private transient long swigCPtr;

  public SWIGTYPE_p_atk__core__ActiveBackend__FitFlags(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_atk__core__ActiveBackend__FitFlags() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_atk__core__ActiveBackend__FitFlags obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
