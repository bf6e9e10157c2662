package com.evtatec.nebo.dms.edit_languages;

import static com.evtatec.nebo.Wait.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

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
import com.evtatec.nebo.sidenavigation.NotebookLibraryTest;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Managing the languages from the new notebook dialog, against the language service and the
 * repository server serving src/test/resources/repository (en_US and fr_FR).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNeboApplication.class)
public class LanguagesScreenTest {

  private RepositoryServer mServer;
  private final List<Object> mEvents = new ArrayList<>();

  @After
  public void stopServer() {
    mServer.stop();
  }

  @Test
  public void downloadsALanguageThenDeletesIt() throws Exception {
    Application application = RuntimeEnvironment.getApplication();
    mServer = ResourceManagerClientTest.startServer();
    final GridActivity activity = Robolectric.buildActivity(GridActivity.class, new Intent(application, GridActivity.class)).setup().get();
    waitUntil(() -> ((IResourceManagerProvider) application).getResourceManagerClient().isConnected());

    // The new notebook dialog's "manage languages" button, with a collection to put a notebook in.
    NotebookLibraryTest.newCollection(activity, "Work");
    activity.findViewById(R.id.dms_action_create_content).performClick();
    ShadowLooper.idleMainLooper();
    NotebookLibraryTest.choose(R.id.dms_fab_more_menu_new_notebook);
    View newNotebook = activity.getSupportFragmentManager().findFragmentByTag("NewNotebookFragment").getView();
    newNotebook.findViewById(R.id.neutral_button).performClick();
    ShadowLooper.idleMainLooper();
    View languages = activity.getSupportFragmentManager().findFragmentByTag("DmsEditLanguagesFragment").getView();
    final se.emilsjolander.stickylistheaders.StickyListHeadersListView list = languages.findViewById(R.id.list);
    waitUntil(() -> list.getVisibility() == View.VISIBLE);
    final LanguageItemAdapter adapter = (LanguageItemAdapter) list.getAdapter();
    assertEquals(2, adapter.getCount());
    assertEquals("fr_FR", adapter.getItem(1).getLanguageKey());
    assertFalse(adapter.getItem(1).isAvailable());

    // The new notebook dialog is closed first, as it would select the downloaded language.
    newNotebook.findViewById(R.id.negative_button).performClick();
    ShadowLooper.idleMainLooper();

    adapter.getView(1, null, list.getWrappedList()).findViewById(R.id.resourcemanager_download).performClick();
    ResourceManagerClientTest.completeDownloads(null);
    waitUntil(() -> adapter.getItem(0).isAvailable());
    assertEquals("fr_FR", adapter.getItem(0).getLanguageKey());
    assertEquals(1, ((IResourceManagerProvider) application).getResourceManagerClient().getConfPaths().size());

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
    MainThreadBus.eventBus.register(subscriber);
    try {
      adapter.getView(0, null, list.getWrappedList()).findViewById(R.id.resourcemanager_remove).performClick();
      waitUntil(() -> !adapter.getItem(0).isAvailable());
    } finally {
      MainThreadBus.eventBus.unregister(subscriber);
    }
    // The success is told once the delete has run.
    assertEquals("[request fr_FR installed true, success fr_FR installed false]", mEvents.toString());
  }

  /**
   * Downloads fr_FR through the language service, as a notebook missing it asks, the repository
   * server serving it; gives the server.
   */
  public static RepositoryServer downloadFrench() throws Exception {
    RepositoryServer server = ResourceManagerClientTest.startServer();
    ResourceManagerClient client = ((IResourceManagerProvider) RuntimeEnvironment.getApplication()).getResourceManagerClient();
    waitUntil(client::isConnected);
    Language french = new Language();
    french.setLanguageKey("fr_FR");
    // The list first, as the languages screen asks it, while the app asks it too on connection.
    client.updateLanguageList().await();
    final List<Throwable> failures = new ArrayList<>();
    client.downloadLanguage(french).setCallback(new PendingResult.Callback<Language>() {
      @Override public void onResult(Language language) {}
      @Override public void onFailure(Throwable exception) { failures.add(exception); }
    });
    DownloadManager downloadManager = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
    waitUntil(() -> !failures.isEmpty() || downloadManager.query(new DownloadManager.Query()).getCount() > 0);
    assertEquals("[]", failures.toString());
    ResourceManagerClientTest.completeDownloads(null);
    waitUntil(() -> client.getConfPaths().size() == 1);
    return server;
  }
}
