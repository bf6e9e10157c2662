/*
 * Exposes a native vector of strings as an ArrayList<String>, with size, isEmpty, get and
 * iteration routed through ATKCoreJNI. Strings cross the boundary as UTF-8 byte arrays both ways:
 * push_back encodes and at decodes. Ownership works like the other vector wrappers here, with
 * delete freeing the native vector at most once and then zeroing the pointer.
 */
package com.evtatec.atk.core;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class SWIGVectorString extends java.util.ArrayList<String> {
  private static final long serialVersionUID = 1L;
  protected boolean swigCMemOwn;
  private transient long swigCPtr;

  public SWIGVectorString(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGVectorString obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGVectorString(java.lang.Iterable<String> initialElements) {
    // A null element in initialElements fails inside push_back with NullPointerException, after
    // the native vector has already been allocated.
    this(ATKCoreJNI.new_SWIGVectorString(), true);
    for (String e : initialElements) {
      push_back(e);
    }
  }

  @Override
  public boolean isEmpty() {
    return size() == 0;
  }

  public String get(int i) {
    return at(i);
  }

  public java.util.Iterator<String> iterator() {
    return new Itr();
  }

  private class Itr implements java.util.Iterator<String> {
    int cursor;

    public boolean hasNext() {
      return cursor != SWIGVectorString.this.size();
    }

    public String next() {
      if (cursor >= SWIGVectorString.this.size()) throw new java.util.NoSuchElementException();
      return SWIGVectorString.this.get(cursor++);
    }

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
        ATKCoreJNI.delete_SWIGVectorString(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void push_back(String x) {
    // The string crosses as UTF-8 bytes. A null element throws NullPointerException here.
    ATKCoreJNI.SWIGVectorString_push_back(swigCPtr, this, x.getBytes(StandardCharsets.UTF_8));
  }

  @Override
  public int size() {
    return ATKCoreJNI.SWIGVectorString_size(swigCPtr, this);
  }

  public String at(int n) {
      String str = null;
      
      try {
          // Decodes the returned bytes as UTF-8; every JVM must support that charset, so the catch
          // is not expected to run, and if it did, null would be returned.
          str = new String(ATKCoreJNI.SWIGVectorString_at(swigCPtr, this, n), "UTF-8");
      } catch (UnsupportedEncodingException e) {
      }
      
      return str;
  }

  public SWIGVectorString() {
    this(ATKCoreJNI.new_SWIGVectorString(), true);
  }

}
