/*
 * Opaque holder of a native address as a long, with no operations and no cleanup; getCPtr maps
 * null to 0, and the constructor's boolean argument is ignored.
 */
package com.evtatec.snt.core.tutorial;

public class SWIGTYPE_p_std__vectorT_std__weak_ptrT_snt__AbstractTutorialAnimationListener_t_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__vectorT_std__weak_ptrT_snt__AbstractTutorialAnimationListener_t_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__vectorT_std__weak_ptrT_snt__AbstractTutorialAnimationListener_t_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__vectorT_std__weak_ptrT_snt__AbstractTutorialAnimationListener_t_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
