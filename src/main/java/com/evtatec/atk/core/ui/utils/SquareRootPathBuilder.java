package com.evtatec.atk.core.ui.utils;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.evtatec.atk.core.InkStyle;

/**
 * Provides a convenient method to generate the path of a square root symbol to fit in a given {@link RectF} bounds.
 */
public final class SquareRootPathBuilder {

    public static final String SQUARE_ROOT_STRING = "\u221A"; // or "&#8730;" in HTML
    /**
     * Shared by all calls; each call sets its typeface before the glyph is read.
     */
    private static final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Creates the square root symbol's path that fit in the given bounds and returns it.
     *
     * @param bounds               {@link RectF} in which the path of the square root symbol will fit.
     * @param leftHandSliceWeight  The relative weight applied to the left-hand side of the path. 1 denotes all the
     *                             space available, which means that the whole path is taken as the left-hand side one.
     * @param style                The ink style to apply.
     * @return                     The path of the square root symbol.
     */
    public static Path getSquareRootPath(RectF bounds, float leftHandSliceWeight, InkStyle style) {
        // Bar thickness is 6% of the square root of the left part's area, e.g. bounds 100 by 50
        // with weight 0.5 gives sqrt(2500) * 0.06 = 3.
        final float lineHeight = (float) (Math.sqrt(bounds.height() * bounds.width() * leftHandSliceWeight)
                * 0.06f);
        RectF leftRect = new RectF();
        RectF rightRect = new RectF();
        // Both halves keep the full height of bounds; only the horizontal split depends on the
        // weight.
        divide(bounds, leftRect, rightRect, leftHandSliceWeight);

        Path leftPath = getLeftSquareRootPath(mTextPaint, leftRect, style);
        Path rightPath = getRightSquareRootPath(rightRect, lineHeight);

        // The bar is appended to the glyph path, so one path holds both strokes.
        leftPath.addPath(rightPath);

        return leftPath;
    }

    /**
     * Divides the source RectF into two RectF, one on the left and the second on the right.
     *
     * @param src  The source RectF to divide
     * @param left The RectF created from the left side of the source.
     * @param right The RectF created from the right side of the source.
     * @param leftWeight The relative weight of these left and right sides. Set a value equal to 1 to keep only the
     *              left part. Values between 0 and one will give a balance between right and left rectangles,
     *              according to the given weight. Higher values allocate more space to the width of the left RectF.
     *              If value are above 1, the RectF will overlap each other. Negative value are not valid and will
     *              create invalid RectF that should not be used to build path.
     */
    private static void divide(RectF src, RectF left, RectF right, float leftWeight) {
        left.set(src);
        right.set(src);
        // E.g. src from 10 to 110 with weight 0.3 gives left 10 to 40 and right 40 to 110.
        left.right = left.left + src.width() * leftWeight;
        right.left = left.right;
    }

    /**
     * Creates the left side penstroke of the square root symbol path according to the given RectF
     *
     * @param paint    The Paint used to draw text with.
     * @param leftRect The RectF in which the left side will fit.
     * @param style    The ink style to apply.
     * @return The {@link Path} of the left side of the square root symbol.
     */
    private static Path getLeftSquareRootPath(Paint paint, RectF leftRect,
            InkStyle style) {
        // Here with use a path form the original character of the main font.
        // Because the text bounds dont fit the target width and height,
        // We must apply a matrix transform that map the target RectF.
        Path result = new Path();
        Matrix scaleMatrix = new Matrix();
        RectF bounds = new RectF();

        Typeface typeface = BestFontSelector.getBestFontFor(SQUARE_ROOT_STRING, paint, leftRect, style);
        paint.setTypeface(typeface);

        // The glyph is laid out on a baseline at y 0, so its bounds sit in glyph units, mostly
        // above 0.
        paint.getTextPath(SQUARE_ROOT_STRING, 0, 1, 0, 0, result);
        result.computeBounds(bounds, true);
        // FILL scales width and height separately, so the glyph fills leftRect exactly even if
        // stretched.
        scaleMatrix.setRectToRect(bounds, leftRect, Matrix.ScaleToFit.FILL);
        result.transform(scaleMatrix);

        return result;
    }

    /**
     * Creates the right side horizontal penstroke  of the square root symbol path according to the given RectF
     *
     * @param rightRect  The RectF in which the right side will fit.
     * @param lineHeight The height of the line penstroke.
     * @return The {@link Path} of the right side of the square root symbol.
     */
    private static Path getRightSquareRootPath(RectF rightRect, float lineHeight) {
        float margin = lineHeight / 2;
        // The bar starts half a thickness to the left of rightRect so it overlaps the end of the
        // glyph and leaves no gap. E.g. thickness 3 runs from left - 1.5, top to top + 3.
        RectF bounds = new RectF(-margin, 0, rightRect.width(), lineHeight);
        bounds.offset(rightRect.left, rightRect.top);

        Path rightPath = new Path();
        rightPath.addRect(bounds, Path.Direction.CCW);

        return rightPath;
    }
}
