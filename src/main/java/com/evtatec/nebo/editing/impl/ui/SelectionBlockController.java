/*
 * Receives block-selection notifications and converts their extents to pixel rectangles through
 * RendererHandler. It keeps them in separate lists, each locked on itself, which draw() paints
 * onto the canvas the selection view passes in. A selection change clears all state and rebuilds
 * the selected list. A drag starts by building a ghost bitmap, rebuilds the destination and
 * dragged rectangles on every move, and ends by freeing the ghost and clearing those lists. A
 * non-null ghost is what marks a drag as in progress, and each change asks the view to redraw
 * through invalidateSelection(0).
 */
package com.evtatec.nebo.editing.impl.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.Renderer;
import com.evtatec.atk.core.SWIGVectorExtent;
import com.evtatec.snt.core.IBlockSelectionNotificationListener;

import java.util.ArrayList;
import java.util.List;

public class SelectionBlockController implements IBlockSelectionNotificationListener, ISelectionBlock.SelectionRenderer {

    @SuppressWarnings("unused")
    private static final String TAG = "SelectionBlock";
    @SuppressWarnings("unused")
    private static final boolean DBG = false;

    /**
     * Handle mode set by the configure methods and reset to none by every selection change; draw()
     * uses it to pick between border with edge handles and filled block with eight handles, and
     * draws no handles at all while it is none.
     */
    private static final int CONFIGURE_NONE = 0; // no handles
    private static final int CONFIGURE_SIMPLE = 1; // left and right handles
    private static final int CONFIGURE_FULL = 2; // all resize handles

    /**
     * Colours are packed ARGB for Paint.setColor; the outline and overlay reuse the base blue at
     * alpha 0x80 and 0x40, so the fill stays lighter than the border.
     */
    private static final int SELECTION_BASE_COLOR_RGBA = 0xFF1A8CFF;
    private final static int SELECTION_WHITE = 0xFFFFFFFF;
    private static final int SELECTION_OUTLINE_COLOR_RGBA = 0x801A8CFF;
    private static final int SELECTION_OVERLAY_COLOR_RGBA = 0x401A8CFF;
    private static final int SELECTION_OVERLAP_OVERLAY_COLOR_RGBA = 0x0A000000;

    /**
     * These go through xMmToPx in drawSelectionHandle and are halved there to give the inner
     * radius; the big size is 1.5 times the small one.
     */
    private static final float HANDLE_PX_SIZE_SMALL = 1f;
    private static final float HANDLE_PX_SIZE_BIG = (float) (1.5 * HANDLE_PX_SIZE_SMALL);
    private static final float SELECTION_HANDLE_MM_SIZE = 3f;
    /**
     * Static and assigned in every constructor, so it holds the value from the most recently built
     * instance; it is the half-width of each touch area returned by the configure methods.
     */
    private static int mSelectionHandleSize;

    /**
     * Only listeners added through addDragListener get onDrag and onDragEnd; the constructor's
     * listener is not stored here.
     */
    private List<ISelectionBlock.Drag> mSelectionDragList = new ArrayList<>();
    private ISelectionBlock.Invalidation mSelectionView;
    private ISelectionBlock.GhostCreation mGhostBuilder;
    /**
     * Guarded by mGhostLocker; non-null exactly between drag start and drag end or a selection
     * change, which is how isDragInProgress decides the drawing mode.
     */
    private Bitmap mCanvasGhostBitmap;
    private RendererHandler mRendererHandler;
    private final Object mGhostLocker = new Object();

    /**
     * Selected blocks in pixels, not offset by the renderer's x/y offset.
     */
    private final List<Rect> mSelectionBlocks = new ArrayList<>();
    /**
     * Copies of the selected blocks shifted by the total drag distance, drawn as borders during a
     * drag.
     */
    private final List<Rect> mSelectionBlocksDragged = new ArrayList<>();
    /**
     * Selectable blocks drawn dashed; appended to on each notification and emptied only by a
     * selection change.
     */
    private final List<Rect> mToBeSelectedBlocks = new ArrayList<>();
    /**
     * Copies of the selected blocks shifted by the in-parent offset, drawn filled during a drag.
     */
    private final List<Rect> mSelectionDestinationBlock = new ArrayList<>();
    private final List<Rect> mBlocksOverlapped = new ArrayList<>();

    private final Paint mBrushCircleBase = new Paint();
    private final Paint mBrushCircleWhite = new Paint();
    private final Paint mBrushOutline = new Paint();
    private final Paint mBrushOverlay = new Paint();
    private final Paint mBrushOverlayDashed = new Paint();
    private final Paint mBrushOverlayOverlap = new Paint();

    /**
     * Top-left pixel position where the ghost bitmap is drawn, recomputed on every drag move.
     */
    private PointF mPxOffsetGhostPoint = new PointF(0, 0);

    private int mConfigureState = CONFIGURE_NONE;

    /**
     * The drag listener is only linked to the view for invalidation here. The handle size is
     * computed last and needs a non-null rendererHandler.
     */
    public SelectionBlockController(ISelectionBlock.Invalidation selectionView, ISelectionBlock.GhostCreation ghostBuilder, ISelectionBlock.Drag dragListener, RendererHandler rendererHandler) {
        mSelectionView = selectionView;
        mGhostBuilder = ghostBuilder;
        dragListener.setInvalidationListener(mSelectionView);
        mRendererHandler = rendererHandler;

        mBrushCircleBase.setColor(SELECTION_BASE_COLOR_RGBA);
        mBrushCircleBase.setStyle(Paint.Style.FILL);
        mBrushCircleBase.setFlags(Paint.ANTI_ALIAS_FLAG);

        mBrushCircleWhite.setColor(SELECTION_WHITE);
        mBrushCircleWhite.setStyle(Paint.Style.FILL);
        mBrushCircleWhite.setFlags(Paint.ANTI_ALIAS_FLAG);

        mBrushOutline.setColor(SELECTION_OUTLINE_COLOR_RGBA);
        mBrushOutline.setStyle(Paint.Style.STROKE);
        mBrushOutline.setFlags(Paint.ANTI_ALIAS_FLAG);

        mBrushOverlay.setColor(SELECTION_OVERLAY_COLOR_RGBA);
        mBrushOverlay.setStyle(Paint.Style.FILL);
        mBrushOverlay.setFlags(Paint.ANTI_ALIAS_FLAG);

        mBrushOverlayDashed.setColor(SELECTION_OVERLAY_COLOR_RGBA);
        mBrushOverlayDashed.setStyle(Paint.Style.STROKE);
        mBrushOverlayDashed.setStrokeWidth(2);
        // Three pixels on, three off, starting at the beginning of the pattern.
        mBrushOverlayDashed.setPathEffect(new DashPathEffect(new float[]{3f, 3f}, 0));
        mBrushOverlayDashed.setFlags(Paint.ANTI_ALIAS_FLAG);

        mBrushOverlayOverlap.setColor(SELECTION_OVERLAP_OVERLAY_COLOR_RGBA);
        mBrushOverlayOverlap.setStyle(Paint.Style.FILL);
        mBrushOverlayOverlap.setFlags(Paint.ANTI_ALIAS_FLAG);

        mSelectionHandleSize = mRendererHandler.xMmToPx(SELECTION_HANDLE_MM_SIZE);
    }

    /**
     * Duplicates are kept, so a listener added twice is called twice per drag event.
     */
    public void addDragListener(ISelectionBlock.Drag dragListener) {
        mSelectionDragList.add(dragListener);
        dragListener.setInvalidationListener(mSelectionView);
    }

    public void removeDragListener(ISelectionBlock.Drag dragListener) {
        mSelectionDragList.remove(dragListener);
    }

    public void removeAllDragListener() {
        mSelectionDragList.clear();
    }


    /**
     * Always passes 0, so each redraw also resets the view's ghost offset.
     */
    private void notifyListener() {
        if (mSelectionView != null) {
            mSelectionView.invalidateSelection(0);
        }
    }

    // never keep and use blocks. Always clone
    private void blockSelectionChanged(List<Extent> blocks) {
        // Releasing the ghost first switches draw() out of drag mode before the lists are rebuilt.
        mConfigureState = CONFIGURE_NONE;
        releaseGhost();
        synchronized (mSelectionBlocks) {
            mSelectionBlocks.clear();
        }

        synchronized (mSelectionBlocksDragged) {
            mSelectionBlocksDragged.clear();
        }

        synchronized (mToBeSelectedBlocks) {
            mToBeSelectedBlocks.clear();
        }

        synchronized (mSelectionDestinationBlock) {
            mSelectionDestinationBlock.clear();
        }

        mConfigureState = CONFIGURE_NONE;

        // Empty extents are skipped, so a list holding only empty extents leaves the selection
        // empty and draw() returns false.
        synchronized (mSelectionBlocks) {
            for (Extent b : blocks) {
                if (!b.empty()) {
                    Rect nBlock = new Rect();
                    mRendererHandler.rectExtentToRect(newRectFromExtent(b), nBlock);
                    mSelectionBlocks.add(nBlock);
                }
            }
        }
        notifyListener();
    }


    /**
     * recycle frees the pixel memory; setting the field to null is what ends drag mode for draw().
     */
    private void releaseGhost() {
        synchronized (mGhostLocker) {
            if (mCanvasGhostBitmap != null) {
                mCanvasGhostBitmap.recycle();
                mCanvasGhostBitmap = null;
            }
        }
    }

    /**
     * Extent min/max map to RectF left, top, right, bottom, still in the engine's units until
     * rectExtentToRect converts them.
     */
    private RectF newRectFromExtent(Extent e) {
        return new RectF(e.getXMin(), e.getYMin(), e.getXMax(), e.getYMax());
    }

    /// IBlockSelectionNotificationListener

    @Override
    public void onBlockSelectionDraggedStart(Renderer renderer, Extent selArea) {
        // The renderer is deleted in finally even if ghost creation throws, so the bitmap must be
        // fully built within this call. The lock is re-entrant, so releaseGhost can take it again
        // inside.
        try {
            synchronized (mGhostLocker) {
                releaseGhost();
                if (mGhostBuilder != null) {
                    mCanvasGhostBitmap = mGhostBuilder.createGhostBitmap(renderer, selArea, true);
                }
            }
        } finally {
            renderer.delete();
        }
    }

    /**
     * All six inputs are millimetres and are converted first. Destination copies shift by the
     * in-parent offset and dragged copies by the total offset: a block (10,10,50,30) with a total
     * of (20,5) px is drawn at (30,15,70,35).
     */
    @Override
    public void onBlockSelectionDragged(float xContact, float yContact, float xTot, float yTot, float xInParent, float yInParent) {
        synchronized (mSelectionDestinationBlock) {
            mSelectionDestinationBlock.clear();
        }
        synchronized (mSelectionBlocksDragged) {
            mSelectionBlocksDragged.clear();
        }

        // Starts empty; Rect.union on an empty rectangle takes the argument as is, so after the
        // loop it is the bounding box of all selected blocks.
        Rect boundGhost = new Rect();

        int pxXInParent = mRendererHandler.xMmToPx(xInParent);
        int pxYInParent = mRendererHandler.yMmToPx(yInParent);

        int pxXTot = mRendererHandler.xMmToPx(xTot);
        int pxYTot = mRendererHandler.yMmToPx(yTot);

        int pxXContact = mRendererHandler.xMmToPx(xContact);
        int pxYContact = mRendererHandler.yMmToPx(yContact);

        synchronized (mSelectionBlocks) {
            for (Rect b : mSelectionBlocks) {
                synchronized (mSelectionDestinationBlock) {
                    Rect bTmp = new Rect(b);
                    bTmp.offset(pxXInParent, pxYInParent);
                    mSelectionDestinationBlock.add(bTmp);
                }

                synchronized (mSelectionBlocksDragged) {
                    Rect bTmp = new Rect(b);
                    bTmp.offset(pxXTot, pxYTot);
                    mSelectionBlocksDragged.add(bTmp);
                }
                boundGhost.union(b);
            }
        }

        // Ghost sits at the bounding box's top-left plus the total drag: blocks (10,10,50,30) and
        // (60,40,80,70) give (10,10,80,70), and a total of (20,5) places the ghost at (30,15).
        boundGhost.offset(pxXTot, pxYTot);

        mPxOffsetGhostPoint.set(boundGhost.left, boundGhost.top);
        for (ISelectionBlock.Drag d : mSelectionDragList) {
            d.onDrag(pxXContact, pxYContact);
        }

        notifyListener();
    }

    /**
     * Clearing both lists together with the ghost returns draw() to the non-drag path with no
     * leftover drag rectangles.
     */
    @Override
    public void onBlockSelectionDraggedEnd() {
        releaseGhost();
        synchronized (mSelectionDestinationBlock) {
            mSelectionDestinationBlock.clear();
        }
        synchronized (mSelectionBlocksDragged) {
            mSelectionBlocksDragged.clear();
        }

        for (ISelectionBlock.Drag d : mSelectionDragList) {
            d.onDragEnd();
        }
        notifyListener();
    }

    /**
     * The first extent list becomes the new selection through the same path as a selection change,
     * which also resets the handle mode to none.
     */
    @Override
    public void onBlockSelectionResized(Renderer renderer, List<Extent> fp, List<Extent> mapblocks) {
        try {
            onBlockSelectionChanged(fp);
        } finally {
            renderer.delete();
        }
    }

    @Override
    public void onBlockSelectionChanged(List<Extent> blocks) {
        blockSelectionChanged(blocks);
    }

    /**
     * Adds without clearing, so repeated notifications accumulate until the next selection change.
     */
    @Override
    public void onBlockSelectableChanged(List<Extent> blocks) {
        synchronized (mToBeSelectedBlocks) {
            for (Extent b : blocks) {
                Rect nBlock = new Rect();
                mRendererHandler.rectExtentToRect(newRectFromExtent(b), nBlock);
                mToBeSelectedBlocks.add(nBlock);
            }
        }
        notifyListener();
    }

    /**
     * Replaces the overlap list but requests no redraw; the rectangles appear on the next draw
     * triggered elsewhere.
     */
    @Override
    public void onBlockSelectionOverlap(List<Extent> blocks) {
        synchronized (mBlocksOverlapped) {
            mBlocksOverlapped.clear();
            Rect temp;
            for (Extent b : blocks) {
                if (!b.empty()) {
                    temp = new Rect();
                    mRendererHandler.rectExtentToRect(newRectFromExtent(b), temp);
                    mBlocksOverlapped.add(temp);
                }
            }
        }
    }

    /**
     * Returns two square touch areas of side twice the handle size, centred on the left and right
     * edge midpoints. For pixel bounds (100,200,300,260) and a handle size of 10, the left area is
     * (90,220,110,240).
     */
    @Override
    public List<Extent> configureBlockSimpleSelectionHandles(Extent block) {
        SWIGVectorExtent vect = new SWIGVectorExtent();
        RectF bound = new RectF(block.getXMin(), block.getYMin(), block.getXMax(), block.getYMax());
        Rect ptBound = new Rect();
        mRendererHandler.rectExtentToRect(bound, ptBound);

        // Returned areas have the renderer offset removed, unlike the rectangles kept for drawing.
        ptBound.offset(-mRendererHandler.getXOffset(), -mRendererHandler.getYOffset());

        float centerY = ptBound.exactCenterY();

        vect.push_back(new Extent(ptBound.left - mSelectionHandleSize, centerY - mSelectionHandleSize, ptBound.left + mSelectionHandleSize, centerY + mSelectionHandleSize));
        vect.push_back(new Extent(ptBound.right - mSelectionHandleSize, centerY - mSelectionHandleSize, ptBound.right + mSelectionHandleSize, centerY + mSelectionHandleSize));

        mConfigureState = CONFIGURE_SIMPLE;

        notifyListener();

        return vect;
    }

    @Override
    public List<Extent> configureBlockFullSelectionHandles(Extent block) {
        // Builds eight touch areas in this order: left-mid, right-mid, top-mid, bottom-mid,
        // top-left, top-right, bottom-left, bottom-right. One square is moved from point to point,
        // and a copy is pushed at each stop.
        SWIGVectorExtent list = new SWIGVectorExtent();
        RectF bound = new RectF(block.getXMin(), block.getYMin(), block.getXMax(), block.getYMax());
        Rect ptBound = new Rect();
        mRendererHandler.rectExtentToRect(bound, ptBound);
        ptBound.offset(-mRendererHandler.getXOffset(), -mRendererHandler.getYOffset());


        float centerX = ptBound.exactCenterX();
        float centerY = ptBound.exactCenterY();

        Extent e;
        RectF centerHandle = new RectF(centerX, centerY, centerX, centerY);
        centerHandle.inset(-mSelectionHandleSize, -mSelectionHandleSize);
        bound.set(ptBound.left, centerY, ptBound.left, centerY);
        bound.inset(-mSelectionHandleSize, -mSelectionHandleSize);
        e = new Extent(bound.left, bound.top, bound.right, bound.bottom);
        list.push_back(e);
        bound.offset(ptBound.width(), 0);
        e = new Extent(bound.left, bound.top, bound.right, bound.bottom);
        list.push_back(e);
        // From the right-mid square, going back half the width and up half the height lands on the
        // top-mid point; for a 200×60 block that is (-100,-30).
        bound.offset(-ptBound.width() / 2f, -ptBound.height() / 2f);
        e = new Extent(bound.left, bound.top, bound.right, bound.bottom);
        list.push_back(e);
        bound.offset(0, ptBound.height());
        e = new Extent(bound.left, bound.top, bound.right, bound.bottom);
        list.push_back(e);
        bound.set(ptBound.left, ptBound.top, ptBound.left, ptBound.top);

        bound.inset(-mSelectionHandleSize, -mSelectionHandleSize);
        e = new Extent(bound.left, bound.top, bound.right, bound.bottom);
        list.push_back(e);
        bound.offset(ptBound.width(), 0);
        e = new Extent(bound.left, bound.top, bound.right, bound.bottom);
        list.push_back(e);
        bound.offset(-ptBound.width(), ptBound.height());
        e = new Extent(bound.left, bound.top, bound.right, bound.bottom);
        list.push_back(e);
        bound.offset(ptBound.width(), 0);
        e = new Extent(bound.left, bound.top, bound.right, bound.bottom);
        list.push_back(e);

        mConfigureState = CONFIGURE_FULL;

        notifyListener();

        return list;
    }

    /**
     * Returns false only when nothing is selected, and then draws nothing, not even overlaps.
     * Outside a drag, handles and dashed selectable blocks appear only after a configure call.
     * During a drag, destinations are filled, then the ghost, then the dragged borders on top.
     * Overlap shading is drawn last in both cases.
     */
    @Override
    public boolean draw(Canvas canvas, int yOffset) {
        boolean drawState = true;

        synchronized (mSelectionBlocks) {
            if (mSelectionBlocks.isEmpty()) {
                return false;
            }
        }

        if (!isDragInProgress()) {
            if (mConfigureState != CONFIGURE_NONE) {
                synchronized (mSelectionBlocks) {
                    for (Rect block : mSelectionBlocks) {
                        if (mConfigureState == CONFIGURE_SIMPLE) {
                            drawBlockBorder(canvas, block);
                            drawBlockSimpleHandles(canvas, block);
                        } else {
                            drawBlockFill(canvas, block, mBrushOutline, mBrushOverlay);
                            drawBlockFullHandles(canvas, block);
                        }
                    }
                }

                synchronized (mToBeSelectedBlocks) {
                    for (Rect b : mToBeSelectedBlocks) {
                        drawBlockWithDots(canvas, b);
                    }
                }
            }


        } else {
            synchronized (mSelectionDestinationBlock) {
                for (Rect b : mSelectionDestinationBlock) {
                    drawBlockFill(canvas, b, mBrushOutline, mBrushOverlay);
                }
            }

            drawGhost(canvas, yOffset);

            synchronized (mSelectionBlocksDragged) {
                for (Rect b : mSelectionBlocksDragged) {
                    drawBlockBorder(canvas, b);
                }
            }
        }

        synchronized (mBlocksOverlapped) {
            for (Rect b : mBlocksOverlapped) {
                drawBlockFill(canvas, b, null, mBrushOverlayOverlap);
            }
        }

        return drawState;
    }


    private boolean isDragInProgress() {
        synchronized (mGhostLocker) {
            return mCanvasGhostBitmap != null;
        }
    }


    /**
     * yOffset shifts only the vertical position of the ghost.
     */
    private void drawGhost(Canvas canvas, int yOffset) {
        synchronized (mGhostLocker) {
            if (mCanvasGhostBitmap != null) {
                canvas.drawBitmap(mCanvasGhostBitmap, mPxOffsetGhostPoint.x, mPxOffsetGhostPoint.y + yOffset, null);
            }
        }
    }

    private void drawBlockBorder(Canvas canvas, Rect block) {
        canvas.drawRect(block, mBrushOutline);
    }

    /**
     * A null border paint draws the fill alone, as used for overlap shading.
     */
    private void drawBlockFill(Canvas canvas, Rect block, Paint borderP, Paint fillP) {
        if (borderP != null) {
            canvas.drawRect(block, borderP);
        }

        canvas.drawRect(block, fillP);
    }

    private void drawBlockWithDots(Canvas canvas, Rect block) {
        Path path = new Path();
        path.moveTo(block.left, block.top);
        path.lineTo(block.right, block.top);
        path.lineTo(block.right, block.bottom);
        path.lineTo(block.left, block.bottom);
        path.close();
        canvas.drawPath(path, mBrushOverlayDashed);
    }

    /**
     * Uses the integer centre, while the touch areas use exactCenterY, so for odd heights they
     * differ by half a pixel.
     */
    private void drawBlockSimpleHandles(Canvas canvas, Rect block) {
        float yMean = block.centerY();
        drawSelectionHandle(canvas, block.left, yMean, HANDLE_PX_SIZE_SMALL, true);
        drawSelectionHandle(canvas, block.right, yMean, HANDLE_PX_SIZE_SMALL, true);
    }

    /**
     * Corners use the big size with the three-circle style; edge midpoints use the small size with
     * the two-circle style.
     */
    private void drawBlockFullHandles(Canvas canvas, Rect block) {
        float xMean = block.centerX();
        float yMean = block.centerY();
        drawSelectionHandle(canvas, xMean, block.top, HANDLE_PX_SIZE_SMALL, true);
        drawSelectionHandle(canvas, xMean, block.bottom, HANDLE_PX_SIZE_SMALL, true);
        drawSelectionHandle(canvas, block.left, block.top, HANDLE_PX_SIZE_BIG, false);
        drawSelectionHandle(canvas, block.right, block.bottom, HANDLE_PX_SIZE_BIG, false);
        drawSelectionHandle(canvas, block.left, block.bottom, HANDLE_PX_SIZE_BIG, false);
        drawSelectionHandle(canvas, block.right, block.top, HANDLE_PX_SIZE_BIG, false);
        drawSelectionHandle(canvas, block.left, yMean, HANDLE_PX_SIZE_SMALL, true);
        drawSelectionHandle(canvas, block.right, yMean, HANDLE_PX_SIZE_SMALL, true);
    }

    /**
     * The inner blue disc has half the converted size as its radius. The simple style puts a white
     * disc 1.5 times larger behind it. The other style uses 1.333 times behind and a white dot of
     * two thirds the radius on top. If one mm is 10 px, a small handle gives radius 5 with a 7.5
     * white rim.
     */
    private void drawSelectionHandle(Canvas canvas, float centerX, float centerY, float radiusf, boolean simpleHandle) {
        float radius = 0.5f * mRendererHandler.xMmToPx(radiusf);
        if (simpleHandle) {
            canvas.drawCircle(centerX, centerY, 1.5f * radius, mBrushCircleWhite);
            canvas.drawCircle(centerX, centerY, radius, mBrushCircleBase);
        } else {
            canvas.drawCircle(centerX, centerY, 1.333f * radius, mBrushCircleWhite);
            canvas.drawCircle(centerX, centerY, radius, mBrushCircleBase);
            canvas.drawCircle(centerX, centerY, 0.66666f * radius, mBrushCircleWhite);
        }
    }


    /**
     * After this call, any notification that converts coordinates needs mRendererHandler, so none
     * must arrive. Redraw requests are skipped because notifyListener checks for a null view.
     */
    public void release() {
        mSelectionView = null;
        mSelectionDragList.clear();
        mGhostBuilder = null;
        mRendererHandler = null;
    }
}
