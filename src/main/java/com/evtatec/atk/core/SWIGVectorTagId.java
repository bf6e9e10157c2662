/*
 * Presents a native vector of tag ids as an ArrayList<Long>, with reads and appends sent to
 * ATKCoreJNI on the stored native pointer. The native elements are primitive longs: get boxes them
 * and the Iterable constructor unboxes them.
 */
package com.evtatec.atk.core;

public class SWIGVectorTagId extends java.util.ArrayList<Long> {
  private static final long serialVersionUID = 1L;
  protected boolean swigCMemOwn;
  private transient long swigCPtr;

  public SWIGVectorTagId(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGVectorTagId obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGVectorTagId(java.lang.Iterable<Long> initialElements) {
    this(ATKCoreJNI.new_SWIGVectorTagId(), true);
    for (Long e : initialElements) {
      // Auto-unboxing here means a null Long throws NullPointerException.
      push_back(e);
    }
  }

  @Override
  public boolean isEmpty() {
    return size() == 0;
  }

  public Long get(int i) {
    return at(i);
  }

  public java.util.Iterator<Long> iterator() {
    return new Itr();
  }

  private class Itr implements java.util.Iterator<Long> {
    int cursor;

    public boolean hasNext() {
      return cursor != SWIGVectorTagId.this.size();
    }

    public Long next() {
      if (cursor >= SWIGVectorTagId.this.size()) throw new java.util.NoSuchElementException();
      // Throws NoSuchElementException once cursor reaches the current native size; remove always
      // throws UnsupportedOperationException.
      return SWIGVectorTagId.this.get(cursor++);
    }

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
        // Only reached while owning; the flag is reset first, so repeated delete calls do nothing.
        ATKCoreJNI.delete_SWIGVectorTagId(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void push_back(long x) {
    ATKCoreJNI.SWIGVectorTagId_push_back(swigCPtr, this, x);
  }

  @Override
  public int size() {
    return ATKCoreJNI.SWIGVectorTagId_size(swigCPtr, this);
  }

  public long at(int n) {
    // No bounds check happens on the Java side; n goes straight to the native call.
    return ATKCoreJNI.SWIGVectorTagId_at(swigCPtr, this, n);
  }

  public SWIGVectorTagId() {
    this(ATKCoreJNI.new_SWIGVectorTagId(), true);
  }

}
