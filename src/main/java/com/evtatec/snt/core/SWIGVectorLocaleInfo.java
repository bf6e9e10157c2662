/*
 * Presents a native vector of LocaleInfo as a java.util.ArrayList: size, get, isEmpty and iterator
 * call through NeboEngineJNI, while the inherited list storage stays empty because push_back adds
 * only on the native side. The wrapper holds the native address plus an ownership flag, and
 * delete, called directly or from finalize, frees the native vector once and only when owned.
 * ArrayList methods not overridden here do not consult the native vector.
 */
package com.evtatec.snt.core;

import java.util.Iterator;

public class SWIGVectorLocaleInfo extends java.util.ArrayList<LocaleInfo> {
  private static final long serialVersionUID = 1L;
  private transient long swigCPtr;
  protected boolean swigCMemOwn;
  
  public SWIGVectorLocaleInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(SWIGVectorLocaleInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Allocates a fresh owned native vector through this(), then appends each element natively in
   * iteration order; a null element reaches push_back as address 0.
   */
  public SWIGVectorLocaleInfo(Iterable<LocaleInfo> initialElements) {
    this();
    for (LocaleInfo element : initialElements) {
    	push_back(element);
    }
  }
  
  public boolean isEmpty() {
    return size() == 0;
  }

  public LocaleInfo get(int index) {
    return this.at(index);
  }

  public Iterator<LocaleInfo> iterator() {
      return new Itr();
  }
  
  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native free and the address zeroed after, so a second call, or
   * finalize after an explicit delete, frees nothing twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_SWIGVectorLocaleInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void push_back(LocaleInfo x) {
    NeboEngineJNI.SWIGVectorLocaleInfo_push_back(swigCPtr, this, LocaleInfo.getCPtr(x), x);
  }
  
  public int size() {
    return NeboEngineJNI.SWIGVectorLocaleInfo_size(swigCPtr, this);
  }
  
  /**
   * Each call builds a new owning LocaleInfo from the address the native side returns, so two
   * calls for one index give two distinct Java objects.
   */
  public LocaleInfo at(int index) {
    return new LocaleInfo(NeboEngineJNI.SWIGVectorLocaleInfo_at(swigCPtr, this, index), true);
  }
  
  public SWIGVectorLocaleInfo() {
    this(NeboEngineJNI.new_SWIGVectorLocaleInfo(), true);
  }

  
  private class Itr implements java.util.Iterator<LocaleInfo>	  {
      int cursor;     
      /**
       * Size is fetched natively on every step, so for 3 elements hasNext is true at cursor 0 to 2
       * and false at 3, where next throws NoSuchElementException.
       */
      public boolean hasNext()  { return cursor != SWIGVectorLocaleInfo.this.size(); }
      public LocaleInfo next()     { 
    	  if (cursor >= SWIGVectorLocaleInfo.this.size()) throw new java.util.NoSuchElementException();
    	  return SWIGVectorLocaleInfo.this.get(cursor++); }
      public void remove() { throw new UnsupportedOperationException(); }
  }
}
