package com.evtatec.atk.core;

import java.util.Iterator;

/**
 * Iterator over the layout items of a selection.
 */
public class LayoutIterator implements Iterator<LayoutItem> {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public LayoutIterator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LayoutIterator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_LayoutIterator(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public boolean hasNext() {
    return ATKCoreJNI.LayoutIterator_hasNext(swigCPtr, this);
  }

  /**
   * Reads the type of the current item, then moves past it and wraps the item it hands back in
   * the layout item class of that type. The returned wrapper owns its native item; a type with no
   * item class gives null.
   */
  @Override
  public LayoutItem next() {
    VO_DOCUMENT_PRIVATE_T type = VO_DOCUMENT_PRIVATE_T.swigToEnum(ATKCoreJNI.LayoutIterator_getType(swigCPtr, this));
    long cPtr = ATKCoreJNI.LayoutIterator_next(swigCPtr, this);
    switch (type) {
      case LayoutItemStroke:
        return new LayoutItemStroke(cPtr, true);
      case LayoutItemArc:
        return new LayoutItemArc(cPtr, true);
      case LayoutItemLine:
        return new LayoutItemLine(cPtr, true);
      case LayoutItemPoint:
        return new LayoutItemPoint(cPtr, true);
      case LayoutItemObject:
        return new LayoutItemObject(cPtr, true);
      case LayoutItemGuide:
        return new LayoutItemGuide(cPtr, true);
      case LayoutItemString:
        return new LayoutItemString(cPtr, true);
      case LayoutItemDecoration:
        return new LayoutItemDecoration(cPtr, true);
      default:
        return null;
    }
  }

  @Override
  public void remove() {
    ATKCoreJNI.LayoutIterator_remove(swigCPtr, this);
  }

}
