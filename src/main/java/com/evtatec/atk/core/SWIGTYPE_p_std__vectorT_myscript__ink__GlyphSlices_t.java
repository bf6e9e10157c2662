/*
 * Stores a native vector address as a long without any element access or release. getCPtr returns
 * it, or 0 when passed null.
 */
package com.evtatec.atk.core;

@SuppressWarnings("javadoc")
public class SWIGTYPE_p_std__vectorT_myscript__ink__GlyphSlices_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__vectorT_myscript__ink__GlyphSlices_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__vectorT_myscript__ink__GlyphSlices_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__vectorT_myscript__ink__GlyphSlices_t obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }
}
