/*
 * Drives ExplanationActivity as the on-boarding starts it, with GridActivity as the main activity
 * and the explanation itself as the return activity. openExplanation builds the activity before
 * each test. Each test clicks skip, builds SkipActivity from the captured intent, and hands its
 * result back through the shadow's receiveResult, since Robolectric starts no second activity on
 * its own. One test goes on with the tutorial and checks that its progress is reset. The other
 * leaves for GridActivity and checks that on-boarding is no longer due at startup.
 */
package com.evtatec.nebo.tutorial;

import static com.evtatec.nebo.Wait.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.evtatec.nebo.TestNeboApplication;
import com.evtatec.nebo.common.CommonUtils;
import com.evtatec.nebo.grid.GridActivity;
import com.evtatec.nebo.tutorial.activities.ExplanationActivity;
import com.evtatec.nebo.tutorial.activities.SkipActivity;
import com.evtatec.nebo.tutorial.activities.TutorialActivity;
import com.evtatec.nebo.tutorial.utils.TutorialUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The explanation, as the on-boarding opens it, and the skip confirmation it asks for. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNeboApplication.class, qualifiers = "w800dp-h1280dp")
public class ExplanationActivityTest {

  private ExplanationActivity mActivity;
  private ShadowActivity mShadow;

  @Before
  public void openExplanation() {
    // The intent the on-boarding's start tutorial button sends.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExplanationActivity.class);
    // GridActivity is the class the explanation later passes on to the tutorial, as the first test
    // checks with assertSame.
    intent.putExtra(CommonUtils.INTENT_KEY_MAIN_ACTIVITY, GridActivity.class);
    intent.putExtra(CommonUtils.INTENT_KEY_RETURN_ACTIVITY, ExplanationActivity.class);
    mActivity = Robolectric.buildActivity(ExplanationActivity.class, intent).setup().get();
    // Runs the work the activity posted during setup before any test looks at its views.
    shadowOf(Looper.getMainLooper()).idle();
    mShadow = shadowOf(mActivity);
  }

  @Test
  public void theExamplePageThenSkipOrContinue() {
    // The example alone: no title, training zone or tips.
    View example = mActivity.findViewById(R.id.tutorial_explanation_content_view);
    assertEquals(View.VISIBLE, example.findViewById(R.id.edition_view_top).getVisibility());
    assertEquals(View.GONE, example.findViewById(R.id.tutorial_learn_overall_title_label).getVisibility());
    assertEquals(View.GONE, example.findViewById(R.id.tutorial_learn_training_bottom_layout).getVisibility());
    assertEquals(View.GONE, example.findViewById(R.id.tutorial_learn_training_tips_layout).getVisibility());

    // Skip, then go on with the tutorial after all: back here.
    click(mActivity.findViewById(R.id.onBoardingSkip));
    // The skip button starts SkipActivity for a result, so its intent is taken from the for-result
    // queue, not the plain started-activity one.
    ShadowActivity.IntentForResult skip = mShadow.getNextStartedActivityForResult();
    assertEquals(SkipActivity.class.getName(), skip.intent.getComponent().getClassName());
    SkipActivity skipActivity = Robolectric.buildActivity(SkipActivity.class, skip.intent).setup().get();
    click(skipActivity.findViewById(R.id.buttonContinue));
    assertTrue(skipActivity.isFinishing());
    // Hands SkipActivity's own result code and data back, as the system would once it finished;
    // choosing to continue must leave the explanation open.
    mShadow.receiveResult(skip.intent, shadowOf(skipActivity).getResultCode(), shadowOf(skipActivity).getResultIntent());
    assertFalse(mActivity.isFinishing());

    // Marked finished first, so the checks below show that continuing clears the flag and resets
    // the step to 0, rather than that these were never set.
    TutorialUtils.setTutorialFinished(mActivity, true);
    click(mActivity.findViewById(R.id.explanationContinueTutorial));
    Intent tutorial = mShadow.getNextStartedActivity();
    assertEquals(TutorialActivity.class.getName(), tutorial.getComponent().getClassName());
    assertSame(GridActivity.class, tutorial.getSerializableExtra(CommonUtils.INTENT_KEY_MAIN_ACTIVITY));
    // Continue starts the tutorial over.
    assertFalse(TutorialUtils.isTutorialFinished(mActivity));
    assertEquals(0, TutorialUtils.getTutorialStep(mActivity));
    assertTrue(mActivity.isFinishing());
  }

  @Test
  public void skipToUseTheAppOpensIt() {
    click(mActivity.findViewById(R.id.onBoardingSkip));
    ShadowActivity.IntentForResult skip = mShadow.getNextStartedActivityForResult();
    SkipActivity skipActivity = Robolectric.buildActivity(SkipActivity.class, skip.intent).setup().get();
    click(skipActivity.findViewById(R.id.buttonUseNebo));
    assertEquals(Activity.RESULT_OK, shadowOf(skipActivity).getResultCode());
    // The choice is already stored when the button is clicked, before any result reaches the
    // explanation.
    assertFalse(TutorialUtils.isOnBoardingNeededAtStartup(mActivity));

    // Only once the explanation receives RESULT_OK does it start GridActivity and finish itself.
    mShadow.receiveResult(skip.intent, Activity.RESULT_OK, shadowOf(skipActivity).getResultIntent());
    assertEquals(GridActivity.class.getName(), mShadow.getNextStartedActivity().getComponent().getClassName());
    assertTrue(mActivity.isFinishing());
  }
}
