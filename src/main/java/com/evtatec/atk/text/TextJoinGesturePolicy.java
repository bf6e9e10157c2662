/*
 * Wraps a native policy for join gestures, built from a layout. joinGesture hands native code a
 * vector copy of the pending strokes, the selections before and after, and the active area id as
 * UTF-8 bytes, then returns the native boolean. In a finally block the caller's list is replaced
 * with the vector's contents, so stroke changes made natively reach the caller.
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

public class TextJoinGesturePolicy {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public TextJoinGesturePolicy(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TextJoinGesturePolicy obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Clearing ownership before freeing makes repeated delete and finalize calls harmless.
   */
  public synchronized void delete() {
    if ((swigCPtr != 0) && (swigCMemOwn)) {
      swigCMemOwn = false;
      ATKTextJNI.delete_TextJoinGesturePolicy(swigCPtr);
    }
    swigCPtr = 0;
  }

  public TextJoinGesturePolicy(Layout motorPtr) {
    this(ATKTextJNI.new_TextJoinGesturePolicy(Layout.getCPtr(motorPtr), motorPtr), true);
  }

  public boolean joinGesture(GestureType type, GestureGeometry geometry, List<PendingStroke> pendingStrokes, Selection before, Selection after, String activeAreaId) {
          // The native side works on this vector copy of the caller's strokes.
          SWIGVectorPendingStroke pendingStrokes_temp = new SWIGVectorPendingStroke(pendingStrokes);
          try {
          // A null activeAreaId throws before the native call. The finally block still runs.
          return ATKTextJNI.TextJoinGesturePolicy_joinGesture(swigCPtr, this, type.swigValue(), geometry.swigValue(), SWIGVectorPendingStroke.getCPtr(pendingStrokes_temp), pendingStrokes_temp, Selection.getCPtr(before), before, Selection.getCPtr(after), after, activeAreaId.getBytes(StandardCharsets.UTF_8));
          } finally {
        // The caller's list must be mutable. Its old contents are dropped in favor of the
        // vector's.
        pendingStrokes.clear();
        pendingStrokes.addAll(pendingStrokes_temp);
          }
  }

}
