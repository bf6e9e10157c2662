/*
 * Opaque handle keeping only a native address as a long; it has no cleanup, ignores its boolean
 * argument, and getCPtr turns null into 0.
 */
package com.evtatec.snt.core.tutorial;

public class SWIGTYPE_p_std__vectorT_myscript__gesture__GestureIntent_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__vectorT_myscript__gesture__GestureIntent_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__vectorT_myscript__gesture__GestureIntent_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__vectorT_myscript__gesture__GestureIntent_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
