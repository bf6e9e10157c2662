/*
 * Holds a long handle that nothing here releases; the no-argument constructor gives 0, and getCPtr
 * turns a null object into 0.
 */
package com.evtatec.atk.core;

public class SWIGTYPE_p_myscript__document__Layout {
  private transient long swigCPtr;

  public SWIGTYPE_p_myscript__document__Layout(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_myscript__document__Layout() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_myscript__document__Layout obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
