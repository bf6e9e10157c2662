/*
 * Opaque holder for a native address kept in a long, with no methods that use or release it.
 * getCPtr returns the address, or 0 if the argument is null.
 */
package com.evtatec.atk.core;

@SuppressWarnings("javadoc")
public class SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__ShapeProperties_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__ShapeProperties_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__ShapeProperties_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__ShapeProperties_t obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }
}
