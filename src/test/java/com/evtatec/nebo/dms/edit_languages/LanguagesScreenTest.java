/*
 * Drives the languages screen opened from the grid's new notebook dialog, with the language
 * service connected and a RepositoryServer from ResourceManagerClientTest serving the repository.
 * openLanguagesFromANewNotebook builds the grid, opens its drawer, the dialog and its languages
 * screen, and keeps both fragments' views, the list and its LanguageItemAdapter; row looks up a
 * shown row by position. Downloads are completed through
 * ResourceManagerClientTest.completeDownloads, and the tests wait on the adapter's availability or
 * the client's conf paths. They check a notebook made in a downloaded language, a download then
 * delete with its events, and a screen closed during a deletion staying gone.
 */
package com.evtatec.nebo.dms.edit_languages;

import static com.evtatec.nebo.Wait.choose;
import static com.evtatec.nebo.Wait.click;
import static com.evtatec.nebo.Wait.clickDescribed;
import static com.evtatec.nebo.Wait.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtatec.atk.resourcemanager.Language;
import com.evtatec.atk.resourcemanager.ResourceManagerClient;
import com.evtatec.atk.resourcemanager.ResourceManagerClientTest;
import com.evtatec.atk.resourcemanager.task.PendingResult;
import com.evtatec.edit_languages.LanguageItemAdapter;
import com.evtatec.nebo.common.MainThreadBus;
import com.evtatec.nebo.R;
import com.evtatec.nebo.TestNeboApplication;
import com.evtatec.nebo.grid.GridActivity;
import com.evtatec.nebo.rmc.IResourceManagerProvider;
import com.evtatec.stubs.RepositoryServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import com.squareup.otto.Subscribe;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Managing the languages from the new notebook dialog, against the language service and the
 * repository server serving src/test/resources/repository (en_US and fr_FR).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNeboApplication.class)
public class LanguagesScreenTest {

  /**
   * Started by openLanguagesFromANewNotebook, which each test calls first, and stopped after each
   * test.
   */
  private RepositoryServer mServer;
  private GridActivity mActivity;
  private View mNewNotebook;
  private View mLanguages;
  private StickyListHeadersListView mList;
  private LanguageItemAdapter mAdapter;
  /**
   * What the delete subscriber receives, as strings, in the order received.
   */
  private final List<Object> mEvents = new ArrayList<>();

  @After
  public void stopServer() {
    mServer.stop();
  }

  @Test
  public void aFreshInstallMakesANotebookInALanguageDownloadedFromTheNewNotebookDialog() throws Exception {
    openLanguagesFromANewNotebook();
    // The create button is disabled before any language is downloaded.
    assertFalse(mNewNotebook.findViewById(R.id.positive_button).isEnabled());
    // Row 1 is fr_FR, which is not yet available; its download button starts the download.
    click(row(1).findViewById(R.id.resourcemanager_download));
    // Completes the downloads queued by the client; the install follows on another thread, hence
    // the wait.
    ResourceManagerClientTest.completeDownloads(null);
    // Once installed, fr_FR moves to position 0 of the adapter.
    waitUntil(() -> mAdapter.getItem(0).isAvailable());
    // OK closes the languages screen and returns to the new notebook dialog.
    click(mLanguages.findViewById(R.id.positive_button));
    ShadowLooper.idleMainLooper();

    // The dialog offers the language downloaded.
    ((EditText) mNewNotebook.findViewById(R.id.notebook_title)).setText("Trip");
    click(mNewNotebook.findViewById(R.id.positive_button));
    ShadowLooper.idleMainLooper();
    RecyclerView notebooks = mActivity.findViewById(R.id.dms_recycler_view);
    // Child 1 of the grid's notebook list is the notebook just made, named Trip.
    assertEquals("Trip", ((TextView) notebooks.getChildAt(1).findViewById(R.id.dms_notebook_name)).getText().toString());
  }

  @Test
  public void downloadsALanguageThenDeletesIt() throws Exception {
    openLanguagesFromANewNotebook();
    final LanguageItemAdapter adapter = mAdapter;
    // Two languages from the repository; fr_FR is second and not available.
    assertEquals(2, adapter.getCount());
    assertEquals("fr_FR", adapter.getItem(1).getLanguageKey());
    assertFalse(adapter.getItem(1).isAvailable());

    // The new notebook dialog is closed first, as it would select the downloaded language.
    click(mNewNotebook.findViewById(R.id.negative_button));
    ShadowLooper.idleMainLooper();

    // The download runs with the dialog already closed.
    click(row(1).findViewById(R.id.resourcemanager_download));
    ResourceManagerClientTest.completeDownloads(null);
    waitUntil(() -> adapter.getItem(0).isAvailable());
    assertEquals("fr_FR", adapter.getItem(0).getLanguageKey());
    // One conf path: fr_FR is the only installed language.
    assertEquals(1, ((IResourceManagerProvider) mActivity.getApplication()).getResourceManagerClient().getConfPaths().size());

    // Each handler reads item 0's availability when the event arrives, showing whether the delete
    // had run at that moment.
    Object subscriber = new Object() {
      @Subscribe
      public void onRequest(LanguageDeleteRequestEvent event) {
        mEvents.add("request " + event.language.getLanguageKey() + " installed " + adapter.getItem(0).isAvailable());
      }

      @Subscribe
      public void onSuccess(LanguageDeleteSuccessEvent event) {
        mEvents.add("success " + event.language.getLanguageKey() + " installed " + adapter.getItem(0).isAvailable());
      }
    };
    // Registered only for the delete and unregistered in finally, so the shared bus keeps no
    // subscriber even if the wait fails.
    MainThreadBus.eventBus.register(subscriber);
    try {
      click(row(0).findViewById(R.id.resourcemanager_remove));
      waitUntil(() -> !adapter.getItem(0).isAvailable());
    } finally {
      MainThreadBus.eventBus.unregister(subscriber);
    }
    // The success is told once the delete has run.
    assertEquals("[request fr_FR installed true, success fr_FR installed false]", mEvents.toString());
  }

  @Test
  public void closedWhileALanguageIsDeletedTheScreenTakesNoResult() throws Exception {
    openLanguagesFromANewNotebook();
    downloadFrench();
    waitUntil(() -> mAdapter.getItem(0).isAvailable());
    // Starts the deletion; the next click closes the screen before it ends.
    click(row(0).findViewById(R.id.resourcemanager_remove));
    // Closed before the deletion ends, and told of it after.
    click(mLanguages.findViewById(R.id.positive_button));
    // Applies the fragment's removal at once instead of on a later looper turn.
    mActivity.getSupportFragmentManager().executePendingTransactions();
    ResourceManagerClient client = ((IResourceManagerProvider) mActivity.getApplication()).getResourceManagerClient();
    // The deletion has ended when the client has no conf path left.
    waitUntil(() -> client.getConfPaths().isEmpty());
    // The pause and the idle let what the ended deletion posts to the main looper run before the
    // check.
    Thread.sleep(100);
    ShadowLooper.idleMainLooper();
    assertNull(mActivity.getSupportFragmentManager().findFragmentByTag("DmsEditLanguagesFragment"));
  }

  /** On a fresh install, opens the grid's drawer, then the languages screen from a new notebook. */
  private void openLanguagesFromANewNotebook() throws Exception {
    Application application = RuntimeEnvironment.getApplication();
    mServer = ResourceManagerClientTest.startServer();
    mActivity = Robolectric.buildActivity(GridActivity.class, new Intent(application, GridActivity.class)).setup().get();
    // The grid's language service must be connected before the drawer and screen open.
    waitUntil(() -> ((IResourceManagerProvider) application).getResourceManagerClient().isConnected());
    // Clicks the drawer button by its content description and draws frames, so the drawer slides
    // open.
    clickDescribed(mActivity, R.string.navigation_drawer_open);
    mList = openLanguages(mActivity);
    // Both fragments stay in the manager: the languages screen opens over the new notebook dialog.
    mNewNotebook = mActivity.getSupportFragmentManager().findFragmentByTag("NewNotebookFragment").getView();
    mLanguages = mActivity.getSupportFragmentManager().findFragmentByTag("DmsEditLanguagesFragment").getView();
    mAdapter = (LanguageItemAdapter) mList.getAdapter();
  }

  /**
   * Opens the new notebook dialog from the open drawer, and its "Choose a language", the languages
   * screen; gives the screen's list once it lists the repository's languages.
   */
  public static StickyListHeadersListView openLanguages(GridActivity activity) throws Exception {
    // The create button, then the popup's new notebook item, then the dialog's neutral button,
    // which opens the languages screen.
    click(activity.findViewById(R.id.dms_action_create_content));
    choose(R.id.dms_fab_more_menu_new_notebook);
    click(activity.getSupportFragmentManager().findFragmentByTag("NewNotebookFragment").getView().findViewById(R.id.neutral_button));
    ShadowLooper.idleMainLooper();
    StickyListHeadersListView list = activity.getSupportFragmentManager().findFragmentByTag("DmsEditLanguagesFragment").getView().findViewById(R.id.list);
    // The list shows once the repository's languages are listed.
    waitUntil(() -> list.getVisibility() == View.VISIBLE);
    return list;
  }

  /** The languages screen's row at the position, as it shows it. */
  private View row(int position) {
    // Idles first, so pending list updates reach the rows before one is looked up.
    ShadowLooper.idleMainLooper();
    // Rows are counted from the first visible one, so the position is shifted by
    // getFirstVisiblePosition; the wrapped list holds the rows.
    return mList.getWrappedList().getChildAt(position - mList.getFirstVisiblePosition());
  }

  /**
   * Downloads fr_FR through the language service, as a notebook missing it asks, from the
   * repository server that the caller started.
   */
  public static void downloadFrench() throws Exception {
    ResourceManagerClient client = ((IResourceManagerProvider) RuntimeEnvironment.getApplication()).getResourceManagerClient();
    waitUntil(client::isConnected);
    Language french = new Language();
    // Only the key is set on the language asked for.
    french.setLanguageKey("fr_FR");
    // The list first, as the languages screen asks it, while the app asks it too on connection.
    client.updateLanguageList().await();
    // Failures are collected from the callback and checked after the wait.
    final List<Throwable> failures = new ArrayList<>();
    client.downloadLanguage(french).setCallback(new PendingResult.Callback<Language>() {
      @Override public void onResult(Language language) {}
      @Override public void onFailure(Throwable exception) { failures.add(exception); }
    });
    DownloadManager downloadManager = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
    // Waits for a failure or for at least one DownloadManager entry, so completeDownloads has
    // something to complete.
    waitUntil(() -> !failures.isEmpty() || downloadManager.query(new DownloadManager.Query()).getCount() > 0);
    // Comparing with "[]" shows any failure in the assertion message.
    assertEquals("[]", failures.toString());
    ResourceManagerClientTest.completeDownloads(null);
    // One conf path once fr_FR is installed.
    waitUntil(() -> client.getConfPaths().size() == 1);
  }
}
