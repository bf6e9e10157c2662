/*
 * Lists a native vector of Glyph through java.util interfaces. Every count, read and iteration
 * step calls native code, and these methods leave the storage inherited from ArrayList unused. New
 * vectors come from ATKCore.new_SWIGVectorGlyph, while reads and appends go through ATKCoreJNI.
 * Each read yields a fresh owning Glyph wrapper.
 */
package com.evtatec.atk.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Reads and appends use the native vector.
 */
@SuppressWarnings("javadoc")
public class SWIGVectorGlyph extends ArrayList<Glyph> {
  private static final long serialVersionUID = 1L;

  protected boolean swigCMemOwn;
  private transient long swigCPtr;

  public SWIGVectorGlyph(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGVectorGlyph obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * An empty iterable yields an empty vector; otherwise elements are appended in iteration order.
   */
  public SWIGVectorGlyph(Iterable<Glyph> initialElements) {
    this(ATKCore.new_SWIGVectorGlyph(), true);
    for (Glyph element : initialElements) {
      push_back(element);
    }
  }

  @Override
  public boolean isEmpty() {
    return (this.size() == 0);
  }

  public Glyph get(int index) {
    return this.at(index);
  }

  @Override
  public Iterator<Glyph> iterator() {
    return new Itr();
  }

  private class Itr implements Iterator<Glyph> {

    int cursor;

    @Override
    public boolean hasNext() {
      return cursor != SWIGVectorGlyph.this.size();
    }

    @Override
    public Glyph next() {
      // Throws once cursor reaches the current native size; for example, cursor 3 on a 3-element
      // vector throws.
      if (cursor >= SWIGVectorGlyph.this.size()) {
        throw new NoSuchElementException();
      }
      return SWIGVectorGlyph.this.get(cursor++);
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
      // Zeroing the address makes every later delete call, including the one from finalize, return
      // without doing anything.
      swigCPtr = 0;
    }
  }

  public void push_back(Glyph x) {
    ATKCoreJNI.SWIGVectorGlyph_push_back(swigCPtr, this, Glyph.getCPtr(x), x);
  }

  public int size() {
    return ATKCoreJNI.SWIGVectorGlyph_size(swigCPtr, this);
  }

  public Glyph at(int n) {
    return new Glyph(ATKCoreJNI.SWIGVectorGlyph_at(swigCPtr, this, n), true);
  }

  public SWIGVectorGlyph() {
    this(ATKCore.new_SWIGVectorGlyph(), true);
  }

}
