/*
 * Holds horizontal and vertical screen dpi taken from Android display metrics. The constructor
 * fills them at once from the context's metrics, and compute can be called again later, with new
 * metrics or with null to reread the context's own, reporting whether either value moved.
 */
package com.evtatec.nebo.tutorial.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class LinePatternUnit
{
	private float mDpiX = 0;
	private float mDpiY = 0;
	private float mResolutionScale = 0;
	private Context mContext;

	public LinePatternUnit(Context context)
	{
		mContext = context;
		Resources res = context.getResources();
		DisplayMetrics displayMetrics = res.getDisplayMetrics();
		compute(displayMetrics);
	}

	public boolean compute(DisplayMetrics displayInformation)
	{
		if (displayInformation == null)
		{
			Resources res = mContext.getResources();
			displayInformation = res.getDisplayMetrics();
		}

		// Stored before the dpi values because the zero-dpi fallback below reads it.
		mResolutionScale = displayInformation.scaledDensity;

		float oldDpiX = mDpiX;
		float oldDpiY = mDpiY;
		// A zero dpi falls back to 96 times scaledDensity. For example, a scaledDensity of 2
		// gives 192.
		mDpiX = displayInformation.xdpi == 0 ? mResolutionScale * 96 : displayInformation.xdpi;
		mDpiY = displayInformation.ydpi == 0 ? mResolutionScale * 96 : displayInformation.ydpi;
		return mDpiX != oldDpiX || mDpiY != oldDpiY;
	}

	public float dpiX()
	{
		return mDpiX;
	}

	public float dpiY()
	{
		return mDpiY;
	}
}
