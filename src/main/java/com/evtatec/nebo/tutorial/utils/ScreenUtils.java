package com.evtatec.nebo.tutorial.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

public class ScreenUtils
{
	/**
	 * Minimum width, in dp.
	 */
	static final int MIN_WIDTH = 600;

	// Compute the minimum height for the tutorial activity. This function uses an empiric formula.
	private static final int computeMinHeight(Activity activity)
	{
		int editingViewHeightDp = 0;

		Configuration configuration = activity.getResources().getConfiguration();
		if(configuration != null)
		{
			float systemFontScale = configuration.fontScale;
			editingViewHeightDp = ScreenUtils.convertPixelsToDp(activity,Math.round(centimeterToPixel(3.5f) * systemFontScale));
		}

		return Math.round(3.5f * editingViewHeightDp);
	}

	/**
	 * Checks the whole display size, not the window.
	 */
	public static boolean screenSizeCompatible(Activity activity)
	{
		int minHeight = computeMinHeight(activity);

		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		int height = ScreenUtils.convertPixelsToDp(activity,metrics.heightPixels);
		int width = ScreenUtils.convertPixelsToDp(activity,metrics.widthPixels);

		return width >= MIN_WIDTH && height >= minHeight;
	}

	/**
	 * Checks the content root's current size. That size is 0 until layout has run, so the check
	 * fails if called before then.
	 */
	public static boolean activitySizeCompatible(Activity activity)
	{
		int minHeight = computeMinHeight(activity);

		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		View root = activity.findViewById(android.R.id.content);
		int height = ScreenUtils.convertPixelsToDp(activity,root.getHeight());
		int width = ScreenUtils.convertPixelsToDp(activity,root.getWidth());

		return width >= MIN_WIDTH && height >= minHeight;
	}

	private static int centimeterToPixel(float centimeter)
	{
		// Uses the system display metrics, not the activity's own.
		DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
		float dpiY = metrics.ydpi;
		return Math.round(centimeter * dpiY / 2.54f);
	}

	/**
	 * This method converts dp unit to equivalent pixels, depending on device density.
	 *
	 * @param context Context to get resources and device specific display metrics
	 * @param dp      A value in dp (density independent pixels) unit. Which we need to convert into pixels
	 * @return An int value to represent px equivalent to dp depending on device density
	 */
	public static int convertDpToPixels(Context context, int dp)
	{
		Resources r = context.getResources();
		// The result is truncated toward zero.
		int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,r.getDisplayMetrics());
		return px;
	}

	/**
	 * This method converts device specific pixels to density independent pixels.
	 *
	 * @param context Context to get resources and device specific display metrics
	 * @param px      A value in px (pixels) unit. Which we need to convert into dp
	 * @return An int value to represent dp/dip equivalent to px value
	 */
	public static int convertPixelsToDp(Context context, int px)
	{
		Resources r = context.getResources();
		float dp = px / r.getDisplayMetrics().density;
		// The result is truncated. For example, 3 px at density 2 gives 1 dp.
		return (int) dp;
	}
}
