/*
 * Native-vector-backed List of Collection elements, used by Provider to receive and pass
 * collection lists. Overridden size, get, isEmpty and iterator go to the native vector, and
 * push_back appends to it. Owned vectors are freed once, by delete() or finalize.
 */
package com.evtatec.snt.core.dms;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class SWIGVectorCollection extends ArrayList<Collection>
{
  private static final long serialVersionUID = 1L;
  private transient long swigCPtr;
  
  public SWIGVectorCollection(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(SWIGVectorCollection obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * The new native vector is owned, so delete() or finalize frees it.
   */
  public SWIGVectorCollection(Iterable<Collection> initialElements)
  {
    this(DMSCoreJNI.new_SWIGVectorCollection(), true);
    for (Iterator<Collection> iterator = initialElements.iterator(); iterator.hasNext();)
    {
      Collection current = iterator.next();
      push_back(current);
    }
  }
  
  public boolean isEmpty()
  {
    return size() == 0;
  }
  
  public Collection get(int index)
  {
    return at(index);
  }
  
  public Iterator<Collection> iterator()
  {
    return new Itr();
  }
  
  @Override
  protected void finalize()
  {
    delete();
  }
  
  public synchronized void delete()
  {
    if (swigCPtr != 0)
    {
      if (swigCMemOwn)
      {
        swigCMemOwn = false;
        DMSCoreJNI.delete_SWIGVectorCollection(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void push_back(Collection element)
  {
    DMSCoreJNI.SWIGVectorCollection_push_back(swigCPtr, this, Collection.getCPtr(element), element);
  }
  
  public int size()
  {
    return DMSCoreJNI.SWIGVectorCollection_size(swigCPtr, this);
  }
  
  public Collection at(int index)
  {
    long cPtr = DMSCoreJNI.SWIGVectorCollection_at(swigCPtr, this, index);
    // Each read builds a new owning Collection wrapper, so get(i) twice yields two distinct
    // objects; a zero address maps to null.
    return (cPtr == 0) ? null : new Collection(cPtr, true);
  }
  
  public SWIGVectorCollection()
  {
    this(DMSCoreJNI.new_SWIGVectorCollection(), true);
  }
  
  private class Itr implements Iterator<Collection>
  {
    int cursor;
    
    public boolean hasNext()
    {
      // Uses != against the live native size; next guards separately with >= and throws past the
      // end.
      return cursor != SWIGVectorCollection.this.size();
    }
    
    public Collection next()
    {
      if (cursor >= SWIGVectorCollection.this.size()) {
        throw new NoSuchElementException();
      }
      return SWIGVectorCollection.this.get(cursor++);
    }
    
    public void remove()
    {
      throw new UnsupportedOperationException();
    }
  }
  
  protected boolean swigCMemOwn;
}
