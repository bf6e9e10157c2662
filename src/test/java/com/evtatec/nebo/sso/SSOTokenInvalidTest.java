/*
 * Starts the app with a login and token stored before the application's own onCreate runs, then
 * builds GridActivity and checks that the user ends up signed out. The login is kept as the
 * previous login. The dialog shown afterwards leads, through its negative button, to
 * RegistrationActivity. The token does not match the one that SignInRule's server is started with.
 */
package com.evtatec.nebo.sso;

import static com.evtatec.nebo.Wait.click;
import static com.evtatec.nebo.Wait.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.evtatec.nebo.TestNeboApplication;
import com.evtatec.nebo.grid.GridActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

/**
 * A start with an account whose token the sign-in service refuses: the user is signed out and the
 * main screen leads back to sign-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SSOTokenInvalidTest.SignedInApplication.class)
@LazyApplication(LazyLoad.ON)
public class SSOTokenInvalidTest {

  /** The application behind the check, with the account that an earlier run signed in. */
  public static class SignedInApplication extends TestNeboApplication {
    @Override
    public void onCreate() {
      // Stored before super.onCreate, so the application's start-up work already finds a signed-in
      // account; the token differs from SignInRule.TOKEN, the one the rule's server holds.
      UserData.getInstance().setLogin(this, "ann");
      UserData.getInstance().setToken(this, "token-of-an-earlier-run");
      super.onCreate();
    }
  }

  @Rule
  public final SignInRule mSignIn = new SignInRule();

  @Test
  public void aRefusedTokenSignsOutAndItsDialogLeadsToSignIn() throws Exception {
    Application application = RuntimeEnvironment.getApplication();
    Robolectric.buildActivity(GridActivity.class).setup();
    // The sign-out may come after setup returns, so the test waits for the user to be gone before
    // checking the kept login.
    waitUntil(() -> !UserData.getInstance().hasUser(application));
    assertEquals("ann", UserData.getInstance().getPreviousLogin(application));

    // Runs pending main-looper work so the dialog is showing before it is looked up; the idle
    // after the click lets the button's handling start the sign-in activity before the started
    // intent is read.
    shadowOf(Looper.getMainLooper()).idle();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
    shadowOf(Looper.getMainLooper()).idle();
    Intent signIn = shadowOf(application).getNextStartedActivity();
    assertEquals(RegistrationActivity.class.getName(), signIn.getComponent().getClassName());
  }
}
