/*
 * Wraps a list handle in the java.util.List API: size, get, isEmpty and iteration all read through
 * ATKSharedUIJNI calls on swigCPtr, not from the inherited ArrayList storage. Elements are added
 * with push_back, and reads build a new PrompterWord wrapper on each access. The handle is
 * released by delete or the finalizer, and only when this object owns it.
 */
package com.evtatec.atk.ui;

public class SWIGPrompterWordList extends java.util.ArrayList<PrompterWord> {
  /**
   * Handle passed to every ATKSharedUIJNI call; it is set to 0 once delete has run, and getCPtr
   * also yields 0 for a null list.
   */
  private transient long swigCPtr;
  /**
   * When true, delete frees the list behind the handle; when false, it only forgets the handle.
   */
  protected boolean swigCMemOwn;
  

  public SWIGPrompterWordList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGPrompterWordList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

private static final long serialVersionUID = 1L;

  /**
   * Creates an empty list that this object owns, then appends each element in iteration order; an
   * empty Iterable leaves it empty.
   */
  public SWIGPrompterWordList(Iterable<PrompterWord> initialElements) {
    this(ATKSharedUIJNI.new_SWIGPrompterWordList(), true);
    for (PrompterWord element : initialElements)
      push_back(element);
  }
  public boolean isEmpty() {
    return size() == 0;
  }
  public PrompterWord get(int index) {
    return at(index);
  }
  public java.util.Iterator<PrompterWord> iterator() {
    return new Itr();
  }
  private class Itr implements java.util.Iterator<PrompterWord> {
    /**
     * Index of the next element; size is queried again on each hasNext and next, so the length is
     * never cached.
     */
    int cursor;
    public boolean hasNext() {
      return cursor != SWIGPrompterWordList.this.size();
    }
    public PrompterWord next() {
      if (cursor >= SWIGPrompterWordList.this.size())
        throw new java.util.NoSuchElementException();
      return SWIGPrompterWordList.this.get(cursor++);
    }
    public void remove() {
      throw new UnsupportedOperationException();
    }
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the free call, so a second delete or a later finalize does not
   * free the same list twice; synchronized so an explicit delete and the finalizer thread do not
   * race.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKSharedUIJNI.delete_SWIGPrompterWordList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void push_back(PrompterWord element) {
    ATKSharedUIJNI.SWIGPrompterWordList_push_back(swigCPtr, this, PrompterWord.getCPtr(element), element);
  }

  public int size() {
    return ATKSharedUIJNI.SWIGPrompterWordList_size(swigCPtr, this);
  }

  public PrompterWord at(int index) {
    long cPtr = ATKSharedUIJNI.SWIGPrompterWordList_at(swigCPtr, this, index);
    // A 0 handle from the call becomes null; any other value is wrapped as owning, so that
    // wrapper's delete or finalize frees it.
    return (cPtr == 0) ? null : new PrompterWord(cPtr, true);
  }

  public SWIGPrompterWordList() {
    this(ATKSharedUIJNI.new_SWIGPrompterWordList(), true);
  }

}
