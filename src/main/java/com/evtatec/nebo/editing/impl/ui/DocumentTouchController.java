/*
 * Feeds touch input from a view to a PageController as pen down, move, up and abort calls, and
 * drives vertical scrolling of the page. manageTouchEvent first passes mouse and finger events to
 * a GestureDetector whose callbacks (this class) handle scroll, fling, taps and long press. Events
 * the detector does not consume go either through the palm-rejection path, which keeps one
 * pointer, or through a plain path that uses the first pointer. Every y sent to the page
 * controller is shifted by mOverallVerticalScrollPx, the scroll offset that drags, flings, edge
 * auto-scroll and animateScrollTo update and report to ScrollListeners. configureRendering must
 * run before events are handled, or they are refused.
 */
package com.evtatec.nebo.editing.impl.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.MotionEventCompat;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.OverScroller;

import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.core.Point;
import com.evtatec.nebo.common.CommonUtils;
import com.evtatec.nebo.common.MainThreadBus;
import com.evtatec.nebo.editing.PenDetectionEvent;
import com.evtatec.snt.core.PageController;
import com.evtatec.snt.core.TouchType;

import java.util.ArrayList;
import java.util.List;

/**
 * Listener for the {@code DocumentView}
 */

@SuppressWarnings("unused")
public class DocumentTouchController implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener,
        ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener, ISelectionBlock.Drag {

    /**
     * debug
     */
    private static final String TAG = "DocumentTouchController";
    private static final boolean DBG = false;

    /**
     * handling of palm rejection
     */
    private boolean mPalmRejectionEnabled = false;
    /**
     * When true, onPointerDownWithPalmRejection keeps the rightmost pointer; when false, it keeps
     * the leftmost.
     */
    private boolean mPalmRejectionLeftHanded = false;

    /**
     * tracker of current event pointer id
     */
    private int mCurrentEventPointerId = -1;

    /**
     * view size
     */
    private int mWidth;
    /**
     * The height sets the bottom edge band in onDrag; the width is the starting x when choosing a
     * pointer for right-handed palm rejection.
     */
    private int mHeight;

    /**
     * current captured info
     */
    private CaptureInfo mCaptureInfo = new CaptureInfo();

    /**
     * (eventual) history removal
     */
    private static final int MAX_HISTORY_SIZE = 100;
    /**
     * Reusable buffers for one batch of historical samples passed to the batched penMove; a longer
     * history is sent in chunks of this size.
     */
    private float[] mXArray = new float[MAX_HISTORY_SIZE];
    private float[] mYArray = new float[MAX_HISTORY_SIZE];
    private float[] mPArray = new float[MAX_HISTORY_SIZE];
    private long[] mTArray = new long[MAX_HISTORY_SIZE];

    /**
     * renderer
     */
    private RendererHandler mRendererHandler;

    /**
     * the current page controlled
     */
    private PageController mPageController;

    /**
     * scroll link
     */
    private List<ScrollListener> mScrollListeners = new ArrayList<>();


    private final GestureDetector gestureDetector;
    private Context mContext;

    /**
     * Bound to the main looper, so animateScrollTo sets up its animator on the main thread
     * whatever thread calls it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * scroll handling
     */
    private ValueAnimator mFlingAnimator;
    /**
     * Scroll offset saved at the last onDrag, or -1 before any drag; the drag animation reports
     * how far it has scrolled since then.
     */
    private int mScrollPosOnDragPosPx = -1;
    /**
     * Height in pixels of the top and bottom bands that trigger auto-scroll while dragging;
     * derived from 15 mm in configureRendering.
     */
    private int mScrollOnDragEdgeSizePx;
    private static final float SCROLL_ON_DRAG_SIZE_MM = 15;
    /**
     * Set by onScroll and cleared by scrollEnd; while set, an up or cancel ends the scroll instead
     * of reaching the pen path.
     */
    private boolean mIsScrolling = false;
    private boolean mIsScrollEnabled = false;
    /**
     * Largest allowed scroll offset; offsetScroll clamps to 0..this value and fling uses it as its
     * upper bound.
     */
    private int mScrollLimitPx = 0;
    /**
     * Current vertical scroll in pixels; view y plus this value gives page y for every pen event
     * and tap.
     */
    private int mOverallVerticalScrollPx = 0;
    private static final float OVER_EDGE_RATIO = 0.2f;
    /**
     * Overscroll distance allowed to a fling past either end, set by setSize.
     */
    private int mScrollerOverEdge = 0;
    private ValueAnimator mDragAnimator;
    private OverScroller mScroller;
    private ValueAnimator mScrollToAnimator;
    private static final long SCROLL_TO_ANIMATION_DURATION = 350;
    /**
     * The animator currently driving the scroll, kept so that any new scroll can cancel it first.
     */
    private ValueAnimator mCurrentScrollAnimator;

    /**
     * gesture listener
     */
    private GestureListener mGestureListener;
    private static final long ANIMATOR_FRAME_DELAY = 16; // in ms

    /**
     * Handwriting selection animation handling
     */
    private ISelectionBlock.Invalidation mSelectionView;

    /**
     * device pen capabilities
     */
    private boolean mIsPenUsed;


    /**
     * Passing this to the GestureDetector also registers it as the double-tap listener, because
     * the class implements OnDoubleTapListener.
     */
    DocumentTouchController(Context context) {
        mContext = context;
        gestureDetector = new GestureDetector(context, this);
        mCaptureInfo.setW(0);

        // scrolling
        mScroller = new OverScroller(context, null, 0, 0, true /* flywheel */);

        // setFrameDelay is static, so this frame delay applies to every ValueAnimator in the
        // process, not only to these.
        ValueAnimator.setFrameDelay(ANIMATOR_FRAME_DELAY);

        // fling scroll
        mFlingAnimator = ValueAnimator.ofFloat(0, 1);
        // The fling animator's values are never read: it repeats forever and only serves as a
        // per-frame tick in which onAnimationUpdate reads the OverScroller position, until it is
        // cancelled.
        mFlingAnimator.setInterpolator(new LinearInterpolator());
        mFlingAnimator.addUpdateListener(this);
        mFlingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mFlingAnimator.setRepeatMode(ValueAnimator.RESTART);

        // Start and end values are replaced on each onDrag; the animator listener lets
        // onAnimationEnd report the end of the scroll.
        mDragAnimator = ValueAnimator.ofInt(mOverallVerticalScrollPx, 0);
        mDragAnimator.setInterpolator(new LinearInterpolator());
        mDragAnimator.addUpdateListener(this);
        mDragAnimator.addListener(this);
        mDragAnimator.setRepeatCount(0);
        mDragAnimator.setStartDelay(0);

        // Values and duration are set in animateScrollTo; like the drag animator, it reports
        // scroll end through onAnimationEnd.
        mScrollToAnimator = ValueAnimator.ofInt(mOverallVerticalScrollPx, 0);
        mScrollToAnimator.setInterpolator(new LinearInterpolator());
        mScrollToAnimator.addUpdateListener(this);
        mScrollToAnimator.addListener(this);
        mScrollToAnimator.setRepeatCount(0);
        mScrollToAnimator.setStartDelay(0);

        // device pen capabilities
        mIsPenUsed = CommonUtils.isPenUsed(mContext);
    }

    void setGestureListener(GestureListener gestureListener){
        mGestureListener = gestureListener;
    }

    /**
     * configuration
     */

    void configureRendering(PageController pageController, RendererHandler rendererHandler) {
        // Resets the scroll to the top and converts the edge band from millimetres to pixels with
        // the new renderer, so the band follows its scale.
        mPageController = pageController;
        mRendererHandler = rendererHandler;
        mOverallVerticalScrollPx = 0;
        mScrollOnDragEdgeSizePx = mRendererHandler.yMmToPx(SCROLL_ON_DRAG_SIZE_MM);
    }

    /**
     * After this call manageTouchEvent refuses all events until configureRendering runs again.
     */
    void resetRendering() {
        mPageController = null;
        mRendererHandler = null;
        mOverallVerticalScrollPx = 0;
    }

    void setSize(int w, int h) {
        mWidth = w;
        mHeight = h;
        mScrollerOverEdge = (int)(h * OVER_EDGE_RATIO); // overscroll of a fifth of the view height
    }

    void setScrollLimit(int limit) {
        // A negative limit becomes 0, which pins the scroll at the top.
        mScrollLimitPx = Math.max(0, limit);
    }

    int getScrollPos() {
        return mOverallVerticalScrollPx;
    }

    /**
     * The same lock guards every iteration over the listeners, so adding or removing a listener
     * does not overlap a notification.
     */
    void addScrollListener(ScrollListener listener) {
        synchronized (this) {
            mScrollListeners.add(listener);
        }
    }

    void removeScrollListener(ScrollListener listener) {
        synchronized (this) {
            mScrollListeners.remove(listener);
        }
    }

    void setPalmRejectionEnabled(boolean enabled) {
        mPalmRejectionEnabled = enabled;
    }

    public void setPalmRejectionLeftHanded(boolean isLeftHanded) {
        mPalmRejectionLeftHanded = isLeftHanded;
    }

    /**
     * Returns false when no page is configured. Mouse and finger events consumed by the gesture
     * detector stop here, so a scroll or fling is not also drawn as a stroke. Stylus events skip
     * the detector, so a pen never scrolls or taps through it.
     */
    boolean manageTouchEvent(MotionEvent event) {
        if (mPageController == null || mRendererHandler == null) {
            return false;
        }

        boolean consumed = false;
        TouchType touchType = getTouchType(event);
        if (touchType == TouchType.Mouse || touchType == TouchType.Finger) {
            if (gestureDetector.onTouchEvent(event)) {
                return true;
            }
        }

        if (touchType == TouchType.Pen) {
            // Save that we've had a pen
            if(!mIsPenUsed) {
                // The flag makes the save and the PenDetectionEvent happen once, on the first
                // stylus event, while the stored value was false.
                mIsPenUsed = true;
                CommonUtils.savePenUsed(mContext, mIsPenUsed);
                // notify pen is detected as a new event
                MainThreadBus.eventBus.post(new PenDetectionEvent(0));
            }
        }

        // Handles an up or cancel the detector did not consume, for example when the finger lifts
        // without a fling, by closing the scroll.
        if(mIsScrolling) {
            int actionType = MotionEventCompat.getActionMasked(event);
            if(actionType == MotionEvent.ACTION_UP || actionType == MotionEvent.ACTION_CANCEL) {
                scrollEnd();
                return true; // end of the scroll gesture, not forwarded as a pen event
            }
        }

        // Either path ends with the page controller receiving pen calls; the palm path also
        // filters pointers.
        if (mPalmRejectionEnabled) {
            consumed = onTouchEventPalmRejection(event);
        } else {
            consumed = onTouchEventNoPalmRejection(event, touchType);
        }
        return consumed;
    }

    // --------------------------------------------------------------------------
    // region | TouchType getter
    // --------------------------------------------------------------------------

    private TouchType getTouchType(MotionEvent event) {
        TouchType touch_type;
        // The tool type is read at the action's pointer index; any tool type other than mouse or
        // stylus, such as an eraser or an unknown tool, counts as a finger.
        switch (event.getToolType(event.getActionIndex())) {
            case MotionEvent.TOOL_TYPE_MOUSE:
                touch_type =  TouchType.Mouse;
                break;
            case MotionEvent.TOOL_TYPE_STYLUS:
                touch_type = TouchType.Pen;
                break;
            case MotionEvent.TOOL_TYPE_FINGER:
            default:
                touch_type = TouchType.Finger;
        }
        return touch_type;
    }

    // --------------------------------------------------------------------------
    // endregion
    // region | Palm Rejection handling
    // --------------------------------------------------------------------------

    private boolean onTouchEventPalmRejection(MotionEvent event) {

        int actionType = MotionEventCompat.getActionMasked(event);

        // Every listed action reports consumed, even when the handler below ignores the pointer,
        // so filtered palm contacts are swallowed rather than passed on.
        boolean consumed = true;

        switch(actionType) {

            case MotionEvent.ACTION_DOWN: // first finger down
                onDownWithPalmRejection(event);
                break;

            case MotionEvent.ACTION_POINTER_DOWN: // second+ finger down
                onPointerDownWithPalmRejection(event);
                break;

            case MotionEvent.ACTION_MOVE:
                onMoveWithPalmRejection(event);
                break;

            case MotionEvent.ACTION_POINTER_UP: // second+ finger up
                onUpWithPalmRejection(event);
                break;

            // Both up actions share one handler, which ends the stroke only when the lifting
            // pointer is the retained one.
            case MotionEvent.ACTION_UP:
                onUpWithPalmRejection(event);
                break;

            case MotionEvent.ACTION_CANCEL:
                onCancelWithPalmRejection();
                break;

            default:
                consumed = false;
                break;
        }
        return consumed;
    }

    private void onDownWithPalmRejection(MotionEvent event) {
        // first finger down
        // 1. save event pointer id, to filter further ptr up/move/down for non-retained pointer
        // 2. take event as valid and handle it
        mCurrentEventPointerId = event.getPointerId(0);
        int index = event.findPointerIndex(mCurrentEventPointerId);
        handleEvent(MotionEvent.ACTION_DOWN, event.getX(index), event.getY(index), event.getPressure(index), event.getEventTime(), getTouchType(event));
    }

    private void onPointerDownWithPalmRejection(MotionEvent event) {
        // second finger down
        // 1. analyse other fingers, take the one most suitable to write
        // 2. if already a current one and if next one is not the same, abort current, save new ptr id, and send new ptr down
        // other pointer down/up are ignored (other palm fingers, detected down)
        int pointerCount = event.getPointerCount();
        int nextEventPointerId = mCurrentEventPointerId;
        // Example, right-handed with width 1080 and pointers at x 300 and 900: the scan starts at
        // 1080, takes 300 because it is smaller, then skips 900, so the leftmost pointer wins.
        // Left-handed starts at 0 and keeps the largest x.
        float nextEventXPx = mPalmRejectionLeftHanded ? 0 : mWidth; // init x with most on edge value

        for (int i = 0; i < pointerCount; i++) {
            float currentEventXPx = event.getX(i);
            // select pointer if right or left handed (exclusive or)
            if ((mPalmRejectionLeftHanded && currentEventXPx > nextEventXPx) || (!mPalmRejectionLeftHanded && currentEventXPx < nextEventXPx)) {
                nextEventXPx = currentEventXPx; // save most on edge x position
                nextEventPointerId = event.getPointerId(i);
            }
        }

        if (nextEventPointerId != mCurrentEventPointerId) { // switch pointer if needed
            if (mCurrentEventPointerId != -1) {
                // Aborting first means the page controller never sees two pen sequences at once.
                mPageController.penAbort(); // force cancel current ptr sequence
            }
            mCurrentEventPointerId = nextEventPointerId;
            int index = event.findPointerIndex(mCurrentEventPointerId);
            // The newly retained pointer starts a fresh stroke as ACTION_DOWN, even though Android
            // reported POINTER_DOWN.
            handleEvent(MotionEvent.ACTION_DOWN, event.getX(index), event.getY(index), event.getPressure(index), event.getEventTime(), getTouchType(event));
        }
    }

    private void onUpWithPalmRejection(MotionEvent event) {
        // in case of multiple pointer down/up, up will be large.
        // 1. get pointer id and X position
        // 2. compare both with retained one, and only if findPointerIndex is coherent, take event as valid
        if (mCurrentEventPointerId != -1) {
            int indexEventPointer = event.findPointerIndex(mCurrentEventPointerId);
            // Matching the action index means only the retained pointer lifting ends the stroke;
            // another finger lifting is ignored.
            if (indexEventPointer != -1 && indexEventPointer == event.getActionIndex()) {
                // history before a mouse up
                TouchType touchType = getTouchType(event);
                handleEventHistory(event, indexEventPointer, touchType);
                handleEvent(MotionEvent.ACTION_UP, event.getX(indexEventPointer), event.getY(indexEventPointer), event.getPressure(indexEventPointer), event.getEventTime(), getTouchType(event));
                // With no retained pointer, later moves and ups are dropped until the next down.
                mCurrentEventPointerId = -1;
            }
        }
    }

    private void onMoveWithPalmRejection(MotionEvent event) {
        // Moves go only to the retained pointer. Its batched history is sent before the current
        // sample, so timestamps reach the controller in order.
        if (mCurrentEventPointerId != -1) {
            // moves are only sent for the retained pointer, aka CEPID is valid in evt
            int indexEventPointer = event.findPointerIndex(mCurrentEventPointerId);
            if (indexEventPointer != -1) {
                // history before the move
                TouchType touchType = getTouchType(event);
                handleEventHistory(event, indexEventPointer, touchType);
                handleEvent(MotionEvent.ACTION_MOVE, event.getX(indexEventPointer), event.getY(indexEventPointer), event.getPressure(indexEventPointer), event.getEventTime(), getTouchType(event));
            }
        }
    }

    private void onCancelWithPalmRejection() {
        // A cancel aborts the stroke whatever pointer was retained.
        mPageController.penAbort();
        mCurrentEventPointerId = -1;
    }

    // --------------------------------------------------------------------------
    // endregion
    // region | Common (No Palm Rejection)
    // --------------------------------------------------------------------------

    private boolean onTouchEventNoPalmRejection(MotionEvent event, TouchType touchType) {
        // save history as MoveEvent
        int actionType = MotionEventCompat.getActionMasked(event);
        // Only moves and ups carry useful history. It is sent before the current sample to keep
        // time order. This path always reads pointer index 0. Pointer down and up actions reach
        // handleEvent and are reported as not consumed.
        if ((actionType == MotionEvent.ACTION_MOVE) || (actionType == MotionEvent.ACTION_UP)) {
            handleEventHistory(event, touchType);
        }
        // send current event
        return handleEvent(actionType, event.getX(), event.getY(),event.getPressure(), event.getEventTime(), touchType);
    }

    // --------------------------------------------------------------------------
    // endregion
    // region | Common (Palm Rejection and none)
    // --------------------------------------------------------------------------

    private boolean handleEvent(final int actionType, float x, float y, float p, long time, TouchType touchType) {
        // captured info retaining for re-use and scroll fixing
        mCaptureInfo.setX(x);
        // Converts view y to page y, for example y 200 at scroll 1500 becomes 1700. The same
        // CaptureInfo instance is refilled on every call.
        mCaptureInfo.setY(mOverallVerticalScrollPx + y); // always fix scroll !
        mCaptureInfo.setF(p);
        mCaptureInfo.setT(time);

        boolean consumed = true;

        switch(actionType) {
            case MotionEvent.ACTION_DOWN:
                // send pen down
                mPageController.penDown(mCaptureInfo, touchType);
                break;
            case MotionEvent.ACTION_MOVE:
                // send pen move
                mPageController.penMove(mCaptureInfo, touchType);
                break;
            case MotionEvent.ACTION_UP:
                // send pen up
                mPageController.penUp(mCaptureInfo, touchType);
                break;
            case MotionEvent.ACTION_CANCEL:
                // send abort
                mPageController.penAbort();
                break;
            default:
                // Other actions, such as pointer down or up in the plain path, are left
                // unconsumed.
                consumed = false;
                break;
        }
        return consumed;
    }

    private void handleEventHistory(MotionEvent event, TouchType touchType) {
        handleEventHistory(event, 0, touchType);
    }

    /**
     * Sends the historical samples, oldest first, in chunks of up to 100. Example, 230 samples:
     * passes start with index 230, 130 and 30, giving counts 100, 100 and 30 and first entries 0,
     * 100 and 200. With no history the loop does not run.
     */
    private void handleEventHistory(MotionEvent event, int pointerIndex, TouchType touchType) {
        int indexMax = event.getHistorySize();
        for(int index = indexMax; index > 0; index -=  mPArray.length) {
            int count = Math.min (index, mPArray.length);
            int first = indexMax - index; // this pass's first history entry
            // A one-sample chunk occurs when the history size is 1 more than a multiple of 100,
            // for example 1 or 101. It goes through handleEvent, which adds the scroll itself.
            if(count == 1) {
                // single entry is sent as a plain move
                handleEvent(MotionEvent.ACTION_MOVE, event.getHistoricalX(pointerIndex, first), event.getHistoricalY(pointerIndex, first), event.getHistoricalPressure(pointerIndex, first), event.getHistoricalEventTime(first), touchType);
            }
            else {
                for (int cpt = 0; cpt < count; cpt++) {
                    mXArray[cpt] = event.getHistoricalX(pointerIndex, first + cpt);
                    // The scroll is added here because the batched penMove bypasses handleEvent.
                    mYArray[cpt] = event.getHistoricalY(pointerIndex, first + cpt) + mOverallVerticalScrollPx; // mOverallVerticalScrollPx == current screen page scroll
                    mPArray[cpt] = event.getHistoricalPressure(pointerIndex, first + cpt);
                    mTArray[cpt] = event.getHistoricalEventTime(first + cpt);
                }
                // Only the first count entries are fresh; entries beyond them still hold values
                // from earlier passes.
                mPageController.penMove(count, mXArray, mYArray, mPArray, mTArray, touchType);
            }
        }
    }

    // --------------------------------------------------------------------------
    // endregion
    // region | Android GestureListener implementation
    // --------------------------------------------------------------------------

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        // A touch during a fling stops it. Returning false leaves a plain down unconsumed by the
        // detector, so manageTouchEvent still forwards it as a pen down.
        if(!mScroller.isFinished()) { // forced to end any active scroll (force abort any fling scroll)
            cancelAutoScroll();
            // reaching end of scroll
            scrollEnd();
        }
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    /**
     * Scrolling is off until setScrollEnabled(true), and the page controller can also veto it.
     */
    private boolean shouldDisableScroll() {
        return !mIsScrollEnabled || mPageController.shouldDisableScroll();
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent1, MotionEvent motionEvent2, float dx, float dy) {
        if (shouldDisableScroll()) {
            return false;
        }

        mIsScrolling = true;
        // dy is the distance since the last scroll event and is positive when the finger moves up.
        // floor(0.5 + dy) rounds half up, so 2.5 gives 3 and -2.5 gives -2; the fraction is
        // dropped each event.
        offsetScroll((int)Math.floor(0.5 + dy));
        return true;
    }

    /**
     * Clamps the new offset to 0..mScrollLimitPx, for example limit 5000, offset 4990 and dy 30
     * give 5000, then notifies every listener even if the value did not change.
     */
    private void offsetScroll(int dy)
    {
        mOverallVerticalScrollPx += dy;
        if(mOverallVerticalScrollPx < 0) {
            mOverallVerticalScrollPx = 0;
        }
        if(mOverallVerticalScrollPx > mScrollLimitPx) {
            mOverallVerticalScrollPx = mScrollLimitPx;
        }
        synchronized (this) {
            for(ScrollListener scrollListener: mScrollListeners) {
                scrollListener.onScrollTo(mOverallVerticalScrollPx);
            }
        }
    }

    private void scrollEnd() {
        mIsScrolling = false;
        synchronized (this) {
            for(ScrollListener scrollListener: mScrollListeners) {
                scrollListener.onScrollEnd(mOverallVerticalScrollPx);
            }
        }
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        if(mGestureListener!=null) {
            mGestureListener.onLongPress(motionEvent);
        }
    }

    @Override
    public boolean onFling(MotionEvent motionEvent1, MotionEvent motionEvent2, float speedX, float speedY) {
        if (shouldDisableScroll()) {
            return false;
        }
        cancelAnyScroll(); // cancel all current scroll
        // The y velocity is negated because a finger moving down (positive speedY) must decrease
        // the offset. For example, speedY 2000 flings at -2000 within 0..limit plus
        // mScrollerOverEdge of overscroll.
        mScroller.fling(0, mOverallVerticalScrollPx, 0, (int)(-speedY), 0, 0, 0, mScrollLimitPx, 0, mScrollerOverEdge);
        // Recorded so that a later drag, fling or scrollTo can cancel this tick.
        mCurrentScrollAnimator = mFlingAnimator;
        mFlingAnimator.start();
        return true;
    }

    // --------------------------------------------------------------------------
    // endregion
    // region | Android View Tap/Down implementation
    // --------------------------------------------------------------------------

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {

        boolean consumed = false;
        if(mPageController != null) {
            // Tap position is converted to page coordinates the same way as pen events.
            mPageController.onTap(new Point(event.getX(), event.getY() + mOverallVerticalScrollPx), getTouchType(event));
            consumed = true;
        }
        else {
            Log.w(TAG, ">>>> no page controller during single tap");
        }

        return consumed;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        boolean handled = true;
        // The page controller gets the double tap first; the gesture listener is the fallback, and
        // the tap is unhandled only if neither exists.
        if (!mPageController.onDoubleTap(new Point(event.getX(), event.getY() + mOverallVerticalScrollPx), getTouchType(event))) {
            if(mGestureListener!=null) {
                mGestureListener.onDoubleTap(event);
            } else {
                handled = false;
            }
        }
        return handled;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent motionEvent) {
        // Returning true makes the detector consume the second tap's down, moves and up, so they
        // are not also sent as a pen stroke.
        return true;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (valueAnimator == mFlingAnimator) {
            if (!mScroller.isFinished()) {
                mScroller.computeScrollOffset();
                // The OverScroller position is taken without clamping, so during a fling the
                // offset can pass either end by up to mScrollerOverEdge.
                mOverallVerticalScrollPx = mScroller.getCurrY();
                synchronized (this) {
                    for (ScrollListener scrollListener : mScrollListeners) {
                        scrollListener.onScrollTo(mOverallVerticalScrollPx);
                    }
                }
            } else {
                // if overscrolled scroller without speed, ends normally
                cancelAutoScroll();
                scrollEnd();
            }
        } else if (valueAnimator == mDragAnimator) {
            // The drag animator yields absolute offsets; turning them into a delta routes them
            // through offsetScroll's clamping.
            offsetScroll((Integer) valueAnimator.getAnimatedValue() - mOverallVerticalScrollPx);

            // The offset passed is the distance scrolled since onDrag, for example 60 when the
            // drag began at 1000 and the scroll is now 1060.
            if(mSelectionView!=null) {
                // if enabled, we can invalidate selection bounds (bitmap or handle adapted to new scroll pos)
                // compared to the scroll position saved on drag, to adapt handle position
                mSelectionView.invalidateSelection(mOverallVerticalScrollPx - mScrollPosOnDragPosPx);
            }

        } else if (valueAnimator == mScrollToAnimator) {
            offsetScroll((Integer) valueAnimator.getAnimatedValue() - mOverallVerticalScrollPx);
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Only the drag and scroll-to animators register this listener. A running animator that is
        // cancelled also ends, so cancelling either of them also reports scroll end.
        if (animator == mDragAnimator || animator == mScrollToAnimator) {
            scrollEnd();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    /**
     * Stops only the animator; the OverScroller keeps its state, which is why cancelAutoScroll
     * also force-finishes it.
     */
    private void cancelAnyScroll() {
        if (mCurrentScrollAnimator != null) {
            mCurrentScrollAnimator.cancel();
            mCurrentScrollAnimator = null;
        }
    }

    private void cancelAutoScroll() {
        cancelAnyScroll();
        mScroller.forceFinished(true);
        // forceFinished leaves the scroller at the y it reached, and adopting that value keeps the
        // offset where the fling stopped.
        mOverallVerticalScrollPx = mScroller.getCurrY();
    }

    // --------------------------------------------------------------------------
    // endregion
    // region | Android ISelectionBlock.Drag implementation
    // --------------------------------------------------------------------------

    // AutoScroll part 2
    @Override
    public void setInvalidationListener(ISelectionBlock.Invalidation invalidationListener) {
        mSelectionView = invalidationListener;
    }

    /**
     * Takes a page-space drag position. Example for the top band, with band 150, scroll 1000 and
     * screen y 50: diffY is 100 and the start is 900, so the view animates 900 to 0 in 900*100/101
     * = 891 ms. A point nearer the edge gives a larger diffY, a shorter duration and a faster
     * scroll. Outside both bands nothing restarts, so scrolling stops.
     */
    @Override
    public void onDrag(int dragPosOnPageX, int dragPosOnPageY) {
        // cancel all current scroll if any
        cancelAnyScroll();

        if(!mScroller.isFinished()) { // forced to end any active scroll (force abort any fling scroll)
            cancelAutoScroll();
        }

        mCurrentScrollAnimator = mDragAnimator;

        // save the scroll position at drag time
        mScrollPosOnDragPosPx = mOverallVerticalScrollPx;

        // translate the drag position to the current displayed position
        int dragPosOnScreenY = dragPosOnPageY - mOverallVerticalScrollPx;

        // At exactly the band edge diffY is 0, which gives the slowest speed. A start below 0
        // gives a duration of 0, and offsetScroll clamps to 0.
        if(dragPosOnScreenY <= mScrollOnDragEdgeSizePx) {
            int diffY = mScrollOnDragEdgeSizePx - dragPosOnScreenY;
            int scrollAmountY = mOverallVerticalScrollPx - diffY;
            mDragAnimator.setIntValues(scrollAmountY, 0);
            // get the scroll size and weight by the how close you are to the edge
            mDragAnimator.setDuration(Math.max(0, scrollAmountY) * 100 / (diffY + 1));
            mDragAnimator.start();
        }
        else if(dragPosOnScreenY >= (mHeight - mScrollOnDragEdgeSizePx)) {
            int diffY = dragPosOnScreenY - (mHeight - mScrollOnDragEdgeSizePx);
            int scrollAmountY = mOverallVerticalScrollPx + diffY;
            // Animates toward the scroll limit. Example with height 2000, band 150, screen y 1950:
            // diffY is 100, the start is scroll + 100, and the duration is the remaining distance
            // times 100 / 101.
            mDragAnimator.setIntValues(scrollAmountY, mScrollLimitPx);
            // get the remaining scroll amount and weight by the how close you are to the edge
            mDragAnimator.setDuration((mScrollLimitPx - Math.min(mScrollLimitPx, scrollAmountY)) * 100 / (diffY + 1));
            mDragAnimator.start();
        }
    }

    /**
     * Stops any drag-driven scroll once the drag is released.
     */
    @Override
    public void onDragEnd() {
        // cancel all current scroll if any
        cancelAnyScroll();
    }

    /**
     * x is ignored. y is not clamped here, but each frame goes through offsetScroll, which clamps
     * it. The animation runs linearly from the current offset over 350 ms.
     */
    public void animateScrollTo(int x, final int y) {

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                cancelAnyScroll();
                mCurrentScrollAnimator = mScrollToAnimator;
                mScrollToAnimator.setIntValues(mOverallVerticalScrollPx, y);
                mScrollToAnimator.setDuration(SCROLL_TO_ANIMATION_DURATION);
                mScrollToAnimator.start();
            }
        });
    }

    // --------------------------------------------------------------------------
    // endregion
    // region | Getters/setters for DocumentView
    // --------------------------------------------------------------------------

    public void setScrollEnabled(boolean enabled) {
        mIsScrollEnabled = enabled;
    }

    // --------------------------------------------------------------------------
    // endregion
    // region | Interfaces
    // --------------------------------------------------------------------------

    public interface ScrollListener {
        /**
         * onScrollTo receives each new offset and onScrollEnd the final one; both are called while
         * holding the controller's lock.
         */
        void onScrollTo(int position);
        void onScrollEnd(int position);
    }

    /**
     * Receives the long presses and the double taps that the page controller declines.
     */
    public interface GestureListener {
        void onDoubleTap(MotionEvent motionEvent);
        void onLongPress(MotionEvent motionEvent);
    }

}

// --------------------------------------------------------------------------
// endregion
