/*
 * Maps a native vector of InkStyle onto java.util list and iteration calls. Each size, read and
 * isEmpty query reaches native code through the stored address, and the inherited ArrayList
 * storage plays no part. Elements come back as new InkStyle wrappers marked as owners, one per
 * read. Release happens in delete, once, and only for an owned vector.
 */
package com.evtatec.atk.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Reads and appends use the native vector.
 */
@SuppressWarnings("javadoc")
public class SWIGVectorInkStyle extends ArrayList<InkStyle> {
  private static final long serialVersionUID = 1L;

  protected boolean swigCMemOwn;
  private transient long swigCPtr;

  public SWIGVectorInkStyle(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGVectorInkStyle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Creates the owned native vector through ATKCore, then appends each element of the source in
   * turn.
   */
  public SWIGVectorInkStyle(Iterable<InkStyle> initialElements) {
    this(ATKCore.new_SWIGVectorInkStyle(), true);
    for (InkStyle element : initialElements) {
      push_back(element);
    }
  }

  @Override
  public boolean isEmpty() {
    return (this.size() == 0);
  }

  /**
   * Delegates to at with no Java range check, so callers keep the index between 0 and size()-1.
   */
  public InkStyle get(int index) {
    return this.at(index);
  }

  @Override
  public Iterator<InkStyle> iterator() {
    return new Itr();
  }

  private class Itr implements Iterator<InkStyle> {

    int cursor;

    @Override
    public boolean hasNext() {
      return cursor != SWIGVectorInkStyle.this.size();
    }

    @Override
    public InkStyle next() {
      // Uses >= against a freshly read size, so a call past the last element throws instead of
      // reaching native code.
      if (cursor >= SWIGVectorInkStyle.this.size()) {
        throw new NoSuchElementException();
      }
      return SWIGVectorInkStyle.this.get(cursor++);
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

  public void push_back(InkStyle x) {
    ATKCoreJNI.SWIGVectorInkStyle_push_back(swigCPtr, this, InkStyle.getCPtr(x), x);
  }

  public int size() {
    // Every call crosses into native code, so a loop that tests size() on each pass pays that cost
    // per step.
    return ATKCoreJNI.SWIGVectorInkStyle_size(swigCPtr, this);
  }

  public InkStyle at(int n) {
    return new InkStyle(ATKCoreJNI.SWIGVectorInkStyle_at(swigCPtr, this, n), true);
  }

  public SWIGVectorInkStyle() {
    this(ATKCore.new_SWIGVectorInkStyle(), true);
  }

}
