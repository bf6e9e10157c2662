/*
 * Renders a document into a stack of off-screen layer bitmaps on its own looper thread and copies
 * the painted regions into a BmpCacheController. Methods called from other threads only post
 * messages: renderer, size, full or partial invalidation, scroll and scroll end. The handler on
 * this thread merges each request into a dirty area in document coordinates plus a set of
 * invalidate flags. checkDirtyRect then clips that area to the visible window, the flagged layers
 * are repainted, and the result is copied to the cache. Guide lines and search rectangles arrive
 * through monitor-guarded fields and are drawn into their own layers. While scrolling, ordinary
 * requests are ignored and only cache gaps are filled; scroll end triggers a full repaint.
 */
package com.evtatec.nebo.editing.impl.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.annotation.ColorInt;
import android.util.Log;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.InvalidateType;
import com.evtatec.atk.core.Layout;
import com.evtatec.atk.core.Path;
import com.evtatec.atk.core.Rectangle;
import com.evtatec.atk.core.Renderer;
import com.evtatec.atk.core.ui.BitmapCache;
import com.evtatec.atk.core.ui.CustomContext;
import com.evtatec.atk.core.ui.IUpdatableRendering;

import java.util.ArrayList;
import java.util.List;

/**
 * As a HandlerThread, it runs every handle* method and uses every bitmap and canvas field on this
 * one thread.
 */
public class RenderingThread extends HandlerThread implements IUpdatableRendering
{
  /**
   * getImagesCache() in this class has the matching signature, though the class does not declare
   * that it implements this interface.
   */
  public interface IImagesCache
  {
    BitmapCache getImagesCache();
  }

  private static final String TAG = "RenderingThread";

  private static final boolean DBG = false;

  /**
   * Local flag bits sent through invalidate(int) and merged into mDirtyInvalidateFlag together
   * with InvalidateType bits; a merged flag equal to INVALIDATE_TYPE_LINES alone repaints only the
   * guide-line layer.
   */
  private static final int INVALIDATE_TYPE_LINES = 0x40000000;
  private static final int INVALIDATE_TYPE_SEARCH = 0x20000000;
  private static final int INVALIDATE_TYPE_NONE = 0;

  /**
   * Never reassigned in this class, so drawDocumentView always takes the mask-bitmap branch when
   * the renderer draws an ink rubber.
   */
  private static boolean eraser_bitmap_mode = true;

  private static final int MSG_SET_RENDERER = 1;
  private static final int MSG_SET_SIZE = 3;
  private static final int MSG_FULL_RENDERING_REQUEST = 4;
  private static final int MSG_RENDERING_REQUEST = 5;
  private static final int MSG_VERTICAL_SCROLL = 6;
  private static final int MSG_VERTICAL_SCROLL_END = 7;

  // Margin around drawn search result rectangles
  private static final int SEARCH_MARGIN = 10;

  /**
   * Used wherever an old bitmap is copied into a new one or a layer is handed to the cache, so
   * source pixels, including transparent ones, replace the destination.
   */
  private final Paint mClearPaint = new Paint();

  private final Paint mLinesPaint = new Paint();

  private Bitmap mLinesBitmap;
  private Canvas mLinesCanvas;

  private final Paint mSearchPaint = new Paint();

  /**
   * Search hit extents, guarded by mSearchMonitor; the list reference given to setExtentsForSearch
   * is stored as is.
   */
  private List<Extent> mSearch;

  private Bitmap mSearchBitmap;
  private Canvas mSearchCanvas;

  private Bitmap mDocumentBitmap;
  private Canvas mDocumentCanvas;

  /**
   * The eraser mask is not part of mLayersList; it reaches the renderer only through
   * mCanvasContext when an ink rubber is drawn.
   */
  private Bitmap mEraserMaskBitmap;
  private Canvas mEraserMaskCanvas;

  private Bitmap mTemporaryBitmap;
  private Canvas mTemporaryCanvas;

  private Bitmap mCaptureBitmap;
  private Canvas mCaptureCanvas;

  /**
   * The layer bitmaps in the fixed order set in handleSetSize; it is rebuilt whenever the bitmaps
   * are reallocated and is what setCache receives.
   */
  private List<Bitmap> mLayersList = new ArrayList<>();

  /**
   * One context reused for every layer draw: prepareCanvas fills it, the renderer draws through
   * it, and restoreCanvas unwinds it.
   */
  private CustomContext mCanvasContext = new CustomContext();

  /**
   * Native extent reused as the draw area for each layer; it is freed in release().
   */
  private Extent mDirtyExtent = new Extent();
  /**
   * Accumulated dirty area in document coordinates, the union of all requests merged since the
   * last paint; drawLayerBitmaps empties it after painting.
   */
  private RectF mDirtyRectExtent = new RectF();
  /**
   * Bitwise OR of the invalidate flags of the merged requests; INVALIDATE_TYPE_NONE means there is
   * nothing to paint.
   */
  private int mDirtyInvalidateFlag = INVALIDATE_TYPE_NONE;

  private Rect mViewRect = new Rect();
  /**
   * Latest vertical scroll position in pixels; subtracting it converts a page-pixel y into a
   * view-pixel y.
   */
  private int mOverallVerticalScrollPx = 0;

  private BmpCacheController mBmpCacheController;
  /**
   * True between a scroll message and the scroll-end message; while set, handleRenderingRequest
   * does nothing.
   */
  private boolean mIsScrolling = false;

  // Working fields
  private final Rect mDirtyRectInPagePx = new Rect();
  /**
   * Same size as mDirtyRectInPagePx, but positioned at the draw point on the layer bitmaps.
   */
  private final Rect mDirtyRectInViewPx = new Rect();
  /**
   * Top-left of the dirty area on the layer bitmaps; checkDirtyRect may move it to y = 0.
   */
  private final Point mDrawPointInViewPx = new Point();

  /*
   * Intrinsic thread related fields
   */
  private Handler mHandler;
  /**
   * Null until a renderer is set and after resetRenderer; every handler checks it before drawing.
   */
  private RendererHandler mRendererHandler;

  /*
   * Bitmap and canvas cache
   */
  private BitmapCache mImagesCache;

  /**
   * Until the MSG_SET_SIZE message posted at the end has been handled, all layer canvases are
   * null.
   */
  RenderingThread(BmpCacheController bmpCacheController, int width, int height)
  {
    super("RenderingThread");

    mBmpCacheController = bmpCacheController;

    mImagesCache = new BitmapCache();

    mDirtyRectExtent.setEmpty();
    mDirtyInvalidateFlag = INVALIDATE_TYPE_NONE;

    // A default Paint's xfermode is SRC_OVER
    // We need a xfermode replacing existing pixels to implement clearing
    mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

    // Lines paint
    mLinesPaint.setColor(0xffdcdcdc);
    mLinesPaint.setStrokeWidth(1);

    // Search results paint
    mSearchPaint.setColor(searchResultColor);
    mSearchPaint.setStrokeWidth(1);

    // Number of search result selected
    numberSearchSelected = 0;

    // Prepare rendering thread
    start();
    // getLooper() waits until the thread started above has prepared its looper, so start() must
    // run first.
    createMessageHandler();

    // This only posts MSG_SET_SIZE, so the bitmaps are allocated on the rendering thread.
    setSize(width, height);
  }

  private void createMessageHandler()
  {
    // Runs on this thread's looper, so the handle* methods never run concurrently with each other;
    // unknown message codes are ignored.
    mHandler = new Handler(getLooper()) {
      @Override
      public void handleMessage(Message msg)
      {
        if (msg == null)
          return;

        switch (msg.what) {
        case MSG_SET_RENDERER:
          handleSetRenderer((RendererHandler) msg.obj);
          break;
        case MSG_SET_SIZE:
          handleSetSize(msg.arg1, msg.arg2);
          break;
        case MSG_FULL_RENDERING_REQUEST:
          handleFullRenderingRequest(msg.arg1);
          break;
        case MSG_RENDERING_REQUEST:
          handleRenderingRequest((RectF) msg.obj, msg.arg1);
          break;
        case MSG_VERTICAL_SCROLL:
          handleVerticalScroll(msg.arg1);
          break;
        case MSG_VERTICAL_SCROLL_END:
          handleVerticalScrollEnd(msg.arg1);
          break;
        }
      }
    };
  }

  /**
   * Switching renderers discards any pending dirty area and flags and resets the scroll to 0. A
   * null handler also empties the image cache, while a real one points the cache at its layout.
   */
  private void handleSetRenderer(RendererHandler rendererHandler)
  {
    if (DBG) {
      Log.d(TAG, "handleSetRenderer");
    }
    mDirtyRectExtent.setEmpty();
    mDirtyInvalidateFlag = INVALIDATE_TYPE_NONE;
    mRendererHandler = rendererHandler;
    if (rendererHandler == null) {
      mImagesCache.clear();
    }
    else {
      mImagesCache.setLayout(rendererHandler.getRenderer().getLayout());
    }
    mOverallVerticalScrollPx = 0;
  }

  /**
   * Reallocates all six bitmaps at the new size and copies each old bitmap into the top-left of
   * its replacement with SRC before recycling it. Shrinking crops the old content. Growing from
   * 800x600 to 800x900 leaves rows 600 to 899 transparent until they are repainted.
   */
  private void handleSetSize(int width, int height)
  {
    if (DBG) {
      Log.d(TAG, "handleSetSize");
    }

    Bitmap newLinesBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Bitmap newSearchBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Bitmap newDocumentBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Bitmap eraserMaskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Bitmap newTemporaryBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Bitmap newCaptureBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

    mViewRect.set(0, 0, width, height);

    mLinesCanvas = new Canvas(newLinesBitmap);
    if (mLinesBitmap != null) {
      mLinesCanvas.drawBitmap(mLinesBitmap, 0, 0, mClearPaint);
      mLinesBitmap.recycle();
    }
    mLinesBitmap = newLinesBitmap;

    mSearchCanvas = new Canvas(newSearchBitmap);
    if (mSearchBitmap != null) {
      mSearchCanvas.drawBitmap(mSearchBitmap, 0, 0, mClearPaint);
      mSearchBitmap.recycle();
    }
    mSearchBitmap = newSearchBitmap;

    mDocumentCanvas = new Canvas(newDocumentBitmap);
    if (mDocumentBitmap != null) {
      mDocumentCanvas.drawBitmap(mDocumentBitmap, 0, 0, mClearPaint);
      mDocumentBitmap.recycle();
    }
    mDocumentBitmap = newDocumentBitmap;

    mEraserMaskCanvas = new Canvas(eraserMaskBitmap);
    if (mEraserMaskBitmap != null) {
      mEraserMaskCanvas.drawBitmap(mEraserMaskBitmap, 0, 0, mClearPaint);
      mEraserMaskBitmap.recycle();
    }
    mEraserMaskBitmap = eraserMaskBitmap;

    mTemporaryCanvas = new Canvas(newTemporaryBitmap);
    if (mTemporaryBitmap != null) {
      mTemporaryCanvas.drawBitmap(mTemporaryBitmap, 0, 0, mClearPaint);
      mTemporaryBitmap.recycle();
    }
    mTemporaryBitmap = newTemporaryBitmap;

    mCaptureCanvas = new Canvas(newCaptureBitmap);
    if (mCaptureBitmap != null) {
      mCaptureCanvas.drawBitmap(mCaptureBitmap, 0, 0, mClearPaint);
      mCaptureBitmap.recycle();
    }
    mCaptureBitmap = newCaptureBitmap;

    // Re-allocate back cache copier
    mBmpCacheController.setSizes(width, height);

    // The old bitmaps were recycled above, so the list must be rebuilt with the new instances.
    mLayersList.clear();
    mLayersList.add(mLinesBitmap);
    mLayersList.add(mDocumentBitmap);
    mLayersList.add(mTemporaryBitmap);
    mLayersList.add(mCaptureBitmap);
    mLayersList.add(mSearchBitmap);
  }

  /**
   * Converts the view rectangle to document coordinates and shifts it down by the scroll, giving
   * the currently visible area; it returns null when no renderer is set.
   */
  private RectF computeRectExtentOfScreen()
  {
    RectF rectExtent = null;
    if (mRendererHandler != null) {
      // Invalidate the whole screen
      rectExtent = new RectF();
      mRendererHandler.rectToRectExtent(mViewRect, rectExtent);
      rectExtent.offset(0, mRendererHandler.yPxToMm(mOverallVerticalScrollPx));
    }
    return rectExtent;
  }

  /**
   * A request carrying the DOCUMENT bit empties the whole bitmap cache first, then the visible
   * screen is repainted.
   */
  private void handleFullRenderingRequest(int invalidateType)
  {
    if ((InvalidateType.DOCUMENT.swigValue() & invalidateType) != 0) {
      mBmpCacheController.clearCache();
    }
    handleRenderingRequest(computeRectExtentOfScreen(), invalidateType);
  }

  /**
   * Merges this request into the pending dirty area and flags. It paints only when no further
   * MSG_RENDERING_REQUEST is queued, so a burst of requests becomes one paint of their union. The
   * method then clips to the window, draws the layers, and copies either the dirty rectangle or
   * the whole view into the cache.
   */
  private void handleRenderingRequest(RectF rectExtent, int invalidateType)
  {
    if (mRendererHandler != null && !mIsScrolling) {

      // For example, a request of CAPTURE|DOCUMENT keeps both bits, while any other bit in a
      // capture-only request is dropped before the merge.
      boolean clearCapture = (invalidateType & InvalidateType.CAPTURE.swigValue()) != 0;
      boolean clearTemporary = (invalidateType & InvalidateType.TEMPORARY.swigValue()) != 0;

      // These masks apply to this request's flag before it is merged, so bits kept from earlier
      // merged requests remain.
      if (clearCapture && clearTemporary) {
        // We have a full rendering request
      }
      else if (clearCapture) {
        // Do not draw the document, clear the capture
        invalidateType &= (InvalidateType.CAPTURE.swigValue() | InvalidateType.DOCUMENT.swigValue());
      }
      else if (clearTemporary) {
        // Do not draw the document, clear the temporary
        invalidateType &= (InvalidateType.TEMPORARY.swigValue() | InvalidateType.DOCUMENT.swigValue());
      }

      // OR-ing, rather than assigning, keeps layers requested by earlier coalesced requests.
      mDirtyInvalidateFlag |= invalidateType;

      if (DBG) {
        Log.d(TAG, "handleRenderingRequest:" + " type=" + Integer.toHexString(mDirtyInvalidateFlag));
      }

      // Compute invalidated area
      mDirtyRectExtent.union(rectExtent != null ? rectExtent : computeRectExtentOfScreen());

      if (mHandler.hasMessages(MSG_RENDERING_REQUEST)) {
        // More rendering request queued: skip this rendering
        return;
      }

      // Compute the draw point
      mDrawPointInViewPx.set(mRendererHandler.xMmToPx(mDirtyRectExtent.left), mRendererHandler
          .yMmToPx(mDirtyRectExtent.top) - mOverallVerticalScrollPx);

      // The draw point is the dirty top in page pixels minus the scroll; with a top of 600 and a
      // scroll of 400 it is y = 200. checkDirtyRect clips against the window and may reset it to
      // 0.
      if (!checkDirtyRect(mDrawPointInViewPx)) {
        if (DBG) {
          Log.d(TAG, "handleRenderingRequest: Nothing to do");
        }
        return;
      }

      // The flag must be read before drawLayerBitmaps, because drawLines clears it.
      boolean fullUpdate;
      synchronized (mLinesMonitor) {
        fullUpdate = mTransformedLinesDirty;
      }

      drawLayerBitmaps();

      // When the lines were redrawn, the whole lines layer changed, so the whole view is copied
      // rather than just the dirty rectangle.
      if (fullUpdate) {
        updateFullCache();
      }
      else {
        updateCache();
      }
    }
  }

  /**
   * Records the scroll, asks the cache controller which part of the newly visible window it lacks,
   * and renders only that part with every layer flag set. Lines are marked dirty so the scroll end
   * takes the full-cache path.
   */
  private void handleVerticalScroll(int scrollPos)
  {
    if (DBG) {
      Log.d(TAG, "handleVerticalScroll: scrollPos = " + scrollPos);
    }

    if (mRendererHandler != null) {
      mIsScrolling = true;

      // Compute overall scroll and mark line for redraw at scroll end.
      mOverallVerticalScrollPx = scrollPos;
      mTransformedLinesDirty = true;

      // Find out missing pieces of bitmap
      Rect missingCacheRect =
          mBmpCacheController.getMissingCacheRect(mViewRect.left, mViewRect.top + mOverallVerticalScrollPx, mViewRect.right, mViewRect.bottom +
              mOverallVerticalScrollPx);

      // The missing rectangle is in page pixels, because the view rectangle was shifted by the
      // scroll before the query.
      if (missingCacheRect != null) {
        // Setup redraw of computed rectangle
        RectF rectExtent = new RectF();
        mRendererHandler.rectToRectExtent(missingCacheRect, rectExtent);
        mDirtyRectExtent.union(rectExtent);
        mDirtyInvalidateFlag = InvalidateType.CAPTURE.swigValue() | InvalidateType.TEMPORARY.swigValue() | InvalidateType.DOCUMENT.swigValue();
      }

      // The missing strip is painted at the top of the layer bitmaps, and updateCache then copies
      // it to its page position.
      mDrawPointInViewPx.set(0, 0);
      if (checkDirtyRect(mDrawPointInViewPx)) {
        drawLayerBitmaps();

        // Copy content to cache bitmap
        updateCache();
      }
    }
  }

  /**
   * Clears the scrolling state and repaints the whole visible screen with DOCUMENT, TEMPORARY and
   * CAPTURE. Because the lines are marked dirty, the result is copied with updateFullCache.
   */
  private void handleVerticalScrollEnd(int scrollPos)
  {
    if (DBG) {
      Log.d(TAG, "handleVerticalScrollEnd: scrollPos = " + scrollPos);
    }

    if (mRendererHandler != null) {
      mIsScrolling = false;

      // Store global scroll
      mOverallVerticalScrollPx = scrollPos;
      mTransformedLinesDirty = true;

      // Ask for full redraw
      handleRenderingRequest(computeRectExtentOfScreen(), InvalidateType.DOCUMENT.swigValue() | InvalidateType.TEMPORARY.swigValue() |
          InvalidateType.CAPTURE.swigValue());
    }
  }

  /**
   * This and the following posting methods silently drop the request once the thread is no longer
   * alive.
   */
  void setRenderer(RendererHandler rendererHandler)
  {
    if (isAlive())
      mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_RENDERER, rendererHandler));
  }

  void resetRenderer()
  {
    if (isAlive())
      mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_RENDERER, null));
  }

  void setSize(int width, int height)
  {
    if (isAlive())
      mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_SIZE, width, height));
  }

  /**
   * Invalidates the whole visible screen; the area is computed on the rendering thread when the
   * message is handled.
   */
  @Override
  public void invalidate(int argInvalidateTypes)
  {
    if (isAlive())
      mHandler.sendMessage(mHandler.obtainMessage(MSG_FULL_RENDERING_REQUEST, argInvalidateTypes, 0));
  }

  /**
   * Runs on the caller's thread. It converts the extent to a RectF limited to the layout viewport
   * and frees the native proxies, including arg_extent. A null extent posts a null rectangle,
   * which handleRenderingRequest expands to the full screen.
   */
  @Override
  public void invalidate(Extent arg_extent, int argInvalidateTypes)
  {
    Renderer renderer = mRendererHandler.getRenderer();
    if (renderer != null) {
      Layout layout = renderer.getLayout();
      Rectangle viewBox = layout.getViewPort();
      RectF documentRectMm = new RectF(viewBox.getLeft(), viewBox.getTop(), viewBox.getRight(), viewBox.getBottom());

      // We need to free some SWIG proxies manually
      viewBox.delete();
      layout.delete();

      RectF rectExtent = null;
      if (arg_extent != null) {
        rectExtent = new RectF(arg_extent.getXMin(), arg_extent.getYMin(), arg_extent.getXMax(), arg_extent.getYMax());
        rectExtent.intersect(documentRectMm);
        arg_extent.delete();
      }

      if (isAlive())
        mHandler.sendMessage(mHandler.obtainMessage(MSG_RENDERING_REQUEST, argInvalidateTypes, 0, rectExtent));
    }
  }

  void onScrollTo(int scrollPos)
  {
    // Only keep the last scroll event in the queue
    if (isAlive()) {
      mHandler.removeMessages(MSG_VERTICAL_SCROLL);
      mHandler.sendMessage(mHandler.obtainMessage(MSG_VERTICAL_SCROLL, scrollPos, 0));
    }
  }

  /**
   * Scroll-end messages are not coalesced; they are queued behind any pending scroll message and
   * handled in posting order.
   */
  void onScrollEnd(int scrollPos)
  {
    if (isAlive())
      mHandler.sendMessage(mHandler.obtainMessage(MSG_VERTICAL_SCROLL_END, scrollPos, 0));
  }

  /**
   * Does nothing while the thread is alive, so the looper must already have quit; it then recycles
   * every bitmap and frees the native dirty extent.
   */
  void release()
  {
    if (!isAlive()) {

      if (DBG) {
        Log.d(TAG, "release()");
      }

      // Clear all core dependencies
      mLinesCanvas = null;
      mSearchCanvas = null;
      mDocumentCanvas = null;
      mTemporaryCanvas = null;
      mCaptureCanvas = null;
      mLayersList.clear();

      // Destroy all canvas and bitmaps
      if (mLinesBitmap != null) {
        mLinesBitmap.recycle();
        mLinesBitmap = null;
      }
      if (mEraserMaskBitmap != null) {
        mEraserMaskBitmap.recycle();
        mEraserMaskBitmap = null;
      }
      if (mSearchBitmap != null) {
        mSearchBitmap.recycle();
        mSearchBitmap = null;
      }
      if (mDocumentBitmap != null) {
        mDocumentBitmap.recycle();
        mDocumentBitmap = null;
      }
      if (mTemporaryBitmap != null) {
        mTemporaryBitmap.recycle();
        mTemporaryBitmap = null;
      }
      if (mCaptureBitmap != null) {
        mCaptureBitmap.recycle();
        mCaptureBitmap = null;
      }

      if (DBG) {
        Log.d(TAG, "release: mImagesCache.clear()");
      }

      mImagesCache.clear();

      if (DBG) {
        Log.d(TAG, "release: mDirtyExtent.delete()");
      }

      mDirtyExtent.delete();
      mDirtyExtent = null;
    }
  }

  /**
   * Copies only the dirty rectangle from the layer bitmaps, as positioned in view pixels, into the
   * cache at its page-pixel top-left.
   */
  private void updateCache()
  {
    if (DBG) {
      Log.d(TAG, "updateCache()");
    }

    mBmpCacheController.setCache(mLayersList, mDirtyRectInViewPx, mDirtyRectInPagePx.left, mDirtyRectInPagePx.top, mClearPaint);
  }

  /**
   * Copies the whole view into the cache at page row mOverallVerticalScrollPx.
   */
  private void updateFullCache()
  {
    if (DBG) {
      Log.d(TAG, "updateFullCache()");
    }

    mBmpCacheController.setCache(mLayersList, mViewRect, 0, mOverallVerticalScrollPx, mClearPaint);
  }

  /**
   * Check dirty rectangle and update draw point correspondingly
   */
  private boolean checkDirtyRect(Point drawPointInViewPx)
  {
    // Worked example with a 300 px high view: page rows 100 to 500 with draw y = -50 are clipped
    // to rows 150 to 450 at draw y 0. The cache is told to invalidate rows 100 to 149 and 451 to
    // 500, since they are not repainted.
    if (!mDirtyRectExtent.isEmpty() && mDirtyInvalidateFlag != INVALIDATE_TYPE_NONE) {
      // Convert invalidation area to pixels
      mRendererHandler.rectExtentToRectNotRounded(mDirtyRectExtent, mDirtyRectInPagePx);

      // If beginning of area is upper than top of screen
      if (!mDirtyRectInPagePx.isEmpty() && drawPointInViewPx.y < 0) {
        // Math.min caps newTop at bottom + 1, so an area lying wholly above the screen becomes
        // empty.
        int newTop = Math.min(mDirtyRectInPagePx.bottom + 1, mDirtyRectInPagePx.top - drawPointInViewPx.y);
        mBmpCacheController.invalidateCache(mDirtyRectInPagePx.left, mDirtyRectInPagePx.top, mDirtyRectInPagePx.right, newTop - 1);
        mDirtyRectInPagePx.top = newTop;
        drawPointInViewPx.y = 0;
      }
      // If end of area is lower than bottom of screen
      if (!mDirtyRectInPagePx.isEmpty() && (drawPointInViewPx.y + mDirtyRectInPagePx.height()) > mViewRect.height()) {
        // Math.max keeps newBottom at top - 1 or more, so an area wholly below the screen becomes
        // empty instead of inverted.
        int newBottom = Math.max(mDirtyRectInPagePx.top - 1, mDirtyRectInPagePx.top + mViewRect.height() - drawPointInViewPx.y);
        mBmpCacheController.invalidateCache(mDirtyRectInPagePx.left, newBottom + 1, mDirtyRectInPagePx.right, mDirtyRectInPagePx.bottom);
        mDirtyRectInPagePx.bottom = newBottom;
      }
      // If beginning is lower than end
      if (mDirtyRectInPagePx.isEmpty()) {
        // Not dirty as no area restored
        mDirtyRectExtent.setEmpty();
        mDirtyInvalidateFlag = INVALIDATE_TYPE_NONE;
      }
      else {
        // The dirty extent is narrowed to the clipped pixels so that the layer canvases clip to
        // exactly the area being restored.
        mRendererHandler.rectToRectExtentNotRounded(mDirtyRectInPagePx, mDirtyRectExtent);
        mDirtyRectInViewPx.set(mDirtyRectInPagePx);
        mDirtyRectInViewPx.offsetTo(drawPointInViewPx.x, drawPointInViewPx.y);
        return true;
      }
    }

    return false;
  }

  private void drawLayerBitmaps()
  {
    // Transformed lines
    drawLines();

    // A merged flag of only INVALIDATE_TYPE_LINES skips every other layer. Any other value draws
    // the document, temporary and capture layers if their own bits are set, and always redraws the
    // search layer.
    if (mDirtyInvalidateFlag != INVALIDATE_TYPE_LINES) {
      // Document layer
      drawDocumentView();

      // Temporary layer
      drawTemporaryView();

      // Capture layer
      drawCaptureView();

      //Search layer
      drawSearchView();
    }

    // Restore default state of rectangle extent.
    mDirtyRectExtent.setEmpty();
    mDirtyInvalidateFlag = INVALIDATE_TYPE_NONE;
  }

  /**
   * Takes the lines under the monitor and clears their dirty flag, then draws outside it. The
   * whole lines layer is cleared and redrawn, not just the dirty area.
   */
  private void drawLines()
  {
    float[] localLines;
    synchronized (mLinesMonitor) {
      if (!mTransformedLinesDirty) {
        return;
      }
      mTransformedLinesDirty = false;
      localLines = mTransformedLines;
    }

    if (localLines == null) {
      // No lines to draw
      return;
    }

    mLinesCanvas.save();
    mLinesCanvas.drawColor(0, PorterDuff.Mode.CLEAR);

    // dY maps page pixels to layer pixels; with a page top of 600 and a draw y of 200, dY is 400,
    // so a line at y = 650 lands at row 250.
    float dY = mDirtyRectInPagePx.top - mDrawPointInViewPx.y;
    mLinesCanvas.translate(0, -dY);

    // The array holds triples (y, x1, x2), each one horizontal line; a length that is not a
    // multiple of 3 would read past the end.
    for (int i = 0; i < localLines.length; i += 3) {
      float y = localLines[i];
      float x1 = localLines[i + 1];
      float x2 = localLines[i + 2];
      mLinesCanvas.drawLine(x1, y, x2, y, mLinesPaint);
    }

    mLinesCanvas.restore();
  }

  /**
   * Redraws the DOCUMENT layer inside the dirty area. When the renderer reports an ink rubber, its
   * outline and a cleared mask canvas, with the same transform and clip as the document canvas,
   * are passed through the context before draw and commitDraw.
   */
  private void drawDocumentView()
  {
    if ((mDirtyInvalidateFlag & InvalidateType.DOCUMENT.swigValue()) != 0) {
      if (DBG) {
        Log.d(TAG, "drawDocumentView");
      }

      prepareCanvas(mDocumentCanvas);

      mCanvasContext.invalidateType = InvalidateType.DOCUMENT;

      boolean draw_rubber = false;

      Renderer renderer = mRendererHandler.getRenderer();
      if (renderer != null) {
        // A proxy whose native pointer is 0 has no object behind it, so drawing is skipped and
        // only an error is logged.
        if (Renderer.getCPtr(renderer) == 0) {
          Log.e(TAG, "null renderer");
        }
        else {
          mCanvasContext.rubberPath = null;
          mCanvasContext.rubberMask = null;
          mCanvasContext.rubberBitmap = null;

          draw_rubber = renderer.drawInkRubber();
          if (draw_rubber) {
            Path outline = renderer.getInkRubberOutline();

            mCanvasContext.rubberPath = outline;

            if (eraser_bitmap_mode) {
              mEraserMaskCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
              mCanvasContext.rubberMask = mEraserMaskCanvas;
              mCanvasContext.rubberBitmap = mEraserMaskBitmap;

              mEraserMaskCanvas.setMatrix(mRendererHandler.getZoomMatrixInverted());
              mEraserMaskCanvas.translate(-mRendererHandler.xPxToMm(mDirtyRectInPagePx.left - mDirtyRectInViewPx.left), -mRendererHandler.yPxToMm
                  (mDirtyRectInPagePx.top - mDirtyRectInViewPx.top));

              // The matrix and translation are set before save(), so only the clip is undone by
              // the later restore.
              mEraserMaskCanvas.save();

              mEraserMaskCanvas.clipRect(mDirtyRectExtent.left, mDirtyRectExtent.top, mDirtyRectExtent.right, mDirtyRectExtent.bottom);
            }
          }
          mCanvasContext.rubberBitmapMode = eraser_bitmap_mode;

          renderer.commitDraw(renderer.draw(mDirtyExtent, mCanvasContext));
        }

        if (draw_rubber) {
          if (eraser_bitmap_mode) {
            if (mEraserMaskCanvas != null) {
              mEraserMaskCanvas.restore();
            }
          }
        }
      }
      restoreCanvas();
    }
  }

  /**
   * Redraws the TEMPORARY layer inside the dirty area through the renderer's drawTemporaries.
   */
  private void drawTemporaryView()
  {
    if ((mDirtyInvalidateFlag & InvalidateType.TEMPORARY.swigValue()) != 0) {
      if (DBG) {
        Log.d(TAG, "drawTemporaryView " + mDirtyExtent.getXMin() + " " + mDirtyExtent.getXMax() + " " + mDirtyExtent.getYMin() + " " + mDirtyExtent
            .getYMax());
      }

      prepareCanvas(mTemporaryCanvas);

      mCanvasContext.invalidateType = InvalidateType.TEMPORARY;

      Renderer renderer = mRendererHandler.getRenderer();
      if (renderer != null) {
        if (Renderer.getCPtr(renderer) == 0) {
          Log.e(TAG, "null renderer");
        }
        else {
          renderer.drawTemporaries(mDirtyExtent, mCanvasContext);
        }
      }
      restoreCanvas();
    }
  }

  /**
   * Redraws the CAPTURE layer inside the dirty area through the renderer's drawCapture.
   */
  private void drawCaptureView()
  {
    if ((mDirtyInvalidateFlag & InvalidateType.CAPTURE.swigValue()) != 0) {
      if (DBG) {
        Log.d(TAG, "drawCaptureView");
      }

      prepareCanvas(mCaptureCanvas);

      mCanvasContext.invalidateType = InvalidateType.CAPTURE;

      Renderer renderer = mRendererHandler.getRenderer();
      if (renderer != null) {
        if (Renderer.getCPtr(renderer) == 0) {
          Log.e(TAG, "null renderer");
        }
        else {
          renderer.drawCapture(mDirtyExtent, mCanvasContext);
        }
      }
      restoreCanvas();
    }
  }

  /**
   * Must be paired with restoreCanvas. It saves the canvas, maps document coordinates onto it,
   * clips to the dirty extent and clears only that clip. It then loads the canvas, extent and
   * image cache into the shared context.
   */
  private void prepareCanvas(Canvas canvas)
  {
    canvas.save();

    // Apply transform matrix
    canvas.setMatrix(mRendererHandler.getZoomMatrixInverted());
    // The page-minus-view pixel offset, converted to document units, makes the dirty area land at
    // the draw point instead of its page position.
    canvas.translate(-mRendererHandler.xPxToMm(mDirtyRectInPagePx.left - mDirtyRectInViewPx.left), -mRendererHandler.yPxToMm
        (mDirtyRectInPagePx.top - mDirtyRectInViewPx.top));

    canvas.clipRect(mDirtyRectExtent.left, mDirtyRectExtent.top, mDirtyRectExtent.right, mDirtyRectExtent.bottom);
    canvas.drawColor(0, PorterDuff.Mode.CLEAR);

    mCanvasContext.canvas = canvas;
    mDirtyExtent.set(mDirtyRectExtent.left, mDirtyRectExtent.top, mDirtyRectExtent.right, mDirtyRectExtent.bottom);
    mCanvasContext.extent = mDirtyExtent;
    mCanvasContext.bitmaps = mImagesCache;
    // The renderer sets this when it leaves a save of its own open; restoreCanvas then undoes that
    // save first.
    mCanvasContext.needCanvasRestore = false;
  }

  /**
   * Undoes an extra save left by the renderer, if any, then the save made in prepareCanvas, and
   * detaches the image cache from the context.
   */
  private void restoreCanvas()
  {
    if (mCanvasContext.needCanvasRestore) {
      if (DBG) {
        Log.w(TAG, "The user was forgetting to restore the canvas during the rendering process");
      }

      mCanvasContext.canvas.restore();
      mCanvasContext.needCanvasRestore = false;
    }
    mCanvasContext.bitmaps = null;
    mCanvasContext.canvas.restore();
  }

  /**
   * Written by setLines on any thread and read by drawLines on this one, always under
   * mLinesMonitor.
   */
  private float[] mTransformedLines;
  private final Object mLinesMonitor = new Object();
  /**
   * Also set by the scroll handlers to force the full-cache path; handleRenderingRequest reads it
   * to pick updateFullCache.
   */
  boolean mTransformedLinesDirty = false;

  /**
   * Publishes the new lines under the monitor before posting the invalidation, so the rendering
   * thread sees them when it handles the request.
   */
  public void setLines(float[] transformedLines)
  {
    synchronized (mLinesMonitor) {
      mTransformedLines = transformedLines;
      mTransformedLinesDirty = true;
    }
    invalidate(INVALIDATE_TYPE_LINES);
  }

  public BitmapCache getImagesCache(){
    return mImagesCache;
  }

  /**
   * Stores the caller's list without copying it and posts a search-only invalidation.
   */
  public void setExtentsForSearch(List<Extent> results)
  {
    synchronized (mSearchMonitor) {
      this.mSearch = results;
      mSearchDirty = true;
    }
    invalidate(INVALIDATE_TYPE_SEARCH);
  }

  private final Object mSearchMonitor = new Object();

  boolean mSearchDirty = false;

  /**
   * ARGB colours: the selected hit uses alpha 0x80, twice the 0x40 of the other hits, so it shows
   * more strongly.
   */
  @ColorInt
  private int searchResultColor = 0x401A9FFF;
  @ColorInt
  private int searchSelectedColor = 0x801A9FFF;

  /**
   * Index into mSearch; a value outside the list highlights no rectangle.
   */
  private int numberSearchSelected = 0;

  /**
   * Always clears the whole search layer first, so an empty or null list erases earlier
   * rectangles. The monitor is held while drawing, so setter threads wait until the layer is
   * finished.
   */
  private void drawSearchView()
  {
    List<Extent> localRect;
    synchronized (mSearchMonitor) {
      clearSearch();

      localRect = mSearch;

      if (localRect == null || localRect.isEmpty()) {
        return;
      }

      mSearchCanvas.save();

      float dY = mDirtyRectInPagePx.top - mDrawPointInViewPx.y;
      mSearchCanvas.translate(0, -dY);

      for (int i = 0; i < localRect.size(); i++) {
        if (i == numberSearchSelected){
          mSearchPaint.setColor(searchSelectedColor);
        }else{
          mSearchPaint.setColor(searchResultColor);
        }
        // Each hit is enlarged by SEARCH_MARGIN on all four sides; a hit spanning 100 to 200
        // horizontally is drawn from 90 to 210.
        float left = localRect.get(i).getXMin() - SEARCH_MARGIN;
        float top = localRect.get(i).getYMin() - SEARCH_MARGIN;
        float right = localRect.get(i).getXMax() + SEARCH_MARGIN;
        float bottom = localRect.get(i).getYMax() + SEARCH_MARGIN;
        mSearchCanvas.drawRect(left, top, right, bottom, mSearchPaint);
      }

      mSearchCanvas.restore();
    }
  }

  private void clearSearch()
  {
    mSearchCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
  }

  /**
   * Clears the same list instance that was given to setExtentsForSearch and resets the selection
   * to the first hit.
   */
  public void resetSearch()
  {
    synchronized (mSearchMonitor) {
      clearSearch();
      numberSearchSelected = 0;
      if (mSearch != null)
        mSearch.clear();
    }
    invalidate(INVALIDATE_TYPE_SEARCH);
  }

  /**
   * Only stores the index; the highlight moves on the next search-layer redraw, which the posted
   * invalidation triggers.
   */
  public void setNumberSelectedSearch(int numberSelectedSearch)
  {
    synchronized (mSearchMonitor) {
      this.numberSearchSelected = numberSelectedSearch;
    }
    invalidate(INVALIDATE_TYPE_SEARCH);
  }

}
