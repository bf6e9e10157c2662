package com.evtatec.atk.core;

/**
 * A RuntimeException that carries a native error object. The message and the error id are both
 * read from native code, and the constructor passes no message to the Java base class. An owning
 * instance frees its native object in delete, and the address is zeroed so that a repeated call
 * does nothing.
 */
public class EngineError extends RuntimeException {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  private static final long serialVersionUID = -5804622651439172608L;
  
  public EngineError(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }
  
  public static long getCPtr(EngineError obj) {
    return obj == null ? 0L : obj.swigCPtr;
  }
  
  protected void finalize() {
    this.delete();
  }
  
  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        ATKCoreJNI.delete_EngineError(this.swigCPtr);
      }
      
      this.swigCPtr = 0L;
    }
    
  }
  
  public EngineError(int error) {
    // Creates an owning native error from an integer code.
    this(ATKCoreJNI.new_EngineError(error), true);
  }
  
  public String getMessage() {
    // Overrides the Java message with the native one, so it is unavailable once delete has zeroed
    // the address.
    return ATKCoreJNI.EngineError_getMessage(this.swigCPtr, this);
  }
  
  public int getErrorId() {
    return ATKCoreJNI.EngineError_getErrorId(this.swigCPtr, this);
  }
}
