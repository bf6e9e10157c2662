/*
 * Wraps a native listener by address and forwards hasOneMatch to it through NeboEngineJNI, passing
 * the page handle's address alongside the Java objects. delete frees the native object once, and
 * only when this wrapper owns it, with finalize calling delete at collection.
 */
package com.evtatec.snt.core;

import java.nio.charset.StandardCharsets;

public class SearchHasMatchListener {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  /**
   * cMemoryOwn decides whether delete frees the native object; false leaves it to be freed
   * elsewhere.
   */
  public SearchHasMatchListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(SearchHasMatchListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native free and the address zeroed after, so a second call or
   * finalize after an explicit delete frees nothing twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_SearchHasMatchListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void hasOneMatch(PageId _pageId, String _pattern, boolean _hasOneMatch) {
    // _pattern goes as UTF-8 bytes. A null _pattern throws here, while a
    // null _pageId sends pointer 0.
    NeboEngineJNI.SearchHasMatchListener_hasOneMatch(swigCPtr, this, PageId.getCPtr(_pageId), _pageId, _pattern.getBytes(StandardCharsets.UTF_8), _hasOneMatch);
  }

}
