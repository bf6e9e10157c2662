/*
 * Stores one native address in its own Java type; getCPtr returns it, with 0 for null, the same
 * value the default constructor sets.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_std__shared_ptrT_snt__TextSelectionHelper_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_snt__TextSelectionHelper_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_snt__TextSelectionHelper_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_snt__TextSelectionHelper_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
