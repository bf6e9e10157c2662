package com.evtatec.nebo.penpanel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class ColorSeekBar extends SeekBar {

	/**
	 * Degrees for drawArc: each circle is a full 360° sweep starting from the top (-90°).
	 */
	private static final int ANGLE_360                      = 360;
	private static final int ANGLE_90                       = 90;
	private static final int RIPPLE_DURATION         = 150;
	private static final int THUMB_ANIM_DURATION     = 100;

	private Paint            mProgressPaint;  /** Paint for painting the line */
	private Paint            mClearPaint;
	private Paint            mThumbPaint;     /** Paint for painting the thumb */
	private Paint            mTextPaint;      /** Text Paint for painting the value text when touched */
	private RectF            mProgressRect;   /** The square area inside which we paint the background */
	private RectF            mThumbRect;      /** The square area inside which we paint the thumb */
	private LinearGradient   mProgressGradient; /** Linear gradient for mProgressPaint */
	private Rect 			 mToolTipRect;

	private int              mLeftColor;      /** Left Color to show in color gradient. */
	private int              mRightColor;     /** Right Color to show in color gradient. */

	private float            mProgressThickness;   /** Thickness of the progress line */
	private int      	 	 mThumbRadiusMax;      /** Thumb radius when the user is not touching */
	private int              mFontSize;       /** Font size in Pixels */
	private float            mThumbRadius;

	private int              mToolTipWidth  = 0;

	private int              mToolTipHeight = 0;
	private int              mToolTipMaxWidth;
	private int              mToolTipMaxHeight;

	private boolean          mShowText;       /** Show Text indicator when progress is changing */
	private ValueAnimator    mAnimator;       /** Animator to create the animation for the thumb */
	private boolean          mMatchThumbColor;
	private Handler 		 mTimerHandler;
	private Runnable 		 mTimerRunnable;

	/**
	 * Create a new color seek bar
	 */
	public ColorSeekBar(Context context, int leftColor, int rightColor, boolean matchThumbColor) {
		super(context);

		mLeftColor = leftColor;
		mRightColor = rightColor;
		mMatchThumbColor = matchThumbColor;

		init();
	}

	/**
	 * Create a new color seek bar
	 */
	public ColorSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.ColorSeekBar,
				0, 0);

		mLeftColor = a.getColor(R.styleable.ColorSeekBar_gradient_color_left, Color.BLACK);
		mMatchThumbColor = a.getBoolean(R.styleable.ColorSeekBar_match_thumb_color, true);

		mProgressThickness = a.getDimensionPixelSize(R.styleable.ColorSeekBar_progress_thickness, 5);
		mThumbRadiusMax = a.getDimensionPixelSize(R.styleable.ColorSeekBar_seekbar_thumb_radius, 7);
		mFontSize = a.getDimensionPixelSize(R.styleable.ColorSeekBar_sb_font_size, 20);

		// The thumb starts at full size; it only shrinks while the tooltip is shown.
		mThumbRadius = mThumbRadiusMax;

		mToolTipMaxWidth = a.getDimensionPixelSize(R.styleable.ColorSeekBar_sb_tooltip_width, 0);
		mToolTipMaxHeight = a.getDimensionPixelSize(R.styleable.ColorSeekBar_sb_tooltip_height, 0);

		init();

		setEnabled(a.getBoolean(R.styleable.ColorSeekBar_sb_enabled, true));
		a.recycle();
	}

	private void init() {
		mProgressPaint = new Paint();
		mProgressPaint.setAntiAlias(true);
		mProgressPaint.setStyle(Paint.Style.FILL);
		mProgressPaint.setStrokeWidth(mProgressThickness);

		mThumbPaint = new Paint();
		mThumbPaint.setAntiAlias(true);
		mThumbPaint.setStyle(Paint.Style.FILL_AND_STROKE);

		mTextPaint = new Paint();
		mTextPaint.setAntiAlias(true);
		mTextPaint.setStyle(Paint.Style.STROKE);
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		mTextPaint.setTextSize(mFontSize);

		mClearPaint = new Paint();
		mClearPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		mClearPaint.setColor(Color.WHITE);
		mClearPaint.setAntiAlias(true);
		
		mProgressRect = new RectF();
		mThumbRect = new RectF();
		mToolTipRect = new Rect();

		// Without a background drawable, onDraw alone paints the track.
		setBackground(null);
		mAnimator = new ValueAnimator();

		// The Handler is bound to the looper of the thread that builds the view, so the hide
		// runnable runs there.
		mTimerHandler = new Handler();
		mTimerRunnable = new Runnable() {
			@Override
			public void run() {

				// Runs 750 ms after the finger lifts and hides the text and the tooltip bubble.
				mShowText = false;
				animateToolTip(false);
				mTimerHandler.removeCallbacks(mTimerRunnable);
			}
		};
	}

	/**
	 * Create color gradient in Linear gradient from left to right
	 */
	private void initGradient() {
		// The gradient is fixed to the rect's coordinates at creation, so it must be rebuilt
		// whenever the rect or a color changes. CLAMP keeps the end colors beyond the rect.
		mProgressGradient = new LinearGradient(mProgressRect.left, mProgressRect.top,
				mProgressRect.right, mProgressRect.bottom,
				new int[] { mLeftColor, mRightColor },
				null, Shader.TileMode.CLAMP);
	}

	/**
	 * Calculate interior rect to draw in it
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		/** Update view height to match paddings and progress thickness */
		setMeasuredDimension(getMeasuredWidth(), (int) (getPaddingTop() + mProgressThickness + getPaddingBottom()));

		/** Calculate the Interior Rectangle where we draw our stuff in it */
		float l = getPaddingLeft();
		float t = getPaddingTop() - mProgressThickness / 2;
		float r = getMeasuredWidth() - getPaddingLeft() + l - getPaddingRight();
		float b = getPaddingTop() + mProgressThickness / 2;

		mProgressRect.set(l, t, r, b);
		// Must follow mProgressRect.set, since the gradient takes its endpoints from the rect.
		initGradient();

		updateThumbPosition();
	}

	/**
	 * When component is refreshing, draw the progressBar, the Thumb and the text
	 * label if the user is moving the thumb
	 *
	 * !NOTE: drawing order is important.
	 * First Draw the mProgressRect then the thumb then the text indicator.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		/**
		 * Draw The ProgressBar
		 */

		mProgressPaint.setShader(mProgressGradient);
		canvas.drawRect(mProgressRect, mProgressPaint);

		/**
		 * Draw The Thumb
		 */
		if (!isEnabled()) {
			// The disabled thumb is drawn at half alpha, so a white disc goes underneath to keep
			// the track from showing through.
			canvas.drawArc(mThumbRect, -ANGLE_90, ANGLE_360, true, mClearPaint);
		}
		// The thumb radius animates down to 0 while the tooltip is open, so an empty rect is
		// skipped.
		if (mThumbRect.width() > 0)
			canvas.drawArc(mThumbRect, -ANGLE_90, ANGLE_360, true, mThumbPaint);

		/**
		 * Draw text indicator
		 */
		if (mToolTipWidth != 0 && mToolTipHeight != 0) {
			// Grows the clip upward and downward by its own height and then adds the tooltip rect.
			// This lets the bubble, which sits above the thumb, draw outside the view's short
			// bounds.
			Rect newRect = canvas.getClipBounds();
			newRect.inset(0, -newRect.height());
			newRect.union(mToolTipRect);
			canvas.clipRect(newRect, Region.Op.REPLACE);

			mThumbPaint.setStyle(Paint.Style.FILL);

			// The bubble is a circle whose diameter is mToolTipWidth, placed at the top of the
			// tooltip rect.
			canvas.drawArc(mToolTipRect.left, mToolTipRect.top,
					mToolTipRect.right, mToolTipRect.top + mToolTipWidth,
					-ANGLE_90, ANGLE_360, true, mThumbPaint
					);

			Path p = new Path();

			// A triangle from 4/5 down the circle points toward the thumb's top. Integer math
			// applies: a width of 40 puts the base at top + 32.
			p.moveTo(mToolTipRect.left + 4, mToolTipRect.top + mToolTipWidth * 4/5);
			p.lineTo(mToolTipRect.left + mToolTipWidth/2, mThumbRect.centerY() - mThumbRadiusMax );
			p.lineTo(mToolTipRect.right - 4 , mToolTipRect.top + mToolTipWidth * 4/5 );
			p.lineTo(mToolTipRect.left + 4 , mToolTipRect.top + mToolTipWidth * 4/5 );

			p.close();

			canvas.drawPath(p, mThumbPaint);

			mThumbPaint.setStyle(Paint.Style.FILL_AND_STROKE);

			if (mShowText) {
				// Progress out of 255 becomes a whole percent. For example, 128 gives 50.
				int progressText = (int) (getProgress() / 255f * 100);

				Integer percentage = progressText;

				// Shifts the baseline by half the descent so the digits sit near the bubble's
				// vertical center.
				int ypos = (int) ((mToolTipRect.centerY()) - ((mTextPaint.descent() / 2)));

				canvas.drawText(percentage.toString(), mToolTipRect.centerX(), ypos, mTextPaint);
			}
		}
	}

	public boolean shouldMatchThumbColor() {
		return mMatchThumbColor;
	}

	/**
	 * Update the position using current progress
	 */
	private void updateThumbPosition() {
		int thumbPos = getProgress();
		updateThumbPosition(thumbPos);
	}


	/**
	 * Update the position using specified progress
	 */
	private void updateThumbPosition(int thumbPos) {
		/** Update thumb position only if progressRect initialized */
		if (mProgressRect != null) {
			// This is the thumb's left edge. The travel is shortened by the diameter so the thumb
			// stays inside the track. Example: paddingLeft 0, width 200, radius 10 and progress 50
			// of 100 give 90.
			float cx = getPaddingLeft() + (mProgressRect.width() - 2 * mThumbRadius) * thumbPos / getMax();
			float cy = mProgressRect.centerY();

			mThumbRect.set(cx, cy - mThumbRadius, cx + mThumbRadius * 2, cy + mThumbRadius);

			float tcx = mThumbRect.centerX();
			float tcy = mThumbRect.centerY();

			// The tooltip rect is centered on the thumb horizontally and ends at the thumb's
			// center, growing upward with mToolTipHeight.
			mToolTipRect.set((int) (tcx - mToolTipWidth/2),  (int) (tcy - mToolTipHeight), (int) (tcx + mToolTipWidth/2), (int) tcy);

			invalidate(mToolTipRect);
		}
	}

	/**
	 * Set Thumb Color
	 */
	public void setThumbColor(int color) {
		mThumbPaint.setColor(color);
		int textColor = ColorRadioButton.getForegroundColorForPill(getResources(), mThumbPaint.getColor());

		mTextPaint.setColor(textColor);
		invalidate();
	}

	/**
	 * Set RightColor Color
	 */
	public void setRightColor(int color) {
		mRightColor = color;
		initGradient();
		invalidate();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// 128 is half of 255. The onDraw white disc depends on this translucency.
		int alpha = enabled ? 255 : 128;
		mThumbPaint.setAlpha(alpha);
		mProgressPaint.setAlpha(alpha);
	}

	@Override
	public synchronized void setProgress(int progress) {
		// While disabled, programmatic changes are ignored as well, and the thumb does not move.
		if (isEnabled()) {
			super.setProgress(progress);
			updateThumbPosition(progress);
		}
	}

	/**
	 * Listen to user interaction with the Seekbar (Touch, Drag)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			// Returning false lets a disabled bar pass touches to its parent.
			return false;
		} else {
			super.onTouchEvent(event);
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				animateToolTip(true);

				// Cancels a pending hide so a new touch keeps the tooltip open.
				mTimerHandler.removeCallbacks(mTimerRunnable);

				mShowText = true;
				updateThumbPosition();
				break;

			case MotionEvent.ACTION_MOVE:
				updateThumbPosition();
				break;

			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:

				mTimerHandler.postDelayed(mTimerRunnable, 750);

				break;

			default:
				break;
			}
		}


		return true;
	}

	/**
	 * Animate thumb showing and hiding
	 */
	private void expandThumb(float start, float end) {
		// Cancels any running animation so two animators never write mThumbRadius at once.
		mAnimator.cancel();

		mAnimator = ValueAnimator.ofFloat(start, end);

		mAnimator.setDuration(THUMB_ANIM_DURATION);
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float value = (float) animation.getAnimatedValue();
				// Truncated to whole pixels.
				mThumbRadius = (int) value;
				updateThumbPosition();
			}
		});
		mAnimator.start();
	}

	/**
	 * Animate label showing and hiding
	 */
	private void animateToolTip(boolean r) {
		int start = r ? 0 : mToolTipMaxHeight;
		int end   = r ? mToolTipMaxHeight : 0;

		// Nothing is animated if the tooltip is already at the target height. With
		// mToolTipMaxHeight 0, start and end are both 0, so the division below is never reached.
		if (mToolTipHeight != end) {
			ValueAnimator labelAnimator = ValueAnimator.ofInt(start, end);
			labelAnimator.setDuration(RIPPLE_DURATION);
			labelAnimator.removeAllUpdateListeners();
			labelAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {

					int height = (int) animation.getAnimatedValue();

					mToolTipHeight = height;
					// The width keeps the max aspect ratio. With a max of 60x40, a height of 20
					// gives a width of 30.
					mToolTipWidth = (mToolTipMaxWidth * height) / mToolTipMaxHeight;

					updateThumbPosition();
				}
			});
			labelAnimator.start();

			// The thumb animates opposite to the tooltip: it shrinks away as the bubble opens and
			// regrows when it closes.
			int startSize = r ? mThumbRadiusMax : 0;
			int endSize = r ? 0 : mThumbRadiusMax;

			expandThumb(startSize, endSize);
		}
	}
}
