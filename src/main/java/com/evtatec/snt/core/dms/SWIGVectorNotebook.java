/*
 * Native-vector-backed List of Notebook, built like the other SWIGVector classes. size, get,
 * isEmpty and iterator read the native vector, push_back appends, and delete() frees it once when
 * owned.
 */
package com.evtatec.snt.core.dms;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class SWIGVectorNotebook extends ArrayList<Notebook>
{
  private static final long serialVersionUID = 1L;
  private transient long swigCPtr;
  
  public SWIGVectorNotebook(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(SWIGVectorNotebook obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Pushes each element in iteration order into a new owning native vector.
   */
  public SWIGVectorNotebook(Iterable<Notebook> initialElements)
  {
    this(DMSCoreJNI.new_SWIGVectorNotebook(), true);
    for (Iterator<Notebook> iterator = initialElements.iterator(); iterator.hasNext();)
    {
      Notebook current = iterator.next();
      push_back(current);
    }
  }
  
  public boolean isEmpty()
  {
    return size() == 0;
  }
  
  public Notebook get(int index)
  {
    return at(index);
  }
  
  public Iterator<Notebook> iterator()
  {
    return new Itr();
  }
  
  @Override
  protected void finalize()
  {
    delete();
  }
  
  /**
   * Clears the ownership flag before the native free and zeroes the address after, so repeated or
   * concurrent calls free at most once.
   */
  public synchronized void delete()
  {
    if (swigCPtr != 0)
    {
      if (swigCMemOwn)
      {
        swigCMemOwn = false;
        DMSCoreJNI.delete_SWIGVectorNotebook(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void push_back(Notebook element)
  {
    DMSCoreJNI.SWIGVectorNotebook_push_back(swigCPtr, this, Notebook.getCPtr(element), element);
  }
  
  public int size()
  {
    return DMSCoreJNI.SWIGVectorNotebook_size(swigCPtr, this);
  }
  
  public Notebook at(int index)
  {
    long cPtr = DMSCoreJNI.SWIGVectorNotebook_at(swigCPtr, this, index);
    // Always wraps as a plain Notebook with ownership true, unlike Provider.createNotebook, which
    // picks FileNotebook or CloudNotebook by type.
    return (cPtr == 0) ? null : new Notebook(cPtr, true);
  }
  
  public SWIGVectorNotebook()
  {
    this(DMSCoreJNI.new_SWIGVectorNotebook(), true);
  }
  
  private class Itr implements Iterator<Notebook>
  {
    int cursor;
    
    public boolean hasNext()
    {
      return cursor != SWIGVectorNotebook.this.size();
    }
    
    public Notebook next()
    {
      if (cursor >= SWIGVectorNotebook.this.size()) {
        throw new NoSuchElementException();
      }
      return SWIGVectorNotebook.this.get(cursor++);
    }
    
    public void remove()
    {
      throw new UnsupportedOperationException();
    }
  }
  
  protected boolean swigCMemOwn;
}
