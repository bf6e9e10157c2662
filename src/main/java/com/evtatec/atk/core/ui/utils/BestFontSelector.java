/*
 * Picks a typeface for drawing one glyph into a target rectangle by trying three font families
 * from smallest to largest size, in order. For each one it measures the glyph with the caller's
 * Paint and compares the glyph's height-to-width ratio against the rectangle's. Typefaces come
 * from FontManager's registry, so these fonts must be registered there before selection. The
 * caller's Paint is left set to the last typeface tried.
 */
package com.evtatec.atk.core.ui.utils;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.evtatec.atk.core.InkStyle;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Best font selector for the square root symbol.
 * Compares the symbol and the shape, in order to select the best matching font family and size.
 */
public class BestFontSelector {

    @Retention(RetentionPolicy.SOURCE)
    public @interface FontSize {}
    /**
     * Indexes into FONT_NAMES, and also the loop bounds in getBestFontSize.
     */
    private static final int FONT_SIZE_1 = 0;
    private static final int FONT_SIZE_2 = 1;
    private static final int FONT_SIZE_3 = 2;

    private static final String[] FONT_NAMES = {
        "STIXSizeOneSym-Bold",
        "STIXSizeTwoSym-Bold",
        "STIXSizeThreeSym-Bold"
    };

    public static Typeface getBestFontFor(String character, Paint paint, RectF leftRect, InkStyle style) {
        int bestSize = getBestFontSize(character, paint, leftRect, style);
        Typeface typeface = getFontForSize(bestSize, style);

        return typeface;
    }

    private static int getBestFontSize(String character, Paint paint, RectF leftRect, InkStyle style) {
        Rect squareRootBounds = new Rect();

        // A zero width gives an infinite ratio when height is positive, so every size passes and
        // the largest wins.
        float rectRatio = leftRect.height() / leftRect.width();

        int bestSize = -1;

        for (int size = 0; size <= FONT_SIZE_3; ++size) {
            Typeface typeface = getFontForSize(size, style);
            paint.setTypeface(typeface);
            // Only the first character of the string is measured.
            paint.getTextBounds(character, 0, 1, squareRootBounds);
            RectF bounds = new RectF(squareRootBounds);

            float pathRatio = bounds.height() / bounds.width();

            // The last size whose glyph is flatter than the rectangle wins, or size 0 if none is.
            // Example: rect ratio 3 and glyph ratios 1.5, 2.5, 3.5 give size 1.
            if (rectRatio > pathRatio || bestSize == -1) {
                bestSize = size;
            }
        }

        return bestSize;
    }

    private static Typeface getFontForSize(@FontSize int fontSize, InkStyle style) {
        String fontStyle = FONT_NAMES[fontSize];
        // Returns null when no font was registered under that name.
        return FontManager.getTypeface(fontStyle, FontManager.getFontStyle(style));
    }
}
