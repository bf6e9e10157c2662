/*
 * Wraps native reflow settings holding a force flag, fit flags, a page height limit and the first
 * box past that limit. Static factories build preset instances natively and wrap them with
 * ownership, as does the no-argument constructor. Each field is read and written through its own
 * paired native get and set functions, keyed by the stored pointer.
 */
package com.evtatec.snt.core;

public class ReflowSettings {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ReflowSettings(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ReflowSettings obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_ReflowSettings(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setForce(boolean value) {
    NeboEngineJNI.ReflowSettings_force_set(swigCPtr, this, value);
  }

  public boolean getForce() {
    return NeboEngineJNI.ReflowSettings_force_get(swigCPtr, this);
  }

  public void setFitFlags(SWIGTYPE_p_atk__core__ActiveBackend__FitFlags value) {
    // A null value maps to pointer 0 through getCPtr.
    NeboEngineJNI.ReflowSettings_fitFlags_set(swigCPtr, this, SWIGTYPE_p_atk__core__ActiveBackend__FitFlags.getCPtr(value));
  }

  public SWIGTYPE_p_atk__core__ActiveBackend__FitFlags getFitFlags() {
    // Unlike the other getters there is no zero check, so a wrapper is always returned; the true
    // flag has no effect because the opaque wrapper ignores it.
    return new SWIGTYPE_p_atk__core__ActiveBackend__FitFlags(NeboEngineJNI.ReflowSettings_fitFlags_get(swigCPtr, this), true);
  }

  public void setPageHeightLimit(float value) {
    NeboEngineJNI.ReflowSettings_pageHeightLimit_set(swigCPtr, this, value);
  }

  public float getPageHeightLimit() {
    return NeboEngineJNI.ReflowSettings_pageHeightLimit_get(swigCPtr, this);
  }

  public void setFirstBoxAfterLimit(Box value) {
    NeboEngineJNI.ReflowSettings_firstBoxAfterLimit_set(swigCPtr, this, Box.getCPtr(value), value);
  }

  public Box getFirstBoxAfterLimit() {
    long cPtr = NeboEngineJNI.ReflowSettings_firstBoxAfterLimit_get(swigCPtr, this);
    // Zero gives null; otherwise the Box gets true as its ownership flag, unlike the false used by
    // the getters in the other wrappers here.
    return (cPtr == 0) ? null : new Box(cPtr, true);
  }

  /**
   * The overloads without force call a separate native entry rather than passing a default value
   * from Java.
   */
  public static ReflowSettings Default(boolean force) {
    return new ReflowSettings(NeboEngineJNI.ReflowSettings_Default__SWIG_0(force), true);
  }

  public static ReflowSettings Default() {
    return new ReflowSettings(NeboEngineJNI.ReflowSettings_Default__SWIG_1(), true);
  }

  public static ReflowSettings DefaultWithFitFlags(SWIGTYPE_p_atk__core__ActiveBackend__FitFlags aFitFlags, boolean force) {
    // A null aFitFlags becomes pointer 0 through getCPtr; the result is wrapped with ownership
    // true.
    return new ReflowSettings(NeboEngineJNI.ReflowSettings_DefaultWithFitFlags__SWIG_0(SWIGTYPE_p_atk__core__ActiveBackend__FitFlags.getCPtr(aFitFlags), force), true);
  }

  public static ReflowSettings DefaultWithFitFlags(SWIGTYPE_p_atk__core__ActiveBackend__FitFlags aFitFlags) {
    return new ReflowSettings(NeboEngineJNI.ReflowSettings_DefaultWithFitFlags__SWIG_1(SWIGTYPE_p_atk__core__ActiveBackend__FitFlags.getCPtr(aFitFlags)), true);
  }

  public ReflowSettings() {
    this(NeboEngineJNI.new_ReflowSettings(), true);
  }

}
