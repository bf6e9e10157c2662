package com.evtatec.nebo.common.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableUtils {

	/**
	 * Only GradientDrawable has a settable intrinsic size. Other drawables just get square bounds
	 * in pixels. The same instance is returned for chaining.
	 */
	public static Drawable setSize(Drawable drawable, int size) {
		if (drawable instanceof GradientDrawable) {
			((GradientDrawable)drawable).setSize(size, size);
		} else {
			drawable.setBounds(0, 0, size, size);
		}
		return drawable;
	}
	
	public static Drawable addPaddingArround(int paddingPixels, Drawable drawable) {
		// A single-layer LayerDrawable insets the drawable on all four sides and grows its
		// intrinsic size by twice the padding. Example: 24px with 4px padding gives 32px.
		Drawable drawableResult = new LayerDrawable(new Drawable[] { drawable });
		((LayerDrawable) drawableResult).setLayerInset(0, paddingPixels, paddingPixels,
				paddingPixels, paddingPixels);
		return drawableResult;
	}

	/**
	 * Create a {@link StateListDrawable} to change the animation color
	 *
	 * @param baseColor        The color used by default
	 * @param activatedColor   The ripple color
	 * @return The StateListDrawable built from your parameters
	 */
	public static Drawable getSelectorRipple(int baseColor, int activatedColor) {
		// RippleDrawable needs API 21. StateListDrawable uses the first matching entry, so the
		// empty catch-all set must stay last. The pressed, focused and activated states ripple
		// baseColor over activatedColor, and the default state swaps the two colors.
		StateListDrawable states = new StateListDrawable();

		states.addState(new int[]{android.R.attr.state_pressed},
				new RippleDrawable(ColorStateList.valueOf(baseColor), new ColorDrawable(activatedColor), null));
		states.addState(new int[]{android.R.attr.state_focused},
				new RippleDrawable(ColorStateList.valueOf(baseColor), new ColorDrawable(activatedColor), null));
		states.addState(new int[]{android.R.attr.state_activated},
				new RippleDrawable(ColorStateList.valueOf(baseColor), new ColorDrawable(activatedColor), null));
		states.addState(new int[]{},
				new RippleDrawable(ColorStateList.valueOf(activatedColor), new ColorDrawable(baseColor), null));
		return states;
	}

	/**
	 * Create a {@link ColorStateList} to be able to color text when a component is enabled or not
	 *
	 * @param baseColor        The text color used when the component is enabled
	 * @param disabledColor    The text color used when the component is disabled
	 * @return The {@link ColorStateList} colored
	 */
	public static ColorStateList getButtonTextColorSelector(int baseColor, int disabledColor) {
		ColorStateList colorStates = new ColorStateList(new int[][]{
			new int[]{ -android.R.attr.state_enabled},
			new int[]{}
		},
		new int[] {
			disabledColor,
			baseColor
			}
		);
		return colorStates;
	}

}
