/*
 * Presents a list of shape candidates as a java.util.List by forwarding size, get, isEmpty and
 * iteration to ATKSharedUIJNI calls on its handle. Building from an Iterable appends through
 * push_back, and at wraps each returned element in a new ShapeCandidate. The handle is freed by
 * delete or finalize only while swigCMemOwn is true, and ownership is dropped before the free so
 * it runs at most once.
 */
package com.evtatec.atk.ui;

public class SWIGShapeCandidate extends java.util.ArrayList<ShapeCandidate> {
  private transient long swigCPtr;
  protected boolean swigCMemOwn;
  

  public SWIGShapeCandidate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGShapeCandidate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

private static final long serialVersionUID = 1L;

  /**
   * Starts from a new owned list and appends each given candidate in order.
   */
  public SWIGShapeCandidate(Iterable<ShapeCandidate> initialElements) {
    this(ATKSharedUIJNI.new_SWIGShapeCandidate(), true);
    for (ShapeCandidate element : initialElements)
      push_back(element);
  }
  public boolean isEmpty() {
    return size() == 0;
  }
  public ShapeCandidate get(int index) {
    return at(index);
  }
  public java.util.Iterator<ShapeCandidate> iterator() {
    return new Itr();
  }
  /**
   * Read-only cursor over the list; remove is not supported and next throws once the cursor
   * reaches size().
   */
  private class Itr implements java.util.Iterator<ShapeCandidate> {
    int cursor;
    public boolean hasNext() {
      return cursor != SWIGShapeCandidate.this.size();
    }
    public ShapeCandidate next() {
      if (cursor >= SWIGShapeCandidate.this.size())
        throw new java.util.NoSuchElementException();
      return SWIGShapeCandidate.this.get(cursor++);
    }
    public void remove() {
      throw new UnsupportedOperationException();
    }
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKSharedUIJNI.delete_SWIGShapeCandidate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void push_back(ShapeCandidate element) {
    ATKSharedUIJNI.SWIGShapeCandidate_push_back(swigCPtr, this, ShapeCandidate.getCPtr(element), element);
  }

  public int size() {
    return ATKSharedUIJNI.SWIGShapeCandidate_size(swigCPtr, this);
  }

  public ShapeCandidate at(int index) {
    // Unlike the word list, a 0 result is not turned into null; every call returns a new owning
    // wrapper.
    return new ShapeCandidate(ATKSharedUIJNI.SWIGShapeCandidate_at(swigCPtr, this, index), true);
  }

  public SWIGShapeCandidate() {
    this(ATKSharedUIJNI.new_SWIGShapeCandidate(), true);
  }

}
