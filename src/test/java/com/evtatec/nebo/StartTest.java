/*
 * Starts the app under Robolectric with one of two applications and checks where each start leads.
 * NeboApplication's licence check refuses; TestNeboApplication begins behind that check. Some
 * tests reset NeboApplication's static engine context by reflection, because it survives between
 * tests in the same class loader. bootstrap() resolves the activity for a launcher or VIEW intent
 * and drains earlier starts. It then builds that activity and waits for its first start, since
 * dispatch waits for the language service. Servers are started only where a test needs them and
 * stopped in finally.
 */
package com.evtatec.nebo;

import static com.evtatec.nebo.Wait.click;
import static com.evtatec.nebo.Wait.waitUntil;
import static com.evtatec.nebo.Wait.whenPortIsFree;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.evtatec.atk.core.EngineError;
import com.evtatec.atk.resourcemanager.ResourceManagerClientTest;
import com.evtatec.nebo.common.CommonUtils;
import com.evtatec.nebo.grid.GridActivity;
import com.evtatec.nebo.tutorial.activities.OnBoardingActivity;
import com.evtatec.nebo.tutorial.activities.TutorialActivity;
import com.evtatec.nebo.tutorial.utils.TutorialUtils;
import com.evtatec.stubs.RepositoryServer;
import com.evtatec.stubs.StoreServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

/** The start: the application, then the launcher's activity and where it leads. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

  @Test
  @Config(application = NeboApplication.class)
  @LazyApplication(LazyLoad.ON)
  public void asAUserTheStartEndsAtTheLicenceRefusal() throws Exception {
    // A test behind the check may have run in this class loader before.
    Field engineContext = NeboApplication.class.getDeclaredField("mEngineContext");
    engineContext.setAccessible(true);
    // The field is static, so it is set with a null receiver.
    engineContext.set(null, null);
    try {
      // With the lazy application, it is created only here, so the refused check throws at this
      // call.
      RuntimeEnvironment.getApplication();
      fail("The application started without an engine context");
    } catch (EngineError expected) {
      // Android ends the process here: no application is left for the test's end to terminate.
      RuntimeEnvironment.application = null;
    }
  }

  @Test
  @Config(application = TestNeboApplication.class)
  public void aScreenWithoutTheEngineContextShowsTheRefusalAndClosesWithNoError() throws Exception {
    Application application = RuntimeEnvironment.getApplication();
    // The engine context that the refused check leaves: the screen opens without one.
    Field engineContext = NeboApplication.class.getDeclaredField("mEngineContext");
    engineContext.setAccessible(true);
    // Cleared after the application exists, so the screen opens as it would after a refused check.
    engineContext.set(null, null);
    // setup runs the activity through to resume, which is where the refusal dialog shows.
    ActivityController<GridActivity> grid = Robolectric.buildActivity(GridActivity.class, new Intent(application, GridActivity.class)).setup();
    AlertDialog refusal = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals(application.getString(R.string.certificate_dialog_label), ((TextView) refusal.findViewById(android.R.id.message)).getText().toString());
    click(refusal.getButton(DialogInterface.BUTTON_POSITIVE));
    // The full teardown after the click shows the screen closes without error.
    grid.pause().stop().destroy();
  }

  @Test
  @Config(application = TestNeboApplication.class)
  public void behindTheCheckBootstrapOpensWhatTheStateAsksFor() throws Exception {
    Application application = RuntimeEnvironment.getApplication();
    Uri file = Uri.parse("file:///sdcard/Download/Notes.nebo");

    Intent first = bootstrap(file);
    // Before the tutorial, the start goes to onboarding. The grid is passed as the screen to open
    // next, along with the file.
    assertEquals(OnBoardingActivity.class.getName(), first.getComponent().getClassName());
    assertSame(GridActivity.class, first.getSerializableExtra(CommonUtils.INTENT_KEY_MAIN_ACTIVITY));
    assertEquals(file, first.getData());

    // The tutorial, once begun, is what the next start reopens.
    TutorialUtils.setTutorialBegun(application, true);
    assertEquals(TutorialActivity.class.getName(), bootstrap(null).getComponent().getClassName());

    TutorialUtils.setTutorialFinished(application, true);
    Intent grid = bootstrap(file);
    // Once the tutorial is finished, the file goes straight to the grid.
    assertEquals(GridActivity.class.getName(), grid.getComponent().getClassName());
    assertEquals(file, grid.getData());
  }

  @Test
  @Config(application = TestNeboApplication.class)
  public void aBootstrapRecreatedBeforeTheLanguageServiceConnectsOpensOneScreen() throws Exception {
    Application application = RuntimeEnvironment.getApplication();
    Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
    // Only created, not resumed, so no dispatch can happen before the recreate.
    ActivityController<BootstrapActivity> bootstrap = Robolectric.buildActivity(BootstrapActivity.class, launcher).create();
    // The language service has not connected yet: nothing is dispatched.
    assertNull(shadowOf(application).peekNextStartedActivity());
    // Turned, say, meanwhile: the first instance is destroyed, the second waits for the service.
    bootstrap.recreate();
    // The recreated instance dispatches once the service connects.
    waitUntil(() -> shadowOf(application).peekNextStartedActivity() != null);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(OnBoardingActivity.class.getName(), shadowOf(application).getNextStartedActivity().getComponent().getClassName());
    // Exactly one start: the destroyed first instance does not also open a screen.
    assertNull(shadowOf(application).getNextStartedActivity());
  }

  @Test
  @Config(application = TestNeboApplication.class)
  public void theFirstStartSynchronizesTheLanguagesWithNoError() throws Exception {
    // Serves the test repository at the app's repository address, so the sync reaches it.
    RepositoryServer repository = ResourceManagerClientTest.startServer();
    try {
      // The language service, bound on the way, starts from the language list that the app ships.
      bootstrap(null);
      // "[]" is the empty log list: the resource manager logged nothing under its tag during the
      // sync.
      assertEquals("[]", ShadowLog.getLogsForTag("resourcemanager:ResourceManager").toString());
    } finally {
      repository.stop();
    }
  }

  @Test
  @Config(application = TestNeboApplication.class)
  public void aNativeCrashIsCountedAndReportedOnceOnTheNextStart() {
    NeboApplication application = (NeboApplication) RuntimeEnvironment.getApplication();
    // What the engine calls on a native crash, through the class given to setNativeCrashHandlerClass.
    NeboApplication.handleDetectedCrash(11);
    // One detected crash gives a count of 1 under the key "".
    assertEquals(1, application.provideApplicationState().getCrashCount(""));

    application.onCreate();
    // Two creations, one report: the crash is reported on the first start only.
    application.onCreate();
    int reports = 0;
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseCrash")) {
      // Only native-crash reports whose message carries the signal passed above, 11, are counted.
      if (item.throwable instanceof NativeCrashCaughtException && item.throwable.getMessage().contains("Signal 11 ")) {
        reports++;
      }
    }
    assertEquals(1, reports);
  }

  @Test
  @Config(application = TestNeboApplication.class)
  public void thePreviewOffersTheFinalReleaseThatTheStoreLists() throws Exception {
    Application application = RuntimeEnvironment.getApplication();
    String finalRelease = application.getString(R.string.nebo_official_package_name);
    // The store server lists the final release's package name.
    StoreServer store = whenPortIsFree(() -> StoreServer.start(StoreServer.PORT, finalRelease));
    try {
      Robolectric.buildActivity(GridActivity.class, new Intent(application, GridActivity.class)).setup();
      // The offer dialog appears only after the store answers, so the test polls for it.
      waitUntil(() -> ShadowDialog.getLatestDialog() != null);
      click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
      shadowOf(Looper.getMainLooper()).idle();
      // Accepting opens the store's details page for that package.
      assertEquals(Uri.parse("market://details?id=" + finalRelease), shadowOf(application).getNextStartedActivity().getData());
    } finally {
      store.stop();
    }
  }

  /** Starts the app's screen as Android does: the launcher's, or the one that opens a file from outside. */
  static Intent bootstrap(Uri file) throws Exception {
    Application application = RuntimeEnvironment.getApplication();
    Intent intent = file == null
        ? application.getPackageManager().getLaunchIntentForPackage(application.getPackageName())
        : new Intent(Intent.ACTION_VIEW, file);
    // The manifest's activity for the intent is what Android would open.
    String activity = application.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    // Drains earlier starts, so the peek below sees only what this launch opens.
    while (shadowOf(application).getNextStartedActivity() != null) {
    }
    Robolectric.buildActivity(Class.forName(activity).asSubclass(Activity.class), intent).setup();
    // Bootstrap dispatches once the language service has connected.
    waitUntil(() -> shadowOf(application).peekNextStartedActivity() != null);
    // get also removes the start, so later calls see only newer starts.
    return shadowOf(application).getNextStartedActivity();
  }
}
