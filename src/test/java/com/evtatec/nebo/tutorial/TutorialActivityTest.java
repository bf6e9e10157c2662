/*
 * Runs TutorialActivity as the explanation's continue button opens it, with openTutorial waiting
 * for the content layout to show. To drive a step, the tests reach the TutorialViewModel by
 * reflection, through the activity's content manager and then its adapter. They call onStateError
 * and onStateSuccess on it directly, then check the tip colours, the check mark and the pager's
 * move to the next step. Other tests cover three cases: reopening at a saved step, which also
 * starts SkipActivity as a came-back prompt; recreating the activity, which must start nothing;
 * and a small screen, whose too-small view links to GridActivity.
 */
package com.evtatec.nebo.tutorial;

import static com.evtatec.nebo.Wait.click;
import static com.evtatec.nebo.Wait.drawFrame;
import static com.evtatec.nebo.Wait.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evtatec.nebo.TestNeboApplication;
import com.evtatec.nebo.common.CommonUtils;
import com.evtatec.nebo.grid.GridActivity;
import com.evtatec.nebo.tutorial.activities.SkipActivity;
import com.evtatec.nebo.tutorial.activities.TutorialActivity;
import com.evtatec.nebo.tutorial.managers.TutorialContentManager;
import com.evtatec.nebo.tutorial.models.TutorialViewModel;
import com.evtatec.nebo.tutorial.utils.TutorialUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The tutorial's steps, as the explanation opens them. The engine's tutorial (the stand-in) has
 * steps but tells of no result: the tests tell its listener what the engine would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNeboApplication.class, qualifiers = "w800dp-h1280dp")
public class TutorialActivityTest {

  /**
   * Kept so a test can recreate the activity, as a rotation would.
   */
  private ActivityController<TutorialActivity> mController;
  private TutorialActivity mActivity;
  private ViewPager mPager;

  @Test
  public void aStepTurnsItsTipOnErrorAndSuccessThenMovesOn() throws Exception {
    openTutorial();
    assertTrue(TutorialUtils.hasTutorialBegun(mActivity));
    assertEquals(3, mPager.getAdapter().getCount());
    assertEquals(View.VISIBLE, mActivity.findViewById(R.id.tutorialContentLayout).getVisibility());
    View step = mPager.getChildAt(0);
    View tip = step.findViewById(R.id.tutorial_learn_training_tips_layout);
    View next = step.findViewById(R.id.tutorial_learn_background_check_mark_button);
    assertEquals(View.VISIBLE, tip.getVisibility());

    TutorialViewModel tutorial = tutorialListener();
    // idleFor advances the main looper's clock by one second, so any work delayed by up to that
    // long runs before the tip's failure colour and the hidden check mark are checked.
    tutorial.onStateError(0);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals(mActivity.getResources().getColor(R.color.tuto_tips_failure), ((ColorDrawable) tip.getBackground()).getColor());
    assertEquals(View.INVISIBLE, next.getVisibility());

    // Success on the same step turns the tip to the success colour and shows the check mark;
    // clicking it moves the pager to step 1 and stores step 1.
    tutorial.onStateSuccess(0);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals(mActivity.getResources().getColor(R.color.tuto_tips_success), ((ColorDrawable) tip.getBackground()).getColor());
    assertEquals(View.VISIBLE, next.getVisibility());

    click(next);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, mPager.getCurrentItem());
    assertEquals(1, TutorialUtils.getTutorialStep(mActivity));
  }

  @Test
  public void aTutorialLeftAtItsSecondStepReopensThereAsksToGoOnThenMovesOn() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // Stored as a tutorial left at step 1 with step 2 unlocked, the state the activity finds when
    // it opens.
    TutorialUtils.setTutorialBegun(context, true);
    TutorialUtils.setTutorialStep(context, 1);
    TutorialUtils.setUnlockedTutorialStep(context, 2);
    openTutorial();
    // The pager may reach the saved step only after setup, so the test waits for it before reading
    // the came-back prompt.
    waitUntil(() -> mPager.getCurrentItem() == 1);
    Intent cameBack = shadowOf(mActivity).getNextStartedActivity();
    assertEquals(SkipActivity.class.getName(), cameBack.getComponent().getClassName());
    assertEquals(mActivity.getString(R.string.tutorial_came_back_title), cameBack.getStringExtra(TutorialContentManager.INTENT_KEY_CAME_BACK_TITLE));

    tutorialListener().onStateSuccess(1);
    // Laid out before it is told to reopen at the step, the pager slides there as it is drawn.
    waitUntil(() -> {
      // Each try draws a frame so the pager's slide advances; until the slide stops,
      // shownCheckMark finds no page at the scroll position and returns null.
      drawFrame(mActivity);
      View next = shownCheckMark();
      return next != null && next.getVisibility() == View.VISIBLE;
    });
    click(shownCheckMark());
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(2, mPager.getCurrentItem());
  }

  @Test
  public void aRotationMidTutorialDoesNotWelcomeTheUserBack() throws Exception {
    openTutorial();
    // A rotation: the activity made again from its saved state, the tutorial begun by then.
    mController.recreate();
    // recreate makes a new activity instance, so the field must be read again from the controller.
    mActivity = mController.get();
    View content = mActivity.findViewById(R.id.tutorialContentLayout);
    waitUntil(() -> content.getVisibility() == View.VISIBLE);
    // No started activity means no SkipActivity came-back prompt after the rotation.
    assertNull(shadowOf(mActivity).getNextStartedActivity());
  }

  @Test
  @Config(qualifiers = "w320dp-h470dp")
  public void aSmallScreenOffersToSkipToTheApp() throws Exception {
    openTutorial();
    // At 320 by 470 dp the tutorial's global content is gone and the too-small view shows in its
    // place.
    assertEquals(View.GONE, mActivity.findViewById(R.id.tutorialGlobalContent).getVisibility());
    View tooSmall = mActivity.findViewById(R.id.tutorialGlobalToSmall);
    assertEquals(View.VISIBLE, tooSmall.getVisibility());

    // The view's link is its button.
    android.view.ViewGroup links = mActivity.findViewById(R.id.tooSmallLinks);
    click(links.getChildAt(1));
    assertEquals(GridActivity.class.getName(), shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());
    assertTrue(mActivity.isFinishing());
  }

  private void openTutorial() throws Exception {
    // The intent the explanation's continue button sends.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), TutorialActivity.class);
    intent.putExtra(CommonUtils.INTENT_KEY_MAIN_ACTIVITY, GridActivity.class);
    mController = Robolectric.buildActivity(TutorialActivity.class, intent).setup();
    mActivity = mController.get();
    mPager = mActivity.findViewById(R.id.tutorialViewPager);
    // The steps are set up on a thread of their own, which hands its view work to the main looper.
    View content = mActivity.findViewById(R.id.tutorialContentLayout);
    waitUntil(() -> content.getVisibility() == View.VISIBLE);
  }

  /** The check mark of the page at the pager's scroll, the one shown; none while the pager slides. */
  private View shownCheckMark() {
    for (int i = 0; i < mPager.getChildCount(); i++) {
      // Pages lie side by side, so a page's left edge equals the pager's scroll x only for the
      // page that has settled in view.
      if (mPager.getChildAt(i).getLeft() == mPager.getScrollX()) {
        return mPager.getChildAt(i).findViewById(R.id.tutorial_learn_background_check_mark_button);
      }
    }
    return null;
  }

  /** The tutorial's listener, which the engine tells of its steps' results. */
  private TutorialViewModel tutorialListener() throws ReflectiveOperationException {
    // Walks private fields by name: the activity's mTutorialContentManager, then its mAdapter,
    // then that adapter's mTutorialViewModel; renaming any of them makes this fail with
    // NoSuchFieldException.
    Object manager = field(mActivity, "mTutorialContentManager");
    return (TutorialViewModel) field(field(manager, "mAdapter"), "mTutorialViewModel");
  }

  private static Object field(Object owner, String name) throws ReflectiveOperationException {
    // getDeclaredField searches only the runtime class itself, not its superclasses, so each field
    // must be declared directly on the owner's class.
    Field field = owner.getClass().getDeclaredField(name);
    field.setAccessible(true);
    return field.get(owner);
  }
}
