/*
 * Wraps a native vector of SpanInterval objects behind the ArrayList interface, with size,
 * isEmpty, get and iteration all sent to the native vector through ATKCoreJNI. The wrapper keeps a
 * native pointer and an ownership flag; delete frees the native vector only when the flag is set,
 * and finalize calls delete.
 */
package com.evtatec.atk.core;

public class SWIGVectorSpanInterval extends java.util.ArrayList<SpanInterval> {
  private static final long serialVersionUID = 1L;
  protected boolean swigCMemOwn;
  private transient long swigCPtr;

  public SWIGVectorSpanInterval(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGVectorSpanInterval obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGVectorSpanInterval(java.lang.Iterable<SpanInterval> initialElements) {
    // Allocates a new owned native vector, then appends the elements in iteration order; an empty
    // iterable leaves it empty.
    this(ATKCoreJNI.new_SWIGVectorSpanInterval(), true);
    for (SpanInterval e : initialElements) {
      push_back(e);
    }
  }

  @Override
  public boolean isEmpty() {
    return size() == 0;
  }

  public SpanInterval get(int i) {
    return at(i);
  }

  public java.util.Iterator<SpanInterval> iterator() {
    return new Itr();
  }

  private class Itr implements java.util.Iterator<SpanInterval> {
    int cursor;

    public boolean hasNext() {
      // Reads the native size again on every call, so a vector of size 2 yields at(0), then at(1),
      // then stops.
      return cursor != SWIGVectorSpanInterval.this.size();
    }

    public SpanInterval next() {
      if (cursor >= SWIGVectorSpanInterval.this.size()) throw new java.util.NoSuchElementException();
      return SWIGVectorSpanInterval.this.get(cursor++);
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
        // Cleared before the native free, so a second delete, or finalize after an explicit
        // delete, never frees twice.
        swigCMemOwn = false;
        ATKCoreJNI.delete_SWIGVectorSpanInterval(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void push_back(SpanInterval x) {
    ATKCoreJNI.SWIGVectorSpanInterval_push_back(swigCPtr, this, SpanInterval.getCPtr(x), x);
  }

  @Override
  public int size() {
    return ATKCoreJNI.SWIGVectorSpanInterval_size(swigCPtr, this);
  }

  public SpanInterval at(int n) {
    return new SpanInterval(ATKCoreJNI.SWIGVectorSpanInterval_at(swigCPtr, this, n), true);
  }

  public SWIGVectorSpanInterval() {
    this(ATKCoreJNI.new_SWIGVectorSpanInterval(), true);
  }

}
