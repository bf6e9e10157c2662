/*
 * Presents a native vector of GestureCandidate through the List and Iterable interfaces. Counting,
 * reading and iterating each call into native code rather than using the ArrayList storage this
 * class inherits. A read always returns a fresh GestureCandidate marked as owner, never a cached
 * one. delete releases the native vector once if owned and zeroes the address, and finalize
 * repeats that as a fallback.
 */
package com.evtatec.atk.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Reads and appends use the native vector.
 */
@SuppressWarnings("javadoc")
public class SWIGVectorGestureCandidate extends ArrayList<GestureCandidate> {
  private static final long serialVersionUID = 1L;

  protected boolean swigCMemOwn;
  private transient long swigCPtr;

  public SWIGVectorGestureCandidate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGVectorGestureCandidate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Creates an owned, empty native vector first, then pushes each element in order.
   */
  public SWIGVectorGestureCandidate(Iterable<GestureCandidate> initialElements) {
    this(ATKCoreJNI.new_SWIGVectorGestureCandidate(), true);
    for (GestureCandidate element : initialElements) {
      push_back(element);
    }
  }

  @Override
  public boolean isEmpty() {
    return (this.size() == 0);
  }

  /**
   * There is no Java-side range check, so callers keep 0 <= index < size().
   */
  public GestureCandidate get(int index) {
    return this.at(index);
  }

  @Override
  public Iterator<GestureCandidate> iterator() {
    return new Itr();
  }

  private class Itr implements Iterator<GestureCandidate> {

    int cursor;

    @Override
    public boolean hasNext() {
      return cursor != SWIGVectorGestureCandidate.this.size();
    }

    @Override
    public GestureCandidate next() {
      if (cursor >= SWIGVectorGestureCandidate.this.size()) {
        throw new NoSuchElementException();
      }
      return SWIGVectorGestureCandidate.this.get(cursor++);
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
        ATKCoreJNI.delete_SWIGVectorGestureCandidate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * x is passed along with its address so the wrapper stays reachable during the native call; a
   * null x gives address 0.
   */
  public void push_back(GestureCandidate x) {
    ATKCoreJNI.SWIGVectorGestureCandidate_push_back(swigCPtr, this, GestureCandidate.getCPtr(x), x);
  }

  public int size() {
    return ATKCoreJNI.SWIGVectorGestureCandidate_size(swigCPtr, this);
  }

  public GestureCandidate at(int n) {
    return new GestureCandidate(ATKCoreJNI.SWIGVectorGestureCandidate_at(swigCPtr, this, n), true);
  }

  public SWIGVectorGestureCandidate() {
    this(ATKCoreJNI.new_SWIGVectorGestureCandidate(), true);
  }

}
