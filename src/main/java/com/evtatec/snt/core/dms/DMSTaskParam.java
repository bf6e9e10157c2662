/*
 * Carries task parameters, a collection name and a provider, stored in a native object that this
 * wrapper addresses. It uses the same owned-address and idempotent delete() scheme as DMS. Setters
 * and getters pass through DMSCoreJNI, and strings cross the boundary as UTF-8 bytes.
 */
package com.evtatec.snt.core.dms;

import java.nio.charset.StandardCharsets;

public class DMSTaskParam {
  private transient long swigCPtr;
  /**
   * Declared protected, unlike the private address field, so subclasses can read or change whether
   * delete() frees the object.
   */
  protected transient boolean swigCMemOwn;

  public DMSTaskParam(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DMSTaskParam obj) {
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
        DMSCoreJNI.delete_DMSTaskParam(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setCollectionNameToLoad(String value) {
    // A null value throws NullPointerException during encoding, before native code is reached.
    DMSCoreJNI.DMSTaskParam_collectionNameToLoad_set(swigCPtr, this, value.getBytes(StandardCharsets.UTF_8));
  }

  public String getCollectionNameToLoad() {
    String s = null;
    try {
      s = new String(DMSCoreJNI.DMSTaskParam_collectionNameToLoad_get(swigCPtr, this), "UTF-8");
    } catch (java.io.UnsupportedEncodingException e) {
      // should not happen
    }
    return s;
  }

  public void setProvider(Provider value) {
    DMSCoreJNI.DMSTaskParam_provider_set(swigCPtr, this, Provider.getCPtr(value), value);
  }

  public Provider getProvider() {
    long cPtr = DMSCoreJNI.DMSTaskParam_provider_get(swigCPtr, this);
    // A zero native address means no provider and is returned as null.
    return (cPtr == 0) ? null : new Provider(cPtr, true);
  }

  public DMSTaskParam() {
    // Allocates a fresh native parameter object that this wrapper owns and frees in delete().
    this(DMSCoreJNI.new_DMSTaskParam(), true);
  }

}
