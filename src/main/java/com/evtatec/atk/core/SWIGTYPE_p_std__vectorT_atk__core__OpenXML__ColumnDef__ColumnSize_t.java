/*
 * Holds the address of a native vector as an opaque long, with no element access or cleanup.
 * getCPtr returns the address, or 0 for a null wrapper.
 */
package com.evtatec.atk.core;

@SuppressWarnings("javadoc")
public class SWIGTYPE_p_std__vectorT_atk__core__OpenXML__ColumnDef__ColumnSize_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__vectorT_atk__core__OpenXML__ColumnDef__ColumnSize_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__vectorT_atk__core__OpenXML__ColumnDef__ColumnSize_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__vectorT_atk__core__OpenXML__ColumnDef__ColumnSize_t obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }
}
