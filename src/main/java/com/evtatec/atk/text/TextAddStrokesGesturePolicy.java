/*
 * Wraps a native policy that handles add-strokes gestures for one named text field, bound at
 * construction to a layout and a content object. addStrokesGesture copies the caller's pending
 * strokes into a native vector and hands the vector to native code. Afterwards it writes the
 * vector's contents back into the caller's list, whether the call returns or throws. Any change
 * the native side makes to the pending strokes is therefore visible to the caller.
 */
package com.evtatec.atk.text;

import com.evtatec.atk.core.Content;
import com.evtatec.atk.core.GestureGeometry;
import com.evtatec.atk.core.GestureType;
import com.evtatec.atk.core.Layout;
import com.evtatec.atk.core.PendingStroke;
import com.evtatec.atk.core.SWIGVectorPendingStroke;
import com.evtatec.atk.core.Selection;

import java.util.List;
import java.nio.charset.StandardCharsets;

public class TextAddStrokesGesturePolicy {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public TextAddStrokesGesturePolicy(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TextAddStrokesGesturePolicy obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * The flag is cleared before freeing, so repeated delete and finalize calls free only once.
   */
  public synchronized void delete() {
    if ((swigCPtr != 0) && (swigCMemOwn)) {
      swigCMemOwn = false;
      ATKTextJNI.delete_TextAddStrokesGesturePolicy(swigCPtr);
    }
    swigCPtr = 0;
  }

  /**
   * fieldName is encoded as UTF-8. A null name throws before any native
   * object is created.
   */
  public TextAddStrokesGesturePolicy(Layout motorPtr, Content contentManagerPtr, String fieldName) {
    this(ATKTextJNI.new_TextAddStrokesGesturePolicy(Layout.getCPtr(motorPtr), motorPtr, Content.getCPtr(contentManagerPtr), contentManagerPtr, fieldName.getBytes(StandardCharsets.UTF_8)), true);
  }

  public boolean addStrokesGesture(GestureType type, GestureGeometry geometry, List<PendingStroke> pendingStrokes, Selection content, String activeAreaId) {
          // The native side works on this vector copy rather than on the Java list.
          SWIGVectorPendingStroke pendingStrokes_temp = new SWIGVectorPendingStroke(pendingStrokes);
          try {
          // A null activeAreaId throws NullPointerException here, before the native call. The
          // finally block still runs.
          return ATKTextJNI.TextAddStrokesGesturePolicy_addStrokesGesture(swigCPtr, this, type.swigValue(), geometry.swigValue(), SWIGVectorPendingStroke.getCPtr(pendingStrokes_temp), pendingStrokes_temp, Selection.getCPtr(content), content, activeAreaId.getBytes(StandardCharsets.UTF_8));
          } finally {
        // The caller's list must support clear and addAll, because it is replaced by the vector's
        // possibly changed contents.
        pendingStrokes.clear();
        pendingStrokes.addAll(pendingStrokes_temp);
          }
  }

}
