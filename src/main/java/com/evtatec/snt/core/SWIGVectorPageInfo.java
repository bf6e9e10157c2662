/*
 * Exposes a native vector of PageInfo through a java.util.ArrayList subclass: size, get, isEmpty
 * and iterator go through NeboEngineJNI, and push_back appends natively, leaving the inherited
 * list storage empty. An address and an ownership flag are kept; delete, direct or via finalize,
 * frees the native vector once and only when this wrapper owns it. ArrayList methods not
 * overridden here do not see the native elements.
 */
package com.evtatec.snt.core;

import java.util.Iterator;

public class SWIGVectorPageInfo extends java.util.ArrayList<PageInfo> {
  private static final long serialVersionUID = 1L;
  private transient long swigCPtr;
  protected boolean swigCMemOwn;
  
  public SWIGVectorPageInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(SWIGVectorPageInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * this() first allocates an owned native vector, then each element is pushed natively in
   * iteration order; a null element passes address 0.
   */
  public SWIGVectorPageInfo(Iterable<PageInfo> initialElements) {
    this();
    for (PageInfo element : initialElements) {
    	push_back(element);
    }
  }
  
  public boolean isEmpty() {
    return size() == 0;
  }

  public PageInfo get(int index) {
    return this.at(index);
  }

  public Iterator<PageInfo> iterator() {
      return new Itr();
  }
  
  protected void finalize() {
    delete();
  }

  /**
   * Dropping ownership before the native free and zeroing the address afterwards makes repeat
   * calls, including finalize after an explicit delete, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_SWIGVectorPageInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void push_back(PageInfo x) {
    NeboEngineJNI.SWIGVectorPageInfo_push_back(swigCPtr, this, PageInfo.getCPtr(x), x);
  }
  
  public int size() {
    return NeboEngineJNI.SWIGVectorPageInfo_size(swigCPtr, this);
  }
  
  /**
   * Wraps the returned native address in a new owning PageInfo each time, so repeated calls for
   * one index yield separate Java objects.
   */
  public PageInfo at(int index) {
    return new PageInfo(NeboEngineJNI.SWIGVectorPageInfo_at(swigCPtr, this, index), true);
  }
  
  public SWIGVectorPageInfo() {
    this(NeboEngineJNI.new_SWIGVectorPageInfo(), true);
  }

  
  private class Itr implements java.util.Iterator<PageInfo>	  {
      int cursor;     
      /**
       * Size is read natively per call: with 2 elements hasNext holds at cursor 0 and 1, is false
       * at 2, and next at 2 throws NoSuchElementException.
       */
      public boolean hasNext()  { return cursor != SWIGVectorPageInfo.this.size(); }
      public PageInfo next()     { 
    	  if (cursor >= SWIGVectorPageInfo.this.size()) throw new java.util.NoSuchElementException();
    	  return SWIGVectorPageInfo.this.get(cursor++); }
      public void remove() { throw new UnsupportedOperationException(); }
  }
}
