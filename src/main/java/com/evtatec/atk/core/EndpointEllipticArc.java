/*
 * Holds the native address of an arc given by its end points and releases it: delete() frees the
 * record only if this wrapper owns it, then zeroes the address so repeated calls do nothing.
 */
package com.evtatec.atk.core;

/**
 * Elliptic arc given by its two end points, radii, rotation and flags.
 */
public class EndpointEllipticArc {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public EndpointEllipticArc(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(EndpointEllipticArc obj) {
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
        ATKCoreJNI.delete_EndpointEllipticArc(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
