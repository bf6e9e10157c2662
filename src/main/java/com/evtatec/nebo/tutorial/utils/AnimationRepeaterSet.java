package com.evtatec.nebo.tutorial.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps several looping animations in step: once every one of them has ended, all are started
 * again together.
 */
public class AnimationRepeaterSet
{
	private final List<AnimationRepeater> mRepeaters = new ArrayList<>();
	private int mEndedCount = 0;

	public void addAnimationRepeater(AnimationRepeater repeater)
	{
		repeater.setAnimationRepeaterSet(this);
		mRepeaters.add(repeater);
	}

	/**
	 * Called by each repeater when it ends; the loop starts again when the last one has ended.
	 */
	public void restart()
	{
		mEndedCount++;
		if(mEndedCount >= mRepeaters.size())
		{
			rewind();
		}
	}

	/**
	 * Rewinds every animation, so that the next time their views are shown they play from the
	 * beginning.
	 */
	public void stop()
	{
		rewind();
	}

	private void rewind()
	{
		mEndedCount = 0;
		for(AnimationRepeater repeater : mRepeaters)
		{
			repeater.reset();
			repeater.start();
		}
	}
}
