/*
 * Shows a page on a transparent surface layered over the window, drawing through a
 * RenderingThread. The thread is created when the surface appears, and it is stopped, joined and
 * released when the surface goes away. It is configured and started only once both a view
 * transform and a renderer are known, and setPage may supply them before or after the surface
 * exists. mIsRenderingConfigured records whether the current thread was started.
 */
package com.evtatec.atk.core.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.evtatec.atk.core.IPageView;
import com.evtatec.atk.core.Layout;
import com.evtatec.atk.core.Page;
import com.evtatec.atk.core.Rectangle;
import com.evtatec.atk.core.Renderer;
import com.evtatec.atk.core.ViewTransform;

public class DocumentRenderingView extends SurfaceView implements SurfaceHolder.Callback {
    private Layout mLayout;
    private ViewTransform mViewTransform;
    private Renderer mRenderer;
    private RenderingThread mRenderingLoop;
    private boolean mIsRenderingConfigured;
    public enum State
    {
        DRAWING, STOPPED, FROZEN, CLEARED
    }

    public DocumentRenderingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DocumentRenderingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Top z order plus the RGBA_8888 format set below let transparent pixels show what lies
        // beneath the view.
        setZOrderOnTop(true);
        SurfaceHolder holder = getHolder();
        // callback for Surface creation/destruction/update
        holder.addCallback(this);
        holder.setFormat(PixelFormat.RGBA_8888);
        setWillNotDraw(false);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A fresh thread is needed here because a Java thread can be started only once and the
        // previous one was joined in surfaceDestroyed.
        mRenderingLoop = new RenderingThread(getHolder());
        mRenderingLoop.setState(State.DRAWING);
        if (!mIsRenderingConfigured && mViewTransform != null && mRenderer != null) {
            mRenderingLoop.configure(mViewTransform, mRenderer);
            mIsRenderingConfigured = true;
            mRenderingLoop.start();
        }
        // The surface is cleared to transparent before the loop is asked to redraw, so no stale
        // pixels show.
        Canvas canvas = getHolder().lockCanvas();
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        getHolder().unlockCanvasAndPost(canvas);
        mRenderingLoop.invalidate(1);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Relies on surfaceCreated having already set mRenderingLoop, which the holder callback
        // order provides.
        mRenderingLoop.updateCanvasSize(width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mRenderingLoop != null) {
            mRenderingLoop.setState(State.STOPPED);
            try {
                // Joining waits for the thread to leave its loop after the STOPPED state. The
                // finally block resets the flag and releases the thread even if the wait is
                // interrupted.
                mRenderingLoop.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                mIsRenderingConfigured = false;
                mRenderingLoop.release();
                mRenderingLoop = null;
            }
        }
    }

    public void setPage(Page page, ViewTransform viewTransform, Renderer renderer) {
        mLayout = page.getLayout();
        mViewTransform = viewTransform;
        mRenderer = renderer;
        // The viewport uses the current view size, which is zero before the view has been laid
        // out.
        Rectangle viewPort = new Rectangle(0.0f, 0.0f, getWidth(), getHeight());
        mLayout.setViewPort(viewPort);
        if (!mIsRenderingConfigured && mRenderingLoop != null && mViewTransform != null && mRenderer != null) {
            mRenderingLoop.configure(mViewTransform, mRenderer);
            mIsRenderingConfigured = true;
            mRenderingLoop.start();
        }
    }

    /**
     * Valid only while a surface exists, because mRenderingLoop is null otherwise.
     */
    public IPageView<CustomContext, android.graphics.Path> getRenderingView() {
        return mRenderingLoop.getPageView();
    }

    public Bitmap getBitmap() {
        return mRenderingLoop.getBitmap();
    }

    /**
     * Unlike surfaceDestroyed, this also interrupts the thread and releases the renderer. It drops
     * the renderer and the transform, so a new surface will not start rendering until setPage is
     * called again.
     */
    public void release() {
        if (mRenderingLoop != null) {
            try {
                mRenderingLoop.setState(State.STOPPED);
                mRenderingLoop.interrupt();
                mRenderingLoop.join();
                mRenderingLoop.release();
                mRenderingLoop.releaseRenderer();
                mRenderingLoop = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        mRenderer = null;
        mViewTransform = null;
        mIsRenderingConfigured = false;
    }
}
