/*
 * Opaque handle holding only a native address; the no-argument constructor stores 0, the boolean
 * argument is ignored, getCPtr returns 0 for null, and nothing here ever frees the address.
 */
package com.evtatec.snt.core.tutorial;

public class SWIGTYPE_p_std__pairT_myscript__gesture__GestureType_myscript__gesture__GestureGeometry_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__pairT_myscript__gesture__GestureType_myscript__gesture__GestureGeometry_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__pairT_myscript__gesture__GestureType_myscript__gesture__GestureGeometry_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__pairT_myscript__gesture__GestureType_myscript__gesture__GestureGeometry_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
