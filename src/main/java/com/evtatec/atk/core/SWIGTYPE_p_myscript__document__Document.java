/*
 * Carries a long handle only: the boolean constructor argument is ignored, there is no delete, and
 * getCPtr returns 0 for null.
 */
package com.evtatec.atk.core;

public class SWIGTYPE_p_myscript__document__Document {
  private transient long swigCPtr;

  public SWIGTYPE_p_myscript__document__Document(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_myscript__document__Document() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_myscript__document__Document obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
