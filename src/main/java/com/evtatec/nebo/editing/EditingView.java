/*
 * Stacks a document rendering view, a transparent selection overlay and, when a resource flag is
 * set, a debug overlay, then binds them to a PageController. Binding wires the controller to a new
 * BlockRenderer and SelectionBlockController and registers this view for reflow, message and
 * grid-mask callbacks; unbind undoes that and deletes the controller reference. Scrolling in the
 * rendering view flows back through onScrollTo, which pushes a pixel viewport into the controller
 * and records mVerticalScrollPos, the value later used by reflow and search scrolling. Reflow
 * results set the document area and viewbox, ink rejections and messages go out on the main-thread
 * bus, and search extents are mapped to view coordinates and highlighted. The callbacks and search
 * methods expect a bound controller.
 */
package com.evtatec.nebo.editing;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.PendingStroke;
import com.evtatec.atk.core.Point;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.nebo.common.MainThreadBus;
import com.evtatec.nebo.editing.debug.DebugView;
import com.evtatec.nebo.editing.impl.ui.DocumentRenderingView;
import com.evtatec.nebo.editing.impl.ui.DocumentTouchController;
import com.evtatec.nebo.editing.impl.ui.ISelectionBlock;
import com.evtatec.nebo.editing.impl.ui.RendererHandler;
import com.evtatec.nebo.editing.impl.ui.RenderingThread;
import com.evtatec.nebo.editing.impl.ui.SelectionBlockController;
import com.evtatec.nebo.editing.impl.ui.SelectionView;
import com.evtatec.snt.core.Box;
import com.evtatec.snt.core.ILayoutGridMaskListener;
import com.evtatec.snt.core.IMessageListener;
import com.evtatec.snt.core.IReflowSessionListener;
import com.evtatec.snt.core.IRendererListener;
import com.evtatec.snt.core.MessageIdentifier;
import com.evtatec.snt.core.PageController;
import com.evtatec.snt.core.PageId;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EditingView extends FrameLayout implements IReflowSessionListener, ILayoutGridMaskListener, DocumentTouchController.ScrollListener, IMessageListener, DocumentRenderingView.OnResizeListener {

    /**
     * Pixels left above a search result when scrolling up to it; a result whose top is at 500 is
     * brought to scroll position 400.
     */
    private static final int SEARCH_MARGIN_RESULT = 100;

    public interface Command {
        void execute();
    }

    private PageController mPageController;
    /**
     * Guards mPageController and mLastRequestedPageId, which are swapped together in unbind.
     */
    private final Object mPageControllerMonitor = new Object();

    private PageId mLastRequestedPageId;

    private DocumentRenderingView mDocumentRenderingView;
    private SelectionView mSelectionView;
    private DebugView mDebugView;

    private BlockRenderer mBlockRenderer;
    private SelectionBlockController mSelectionBlockController;

    /**
     * Read once from the XML attribute, defaulting to false, and applied to the rendering view on
     * each bind.
     */
    private final boolean usePalmRejection;

    /**
     * Screen densities captured once at construction and passed to computeGrid.
     */
    private float xdpi, ydpi;
    /**
     * Vertical scroll offset in pixels, reset to 0 on every bind and updated only by onScrollTo.
     */
    private int mVerticalScrollPos = 0;

    // Search result extents in view coordinates
    private ArrayList<Extent> mTransformedExtent = new ArrayList<>();

    public EditingView(Context context) {
        this(context, null, 0, 0);
    }

    public EditingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public EditingView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public EditingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EditingView, defStyleAttr, defStyleRes);
        try {
            usePalmRejection = a.getBoolean(R.styleable.EditingView_usePalmRejection, false);
            a.getInteger(R.styleable.EditingView_inputAllowed, 0);
        } finally {
            a.recycle();
        }

        Resources res = getResources();
        DisplayMetrics m = res.getDisplayMetrics();
        xdpi = m.xdpi;
        ydpi = m.ydpi;

        // In the layout editor no child views are created, so methods that use them test
        // isInEditMode or null first.
        if (!isInEditMode()) {
            mDocumentRenderingView = new DocumentRenderingView(context, null, defStyleAttr);
            mDocumentRenderingView.setScrollEnabled(isVerticalScrollBarEnabled() || isHorizontalScrollBarEnabled());
            mDocumentRenderingView.setResizeListener(this);
            // Children draw in the order they are added, so the selection overlay sits above the
            // document and the debug view above both.
            addView(mDocumentRenderingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            mSelectionView = new SelectionView(context, attrs, defStyleAttr);
            mSelectionView.setBackgroundColor(Color.TRANSPARENT);
            mSelectionView.setClickable(false);
            addView(mSelectionView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            boolean showDebugger = res.getBoolean(R.bool.show_debug_view);
            if (showDebugger) {
                mDebugView = new DebugView(context, attrs, defStyleAttr, defStyleRes);
                mDebugView.setBackgroundColor(Color.TRANSPARENT);
                addView(mDebugView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            mDocumentRenderingView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v,
                                           int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    Rect newBounds = new Rect(left, top, right, bottom);
                    Rect oldBounds = new Rect(oldLeft, oldTop, oldRight, oldBottom);
                    // Only size changes invalidate the view: bounds moving from (0,0,100,200) to
                    // (10,0,110,200) keep width 100 and height 200, so nothing is redrawn.
                    if(newBounds.width() != oldBounds.width() ||
                            newBounds.height() != oldBounds.height()){
                        if (mDocumentRenderingView != null) {
                            mDocumentRenderingView.invalidateView();
                        }
                    }
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The short-circuit keeps the null rendering view of edit mode from being touched and
        // drops events while detached.
        return (!isInEditMode() && isAttachedToWindow()) && mDocumentRenderingView.onTouchEvent(event);
    }

    /**
     * Binds the controller of the requested page and remembers that page.
     */
    public void setPageController(PageController pageController, PageId pageId) {
        synchronized (mPageControllerMonitor) {
            mLastRequestedPageId = pageId;
        }
        setPageController(pageController);
    }

    /**
     * Passing null unbinds; otherwise the controller is wrapped in a new reference that unbind
     * later deletes, and the block renderer and selection controller are rebuilt, releasing the
     * previous selection controller first.
     */
    public void setPageController(PageController pageController) {
        mVerticalScrollPos = 0;
        if (pageController == null) {
            unbind();
        } else {
            synchronized (mPageControllerMonitor) {
                mPageController = PageController.newRef(pageController);
            }

            mBlockRenderer = new BlockRenderer(mPageController, getImagesCache());

            RendererHandler rendererHandler = mDocumentRenderingView.setRenderingContext(mPageController);
            mDocumentRenderingView.setPalmRejectionEnabled(usePalmRejection);
            mDocumentRenderingView.addScrollListener(this);
            if (mSelectionBlockController != null) {
                mSelectionBlockController.release();
            }
            mSelectionBlockController = new SelectionBlockController(mSelectionView, mBlockRenderer, mDocumentRenderingView, rendererHandler);
            // Must follow the creation of the selection controller, since addOnDragListener
            // ignores listeners while that controller is null.
            addOnDragListener(mDocumentRenderingView);
            mPageController.setBlockSelectionListener(mSelectionBlockController, mBlockRenderer);
            mSelectionView.setSelectionRenderer(mSelectionBlockController);
            mDocumentRenderingView.addScrollListener(mSelectionView);
            mPageController.addMessageListener(this);
            mPageController.addReflowSessionListener(this);
            mPageController.setLayoutGridMaskListener(this);

            // Before the first layout width and height are 0, so nothing is set here and onResize
            // supplies the viewport later.
            setupDocumentViewPort(mPageController, getWidth(), getHeight());

            Resources res = getResources();
            boolean showDebugger = res.getBoolean(R.bool.show_debug_view);
            // mDebugView exists only when the same flag was true at construction.
            if (showDebugger) {
                mDebugView.setPageController(mPageController);
            }

            MainThreadBus.eventBus.post(new EditingViewEvent(1));
        }
    }

    /**
     * Listener removal and releases happen first; the controller is then taken out under the lock
     * and cleaned up outside it, ending with delete.
     */
    public void unbind() {
        mDocumentRenderingView.removeScrollListener(this);
        mDocumentRenderingView.removeScrollListener(mSelectionView);
        mDocumentRenderingView.release();
        mSelectionView.setSelectionRenderer(null);
        if (mSelectionBlockController != null) {
            mSelectionBlockController.release();
        }
        mSelectionView.invalidate();
        if (mDebugView != null) {
            mDebugView.release();
        }
        mBlockRenderer = null;

        PageController localPageController;
        // Clearing the field under the lock makes getPageController return null before the old
        // controller is deleted.
        synchronized (mPageControllerMonitor) {
            localPageController = mPageController;
            mPageController = null;
            mLastRequestedPageId = null;
        }
        //delete page controller
        if(localPageController != null) {
            localPageController.preventUndo();
            localPageController.removeReflowSessionListener(this);
            localPageController.removeMessageListener(this);
            localPageController.resetLayoutGridMaskListener(this);
            localPageController.delete();
        }
        // postInvalidate may be called from any thread, unlike invalidate.
        postInvalidate();
    }


    @Override
    protected void onAttachedToWindow() {
        MainThreadBus.eventBus.register(this);
        super.onAttachedToWindow();

    }

    @Override
    protected void onDetachedFromWindow() {
        MainThreadBus.eventBus.unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onResize(int width, int height) {
        PageController localPageController;
        synchronized (mPageControllerMonitor) {
            localPageController = mPageController;
        }
        if (localPageController != null) {
            setupDocumentViewPort(mPageController, width, height);
        }
    }

    /**
     * A zero or negative size skips the whole setup; otherwise the pixel viewport, the grid
     * computed from dpi and sizes, and a reflow are applied in that order, and the fetched
     * transform is deleted in finally.
     */
    private void setupDocumentViewPort(PageController pageController, float pixelWidth, float pixelHeight) {
        if (pageController != null) {
            if(pixelWidth > 0 && pixelHeight > 0){
                ViewTransform tr = pageController.getViewTransform();
                try {
                    Extent viewport = new Extent(0, 0, pixelWidth, pixelHeight);
                    pageController.setViewport(viewport);
                    pageController.computeGrid(xdpi, ydpi, pixelWidth, pixelToDp(pixelWidth), pixelHeight);
                    pageController.reflow();
                } finally {
                    tr.delete();
                }
            }
        }
    }

    /**
     * Divides by display density: 1080 px at density 2.625 gives about 411.4 dp.
     */
    private float pixelToDp(float pixel) {
        DisplayMetrics m = getResources().getDisplayMetrics();
        return pixel / m.density;
    }


    public PageController getPageController() {
        synchronized (mPageControllerMonitor) {
            return mPageController;
        }
    }

    /**
     * Boxes handed to these reflow callbacks are not kept, so each is deleted at once; null is
     * ignored.
     */
    @Override
    public void reflowActivatedBox(Box box) {
        if (box != null) {
            box.delete();
        }
    }

    @Override
    public void reflowDeletedBox(String boxID) {
    }

    @Override
    public void reflowAddedBox(Box box) {
        if (box != null) {
            box.delete();
        }
    }

    @Override
    public void reflowUpdatedBox(Box box) {
        if (box != null) {
            box.delete();
        }
    }

    @Override
    public void reflowUpdated(Extent docExtent) {
        float docHeightMM = docExtent.getHeight();
        // An invalid extent or a height of exactly 0 counts as an empty page, which scrolls to the
        // top and drops cached rendering.
        boolean emptyPage = !docExtent.valid() ||
                (Float.compare(docHeightMM, 0) == 0);
        if (emptyPage) {
            animateScrollTo(0, 0);
            mDocumentRenderingView.clearCaches();
        }
        mDocumentRenderingView.setDocumentArea(docExtent);

        // Update PageController view box
        PageController localPageController;
        synchronized (mPageControllerMonitor) {
            localPageController = mPageController;
        }

        int width = getWidth();
        if (localPageController != null && width > 0) {
            ViewTransform tr = localPageController.getViewTransform();
            // Width and scroll range in pixels are mapped back to millimetres through imap to size
            // the controller's viewbox.
            int scrollRange = mDocumentRenderingView.getScrollRange();
            Point imap = tr.imap(width, scrollRange);
            float scrollViewWidthMM = imap.getX();
            float scrollViewHeightMM = imap.getY();

            float screenHeight = getHeight();
            float docHeightPx = tr.mapY(docHeightMM);
            // Pulls the scroll back when the document now ends above it: a document 800 px tall
            // with the scroll at 1200 scrolls to 800.
            if (docHeightPx - mVerticalScrollPos < 0) {
                animateScrollTo(0, (int) docHeightPx);
            }
            float heightMM = tr.imap(0, screenHeight).getY();
            // The viewbox height is the scroll range plus one screen height, both in millimetres,
            // so the last screenful past the range is covered.
            localPageController.setViewbox(0, 0, scrollViewWidthMM, scrollViewHeightMM + heightMM);
            tr.delete();
        }
    }

    @Override
    public void reflowInkRejected(int causes, List<PendingStroke> strokes) {
        // Post the rejection on the event bus
        MainThreadBus.eventBus.post(new InkRejectedEvent(causes, strokes));
    }

    @Override
    public void reflowInsertRejected(Extent extent) {
        // Do nothing
    }

    @Override
    public void reflowTypesetRejected(List<String> boxesID) {
        // Do nothing
    }

    @Override
    public void reflowScrollTo(float yPosition) {
        // yPosition is divided by the transform's Y scale to get pixels: 50 with scaleY 0.1
        // scrolls to 500.
        ViewTransform tr = mPageController.getViewTransform();
        animateScrollTo(0, (int) (yPosition / tr.scaleY()));
        tr.delete();
    }

    @Override
    public void showMessage(MessageIdentifier messageIdentifier) {
        // Post the message on the event bus
        MainThreadBus.eventBus.post(messageIdentifier);
    }

    @Override
    public void onScrollTo(int scrollY) {
        //Calculer le Vieport
        float top = scrollY;
        float left = 0;
        float right = getWidth() + left;
        float bottom = getHeight() + top;

        Extent viewport = new Extent(left, top, right, bottom);

        //Inject Viewport
        mPageController.setViewport(viewport);

        //Scroll position
        mVerticalScrollPos = scrollY;

        awakenScrollBars();
    }


    @Override
    public void onScrollEnd(int scrollY) {

    }

    /**
     * lines is a flat array of triples (y, left x, right x) in millimetres, so its length is
     * expected to be a multiple of three; each triple is mapped to view coordinates with a freshly
     * fetched transform that is deleted right after.
     */
    @Override
    public void onMaskChanged(float[] lines) {
        if (lines != null) {
            int length = lines.length;
            float transformedLines[] = new float[length];
            for (int i = 0; i < length; i += 3) {
                float yMM = lines[i];
                float xLeftMM = lines[i + 1];
                float xRightMM = lines[i + 2];

                ViewTransform tr = mPageController.getViewTransform();
                float transformedY = tr.mapY(yMM);
                float transformedX1 = tr.mapX(xLeftMM);
                float transformedX2 = tr.mapX(xRightMM);
                tr.delete();
                transformedLines[i] = transformedY;
                transformedLines[i + 1] = transformedX1;
                transformedLines[i + 2] = transformedX2;
            }
            if (mDocumentRenderingView != null) {
                mDocumentRenderingView.setLines(transformedLines);
            }
        }
    }

    public void addOnScrollListener(DocumentTouchController.ScrollListener listener) {
        mDocumentRenderingView.addScrollListener(listener);
    }

    public void removeOnScrollListener(DocumentTouchController.ScrollListener listener) {
        mDocumentRenderingView.removeScrollListener(listener);
    }

    /**
     * Listeners added while no controller is bound are dropped, and a rebind creates a new
     * selection controller that only gets the rendering view re-added.
     */
    public void addOnDragListener(ISelectionBlock.Drag listener) {
        if (mSelectionBlockController != null) {
            mSelectionBlockController.addDragListener(listener);
        }
    }

    public void removeOnDragListener(ISelectionBlock.Drag listener) {
        if (mSelectionBlockController != null) {
            mSelectionBlockController.removeDragListener(listener);
        }
    }

    @Override
    protected int computeVerticalScrollExtent() {
        if (isInEditMode() || mDocumentRenderingView == null) {
            return 0;
        } else {
            return mDocumentRenderingView.getViewHeight();
        }
    }

    @Override
    protected int computeVerticalScrollRange() {
        if (isInEditMode() || mDocumentRenderingView == null) {
            return 0;
        } else {
            // Range is the scroll range plus one view height, so with range 2000 and height 1000
            // the thumb covers a third of the track.
            return mDocumentRenderingView.getScrollRange() + mDocumentRenderingView.getViewHeight();
        }
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return mVerticalScrollPos;
    }

    public int getVerticalScrollPos() {
        return mVerticalScrollPos;
    }

    public void setGestureListener(DocumentTouchController.GestureListener gestureListener) {
        mDocumentRenderingView.setGestureListener(gestureListener);
    }

    /**
     * Null before a page id is passed to setPageController and after unbind.
     */
    public File getCurrentNotebook() {
        return mLastRequestedPageId == null ? null : new File(mLastRequestedPageId.getDocumentFile());
    }

    public void animateScrollTo(int x, int y) {
        mDocumentRenderingView.animateScrollTo(x, y);
    }

    @Nullable
    public IRendererListener getRendererListener() {
        // Null until a controller is bound and again after unbind.
        return mBlockRenderer;
    }

    public RenderingThread.IImagesCache getImagesCache() {
        // The rendering view itself serves as the image cache; null in edit mode.
        return (mDocumentRenderingView != null) ? mDocumentRenderingView : null;
    }

    /**
     * Add a search result, mapped to view coordinates, to the results shown in the view
     */
    public void drawResultsOfSearch(Extent extent) {
        // Both corners go through the bound controller's transform, and the result is appended, so
        // list indices follow the order of calls; the whole list is handed to the rendering view
        // each time.
        if (extent != null) {
            float xmax =  extent.getXMax();
            float ymax = extent.getYMax();
            float xmin =extent.getXMin();
            float ymin = extent.getYMin();
            ViewTransform tr = mPageController.getViewTransform();
            Point pmax = tr.map(xmax,ymax);
            Point pmin = tr.map(xmin,ymin);
            tr.delete();
            float xmaxTrans = pmax.getX();
            float ymaxTrans = pmax.getY();
            float xminTrans = pmin.getX();
            float yminTrans = pmin.getY();
            mTransformedExtent.add(new Extent(xminTrans, yminTrans, xmaxTrans, ymaxTrans));
            if (mDocumentRenderingView != null) {
                mDocumentRenderingView.setExtendResultsOfSearch(mTransformedExtent);
            }
        }

    }

    /**
     * Tell which results index is selected
     */
    public void setNumberSelectedSearch(int numberSelectedSearch) {
        // The index must be within the current results, since it is also used to read
        // mTransformedExtent.
        if (mDocumentRenderingView != null) {
            mDocumentRenderingView.setNumberSelectedSearch(numberSelectedSearch);
        }
        manageScrollViewForSearch(numberSelectedSearch);
    }

    /**
     * Reset the list of results
     */
    public void resetSearch() {
        if (mDocumentRenderingView != null) {
            mDocumentRenderingView.resetSearch();
        }
        // After the rendering thread has emptied the shared list under its lock.
        mTransformedExtent.clear();
    }

    /**
     * Scroll vertically so that the selected search result is visible in the view
     */
    public void manageScrollViewForSearch(int numberSelectedSearch) {
        // A result whose top is below the visible bottom is scrolled to mid-view: height 1000,
        // scroll 0 and top 1500 scroll to 1000, placing it at 500. A top above the scroll gets
        // SEARCH_MARGIN_RESULT of space; otherwise nothing moves.
        Extent currentExtent = mTransformedExtent.get(numberSelectedSearch);
        float position = currentExtent.getYMin();
        float viewHeight = mDocumentRenderingView.getViewHeight();
        if(position > (viewHeight + mVerticalScrollPos)){
            animateScrollTo(0,(int)position-mDocumentRenderingView.getViewHeight()/2);
        }else if(position < mVerticalScrollPos){
            animateScrollTo(0,(int)position-SEARCH_MARGIN_RESULT);
        }
    }
}
