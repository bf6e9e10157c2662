/*
 * Overlays the editing view and watches each touch stream. By default, events go to the children
 * as usual. When a stylus move drifts more than 10 px vertically from the down point while the
 * largest horizontal drift stays under 50 px, the stream is diverted. The children then receive
 * one ACTION_CANCEL copy. Each event is converted into the editing view's coordinates, and a
 * synthesized ACTION_DOWN is sent ahead of the first diverted event. The smart guide is also
 * hidden. Diversion lasts until the next ACTION_DOWN. setParentViews must be called before any
 * stylus gesture, because the editing view and smart guide are used then.
 */
package com.evtatec.atk.ui;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SmartGuideCapture extends FrameLayout
{
  private ViewGroup mEditingView;
  private SmartGuide mSmartGuide;
  private Point mPenDown;
  /**
   * Largest offsets seen since the last down, in pixels; penUp resets both to 0.
   */
  private float mMaxDiffY = 0.0f;
  private float mMaxDiffX = 0.0f;

  private boolean mShouldDispatch = true;
  /**
   * Set once diversion starts; it makes the next forwarded event send a cancel to the children and
   * a synthetic down to the editing view.
   */
  private boolean mDispatchPenDown = false;
  /**
   * Keeps the cancel and the synthetic down to once per gesture; it is cleared on up or cancel.
   */
  private boolean mDownDispatched = false;

  public SmartGuideCapture(Context context)
  {
    super(context);
  }

  public SmartGuideCapture(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event)
  {
    switch (event.getActionMasked())
    {
      case MotionEvent.ACTION_DOWN:
        penDown(event);
        break;
      case MotionEvent.ACTION_MOVE:
        penMove(event);
        break;
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        penUp();
        break;
    }

    // Once diverted, the children get nothing more in this gesture after their one cancel.
    if (mShouldDispatch)
    {
      super.dispatchTouchEvent(event);
    }
    else
    {
      if (mDispatchPenDown && !mDownDispatched)
      {
        MotionEvent cancelEv = MotionEvent.obtain(event);
        cancelEv.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancelEv);
        cancelEv.recycle();
      }
      // Forward the event to the editing view, in its own coordinates.
      Rect r = new Rect();
      this.getGlobalVisibleRect(r);
      Rect er = new Rect();
      mEditingView.getGlobalVisibleRect(er);
      // Shifts by the offset between the two views; for example, a capture area at global left 0
      // and an editing view at 20 turn x 50 into x 30.
      event.setLocation(r.left - er.left + event.getX(), r.top - er.top + event.getY());
      if (mDispatchPenDown && !mDownDispatched)
      {
    	// finalEv is a copy of event, set to ACTION_DOWN; the current event is then sent as is
    	// below.
    	MotionEvent finalEv = MotionEvent.obtain(event);
    	finalEv.setAction(MotionEvent.ACTION_DOWN);
        mDispatchPenDown = false;
        mDownDispatched = true;
        mEditingView.onTouchEvent(finalEv);
        finalEv.recycle();

        mSmartGuide.changeVisibility(false, true);
      }
      mEditingView.onTouchEvent(event);
    }

    // The up check compares the full action value, while the cancel check uses the masked action.
    if(event.getAction() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL)
    {
      mDownDispatched = false;
    }

    // Every event is reported as handled, whichever path it took.
    return true;
  }

  private boolean penDown(MotionEvent event)
  {
    // Each new gesture starts undiverted.
    mShouldDispatch = true;
    mPenDown = new Point((int) event.getX(), (int) event.getY());
    return false;
  }

  private boolean penMove(MotionEvent event)
  { 
	int[] coordinates = new int[2]; 
	this.getLocationOnScreen(coordinates);  // get absolute coordinates of the touch area.
	
    float diffX = Math.abs(mPenDown.x - event.getX());
    float diffY = Math.abs(mPenDown.y - event.getY());
	
    mMaxDiffY = Math.max(diffY, mMaxDiffY);
    mMaxDiffX = Math.max(diffX, mMaxDiffX);
    
    // The pointer index from the action bits selects which pointer's tool type is tested.
    int index = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
    // Both branches require more than 10 px vertical travel and under 50 px peak horizontal drift.
    // For example, down at (100,100) and a stylus move to (105,115) diverts; a move to (160,115)
    // raises the peak to 60, and no later move in that gesture can divert.
    if (((diffX < 10.0f && diffY > 10.0f && mMaxDiffX < 50.0f) || (diffX > 10.0f && mMaxDiffX < 50.0f && diffY > 10.0f))
        && (event.getToolType(index) == MotionEvent.TOOL_TYPE_STYLUS))
    {
      mDispatchPenDown = true;
      mShouldDispatch = false;
    }

    return false;
  }

  private boolean penUp()
  {
    mMaxDiffY = 0;
    mMaxDiffX = 0;
    return false;
  }

  public void setParentViews(SmartGuide smartguide, ViewGroup editingView)
  {
    mSmartGuide = smartguide;
    mEditingView = editingView;
  }
}
