package com.evtatec.atk.core;

/**
 * The engine context.
 */
public class Context {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public Context(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Context obj) {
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
        ATKCoreJNI.delete_Context(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Opens the engine context with the certificate bytes and the product id. The engine refuses a
   * certificate it does not accept by throwing.
   */
  public static Context getInstance(byte[] certificate, long productId) {
    long cPtr = ATKCoreJNI.Context_getInstance__SWIG_1(certificate, productId);
    return (cPtr == 0) ? null : new Context(cPtr, true);
  }

  public long getUserObjectCount() {
    return ATKCoreJNI.Context_getUserObjectCount(swigCPtr, this);
  }

  public long getUserObjectLimit() {
    return ATKCoreJNI.Context_getUserObjectLimit(swigCPtr, this);
  }

}
