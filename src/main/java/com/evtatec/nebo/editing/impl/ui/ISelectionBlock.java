package com.evtatec.nebo.editing.impl.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.Renderer;

public interface ISelectionBlock {

    /**
     * The drag position is in page coordinates. The implementation subtracts the current scroll to
     * find the on-screen position.
     */
    interface Drag {
        void setInvalidationListener(ISelectionBlock.Invalidation invalidationListener);

        /**
         * Called during a drag process.
         */
        void onDrag(int dragPosX, int dragPosY);

        void onDragEnd();
    }

    /**
     * The offset is relative to the scroll position when the current drag step began.
     */
    interface Invalidation {
        /**
         * A scrollOffset is already applied, signal it, to adapt position
         */
        void invalidateSelection (int scrollOffset);
    }

    // for bitmap creation
    interface GhostCreation {
        Bitmap createGhostBitmap(Renderer renderer, Extent region, boolean showBackDrop);
    }

    // for selection drawing
    interface SelectionRenderer {
        boolean draw(Canvas canvas, int offset);
    }
}
