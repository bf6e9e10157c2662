/*
 * Draws a hue ring with a draggable thumb, plus an inner disc whose right half shows the color
 * being picked and whose left half shows the previous color with an undo icon. A tooltip bubble
 * above the thumb shows the angle in degrees while the user drags. A touch outside the inner disc
 * becomes a counterclockwise angle, which is used as the hue; thumbMoved moves the thumb, recolors
 * the paints and tells the ColorPickerListener. The updateThumbPosition overloads rebuild the
 * thumb, ripple and tooltip rects from mThumbX, mThumbY and the animated sizes, and onDraw reads
 * these along with mInsideRect, which it sets itself. A delayed runnable collapses the tooltip
 * after the finger lifts.
 */
package com.evtatec.nebo.penpanel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class ColorCircle extends View
{
  private static final int ALPHA_MAX = 255;
  /**
   * Alpha applied to the gradient stops, thumb and inside paints: 255 when enabled, 127 when
   * disabled, or whatever setAlpha last stored.
   */
  private int mAlpha = ALPHA_MAX;

  private Paint mArcPaint;
  private Paint mThumbPaint;
  private Paint mInsidePaintLeft;
  private Paint mInsidePaintRight;
  private Paint mTextPaint;
  private Paint mClearPaint;
  private float mRadius;

  private RectF mArcRect;
  private RectF mThumbRect;
  private RectF mInsideRect;
  private RectF mRippleRect;
  private float mRippleRadius = 0;
  private Rect mToolTipRect;

  private SweepGradient mSweepGradient;
  private int[] mColors;
  private Path mTempPath;
  private Rect mTempRect;
  private float mArcThickness;
  private float mThumbThickness = 3;
  private float mThumbX;
  private float mThumbY;
  private float mThumbRadius;
  private float mThumbRadiusMax;
  private int mFontSize;
  private int mInset;
  private int mResetButtonSize;
  private int mToolTipWidth = 0;
  private int mToolTipHeight = 0;
  private int mTooltipMaxWidth;
  private int mTooltipMaxHeight;
  private boolean mShowText;
  /**
   * Set when a touch goes down inside the inner disc; while it is set, moves and releases do not
   * drag the thumb, and a release on the disc's left half performs the undo.
   */
  private boolean mDownInside;

  private Handler mTimerHandler;
  private Runnable mTimerRunnable;

  private ValueAnimator mAnimator;

  private static final int TOOLTIP_ANIM_DURATION = 150; // ms
  private static final int THUMB_ANIM_DURATION = 100; // ms
  private static final int THUMB_COLLAPSE_DELAY = 750; // ms
  private static final float ANGLE_OFFSET = 0.f;
  private static final int ANGLE_360 = 360;
  private static final int ANGLE_180 = 180;
  private static final int ANGLE_90 = 90;

  /**
   * HSV of the last color given to setColorLeft or setColorRight; thumbMoved combines the
   * saturation and value with the dragged hue, and onMeasure places the thumb from the hue.
   */
  private float mHue;
  private float mSaturation;
  private float mValue;

  private ColorPickerListener mColorListener;

  public ColorCircle(final Context context)
  {
    super(context);
    init();
  }

  public ColorCircle(final Context context, final AttributeSet attrs)
  {
    super(context, attrs);

    // These dimensions are read before init() because init uses mRadius, mArcThickness and
    // mFontSize for the layout params, stroke width and text size.
    final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ColorCircle, 0, 0);
    mRadius = a.getDimension(R.styleable.ColorCircle_circle_radius, 0);
    mArcThickness = a.getDimension(R.styleable.ColorCircle_circle_thickness, 0);
    mTooltipMaxWidth = a.getDimensionPixelSize(R.styleable.ColorCircle_tooltip_width, 0);
    mTooltipMaxHeight = a.getDimensionPixelSize(R.styleable.ColorCircle_tooltip_height, 0);

    // Only the width starts at its maximum; mToolTipHeight stays 0, and onDraw needs both to be
    // non-zero, so the bubble stays hidden until animateToolTip grows it.
    mToolTipWidth = mTooltipMaxWidth;

    mThumbRadiusMax = a.getDimensionPixelSize(R.styleable.ColorCircle_thumb_radius, 0);
    mThumbRadius = mThumbRadiusMax;

    mFontSize = a.getDimensionPixelSize(R.styleable.ColorCircle_font_size, 20);
    mInset = a.getDimensionPixelSize(R.styleable.ColorCircle_inset, 36);
    mResetButtonSize = a.getDimensionPixelSize(R.styleable.ColorCircle_reset_button_width, 0);

    init();
    // setEnabled runs after init because it sets alpha on paints that init creates; it also builds
    // the first sweep gradient.
    setEnabled(a.getBoolean(R.styleable.ColorCircle_circle_enabled, true));
    a.recycle();
  }

  /**
   * Do whatever initialization we need to set ourselves up.  Here we
   * create our paints and drawing caches.
   */
  private void init()
  {
    mAnimator = new ValueAnimator();

    // Asks for a square of 2 × radius; onMeasure later adds arc thickness, thumb room and padding.
    setLayoutParams(new ViewGroup.LayoutParams((int) mRadius * 2, (int) mRadius * 2));
    mSaturation = 1.f;
    mValue = 1.f;

    // This is the paint used to paint the outer ring.
    // Its sweep gradient shader is set when drawing.
    mArcPaint = new Paint();
    mArcPaint.setAntiAlias(true);
    mArcPaint.setStyle(Paint.Style.STROKE);
    mArcPaint.setStrokeWidth(mArcThickness);

    // This is the paint used to paint the little circle that moves along
    // the color ring.
    mThumbPaint = new Paint();
    mThumbPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    mThumbPaint.setStrokeWidth(mThumbThickness);
    mThumbPaint.setAntiAlias(true);

    mTextPaint = new Paint();
    mTextPaint.setAntiAlias(true);
    mTextPaint.setStyle(Paint.Style.STROKE);
    mTextPaint.setTextAlign(Paint.Align.CENTER);
    mTextPaint.setTextSize(mFontSize);

    mInsidePaintRight = new Paint();
    mInsidePaintRight.setAntiAlias(true);
    mInsidePaintRight.setStyle(Paint.Style.FILL_AND_STROKE);
    mInsidePaintRight.setStrokeWidth(0.25f);

    mInsidePaintLeft = new Paint();
    mInsidePaintLeft.setAntiAlias(true);
    mInsidePaintLeft.setStyle(Paint.Style.FILL_AND_STROKE);
    mInsidePaintLeft.setStrokeWidth(0.25f);

    mClearPaint = new Paint();
    mClearPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    mClearPaint.setStrokeWidth(mThumbThickness);
    mClearPaint.setColor(Color.WHITE);
    mClearPaint.setAntiAlias(true);

    // we use this RectF a lot, so we'll cache it
    mThumbRect = new RectF();
    mArcRect = new RectF();
    mInsideRect = new RectF();
    mRippleRect = new RectF();
    mToolTipRect = new Rect();
    mTempPath = new Path();
    mTempRect = new Rect();

    // Get the hue colors that we'll use for the gradient.
    initColorsForGradient();

    // store a handler to remove runnables
    mTimerHandler = new Handler();
    // Posted THUMB_COLLAPSE_DELAY ms after a drag ends; a new press outside the disc removes it,
    // so the bubble stays open while the user keeps dragging.
    mTimerRunnable = new Runnable()
    {
      @Override
      /**
       * Timer to hide tooltip and text after duration
       */
      public void run()
      {
        animateToolTip(false);
        mShowText = false;
        mTimerHandler.removeCallbacks(mTimerRunnable);
      }
    };
  }

  /**
   * Builds 13 stops 30° apart in reverse order, so index k holds hue 360 − 30k (index 1 is hue
   * 330, index 11 is hue 30), with red at both index 0 and 12 to close the sweep. SweepGradient
   * runs clockwise on screen, so this order makes the hue under a point equal its counterclockwise
   * angle. For example, the top is 270° clockwise, which is index 9 and hue 90, matching the 90
   * from convertPointToFloatAngle.
   */
  private void initColorsForGradient()
  {
    mColors = new int[13];
    float[] hsv = new float[3];
    hsv[1] = 1.f;
    hsv[2] = 1.f;
    for (int i=0; i < 12; i++)
    {
      hsv[0] = (i % 12) * 30;
      mColors[12 - i] = Color.HSVToColor(mAlpha, hsv);
    }
    mColors[0] = mColors[12];
  }

  @Override
  public void setAlpha(final float pct)
  {
    // pct is expected in 0..1 (0.5 gives 127). Only mAlpha changes here; paints and gradient pick
    // it up when they are next set, while onDraw uses it directly for the white disc and the undo
    // icon.
    mAlpha = (int) (ALPHA_MAX * pct);
    invalidate();
  }

  public void setColorListener(final ColorPickerListener listener)
  {
    mColorListener = listener;
  }

  @Override
  public void setEnabled(final boolean enabled)
  {
    super.setEnabled(enabled);

    // Make the colors look faded when disabled
    mAlpha = enabled ? ALPHA_MAX : 127;

    mThumbPaint.setAlpha(mAlpha);
    mInsidePaintRight.setAlpha(mAlpha);
    initColorsForGradient();
    // Before the first measure getMeasuredWidth is 0, so onMeasure builds the gradient again
    // around the real centre.
    mSweepGradient = new SweepGradient(getMeasuredWidth() / 2, getMeasuredHeight() / 2, mColors, null);

    invalidate();
  }

  private void thumbMoved(float x, float y)
  {
    // The hue is the touch angle truncated to whole degrees.
    final int hue = convertPointToAngle(x, y);
    updateThumbPosition(x, y);

    if (mColorListener != null)
    {
      // The thumb takes the fully saturated hue, and the right half takes that hue with the stored
      // saturation and value, so dragging changes only hue. Neither paint is recolored unless a
      // listener is set.
      final float[] hsv = {hue, 1.f, 1.f};
      mThumbPaint.setColor(Color.HSVToColor(mAlpha, hsv));

      hsv[1] = mSaturation;
      hsv[2] = mValue;
      final int color = Color.HSVToColor(mAlpha, hsv);
      mInsidePaintRight.setColor(color);
      mColorListener.colorChanged(color);
    }
    invalidate(mToolTipRect);
  }

  /**
   * Rejects points outside the disc's bounding square first, then accepts points inside the
   * inscribed diamond (dx + dy ≤ r) without squaring, and otherwise uses the Euclidean test.
   * mInsideRect is set only in onDraw, so the result depends on a draw having happened.
   */
  private boolean isInInsideCircle(float x, float y)
  {
    boolean isInside = false;
    float radius = mInsideRect.width() / 2;
    final float dx = Math.abs(x - mInsideRect.centerX());
    final float dy = Math.abs(y - mInsideRect.centerY());
    if (dx > radius || dy > radius)
    {
      return isInside;
    }

    isInside = (dx + dy <= radius) || (Math.pow(dx, 2) + Math.pow(dy, 2) <= Math.pow(radius, 2));
    return isInside;
  }

  /**
   * Sets the previous color shown on the left half and moves the thumb to its hue.
   */
  public void setColorLeft(final int color)
  {
    updateCurrentHSV(color);
    mInsidePaintLeft.setColor(color);
    mInsidePaintLeft.setAlpha(mAlpha);
    mThumbPaint.setAlpha(mAlpha);

    float[] hsv = new float[3];
    Color.colorToHSV(color, hsv);

    final float hue = hsv[0];
    // The hue is mirrored to 360 − h and packed into a color because updateThumbPosition(int)
    // mirrors it again, so the thumb lands at angle h. For hue 120 the packed color has hue 240,
    // and the thumb goes to 120. That overload returns early when disabled, so a disabled view
    // keeps its thumb where it was.
    hsv[0] = ANGLE_360 - hsv[0];

    final int colorStartingPosition = Color.HSVToColor(hsv);
    updateThumbPosition(colorStartingPosition);

    hsv[0] = hue;
    hsv[1] = 1.f;
    hsv[2] = 1.f;
    mThumbPaint.setColor(Color.HSVToColor(mAlpha, hsv));
    invalidate();
  }

  public void setColorRight(final int color)
  {
    // The stored HSV is updated too, so a later drag keeps this color's saturation and value.
    updateCurrentHSV(color);
    mInsidePaintRight.setColor(color);
    mInsidePaintRight.setAlpha(mAlpha);
    invalidate();
  }

  public void setThumbColor(final int color)
  {
    mThumbPaint.setColor(color);
    mThumbPaint.setAlpha(mAlpha);
    invalidate();
  }

  private int convertPointToAngle(final float x, final float y)
  {
    // Truncates, so 359.9° becomes 359; a point directly right of the centre gives 360.
    return (int) convertPointToFloatAngle(x, y);
  }

  /**
   * atan2 works in screen coordinates with y down, so the result is folded into a counterclockwise
   * angle in (0, 360]. Above the center: atan2 = -90, and the result is 90.
   * Right of the center: atan2 = 0, giving 360. Left of the center: atan2 = 180, giving 180.
   */
  private float convertPointToFloatAngle(final float x, final float y)
  {
    float dx = x - getMeasuredWidth() / 2.f;
    float dy = y - getMeasuredHeight() / 2.f;
    double angle = Math.toDegrees(Math.atan2(dy, dx));

    if (angle < 0)
    {
      angle = -angle;
    }
    else
    {
      angle = ANGLE_360 - angle;
    }

    return (float) angle;
  }

  private void updateCurrentHSV(final int fullyAlphaColor)
  {
    final float[] hsv = new float[3];
    Color.colorToHSV(fullyAlphaColor, hsv);
    mHue = hsv[0];
    mSaturation = hsv[1];
    mValue = hsv[2];
  }

  public int getColorRight()
  {
    return mInsidePaintRight.getColor();
  }

  @Override
  protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
  {
    // The (int) cast applies to mRadius before doubling, so a radius of 100.6 gives 200.
    int height = (int) mRadius * 2;
    int width = (int) mRadius * 2;

    // Offsets the arc by half the stroke plus the full thumb radius so neither the ring nor the
    // thumb is clipped. With radius 100, thickness 20, thumb radius 10 and no padding, top = left
    // = 20, the arc rect spans 20..220, and the view is 240 square.
    float top = (height / 2) + getPaddingTop() - mRadius + (mArcThickness / 2 + mThumbRadiusMax);
    float left = (width / 2) + getPaddingLeft() - mRadius + (mArcThickness / 2 + mThumbRadiusMax);

    height += getPaddingBottom() + getPaddingTop();
    width += getPaddingRight() + getPaddingLeft();

    // Add thumb radius so the thumb doesn't overhang
    int finalWidth = (int) (width + mArcThickness + mThumbRadiusMax * 2);
    int finalHeight = (int) (height + mArcThickness + mThumbRadiusMax * 2);

    mArcRect.set(left, top, left + (mRadius * 2), top + (mRadius * 2));

    setMeasuredDimension(finalWidth, finalHeight + getPaddingBottom());
    // Float overload: places the thumb from the stored hue now that mArcRect has its centre.
    updateThumbPosition(mHue);

    // Centred on the measured size, which is only known from here on.
    mSweepGradient = new SweepGradient(getMeasuredWidth() / 2, getMeasuredHeight() / 2, mColors, null);
  }

  private void updateThumbPosition(float x, float y) {
    updateThumbPosition(convertPointToFloatAngle(x, y));
  }

  /**
   * Rebuilds the thumb, ripple and tooltip rects around the current thumb centre; the animators
   * call this because they change sizes but not the angle. The tooltip rect sits directly above
   * the centre: a thumb at (120, 20) with width 30 and height 40 gives (105, −20)–(135, 20).
   */
  private void updateThumbPosition()
  {
    mThumbRect.set(mThumbX - mThumbRadius, mThumbY - mThumbRadius, mThumbX + mThumbRadius,
        mThumbY + mThumbRadius);

    mRippleRect.set(mThumbX - mRippleRadius, mThumbY - mRippleRadius, mThumbX + mRippleRadius,
        mThumbY + mRippleRadius);

    mToolTipRect.set((int)(mThumbX - mToolTipWidth / 2),
        (int)(mThumbY - mToolTipHeight),
        (int)(mThumbX + mToolTipWidth / 2),
        (int)(mThumbY));

    invalidate();
  }

  /**
   * The angle is counterclockwise, as convertPointToFloatAngle produces it; 360 − angle turns it
   * into the clockwise screen angle that cos and sin need with y pointing down. Angle 90 gives cos
   * 270 = 0 and sin 270 = −1, so the thumb sits at the top.
   */
  private void updateThumbPosition(float angle)
  {
    mThumbX = (float) (mArcRect.centerX() + (mRadius
        * Math.cos(Math.toRadians(ANGLE_360 - angle))));
    mThumbY = (float) (mArcRect.centerY() + (mRadius
        * Math.sin(Math.toRadians(ANGLE_360 - angle))));

    mThumbRect.set(mThumbX - mThumbRadius, mThumbY - mThumbRadius, mThumbX + mThumbRadius,
        mThumbY + mThumbRadius);

    mRippleRect.set(mThumbX - mRippleRadius, mThumbY - mRippleRadius, mThumbX + mRippleRadius,
        mThumbY + mRippleRadius);

    mToolTipRect.set((int)(mThumbX - mToolTipWidth / 2),
        (int)(mThumbY - mToolTipHeight),
        (int)(mThumbX + mToolTipWidth / 2),
        (int)(mThumbY));

    invalidate();
  }

  /**
   * Java picks this overload for any int argument, so an angle passed as an int would be treated
   * as a color; every caller that passes an angle uses a float.
   */
  private void updateThumbPosition(@ColorInt final int color)
  {
    if (!isEnabled())
    {
      return;
    }
    final float[] hsv = new float[3];
    Color.colorToHSV(color, hsv);
    updateThumbPosition(ANGLE_360 - hsv[0]);
  }

  @Override
  protected void onDraw(final Canvas canvas)
  {
    // Draw the outside ring
    mArcPaint.setShader(mSweepGradient);
    canvas.drawArc(mArcRect, ANGLE_OFFSET, ANGLE_360, true, mArcPaint);

    // Draw the pen color currently set
    mInsideRect.set(mArcRect);
    mInsideRect.inset(mInset, mInset);

    // The right paint fills the whole disc, then the left paint covers from 90° (the bottom)
    // clockwise to the top. This leaves the new color on the right half and the previous color on
    // the left.
    canvas.drawArc(mInsideRect, -ANGLE_90, ANGLE_360, true, mInsidePaintRight);
    canvas.drawArc(mInsideRect, ANGLE_90, ANGLE_180, true, mInsidePaintLeft);

    // Need to clear some to give some alpha if need be
    if (mAlpha != ALPHA_MAX)
    {
      // When translucent, a white disc is painted under the thumb so the ring does not show
      // through it.
      canvas.drawArc(mThumbRect, ANGLE_OFFSET, ANGLE_360, true, mClearPaint);
    }

    // Draw the little thumb on the sweep gradient
    if (mThumbRect.width() > 0)
    {
      canvas.drawArc(mThumbRect, ANGLE_OFFSET, ANGLE_360, true, mThumbPaint);
    }

    // Draw undo icon
    final Drawable drawUndo = getResources().getDrawable(R.drawable.ic_undo);

    final int color = ColorRadioButton.getForegroundColorForPill(getResources(),
        mInsidePaintLeft.getColor());

    drawUndo.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    drawUndo.setAlpha(mAlpha);

    final int width = mResetButtonSize;
    final int height = mResetButtonSize;
    // Centres the icon on the left half: with the disc spanning 40..200 and a 32 px icon, left =
    // 40 + 40 − 16 = 64, centred at x = 80.
    final int left = (int) (mInsideRect.left + mInsideRect.width() / 4 - width / 2);
    final int right = left + width;
    final int top = (int) (mInsideRect.top + (mInsideRect.height() - height) / 2);
    final int bottom = top + height;
    drawUndo.setBounds(left, top, right, bottom);

    drawUndo.draw(canvas);

    // Draw Tooltip
    if (isEnabled())
    {
      if (mToolTipWidth != 0 && mToolTipHeight != 0)
      {
        // The clip is widened by the tooltip's full height above and below, and replaces the
        // current clip, so the bubble can draw past the view's top edge.
        canvas.getClipBounds(mTempRect);
        mTempRect.inset(0, -mTooltipMaxHeight);
        canvas.clipRect(mTempRect, Region.Op.REPLACE);
        mThumbPaint.setStyle(Paint.Style.FILL);
        // The bubble's head is a circle whose diameter is the tooltip width, placed at the top of
        // the tooltip rect. The triangle below joins a chord at 4/5 of that width to a point at
        // the top of the full-size thumb.
        canvas.drawArc(mToolTipRect.left, mToolTipRect.top, mToolTipRect.right, mToolTipRect.top + mToolTipWidth, -ANGLE_90, ANGLE_360, true, mThumbPaint);

        mTempPath.reset();
        mTempPath.moveTo(mToolTipRect.left + 4, mToolTipRect.top + mToolTipWidth * 4/5);
        mTempPath.lineTo(mToolTipRect.left + mToolTipWidth/2 , mThumbY - mThumbRadiusMax);
        mTempPath.lineTo(mToolTipRect.right - 4, mToolTipRect.top + mToolTipWidth * 4/5);
        mTempPath.lineTo(mToolTipRect.left + 4, mToolTipRect.top + mToolTipWidth * 4/5);
        mTempPath.close();

        canvas.drawPath(mTempPath, mThumbPaint);
        // mThumbPaint is shared with the thumb, so its style is restored here.
        mThumbPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        if (mShowText)
        {
          // Lowers the baseline by half the descent to roughly centre the digits. The number shown
          // is the thumb's counterclockwise angle, which equals its hue.
          final int ypos = (int) (mToolTipRect.centerY() - mTextPaint.descent() / 2);
          final int tooltipColor = ColorRadioButton.getForegroundColorForPill(getResources(), mThumbPaint.getColor());
          mTextPaint.setColor(tooltipColor);
          final Integer angle  = convertPointToAngle(mThumbX, mThumbY);
          canvas.drawText(angle.toString(), mToolTipRect.centerX(), ypos, mTextPaint);
        }
      }
    }
  }

  @Override
  public boolean onTouchEvent(final MotionEvent event)
  {
    if (!isEnabled())
    {
      // Returning false lets the press go to other views, and this view then gets none of the rest
      // of the gesture.
      return false;
    }

    final float x = event.getX();
    final float y = event.getY();

    switch (event.getAction())
    {
      case MotionEvent.ACTION_DOWN:
        // A press inside the inner disc is kept for undo; a press anywhere else starts a drag,
        // opens the tooltip with its text and cancels any pending collapse.
        if (isInInsideCircle(x, y))
        {
          mDownInside = true;
        }
        else
        {
          mShowText = true;

          animateToolTip(true);
          mTimerHandler.removeCallbacks(mTimerRunnable);
          thumbMoved(x, y);
        }
        break;
      case MotionEvent.ACTION_MOVE:
        if (!mDownInside)
        {
          thumbMoved(x, y);
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_POINTER_UP:
        if (!mDownInside)
        {
          // The collapse is scheduled on release, and the final position is applied once more.
          mTimerHandler.postDelayed(mTimerRunnable, THUMB_COLLAPSE_DELAY);
          thumbMoved(x, y);
        }

        // Undo needs both press and release inside the disc, with the release at or left of its
        // centre. It copies the left color to the right half, reports colorReset and moves the
        // thumb back to that color's hue.
        if (isInInsideCircle(x, y) && x <= mInsideRect.centerX())
        {
          if (mDownInside)
          {
            // undo
            int color = mInsidePaintLeft.getColor();
            mInsidePaintRight.setColor(color);
            mInsidePaintRight.setAlpha(mAlpha);
            if (mColorListener != null)
            {
              mColorListener.colorReset(color);
            }
            final float[] hsv = new float[3];
            Color.colorToHSV(color, hsv);
            // hsv[0] is a float, so the float overload takes it directly as the angle.
            updateThumbPosition(hsv[0]);
            hsv[1] = 1.f;
            hsv[2] = 1.f;
            setThumbColor(Color.HSVToColor(hsv));
            invalidate();
          }
        }

        mDownInside = false;
        break;
      case MotionEvent.ACTION_CANCEL:
        if (!mDownInside)
        {
          // A cancelled drag still collapses the tooltip but does not move the thumb.
          mTimerHandler.postDelayed(mTimerRunnable, THUMB_COLLAPSE_DELAY);
        }
        mDownInside = false;
        break;
    }
    // Every event is consumed while the view is enabled, so it keeps receiving the gesture.
    return true;
  }

  private void expandThumb(final float initThumbRadius, final float targetThumbRadius)
  {
    // Cancels the running thumb animation first, so two animators never both write mThumbRadius.
    // Each frame truncates the radius to whole pixels.
    mAnimator.cancel();
    mAnimator = ValueAnimator.ofFloat(initThumbRadius, targetThumbRadius);
    mAnimator.setDuration(THUMB_ANIM_DURATION);
    mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
    {
      @Override
      public void onAnimationUpdate(ValueAnimator animation)
      {
        float newValue = (float) animation.getAnimatedValue();
        mThumbRadius = (int) newValue;
        updateThumbPosition();
      }
    });

    mAnimator.start();
  }


  private void animateToolTip(final boolean expand)
  {
    // Expanding grows the bubble from 0 to the maximum height while the thumb shrinks from its
    // full radius to 0; collapsing does the reverse. Width scales with height: with max width 60,
    // max height 80 and height 40, the width is 30.
    final int initHeight = expand ? 0 : mTooltipMaxHeight;
    final int targetHeight = expand ? mTooltipMaxHeight : 0;

    // Skipped when the bubble is already at the target, so repeated presses do not restart it.
    // This also keeps the width division from running when mTooltipMaxHeight is 0, because the
    // height then never leaves 0.
    if (mToolTipHeight != targetHeight)
    {
      ValueAnimator animator = ValueAnimator.ofInt(initHeight, targetHeight);
      animator.setDuration(TOOLTIP_ANIM_DURATION);
      animator.removeAllUpdateListeners();
      animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
      {
        @Override
        public void onAnimationUpdate(final ValueAnimator animation)
        {
          int newHeight = (int) animation.getAnimatedValue();
          mToolTipHeight = newHeight;
          mToolTipWidth = mTooltipMaxWidth * newHeight / mTooltipMaxHeight;
          updateThumbPosition();
        }
      });
      animator.start();

      final int initThumb = expand ? (int) mThumbRadiusMax : 0;
      final int targetThumb = expand ? 0 : (int) mThumbRadiusMax;
      expandThumb(initThumb, targetThumb);
    }
  }
}
