/*
 * Holds a native address in a separate Java type; getCPtr reads it back, and a null handle or
 * default construction both mean 0.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_std__shared_ptrT_snt__BoxFactory_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_snt__BoxFactory_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_snt__BoxFactory_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_snt__BoxFactory_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
