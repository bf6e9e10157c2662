/*
 * Keeps a long handle for passing elsewhere; there is no delete or finalize, futureUse is not
 * stored, and getCPtr returns 0 for null or default-built objects.
 */
package com.evtatec.atk.core;

public class SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlobContent_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlobContent_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlobContent_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlobContent_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
