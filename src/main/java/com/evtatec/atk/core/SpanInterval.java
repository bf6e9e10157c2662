/*
 * Holds a native pair of begin and end character positions behind a Java handle; the getters and
 * setters read and write the native fields directly. Having no base class, it keeps its own
 * ownership flag, and delete frees the native object only once, with finalize as a fallback.
 */
package com.evtatec.atk.core;

public class SpanInterval {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SpanInterval(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SpanInterval obj) {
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
        ATKCoreJNI.delete_SpanInterval(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SpanInterval(int begin, int end) {
    // The new interval is owned (true) by this wrapper.
    this(ATKCoreJNI.new_SpanInterval(begin, end), true);
  }

  public void setBeginCharPosition(int value) {
    ATKCoreJNI.SpanInterval_beginCharPosition_set(swigCPtr, this, value);
  }

  public int getBeginCharPosition() {
    return ATKCoreJNI.SpanInterval_beginCharPosition_get(swigCPtr, this);
  }

  public void setEndCharPosition(int value) {
    ATKCoreJNI.SpanInterval_endCharPosition_set(swigCPtr, this, value);
  }

  public int getEndCharPosition() {
    return ATKCoreJNI.SpanInterval_endCharPosition_get(swigCPtr, this);
  }

}
