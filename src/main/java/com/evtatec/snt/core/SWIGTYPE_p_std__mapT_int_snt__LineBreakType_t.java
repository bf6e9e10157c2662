/*
 * Opaque, non-owning pointer to a native map from int keys to line-break types; the constructor
 * flag is ignored, and the no-argument form holds zero.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_std__mapT_int_snt__LineBreakType_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__mapT_int_snt__LineBreakType_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__mapT_int_snt__LineBreakType_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__mapT_int_snt__LineBreakType_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
