/*
 * Exposes a native vector of CaptureInfo as a Java list. Reads and appends go through ATKCoreJNI
 * on the stored address: size and get ask the native vector each time, and iteration walks indexes
 * 0 to size. Vectors built by the public constructors are owned and freed by delete or finalize;
 * the (long, boolean) form frees only when its flag is true.
 */
package com.evtatec.atk.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

@SuppressWarnings("javadoc")
public class SWIGVectorCaptureInfo extends ArrayList<CaptureInfo> {
    private static final long serialVersionUID = 1L;

    /**
     * Set to false by delete just before freeing, which keeps the native vector from being
     * released twice.
     */
    protected boolean swigCMemOwn;
  private transient long swigCPtr;

  public SWIGVectorCaptureInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGVectorCaptureInfo obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

  public SWIGVectorCaptureInfo(Iterable<CaptureInfo> initialElements) {
    this(ATKCoreJNI.new_SWIGVectorCaptureInfo(), true);
    for (CaptureInfo element : initialElements) {
      push_back(element);
    }
  }

  @Override
  public boolean isEmpty() {
    return (this.size() == 0);
  }

  public CaptureInfo get(int index) {
    return this.at(index);
  }

  @Override
  public Iterator<CaptureInfo> iterator() {
    return new Itr();
  }

  /**
   * The cursor starts at 0, and the size is fetched on each step. Because remove throws, the
   * native vector is never altered mid-walk through this iterator.
   */
  private class Itr implements Iterator<CaptureInfo> {

    int cursor;

    @Override
    public boolean hasNext() {
      return cursor != SWIGVectorCaptureInfo.this.size();
    }

    @Override
    public CaptureInfo next() {
      if (cursor >= SWIGVectorCaptureInfo.this.size()) {
        throw new NoSuchElementException();
      }
      return SWIGVectorCaptureInfo.this.get(cursor++);
    }

    @Override
    public void remove() {
      throw new UnsupportedOperationException();
    }
  }
  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_SWIGVectorCaptureInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Passes the element's native address together with the object itself; a null x yields address 0
   * from CaptureInfo.getCPtr.
   */
  public void push_back(CaptureInfo x) {
    ATKCoreJNI.SWIGVectorCaptureInfo_push_back(swigCPtr, this, CaptureInfo.getCPtr(x), x);
  }

  public int size() {
    return ATKCoreJNI.SWIGVectorCaptureInfo_size(swigCPtr, this);
  }

  public CaptureInfo at(int n) {
    // Builds a new CaptureInfo on every call with true as its second argument, so two reads of the
    // same index return distinct Java objects.
    return new CaptureInfo(ATKCoreJNI.SWIGVectorCaptureInfo_at(swigCPtr, this, n), true);
  }

  public SWIGVectorCaptureInfo() {
    this(ATKCoreJNI.new_SWIGVectorCaptureInfo(), true);
  }

}
