/*
 * Opens the editor under TestNeboApplication, with the pen marked as used, and checks the account
 * banner fragment in two account states. With no account in UserData, the banner shows the sign-in
 * invitation, and its primary button starts RegistrationActivity. With an account fetched from
 * SignInRule's server, the banner shows the account's mail. Its resend button makes the server
 * record an activation mail and then disables itself, and its later button hides the banner and
 * saves that choice, so a second editor shows the banner with no height.
 */
package com.evtatec.nebo;

import static com.evtatec.nebo.Wait.click;
import static com.evtatec.nebo.sso.SignInRule.TOKEN;
import static com.evtatec.nebo.Wait.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evtatec.nebo.common.CommonUtils;
import com.evtatec.nebo.common.utils.SharedPrefUtils;
import com.evtatec.nebo.editing.EditingActivity;
import com.evtatec.nebo.editing.EditingActivityTest;
import com.evtatec.nebo.sso.RegistrationActivity;
import com.evtatec.nebo.sso.SSORequest;
import com.evtatec.nebo.sso.SignInRule;
import com.evtatec.nebo.sso.UserData;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * The account banner under the editor's page, by the account's state, against the sign-in
 * stand-in; the pen has been used.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNeboApplication.class)
public class UserFeedbackBannerFragmentTest {

  private final Application mApplication = RuntimeEnvironment.getApplication();

  @Rule
  public final SignInRule mSignIn = new SignInRule();

  @Rule
  public final TemporaryFolder mFolder = new TemporaryFolder();

  @Before
  public void penUsed() {
    // Set before each test, so every editor opened here starts in the pen-used state in which the
    // banner is checked.
    CommonUtils.savePenUsed(mApplication, true);
  }

  @Test
  public void withoutAnAccountItInvitesToSignIn() throws Exception {
    EditingActivity editor = openEditor();
    View banner = banner(editor);

    // No SSORequest ran in this test, so UserData holds no user and the banner is shown with the
    // invitation text.
    assertEquals(View.VISIBLE, banner.getVisibility());
    assertEquals(mApplication.getString(R.string.banner_invite_sign_in),
        ((TextView) banner.findViewById(R.id.user_feedback_banner_text_small)).getText().toString());
    click(banner.findViewById(R.id.user_feedback_banner_primary_button_small));
    // Robolectric does not start the activity; the editor's shadow only records the intent, so its
    // component names the screen the button asked for.
    Intent signIn = shadowOf(editor).getNextStartedActivity();
    assertEquals(RegistrationActivity.class.getName(), signIn.getComponent().getClassName());
  }

  @Test
  public void anAccountToActivateResendsTheMailThenWaitsForLater() throws Exception {
    // Asks the sign-in server for the account of SignInRule's TOKEN, passing 3600 and no callback;
    // the answer comes later, hence the wait for UserData to hold the user before the editor
    // opens.
    SSORequest.getAccount(mApplication, TOKEN, 3600, null);
    waitUntil(() -> UserData.getInstance().hasUser(mApplication));
    View banner = banner(openEditor());
    TextView text = (TextView) banner.findViewById(R.id.user_feedback_banner_text_small);
    Button resend = (Button) banner.findViewById(R.id.user_feedback_banner_secondary_button_small);

    // Hidden until the account, read again, still says it is not activated
    waitUntil(() -> banner.getVisibility() == View.VISIBLE);
    assertTrue(text.getText().toString().contains("ann@mail.test"));
    click(resend);
    // The resend is proven on the server side: the rule's server keeps the activation mail it was
    // asked to send.
    waitUntil(() -> mSignIn.server().getActivationMail() != null);
    // Only after the mail is sent does the button turn disabled and take the sso_sent_button
    // label, which the next line checks.
    waitUntil(() -> !resend.isEnabled());
    assertEquals(mApplication.getString(R.string.sso_sent_button), resend.getText().toString());

    click(banner.findViewById(R.id.user_feedback_banner_later_button_small));
    // The later button hides the banner at once, with no wait, and stores the choice read back by
    // SharedPrefUtils.isLaterButtonClicked.
    assertEquals(View.GONE, banner.getVisibility());
    assertTrue(SharedPrefUtils.isLaterButtonClicked(mApplication));
    // and on the next opening too
    assertEquals(0, banner(openEditor()).getHeight());
  }

  /** The editor, opened on a page with the intent the page grid sends. */
  private EditingActivity openEditor() throws Exception {
    // The notebook only has to exist; an empty file in the rule's temporary folder is enough for
    // EditingActivityTest.openEditor, whose controller's get() gives the activity.
    File notebook = new File(mFolder.getRoot(), "Notes.nebo");
    notebook.createNewFile();
    return EditingActivityTest.openEditor(notebook).get();
  }

  private static View banner(EditingActivity editor) {
    // The banner is the view of the fragment held in the page_fragment_user_feedback_banner
    // container of the editor's support fragment manager.
    return editor.getSupportFragmentManager().findFragmentById(R.id.page_fragment_user_feedback_banner).getView();
  }
}
