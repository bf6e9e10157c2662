/*
 * Presents a native vector of Filter as a java.util list. size, get, isEmpty and iteration all
 * query the native side, and none of them touch the storage inherited from ArrayList. Every read
 * wraps the element in a new owning Filter, so reading one index twice gives two distinct objects.
 * delete frees the vector once when owned, with finalize as a fallback.
 */
package com.evtatec.atk.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Reads and appends use the native vector.
 */
@SuppressWarnings("javadoc")
public class SWIGVectorFilter extends ArrayList<Filter> {
  private static final long serialVersionUID = 1L;

  protected boolean swigCMemOwn;
  /**
   * This field is transient, so a deserialized copy holds address 0.
   */
  private transient long swigCPtr;

  public SWIGVectorFilter(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGVectorFilter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGVectorFilter(Iterable<Filter> initialElements) {
    this(ATKCoreJNI.new_SWIGVectorFilter(), true);
    // Appends in the source's iteration order, and an empty source leaves the new owned vector
    // empty.
    for (Filter element : initialElements) {
      push_back(element);
    }
  }

  @Override
  public boolean isEmpty() {
    return (this.size() == 0);
  }

  public Filter get(int index) {
    return this.at(index);
  }

  @Override
  public Iterator<Filter> iterator() {
    return new Itr();
  }

  private class Itr implements Iterator<Filter> {

    int cursor;

    @Override
    public boolean hasNext() {
      // size is queried natively on each step, so elements appended during iteration are still
      // visited.
      return cursor != SWIGVectorFilter.this.size();
    }

    @Override
    public Filter next() {
      if (cursor >= SWIGVectorFilter.this.size()) {
        throw new NoSuchElementException();
      }
      return SWIGVectorFilter.this.get(cursor++);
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
        ATKCoreJNI.delete_SWIGVectorFilter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void push_back(Filter x) {
    ATKCoreJNI.SWIGVectorFilter_push_back(swigCPtr, this, Filter.getCPtr(x), x);
  }

  public int size() {
    return ATKCoreJNI.SWIGVectorFilter_size(swigCPtr, this);
  }

  public Filter at(int n) {
    return new Filter(ATKCoreJNI.SWIGVectorFilter_at(swigCPtr, this, n), true);
  }

  public SWIGVectorFilter() {
    this(ATKCoreJNI.new_SWIGVectorFilter(), true);
  }

}
