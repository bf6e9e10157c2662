/*
 * Draws one block of a page, given as an extent, into an off-screen ARGB bitmap through a renderer
 * the caller passes in. The constructor wraps the page controller's renderer and view transform in
 * a RendererHandler, whose scales and pixel conversions size the bitmap and place the extent in
 * it. createGhostBitmap returns that bitmap to the caller, and createBlockImage builds it without
 * temporary layers and writes it as a PNG file.
 */
package com.evtatec.nebo.editing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.Log;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.Renderer;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.atk.core.ui.BitmapCache;
import com.evtatec.atk.core.ui.CustomContext;
import com.evtatec.nebo.editing.impl.ui.ISelectionBlock;
import com.evtatec.nebo.editing.impl.ui.NeboPageView;
import com.evtatec.nebo.editing.impl.ui.RendererHandler;
import com.evtatec.nebo.editing.impl.ui.RenderingThread;
import com.evtatec.snt.core.IRendererListener;
import com.evtatec.snt.core.PageController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BlockRenderer implements IRendererListener, ISelectionBlock.GhostCreation {

    private static final String TAG = "BlockRenderer";
    private static final boolean DBG = true;

    private Renderer mRenderer;
    private ViewTransform mViewTransform;
    private RendererHandler mRendererHandler;
    private RenderingThread.IImagesCache mImagesCache;

    public BlockRenderer(PageController pageController, RenderingThread.IImagesCache imagesCache) {
        if (pageController != null) {
            mRenderer = pageController.getRenderer();
            if(mRenderer != null) {
                mViewTransform = pageController.getViewTransform();
                mRendererHandler = new RendererHandler(mRenderer, mViewTransform);
            }
        }
        mImagesCache = imagesCache;
    }

    public BitmapCache getImagesCache() {
        return (mImagesCache != null) ? mImagesCache.getImagesCache() : null;
    }

    /**
     * Takes ownership of the passed renderer: the outer finally deletes it on every path,
     * including a null bitmap, an IOException and a successful write.
     */
    @Override
    public void createBlockImage(Renderer renderer, Extent extent, String imageFilename) {

        if (DBG) {
            Log.d(TAG, "> createBlockImage for " + imageFilename);
        }

        try {
            Bitmap bitmap = createGhostBitmap(renderer, extent, false);
            if (bitmap == null) {
                Log.w(TAG, "..... impossible to retrieve bitmap " + imageFilename);
                return;
            }

            File imageFile = new File(imageFilename);
            imageFile.createNewFile();
            FileOutputStream ostream = new FileOutputStream(imageFile);

            // Errors while compressing are logged here so the stream is still closed and the
            // bitmap recycled; IOExceptions from opening or closing the file reach the outer catch
            // instead.
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100 /* ignored for PNG */, ostream);
                ostream.flush();
            } catch (Exception e) {
                Log.e(TAG, "compress > Unable to create an image file " + imageFilename, e);
            } finally {
                ostream.close();
                bitmap.recycle();
            }
        } catch (IOException e) {
            Log.e(TAG, "Unable to create an image file " + imageFilename, e);

        } finally {
            /**
             * Nothing more to do with the renderer, delete it
             */
            renderer.delete();
        }
    }

    /**
     * Returns null when no page handler was built at construction; the renderer is not deleted
     * here, and temporary adds the capture and temporary layers over the committed drawing.
     */
    @Override
    public @Nullable Bitmap createGhostBitmap(Renderer renderer, Extent extent, boolean temporary) {
        Bitmap ghostBitmap = null;
        if (DBG) {
            Log.d(TAG, "> createGhostBitmap");
        }

        if (mRendererHandler == null) {
            return ghostBitmap;
        }

        ViewTransform viewTransform = new ViewTransform(25.4f / mRendererHandler.getXScale(), 25.4f / mRendererHandler.getYScale());
        RendererHandler rendererHandler = new RendererHandler(renderer, viewTransform);

        final RectF rectExtent = new RectF(
                extent.getXMin(), extent.getYMin(),
                extent.getXMax(), extent.getYMax());

        Rect rectPx = new Rect();
        // The page handler turns the extent into a pixel rectangle whose width and height fix the
        // bitmap size; an extent mapping to zero width or height makes Bitmap.createBitmap throw
        // IllegalArgumentException.
        mRendererHandler.rectExtentToRect(rectExtent, rectPx);
        final Rect selectionRectPx = rectPx;

        int width = selectionRectPx.width();
        int height = selectionRectPx.height();
        ghostBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(ghostBitmap);

        canvas.save();
        // translate
        canvas.setMatrix(rendererHandler.getZoomMatrixInverted());
        // Shifts by the rectangle's top-left converted back to millimetres, so that corner lands
        // at the bitmap origin; with left at 200 px the shift is minus xPxToMm(200).
        canvas.translate(-mRendererHandler.xPxToMm(selectionRectPx.left), -mRendererHandler.yPxToMm(selectionRectPx.top));

        canvas.clipRect(rectExtent.left, rectExtent.top, rectExtent.right, rectExtent.bottom);

        final CustomContext ctx = new CustomContext();
        ctx.canvas = canvas;
        ctx.extent = extent;
        ctx.bitmaps = getImagesCache();
        // The renderer may set this flag after saving the canvas itself; it is checked after
        // drawing so that extra save is undone first.
        ctx.needCanvasRestore = false;

        NeboPageView pageView = new NeboPageView(null, false);
        pageView.setSynchronousImageRendering(true);
        pageView.drawBlockOutlines(false);

        renderer.setView(pageView);


        {
            final long flags = renderer.draw(extent, ctx);
            renderer.commitDraw(flags);
        }

        if (temporary) {
            {
                renderer.drawCapture(extent, ctx);
            }
            {
                renderer.drawTemporaries(extent, ctx);
            }
        }

        // Undoing the renderer's own save before the outer restore keeps save and restore calls
        // paired in order.
        if (ctx.needCanvasRestore) {
            ctx.canvas.restore();
            ctx.needCanvasRestore = false;
        }

        canvas.restore();

        renderer.setView(null);
        return ghostBitmap;
    }
}
