/*
 * Wraps a native operation record behind a long handle. The record holds an OperationType, an
 * origin path, a new path and a creation date. The two constructors that take an OperationType
 * create the native object and own it, while the (long, boolean) constructor adopts an existing
 * handle. Types cross to DMSCoreJNI as integer codes and paths as UTF-8 bytes. delete() frees an
 * owned object once and then zeroes the handle, so later calls pass handle 0.
 */
package com.evtatec.snt.core.dms;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class Operation {
  /**
   * True while this wrapper must free the native operation; delete() clears it before freeing.
   */
  private transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public Operation(long cPtr, boolean cMemoryOwn)
  {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }
  
  public static long getCPtr(Operation obj)
  {
    return obj == null ? 0L : obj.swigCPtr;
  }
  
  protected void finalize()
  {
    delete();
  }
  
  /**
   * Synchronized so that finalization and an explicit call cannot both free the object. A
   * non-owning wrapper only zeroes its handle.
   */
  public synchronized void delete()
  {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn)
      {
        this.swigCMemOwn = false;
        DMSCoreJNI.delete_Operation(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
  }
  
  /**
   * Creates and owns a new native operation. operationType and both paths must be non-null. Paths
   * are encoded as UTF-8.
   */
  public Operation(OperationType operationType, String originPath, String newPath)
  {
    this(DMSCoreJNI.new_Operation__SWIG_0(operationType.swigValue(), originPath.getBytes(StandardCharsets.UTF_8), newPath.getBytes(StandardCharsets.UTF_8)), true);
  }
  
  /**
   * Omits the new path. What newPath() then returns is decided on the native side.
   */
  public Operation(OperationType operationType, String originPath)
  {
    this(DMSCoreJNI.new_Operation__SWIG_1(operationType.swigValue(), originPath.getBytes(StandardCharsets.UTF_8)), true);
  }
  
  public boolean isEqual(Operation other)
  {
    // A null other is passed as handle 0.
    return DMSCoreJNI.Operation_isEqual(this.swigCPtr, this, getCPtr(other), other);
  }
  
  public String originPath()
  {
    String s = null;
    try {
      s = new String(DMSCoreJNI.Operation_originPath(this.swigCPtr, this), "UTF-8");
    }
    catch (UnsupportedEncodingException e) {}
    return s;
  }
  
  public String newPath()
  {
    String s = null;
    try {
      s = new String(DMSCoreJNI.Operation_newPath(this.swigCPtr, this), "UTF-8");
    }
    catch (UnsupportedEncodingException e) {}
    return s;
  }
  
  public OperationType type()
  {
    // Throws IllegalArgumentException if the native code matches no OperationType constant.
    return OperationType.swigToEnum(DMSCoreJNI.Operation_type(this.swigCPtr, this));
  }
  
  public long creationDate()
  {
    return DMSCoreJNI.Operation_creationDate(this.swigCPtr, this);
  }
  
  public void setCreationDate(long creationDate)
  {
    DMSCoreJNI.Operation_setCreationDate(this.swigCPtr, this, creationDate);
  }
}
