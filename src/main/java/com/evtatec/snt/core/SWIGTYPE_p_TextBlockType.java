/*
 * Carries a raw native text-block-type pointer without owning it; the no-argument form holds zero.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_TextBlockType {
  private transient long swigCPtr;

  public SWIGTYPE_p_TextBlockType(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_TextBlockType() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_TextBlockType obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
