/*
 * Provides a stylus-only drawing surface. Stylus touches build a wet stroke path that onDraw
 * paints over a bitmap of finished strokes. On pen up the stroke is drawn into that bitmap,
 * listeners are notified and a countdown starts; when it finishes the whole view fades to
 * transparent. The next pen-down cancels the countdown, and if the fade had begun it also clears
 * the bitmap and restores full opacity. init must have created the stroker and paint before any
 * setter runs, and the bitmap exists only once onSizeChanged reports a positive size.
 */
package com.evtatec.nebo.penpanel;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.core.ui.AndroidStroker;

public class InkTestView extends View {

    /**
     * Listener to notify that the stylus has been detected
     */
    public interface OnPenDetectedListener {
        void onPenDetected();
    }

    /**
     * Converts the captured point path into an Android Path using the current stroking mode and
     * width; used both for the wet stroke and when drying it.
     */
    private AndroidStroker stroker;
    private Paint style;
    /**
     * Draws completed strokes into dryInkBitmap, so they are not re-stroked on every frame.
     */
    private Canvas dryInkCanvas;
    private Bitmap dryInkBitmap;
    private com.evtatec.atk.core.Path currentStrokePath;
    /**
     * A single reusable sample that each event overwrites; its last position is compared against
     * new samples so repeated positions are not added.
     */
    private CaptureInfo currentPoint;
    private Path androidRenderingPath;
    /**
     * Action index of the pointer drawing the current stroke, or -1 when no stroke is active; only
     * one stroke is followed at a time.
     */
    private int lastPointerIndex = -1;
    private CountDownTimer countDownTimer;
    private ViewPropertyAnimator animator;
    private OnPenDetectedListener mPenDetectedListener;

    public InkTestView(Context context) {
        super(context);
        init();
    }

    public InkTestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InkTestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public InkTestView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Skipped in the layout editor, where style and stroker stay null; onDraw checks isInEditMode
     * for the same reason. The stroker starts with width 0, and setInkWidth(1) then gives it its
     * real width.
     */
    private void init() {
        if (!isInEditMode()) {
            style = new Paint(Paint.ANTI_ALIAS_FLAG);
            style.setStrokeCap(Paint.Cap.ROUND);
            style.setStrokeJoin(Paint.Join.ROUND);
            currentPoint = new CaptureInfo();
            currentPoint.setX(0.f);
            currentPoint.setY(0.f);
            currentPoint.setF(0.f);
            currentPoint.setW(1.f);
            currentPoint.setT(0);
            currentStrokePath = new com.evtatec.atk.core.Path();
            androidRenderingPath = new Path();
            final Resources resources = getResources();
            String defaultBrush = resources.getString(R.string.default_pen_brush);
            stroker = new AndroidStroker(0.f, AndroidStroker.getStroking(defaultBrush));
            setInkBrush(defaultBrush);
            setInkWidth(1.f);
            setInkColor(Color.BLACK);
        }
    }

    public void setInkWidth(float width) {
        stroker.setWidth(width);
        style.setStrokeWidth(width);
    }

    public void setInkColor(@ColorInt int color) {
        style.setColor(color);
    }

    /**
     * The paint style follows the stroking mode, so a fill-type brush's outline is filled rather
     * than traced.
     */
    public void setInkBrush(String brush) {
        int stroking = AndroidStroker.getStroking(brush);
        stroker.setStroking(stroking);
        style.setStyle(AndroidStroker.isFill(stroking) ? Paint.Style.FILL : Paint.Style.STROKE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        resetDryInkBitmap(w, h);
    }

    /**
     * The old bitmap is recycled first; with a zero width or height the canvas gets no bitmap and
     * dryInkBitmap stays null, so onDraw paints nothing.
     */
    private void resetDryInkBitmap(int w, int h) {
        destroy();
        dryInkCanvas = new Canvas();
        if ((w > 0) && (h > 0)) {
            dryInkBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            dryInkCanvas.setBitmap(dryInkBitmap);
        }
    }

    /**
     * Releases the finished-stroke bitmap; nothing is drawn afterwards until a size change or
     * reset recreates it.
     */
    public void destroy() {
        if (dryInkBitmap != null) {
            dryInkBitmap.recycle();
            dryInkBitmap = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isInEditMode() && (dryInkBitmap != null)) {
            canvas.drawBitmap(dryInkBitmap, 0.f, 0.f, null);
            // The wet stroke keeps growing, so it is re-stroked into androidRenderingPath on every
            // frame.
            if (currentStrokePath != null && !currentStrokePath.empty()) {
                stroker.stroke(currentStrokePath, androidRenderingPath);
                canvas.drawPath(androidRenderingPath, style);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Non-stylus events fall through to return false, so finger touches are not consumed.
        int currentPointerIndex = event.getActionIndex();
        final boolean stylus = isStylus(event);
        if (stylus) {
            final float x = event.getX(currentPointerIndex);
            final float y = event.getY(currentPointerIndex);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN: {
                    // Any stylus down cancels a pending fade, even one that is then rejected
                    // because a stroke is already active.
                    resetTimerAndAnimation();
                    if (lastPointerIndex != -1) {
                        return false;
                    }
                    lastPointerIndex = event.getActionIndex();
                    androidRenderingPath.reset();
                    assert currentStrokePath != null;
                    currentPoint.setX(x);
                    currentPoint.setY(y);
                    currentPoint.setF(event.getPressure(currentPointerIndex));
                    currentPoint.setT(event.getEventTime());
                    currentStrokePath.clear();
                    currentStrokePath.startAt(currentPoint);
                    invalidate();
                    return true;
                }
                case MotionEvent.ACTION_MOVE: {

                    if (currentPointerIndex != lastPointerIndex) {
                        return false;
                    }

                    // add historical points
                    final int nHist = event.getHistorySize();
                    // Batched samples are replayed oldest first so fast strokes keep their shape;
                    // a sample at the same position as the previous one is skipped, so
                    // pressure-only changes are dropped.
                    for (int h = 0; h < nHist; ++h) {
                        final float hx = event.getHistoricalX(lastPointerIndex, h);
                        final float hy = event.getHistoricalY(lastPointerIndex, h);
                        if (Float.compare(currentPoint.getX(), hx) != 0 || Float.compare(currentPoint.getY(), hy) != 0) {
                            currentPoint.setX(hx);
                            currentPoint.setY(hy);
                            currentPoint.setF(event.getHistoricalPressure(lastPointerIndex, h));
                            currentPoint.setT(event.getHistoricalEventTime(h));
                            currentStrokePath.lineTo(currentPoint);
                        }
                    }
                    // add current point
                    if (Float.compare(currentPoint.getX(), x) != 0 || Float.compare(currentPoint.getY(), y) != 0) {
                        currentPoint.setX(x);
                        currentPoint.setY(y);
                        currentPoint.setF(event.getPressure(currentPointerIndex));
                        currentPoint.setT(event.getEventTime());
                        currentStrokePath.lineTo(currentPoint);
                    }

                    invalidate();
                    return true;
                }
                // With the secondary or tertiary button held, a cancel discards the wet stroke
                // without drying it.
                case MotionEvent.ACTION_CANCEL: {
                    resetTimerAndAnimation();
                    if (isStylusButtonPressed(event)) {
                        currentStrokePath.clear();
                        lastPointerIndex = -1;
                        invalidate();
                        return true;
                    }
                    // without a stylus button, a cancel ends the stroke like an up event
                }
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_UP: {

                    if (event.getActionIndex() != lastPointerIndex) {
                        return false;
                    }

                    // endTo is appended only if the pen moved; otherwise the path ends at the last
                    // lineTo point.
                    if (Float.compare(currentPoint.getX(), x) != 0 || Float.compare(currentPoint.getY(), y) != 0) {
                        currentPoint.setX(x);
                        currentPoint.setY(y);
                        currentPoint.setF(event.getPressure(currentPointerIndex));
                        currentPoint.setT(event.getEventTime());
                        currentStrokePath.endTo(currentPoint);
                    }
                    // The finished stroke is painted into the bitmap and the wet path cleared, so
                    // from now on onDraw shows it only from the bitmap.
                    stroker.stroke(currentStrokePath, androidRenderingPath);
                    dryInkCanvas.drawPath(androidRenderingPath, style);
                    currentStrokePath.clear();
                    invalidate();

                    // The countdown restarts after every stroke, so the fade begins only after a
                    // full delay with no new pen-down.
                    startFadingCountDown();
                    if (mPenDetectedListener != null) {
                        mPenDetectedListener.onPenDetected();
                    }
                    lastPointerIndex = -1;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * animator is non-null only once a fade has started. In that case the faded ink is thrown away
     * by recreating the bitmap, and alpha is set back to 1.
     */
    private void resetTimerAndAnimation() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (animator != null) {
            animator.cancel();
            resetDryInkBitmap(getWidth(), getHeight());
            setAlpha(1f);
            animator = null;
        }
    }

    private void startFadingCountDown() {
        countDownTimer = getCountDownTimer().start();
    }

    /**
     * The timer is built once and reused; start() on the cached instance restarts the full delay.
     * Tick interval equals the total delay, and onTick does nothing.
     */
    private CountDownTimer getCountDownTimer() {
        if (countDownTimer != null) {
            return countDownTimer;
        }
        final int delayBeforeFadingStrokesInMillis = getResources()
            .getInteger(R.integer.delay_before_fading_strokes_in_millis);
        return new CountDownTimer(delayBeforeFadingStrokesInMillis, delayBeforeFadingStrokesInMillis) {
            /**
             * Nothing to do on tick
             */
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // start the animation
                fade();
            }
        };
    }

    /**
     * Animates the whole view's alpha to 0; it stays transparent until the next pen-down or reset.
     */
    private void fade() {
        Interpolator interpolator = AnimationUtils.loadInterpolator(getContext(), android.R.interpolator.linear_out_slow_in);
        animator = animate();
        animator.alpha(0f)
                .setInterpolator(interpolator)
                .setDuration(getResources().getInteger(R.integer.ink_testview_fading_duration))
                .start();
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private boolean isStylus(MotionEvent event) {
        boolean result = false;
        if (Build.VERSION.SDK_INT >= 14) {
            final int pointerIndex = event.getActionIndex();
            final int toolType = event.getToolType(pointerIndex);
            if (toolType == MotionEvent.TOOL_TYPE_STYLUS) {
                result = true;
            }
        }
        return result;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private boolean isStylusButtonPressed(MotionEvent event) {
        boolean result = false;
        if (Build.VERSION.SDK_INT >= 14) {
            final int buttonState = event.getButtonState();
            if ((buttonState & (MotionEvent.BUTTON_SECONDARY | MotionEvent.BUTTON_TERTIARY)) != 0) {
                result = true;
            }
        }
        return result;
    }

    public void setOnPenDetectedListener(OnPenDetectedListener listener) {
        mPenDetectedListener = listener;
    }

    /**
     * Clears all ink and any fade state, using the current view size for the new bitmap.
     */
    public void reset() {
        resetTimerAndAnimation();
        resetDryInkBitmap(getWidth(), getHeight());
    }
}
