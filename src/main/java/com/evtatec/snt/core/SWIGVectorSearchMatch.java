/*
 * Backs a java.util.ArrayList subclass with a native vector of SearchMatch: size, get, isEmpty and
 * iterator call through NeboEngineJNI, and push_back adds on the native side only, so the
 * inherited list storage stays empty. The class keeps a native address and an ownership flag;
 * delete, called directly or from finalize, frees the native vector once and only if owned.
 * ArrayList methods not overridden here ignore the native contents.
 */
package com.evtatec.snt.core;

import java.util.Iterator;

public class SWIGVectorSearchMatch extends java.util.ArrayList<SearchMatch> {
  private static final long serialVersionUID = 1L;
  private transient long swigCPtr;
  protected boolean swigCMemOwn;
  
  public SWIGVectorSearchMatch(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(SWIGVectorSearchMatch obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Calls this() to allocate an owned native vector, then appends every element natively in
   * iteration order; a null element is passed as address 0.
   */
  public SWIGVectorSearchMatch(Iterable<SearchMatch> initialElements) {
    this();
    for (SearchMatch element : initialElements) {
    	push_back(element);
    }
  }
  
  public boolean isEmpty() {
    return size() == 0;
  }

  public SearchMatch get(int index) {
    return this.at(index);
  }

  public Iterator<SearchMatch> iterator() {
      return new Itr();
  }
  
  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before freeing and the address set to 0 after, so calling again, or
   * finalize following an explicit delete, frees nothing a second time.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_SWIGVectorSearchMatch(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void push_back(SearchMatch x) {
    NeboEngineJNI.SWIGVectorSearchMatch_push_back(swigCPtr, this, SearchMatch.getCPtr(x), x);
  }
  
  public int size() {
    return NeboEngineJNI.SWIGVectorSearchMatch_size(swigCPtr, this);
  }
  
  /**
   * Returns a new owning SearchMatch built on the address from the native side, so each call for
   * the same index makes a separate Java object.
   */
  public SearchMatch at(int index) {
    return new SearchMatch(NeboEngineJNI.SWIGVectorSearchMatch_at(swigCPtr, this, index), true);
  }
  
  public SWIGVectorSearchMatch() {
    this(NeboEngineJNI.new_SWIGVectorSearchMatch(), true);
  }

  
  private class Itr implements java.util.Iterator<SearchMatch>	  {
      int cursor;     
      /**
       * Native size is queried each step: for 4 matches hasNext is true at cursor 0 to 3 and false
       * at 4, where next throws NoSuchElementException.
       */
      public boolean hasNext()  { return cursor != SWIGVectorSearchMatch.this.size(); }
      public SearchMatch next()     { 
    	  if (cursor >= SWIGVectorSearchMatch.this.size()) throw new java.util.NoSuchElementException();
    	  return SWIGVectorSearchMatch.this.get(cursor++); }
      public void remove() { throw new UnsupportedOperationException(); }
  }
}
