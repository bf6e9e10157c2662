/*
 * Presents a native vector of PendingStroke as a java.util list. size, get, isEmpty, iteration and
 * toArray all read through native calls on the stored address, while the inherited ArrayList
 * storage stays unused. Each read wraps the element in a new owning PendingStroke. delete frees
 * the vector once when owned, and finalize calls it if the caller did not.
 */
package com.evtatec.atk.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Reads and appends use the native vector.
 */
@SuppressWarnings("javadoc")
public class SWIGVectorPendingStroke extends ArrayList<PendingStroke> {
  private static final long serialVersionUID = 1L;

  protected boolean swigCMemOwn;
  private transient long swigCPtr;

  public SWIGVectorPendingStroke(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGVectorPendingStroke obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Creates an owned empty native vector and pushes each source element in order.
   */
  public SWIGVectorPendingStroke(Iterable<PendingStroke> initialElements) {
    this(ATKCoreJNI.new_SWIGVectorPendingStroke(), true);
    for (PendingStroke element : initialElements) {
      push_back(element);
    }
  }

  @Override
  public boolean isEmpty() {
    return (this.size() == 0);
  }

  public PendingStroke get(int index) {
    return this.at(index);
  }

  @Override
  public Iterator<PendingStroke> iterator() {
    return new Itr();
  }

  private class Itr implements Iterator<PendingStroke> {

    int cursor;

    @Override
    public boolean hasNext() {
      return cursor != SWIGVectorPendingStroke.this.size();
    }

    @Override
    public PendingStroke next() {
      // The check uses the current native size, so a next call after the last element throws
      // NoSuchElementException.
      if (cursor >= SWIGVectorPendingStroke.this.size()) {
        throw new NoSuchElementException();
      }
      return SWIGVectorPendingStroke.this.get(cursor++);
    }

    @Override
    public void remove() {
      throw new UnsupportedOperationException();
    }
  }

  /**
   * Copies the native elements, so that ArrayList.addAll, which reads a collection through
   * toArray, gets the strokes this vector holds.
   */
  @Override
  public Object[] toArray() {
    // size() is read once and the loop calls at for indexes 0 to n-1, so n = 3 gives three new
    // owning PendingStroke wrappers.
    Object[] elements = new Object[size()];
    for (int i = 0; i < elements.length; i++) {
      elements[i] = at(i);
    }
    return elements;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_SWIGVectorPendingStroke(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * x goes along with its address so its wrapper stays reachable during the native call; a null x
   * gives address 0.
   */
  public void push_back(PendingStroke x) {
    ATKCoreJNI.SWIGVectorPendingStroke_push_back(swigCPtr, this, PendingStroke.getCPtr(x), x);
  }

  public int size() {
    return ATKCoreJNI.SWIGVectorPendingStroke_size(swigCPtr, this);
  }

  public PendingStroke at(int n) {
    return new PendingStroke(ATKCoreJNI.SWIGVectorPendingStroke_at(swigCPtr, this, n), true);
  }

  public SWIGVectorPendingStroke() {
    this(ATKCoreJNI.new_SWIGVectorPendingStroke(), true);
  }

}
