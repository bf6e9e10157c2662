/*
 * Native-vector-backed List of Operation, which Provider.listOperations returns with ownership
 * true. The overridden read methods go through DMSCoreJNI, push_back appends, and delete() frees
 * the vector once when owned.
 */
package com.evtatec.snt.core.dms;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class SWIGVectorOperation extends ArrayList<Operation>
{
  private static final long serialVersionUID = 1L;
  private transient long swigCPtr;
  
  public SWIGVectorOperation(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(SWIGVectorOperation obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Copies the given elements into a new owning native vector, one push_back per element.
   */
  public SWIGVectorOperation(Iterable<Operation> initialElements)
  {
    this(DMSCoreJNI.new_SWIGVectorOperation(), true);
    for (Iterator<Operation> iterator = initialElements.iterator(); iterator.hasNext();)
    {
      Operation current = iterator.next();
      push_back(current);
    }
  }
  
  public boolean isEmpty()
  {
    return size() == 0;
  }
  
  public Operation get(int index)
  {
    return at(index);
  }
  
  public Iterator<Operation> iterator()
  {
    return new Itr();
  }
  
  @Override
  protected void finalize()
  {
    delete();
  }
  
  /**
   * Repeated calls do nothing once swigCPtr is zero.
   */
  public synchronized void delete()
  {
    if (swigCPtr != 0)
    {
      if (swigCMemOwn)
      {
        swigCMemOwn = false;
        DMSCoreJNI.delete_SWIGVectorOperation(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void push_back(Operation element)
  {
    DMSCoreJNI.SWIGVectorOperation_push_back(swigCPtr, this, Operation.getCPtr(element), element);
  }
  
  public int size()
  {
    return DMSCoreJNI.SWIGVectorOperation_size(swigCPtr, this);
  }
  
  public Operation at(int index)
  {
    long cPtr = DMSCoreJNI.SWIGVectorOperation_at(swigCPtr, this, index);
    // Each call returns a new owning Operation wrapper; zero maps to null.
    return (cPtr == 0) ? null : new Operation(cPtr, true);
  }
  
  public SWIGVectorOperation()
  {
    this(DMSCoreJNI.new_SWIGVectorOperation(), true);
  }
  
  private class Itr implements Iterator<Operation>
  {
    int cursor;
    
    /**
     * cursor starts at 0, and each hasNext re-reads the native size.
     */
    public boolean hasNext()
    {
      return cursor != SWIGVectorOperation.this.size();
    }
    
    public Operation next()
    {
      if (cursor >= SWIGVectorOperation.this.size()) {
        throw new NoSuchElementException();
      }
      return SWIGVectorOperation.this.get(cursor++);
    }
    
    /**
     * Removal is not supported; in this class the native vector changes only through push_back.
     */
    public void remove()
    {
      throw new UnsupportedOperationException();
    }
  }
  
  protected boolean swigCMemOwn;
}
