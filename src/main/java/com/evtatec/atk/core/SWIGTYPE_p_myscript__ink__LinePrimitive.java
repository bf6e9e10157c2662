/*
 * Handle-only holder: the constructor keeps cPtr and drops futureUse, the default constructor uses
 * 0, and nothing frees the handle.
 */
package com.evtatec.atk.core;

public class SWIGTYPE_p_myscript__ink__LinePrimitive {
  private transient long swigCPtr;

  public SWIGTYPE_p_myscript__ink__LinePrimitive(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_myscript__ink__LinePrimitive() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_myscript__ink__LinePrimitive obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
