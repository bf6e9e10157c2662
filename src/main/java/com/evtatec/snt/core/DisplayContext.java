/*
 * Holds a native display context built either from a view transform or from horizontal and
 * vertical dpi, with an optional has_smart_guide flag. Each public constructor creates the native
 * object and takes ownership of it. delete frees it once and zeroes the handle, and hasDisplay
 * queries it.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.ViewTransform;

public class DisplayContext {
  private transient long swigCPtr;
  /**
   * Protected, unlike the handle, so that code in this package can read or change ownership.
   */
  protected transient boolean swigCMemOwn;

  public DisplayContext(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DisplayContext obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_DisplayContext(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DisplayContext(ViewTransform xform, boolean has_smart_guide) {
    this(NeboEngineJNI.new_DisplayContext__SWIG_0(ViewTransform.getCPtr(xform), xform, has_smart_guide), true);
  }

  public DisplayContext(ViewTransform xform) {
    // Omits has_smart_guide and uses a separate native entry point for that case.
    this(NeboEngineJNI.new_DisplayContext__SWIG_1(ViewTransform.getCPtr(xform), xform), true);
  }

  public DisplayContext(float display_dpi_x, float display_dpi_y, boolean has_smart_guide) {
    this(NeboEngineJNI.new_DisplayContext__SWIG_2(display_dpi_x, display_dpi_y, has_smart_guide), true);
  }

  public DisplayContext(float display_dpi_x, float display_dpi_y) {
    // The dpi-only form, again without has_smart_guide.
    this(NeboEngineJNI.new_DisplayContext__SWIG_3(display_dpi_x, display_dpi_y), true);
  }

  public boolean hasDisplay() {
    return NeboEngineJNI.DisplayContext_hasDisplay(swigCPtr, this);
  }

}
