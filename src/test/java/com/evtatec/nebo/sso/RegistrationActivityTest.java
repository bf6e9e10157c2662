package com.evtatec.nebo.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dropbox.core.android.AuthActivity;
import com.evtatec.stubs.SignInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * The sign-in screen against the sign-in stand-in, started with the intents its callers send.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {

  private static final String TOKEN = "token-of-ann";

  private final Application mApplication = RuntimeEnvironment.getApplication();
  private final UserData mUserData = UserData.getInstance();
  private SignInServer mServer;

  @Before
  public void startServer() throws Exception {
    int port = Uri.parse(mApplication.getString(R.string.sso_url)).getPort();
    // Another build on this machine may hold the port for a while.
    for (int i = 0; mServer == null; i++) {
      try {
        mServer = SignInServer.start(port, "ann", "ann@mail.test", TOKEN);
      } catch (BindException e) {
        if (i == 100) throw e;
        Thread.sleep(300);
      }
    }
  }

  @After
  public void stopServer() {
    mServer.stop();
  }

  @Test
  public void signsInOnTheServicePageAndReadsTheAccount() throws Exception {
    ActivityController<RegistrationActivity> controller = start(new Intent(mApplication, RegistrationActivity.class));
    signIn(controller.get());

    waitUntil(() -> controller.get().isFinishing());
    assertEquals("ann", mUserData.getLogin(mApplication));
    assertEquals("ann@mail.test", mUserData.getMail(mApplication));
    assertEquals(TOKEN, mUserData.getToken(mApplication));
    assertFalse(mUserData.isAccountActivated(mApplication));
    assertResult(controller.get(), false, false);
  }

  @Test
  public void aServerErrorOnTheAccountLeavesNoUser() throws Exception {
    ActivityController<RegistrationActivity> controller = start(new Intent(mApplication, RegistrationActivity.class));
    mServer.setFailing(true);
    signIn(controller.get());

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
    controller.pause();
    ActivityController<AuthActivity> auth = Robolectric.buildActivity(AuthActivity.class, login).setup();
    shadowOf(Looper.getMainLooper()).idle();
    String state = shadowOf(auth.get()).getNextStartedActivity().getData().getQueryParameter("state");
    auth.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(
        "db-notebookslocal://1/connect?oauth_token=oauth2:&oauth_token_secret=dropbox-token&uid=7&state=" + state)));
    assertTrue(auth.get().isFinishing());
    controller.resume();

    waitUntil(() -> controller.get().isFinishing());
    assertEquals("dropbox-token", mServer.getDropboxToken());
    assertEquals("dropbox-token", mUserData.getDropboxToken(mApplication));
    assertResult(controller.get(), true, true);
  }

  private static ActivityController<RegistrationActivity> start(Intent intent) {
    return Robolectric.buildActivity(RegistrationActivity.class, intent).setup();
  }

  /**
   * Does what the user does on the page that the screen shows: signs in as ann, whereupon the
   * service redirects to the URL with the token.
   */
  private void signIn(RegistrationActivity activity) throws Exception {
    WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    String page = shadowOf(webView).getLastLoadedUrl();
    HttpURLConnection connection = (HttpURLConnection) new URL(page + "/signin?login=ann").openConnection();
    connection.setInstanceFollowRedirects(false);
    String redirect = new URL(new URL(page), connection.getHeaderField("Location")).toString();
    assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, redirect));
  }

  private static void assertResult(Activity activity, boolean wasDropboxLogin, boolean wasForced) {
    assertEquals(RegistrationActivity.RESULT_LOGIN_DONE, shadowOf(activity).getResultCode());
    Intent result = shadowOf(activity).getResultIntent();
    assertEquals(wasDropboxLogin, result.getBooleanExtra(RegistrationActivity.RESULT_WAS_DROPBOX_LOGIN, !wasDropboxLogin));
    assertEquals(wasForced, result.getBooleanExtra(RegistrationActivity.RESULT_WAS_FORCED_DROPBOX, !wasForced));
  }

  /** Runs the main looper, whose clock moves on, until the condition holds. */
  private static void waitUntil(Callable<Boolean> condition) throws Exception {
    for (int i = 0; i < 300 && !condition.call(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(10);
    }
    assertTrue(condition.call());
  }
}
