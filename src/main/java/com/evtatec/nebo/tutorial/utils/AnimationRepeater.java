package com.evtatec.nebo.tutorial.utils;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;

/**
 * An animation set that loops itself when it ends, or hands the restart to the repeater set it
 * belongs to.
 */
public class AnimationRepeater extends AnimationSet
{
	AnimationRepeaterSet mRepeaterSet;

	/**
	 * The looping listener is installed here. Any later call to setAnimationListener replaces it
	 * and stops the looping.
	 */
	public AnimationRepeater(boolean shareInterpolator)
	{
		super(shareInterpolator);
		addAnimationListener();
	}

	/**
	 * A reference to an animation set that this animation belongs to. This might be used to call back the set when this
	 * animation is finished.
	 *
	 * @param set Animation set that this animation belongs to.
	 */
	public void setAnimationRepeaterSet(AnimationRepeaterSet set)
	{
		mRepeaterSet = set;
	}

	/**
	 * Add a listener that will either restart the animation set this animation belongs to (if one was set using @See
	 * setAnimationRepeaterSet) or to start a new loop.
	 */
	private void addAnimationListener()
	{
		setAnimationListener(new Animation.AnimationListener()
		{
			public void onAnimationEnd(Animation animation)
			{
				if(mRepeaterSet != null)
				{
					mRepeaterSet.restart();
				}
				else
				{
					// reset() rewinds the set so that start() plays it again from the beginning.
					reset();
					start();
				}
			}

			public void onAnimationRepeat(Animation animation)
			{
			}

			public void onAnimationStart(Animation animation)
			{
			}
		});
	}
}
