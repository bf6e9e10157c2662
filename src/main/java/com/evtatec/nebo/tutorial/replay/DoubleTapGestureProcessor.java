package com.evtatec.nebo.tutorial.replay;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.evtatec.nebo.tutorial.R;
import com.evtatec.nebo.tutorial.utils.AnimationRepeater;
import com.evtatec.nebo.tutorial.utils.AnimationRepeaterSet;
import com.evtatec.nebo.tutorial.utils.ScreenUtils;

/**
 * Shows a double tap hint over a grid view at a given point. Its fade animations are built once
 * and then reused by later calls.
 */
public class DoubleTapGestureProcessor
{
	private View					mDoubleTapGrid;
	private AnimationRepeaterSet	mAnimationRepeaterSet;

	// sets the double tap panel, looking it up inside the given view if needed
	public void addDoubleTapPanel(View view)
	{
		// If the view is not the double tap layout itself, the layout is looked up among its
		// children. A null view leaves the grid null, so start() and stop() then do nothing.
		if ((view != null) && (view.getId() != R.id.tutorial_reco_view_double_tap_layout))
		{
			mDoubleTapGrid = view.findViewById(R.id.tutorial_reco_view_double_tap_layout);
		}
		else
		{
			mDoubleTapGrid = view;
		}
	}

	/**
	 * Start the double tap animation at the specified position.
	 *
	 * @param x X coordinate of where to display the animation.
	 * @param y Y coordinate of where to display the animation.
	 */
	public void start(float x, float y)
	{
		if(mDoubleTapGrid != null)
		{
			// The grid is moved to the tap point before its content is made visible.
			animateDoubleTap(x, y);
			mDoubleTapGrid.findViewById(R.id.tutorial_reco_view_double_tap_layout_content).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Stop any currently running animation.
	 */
	public void stop()
	{
		if(mDoubleTapGrid != null)
		{
			mDoubleTapGrid.findViewById(R.id.tutorial_reco_view_double_tap_layout_content).setVisibility(View.GONE);
			// stop() can run before any start(), when no animation set has been built yet.
			if(mAnimationRepeaterSet != null)
			{
				mAnimationRepeaterSet.stop();
			}
		}
	}

	/**
	 * Prepare the double tap animation. Note that it is only done on the first run.
	 */
	private void prepareDoubleTapAnimation()
	{
		// The null check on the set makes this run only once. Later starts reuse the same two
		// repeaters.
		if(mDoubleTapGrid != null && mAnimationRepeaterSet == null)
		{
			mAnimationRepeaterSet = new AnimationRepeaterSet();

			FrameLayout buttonLayout = mDoubleTapGrid.findViewById(R.id.tutorial_reco_view_double_tap_button_layout);
			Animation animation1 = AnimationUtils.loadAnimation(mDoubleTapGrid.getContext(),
																R.anim.tuto_double_tap_fade_in_1);
			AnimationRepeater animationSet1 = new AnimationRepeater(false);
			animationSet1.addAnimation(animation1);

			FrameLayout buttonLayout2 = mDoubleTapGrid.findViewById(R.id.tutorial_reco_view_double_tap_button2_layout);
			Animation animation2 = AnimationUtils.loadAnimation(mDoubleTapGrid.getContext(),
																R.anim.tuto_double_tap_fade_in_2);
			AnimationRepeater animationSet2 = new AnimationRepeater(false);
			animationSet2.addAnimation(animation2);

			mAnimationRepeaterSet.addAnimationRepeater(animationSet1);
			mAnimationRepeaterSet.addAnimationRepeater(animationSet2);

			buttonLayout.startAnimation(animationSet1);
			buttonLayout2.startAnimation(animationSet2);
		}
	}

	/**
	 * Actually start the animation and prepare it if it was not already done so.
	 *
	 * @param x X coordinate of where to display the animation.
	 * @param y Y coordinate of where to display the animation.
	 */
	private void animateDoubleTap(float x, float y)
	{
		if(mDoubleTapGrid != null)
		{
			prepareDoubleTapAnimation();
			Context context = mDoubleTapGrid.getContext();

			Resources res = context.getResources();
			// The reference point sits at 3/5 of the icon width and 1/6 of its height. For a 50 x
			// 60 icon that is (30, 10), so a tap at (100, 5) gives margins (70, 0).
			int iconSizeW = ScreenUtils.convertPixelsToDp(context,(int) res.getDimension(R.dimen.tutorial_double_tap_pointer_width));
			int iconSizeH = ScreenUtils.convertPixelsToDp(context,(int) res.getDimension(R.dimen.tutorial_double_tap_pointer_height));
			// ref point of the icon
			PointF refPoint = new PointF(iconSizeW / 5.f * 3.f, iconSizeH / 6.f * 1.f);
			// move grid to display at the right position
			double newX = Math.max(0.f, x - (refPoint.x));
			// Clamping keeps the margins from going negative when the tap is near the top or left
			// edge.
			double newY = Math.max(0.f, y - (refPoint.y));
			// The grid's parent must give it margin layout params, otherwise this cast throws.
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mDoubleTapGrid.getLayoutParams();
			params.leftMargin = (int) newX;
			params.topMargin = (int) newY;
			mDoubleTapGrid.setLayoutParams(params);
		}
	}
}
