/*
 * Holds a raw pointer to a native shared box-factory pointer without owning it; the default
 * constructor holds zero.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_std__shared_ptrT_BoxFactory_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_BoxFactory_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_BoxFactory_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_BoxFactory_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
