/*
 * Wraps a native policy for erase gestures, built on a layout only. eraseGesture copies the
 * pending strokes into a native vector, calls native code with the selection and the active area
 * id, and returns its boolean result. Afterwards it overwrites the caller's list with the vector's
 * contents, so strokes the native side added or removed are reflected.
 */
package com.evtatec.atk.text;

import com.evtatec.atk.core.GestureGeometry;
import com.evtatec.atk.core.GestureType;
import com.evtatec.atk.core.Layout;
import com.evtatec.atk.core.PendingStroke;
import com.evtatec.atk.core.SWIGVectorPendingStroke;
import com.evtatec.atk.core.Selection;

import java.util.List;
import java.nio.charset.StandardCharsets;

public class TextEraseGesturePolicy {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public TextEraseGesturePolicy(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TextEraseGesturePolicy obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native object at most once, and only when this wrapper owns it.
   */
  public synchronized void delete() {
    if ((swigCPtr != 0) && (swigCMemOwn)) {
      swigCMemOwn = false;
      ATKTextJNI.delete_TextEraseGesturePolicy(swigCPtr);
    }
    swigCPtr = 0;
  }

  public TextEraseGesturePolicy(Layout motorPtr) {
    this(ATKTextJNI.new_TextEraseGesturePolicy(Layout.getCPtr(motorPtr), motorPtr), true);
  }

  public boolean eraseGesture(GestureType type, GestureGeometry geometry, List<PendingStroke> pendingStrokes, Selection content, String activeAreaId) {
          // A temporary native vector is seeded with a copy of the caller's strokes.
          SWIGVectorPendingStroke pendingStrokes_temp = new SWIGVectorPendingStroke(pendingStrokes);
          try {
          // The active area id is passed as UTF-8 bytes, so null throws before the native call.
          return ATKTextJNI.TextEraseGesturePolicy_eraseGesture(swigCPtr, this, type.swigValue(), geometry.swigValue(), SWIGVectorPendingStroke.getCPtr(pendingStrokes_temp), pendingStrokes_temp, Selection.getCPtr(content), content, activeAreaId.getBytes(StandardCharsets.UTF_8));
          } finally {
        // Runs on both return and exception. The list must be mutable, because it receives the
        // vector's final contents.
        pendingStrokes.clear();
        pendingStrokes.addAll(pendingStrokes_temp);
          }
  }

}
