/*
 * Runs a background HandlerThread that turns draw requests into Choreographer frame callbacks,
 * each painting the bitmap cache into a TextureView. draw posts the scroll position as a message.
 * On this thread, handleDrawRequest keeps the latest position and replaces any pending frame
 * callback, so several requests before a frame produce one draw at the last position. doFrame
 * locks the TextureView canvas, has BmpCacheController copy its cache at that scroll with a
 * SRC-mode paint, and posts the canvas. The thread starts itself in the constructor.
 */
package com.evtatec.nebo.editing.impl.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.Choreographer;
import android.view.TextureView;

/**
 * Drawing thread using Choreographer to get cadenced display.
 * Each frame copies the cache of the BmpCacheController into the TextureView canvas.
 */

class DrawingThread extends HandlerThread implements Choreographer.FrameCallback {

    /**
     * debug
     */
    private static final String TAG = "DrawingThread";
    private static final boolean DBG = false;

    /**
     * rendering
     */
    private TextureView mTextureView;
    private Handler mHandler;
    private BmpCacheController mBmpCacheController;
    /**
     * SRC mode replaces the destination pixels instead of blending, so each frame overwrites the
     * previous one.
     */
    private final Paint mCLearPaint = new Paint();
    private Rect mViewRect = new Rect();
    private Choreographer mChoreographer = null;
    /**
     * Written and read only on this thread, because the handler and the Choreographer callbacks
     * both run on its looper.
     */
    private int mScrollPos = 0;

    /**
     * message
     */
    private static final int MSG_DRAW = 1;

    // --------------------------------------------------------------------------
    // region | SETUP
    // --------------------------------------------------------------------------

    DrawingThread(TextureView textureView, BmpCacheController bmpCacheController) {
        super(TAG);

        mTextureView = textureView;
        mBmpCacheController = bmpCacheController;

        // clear
        mCLearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        // The thread must be started before createMessageHandler, since getLooper returns this
        // thread's looper only once it runs.
        start();
        createMessageHandler();
    }

    private void createMessageHandler(){
        //create the message handler
        mHandler = new Handler(getLooper()){
            public void handleMessage(Message message){
                if (message == null){
                    return;
                }
                switch (message.what){
                    case MSG_DRAW:
                        handleDrawRequest(message.arg1);
                        break;
                }
            }
        };
    }

    // --------------------------------------------------------------------------
    // endregion
    // region | Drawing processing
    // --------------------------------------------------------------------------

    private void handleDrawRequest(int scrollPos) {
        mScrollPos = scrollPos;

        // if first,
        if(mChoreographer == null) {
            // Choreographer.getInstance is per thread and needs a looper, so it is taken lazily
            // here on the drawing thread rather than in the constructor.
            mChoreographer = Choreographer.getInstance();
        }
        // remove last callback
        mChoreographer.removeFrameCallback(this);
        // and add a callback to be called before display
        mChoreographer.postFrameCallback(this);
    }

    void draw(int scrollPos) {
        mHandler.sendMessage(mHandler.obtainMessage(MSG_DRAW, scrollPos, 0));
    }

    @Override
    public void doFrame(long frameTimeNanos){

        Canvas drawCanvas = null;
        try {
            // lockCanvas returns null when the surface is not available; that frame is skipped.
            drawCanvas = mTextureView.lockCanvas();
            if (drawCanvas != null) {
                mViewRect.set(0, 0, drawCanvas.getWidth(), drawCanvas.getHeight());
                mBmpCacheController.getCache(drawCanvas, mViewRect, 0, mScrollPos, mCLearPaint);
            }
        }
        finally {
            if (drawCanvas != null) {
                mTextureView.unlockCanvasAndPost(drawCanvas);
            }
        }
    }

    // --------------------------------------------------------------------------
    // endregion
}
