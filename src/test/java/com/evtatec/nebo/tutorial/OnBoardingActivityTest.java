/*
 * Opens OnBoardingActivity as the start does, with the pen already marked as used, and walks every
 * page of its pager. Each of the four pages must show a picture. Any page with a title must show
 * the first page's title string in the Source Sans Pro Semibold typeface. One page must offer
 * sign-in. Clicking sign-in starts RegistrationActivity. Handing back RESULT_LOGIN_DONE must then
 * start ExplanationActivity with GridActivity passed on, and finish the on-boarding.
 */
package com.evtatec.nebo.tutorial;

import static com.evtatec.nebo.Wait.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtatec.atk.core.ui.utils.FontManager;
import com.evtatec.nebo.TestNeboApplication;
import com.evtatec.nebo.common.CommonUtils;
import com.evtatec.nebo.grid.GridActivity;
import com.evtatec.nebo.sso.RegistrationActivity;
import com.evtatec.nebo.tutorial.activities.ExplanationActivity;
import com.evtatec.nebo.tutorial.activities.OnBoardingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The on-boarding pager as the start opens it, for someone who has written with a pen before. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNeboApplication.class)
public class OnBoardingActivityTest {

  @Test
  public void fourPagesEndOnSignInThatLeadsToTheExplanation() {
    // The pen is marked used before the activity is built; PenDetectionActivityTest builds it
    // without this mark and gets pen detection started for a result.
    CommonUtils.savePenUsed(RuntimeEnvironment.getApplication(), true);
    // The intent the start sends (BootstrapActivity).
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnBoardingActivity.class);
    intent.putExtra(CommonUtils.INTENT_KEY_MAIN_ACTIVITY, GridActivity.class);
    OnBoardingActivity activity = Robolectric.buildActivity(OnBoardingActivity.class, intent).setup().get();

    ViewPager pager = activity.findViewById(R.id.onBoardingViewPager);
    // With all four pages present as child views, the loop below reaches every page, not only
    // those near the current one.
    assertEquals(4, pager.getChildCount());
    ViewGroup indicator = activity.findViewById(R.id.onBoardingViewPagerIndicator);
    // The previous and next buttons, around one icon a page.
    assertEquals(4, ((ViewGroup) indicator.getChildAt(1)).getChildCount());
    View signInPage = null;
    for (int i = 0; i < pager.getChildCount(); i++) {
      View page = pager.getChildAt(i);
      // A page shows its picture in one of two image views: the no-scale one when it is visible,
      // else imgContent; whichever it is must hold a drawable.
      ImageView picture = page.findViewById(R.id.onBoardingImageNoScale).getVisibility() == View.VISIBLE
          ? (ImageView) page.findViewById(R.id.onBoardingImageNoScale) : (ImageView) page.findViewById(R.id.imgContent);
      assertNotNull(picture.getDrawable());
      TextView title = page.findViewById(R.id.onBoardingTextTitle);
      // Pages with an empty title are skipped; any page that has title text must carry the first
      // page's title.
      if (title.getText().length() > 0) {
        assertEquals(activity.getString(R.string.onboarding_page1_title), title.getText().toString());
        assertNotNull(title.getTypeface());
        assertSame(FontManager.getTypeface("Source Sans Pro Semibold"), title.getTypeface());
      }
      if (page.findViewById(R.id.onBoardingSignIn).getVisibility() == View.VISIBLE) {
        signInPage = page;
      }
    }

    // No account yet: the last page offers to sign in, and the tutorial beside it.
    assertNotNull(signInPage);
    assertEquals(View.VISIBLE, signInPage.findViewById(R.id.onBoardingStartTutorial2).getVisibility());
    click(signInPage.findViewById(R.id.onBoardingSignIn));
    ShadowActivity shadow = shadowOf(activity);
    Intent signIn = shadow.getNextStartedActivity();
    assertEquals(RegistrationActivity.class.getName(), signIn.getComponent().getClassName());

    // RegistrationActivity is never run here, so its result is handed back directly, with the done
    // code and empty data.
    shadow.receiveResult(signIn, RegistrationActivity.RESULT_LOGIN_DONE, new Intent());
    Intent explanation = shadow.getNextStartedActivity();
    assertEquals(ExplanationActivity.class.getName(), explanation.getComponent().getClassName());
    assertSame(GridActivity.class, explanation.getSerializableExtra(CommonUtils.INTENT_KEY_MAIN_ACTIVITY));
    assertTrue(activity.isFinishing());
  }
}
