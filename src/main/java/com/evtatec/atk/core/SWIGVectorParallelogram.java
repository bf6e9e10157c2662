/*
 * Exposes a native vector of Parallelogram through the list and iterator interfaces. Every size,
 * get and isEmpty call is answered by native code on the stored address, and the inherited
 * ArrayList storage is left alone. New vectors are made through ATKCore and owned. Each read
 * produces a separate Parallelogram wrapper, so identity comparisons between reads of the same
 * index fail.
 */
package com.evtatec.atk.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Reads and appends use the native vector.
 */
@SuppressWarnings("javadoc")
public class SWIGVectorParallelogram extends ArrayList<Parallelogram> {
  private static final long serialVersionUID = 1L;

  protected boolean swigCMemOwn;
  private transient long swigCPtr;

  public SWIGVectorParallelogram(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGVectorParallelogram obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Creates an owned empty native vector, then pushes the source's elements in iteration order; an
   * empty source yields an empty vector.
   */
  public SWIGVectorParallelogram(Iterable<Parallelogram> initialElements) {
    this(ATKCore.new_SWIGVectorParallelogram(), true);
    for (Parallelogram element : initialElements) {
      push_back(element);
    }
  }

  @Override
  public boolean isEmpty() {
    return (this.size() == 0);
  }

  /**
   * Performs no Java range check, so callers keep 0 <= index < size().
   */
  public Parallelogram get(int index) {
    return this.at(index);
  }

  @Override
  public Iterator<Parallelogram> iterator() {
    return new Itr();
  }

  private class Itr implements Iterator<Parallelogram> {

    int cursor;

    @Override
    public boolean hasNext() {
      return cursor != SWIGVectorParallelogram.this.size();
    }

    @Override
    public Parallelogram next() {
      // Re-reads the native size before each read, so growth during iteration is seen and reading
      // past the end throws.
      if (cursor >= SWIGVectorParallelogram.this.size()) {
        throw new NoSuchElementException();
      }
      return SWIGVectorParallelogram.this.get(cursor++);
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
        // The native table has no delete entry for this vector, so nothing is freed here.
        swigCMemOwn = false;
      }
      swigCPtr = 0;
    }
  }

  public void push_back(Parallelogram x) {
    ATKCoreJNI.SWIGVectorParallelogram_push_back(swigCPtr, this, Parallelogram.getCPtr(x), x);
  }

  public int size() {
    return ATKCoreJNI.SWIGVectorParallelogram_size(swigCPtr, this);
  }

  public Parallelogram at(int n) {
    // Each element comes back as a new owning Parallelogram, so that wrapper's own delete frees
    // what at returned.
    return new Parallelogram(ATKCoreJNI.SWIGVectorParallelogram_at(swigCPtr, this, n), true);
  }

  public SWIGVectorParallelogram() {
    this(ATKCore.new_SWIGVectorParallelogram(), true);
  }

}
