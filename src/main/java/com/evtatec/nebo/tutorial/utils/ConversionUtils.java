package com.evtatec.nebo.tutorial.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Size;

public class ConversionUtils
{
	/**
	 * Draws the drawable into a bitmap of the given size, in pixels, and returns that bitmap as a
	 * drawable.
	 */
	public static Drawable resizeDrawable(Context context, Drawable drawable, Size size)
	{
		Bitmap bitmap = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, size.getWidth(), size.getHeight());
		drawable.draw(canvas);
		return new BitmapDrawable(context.getResources(), bitmap);
	}
}
