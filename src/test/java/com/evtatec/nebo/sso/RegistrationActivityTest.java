/*
 * Drives RegistrationActivity with Robolectric through three flows: a sign-in started as the
 * on-boarding skip sends it, a sign-in whose server fails, and a forced cloud login that passes
 * through the Dropbox SDK's AuthActivity. SignInRule supplies the server and the signIn step. Each
 * test waits until the activity is finishing, then reads what UserData holds and checks the result
 * through assertResult.
 */
package com.evtatec.nebo.sso;

import static com.evtatec.nebo.sso.SignInRule.TOKEN;
import static com.evtatec.nebo.Wait.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.dropbox.core.android.AuthActivity;
import com.evtatec.nebo.TestNeboApplication;
import com.evtatec.nebo.common.CommonUtils;
import com.evtatec.nebo.grid.GridActivity;
import com.evtatec.nebo.tutorial.activities.ExplanationActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The sign-in screen against the sign-in stand-in, started with the intents its callers send.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNeboApplication.class)
public class RegistrationActivityTest {

  private final Application mApplication = RuntimeEnvironment.getApplication();
  /**
   * Read after each flow, and seeded before the forced login, through the application context.
   */
  private final UserData mUserData = UserData.getInstance();

  /**
   * Its server() is set failing in the error test and reports the Dropbox token it received in the
   * forced one.
   */
  @Rule
  public final SignInRule mSignIn = new SignInRule();

  @Test
  public void signsInOnTheServicePageAndReadsTheAccountThenGoesOn() throws Exception {
    // As the on-boarding's skip sends it
    Intent intent = new Intent(mApplication, RegistrationActivity.class);
    // After sign-in, ExplanationActivity is started next, carrying GridActivity as its main
    // activity extra, as the last assertions check.
    intent.putExtra(CommonUtils.INTENT_KEY_RETURN_ACTIVITY, ExplanationActivity.class);
    intent.putExtra(CommonUtils.INTENT_KEY_MAIN_ACTIVITY, GridActivity.class);
    ActivityController<RegistrationActivity> controller = start(intent);
    mSignIn.signIn(controller.get());

    waitUntil(() -> controller.get().isFinishing());
    assertEquals("ann", mUserData.getLogin(mApplication));
    assertEquals("ann@mail.test", mUserData.getMail(mApplication));
    assertEquals(TOKEN, mUserData.getToken(mApplication));
    assertFalse(mUserData.isAccountActivated(mApplication));
    assertResult(controller.get(), false, false);
    Intent next = shadowOf(controller.get()).getNextStartedActivity();
    assertEquals(ExplanationActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(GridActivity.class, next.getSerializableExtra(CommonUtils.INTENT_KEY_MAIN_ACTIVITY));
  }

  @Test
  public void aServerErrorOnTheAccountLeavesNoUser() throws Exception {
    ActivityController<RegistrationActivity> controller = start(new Intent(mApplication, RegistrationActivity.class));
    // Set failing before signIn, so no user is kept, yet the result is still the done code with
    // both flags false.
    mSignIn.server().setFailing(true);
    mSignIn.signIn(controller.get());

    waitUntil(() -> controller.get().isFinishing());
    assertFalse(mUserData.hasUser(mApplication));
    assertResult(controller.get(), false, false);
  }

  @Test
  public void aForcedCloudLoginLinksTheDropboxTokenOfTheSdkLogin() throws Exception {
    mUserData.setLogin(mApplication, "ann");
    mUserData.setToken(mApplication, TOKEN);
    mUserData.setDropboxToken(mApplication, "expired");
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    RegistrationActivity.startCloudLogin(caller, 11, true);
    ActivityController<RegistrationActivity> controller = start(shadowOf(caller).getNextStartedActivity());

    // The SDK's login screen opens Dropbox's page, which calls back with a token and its state.
    Intent login = shadowOf(controller.get()).getNextStartedActivity();
    // Paused while AuthActivity runs, so the resume below plays the return from the SDK's login
    // screen.
    controller.pause();
    ActivityController<AuthActivity> auth = Robolectric.buildActivity(AuthActivity.class, login).setup();
    shadowOf(Looper.getMainLooper()).idle();
    // The callback must repeat the state from the page the SDK opened; AuthActivity finishing
    // shows it took the token.
    String state = shadowOf(auth.get()).getNextStartedActivity().getData().getQueryParameter("state");
    auth.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(
        "db-notebookslocal://1/connect?oauth_token=oauth2:&oauth_token_secret=dropbox-token&uid=7&state=" + state)));
    assertTrue(auth.get().isFinishing());
    controller.resume();

    waitUntil(() -> controller.get().isFinishing());
    // The new token replaces the expired one seeded above, both on the server and in UserData.
    assertEquals("dropbox-token", mSignIn.server().getDropboxToken());
    assertEquals("dropbox-token", mUserData.getDropboxToken(mApplication));
    assertResult(controller.get(), true, true);
  }

  private static ActivityController<RegistrationActivity> start(Intent intent) {
    return Robolectric.buildActivity(RegistrationActivity.class, intent).setup();
  }

  private static void assertResult(Activity activity, boolean wasDropboxLogin, boolean wasForced) {
    assertEquals(RegistrationActivity.RESULT_LOGIN_DONE, shadowOf(activity).getResultCode());
    Intent result = shadowOf(activity).getResultIntent();
    // Each flag defaults to the opposite of the expected value, so a missing extra fails rather
    // than passes.
    assertEquals(wasDropboxLogin, result.getBooleanExtra(RegistrationActivity.RESULT_WAS_DROPBOX_LOGIN, !wasDropboxLogin));
    assertEquals(wasForced, result.getBooleanExtra(RegistrationActivity.RESULT_WAS_FORCED_DROPBOX, !wasForced));
  }
}
