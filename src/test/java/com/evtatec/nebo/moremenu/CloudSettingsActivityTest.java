/*
 * Exercises CloudSettingsActivity against two rules: DropboxRule, whose folder plays the cloud and
 * whose server reports the account, and SignInRule, which serves the sign-in service. Before each
 * test a Work folder with a 1500-byte notebook is written into the cloud folder, and AsyncTasks
 * are made to run inline. openSettings() reaches the screen as a user does: it builds
 * GridActivity, opens the side navigation's menu, taps the cloud item and builds the activity from
 * the intent that tap started; the no-argument form first stores a signed-in, activated login.
 * Dropbox is connected by answering the screen's login request with a result, and the tests then
 * check the account line, the usage line and which preferences are enabled.
 */
package com.evtatec.nebo.moremenu;

import static com.evtatec.nebo.Wait.click;
import static com.evtatec.nebo.Wait.clickDescribed;
import static com.evtatec.nebo.Wait.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.SwitchPreferenceCompat;
import android.view.View;
import android.widget.TextView;

import com.evtatec.nebo.R;
import com.evtatec.nebo.TestNeboApplication;
import com.evtatec.nebo.cloudsync.CloudManager;
import com.evtatec.nebo.cloudsync.CloudTokenInvalidDialogFragment;
import com.evtatec.nebo.common.MainThreadBus;
import com.evtatec.nebo.common.events.OnCloudAutoRefreshChangedEvent;
import com.evtatec.nebo.dms.dropbox.DropboxRule;
import com.evtatec.nebo.events.OnCloudTokenInvalidEvent;
import com.evtatec.nebo.grid.GridActivity;
import com.evtatec.nebo.sso.RegistrationActivity;
import com.evtatec.nebo.sso.SignInRule;
import com.evtatec.nebo.sso.UserData;
import com.evtatec.stubs.DropboxServer;
import com.squareup.otto.Subscribe;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

/**
 * The cloud settings, opened from the grid's side navigation, connecting a Dropbox account on the
 * Dropbox server replacement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNeboApplication.class)
public class CloudSettingsActivityTest {

  @Rule
  public DropboxRule mDropbox = new DropboxRule(2000000000L);

  @Rule
  public SignInRule mSignIn = new SignInRule();

  private final Application mApplication = RuntimeEnvironment.getApplication();
  /**
   * Set only by onCloudAutoRefreshChangedEvent while the test is registered on the bus; 0
   * otherwise.
   */
  private int mRefreshRate;

  @Before
  public void fillTheCloud() throws Exception {
    File cloud = mDropbox.folder();
    new File(cloud, "Work").mkdir();
    // 1500 bytes, which the usage line shows as 1.5 kB, counting a kilobyte as 1000 bytes.
    Files.write(new File(cloud, "Work/Ideas.nebo").toPath(), new byte[1500]);
    // Background tasks run in turn, their results handed to the main thread.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
  }

  @Test
  public void connectingShowsTheAccountAndItsSpaceAndEnablesTheSettings() {
    ActivityController<CloudSettingsActivity> controller = openSettings();
    CloudSettingsActivity settings = controller.get();
    PreferenceFragmentCompat preferences = preferences(settings);
    // Before Dropbox is connected the sync preference cannot be changed.
    assertFalse(preferences.findPreference(mApplication.getString(R.string.pref_cloudsync_enabled_key)).isEnabled());

    connectDropbox(settings);

    assertTrue(CloudManager.getInstance().isCloudConnected(mApplication));
    assertAccountAndSpaceShown(settings);
    Preference sync = preferences.findPreference(mApplication.getString(R.string.pref_cloudsync_enabled_key));
    assertTrue(sync.isEnabled());

    // Sync switched off: stored, and sync over cellular can no longer be set.
    sync.performClick();
    assertFalse(CloudManager.getInstance().isSyncEnabled(mApplication));
    assertFalse(preferences.findPreference(mApplication.getString(R.string.pref_cloudsync_cellular_key)).isEnabled());
  }

  @Test
  public void theShareSwitchShowsTheAccountsFlagAndStoresItThere() throws Exception {
    // The sign-in token is written straight into the sso preferences, so the account is read from
    // the sign-in server without going through the sign-in screen.
    mApplication.getSharedPreferences("sso", Context.MODE_PRIVATE).edit().putString("user_token", SignInRule.TOKEN).commit();
    UserData.getInstance().setDropboxToken(mApplication, DropboxRule.TOKEN);
    // The Dropbox token and the connected flag are set directly, skipping the connect flow that
    // connectDropbox follows.
    CloudManager.getInstance().setCloudConnected(mApplication, true);
    ActivityController<CloudSettingsActivity> controller = openSettings();
    final SwitchPreferenceCompat share = (SwitchPreferenceCompat) preferences(controller.get())
        .findPreference(mApplication.getString(R.string.pref_share_notes_key));
    // Enabled once the account is read from the sign-in service, which does not share.
    waitUntil(share::isEnabled);
    assertFalse(share.isChecked());

    share.performClick();
    // Waits for the server to record the new flag, then idles so its answer reaches UserData and
    // the switch.
    waitUntil(() -> mSignIn.server().isSharingNotes());
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(UserData.getInstance().isNotesSharingActivated(mApplication));
    assertTrue(share.isChecked());
  }

  @Test
  public void anAutoRefreshRateIsStoredAndGivenToTheApplicationInSeconds() {
    UserData.getInstance().setDropboxToken(mApplication, DropboxRule.TOKEN);
    CloudManager.getInstance().setCloudConnected(mApplication, true);
    ActivityController<CloudSettingsActivity> controller = openSettings();
    ListPreference refresh = (ListPreference) preferences(controller.get())
        .findPreference(mApplication.getString(R.string.autoRefresh));
    // Registers this object on the static bus so its subscriber records the rate; it is
    // unregistered before the assertions so it is not left subscribed.
    MainThreadBus.eventBus.register(this);

    // As the list's dialog does for "Every 15 minutes".
    String value = refresh.getEntryValues()[1].toString();
    // The change listener is asked first and the value stored only once it has accepted it, as the
    // list's dialog does.
    assertTrue(refresh.callChangeListener(value));
    refresh.setValue(value);
    shadowOf(Looper.getMainLooper()).idle();
    MainThreadBus.eventBus.unregister(this);
    assertEquals(value, PreferenceManager.getDefaultSharedPreferences(mApplication).getString(mApplication.getString(R.string.autoRefresh), null));
    // 15 minutes at 60 seconds each: the event carries 900 seconds, while the stored value is the
    // list's entry value.
    assertEquals(15 * 60, mRefreshRate);
  }

  @Test
  public void anAccountSignedInAndActivatedByItsMailThenConnectedShowsItsSpaceAgain() throws Exception {
    GridActivity grid = openGrid().get();
    // The side navigation, opened by the toolbar's menu button.
    clickDescribed(grid, R.string.navigation_drawer_open);
    // The first sign-in is through the button shown while no account is signed in.
    signIn(grid, R.id.sign_in_button_no_sso);
    // The side navigation asks to activate the account: its mail is sent again, its link opened.
    View toActivate = grid.findViewById(R.id.user_profile_not_verified);
    assertEquals(View.VISIBLE, toActivate.getVisibility());
    click(grid.findViewById(R.id.resend_button));
    waitUntil(() -> mSignIn.server().getActivationMail() != null);
    String mail = mSignIn.server().getActivationMail();
    new URL(mail.substring(mail.indexOf("http://")).trim()).openStream().close();
    // Signed in again, the account is read activated: the side navigation asks no more.
    signIn(grid, R.id.sign_in_button_not_verified);
    assertEquals(View.GONE, toActivate.getVisibility());
    // The login that SignInRule signs in, now shown in the side navigation's header.
    assertEquals("ann", ((TextView) grid.findViewById(R.id.sso_account)).getText().toString());

    // Its menu, below the header's drop-down, opens the cloud settings.
    click(grid.findViewById(R.id.dropdown_secondary_nav_panel_white));
    // The grid's menu is already open from the click above, so openSettings(grid) only taps the
    // cloud item.
    CloudSettingsActivity settings = openSettings(grid).get();
    connectDropbox(settings);
    assertAccountAndSpaceShown(settings);
    // and when the settings are opened again
    settings = openSettings(grid).get();
    // A second settings screen still shows the account and space, so they do not depend on the
    // connect flow having just run.
    assertAccountAndSpaceShown(settings);
    assertTrue(preferences(settings).findPreference(mApplication.getString(R.string.pref_cloudsync_enabled_key)).isEnabled());
  }

  @Test
  public void withNoAccountTheNetworkComingBackAndARevokedTokenOnlyAskToReconnect() {
    // No account signed in: the settings are not shown.
    CloudSettingsActivity settings = openSettings(MoreMenuTest.openMenu(openGrid())).get();
    // Sends the broadcast that the network is back, then idles so any receiver has run before the
    // token event is posted.
    mApplication.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    shadowOf(Looper.getMainLooper()).idle();
    // As the Dropbox sync posts it when the server refuses the token.
    MainThreadBus.eventBus.post(new OnCloudTokenInvalidEvent());
    shadowOf(Looper.getMainLooper()).idle();
    // Without a signed-in account, no preference fragment is added, so the lookup gives null.
    assertNull(preferences(settings));
    // The reconnect dialog is looked up by its class's simple name in the platform fragment
    // manager, not the support one the preferences use.
    assertNotNull(settings.getFragmentManager().findFragmentByTag(CloudTokenInvalidDialogFragment.class.getSimpleName()));
  }

  @Subscribe
  public void onCloudAutoRefreshChangedEvent(OnCloudAutoRefreshChangedEvent event) {
    // Records the rate from each auto-refresh event the bus delivers while this test is
    // registered.
    mRefreshRate = event.refreshRate;
  }

  /** The cloud settings, as the grid opens them, for a signed-in account. */
  private ActivityController<CloudSettingsActivity> openSettings() {
    // A stored login with its activation flag set is what the no-account test lacks; without it
    // the settings fragment is not shown.
    mApplication.getSharedPreferences("sso", Context.MODE_PRIVATE).edit()
        .putString("user_login", "ann").putBoolean("user_has_been_activated", true).commit();
    return openSettings(MoreMenuTest.openMenu(openGrid()));
  }

  private static ActivityController<CloudSettingsActivity> openSettings(GridActivity grid) {
    click(grid.findViewById(R.id.side_nav_menu_cloud));
    // The tap only records the intent; the settings activity is built from it here and set up.
    return Robolectric.buildActivity(CloudSettingsActivity.class, shadowOf(grid).getNextStartedActivity()).setup();
  }

  private ActivityController<GridActivity> openGrid() {
    return Robolectric.buildActivity(GridActivity.class, new Intent(mApplication, GridActivity.class)).setup();
  }

  /** Signs in as ann on the sign-in screen that the button of the side navigation opens. */
  private void signIn(GridActivity grid, int button) throws Exception {
    click(grid.findViewById(button));
    // The sign-in screen is started for a result, so the request is taken from the
    // started-for-result queue and its intent kept to answer it.
    Intent intent = shadowOf(grid).getNextStartedActivityForResult().intent;
    RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class, intent).setup().get();
    mSignIn.signIn(registration);
    // The registration screen finishes once sign-in succeeds; its result code and intent are read
    // only after that.
    waitUntil(registration::isFinishing);
    // The grid receives the result under the same intent it sent, which it needs to match the
    // answer to its request.
    shadowOf(grid).receiveResult(intent, shadowOf(registration).getResultCode(), shadowOf(registration).getResultIntent());
  }

  /** Connects Dropbox: the Dropbox login stores the token it got, then answers the screen that asked for it. */
  private void connectDropbox(CloudSettingsActivity settings) {
    click(settings.findViewById(R.id.connect_to_dropbox_button));
    // The token is stored before the result is delivered, as the Dropbox login does, since the
    // screen reads it on receiving the result.
    UserData.getInstance().setDropboxToken(mApplication, DropboxRule.TOKEN);
    shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent,
        RegistrationActivity.RESULT_LOGIN_DONE, new Intent().putExtra(RegistrationActivity.RESULT_WAS_DROPBOX_LOGIN, true));
    // Lets the account and usage requests, run inline, hand their results to the views.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void assertAccountAndSpaceShown(CloudSettingsActivity settings) {
    assertEquals(DropboxServer.EMAIL, ((TextView) settings.findViewById(R.id.dropbox_account)).getText().toString());
    // The 1500-byte notebook over the space the rule was given, both in decimal units.
    assertEquals("1.5 kB / 2.0 GB", ((TextView) settings.findViewById(R.id.dropbox_usage)).getText().toString());
  }

  private static PreferenceFragmentCompat preferences(CloudSettingsActivity settings) {
    // Null when the screen has not added the fragment, as with no account signed in.
    return (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.settings_fragment_container);
  }
}
