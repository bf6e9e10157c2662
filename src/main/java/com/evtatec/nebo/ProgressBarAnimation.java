/*
 * Moves a ProgressBar's progress in a straight line between two values, setting it again on each
 * frame of the animation.
 */
package com.evtatec.nebo;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

/**
 * Animates the progress of a ProgressBar from one value to another.
 */
public class ProgressBarAnimation extends Animation {
    private final ProgressBar mProgressBar;
    private final float mFrom;
    private final float mTo;

    public ProgressBarAnimation(ProgressBar progressBar, float from, float to) {
        super();
        mProgressBar = progressBar;
        mFrom = from;
        mTo = to;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // With interpolatedTime 0.5, from 20 to 80 gives 50; the int cast truncates, so 49.9 shows
        // as 49.
        float value = mFrom + (mTo - mFrom) * interpolatedTime;
        mProgressBar.setProgress((int) value);
    }
}
