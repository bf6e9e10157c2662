/*
 * Walks the side navigation's secondary menu on GridActivity and the screens it leads to. Started
 * activities are only recorded, so each step takes the next started intent from the application's
 * shadow, checks its component or data, and, where a screen of the app is meant, builds it with
 * open(), which first checks the intent's target. A browser with an http VIEW filter is registered
 * before the about and help links are followed. Preference screens are driven by clickPreference,
 * which matches row titles, and settings are checked in the default shared preferences or by
 * pausing and resuming the host so it reads them again.
 */
package com.evtatec.nebo.moremenu;

import static com.evtatec.nebo.Wait.choose;
import static com.evtatec.nebo.Wait.click;
import static com.evtatec.nebo.Wait.clickDescribed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evtatec.nebo.R;
import com.evtatec.nebo.TestNeboApplication;
import com.evtatec.nebo.common.CommonUtils;
import com.evtatec.nebo.debug.DebugPreferenceActivity;
import com.evtatec.nebo.editing.EditingActivity;
import com.evtatec.nebo.editing.EditingActivityTest;
import com.evtatec.nebo.grid.GridActivity;
import com.evtatec.nebo.toolbar.ActionController;
import com.evtatec.nebo.tutorial.activities.OnBoardingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The side navigation's menu on the grid: about, credits, licences, help, settings and debug settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNeboApplication.class)
public class MoreMenuTest {

  /**
   * Holds the notebook file that the editor test opens, deleted after each test.
   */
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  @Test
  @Config(qualifiers = "fr-rFR")
  public void aboutAndHelpLeadToTheirScreensAndPages() {
    Application application = RuntimeEnvironment.getApplication();
    ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
    IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
    web.addCategory(Intent.CATEGORY_DEFAULT);
    web.addDataScheme("http");
    shadowOf(application.getPackageManager()).addActivityIfNotPresent(browser);
    // A browser activity that takes http view intents is installed, so web links have an app to
    // resolve to.
    shadowOf(application.getPackageManager()).addIntentFilterForActivity(browser, web);
    GridActivity grid = openMenu(Robolectric.buildActivity(GridActivity.class, new Intent(application, GridActivity.class)).setup());

    click(grid.findViewById(R.id.side_nav_menu_about));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Version 1.6.3.3187", text(grid, R.id.about_version));
    click(grid.findViewById(R.id.about_website_btn));
    // Started activities are recorded on the application's shadow, so next(application) reads what
    // any screen started.
    assertEquals(Uri.parse(application.getString(R.string.nebo_website_url)), next(application).getData());
    click(grid.findViewById(R.id.about_credits_btn));
    CreditsActivity credits = open(CreditsActivity.class, next(application));
    click(credits.findViewById(R.id.credits_icu));
    CreditDetailsActivity details = open(CreditDetailsActivity.class, next(application));
    assertEquals("ICU", details.getTitle().toString());
    assertEquals("Unicode licence", text(details, R.id.credit_details_content).trim());
    // Up goes from credit details to credits and from credits to the grid, each checked by the
    // parent that the manifest names.
    assertUpGoesTo(CreditsActivity.class, details);
    assertUpGoesTo(GridActivity.class, credits);
    click(grid.findViewById(R.id.about_licenses_btn));
    LicencesActivity licences = open(LicencesActivity.class, next(application));
    assertEquals("End-user licence agreement of Notebooks.", text(licences, R.id.licences_content).trim());
    assertUpGoesTo(GridActivity.class, licences);

    grid.onBackPressed();
    click(grid.findViewById(R.id.side_nav_menu_help));
    shadowOf(Looper.getMainLooper()).idle();
    click(grid.findViewById(R.id.help_user_guide));
    assertEquals(Uri.parse("http://127.0.0.1/guide/fr-fr/"), next(application).getData());
    click(grid.findViewById(R.id.help_tutorial));
    Intent tutorial = next(application);
    assertEquals(OnBoardingActivity.class.getName(), tutorial.getComponent().getClassName());
    // The tutorial is given the activity to return to, the grid, as a serializable class under
    // INTENT_KEY_MAIN_ACTIVITY.
    assertEquals(GridActivity.class, tutorial.getSerializableExtra(CommonUtils.INTENT_KEY_MAIN_ACTIVITY));

    // Help is also the grid's options menu item, on a screen of its own.
    clickDescribed(grid, android.support.v7.appcompat.R.string.abc_action_menu_overflow_description);
    // Picks the help item from the overflow menu that the click above opened.
    choose(R.id.grid_view_more_menu_help);
    HelpActivity help = open(HelpActivity.class, next(application));
    click(help.findViewById(R.id.help_faq));
    assertEquals(Uri.parse(application.getString(R.string.help_faq)), next(application).getData());
    assertUpGoesTo(GridActivity.class, help);
  }

  @Test
  public void settingsAndDebugSettingsAreStoredWhereTheyAreRead() {
    Application application = RuntimeEnvironment.getApplication();
    ActivityController<GridActivity> controller = Robolectric.buildActivity(GridActivity.class, new Intent(application, GridActivity.class)).setup();
    GridActivity grid = openMenu(controller);

    click(grid.findViewById(R.id.side_nav_menu_settings));
    clickPreference(open(SettingsActivity.class, next(application)), R.string.pref_prompter_title);
    // Read with a default of true, so false can only come from the stored value the click wrote.
    assertFalse(PreferenceManager.getDefaultSharedPreferences(application).getBoolean(application.getString(R.string.pref_prompter_key), true));

    // The debug overlays: the user object count by default, the screen density once it is turned on.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals("Objects: 0% (0 / \u221E)", text(grid, R.id.app_debug_userObjectCount));
    assertEquals(View.GONE, grid.findViewById(R.id.app_debug_dpi).getVisibility());
    // The action controller starts the debug preference screen the same way the menu item does.
    new ActionController(grid).debugSettings();
    clickPreference(open(DebugPreferenceActivity.class, next(application)), R.string.pref_show_device_information_title);
    // Pausing and resuming makes the grid read the debug preferences again, which is when the dpi
    // overlay appears.
    controller.pause().resume();
    assertEquals(View.VISIBLE, grid.findViewById(R.id.app_debug_dpi).getVisibility());
    // 160 is the density Robolectric gives a device by default.
    assertEquals("160 x 160 dpi", text(grid, R.id.app_debug_dpi));
  }

  @Test
  public void theObjectCountTurnedOffAndOnAgainInDebugSettingsShowsAgainOnTheEditor() throws Exception {
    // The editor opens an empty notebook file made in the temporary folder.
    ActivityController<EditingActivity> editor = EditingActivityTest.openEditor(folder.newFile("Ideas.nebo"));
    View count = editor.get().findViewById(R.id.app_debug_userObjectCount);
    // The count is shown at first, so the first toggle hides it and the second shows it again.
    toggleObjectCount(editor);
    assertEquals(View.GONE, count.getVisibility());
    toggleObjectCount(editor);
    assertEquals(View.VISIBLE, count.getVisibility());
  }

  /** Turns the object count off or on in debug settings, from the editor's more menu, and returns to the editor. */
  private static void toggleObjectCount(ActivityController<EditingActivity> editor) {
    clickDescribed(editor.get(), android.support.v7.appcompat.R.string.abc_action_menu_overflow_description);
    choose(R.id.app_moremenu_debugSettings);
    clickPreference(open(DebugPreferenceActivity.class, next(editor.get().getApplication())), R.string.pref_show_uoc_title);
    // Pausing and resuming the editor makes it read the changed preference.
    editor.pause().resume();
  }

  /** Opens the side navigation's menu, below its header's drop-down. */
  static GridActivity openMenu(ActivityController<GridActivity> controller) {
    clickDescribed(controller.get(), R.string.navigation_drawer_open);
    // The drawer's header drop-down switches the drawer to its secondary menu.
    click(controller.get().findViewById(R.id.dropdown_secondary_nav_panel_white));
    shadowOf(Looper.getMainLooper()).idle();
    return controller.get();
  }

  private static <T extends Activity> T open(Class<T> activity, Intent intent) {
    // Fails on an intent for another screen before any activity is built from it.
    assertEquals(activity.getName(), intent.getComponent().getClassName());
    T opened = Robolectric.buildActivity(activity, intent).setup().get();
    // Lets the new screen finish the work its setup posted before it is used.
    shadowOf(Looper.getMainLooper()).idle();
    return opened;
  }

  /**
   * Taps Up, which goes to the parent that the manifest gives the screen: the going is Android's,
   * which Robolectric does not carry out, so the parent is read as Android reads it.
   */
  private static void assertUpGoesTo(Class<? extends Activity> parent, Activity screen) {
    clickDescribed(screen, android.support.v7.appcompat.R.string.abc_action_bar_up_description);
    assertEquals(parent.getName(), NavUtils.getParentActivityName(screen));
  }

  private static Intent next(Application application) {
    // Takes the intent off the queue, so each call returns the next screen started.
    return shadowOf(application).getNextStartedActivity();
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  /** Clicks the preference of the given title on a preference screen. */
  private static void clickPreference(AppCompatActivity screen, int title) {
    // The preference fragment is the one placed in android.R.id.content, and only rows the list
    // has laid out as children are compared.
    RecyclerView list = ((PreferenceFragmentCompat) screen.getSupportFragmentManager().findFragmentById(android.R.id.content)).getListView();
    for (int i = 0; i < list.getChildCount(); i++) {
      View row = list.getChildAt(i);
      // Each laid-out row whose title equals the given string is clicked.
      if (screen.getString(title).equals(((TextView) row.findViewById(android.R.id.title)).getText().toString())) {
        click(row);
      }
    }
  }
}
