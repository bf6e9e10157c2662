/*
 * Shows two stacked progress bars, one for overall progress and one for the current item, inflated
 * from a layout into this RelativeLayout. Callers pass percentages, which are scaled to each bar's
 * 0–10000 range. Increases are animated and decreases are applied at once. Each bar keeps its own
 * ObjectAnimator, so a new value first cancels that bar's running animation before it is applied.
 */
package com.evtatec.nebo.dms.views;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.evtatec.nebo.dms.R;

public class GlobalProgressBar extends RelativeLayout {

	/**
	 * Scale from caller percentages to bar units: 100 times a value of 100 reaches the max of
	 * 10000 set in init, and 42 becomes 4200.
	 */
	private static final int SMOOTH_PROGRESS_MULTIPLICATOR = 100;

	private ProgressBar mGlobalProgress;
	private ProgressBar mSingleProgress;
	private ObjectAnimator mGlobalAnimator;
	private ObjectAnimator mSingleAnimator;

	public GlobalProgressBar(Context context) {
		super(context);
		init();
	}

	public GlobalProgressBar(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public GlobalProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public GlobalProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	private void init() {
		// inflate
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rootView = inflater.inflate(R.layout.view_progress_global, this, true);
		rootView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		mGlobalProgress = (ProgressBar) rootView.findViewById(R.id.view_progress_global_global);
		// The max is large compared to the 0–100 inputs so the animator can step through many
		// intermediate values and move the bar smoothly.
		mGlobalProgress.setMax(10000);
		mSingleProgress = (ProgressBar) rootView.findViewById(R.id.view_progress_global_single);
		mSingleProgress.setMax(10000);
	}

	public void setGlobalProgress(int progress) {
		cancelAnimation(mGlobalProgress);
		// A lower value jumps straight to the target. An equal or higher value animates from the
		// current position. The running animation is cancelled first so an older animator cannot
		// keep overwriting the bar.
		if (progress * SMOOTH_PROGRESS_MULTIPLICATOR < mGlobalProgress.getProgress()) {
			mGlobalProgress.setProgress(progress * SMOOTH_PROGRESS_MULTIPLICATOR);
		} else {
			setProgressAnimate(mGlobalProgress, progress);
		}
	}

	public void setSingleProgress(int progress) {
		cancelAnimation(mSingleProgress);
		if (progress * SMOOTH_PROGRESS_MULTIPLICATOR < mSingleProgress.getProgress()) {
			mSingleProgress.setProgress(progress * SMOOTH_PROGRESS_MULTIPLICATOR);
		} else {
			setProgressAnimate(mSingleProgress, progress);
		}
	}

	@SuppressWarnings("MagicNumber")
	private void setProgressAnimate(ProgressBar pb, int progressTo)
	{
		// Animates the "progress" property from the bar's current units to the scaled target over
		// 500 ms. The animator is stored for its bar so the next setter call can cancel it.
		ObjectAnimator animation = ObjectAnimator.ofInt(pb, "progress", pb.getProgress(), progressTo * SMOOTH_PROGRESS_MULTIPLICATOR);
		animation.setDuration(500);
		animation.setInterpolator(new DecelerateInterpolator());
		if (pb == mGlobalProgress) {
			mGlobalAnimator = animation;
		} else {
			mSingleAnimator = animation;
		}
		animation.start();
	}

	private void cancelAnimation(ProgressBar pb) {
		// Chooses the animator by bar identity. Any bar other than the global one maps to the
		// single-bar animator, which stays null until that bar is first animated.
		ObjectAnimator animator = pb == mGlobalProgress ? mGlobalAnimator : mSingleAnimator;
		if (animator != null) {
			animator.cancel();
		}
	}

}
