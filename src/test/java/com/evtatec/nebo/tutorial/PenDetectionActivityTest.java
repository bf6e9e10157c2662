/*
 * Covers PenDetectionActivity as OnBoardingActivity starts it for a result when no pen has been
 * used. openOnBoarding builds the on-boarding and captures that intent, and each test builds pen
 * detection from it. One test sends a stylus stroke made by the stylus helper. It checks that the
 * pen is recorded and continue is enabled, and that the result returns to the on-boarding, which
 * stays open. The other picks read-only and checks that GridActivity opens and on-boarding is no
 * longer needed at startup.
 */
package com.evtatec.nebo.tutorial;

import static com.evtatec.nebo.Wait.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import com.evtatec.nebo.TestNeboApplication;
import com.evtatec.nebo.common.CommonUtils;
import com.evtatec.nebo.grid.GridActivity;
import com.evtatec.nebo.tutorial.activities.OnBoardingActivity;
import com.evtatec.nebo.tutorial.activities.PenDetectionActivity;
import com.evtatec.nebo.tutorial.utils.TutorialUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Pen detection, which the on-boarding opens first when no pen was ever used. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNeboApplication.class)
public class PenDetectionActivityTest {

  private OnBoardingActivity mOnBoarding;
  private Intent mPenDetection;

  @Before
  public void openOnBoarding() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnBoardingActivity.class);
    intent.putExtra(CommonUtils.INTENT_KEY_MAIN_ACTIVITY, GridActivity.class);
    mOnBoarding = Robolectric.buildActivity(OnBoardingActivity.class, intent).setup().get();
    // Runs pending main-looper work before the started activity is read, in case the start is
    // posted rather than made during setup.
    shadowOf(Looper.getMainLooper()).idle();
    mPenDetection = shadowOf(mOnBoarding).getNextStartedActivityForResult().intent;
  }

  @Test
  public void aStylusStrokeRecordsThePenAndContinuesTheOnBoarding() {
    assertEquals(PenDetectionActivity.class.getName(), mPenDetection.getComponent().getClassName());
    PenDetectionActivity activity = Robolectric.buildActivity(PenDetectionActivity.class, mPenDetection).setup().get();
    View proceed = activity.findViewById(R.id.buttonContinue);
    // Continue stays disabled until a pen stroke has been seen.
    assertFalse(proceed.isEnabled());

    View testArea = activity.findViewById(R.id.penDetectionView);
    // All three events share one down time, so they form a single gesture: down at (10, 10), a
    // move to (40, 40), and up at (80, 80).
    long down = SystemClock.uptimeMillis();
    testArea.dispatchTouchEvent(stylus(down, MotionEvent.ACTION_DOWN, 10));
    testArea.dispatchTouchEvent(stylus(down, MotionEvent.ACTION_MOVE, 40));
    testArea.dispatchTouchEvent(stylus(down, MotionEvent.ACTION_UP, 80));
    shadowOf(Looper.getMainLooper()).idle();

    Context context = RuntimeEnvironment.getApplication();
    assertTrue(CommonUtils.isPenUsed(context));
    assertTrue(proceed.isEnabled());
    // Once a pen has written, read-only is hidden, not just disabled.
    assertEquals(View.INVISIBLE, activity.findViewById(R.id.buttonReadOnly).getVisibility());

    click(proceed);
    ShadowActivity shadow = shadowOf(activity);
    assertEquals(Activity.RESULT_OK, shadow.getResultCode());
    // The result names OnBoardingActivity under the TargetActivityClass extra; the on-boarding
    // then receives it as it would from the system.
    assertSame(OnBoardingActivity.class, shadow.getResultIntent().getSerializableExtra("TargetActivityClass"));
    assertTrue(activity.isFinishing());
    // The on-boarding goes on where it was.
    shadowOf(mOnBoarding).receiveResult(mPenDetection, Activity.RESULT_OK, shadow.getResultIntent());
    assertFalse(mOnBoarding.isFinishing());
  }

  @Test
  public void readOnlyOpensTheAppAndDropsTheOnBoarding() {
    PenDetectionActivity activity = Robolectric.buildActivity(PenDetectionActivity.class, mPenDetection).setup().get();
    click(activity.findViewById(R.id.buttonReadOnly));

    assertFalse(TutorialUtils.isOnBoardingNeededAtStartup(activity));
    assertEquals(GridActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    assertTrue(activity.isFinishing());
  }

  /**
   * Builds a one-pointer stylus event at (at, at) with full pressure; its event time is downTime
   * plus at milliseconds, so the values 10, 40 and 80 keep the three events in time order.
   */
  private static MotionEvent stylus(long downTime, int action, float at) {
    MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
    properties.toolType = MotionEvent.TOOL_TYPE_STYLUS;
    MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
    coords.x = at;
    coords.y = at;
    coords.pressure = 1;
    // Meta state and buttons are 0, x and y precision are 1, and device id, edge flags and flags
    // are 0; both the pointer's tool type and the event source say stylus.
    return MotionEvent.obtain(downTime, downTime + (long) at, action, 1, new MotionEvent.PointerProperties[] {properties},
        new MotionEvent.PointerCoords[] {coords}, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_STYLUS, 0);
  }
}
