/*
 * Draws a cover-color radio button as a notebook icon. When unchecked the icon is tinted in the
 * button's color; when checked it is white on a filled circle of that color. init builds both
 * drawables from the current color, and setColor rebuilds them. onMeasure sizes the view to the
 * larger drawable unless the layout fixes a size, caches padding and image size, and installs a
 * ripple background. onDraw paints only the drawable for the current state, inside those cached
 * bounds.
 */
package com.evtatec.nebo.dms.edit_new_notebook;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.evtatec.nebo.common.utils.DrawableUtils;
import com.evtatec.nebo.dms.R;

import java.util.Arrays;

public class NotebookRadioButton extends RadioButton
{
  /**
   * Padding and image size are cached in onMeasure and read in onDraw, so drawing relies on a
   * prior measure.
   */
  private int paddingTop;
  private int paddingBottom;
  private int paddingLeft;
  private int paddingRight;
  private int imageWidth;
  private int imageHeight;

  private Drawable checkedDrawable;
  private Drawable uncheckedDrawable;

  /**
   * Holds 0 until setColor is called, so the drawables built by the constructor use that value.
   */
  private int mColor;

  public NotebookRadioButton(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init();
  }

  private void init()
  {
    Drawable background = getBackground((int) getResources().getDimension(R.dimen.notebook_radiobutton_size), mColor);
    Drawable foreground = getForeground((int) getResources().getDimension(R.dimen.notebook_radiobutton_vector_size),
      (int) getResources().getDimension(R.dimen.notebook_radiobutton_padding),
      Color.WHITE);
    checkedDrawable = getLayered(foreground, background);
    uncheckedDrawable = getForeground((int) getResources().getDimension(R.dimen.notebook_radiobutton_vector_size),
      (int) getResources().getDimension(R.dimen.notebook_radiobutton_padding),
      mColor);
  }

  /**
   * Rebuilds both drawables with the new color and asks for a redraw and a relayout, since the
   * size comes from the drawables.
   */
  public void setColor(int color)
  {
    mColor = color;
    init();
    invalidate();
    requestLayout();
  }

  public int getColor()
  {
    return mColor;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {

    // The image size is the larger of the two drawables in each dimension.
    int width = checkedDrawable.getIntrinsicWidth();
    int height = checkedDrawable.getIntrinsicHeight();

    if (width < uncheckedDrawable.getIntrinsicWidth())
    {
      width = uncheckedDrawable.getIntrinsicWidth();
    }
    if (height < uncheckedDrawable.getIntrinsicHeight())
    {
      height = uncheckedDrawable.getIntrinsicHeight();
    }

    paddingTop = getPaddingTop();
    paddingBottom = getPaddingBottom();
    paddingRight = getPaddingRight();
    paddingLeft = getPaddingLeft();

    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // Layout params must be set before measuring, as NotebookFragment does when it creates the
    // button.
    ViewGroup.LayoutParams layoutParams = this.getLayoutParams();

    // A size other than wrap_content overrides the drawable size; for example, a 48 px measured
    // width with 4 px padding on each side gives a 40 px image.
    if (layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT)
    {
      width = getMeasuredWidth() - paddingRight - paddingLeft;
    }

    if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT)
    {
      height = getMeasuredHeight() - paddingTop - paddingBottom;
    }

    imageWidth = width;
    imageHeight = height;

    // Rebuilt on every measure, so the ripple uses the current color and a mask whose corner
    // radius is half the image width, which is round for a square image.
    RippleDrawable rippleDrawable = new RippleDrawable(ColorStateList.valueOf(mColor),
      null,
      getRippleMask(getContext().getResources().getColor(R.color.colorBlue), imageWidth / 2));
    setBackground(rippleDrawable);
    setMeasuredDimension(width + paddingRight + paddingLeft, height + paddingTop + paddingBottom);
  }

  /**
   * super.onDraw is not called, so the standard radio graphic and text aren't drawn; only the
   * state drawable appears over the background.
   */
  @Override
  protected void onDraw(Canvas canvas)
  {
    int offsetLeft = paddingLeft;
    int offsetRight = paddingLeft + imageWidth;
    int offsetBottom = paddingTop + imageHeight;
    int offsetTop = paddingTop;

    Drawable current = isChecked() ? checkedDrawable : uncheckedDrawable;

    current.setBounds(offsetLeft, offsetTop, offsetRight, offsetBottom);
    current.draw(canvas);
  }

  private Drawable getBackground(int backgroundSize, int backgroundColor)
  {
    Drawable backgroundDrawable = getResources().getDrawable(R.drawable.circle_background);

    // mutate gives this drawable its own state, so the color filter doesn't tint other uses of the
    // same resource.
    backgroundDrawable = backgroundDrawable.mutate();
    DrawableUtils.setSize(backgroundDrawable, backgroundSize);
    // SRC_IN keeps the shape and replaces its color with the given one.
    backgroundDrawable.setColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN);
    return backgroundDrawable;
  }

  private Drawable getForeground(int foregroundSize, int foregroundPadding, int foregroundColor)
  {
    Drawable foregroundDrawable = getResources().getDrawable(R.drawable.ic_notebook);

    foregroundDrawable = foregroundDrawable.mutate();
    DrawableUtils.setSize(foregroundDrawable, foregroundSize);
    foregroundDrawable.setColorFilter(foregroundColor, PorterDuff.Mode.SRC_IN);
    foregroundDrawable = DrawableUtils.addPaddingArround(foregroundPadding, foregroundDrawable);
    return foregroundDrawable;
  }

  private Drawable getLayered(Drawable foreground, Drawable background)
  {
    // The background comes first so the icon is drawn on top of the circle.
    Drawable[] layers = new Drawable[2];
    layers[0] = background;
    layers[1] = foreground;

    LayerDrawable layerDrawable = new LayerDrawable(layers);

    return layerDrawable;
  }

  private Drawable getRippleMask(int color, int radius)
  {
    // Eight radii, an x and a y for each of the four corners, all equal to radius.
    float outerRadii[] = new float[8];
    Arrays.fill(outerRadii, radius);

    RoundRectShape r = new RoundRectShape(outerRadii, null, null);
    ShapeDrawable shapeDrawable = new ShapeDrawable(r);
    shapeDrawable.getPaint().setColor(color);

    return shapeDrawable;
  }
}
