/*
 * Opaque handle for a native address, offering no access to the data behind it and never freeing
 * it; getCPtr returns 0 for null, the default constructor stores 0, and the boolean argument is
 * ignored.
 */
package com.evtatec.snt.core.tutorial;

public class SWIGTYPE_p_std__vectorT_std__pairT_myscript__gesture__GestureType_myscript__gesture__GestureGeometry_t_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__vectorT_std__pairT_myscript__gesture__GestureType_myscript__gesture__GestureGeometry_t_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__vectorT_std__pairT_myscript__gesture__GestureType_myscript__gesture__GestureGeometry_t_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__vectorT_std__pairT_myscript__gesture__GestureType_myscript__gesture__GestureGeometry_t_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
