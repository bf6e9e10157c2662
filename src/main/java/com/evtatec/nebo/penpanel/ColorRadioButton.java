/*
 * Draws a palette color as a filled circle with a stroked ring and, when checked, a checkmark
 * tinted black or white to contrast with the fill. Sizes and colors come from resources, and the
 * checkmark comes from a styled attribute. onMeasure derives the content area and circle center
 * that the draw helpers read, so drawing relies on a prior measure pass. Each setter stores its
 * value and requests both a redraw and a relayout.
 */
package com.evtatec.nebo.penpanel;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.evtatec.nebo.common.ColorUtils;

public class ColorRadioButton extends RadioButton
{

  /**
   * Fills whose perceived brightness is below this get a white checkmark, others a black one.
   */
  private static final double BRIGHTNESS_THRESHOLD = 0.75;

  @ColorInt
  private int colorCenter;

  @ColorInt
  private int colorBorder;
  /**
   * Paints are kept as fields and reconfigured on each draw instead of being allocated inside
   * onDraw.
   */
  Paint circlePaint = new Paint();

  Paint strokePaint = new Paint();

  private float diameterInPx;

  private float diameterBorderInPx;

  private float borderWidthInPx;

  private int centerX, centerY;

  private final Resources mResources;

  private Drawable checkmark;

  private int paddingLeft, paddingTop, paddingRight, paddingBottom;

  private int imageWidth, imageHeight;

  public ColorRadioButton(final Context context, final AttributeSet attrs)
  {
    super(context, attrs);
    final TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable
        .ColorRadioButton, 0, 0);
    // Recycled in finally so the TypedArray is released even if a resource lookup throws.
    try
    {
      mResources = getContext().getResources();
      // Default variables
      colorCenter = mResources.getColor(R.color.default_pen_color);
      colorBorder = mResources.getColor(R.color.secondaryBarPenPaletteBorder);
      diameterInPx = mResources.getDimension(R.dimen.color_palette_button_default_minimum_diameter);
      diameterBorderInPx = mResources.getDimension(R.dimen.color_palette_button_default_minimum_diameter_border);
      borderWidthInPx = mResources.getDimension(R.dimen.color_palette_button_default_stroke_width);
      checkmark = array.getDrawable(
          R.styleable.ColorRadioButton_checkmark);
    }

    finally
    {
      array.recycle();
    }
  }

  public void setColorCenter(@ColorInt int colorCenter)
  {
    this.colorCenter = colorCenter;
    invalidate();
    requestLayout();
  }

  @ColorInt
  public int getColorCenter()
  {
    return colorCenter;
  }


  public void setDiameterColor(float diameterColor)
  {
    this.diameterInPx = diameterColor;
    invalidate();
    requestLayout();
  }

  public void setDiameterBorder(float diameterBorder)
  {
    this.diameterBorderInPx = diameterBorder;
    invalidate();
    requestLayout();
  }

  public void setCheckedMark(Drawable checkMark)
  {
    this.checkmark = checkMark;
    invalidate();
    requestLayout();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    paddingTop = getPaddingTop();
    paddingBottom = getPaddingBottom();
    paddingRight = getPaddingRight();
    paddingLeft = getPaddingLeft();

    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    ViewGroup.LayoutParams params = getLayoutParams();

    // With WRAP_CONTENT the content area is the checkmark's intrinsic size, so a missing checkmark
    // attribute throws a NullPointerException here; otherwise it is the measured size minus
    // padding. E.g. width 48 with 4 px padding on each side gives imageWidth 40 and centerX 24.
    imageWidth = params.width == ViewGroup.LayoutParams.WRAP_CONTENT
        ? checkmark.getIntrinsicWidth()
        : this.getMeasuredWidth() - paddingRight - paddingLeft;

    imageHeight = params.height == ViewGroup.LayoutParams.WRAP_CONTENT
        ? checkmark.getIntrinsicHeight()
        : this.getMeasuredHeight() - paddingTop - paddingBottom;

    centerX = imageWidth / 2 + paddingLeft;
    centerY = imageHeight / 2 + paddingTop;

    setMeasuredDimension(imageWidth + paddingRight + paddingLeft,
                         imageHeight + paddingTop + paddingBottom);
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    // The fill is drawn before the ring so the stroke lies on top; only a checked button adds the
    // checkmark.
    if (isChecked())
    {
      drawColor(canvas);
      drawColorBorder(canvas);
      drawCheckmark(canvas);
    }
    else
    {
      drawColor(canvas);
      drawColorBorder(canvas);
    }
  }

  private void drawColor(Canvas canvas)
  {
    circlePaint.setAntiAlias(true);
    circlePaint.setStyle(Paint.Style.FILL);
    circlePaint.setColor(colorCenter);
    canvas.drawCircle(centerX, centerY, diameterInPx / 2, circlePaint);

  }

  private void drawColorBorder(Canvas canvas)
  {
    strokePaint.setAntiAlias(true);
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setStrokeWidth(borderWidthInPx);
    strokePaint.setColor(colorBorder);
    canvas.drawCircle(centerX, centerY, diameterBorderInPx / 2, strokePaint);
  }

  @ColorInt
  public static int getForegroundColorForPill(final Resources resources, @ColorInt int color)
  {
    int newColor = resources.getColor(R.color.colorPillBlackForeground);
    // Perceived brightness 0.5 switches to the white foreground; 0.9 keeps the black one.
    if (ColorUtils.getPerceivedBrightness(color) < BRIGHTNESS_THRESHOLD )
    {
      newColor = resources.getColor(R.color.colorPillWhiteForeground);
    }
    return newColor;
  }

  private void drawCheckmark(Canvas canvas)
  {
    int left = paddingLeft;
    int top = paddingTop;
    int right = paddingLeft + imageWidth;
    int bottom = paddingTop + imageHeight;
    int checkmarkPaddingInPx = (int)mResources.getDimension(R.dimen.color_palette_checkmark_padding);
    // mutate() gives this button its own drawable state, so the tint does not spread to other
    // users of the same drawable resource.
    Drawable checkmark = this.checkmark.mutate();
    int fgColor = getForegroundColorForPill(mResources, colorCenter);
    checkmark.setTint(fgColor);
    // The content area is inset by the checkmark padding on every side: with padding 4, imageWidth
    // 40 and checkmark padding 8, left is 12 and right is 36.
    checkmark.setBounds(left + checkmarkPaddingInPx, top + checkmarkPaddingInPx,
                        right - checkmarkPaddingInPx, bottom - checkmarkPaddingInPx);
    checkmark.draw(canvas);
  }

  private float convertFromDpToPx(float dp)
  {
    Resources resources = getResources();
    DisplayMetrics metrics = resources.getDisplayMetrics();

    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
  }

  private float convertFromSpToPx(float sp)
  {
    Resources resources = getResources();
    DisplayMetrics metrics = resources.getDisplayMetrics();

    // Unlike dp, sp conversion also applies the user's font scale from the display metrics.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics);
  }

}
