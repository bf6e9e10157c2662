/*
 * Holds a native transaction's address and an ownership flag. delete frees the transaction only if
 * owned and then zeroes the address so later calls do nothing, and finalize calls delete when the
 * caller did not.
 */
package com.evtatec.atk.core;

/**
 * Transaction opened on a page, a layout or a content.
 */
public class Transaction {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public Transaction(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Transaction obj) {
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
        ATKCoreJNI.delete_Transaction(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
