/*
 * Keeps the pen panel's settings: the last used ink width, color and brush live in a private
 * SharedPreferences file, while the predefined size and color lists are read lazily from resources
 * and cached in fields. Ink sizes are held in millimeters and turned into pixels by
 * ViewTransform.mapX, built from the display's x and y dpi, then doubled, and from pixels into dp.
 * The user's palette is cached in mColors by getColors and persisted as a semicolon-separated
 * string of decimal ints; addColor and removeColor rebuild the array and save it through
 * setColors.
 */
package com.evtatec.nebo.penpanel;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.annotation.ColorInt;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.evtatec.atk.core.ViewTransform;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Locale;

public class InkSettings {

	private static final String COLORS_KEY = "INK_SETTINGS_COLORS_KEY";
	private static final int INK_SIZE_FACTOR = 2;
	private static InkSettings SharedInstance;
	private Context mContext;
	private Resources mResources;

	private final SharedPreferences sp;
	/**
	 * One editor kept for the width and color setters; saveColors opens its own editor instead.
	 */
	private final SharedPreferences.Editor spe;
	private final ViewTransform viewTransform;
	private final DisplayMetrics displayMetrics;
	private float[] defaultPredefinedInkMmSizes;
	private int[] defaultPredefinedInkColors;
	private int[] mColors;

	public InkSettings(Context context) {
		this.mContext = context;
		this.mResources = mContext.getResources();
		sp = mContext.getSharedPreferences(mResources.getString(R.string.ink_settings_pref), Context.MODE_PRIVATE);
		spe = sp.edit();
		displayMetrics = mResources.getDisplayMetrics();
		// maps millimeter ink sizes to pixels for this screen
		viewTransform = new ViewTransform(displayMetrics.xdpi, displayMetrics.ydpi);
	}

	/**
	 * The first context passed builds the shared instance and later contexts are ignored; the
	 * check is not synchronized.
	 */
	public static InkSettings getSharedInstance(Context context) {
		if (SharedInstance == null)
			SharedInstance = new InkSettings(context);
		return SharedInstance;
	}

	public int getDefaultInkThicknessColorPoint() {
		return mResources.getColor(R.color.default_pen_color);
	}
	
	public int getDefaultInkThicknessColorSelector() {
		return mResources.getColor(R.color.default_pen_color);
	}
	
	/**
	 * When no width has been stored, the default is the raw float of the dimension resource, not a
	 * scaled pixel size.
	 */
	public float getSelectedInkSizeInMm() {
		TypedValue mmSize = new TypedValue();
		mResources.getValue(R.dimen.thickness_button_default_pen_ink_width, mmSize, true);
		return sp.getFloat(mResources.getString(R.string.last_used_pen_ink_width_tag), mmSize.getFloat());
	}

	public void setSelectedInkSizeInMm(float inkSizeMmValue) {
		spe.putFloat(mResources.getString(R.string.last_used_pen_ink_width_tag), inkSizeMmValue);
		spe.apply();
	}

	public void setDefaultPredefinedInkMmSizes(float[] mmSizes) {
		defaultPredefinedInkMmSizes = mmSizes;
	}

	// -------------------------------
	// CONTROL FOR PEN SIZE SLIDER
	// --------------------------------

	public float[] getDefaultPredefinedInkMmSizes() {
		// Values set by setDefaultPredefinedInkMmSizes take the place of the resource array, since
		// the resource is read only while the field is null.
		if (defaultPredefinedInkMmSizes == null) {
			TypedArray preInkNbArray = mResources.obtainTypedArray(R.array.default_predefined_ink_mm_sizes);
			defaultPredefinedInkMmSizes = getDefaultPredefinedInkMmSizesFromRes(preInkNbArray);
			preInkNbArray.recycle();
		}
		return defaultPredefinedInkMmSizes;
	}

	private float[] getDefaultPredefinedInkMmSizesFromRes(TypedArray inkNBArray) {
		int inkNb = inkNBArray.length();
		float[] inkNbArray = new float[inkNb];
		for (int i = 0; i < inkNb; ++i) {
			inkNbArray[i] = inkNBArray.peekValue(i).getFloat();
		}
		return inkNbArray;
	}

	/*
	 * Get String representation of the given float
	 */
	
	public String formatInkSizeFloatAsString(float inkSizeValue) {
		// Keeps one or two fraction digits in the default locale, e.g. in English 2 gives "2.0",
		// 1.5 gives "1.5" and 0.125 gives "0.12" by the format's half-even rounding.
		NumberFormat formatter = NumberFormat.getInstance(Locale.getDefault());
		formatter.setMaximumFractionDigits(2);
		formatter.setMinimumFractionDigits(1);
		return formatter.format(inkSizeValue);
	}

	public float getInkSizePxValue(float inkSizeMmValue) {
		return INK_SIZE_FACTOR * viewTransform.mapX(inkSizeMmValue);
	}

	public float getInkSizeDpValue(float inkSizeMmValue) {
		return getInkSizeDpValueFromPxValue(getInkSizePxValue(inkSizeMmValue));
	}

	private float getInkSizeDpValueFromPxValue(float inkSizePx) {
		// densityDpi / 160 is the dp scale, so at 480 dpi 12 px becomes 4 dp.
		return inkSizePx / (displayMetrics.densityDpi / 160F);
	}
	
	private float getHighestMmSize() {
		// Sorts the cached array in place, so its order as returned by
		// getDefaultPredefinedInkMmSizes changes after this call; the last element is then the
		// largest size.
		Arrays.sort(getDefaultPredefinedInkMmSizes());
	    return defaultPredefinedInkMmSizes[defaultPredefinedInkMmSizes.length-1];
	}

	// -------------------------------
	// CONTROL FOR PEN COLOR
	// --------------------------------

	public int[] getDefaultPredefinedColors() {
		if (defaultPredefinedInkColors == null) {
			defaultPredefinedInkColors = mResources.getIntArray(R.array.default_predefined_ink_colors);
		}
		return defaultPredefinedInkColors;
	}

	public void setSelectedColor(int color) {
		spe.putInt(mResources.getString(R.string.last_used_pen_color_tag), color);
		spe.apply();
	}

	@ColorInt
	public int getSelectedColor() {
		return sp.getInt(mResources.getString(R.string.last_used_pen_color_tag), mResources.getColor(R.color.default_pen_color));
	}
	
	public String getSelectedBrush(){
		return sp.getString(mResources.getString(R.string.last_used_pen_brush_tag), mResources.getString(R.string.default_pen_brush));
	}
	
	// -------------------------------
	// CONTROL FOR TEXT SIZE
	// --------------------------------

	public float getDefaultTextSize() {
		return mResources.getDimension(R.dimen.text_size_12sp);
	}

	// -------------------------------------------
	// UTILS FOR SHAREDPREFERENCE RELATIVE TO INK
	// -------------------------------------------
	public void registerInkSettingsSharedPreference(SharedPreferences.OnSharedPreferenceChangeListener sharedPreferenceChangeListener) {
		sp.registerOnSharedPreferenceChangeListener(sharedPreferenceChangeListener);
	}

	public void unregisterInkSettingSharedPreference(SharedPreferences.OnSharedPreferenceChangeListener sharedPreferenceChangeListener) {
		sp.unregisterOnSharedPreferenceChangeListener(sharedPreferenceChangeListener);
	}

	public SharedPreferences getInkSettingsPrefs() {
		return sp;
	}

	public int[] getColors() {
		if (mColors == null) {
			final String colorsAsString = sp.getString(COLORS_KEY, null);
			if (colorsAsString == null) {
				mColors = getDefaultPredefinedColors();
			} else {
				// an empty stored list splits into one empty entry, so treat it as no colors
				final String[] colorsArray = colorsAsString.isEmpty() ? new String[0] : colorsAsString.split(";");
				int colorCount = colorsArray.length;
				// A stored empty string means an empty palette, which falls back to the single
				// default pen color.
				if (colorCount == 0) {
					mColors = new int[]{
							mResources.getColor(R.color.default_pen_color)
					};
				} else {
					mColors = new int[colorCount];
					// Fills from the last entry down to the first; an entry that is not an int
					// makes parseInt throw NumberFormatException.
					while (--colorCount >= 0) {
						mColors[colorCount] = Integer.parseInt(colorsArray[colorCount]);
					}
				}
			}
		}
		return mColors;
	}

	public void setColors(int[] colors) {
		// Keeps the given array itself as the cache, so later changes to that array show up in
		// getColors.
		mColors = colors;
		saveColors();
	}

	public void addColor(int color) {
		// Needs mColors filled, so getColors must have run before this call.
		final int oldColorCount = mColors.length;
		int[] newColors = new int[oldColorCount + 1];
		newColors[oldColorCount] = color;
		System.arraycopy(mColors, 0, newColors, 0, oldColorCount);
		setColors(newColors);
	}

	public void removeColor(int position) {
		final int oldColorCount = mColors.length;
		// Position must lie in 0..length-1; for [A, B, C] and position 1, A is copied first and C
		// lands at index 1, giving [A, C].
		final int[] newColors = new int[oldColorCount - 1];
		System.arraycopy(mColors, 0, newColors, 0, position);
		System.arraycopy(mColors, position + 1, newColors, position, newColors.length - position);
		setColors(newColors);
	}

	public void saveColors() {
		String colorsAsString = "";
		final StringBuilder stringBuilder = new StringBuilder();
		for (int color : mColors) {
			stringBuilder.append(Integer.toString(color));
			stringBuilder.append(';');
		}
		colorsAsString = stringBuilder.toString();
		// Drops the trailing separator, so [-16777216, -1] is saved as "-16777216;-1" and an empty
		// palette as "".
		if (colorsAsString.endsWith(";")) {
			colorsAsString = colorsAsString.substring(0, colorsAsString.length() - 1);
		}
		final SharedPreferences.Editor editor = sp.edit();
		editor.putString(COLORS_KEY, colorsAsString);
		editor.apply();
	}
}
