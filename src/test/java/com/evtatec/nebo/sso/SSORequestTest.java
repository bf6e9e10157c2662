/*
 * Checks that saving the notes-sharing flag reports failure and leaves the stored flag off when
 * the server run by SignInRule is set to fail. The helper saveShareFlag turns the listener's
 * callback into a return value the test can assert on.
 */
package com.evtatec.nebo.sso;

import static com.evtatec.nebo.sso.SignInRule.TOKEN;
import static com.evtatec.nebo.Wait.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The share flag as the cloud settings' switch sends it, against the sign-in stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SSORequestTest {

  private final Application mApplication = RuntimeEnvironment.getApplication();

  @Rule
  public final SignInRule mSignIn = new SignInRule();

  @Test
  public void theShareFlagChangesHereOnlyOnceTheServerTookIt() throws Exception {
    // The login and the token that the rule's server is started with are stored first, so the
    // server's failing mode is what refuses the save.
    UserData.getInstance().setLogin(mApplication, "ann");
    UserData.getInstance().setToken(mApplication, TOKEN);

    mSignIn.server().setFailing(true);
    assertFalse(saveShareFlag(true));
    assertFalse(UserData.getInstance().isNotesSharingActivated(mApplication));
  }

  private boolean saveShareFlag(boolean enabled) throws Exception {
    final List<Boolean> saved = new ArrayList<>();
    SSORequest.saveShareMyNotesSetting(mApplication, enabled, new SSORequest.OnShareSavedListener() {
      @Override
      public void onShareSaved(boolean success) {
        saved.add(success);
      }
    });
    // The listener may run after the call returns, so the test waits for a result; the size check
    // then catches a second call made by that time.
    waitUntil(() -> !saved.isEmpty());
    assertEquals(1, saved.size());
    return saved.get(0);
  }
}
