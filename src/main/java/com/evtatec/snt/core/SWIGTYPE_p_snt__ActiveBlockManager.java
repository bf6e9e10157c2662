/*
 * Non-owning holder for a native active-block-manager pointer; the constructor flag is unused, and
 * getCPtr maps null to zero.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_snt__ActiveBlockManager {
  private transient long swigCPtr;

  public SWIGTYPE_p_snt__ActiveBlockManager(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_snt__ActiveBlockManager() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_snt__ActiveBlockManager obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
