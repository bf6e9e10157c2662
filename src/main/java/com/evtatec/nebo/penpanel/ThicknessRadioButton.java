/*
 * A RadioButton that paints its own face: a filled dot whose diameter shows an ink size, a size
 * label at the bottom, and, when checked and checkable, a circular selector behind them. onMeasure
 * derives all geometry from the measured size and the label's bounds, and onDraw only reads those
 * fields, so each setter requests both layout and redraw. onDraw never calls the superclass, so
 * the standard radio indicator and TextView text are not painted.
 */
package com.evtatec.nebo.penpanel;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.RadioButton;

public class ThicknessRadioButton extends RadioButton {

  /**
   * The paints are reused on every draw, and their settings are reapplied each time.
   */
  Paint pointPaint = new Paint();
  Paint selectorPaint = new Paint();
  Paint textPaint = new Paint();

  private float centerYPoint;
  private float centerYSelector;
  private int textWidth;
  private int textHeight;
  private float centerX;
  private float diameterPointInPx;
  private float diameterSelectorInPx;
  private Resources mResources;
  private float imageWidth;
  private float imageHeight;
  private String text;
  private boolean checkable;

  public ThicknessRadioButton(Context context, AttributeSet attrs) {
    super(context, attrs);

    TypedArray delegatedAttributes = context.getTheme().obtainStyledAttributes(attrs,
        R.styleable.ThicknessRadioButton, 0, 0);
    try {
      mResources = context.getResources();

      float defaultMinimumRadius = mResources.getDimension(R.dimen.thickness_button_default_minimum_radius);
      // The attribute is read in px and falls back to the dimension resource when absent.
      diameterPointInPx = delegatedAttributes.getDimension(R.styleable.ThicknessRadioButton_diameterPoint, defaultMinimumRadius);

      text = delegatedAttributes.getString(R.styleable.ThicknessRadioButton_text);
      // if text is still null, then put a default value
      if (text == null) {
        text = "0.35";
      }

      boolean defaultCheckableValue = mResources.getBoolean(R.bool.radiobutton_default_checkable_value);
      checkable = delegatedAttributes.getBoolean(R.styleable.ThicknessRadioButton_checkable, defaultCheckableValue);
      // This is only a starting value, because onMeasure replaces it with the smaller measured
      // side.
      diameterSelectorInPx = mResources.getDimension(R.dimen.thickness_button_default_minimum_radius_selector);
    } finally {
      delegatedAttributes.recycle();
    }
  }

  /**
   * Takes dp and stores px. For example, 2dp on a density-3.0 screen becomes 6px.
   */
  public void setDiameterPoint(float diameterPoint) {
    diameterPointInPx = diameterPoint;
    diameterPointInPx = convertFromDpToPx(diameterPoint);
    invalidate();
    requestLayout();
  }

  /**
   * Takes a String, so it is an overload rather than TextView's setText(CharSequence). It only
   * stores the label painted by drawText.
   */
  public void setText(String textToDisplay) {
    text = textToDisplay;
    invalidate();
    requestLayout();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    imageWidth = getMeasuredWidth();
    imageHeight = getMeasuredHeight();

    setTextPaint();
    Rect textBounds = new Rect();
    textPaint.getTextBounds(text, 0, text.length(), textBounds);
    textHeight = textBounds.height();
    textWidth = textBounds.width();

    // The selector is a circle as wide as the smaller side, so it fills the button's short
    // dimension.
    diameterSelectorInPx = Math.min(imageWidth, imageHeight);

    centerX = imageWidth / 2;
    centerYSelector = imageHeight / 2;
    float textMarginTop = mResources.getDimension(R.dimen.thickness_button_text_margin_top);
    // Centers the dot in the space above the label. With a 100px height, 12px text and an 8px
    // margin, the center is at y 40.
    centerYPoint = (imageHeight - textHeight - textMarginTop)/2;

    setMeasuredDimension((int) imageWidth, (int) imageHeight);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // The selector is drawn first so the dot and label paint over it.
    if (isChecked()) {
      drawSelector(canvas);
      drawPoint(canvas);
      drawText(canvas);
    } else {
      drawPoint(canvas);
      drawText(canvas);
    }
  }

  private void drawSelector(Canvas canvas) {
    // if not checkable then don't draw the selector background
    if (checkable) {
      selectorPaint.setAntiAlias(true);
      selectorPaint.setStyle(Paint.Style.FILL);
      selectorPaint.setColor(mResources.getColor(R.color.thicknessButtonSelectorBg));
      canvas.drawCircle(centerX, centerYSelector, diameterSelectorInPx / 2, selectorPaint);
    }
  }

  private void drawPoint(Canvas canvas) {
    pointPaint.setAntiAlias(true);
    pointPaint.setStyle(Paint.Style.FILL);
    pointPaint.setColor(mResources.getColor(R.color.default_pen_color));
    canvas.drawCircle(centerX, centerYPoint, diameterPointInPx/2, pointPaint);
  }

  /**
   * The size comes from a fixed dimension, so setTextSize on the TextView does not change the
   * painted label.
   */
  private void setTextPaint() {
    textPaint.setColor(mResources.getColor(R.color.hintBlack));
    textPaint.setTypeface(Typeface.create(mResources.getString(R.string.thickness_button_text_roboto_font_familly), Typeface.NORMAL));
    textPaint.setAntiAlias(true);
    textPaint.setTextSize(mResources.getDimension(R.dimen.thickness_button_default_minimum_textsize));
  }

  private void drawText(Canvas canvas) {
    if (text != null) {
      setTextPaint();
      float x = centerX;
      // Places the baseline one text height above the bottom, so a 100px view with 12px text draws
      // at y 88.
      float y = imageHeight - textHeight;
      // textWidth / 2 is integer division, so a 25px label is shifted left by 12px.
      canvas.drawText(text, x - textWidth / 2, y, textPaint);
    }

  }

  private float convertFromDpToPx(float dpValue)
  {
    DisplayMetrics metrics = getResources().getDisplayMetrics();
    // Converts dp to px as dp times the display density.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, metrics);
  }

}
