/*
 * Holds one native address as a long in its own Java type, with no operations of its own; getCPtr
 * returns that address, or 0 for a null handle.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_std__shared_ptrT_GesturesNotificationListener_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_GesturesNotificationListener_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_GesturesNotificationListener_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_GesturesNotificationListener_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
