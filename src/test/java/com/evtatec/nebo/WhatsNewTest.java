/*
 * Sets up the stored state of an upgrade: the tutorial finished, version 1.5.0 stored, and a
 * migration number one below WHATS_NEW_NUMBER. StartTest.bootstrap with a file then routes to
 * WhatsNewActivity, whose launch button shows only once the migration has ended. Clicking it
 * starts GridActivity with the same file URI as its data. A second bootstrap with no file goes
 * straight to the grid, so the migration runs only once.
 */
package com.evtatec.nebo;

import static com.evtatec.nebo.Wait.click;
import static com.evtatec.nebo.Wait.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.evtatec.nebo.grid.GridActivity;
import com.evtatec.nebo.tutorial.utils.TutorialUtils;
import com.evtatec.nebo.whatsnew.ApplicationState;
import com.evtatec.nebo.whatsnew.WhatsNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** What's new: after an upgrade the migration runs once, then the grid opens with the file passed along. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNeboApplication.class)
public class WhatsNewTest {

  @Test
  public void anUpgradeMigratesOnceThenOpensTheGrid() throws Exception {
    Application application = RuntimeEnvironment.getApplication();
    // The state comes from NeboApplication's provider, so the cast relies on the
    // TestNeboApplication set by @Config.
    ApplicationState state = ((NeboApplication) application).provideApplicationState();
    Uri file = Uri.parse("file:///sdcard/Download/Notes.nebo");
    TutorialUtils.setTutorialFinished(application, true);
    state.storeVersion("1.5.0");
    // One below WHATS_NEW_NUMBER, so the migration at that number is still pending when the first
    // bootstrap runs.
    state.setMigrationNumber(ApplicationState.WHATS_NEW_NUMBER - 1);

    Intent whatsNew = StartTest.bootstrap(file);
    assertEquals(WhatsNewActivity.class.getName(), whatsNew.getComponent().getClassName());
    WhatsNewActivity activity = Robolectric.buildActivity(WhatsNewActivity.class, whatsNew).setup().get();
    assertEquals("What's new in Notebooks 1.6", ((TextView) activity.findViewById(R.id.whats_new_title)).getText().toString());
    View launch = activity.findViewById(R.id.launch_nebo_button);
    // The migration ends on its own thread; the bar then fills to the end before the button shows.
    waitUntil(() -> launch.getVisibility() == View.VISIBLE);
    click(launch);
    Intent grid = shadowOf(application).getNextStartedActivity();
    assertEquals(GridActivity.class.getName(), grid.getComponent().getClassName());
    // The file URI given to the first bootstrap reaches the grid's intent unchanged, through
    // WhatsNewActivity.
    assertEquals(file, grid.getData());

    // With the migration number now reached, a bootstrap without a file starts the grid directly.
    assertEquals(GridActivity.class.getName(), StartTest.bootstrap(null).getComponent().getClassName());
  }
}
