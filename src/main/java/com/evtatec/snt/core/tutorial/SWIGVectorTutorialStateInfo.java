/*
 * Presents a native vector of tutorial-state codes as a java.util.List. Size and element reads go
 * through TutorialCoreJNI using swigCPtr, and the overridden read methods and the iterator are
 * routed through size and at, so they reflect the native contents. Elements cross as integers via
 * swigValue and swigToEnum. When swigCMemOwn is true, delete frees the native vector exactly once,
 * with finalize calling it as a fallback.
 */
package com.evtatec.snt.core.tutorial;

public class SWIGVectorTutorialStateInfo extends java.util.ArrayList<TutorialStateInfo> {
  private static final long serialVersionUID = 1L;
  private transient long swigCPtr;
  protected boolean swigCMemOwn;

  public SWIGVectorTutorialStateInfo(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGVectorTutorialStateInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Creates an empty owned native vector, then appends each element in iteration order; a null
   * element throws NullPointerException at swigValue.
   */
  public SWIGVectorTutorialStateInfo(java.lang.Iterable<TutorialStateInfo> initialElements) {
    this();
    for (TutorialStateInfo element : initialElements) {
      this.push_back(element);
    }
  }

  @Override
  public boolean isEmpty() {
    return this.size() == 0;
  }

  @Override
  public TutorialStateInfo get(int index) {
    return this.at(index);
  }

  @Override
  public Object[] toArray() {
    int n = this.size();
    Object[] result = new Object[n];
    for (int i = 0; i < n; i++) {
      result[i] = this.at(i);
    }
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T[] toArray(T[] a) {
    int n = this.size();
    // Reuses a when it is large enough, otherwise allocates an array of a's component type; as
    // List.toArray requires, the slot after the last element is nulled, so 2 elements copied into
    // a length-4 array set index 2 to null.
    T[] result = a.length >= n ? a : (T[]) java.lang.reflect.Array.newInstance(a.getClass().getComponentType(), n);
    for (int i = 0; i < n; i++) {
      result[i] = (T) this.at(i);
    }
    if (result.length > n) {
      result[n] = null;
    }
    return result;
  }

  @Override
  public boolean contains(Object o) {
    for (TutorialStateInfo element : this) {
      if (java.util.Objects.equals(o, element)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void forEach(java.util.function.Consumer<? super TutorialStateInfo> action) {
    for (TutorialStateInfo element : this) {
      action.accept(element);
    }
  }

  private class Itr implements java.util.Iterator<TutorialStateInfo> {
    int cursor;

    @Override
    public boolean hasNext() {
      // Queries the native size on every call, so elements appended during iteration are still
      // visited.
      return this.cursor != SWIGVectorTutorialStateInfo.this.size();
    }

    @Override
    public TutorialStateInfo next() {
      if (this.cursor >= SWIGVectorTutorialStateInfo.this.size()) {
        throw new java.util.NoSuchElementException();
      }
      return SWIGVectorTutorialStateInfo.this.get(this.cursor++);
    }

    @Override
    public void remove() {
      throw new java.lang.UnsupportedOperationException();
    }
  }

  @Override
  public java.util.Iterator<TutorialStateInfo> iterator() {
    return new Itr();
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Clears the ownership flag before the native free and zeroes the address, so a second call or a
   * later finalize does nothing; a non-owning wrapper only drops its address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TutorialCoreJNI.delete_SWIGVectorTutorialStateInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void push_back(TutorialStateInfo element) {
    TutorialCoreJNI.SWIGVectorTutorialStateInfo_push_back(swigCPtr, this, element.swigValue());
  }

  public int size() {
    return TutorialCoreJNI.SWIGVectorTutorialStateInfo_size(swigCPtr, this);
  }

  public TutorialStateInfo at(int index) {
    return TutorialStateInfo.swigToEnum(TutorialCoreJNI.SWIGVectorTutorialStateInfo_at(swigCPtr, this, index));
  }

  /**
   * Allocates a new native vector and takes ownership of it.
   */
  public SWIGVectorTutorialStateInfo() {
    this(TutorialCoreJNI.new_SWIGVectorTutorialStateInfo(), true);
  }

}
