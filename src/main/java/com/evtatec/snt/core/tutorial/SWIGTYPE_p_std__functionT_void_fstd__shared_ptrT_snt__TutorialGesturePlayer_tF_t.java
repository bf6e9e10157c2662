/*
 * Opaque handle that carries a native address as a long and offers no operations on it; it frees
 * nothing, the boolean argument is ignored, and getCPtr gives 0 for a null handle.
 */
package com.evtatec.snt.core.tutorial;

public class SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_snt__TutorialGesturePlayer_tF_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_snt__TutorialGesturePlayer_tF_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_snt__TutorialGesturePlayer_tF_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_snt__TutorialGesturePlayer_tF_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
