package com.evtatec.nebo.editing.impl.ui;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import com.evtatec.atk.core.IPageView;
import com.evtatec.atk.core.Point;
import com.evtatec.atk.core.Renderer;
import com.evtatec.atk.core.ViewTransform;

public class RendererHandler {
    private static final String TAG = "RendererHandler";
    private static final boolean DBG = false;
    
	private Renderer mRenderer;
	private ViewTransform mViewTransform;
	private Matrix mZoomMatrixInverted;
    private int mXOffset;
    private int mYOffset;
    private float mScaleX;
    private float mScaleY;
    
    private Matrix mTempMatrix = new Matrix();

	public RendererHandler(Renderer r, ViewTransform vt) {
	    mZoomMatrixInverted = new Matrix();
		// Takes references of its own; release() deletes them.
		mRenderer = Renderer.newRef(r);
		mViewTransform = ViewTransform.newRef(vt);
		mScaleX = mViewTransform.scaleX();
		mScaleY = mViewTransform.scaleY();
		
		// A zero scale would divide by zero in the mm-to-pixel conversions and leave the zoom
		// matrix non-invertible.
		if ((mScaleX == 0) || (mScaleY == 0)) {
		    release();
		    throw new RuntimeException("RendererHandler: Invalid ViewTransform aspect ratio");
		}
		
		Point offsetPt = mViewTransform.zoomOffset();
		// The int cast truncates toward zero, e.g. an offset of 12.7 becomes 12.
		mXOffset = (int) offsetPt.getX();
		mYOffset = (int) offsetPt.getY();
		
		configureZoomMatrix();
	}

	/**
	 * Calling this again does nothing. Afterwards getRenderer returns null and setPageView does
	 * nothing, while scales and offsets stay readable.
	 */
	public void release() {
		if (mRenderer != null) {
			mRenderer.delete();
			mRenderer = null;
		}
		if (mViewTransform != null) {
			mViewTransform.delete();
			mViewTransform = null;
		}		
	}
	
    public void setPageView(IPageView pageView) {
    	if (mRenderer != null) {
    	    mRenderer.setView(pageView);
    	}
    }
    
    public Renderer getRenderer() {
        return mRenderer;
    }

	public Matrix getZoomMatrixInverted() {
	    return mZoomMatrixInverted;
	}
	
    /**
     * @return X offset of zoom matrix.
     */
    public int getXOffset() {
        return mXOffset;
    }
    
    /**
     * @return Y offset of zoom matrix.
     */
    public int getYOffset() {
        return mYOffset;
    }

    /**
     * @return X scale of zoom matrix. [mm/pixel].
     */
    public float getXScale() {
        return mScaleX;
    }
    
    /**
     * @return Y scale of zoom matrix. [mm/pixel].
     */
    public float getYScale() {
        return mScaleY;
    }

    private void configureZoomMatrix() {
        /* Builds the matrix translating by the zoom offset and then
         * scaling by the zoom scale (mm per pixel), and keeps its inverse.
         */
        mTempMatrix.reset();
        // Translate comes first, so a point p maps to (p + offset) * scale and the offset is
        // scaled along with the point.
        mTempMatrix.postTranslate(mXOffset, mYOffset);
        mTempMatrix.postScale(mScaleX, mScaleY);
        mZoomMatrixInverted.reset();
        // The nonzero scales checked in the constructor keep this matrix invertible.
        mTempMatrix.invert(mZoomMatrixInverted);
    }
    
    /* *************************************************
     * 
     * MARK - Zoom matrix operations [mm/px, px, p]
     * 
     * *************************************************
     */
    
    /**
     * Converts a mm coordinate to a pixel one <br>
     * x-axis
     */
    public int xMmToPx(float mmAxis) {
        // Adds 0.5 then floors, so halves round up: at 0.5 mm/px, 1.25 mm gives 3 px and -1.25 mm
        // gives -2 px. The zoom offset is not applied.
        return (int) Math.floor(0.5 + mmAxis / mScaleX);
    }
    
    /**
     * Converts a mm coordinate to a pixel one <br>
     * y-axis
     */
    public int yMmToPx(float mmAxis) {
        return (int) Math.floor(0.5 + mmAxis / mScaleY);
    }

    /**
     * Converts a pixel coordinate to a mm one <br>
     * x-axis
     */
    public float xPxToMm(int pixelAxis) {
        // Pure scaling; the zoom offset is not applied here either.
        return mScaleX * pixelAxis;
    }

    /**
     * Converts a pixel coordinate to a mm one <br>
     * y-axis
     */
    public float yPxToMm(int pixelAxis) {
        return mScaleY * pixelAxis;
    }
    
    /**
     * Converts Rect (in pixel space) to rect extent (in mm space)<br>
     * leftmm = leftpx * scale<br>
     * topmm = toppx * scale<br>
     * rightmm = (rightpx + 1) * scale<br>
     * bottommm = (bottompx + 1) * scale<br>
     * <br>
     * since Rect doesn't include the right and bottom points (i.e. right = x + w - 1).<br>
     */
    public void rectToRectExtent(Rect src, RectF dst) {
        // At 0.5 mm/px, Rect(0, 0, 9, 9) becomes RectF(0, 0, 5, 5).
        dst.set(xPxToMm(src.left), yPxToMm(src.top), xPxToMm(src.right+1), yPxToMm(src.bottom+1));
    }
    
    /**
     * Converts rect extent (in mm space) to Rect (in pixel space)<br>
     * leftpx = round(leftmm / scale)<br>
     * toppx = round(topmm / scale)<br>
     * rightpx = round(rightmm / scale) - 1<br>
     * bottompx = round(bottommm / scale) - 1<br>
     * <br>
     * since Rect doesn't include the right and bottom points (i.e. right = x + w - 1).<br>
     */
    public void rectExtentToRect(RectF src, Rect dst) {
        // Reverses rectToRectExtent: at 0.5 mm/px, RectF(0, 0, 5, 5) becomes Rect(0, 0, 9, 9).
        dst.set(xMmToPx(src.left), yMmToPx(src.top), xMmToPx(src.right) - 1, yMmToPx(src.bottom) - 1);
    }
    
    /**
     * Converts Rect (in pixel space) to rect extent (in mm space)<br>
     * without adjusting the right and bottom edges by one pixel
     */
    public void rectToRectExtentNotRounded(Rect src, RectF dst) {
        // At 0.5 mm/px, Rect(0, 0, 10, 10) becomes RectF(0, 0, 5, 5). It round-trips only with
        // rectExtentToRectNotRounded.
        dst.set(xPxToMm(src.left), yPxToMm(src.top), xPxToMm(src.right), yPxToMm(src.bottom));
    }
    
    /**
     * Converts rect extent (in mm space) to Rect (in pixel space)<br>
     * without adjusting the right and bottom edges by one pixel
     */
    public void rectExtentToRectNotRounded(RectF src, Rect dst) {
        // Edges are still rounded half up through xMmToPx and yMmToPx.
        dst.set(xMmToPx(src.left), yMmToPx(src.top), xMmToPx(src.right), yMmToPx(src.bottom));
    }
    
}
