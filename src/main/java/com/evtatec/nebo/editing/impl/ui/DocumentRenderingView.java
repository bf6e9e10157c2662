/*
 * Displays a scrollable document page on a TextureView. Touch input goes to a
 * DocumentTouchController, whose scroll callbacks come back here and drive two worker threads that
 * share one BmpCacheController: a RenderingThread fills the cache, and a DrawingThread draws it at
 * the current scroll position, with each cache update asking for another draw. Both threads live
 * only from onSurfaceTextureAvailable to onSurfaceTextureDestroyed, so most methods check them for
 * null. setRenderingContext swaps the renderer, view transform and RendererHandler taken from a
 * PageController and hands them to the rendering thread, either at once or later, when the surface
 * appears.
 */
package com.evtatec.nebo.editing.impl.ui;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.InvalidateType;
import com.evtatec.atk.core.Renderer;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.atk.core.ui.BitmapCache;
import com.evtatec.atk.core.ui.PageView;
import com.evtatec.nebo.common.MainThreadBus;
import com.evtatec.snt.core.PageController;

import java.util.List;

public class DocumentRenderingView extends TextureView 
								   implements TextureView.SurfaceTextureListener, DocumentTouchController.ScrollListener,  BmpCacheController.CacheListener, ISelectionBlock.Drag, RenderingThread.IImagesCache {

	public interface OnResizeListener {
		void onResize(int width, int height);
	}

	/**
	 * Posted on MainThreadBus once the surface is ready and both threads exist; it carries no data
	 * and only this class creates it.
	 */
	public final class OnDocumentRenderingListener {
		OnDocumentRenderingListener() {}
	}
	
	private static final String TAG = "DocumentRenderingView";
	private static final boolean DBG = false;

	/**
	 * Renderer, transform and handler are owned here: they are deleted or released when replaced
	 * and in release.
	 */
	private Renderer mRenderer;
	private ViewTransform mViewTransform;
	private RendererHandler mRendererHandler;
	private DrawingThread mDrawingThread;
	private BmpCacheController mBmpCacheController;
	private RenderingThread mRenderingThread;
	private DocumentTouchController mDocumentTouchController;
	/**
	 * Scroll range in pixels from setDocumentArea, and the last position reported by the touch
	 * controller.
	 */
	private int mScrollRange = 0;
	private int mScrollPos = 0;
	/**
	 * Kept so that a rendering thread created later still receives lines set before the surface
	 * existed; guarded by this object's monitor, as in setLines.
	 */
	private float[] mTransformedLines;
	private OnResizeListener mResizeListener;
	
	private int mViewHeight = 0;
	
	private void init() {
		mBmpCacheController = new BmpCacheController();
		mDocumentTouchController = new DocumentTouchController(getContext());
		setSurfaceTextureListener(this);
		// Non-opaque so that transparent, not yet rendered areas of the cache show what lies
		// behind the view.
		setOpaque(false);
	}
	
	public DocumentRenderingView(Context context) {
		this(context, null);
	}

	public DocumentRenderingView(Context context, AttributeSet attrs) {
	    this(context, attrs, 0);
	}

	public DocumentRenderingView(Context context, AttributeSet attrs, int defStyle) {
	    this(context, attrs, defStyle, 0);
	}

	public DocumentRenderingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
	    super(context, attrs, defStyleAttr, defStyleRes);
	    init();
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateSize(w, h);
		if(mResizeListener != null){
			mResizeListener.onResize(w, h);
		}
	}
	
	public void setResizeListener(OnResizeListener resizeListener){
		mResizeListener = resizeListener;
	}
	
	public void addScrollListener(DocumentTouchController.ScrollListener listener) {
		mDocumentTouchController.addScrollListener(listener);
	}
	
	public void removeScrollListener(DocumentTouchController.ScrollListener listener) {
		mDocumentTouchController.removeScrollListener(listener);	
	}
	
	public int getViewHeight(){ return mViewHeight; }
	
	public int getScrollRange(){ return mScrollRange; }
	/**
	 * @param pageController The PageController to visualize. Can be null preventing rendering.
	 * @return RendererHandler. Can be null if there is no renderer.
	 */
	public RendererHandler setRenderingContext(PageController pageController) {
		// The page view is detached before the handler is released, then the renderer and
		// transform are deleted, so nothing still refers to them.
		if (mRendererHandler != null) {
			mRendererHandler.setPageView(null);
			mRendererHandler.release();
			mRendererHandler = null;
		}
		if(mRenderer != null) {
			mRenderer.delete();
			mRenderer = null;
		}
		if (mViewTransform != null) {
			mViewTransform.delete();
		}

		if (pageController == null) {
			// pageController is null when the document is closed, reset the misc pointers of the controllers
			mDocumentTouchController.resetRendering();
		}

		if (pageController != null) {
			mRenderer = pageController.getRenderer();
		}

		// Reached only with a non-null pageController, since mRenderer was just taken from it.
		if (mRenderer != null) {
			mViewTransform = pageController.getViewTransform();
			mRendererHandler = new RendererHandler(mRenderer, mViewTransform);
			mDocumentTouchController.configureRendering(pageController, mRendererHandler);
			// Without a rendering thread, configuration waits for onSurfaceTextureAvailable.
			if (mRenderingThread != null) {
				configureRenderingThread();
			}
		}
		return mRendererHandler;
	}
	
	public void setPalmRejectionEnabled(boolean enabled) {
		mDocumentTouchController.setPalmRejectionEnabled(enabled);
	}
	
	public void setDocumentArea(Extent documentArea) {
		// The bottom of the document extent, clamped to at least 0 mm and converted to pixels,
		// sets the scroll limit; it is 0 when no handler is set. The cache budget is then
		// recomputed from current heap use.
		mScrollRange = (mRendererHandler != null) ? mRendererHandler.yMmToPx(Math.max(0f, documentArea.getYMax())) : 0;
		mDocumentTouchController.setScrollLimit(mScrollRange);
		mBmpCacheController.evaluateSize();
	}
	
	private void configureRenderingThread() {
		if (mRendererHandler == null) {
			mRenderingThread.resetRenderer();
		} else {
			// A new page view bound to the rendering thread is made at each configuration;
			// rendering then starts at the touch controller's current scroll position through
			// onScrollEnd.
			PageView pageView = new NeboPageView(mRenderingThread, true);
			pageView.setPixelSize(mRendererHandler.getYScale());
			mRendererHandler.setPageView(pageView);
			mRenderingThread.setRenderer(mRendererHandler);
			mScrollPos = mDocumentTouchController.getScrollPos();
			mRenderingThread.onScrollEnd(mScrollPos);
		}
	}
	
	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
		mViewHeight = height;
		// Created with the surface size; it and the drawing thread share the same tile cache.
		mRenderingThread = new RenderingThread(mBmpCacheController, width, height);
		synchronized (this) {
			mRenderingThread.setLines(mTransformedLines);
		}
		mDrawingThread = new DrawingThread(this, mBmpCacheController);
		// Set only after the drawing thread exists, so onCacheUpdated can forward redraws.
		mBmpCacheController.setCacheListener(this);
		mDocumentTouchController.setSize(width, height);
		mDocumentTouchController.addScrollListener(this);
		configureRenderingThread();
		// Posted last, after the threads are configured.
		MainThreadBus.eventBus.post(new OnDocumentRenderingListener());
	}
	
	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
		if (mRenderingThread != null) {
			mRenderingThread.setSize(width, height);
		}
		mDocumentTouchController.setSize(width, height);
	}
	
	/**
	 * Also called from onSizeChanged, so layout changes reach the threads even without a surface
	 * resize.
	 */
	public void updateSize(int width, int height){		
		if (mRenderingThread != null) {
			mRenderingThread.setSize(width, height);
		}
		mDocumentTouchController.setSize(width, height);
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		// Scroll callbacks stop first so no new draw or render requests reach threads being shut
		// down; the drawing thread is stopped before the rendering thread, the fields are nulled
		// even if join is interrupted, and the cache is cleared only after both have ended.
		mDocumentTouchController.removeScrollListener(this);
		if (mDrawingThread != null) {
			mDrawingThread.quit();
			try {
				mDrawingThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			} finally {
				mDrawingThread = null;
			}
		}
		if (mRenderingThread != null) {
			mRenderingThread.resetRenderer();
			mRenderingThread.quit();
			try {
				mRenderingThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			} finally {
				mRenderingThread.release();
				mRenderingThread = null;
			}
		}
		mBmpCacheController.setCacheListener(null);
		mBmpCacheController.clearCache();
		// Returning true lets the TextureView release the SurfaceTexture itself.
		return true;
	}
	
	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {
	}

	@Override
	public void onScrollTo(int scrollPos) {
		mScrollPos = scrollPos;
		if (mDrawingThread != null) {
			// Drawing follows every scroll position, including past either end of the range.
			mDrawingThread.draw(scrollPos);
		}
		// Start rendering only if the scroll position is within the range
		if (mScrollPos >= 0 && mScrollPos <= mScrollRange && mRenderingThread != null) {
			mRenderingThread.onScrollTo(scrollPos);
		}
	}
	
	@Override
	public void onScrollEnd(int scrollPos) {
		mScrollPos = scrollPos;
		if (mDrawingThread != null) {
			mDrawingThread.draw(scrollPos);
		}
		// Unlike onScrollTo, the final position is passed on without a range check.
		if (mRenderingThread != null) {
			mRenderingThread.onScrollEnd(scrollPos);
		}
	}

	@Override
	public void onCacheUpdated(int minX, int minY, int maxX, int maxY) {
		if (mDrawingThread != null) {
			mDrawingThread.draw(mScrollPos);
		}
	}
	
	/**
	 * Tears down the renderer objects as setRenderingContext(null) does, but also nulls the
	 * transform and leaves the threads running with no renderer.
	 */
	public void release() {
		mDocumentTouchController.resetRendering();

		if (mRendererHandler != null) {
			mRendererHandler.setPageView(null);
			mRendererHandler.release();
			mRendererHandler = null;
		}
		if (mRenderer != null) {
			mRenderer.delete();
			mRenderer = null;
		}
		if (mViewTransform != null) {
			mViewTransform.delete();
			mViewTransform = null;
		}

		if (mRenderingThread != null) {
			mRenderingThread.resetRenderer();
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches are handled only outside the layout editor preview and while attached to a
		// window.
		return (isInEditMode() == false && isAttachedToWindow()) ? mDocumentTouchController.manageTouchEvent(event) : false;
	}
	
	public void setGestureListener(DocumentTouchController.GestureListener listener){
		mDocumentTouchController.setGestureListener(listener);
	}

	@Override
	public void setInvalidationListener(ISelectionBlock.Invalidation listener) {
		mDocumentTouchController.setInvalidationListener(listener);
	}

	@Override
	public void onDrag(int dx, int dy) {
		mDocumentTouchController.onDrag(dx, dy);
	}

	@Override
	public void onDragEnd() {
		mDocumentTouchController.onDragEnd();
	}

	public void animateScrollTo(int startY, int deltaY){
		mDocumentTouchController.animateScrollTo(startY, deltaY);
	}
	
	public synchronized void setLines(float[] lines){
		mTransformedLines = lines;
		if (mRenderingThread != null) {
			mRenderingThread.setLines(lines);
		}
	}
	
	public void invalidateView(int xMinPx, int yMinPx, int xMaxPx, int yMaxPx) {
		if ((mRenderingThread != null) && (mRendererHandler != null)) {
			// The pixel rectangle is converted to millimetres with the current handler, so both it
			// and the thread must exist.
			Extent viewAreaMm = new Extent(mRendererHandler.xPxToMm(xMinPx), mRendererHandler.yPxToMm(yMinPx),
					mRendererHandler.xPxToMm(xMaxPx), mRendererHandler.yPxToMm(yMaxPx));
			mRenderingThread.invalidate(viewAreaMm, InvalidateType.DOCUMENT.swigValue());
		}
	}
	public void invalidateView() {
		if (mRenderingThread != null) {
			mRenderingThread.invalidate(InvalidateType.DOCUMENT.swigValue());
		}
	}

	public void clearCaches() {
		mBmpCacheController.clearCache();
	}
	
	public void setScrollEnabled(boolean enabled) {
		if (mDocumentTouchController != null) {
			mDocumentTouchController.setScrollEnabled(enabled);
		}
	}
	
	@Override
	public BitmapCache getImagesCache() {
		// null while no surface is available.
		return (mRenderingThread != null) ? mRenderingThread.getImagesCache() : null;
	}
	
	public void setExtendResultsOfSearch(List<Extent> mExtendResultsOfSearch){
		if (mRenderingThread != null) mRenderingThread.setExtentsForSearch(mExtendResultsOfSearch);
	}
	
	public void setNumberSelectedSearch(int numberSelectedSearch){
		if (mRenderingThread != null) mRenderingThread.setNumberSelectedSearch(numberSelectedSearch);
	}
	
	public void resetSearch(){
		if (mRenderingThread != null) mRenderingThread.resetSearch();
	}

}
