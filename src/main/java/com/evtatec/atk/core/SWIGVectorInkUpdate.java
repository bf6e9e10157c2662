/*
 * Presents a native vector of InkUpdate as a java.util list. Counting, indexed reads, isEmpty and
 * iteration all go through native calls on the stored address, not through the ArrayList fields
 * this class inherits. Each read builds a new owning InkUpdate. delete frees the native vector at
 * most once, and only when owned.
 */
package com.evtatec.atk.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Reads and appends use the native vector.
 */
@SuppressWarnings("javadoc")
public class SWIGVectorInkUpdate extends ArrayList<InkUpdate> {
  private static final long serialVersionUID = 1L;

  protected boolean swigCMemOwn;
  private transient long swigCPtr;

  /**
   * Adopts an existing native vector; cMemoryOwn decides whether delete frees it.
   */
  public SWIGVectorInkUpdate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGVectorInkUpdate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGVectorInkUpdate(Iterable<InkUpdate> initialElements) {
    this(ATKCoreJNI.new_SWIGVectorInkUpdate(), true);
    for (InkUpdate element : initialElements) {
      push_back(element);
    }
  }

  @Override
  public boolean isEmpty() {
    return (this.size() == 0);
  }

  public InkUpdate get(int index) {
    return this.at(index);
  }

  @Override
  public Iterator<InkUpdate> iterator() {
    return new Itr();
  }

  private class Itr implements Iterator<InkUpdate> {

    int cursor;

    @Override
    public boolean hasNext() {
      return cursor != SWIGVectorInkUpdate.this.size();
    }

    @Override
    public InkUpdate next() {
      // For example, on a 2-element vector the third call finds cursor 2 >= 2 and throws
      // NoSuchElementException.
      if (cursor >= SWIGVectorInkUpdate.this.size()) {
        throw new NoSuchElementException();
      }
      return SWIGVectorInkUpdate.this.get(cursor++);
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
        // The flag is cleared before the native free, so if that free throws, a later delete only
        // zeroes the address and does not free again.
        swigCMemOwn = false;
        ATKCoreJNI.delete_SWIGVectorInkUpdate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void push_back(InkUpdate x) {
    ATKCoreJNI.SWIGVectorInkUpdate_push_back(swigCPtr, this, InkUpdate.getCPtr(x), x);
  }

  public int size() {
    return ATKCoreJNI.SWIGVectorInkUpdate_size(swigCPtr, this);
  }

  public InkUpdate at(int n) {
    return new InkUpdate(ATKCoreJNI.SWIGVectorInkUpdate_at(swigCPtr, this, n), true);
  }

  public SWIGVectorInkUpdate() {
    this(ATKCoreJNI.new_SWIGVectorInkUpdate(), true);
  }

}
