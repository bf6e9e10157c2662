/*
 * Carries an opaque native address as a long with no accessors or cleanup. The static getCPtr
 * returns it, mapping a null wrapper to 0 so callers can pass either.
 */
package com.evtatec.atk.core;

@SuppressWarnings("javadoc")
public class SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__PictureBuffered_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__PictureBuffered_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__PictureBuffered_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__PictureBuffered_t obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }
}
