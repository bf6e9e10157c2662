/*
 * Wraps a native elliptic arc record. The setters write the centre, radii and rotation straight
 * into it, and the getters read those values plus the start and sweep angles. Each call passes the
 * stored address and the wrapper itself to ATKCoreJNI. delete(), called directly or by
 * finalization, frees the record once, and only when this wrapper owns it.
 */
package com.evtatec.atk.core;

/**
 * Elliptic arc given by its centre, radii, rotation and angles.
 */
public class CenterEllipticArc {
  /**
   * Set when this wrapper must free the native record; delete() clears it before freeing, so a
   * later call or the finalizer skips the free.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public CenterEllipticArc(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CenterEllipticArc obj) {
    // A null wrapper yields address 0 rather than throwing.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_CenterEllipticArc(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public float getCx() {
    return ATKCoreJNI.CenterEllipticArc_cx_get(swigCPtr, this);
  }

  public void setCx(float value) {
    ATKCoreJNI.CenterEllipticArc_cx_set(swigCPtr, this, value);
  }

  public float getCy() {
    return ATKCoreJNI.CenterEllipticArc_cy_get(swigCPtr, this);
  }

  public void setCy(float value) {
    ATKCoreJNI.CenterEllipticArc_cy_set(swigCPtr, this, value);
  }

  public float getRx() {
    return ATKCoreJNI.CenterEllipticArc_rx_get(swigCPtr, this);
  }

  public void setRx(float value) {
    ATKCoreJNI.CenterEllipticArc_rx_set(swigCPtr, this, value);
  }

  public float getRy() {
    return ATKCoreJNI.CenterEllipticArc_ry_get(swigCPtr, this);
  }

  public void setRy(float value) {
    ATKCoreJNI.CenterEllipticArc_ry_set(swigCPtr, this, value);
  }

  public float getPhi() {
    return ATKCoreJNI.CenterEllipticArc_phi_get(swigCPtr, this);
  }

  public void setPhi(float value) {
    ATKCoreJNI.CenterEllipticArc_phi_set(swigCPtr, this, value);
  }

  public float getStartAngle() {
    return ATKCoreJNI.CenterEllipticArc_startAngle_get(swigCPtr, this);
  }

  public float getSweepAngle() {
    return ATKCoreJNI.CenterEllipticArc_sweepAngle_get(swigCPtr, this);
  }

}
