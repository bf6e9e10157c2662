package com.evtatec.atk.core.ui;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Span that draws its text with a typeface, a style, a size in pixels and a text colour, and
 * link colour for links. A null colour leaves the paint's colour as it is.
 */
public class CustomTextSpan extends MetricAffectingSpan {

  private final Typeface mTypeface;
  private final int mStyle;
  private final int mSize;
  private final ColorStateList mTextColor;
  private final ColorStateList mTextColorLink;

  public CustomTextSpan(Typeface typeface, int style, int size, ColorStateList color, ColorStateList linkColor) {
    mTypeface = typeface;
    mStyle = style;
    mSize = size;
    mTextColor = color;
    mTextColorLink = linkColor;
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    updateMeasureState(ds);
    if (mTextColor != null) {
      ds.setColor(mTextColor.getColorForState(ds.drawableState, 0));
    }
    if (mTextColorLink != null) {
      ds.linkColor = mTextColorLink.getColorForState(ds.drawableState, 0);
    }
  }

  @Override
  public void updateMeasureState(TextPaint ds) {
    Typeface typeface = Typeface.create(mTypeface, mStyle);
    // The style bits the typeface cannot give are faked, as TextAppearanceSpan does.
    int fake = mStyle & ~typeface.getStyle();
    ds.setFakeBoldText((fake & Typeface.BOLD) != 0);
    ds.setTextSkewX((fake & Typeface.ITALIC) != 0 ? -0.25f : 0f);
    ds.setTypeface(typeface);
    if (mSize > 0) {
      ds.setTextSize(mSize);
    }
  }
}
