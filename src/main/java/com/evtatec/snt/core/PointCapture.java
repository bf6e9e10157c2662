/*
 * Stores a captured point and a touch type in a native object, read and written through static
 * native calls keyed by the stored pointer. Both public constructors that take no pointer create
 * and own a new native object. delete() frees an owned object once, and finalize() calls it.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.CaptureInfo;

public class PointCapture {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public PointCapture(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PointCapture obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_PointCapture(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setPoint(CaptureInfo value) {
    NeboEngineJNI.PointCapture_point_set(swigCPtr, this, CaptureInfo.getCPtr(value), value);
  }

  public CaptureInfo getPoint() {
    long cPtr = NeboEngineJNI.PointCapture_point_get(swigCPtr, this);
    // Zero yields null; otherwise the wrapper gets false as its ownership flag.
    return (cPtr == 0) ? null : new CaptureInfo(cPtr, false);
  }

  public void setType(TouchType value) {
    // value must be non-null, since swigValue() is read before the native call.
    NeboEngineJNI.PointCapture_type_set(swigCPtr, this, value.swigValue());
  }

  public TouchType getType() {
    // The native int is mapped back to a TouchType through swigToEnum.
    return TouchType.swigToEnum(NeboEngineJNI.PointCapture_type_get(swigCPtr, this));
  }

  public PointCapture(CaptureInfo p, TouchType t) {
    // A null p becomes pointer 0 through getCPtr, but a null t throws on swigValue().
    this(NeboEngineJNI.new_PointCapture__SWIG_0(CaptureInfo.getCPtr(p), p, t.swigValue()), true);
  }

  public PointCapture() {
    this(NeboEngineJNI.new_PointCapture__SWIG_1(), true);
  }

}
