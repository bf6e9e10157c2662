/*
 * Renderer wraps a long handle. Each instance method other than delete and finalize forwards to a
 * static ATKCoreJNI function. It passes the handle, this object and, for each wrapper argument,
 * that argument's getCPtr handle together with the argument itself. Ownership is tracked by
 * swigCMemOwn: delete(), or finalize() when the collector reaches the object, calls
 * delete_Renderer only for an owned handle and then sets the handle to 0. The Layout constructors
 * and newRef mark their result as owning its handle, so such instances are released through
 * delete() or finalize().
 */
package com.evtatec.atk.core;

import java.util.List;
import java.nio.charset.StandardCharsets;

public class Renderer {
  /**
   * Handle value; 0 means none, the same value getCPtr returns for a null Renderer and the value
   * left after delete().
   */
  private transient long swigCPtr;
  /**
   * When true, delete() must call delete_Renderer; it is cleared before that call so the release
   * happens at most once.
   */
  private transient boolean swigCMemOwn;

  /**
   * Stores the handle as given, without checks; with cMemoryOwn false, delete() only forgets the
   * handle and never calls delete_Renderer.
   */
  public Renderer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Static so that a null Renderer maps to handle 0 without a null check at each call site.
   */
  public static long getCPtr(Renderer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Lets the collector release an owned handle that delete() was never called on; after an
   * explicit delete() the handle is 0 and this does nothing.
   */
  protected void finalize() {
    delete();
  }

  /**
   * synchronized so that two threads calling delete() cannot both see an owned, nonzero handle.
   * Example: the first call on an owned object calls delete_Renderer and sets the handle to 0; a
   * second call sees 0 and returns.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_Renderer(swigCPtr);
      }
      // Zeroed even when not owned, so later calls pass 0 instead of the old handle.
      swigCPtr = 0;
    }
  }

  /**
   * A null layout passes handle 0 through Layout.getCPtr; the new instance always owns its handle.
   */
  public Renderer(Layout layout, boolean invalidationStrict) {
    this(ATKCoreJNI.new_Renderer__SWIG_0(Layout.getCPtr(layout), layout, invalidationStrict), true);
  }

  public Renderer(Layout layout) {
    this(ATKCoreJNI.new_Renderer__SWIG_1(Layout.getCPtr(layout), layout), true);
  }

  /**
   * Each call builds a new Layout wrapper with ownership set to true, so two calls give two
   * separate wrapper objects.
   */
  public Layout getLayout() {
    return new Layout(ATKCoreJNI.Renderer_getLayout(swigCPtr, this), true);
  }

  /**
   * The view is passed as the object itself; no getCPtr handle is taken for IPageView.
   */
  public void setView(IPageView view) {
    ATKCoreJNI.Renderer_setView(swigCPtr, this, view);
  }

  /**
   * Returns the long from Renderer_addCaptureStroke unchanged.
   */
  public long addCaptureStroke(PendingStroke stroke) {
    return ATKCoreJNI.Renderer_addCaptureStroke(swigCPtr, this, PendingStroke.getCPtr(stroke), stroke);
  }

  public void updateCaptureStroke(PendingStroke stroke) {
    ATKCoreJNI.Renderer_updateCaptureStroke(swigCPtr, this, PendingStroke.getCPtr(stroke), stroke);
  }

  public void removeCaptureStroke(PendingStroke stroke) {
    ATKCoreJNI.Renderer_removeCaptureStroke(swigCPtr, this, PendingStroke.getCPtr(stroke), stroke);
  }

  public void delayedRemoveCaptureStroke(PendingStroke stroke) {
    ATKCoreJNI.Renderer_delayedRemoveCaptureStroke(swigCPtr, this, PendingStroke.getCPtr(stroke), stroke);
  }

  public void beginTempUpdate() {
    ATKCoreJNI.Renderer_beginTempUpdate(swigCPtr, this);
  }

  public void endTempUpdate() {
    ATKCoreJNI.Renderer_endTempUpdate(swigCPtr, this);
  }

  /**
   * Each overload calls its own ATKCoreJNI entry. The shorter ones send no Java-side default for
   * tr or zOrder, and the long result is returned unchanged.
   */
  public long addTemporaryStroke(LayoutItem item, Transform tr, int zOrder) {
    return ATKCoreJNI.Renderer_addTemporaryStroke__SWIG_0(swigCPtr, this, LayoutItem.getCPtr(item), item, Transform.getCPtr(tr), tr, zOrder);
  }

  public long addTemporaryStroke(LayoutItem item, Transform tr) {
    return ATKCoreJNI.Renderer_addTemporaryStroke__SWIG_1(swigCPtr, this, LayoutItem.getCPtr(item), item, Transform.getCPtr(tr), tr);
  }

  public long addTemporaryStroke(LayoutItem item) {
    return ATKCoreJNI.Renderer_addTemporaryStroke__SWIG_2(swigCPtr, this, LayoutItem.getCPtr(item), item);
  }

  /**
   * Takes a long id, the same type addTemporaryStroke returns; the overloads split the same way as
   * those of addTemporaryStroke.
   */
  public void updateTemporaryStroke(long id, LayoutItem item, Transform tr, int zOrder) {
    ATKCoreJNI.Renderer_updateTemporaryStroke__SWIG_0(swigCPtr, this, id, LayoutItem.getCPtr(item), item, Transform.getCPtr(tr), tr, zOrder);
  }

  public void updateTemporaryStroke(long id, LayoutItem item, Transform tr) {
    ATKCoreJNI.Renderer_updateTemporaryStroke__SWIG_1(swigCPtr, this, id, LayoutItem.getCPtr(item), item, Transform.getCPtr(tr), tr);
  }

  public void updateTemporaryStroke(long id, LayoutItem item) {
    ATKCoreJNI.Renderer_updateTemporaryStroke__SWIG_2(swigCPtr, this, id, LayoutItem.getCPtr(item), item);
  }

  public void removeTemporaryStroke(long id) {
    ATKCoreJNI.Renderer_removeTemporaryStroke(swigCPtr, this, id);
  }

  public void notifySelectionDraw(Selection selection) {
    ATKCoreJNI.Renderer_notifySelectionDraw(swigCPtr, this, Selection.getCPtr(selection), selection);
  }

  /**
   * A new SWIGVectorPoint is built from points on every call, and its handle and wrapper are what
   * the native side receives.
   */
  public void addPointsToSelectionDrawing(List<Point> points) {
    SWIGVectorPoint points_temp = new SWIGVectorPoint(points);
    ATKCoreJNI.Renderer_addPointsToSelectionDrawing(swigCPtr, this, SWIGVectorPoint.getCPtr(points_temp), points_temp);
  }

  public void clearSelectionDrawing() {
    ATKCoreJNI.Renderer_clearSelectionDrawing(swigCPtr, this);
  }

  public void setInkRubber(Path path) {
    ATKCoreJNI.Renderer_setInkRubber(swigCPtr, this, Path.getCPtr(path), path);
  }

  public void resetInkRubber() {
    ATKCoreJNI.Renderer_resetInkRubber(swigCPtr, this);
  }

  public boolean drawInkRubber() {
    return ATKCoreJNI.Renderer_drawInkRubber(swigCPtr, this);
  }

  /**
   * Same pattern as getLayout: a new Path wrapper marked as owning the returned handle on every
   * call.
   */
  public Path getInkRubberOutline() {
    return new Path(ATKCoreJNI.Renderer_getInkRubberOutline(swigCPtr, this), true);
  }

  public void addDisplayLayer(String layerName) {
    // The bytes are UTF-8. A null name throws NullPointerException before any native call.
    ATKCoreJNI.Renderer_addDisplayLayer(swigCPtr, this, layerName.getBytes(StandardCharsets.UTF_8));
  }

  /**
   * Encodes the name exactly as addDisplayLayer does, so a null name fails the same way.
   */
  public void removeDisplayLayer(String layerName) {
    ATKCoreJNI.Renderer_removeDisplayLayer(swigCPtr, this, layerName.getBytes(StandardCharsets.UTF_8));
  }

  public void clearDisplayLayer() {
    ATKCoreJNI.Renderer_clearDisplayLayer(swigCPtr, this);
  }

  public void setCutSelection(Selection selection) {
    ATKCoreJNI.Renderer_setCutSelection(swigCPtr, this, Selection.getCPtr(selection), selection);
  }

  /**
   * A new SWIGVectorFilter is built from filters on each call, and ctx is passed through as a
   * plain Object. The long result is returned unchanged, and commitDraw takes a long of the same
   * type.
   */
  public long draw(Extent extent, Object ctx, List<Filter> filters) {
    SWIGVectorFilter filters_temp = new SWIGVectorFilter(filters);
    return ATKCoreJNI.Renderer_draw__SWIG_0(swigCPtr, this, Extent.getCPtr(extent), extent, ctx, SWIGVectorFilter.getCPtr(filters_temp), filters_temp);
  }

  public long draw(Extent extent, Object ctx) {
    return ATKCoreJNI.Renderer_draw__SWIG_1(swigCPtr, this, Extent.getCPtr(extent), extent, ctx);
  }

  public long draw(Extent extent) {
    return ATKCoreJNI.Renderer_draw__SWIG_2(swigCPtr, this, Extent.getCPtr(extent), extent);
  }

  public void commitDraw(long id) {
    ATKCoreJNI.Renderer_commitDraw(swigCPtr, this, id);
  }

  public void drawTemporaries(Extent extent, Object ctx) {
    ATKCoreJNI.Renderer_drawTemporaries__SWIG_0(swigCPtr, this, Extent.getCPtr(extent), extent, ctx);
  }

  public void drawTemporaries(Extent extent) {
    ATKCoreJNI.Renderer_drawTemporaries__SWIG_1(swigCPtr, this, Extent.getCPtr(extent), extent);
  }

  public void drawCapture(Extent extent, Object ctx) {
    ATKCoreJNI.Renderer_drawCapture__SWIG_0(swigCPtr, this, Extent.getCPtr(extent), extent, ctx);
  }

  public void drawCapture(Extent extent) {
    ATKCoreJNI.Renderer_drawCapture__SWIG_1(swigCPtr, this, Extent.getCPtr(extent), extent);
  }

  public boolean hasTemporaryStrokes() {
    return ATKCoreJNI.Renderer_hasTemporaryStrokes(swigCPtr, this);
  }

  public boolean hasCaptureStrokes() {
    return ATKCoreJNI.Renderer_hasCaptureStrokes(swigCPtr, this);
  }

  /**
   * getCPtr maps a null ref to 0 before the call. A 0 result yields null; otherwise the result is
   * a new Renderer that owns its handle, separate from ref's own ownership, so each one is deleted
   * on its own.
   */
  public static Renderer newRef(Renderer ref) {
    long cPtr = ATKCoreJNI.Renderer_newRef(getCPtr(ref), ref);
    return (cPtr == 0) ? null : new Renderer(cPtr, true);
  }

}
