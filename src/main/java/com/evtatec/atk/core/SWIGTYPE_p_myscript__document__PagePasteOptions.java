/*
 * Wraps a long handle with no ownership tracking: futureUse is not read, the default constructor
 * stores 0, and getCPtr yields 0 for null.
 */
package com.evtatec.atk.core;

public class SWIGTYPE_p_myscript__document__PagePasteOptions {
  private transient long swigCPtr;

  public SWIGTYPE_p_myscript__document__PagePasteOptions(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_myscript__document__PagePasteOptions() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_myscript__document__PagePasteOptions obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
