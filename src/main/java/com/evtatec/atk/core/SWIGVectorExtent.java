/*
 * Presents a native vector of Extent values as a Java list backed by the stored address. size, get
 * and the iterator each query the native vector through ATKCoreJNI, and push_back appends by
 * address. The public constructors allocate and own a native vector that delete or finalize frees
 * once; the (long, boolean) form frees only when it owns the memory.
 */
package com.evtatec.atk.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

@SuppressWarnings("javadoc")
public class SWIGVectorExtent extends ArrayList<Extent> {
    private static final long serialVersionUID = 1L;

    /**
     * Ownership flag consulted by delete; cleared before the native free so repeated deletes do
     * nothing.
     */
    protected boolean swigCMemOwn;
  private transient long swigCPtr;

  public SWIGVectorExtent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGVectorExtent obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

  public SWIGVectorExtent(Iterable<Extent> initialElements) {
    this(ATKCoreJNI.new_SWIGVectorExtent(), true);
    for (Extent element : initialElements) {
      push_back(element);
    }
  }

  @Override
  public boolean isEmpty() {
    return (this.size() == 0);
  }

  public Extent get(int index) {
    return this.at(index);
  }

  @Override
  public Iterator<Extent> iterator() {
    return new Itr();
  }

  /**
   * Example: with three elements, next returns indexes 0, 1 and 2, then hasNext is false and a
   * fourth next throws NoSuchElementException.
   */
  private class Itr implements Iterator<Extent> {

    int cursor;

    @Override
    public boolean hasNext() {
      return cursor != SWIGVectorExtent.this.size();
    }

    @Override
    public Extent next() {
      if (cursor >= SWIGVectorExtent.this.size()) {
        throw new NoSuchElementException();
      }
      return SWIGVectorExtent.this.get(cursor++);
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

  /**
   * Zeroing swigCPtr after freeing makes a second call a no-op; wrappers that do not own the
   * vector only drop the address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_SWIGVectorExtent(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void push_back(Extent x) {
    ATKCoreJNI.SWIGVectorExtent_push_back(swigCPtr, this, Extent.getCPtr(x), x);
  }

  public int size() {
    return ATKCoreJNI.SWIGVectorExtent_size(swigCPtr, this);
  }

  public Extent at(int n) {
    // Wraps each result in a new Extent with true as its second argument, so each read yields a
    // fresh object.
    return new Extent(ATKCoreJNI.SWIGVectorExtent_at(swigCPtr, this, n), true);
  }

  public SWIGVectorExtent() {
    this(ATKCoreJNI.new_SWIGVectorExtent(), true);
  }

}
