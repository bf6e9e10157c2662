/*
 * Draws the selection overlay by handing its canvas to the selection renderer. Before the call it
 * shifts the canvas up by the vertical scroll reported through the scroll callbacks, so rectangles
 * kept in document pixels line up with the scrolled content. invalidateSelection stores the ghost
 * offset passed to the renderer and requests a redraw.
 */
package com.evtatec.nebo.editing.impl.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class SelectionView extends View implements ISelectionBlock.Invalidation, DocumentTouchController.ScrollListener {

    /**
     * Last scroll position reported by onScrollTo or onScrollEnd, in pixels.
     */
    private int mOverallVerticalScrollPx = 0;
    private ISelectionBlock.SelectionRenderer mSelectionRenderer;
    private int mGhostOffset = 0;

    public SelectionView(Context context) {
        this(context, null);
    }

    public SelectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SelectionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setSelectionRenderer(ISelectionBlock.SelectionRenderer selectionRenderer) {
        mSelectionRenderer = selectionRenderer;
    }

    @Override
    public void invalidateSelection(int yOffset) {
        // Stored for the next onDraw; calls from the selection controller always pass 0.
        mGhostOffset = yOffset;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mSelectionRenderer != null) {
            canvas.save();
            // Translating by the negative scroll maps document positions to screen positions: with
            // a scroll of 300, a rectangle whose top is at 500 is drawn at 200.
            canvas.translate(0, -mOverallVerticalScrollPx);
            mSelectionRenderer.draw(canvas, mGhostOffset);
            canvas.restore();
        }
    }

    @Override
    public void onScrollTo(int scrollPosPx) {
        mOverallVerticalScrollPx = scrollPosPx;
        invalidate();
    }

    @Override
    public void onScrollEnd(int scrollPosPx) {
        mOverallVerticalScrollPx = scrollPosPx;
        invalidate();
    }
}
