package com.evtatec.nebo.editing.impl.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Region;
import android.util.Log;

import com.evtatec.atk.core.GuideData;
import com.evtatec.atk.core.LayoutGroup;
import com.evtatec.atk.core.Rectangle;
import com.evtatec.atk.core.ui.CustomContext;
import com.evtatec.atk.core.ui.IUpdatableRendering;
import com.evtatec.atk.core.ui.PageView;

public class NeboPageView extends PageView {

	private static final String TAG = "NeboPageView";
	
	private boolean mDrawBlockOutlines = true;
	
	public NeboPageView(IUpdatableRendering updatableRendering, boolean isCachingStroke) {
		super(updatableRendering, isCachingStroke);
		// Line width factor adjusts the pen/highlight thickness
		setLineWidthScale(0.5f);
	}

	@Override
	public void draw(GuideData gd, CustomContext cc) {
		// The guide is not drawn, only released
		gd.delete();
	}

	@Override
	public void groupChanged(LayoutGroup lg, CustomContext cc) {
		
		try {
			
			int stenowingsBorderColor =  0xffdcdcdc;
			float outlineWidth = 0.25f;
			Canvas mCanvas = cc.canvas;
			Rectangle currentGroupRect = lg.getBox();
			float width = currentGroupRect.getWidth();
			float height = currentGroupRect.getHeight();

			// Undo the clip saved for the previous active block. Without this, that clip would
			// still apply to this group and save() calls would pile up.
			if (cc.needCanvasRestore == true) {
				mCanvas.restore();
				cc.needCanvasRestore = false;
			}
			
			// The params here are determined by custom attributes of the layout group
			//  type -- ActiveBlock or other
			//  ActiveBlock_subType -- e.g. math
			//  Color -- background color of block
			//  scale -- of the recognized text

			try {
				String type = lg.getCustomAttribute("type");
				
				boolean activeBlock = "ActiveBlock".equals(type);
				
				String subType = lg.getCustomAttribute("ActiveBlock_subType");
				
				setStrechedCharacterRenderingMode("com.evtatec.math".equals(subType)); // Stretch chars for math rec
				
				Paint.Style presentStyle = mBrushPaint.getStyle();
				int presentColor = mBrushPaint.getColor();
				float presentWidth = mBrushPaint.getStrokeWidth();
				
				// Zero-sized boxes and non-active groups get no outline or clip, so
				// needCanvasRestore stays false for them.
				if ( (width > 0) && (height > 0) && activeBlock ) {			// Draw block outline
					
					float left = currentGroupRect.getLeft();
					float top = currentGroupRect.getTop();
					float right = currentGroupRect.getRight();
					float bot = currentGroupRect.getBottom();
					// With outlineWidth 0.25 the inset is 0.125 on each side.
					float o2 = outlineWidth / 2; // Inset by half of outline width so full width is displayed
					if (mDrawBlockOutlines) {
						String customData = lg.getCustomAttribute("Color");
						if (!customData.isEmpty()) {
							// Parsed as long so ARGB values above Integer.MAX_VALUE are accepted;
							// the int cast keeps the low 32 bits. A non-numeric value throws and
							// is logged below.
							long argb = Long.parseLong(customData);
							int colorInt = (int)argb;
							// Background color
							mBrushPaint.setStyle(Paint.Style.FILL);
							mBrushPaint.setColor(colorInt);
							mCanvas.drawRect(left, top, right, bot, mBrushPaint); // Background
						}
						// Draw outline around block
						mBrushPaint.setStyle(Paint.Style.STROKE);
						mBrushPaint.setStrokeWidth(outlineWidth);
						mBrushPaint.setColor(stenowingsBorderColor);
						mCanvas.drawRect(left + o2, top + o2, right - o2, bot - o2, mBrushPaint); // Outline
						// Put back the caller's style, color and width so later drawing with mBrushPaint
						// keeps them.
						mBrushPaint.setStyle(presentStyle);
						mBrushPaint.setColor(presentColor);
						mBrushPaint.setStrokeWidth(presentWidth);
					}


					// Clip to the inside of the outline
					mCanvas.save();
					mClipBounds.set(left + o2, top + o2, right - o2, bot - o2);
					mCanvas.clipRect(mClipBounds, Region.Op.INTERSECT); // So writing does not bleed over outline
					cc.needCanvasRestore = true;
				}
				
			} catch (Exception e) {
				// A failure here only skips the outline and clip; scale and the super call still
				// run.
				Log.e(TAG,"Invalid LayoutGroup" , e);
			}
			
			
			mScale = lg.getCustomAttributeAsFloat("scale", 1.0f);
			
		} finally {
			// In finally so the base class sees every group change, even when reading the box
			// throws.
			super.groupChanged(lg, cc);
		}
	}
	
	public void drawBlockOutlines(boolean enable) {
		mDrawBlockOutlines = enable;
	}

}
