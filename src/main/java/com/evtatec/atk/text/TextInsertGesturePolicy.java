/*
 * Wraps a native policy for insert gestures, built from a layout. insertGesture passes the pending
 * strokes as a native vector copy, together with the selections before and after the insertion
 * point and the active area id. It returns the native boolean result. The caller's stroke list is
 * then replaced with the vector's contents in every case, so any change made natively is carried
 * back.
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

public class TextInsertGesturePolicy {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public TextInsertGesturePolicy(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TextInsertGesturePolicy obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Freeing happens once, and only for owning wrappers; afterwards the address is 0.
   */
  public synchronized void delete() {
    if ((swigCPtr != 0) && (swigCMemOwn)) {
      swigCMemOwn = false;
      ATKTextJNI.delete_TextInsertGesturePolicy(swigCPtr);
    }
    swigCPtr = 0;
  }

  public TextInsertGesturePolicy(Layout motorPtr) {
    this(ATKTextJNI.new_TextInsertGesturePolicy(Layout.getCPtr(motorPtr), motorPtr), true);
  }

  /**
   * before and after are passed as pointers alongside their wrappers. activeAreaId is encoded as
   * UTF-8 and must not be null.
   */
  public boolean insertGesture(GestureType type, GestureGeometry geometry, List<PendingStroke> pendingStrokes, Selection before, Selection after, String activeAreaId) {
          // The strokes are copied into a native vector that native code may change.
          SWIGVectorPendingStroke pendingStrokes_temp = new SWIGVectorPendingStroke(pendingStrokes);
          try {
          return ATKTextJNI.TextInsertGesturePolicy_insertGesture(swigCPtr, this, type.swigValue(), geometry.swigValue(), SWIGVectorPendingStroke.getCPtr(pendingStrokes_temp), pendingStrokes_temp, Selection.getCPtr(before), before, Selection.getCPtr(after), after, activeAreaId.getBytes(StandardCharsets.UTF_8));
          } finally {
        // Write-back runs even when the native call throws. It needs a list that supports clear
        // and addAll.
        pendingStrokes.clear();
        pendingStrokes.addAll(pendingStrokes_temp);
          }
  }

}
