/*
 * Opaque holder of a native address with no methods on the data and no cleanup; getCPtr yields 0
 * for a null handle or a default-constructed one.
 */
package com.evtatec.snt.core.tutorial;

public class SWIGTYPE_p_std__vectorT_atk__text__IntervalT_int_t_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__vectorT_atk__text__IntervalT_int_t_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__vectorT_atk__text__IntervalT_int_t_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__vectorT_atk__text__IntervalT_int_t_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
