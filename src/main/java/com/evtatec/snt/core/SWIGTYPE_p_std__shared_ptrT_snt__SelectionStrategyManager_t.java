/*
 * Wraps a native address as a long in this type alone; getCPtr reads it back, and a null handle or
 * default construction give 0.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_std__shared_ptrT_snt__SelectionStrategyManager_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_snt__SelectionStrategyManager_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_snt__SelectionStrategyManager_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_snt__SelectionStrategyManager_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
