/*
 * Presents a native string vector as a Java list. size, get and iteration each call through
 * ATKCoreJNI on the stored address, and strings cross as UTF-8 bytes both ways, so text
 * round-trips. The no-argument and Iterable constructors allocate a native vector and own it; the
 * (long, boolean) constructor wraps an existing one and frees it only if told it owns it.
 */
package com.evtatec.atk.core;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.nio.charset.StandardCharsets;

@SuppressWarnings("javadoc")
public class SWIGVectorAtkStringType extends ArrayList<String> {
    private static final long serialVersionUID = 1L;

    /**
     * True while this wrapper must free the native vector; delete clears it before freeing, so the
     * memory is released at most once.
     */
    protected boolean swigCMemOwn;
  private transient long swigCPtr;

  public SWIGVectorAtkStringType(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGVectorAtkStringType obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

  /**
   * Elements are appended in iteration order; a null element throws NullPointerException at
   * getBytes in push_back.
   */
  public SWIGVectorAtkStringType(Iterable<String> initialElements) {
    this(ATKCoreJNI.new_SWIGVectorAtkStringType(), true);
    for (String element : initialElements) {
      push_back(element);
    }
  }

  @Override
  public boolean isEmpty() {
    return (this.size() == 0);
  }

  public String get(int index) {
    return this.at(index);
  }

  @Override
  public Iterator<String> iterator() {
    return new Itr();
  }

  /**
   * Re-reads the native size on every hasNext and next, so it follows the vector's current length
   * instead of a snapshot taken at creation.
   */
  private class Itr implements Iterator<String> {

    int cursor;

    @Override
    public boolean hasNext() {
      return cursor != SWIGVectorAtkStringType.this.size();
    }

    @Override
    public String next() {
      if (cursor >= SWIGVectorAtkStringType.this.size()) {
        throw new NoSuchElementException();
      }
      return SWIGVectorAtkStringType.this.get(cursor++);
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
   * Synchronized so an explicit delete and the finalizer cannot both free the address; afterwards
   * swigCPtr is 0 and later calls pass 0 to the native side.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_SWIGVectorAtkStringType(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void push_back(String x) {
    // Encoded as UTF-8, which at decodes, so text round-trips unchanged.
    ATKCoreJNI.SWIGVectorAtkStringType_push_back(swigCPtr, this, x.getBytes(StandardCharsets.UTF_8));
  }

  public int size() {
    return ATKCoreJNI.SWIGVectorAtkStringType_size(swigCPtr, this);
  }

  public String at(int n) {
	  String s = null;
	try {
		s = new String(ATKCoreJNI.SWIGVectorAtkStringType_at(swigCPtr, this, n), "UTF-8");
	} catch (UnsupportedEncodingException e) {
		// UTF-8 is always supported; on failure null is returned
	}
    return s;
  }

  public SWIGVectorAtkStringType() {
    this(ATKCoreJNI.new_SWIGVectorAtkStringType(), true);
  }

}
