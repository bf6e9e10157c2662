/*
 * Presents a native vector of CloudNotebookAction as a Java List. size, get, isEmpty and iteration
 * are overridden to read the native vector through DMSCoreJNI, and elements go in through
 * push_back. The Iterable constructor creates an empty owning native vector and pushes each
 * element in order. delete() frees the native vector once, and only when this wrapper owns it.
 */
package com.evtatec.snt.core.dms;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class SWIGVectorCloudNotebookAction extends ArrayList<CloudNotebookAction>
{
  private static final long serialVersionUID = 1L;
  private transient long swigCPtr;
  
  public SWIGVectorCloudNotebookAction(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(SWIGVectorCloudNotebookAction obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * A null Iterable throws NullPointerException after the empty native vector has already been
   * made, before any element is pushed.
   */
  public SWIGVectorCloudNotebookAction(Iterable<CloudNotebookAction> initialElements)
  {
    this(DMSCoreJNI.new_SWIGVectorCloudNotebookAction(), true);
    for (Iterator<CloudNotebookAction> iterator = initialElements.iterator(); iterator.hasNext();)
    {
      CloudNotebookAction current = iterator.next();
      push_back(current);
    }
  }
  
  public boolean isEmpty()
  {
    return size() == 0;
  }
  
  public CloudNotebookAction get(int index)
  {
    return at(index);
  }
  
  public Iterator<CloudNotebookAction> iterator()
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
        DMSCoreJNI.delete_SWIGVectorCloudNotebookAction(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void push_back(CloudNotebookAction element)
  {
    DMSCoreJNI.SWIGVectorCloudNotebookAction_push_back(swigCPtr, this, CloudNotebookAction.getCPtr(element), element);
  }
  
  public int size()
  {
    return DMSCoreJNI.SWIGVectorCloudNotebookAction_size(swigCPtr, this);
  }
  
  public CloudNotebookAction at(int index)
  {
    // Every call makes a new owning wrapper, so two reads of one index give distinct objects. A
    // zero address is mapped to null here.
    long cPtr = DMSCoreJNI.SWIGVectorCloudNotebookAction_at(swigCPtr, this, index);
    return (cPtr == 0) ? null : new CloudNotebookAction(cPtr, true);
  }
  
  public SWIGVectorCloudNotebookAction()
  {
    this(DMSCoreJNI.new_SWIGVectorCloudNotebookAction(), true);
  }
  
  /**
   * Index-based iterator that reads the native size on every hasNext and next call. With three
   * elements, cursor goes 0, 1, 2, and next at 3 throws NoSuchElementException.
   */
  private class Itr implements Iterator<CloudNotebookAction>
  {
    int cursor;
    
    public boolean hasNext()
    {
      return cursor != SWIGVectorCloudNotebookAction.this.size();
    }
    
    public CloudNotebookAction next()
    {
      if (cursor >= SWIGVectorCloudNotebookAction.this.size()) {
        throw new NoSuchElementException();
      }
      return SWIGVectorCloudNotebookAction.this.get(cursor++);
    }
    
    public void remove()
    {
      throw new UnsupportedOperationException();
    }
  }
  
  /**
   * Ownership flag read by delete(); set by the constructor taking an address.
   */
  protected boolean swigCMemOwn;
}
