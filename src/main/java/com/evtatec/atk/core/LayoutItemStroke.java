/*
 * Wraps a native layout item holding one ink stroke and forwards each query through ATKCoreJNI
 * with the stored native address. As in the string item, the constructor hands an upcast address
 * to LayoutItem, and delete frees this type's object before the base clears its own. The stroke,
 * its style and its path come back as new owning wrappers. Classes and override style come back as
 * UTF-8 strings, and the point flags and sample count are read straight from native code.
 */
package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;

public class LayoutItemStroke extends LayoutItem {
  /**
   * Native address of this stroke item; zero once deleted.
   */
  private transient long swigCPtr;

  public LayoutItemStroke(long cPtr, boolean cMemoryOwn) {
    // The upcast address lets the LayoutItem base operate on the same native object.
    super(ATKCoreJNI.LayoutItemStroke_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(LayoutItemStroke obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is dropped before freeing, so repeated calls, for example finalize after an explicit
   * delete, free the native object at most once; super.delete always runs afterwards.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_LayoutItemStroke(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public InkStroke getInkStroke() {
    // Each call builds a new owning InkStroke, so every returned wrapper must be deleted or
    // finalized on its own.
    return new InkStroke(ATKCoreJNI.LayoutItemStroke_getInkStroke(swigCPtr, this), true);
  }

  public InkStyle getStyle() {
    return new InkStyle(ATKCoreJNI.LayoutItemStroke_getStyle(swigCPtr, this), true);
  }

  public String getClasses() {
    String ret = null;
    try {
      // The native bytes are decoded as UTF-8; null is returned only if the catch path runs, which
      // the standard charset makes unreachable.
      ret = new String(ATKCoreJNI.LayoutItemStroke_getClasses(swigCPtr, this), "UTF-8");
    }
    catch(java.io.UnsupportedEncodingException e) {
    }
    return ret;
  }

  public String getOverrideStyle() {
    String ret = null;
    try {
      ret = new String(ATKCoreJNI.LayoutItemStroke_getOverrideStyle(swigCPtr, this), "UTF-8");
    }
    catch(java.io.UnsupportedEncodingException e) {
    }
    return ret;
  }

  public long getTimestamp() {
    return ATKCoreJNI.LayoutItemStroke_getTimestamp(swigCPtr, this);
  }

  public boolean isFirstPointIncluded() {
    return ATKCoreJNI.LayoutItemStroke_isFirstPointIncluded(swigCPtr, this);
  }

  public boolean isLastPointIncluded() {
    return ATKCoreJNI.LayoutItemStroke_isLastPointIncluded(swigCPtr, this);
  }

  public boolean isFirstPointPenDown() {
    return ATKCoreJNI.LayoutItemStroke_isFirstPointPenDown(swigCPtr, this);
  }

  public boolean isLastPointPenUp() {
    return ATKCoreJNI.LayoutItemStroke_isLastPointPenUp(swigCPtr, this);
  }

  public int getSampleCount() {
    return ATKCoreJNI.LayoutItemStroke_getSampleCount(swigCPtr, this);
  }

  public LayoutItemStroke(InkStroke stroke, SWIGTYPE_p_myscript__document__Layout layout, String classes, String override) {
    // Null classes or override strings fail in getBytes with NullPointerException; the constructed
    // wrapper owns the native item.
    this(ATKCoreJNI.new_LayoutItemStroke(InkStroke.getCPtr(stroke), stroke, SWIGTYPE_p_myscript__document__Layout.getCPtr(layout), classes.getBytes(StandardCharsets.UTF_8), override.getBytes(StandardCharsets.UTF_8)), true);
  }

  public Path getPath() {
    // The returned Path owns its native memory and is independent of this wrapper's lifetime on
    // the Java side.
    return new Path(ATKCoreJNI.LayoutItemStroke_getPath(swigCPtr, this), true);
  }
}
