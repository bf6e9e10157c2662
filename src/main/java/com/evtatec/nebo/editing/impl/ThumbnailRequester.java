/*
 * Renders notebook pages into PNG thumbnails inside a thumbnails folder under the app cache.
 * configure must run first: it sets the static output folder and screen density, then registers
 * the single static listener with the shared Thumbnailer. The Thumbnailer then calls
 * createThumbnail with a renderer, extent, view transform and zoom. Each call draws that extent
 * into an offscreen bitmap and writes it under the given file name.
 */
package com.evtatec.nebo.editing.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.Renderer;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.atk.core.ui.BitmapCache;
import com.evtatec.atk.core.ui.CustomContext;
import com.evtatec.nebo.editing.impl.ui.NeboPageView;
import com.evtatec.nebo.editing.impl.ui.RendererHandler;
import com.evtatec.snt.core.IThumbnailerImageRequester;
import com.evtatec.snt.core.Thumbnailer;

import java.io.File;
import java.io.FileOutputStream;

public final class ThumbnailRequester {

    private static final String TAG = "ThumbnailRequester";
    private static final boolean DBG = false;

    public final static String THUMBNAILS_DIRNAME = "thumbnails";

    private static File mThumbnailsDir;
    private static float mDeviceDensity;

    private static class ThumbnailerListener implements IThumbnailerImageRequester {

        @Override
        public boolean createThumbnail(String fileName, Renderer renderer, Extent extent, ViewTransform viewTransform, float thumbnailZoom) {
            assert mThumbnailsDir.isDirectory();
            try {
                // For example, thumbnailZoom 0.25 on a density-2.0 screen gives 0.5, so an
                // 800×1000 surface yields a 400×500 bitmap.
                float zoom = thumbnailZoom * mDeviceDensity;

                RendererHandler rendererHandler = new RendererHandler(renderer, viewTransform);
                RectF bounds = new RectF(extent.getXMin(), extent.getYMin(), extent.getXMax(), extent.getYMax());
                Rect surface = new Rect();
                rendererHandler.rectExtentToRect(bounds, surface);
                Bitmap thumbnailBitmap = Bitmap.createBitmap((int) (surface.width() * zoom), (int) (surface.height() * zoom), Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(thumbnailBitmap);
                canvas.save();
                // The handler's inverted zoom matrix, post-scaled by zoom, becomes the canvas
                // matrix, so the clip and all drawing below pass through it.
                Matrix matrix = rendererHandler.getZoomMatrixInverted();
                matrix.postScale(zoom, zoom);
                canvas.setMatrix(matrix);
                canvas.clipRect(bounds.left, bounds.top, bounds.right, bounds.bottom);
                canvas.drawColor(Color.TRANSPARENT);

                CustomContext renderingContext = new CustomContext();
                renderingContext.canvas = canvas;
                renderingContext.extent = extent;
                // Checked after drawing, because the render call can set it to signal an extra
                // save that must be undone.
                renderingContext.needCanvasRestore = false;

                renderingContext.bitmaps = new BitmapCache();
                renderingContext.bitmaps.setLayout(renderer.getLayout());

                NeboPageView pageView = new NeboPageView(null, false);
                pageView.setStrechedCharacterRenderingMode(true);
                pageView.drawBlockOutlines(false);
                pageView.setSynchronousImageRendering(true);
                rendererHandler.setPageView(pageView);

                renderer.draw(extent, renderingContext);
                renderingContext.bitmaps.clear();

                File destFile = new File(mThumbnailsDir, fileName);
                // Any existing file with this name is overwritten, since the output stream
                // truncates it.
                destFile.createNewFile();
                FileOutputStream out = new FileOutputStream(destFile);
                try {
                    // PNG is lossless, so the quality of 100 has no effect. The stream is closed
                    // and the bitmap recycled even if compression throws.
                    thumbnailBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                } finally {
                    out.close();
                    thumbnailBitmap.recycle();
                }
                if (renderingContext.needCanvasRestore) {
                    renderingContext.canvas.restore();
                    renderingContext.needCanvasRestore = false;
                }
                canvas.restore();
                rendererHandler.setPageView(null);

            } catch (Exception e) {
                Log.d(TAG,"Exception while creating thumbnail " + fileName, e);
                return false;
            } finally {
                renderer.delete();
                viewTransform.delete();
            }
            return true;
        }
    }

    private static ThumbnailerListener thumbnailerListener;

    static {
        thumbnailerListener = new ThumbnailerListener();
    }

    private ThumbnailRequester() {}

    public static void configure(Context context) {
        File cacheDir = new File(context.getCacheDir(), THUMBNAILS_DIRNAME);
        // If the folder cannot be created its path is still stored; later writes then throw and
        // createThumbnail returns false.
        if (!cacheDir.isDirectory() && !cacheDir.mkdirs())
            Log.e(TAG, "Unable to create thumbnails directory " + cacheDir);
        mThumbnailsDir = cacheDir;
        mDeviceDensity = context.getResources().getDisplayMetrics().density;
        Thumbnailer thumbnailer = Thumbnailer.sharedInstance();
        // Repeated configure calls register the same static listener instance again.
        thumbnailer.setThumbnailImageResquester(thumbnailerListener);
    }

    public static void release() {
    }

}
