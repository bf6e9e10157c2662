/*
 * Wraps a shape recognition result for a page, built from a content field name encoded as UTF-8.
 * Callers ask it for the candidates of a selection and then apply one of them by index. The handle
 * lifecycle matches the other wrappers: free once, only when owned.
 */
package com.evtatec.atk.ui;

import com.evtatec.atk.core.Page;
import com.evtatec.atk.core.Selection;

import java.util.List;
import java.nio.charset.StandardCharsets;

public class ShapeResult {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  

  public ShapeResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ShapeResult obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKSharedUIJNI.delete_ShapeResult(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ShapeResult(String contentField, Page page) {
    // The page's handle and the page object are both passed, and the new result is owned by this
    // wrapper.
    this(ATKSharedUIJNI.new_ShapeResult(contentField.getBytes(StandardCharsets.UTF_8), Page.getCPtr(page), page), true);
  }

  public List<ShapeCandidate> candidatesFromSelection(Selection selection) {
    // The returned list owns its handle; its size and elements are read through calls, not copied
    // into Java storage.
    return new SWIGShapeCandidate(ATKSharedUIJNI.ShapeResult_candidatesFromSelection(swigCPtr, this, Selection.getCPtr(selection), selection), true);
  }

  /**
   * candidateIndex refers to a position in the list that candidatesFromSelection returns for the
   * same selection; the boolean result comes straight from the call.
   */
  public boolean setCandidate(Selection selection, int candidateIndex) {
    return ATKSharedUIJNI.ShapeResult_setCandidate(swigCPtr, this, Selection.getCPtr(selection), selection, candidateIndex);
  }

}
