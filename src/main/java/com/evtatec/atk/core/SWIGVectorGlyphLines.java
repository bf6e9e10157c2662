/*
 * Gives a native vector of GlyphLines the face of a java.util list. Size, indexed reads, emptiness
 * and iteration are all answered by native calls on the stored address, not by the inherited
 * ArrayList. Vectors built here are created through ATKCore and marked as owned. Each element read
 * is wrapped in a new GlyphLines that owns what the native side returned.
 */
package com.evtatec.atk.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Reads and appends use the native vector.
 */
@SuppressWarnings("javadoc")
public class SWIGVectorGlyphLines extends ArrayList<GlyphLines> {
  private static final long serialVersionUID = 1L;

  protected boolean swigCMemOwn;
  /**
   * This field is transient, so a deserialized vector holds 0.
   */
  private transient long swigCPtr;

  public SWIGVectorGlyphLines(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGVectorGlyphLines obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Starts from an owned empty native vector and pushes elements one at a time in iteration order.
   */
  public SWIGVectorGlyphLines(Iterable<GlyphLines> initialElements) {
    this(ATKCore.new_SWIGVectorGlyphLines(), true);
    for (GlyphLines element : initialElements) {
      push_back(element);
    }
  }

  @Override
  public boolean isEmpty() {
    return (this.size() == 0);
  }

  public GlyphLines get(int index) {
    return this.at(index);
  }

  @Override
  public Iterator<GlyphLines> iterator() {
    return new Itr();
  }

  private class Itr implements Iterator<GlyphLines> {

    int cursor;

    @Override
    public boolean hasNext() {
      return cursor != SWIGVectorGlyphLines.this.size();
    }

    @Override
    public GlyphLines next() {
      if (cursor >= SWIGVectorGlyphLines.this.size()) {
        throw new NoSuchElementException();
      }
      return SWIGVectorGlyphLines.this.get(cursor++);
    }

    @Override
    public void remove() {
      // Removal through the iterator is refused; these methods can only append.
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
      // Later delete calls find 0 here and return at once.
      swigCPtr = 0;
    }
  }

  public void push_back(GlyphLines x) {
    ATKCoreJNI.SWIGVectorGlyphLines_push_back(swigCPtr, this, GlyphLines.getCPtr(x), x);
  }

  public int size() {
    return ATKCoreJNI.SWIGVectorGlyphLines_size(swigCPtr, this);
  }

  public GlyphLines at(int n) {
    return new GlyphLines(ATKCoreJNI.SWIGVectorGlyphLines_at(swigCPtr, this, n), true);
  }

  public SWIGVectorGlyphLines() {
    this(ATKCore.new_SWIGVectorGlyphLines(), true);
  }

}
