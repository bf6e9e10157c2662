/*
 * Presents a list of Rectangle behind a long handle through the java.util list interface. size,
 * isEmpty, get and iteration all go through size() and at(), which call ATKCoreJNI with the
 * handle, and elements are appended with push_back. Release follows the same swigCMemOwn and
 * delete() pattern, where only an owned handle reaches delete_SWIGRectangleList.
 */
package com.evtatec.atk.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class SWIGRectangleList extends ArrayList<Rectangle> {
  private transient long swigCPtr;
  protected boolean swigCMemOwn;

  public SWIGRectangleList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGRectangleList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Starts from a new owned, empty list and appends the elements in iteration order; a null
   * argument throws NullPointerException after that list has been created.
   */
  public SWIGRectangleList(Iterable<Rectangle> initialElements) {
    this(ATKCoreJNI.new_SWIGRectangleList(), true);
    for (Rectangle element : initialElements) {
      this.push_back(element);
    }
  }

  public boolean isEmpty() {
    return this.size() == 0;
  }

  public Rectangle get(int n) {
    return this.at(n);
  }

  public Iterator<Rectangle> iterator() {
    return new Itr();
  }

  private class Itr implements Iterator<Rectangle> {
    int cursor;

    public boolean hasNext() {
      // Reads size() on every call. For a list of size 2, next() returns at(0), then at(1), and a
      // third next() throws NoSuchElementException.
      return this.cursor != SWIGRectangleList.this.size();
    }

    public Rectangle next() {
      if (this.cursor >= SWIGRectangleList.this.size()) {
        throw new NoSuchElementException();
      }

      return SWIGRectangleList.this.get(this.cursor++);
    }

    public void remove() {
      throw new UnsupportedOperationException();
    }
  }

  private static final long serialVersionUID = 1L;

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_SWIGRectangleList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void push_back(Rectangle x) {
    ATKCoreJNI.SWIGRectangleList_push_back(swigCPtr, this, Rectangle.getCPtr(x), x);
  }

  public int size() {
    return ATKCoreJNI.SWIGRectangleList_size(swigCPtr, this);
  }

  public Rectangle at(int i) {
    // Each call returns a new Rectangle wrapper marked as owning its handle.
    return new Rectangle(ATKCoreJNI.SWIGRectangleList_at(swigCPtr, this, i), true);
  }

  public SWIGRectangleList() {
    this(ATKCoreJNI.new_SWIGRectangleList(), true);
  }

}
