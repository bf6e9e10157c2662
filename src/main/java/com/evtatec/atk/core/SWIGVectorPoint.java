/*
 * Lets a native vector of Point be read as a java.util list. Counting, indexed reads, isEmpty and
 * iteration all call native code on the stored address, and the ArrayList storage this class
 * inherits is not used by them. Each read yields a fresh owning Point. delete releases the vector
 * once when owned.
 */
package com.evtatec.atk.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Reads and appends use the native vector.
 */
@SuppressWarnings("javadoc")
public class SWIGVectorPoint extends ArrayList<Point> {
  private static final long serialVersionUID = 1L;

  protected boolean swigCMemOwn;
  private transient long swigCPtr;

  public SWIGVectorPoint(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGVectorPoint obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Begins from an owned empty native vector, then appends in iteration order; an empty source
   * gives an empty vector.
   */
  public SWIGVectorPoint(Iterable<Point> initialElements) {
    this(ATKCoreJNI.new_SWIGVectorPoint(), true);
    for (Point element : initialElements) {
      push_back(element);
    }
  }

  @Override
  public boolean isEmpty() {
    return (this.size() == 0);
  }

  /**
   * Delegates to at with no range check in Java, so callers keep the index below size().
   */
  public Point get(int index) {
    return this.at(index);
  }

  @Override
  public Iterator<Point> iterator() {
    return new Itr();
  }

  private class Itr implements Iterator<Point> {

    int cursor;

    @Override
    public boolean hasNext() {
      return cursor != SWIGVectorPoint.this.size();
    }

    @Override
    public Point next() {
      // The native size is queried here on every call, e.g. cursor 4 on a 4-point vector throws.
      if (cursor >= SWIGVectorPoint.this.size()) {
        throw new NoSuchElementException();
      }
      return SWIGVectorPoint.this.get(cursor++);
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
        ATKCoreJNI.delete_SWIGVectorPoint(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void push_back(Point x) {
    ATKCoreJNI.SWIGVectorPoint_push_back(swigCPtr, this, Point.getCPtr(x), x);
  }

  public int size() {
    return ATKCoreJNI.SWIGVectorPoint_size(swigCPtr, this);
  }

  public Point at(int n) {
    return new Point(ATKCoreJNI.SWIGVectorPoint_at(swigCPtr, this, n), true);
  }

  public SWIGVectorPoint() {
    this(ATKCoreJNI.new_SWIGVectorPoint(), true);
  }

}
