/*
 * Runs the Dropbox client against a local DropboxServer started by DropboxRule with a quota of
 * 100000 bytes, and covers listing, upload, download, a canceled download, an upload over the
 * quota and a revoked token. Before each test, JUnit's rules have started the server; then the
 * client is initialised with the rule's TOKEN, a DropboxCallback is built around the Listener, and
 * the test registers on MainThreadBus. The Listener writes each callback it gets into mCalls, and
 * the bus subscriber writes each progress value into mProgress. SyncIntentService is asked through
 * its static helpers, and the intent the application recorded is then run by a service built with
 * Robolectric. mOnProgress lets a test act during a transfer.
 */
package com.evtatec.nebo.dms.dropbox;

import static com.evtatec.nebo.Wait.click;
import static com.evtatec.nebo.dms.dropbox.DropboxRule.TOKEN;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.evtatec.nebo.TestNeboApplication;
import com.evtatec.nebo.cloudsync.CloudManager;
import com.evtatec.nebo.cloudsync.CloudTokenInvalidDialogFragment;
import com.evtatec.nebo.common.MainThreadBus;
import com.evtatec.nebo.common.events.OnNotebookSyncProgressEvent;
import com.evtatec.nebo.dms.dropbox.api.Delete;
import com.evtatec.nebo.dms.dropbox.api.ListFolder;
import com.evtatec.nebo.dms.dropbox.api.ListNotebookRecursive;
import com.evtatec.nebo.dms.dropbox.api.ListNotebookResult;
import com.evtatec.nebo.grid.GridActivity;
import com.evtatec.nebo.sso.RegistrationActivity;
import com.evtatec.nebo.sso.UserData;
import com.evtatec.snt.core.dms.CloudNotebook;
import com.evtatec.snt.core.dms.Notebook;
import com.evtatec.stubs.DropboxServer;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.IntentServiceController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Listing, upload and download of notebooks through the Dropbox SDK and SyncIntentService against
 * the Dropbox server replacement, as the notebook store's cloud provider drives them through
 * DropboxCallback: the listener records what the store is told.
 */
@RunWith(RobolectricTestRunner.class)
public class DropboxSyncTest {

  /**
   * The local side: upload files, local notebook paths under local/Work, and the root path the
   * Listener reports.
   */
  @Rule
  public TemporaryFolder mFolder = new TemporaryFolder();

  /**
   * A quota of 100000 bytes: the 40000-byte upload fits under it, while the 200000-byte upload
   * goes past it.
   */
  @Rule
  public DropboxRule mDropbox = new DropboxRule(100000);

  /**
   * Listener calls in order, as short strings such as "syncing <path>"; the tests compare them by
   * exact list or by index.
   */
  private final List<String> mCalls = new ArrayList<>();
  /**
   * The progress of every OnNotebookSyncProgressEvent received, in order, including the start and
   * end values.
   */
  private final List<Integer> mProgress = new ArrayList<>();
  private Application mApplication;
  /**
   * Set only by the cancel test; the subscriber runs it on the first progress above zero, and it
   * clears itself, so it runs once.
   */
  private Runnable mOnProgress;

  @Before
  public void connect() throws Exception {
    mApplication = RuntimeEnvironment.getApplication();
    // JUnit runs the rules' before() ahead of this method, so the server is already up, and its
    // address set in the system property, when the client is initialised with the token the server
    // accepts.
    DropboxClient.init(TOKEN);
    // The callback is not kept here; the Listener it wraps receives what the sync reports.
    new DropboxCallback(mApplication, new Listener());
    // Registered so the @Subscribe method below receives progress events; the @After unregisters
    // it, so the bus no longer calls into this test instance.
    MainThreadBus.eventBus.register(this);
  }

  @After
  public void disconnect() {
    MainThreadBus.eventBus.unregister(this);
  }

  @Test
  public void listsNotebooksAndCollectionsOverSeveralPagesThenTheChanges() throws Exception {
    // Five collections with one notebook each, plus a text file in E that the ".nebo" filter
    // leaves out, so the full listing counts 5 and not 6.
    for (String collection : new String[] {"A", "B", "C", "D", "E"}) {
      put("/" + collection + "/Notes.nebo", new byte[10]);
    }
    put("/E/readme.txt", new byte[10]);
    String root = mFolder.getRoot().getPath();

    // With a null cursor the listing is total, which mWasTotal reports, and it returns a cursor
    // for the next request.
    ListNotebookResult all = ListNotebookRecursive.get(DropboxClient.getInstance(), root, "", null, ".nebo");
    assertTrue(all.mWasTotal);
    assertEquals(5, all.mNotebooks.size());
    // ListFolder gives the folder names at the cloud root, here in alphabetical order.
    assertEquals(Arrays.asList("A", "B", "C", "D", "E"), ListFolder.get(DropboxClient.getInstance(), "/"));

    Delete.execute(DropboxClient.getInstance(), "/C/Notes.nebo");
    // Given the first listing's cursor, the listing returns only the change since then, the
    // deleted notebook, and is not total.
    ListNotebookResult changes = ListNotebookRecursive.get(DropboxClient.getInstance(), root, "", all.mLastRequestCursor, ".nebo");
    assertFalse(changes.mWasTotal);
    assertEquals(1, changes.mNotebooks.size());
  }

  @Test
  public void uploadsThenDownloadsANotebookWithProgress() throws Exception {
    // 40000 bytes of value 7, under the quota and large enough for both transfers to report
    // progress between 0 and 100, as the last assertion checks.
    byte[] content = new byte[40000];
    Arrays.fill(content, (byte) 7);
    File temp = mFolder.newFile("Ideas.upload");
    Files.write(temp.toPath(), content);
    // local/Work/Ideas.nebo; notebook() takes its grandparent, the local folder, as the store's
    // root.
    File local = new File(mFolder.getRoot(), "local/Work/Ideas.nebo");
    CloudNotebook notebook = notebook(local, temp, content.length);

    // toUpload only records a started service; handleStartedService then runs that intent
    // synchronously, so the file is on the server by the next line.
    SyncIntentService.toUpload(mApplication, notebook);
    handleStartedService();
    assertArrayEquals(content, Files.readAllBytes(new File(mDropbox.folder(), "Work/Ideas.nebo").toPath()));
    // Index 1, since index 0 is the "syncing" call; the revision is chosen by the server, hence
    // the prefix check.
    assertTrue(mCalls.get(1).startsWith("uploaded " + local + " rev "));

    SyncIntentService.toDownload(mApplication, notebook);
    handleStartedService();
    assertArrayEquals(content, Files.readAllBytes(local.toPath()));
    // Entries 2 and 3: the download's two calls come after the upload's two.
    assertEquals(Arrays.asList("syncing " + local, "downloaded " + local), mCalls.subList(2, 4));
    // The transfers report their steps between their start and their end.
    assertTrue(mProgress.stream().filter(progress -> progress > 0 && progress < 100).count() >= 2);
  }

  @Test
  public void aCanceledDownloadLeavesTheNotebookAlone() throws Exception {
    // Written straight into the served folder, so the quota does not apply, and large enough that
    // progress is reported before the download ends.
    put("/Work/Ideas.nebo", new byte[400000]);
    File local = new File(mFolder.getRoot(), "local/Work/Ideas.nebo");
    final CloudNotebook notebook = notebook(local, new File(mFolder.getRoot(), "Ideas.upload"), 400000);
    SyncIntentService.toDownload(mApplication, notebook);
    // Created but not yet handled, so the progress hook can reach this running service instance.
    final IntentServiceController<SyncIntentService> service = startedService();
    mOnProgress = new Runnable() {
      @Override
      public void run() {
        mOnProgress = null;
        SyncIntentService.cancel(mApplication, notebook);
        // The cancel is recorded as another started service; its intent is delivered to the same
        // instance, with start id 2, while the download is still running in handleIntent.
        service.get().onStartCommand(shadowOf(mApplication).getNextStartedService(), 0, 2);
      }
    };

    // Runs the download; the first progress above zero triggers the cancel above, and the service
    // is then destroyed.
    service.handleIntent().destroy();
    // After the cancel, no local file is written and no completion is reported.
    assertFalse(local.exists());
    assertFalse(mCalls.contains("downloaded " + local));
  }

  @Test
  public void anUploadPastTheQuotaFailsOnce() throws Exception {
    File temp = mFolder.newFile("Ideas.upload");
    // 200000 bytes, twice the rule's quota.
    Files.write(temp.toPath(), new byte[200000]);
    File local = new File(mFolder.getRoot(), "local/Work/Ideas.nebo");

    SyncIntentService.toUpload(mApplication, notebook(local, temp, 200000));
    handleStartedService();
    // Exact list: one syncing, one failure and one insufficient-space call, with no upload
    // completion.
    assertEquals(Arrays.asList("syncing " + local, "failed " + local, "insufficient space"), mCalls);
    // The server has kept no part of the upload.
    assertFalse(new File(mDropbox.folder(), "Work/Ideas.nebo").exists());
  }

  @Test
  @Config(application = TestNeboApplication.class)
  public void anInvalidTokenDisconnectsTheCloudAndItsDialogLeadsToReconnecting() throws Exception {
    // The stored token is at first the one the server accepts.
    UserData.getInstance().setDropboxToken(mApplication, TOKEN);
    // The grid is built and set up so that it can show the invalid-token dialog.
    ActivityController<GridActivity> grid = Robolectric.buildActivity(GridActivity.class, new Intent(mApplication, GridActivity.class)).setup();
    CloudManager.getInstance().setCloudConnected(mApplication, true);
    // Then the account's token is revoked: the server knows another one.
    mDropbox.serve("renewed");
    // The language service that the application started is not this test's.
    shadowOf(mApplication).clearStartedServices();

    // An empty notebook with a fresh empty upload file; the request fails on the token, whatever
    // its content.
    SyncIntentService.toUpload(mApplication, notebook(new File(mFolder.getRoot(), "local/Work/Ideas.nebo"), mFolder.newFile("Ideas.upload"), 0));
    handleStartedService();
    // Idling the main looper runs what the failure posted there: the cloud is disconnected, the
    // token cleared and the dialog shown.
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(CloudManager.getInstance().isCloudConnected(mApplication));
    assertEquals("", UserData.getInstance().getDropboxToken(mApplication));
    // The dialog is looked up by the tag that equals its class's simple name.
    DialogFragment dialog = (DialogFragment) grid.get().getFragmentManager()
        .findFragmentByTag(CloudTokenInvalidDialogFragment.class.getSimpleName());

    // Reconnect: the Dropbox login stores the token it got, then answers the screen that asked for it.
    click(((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
    // After the negative button, idling lets the grid start the login screen for a result.
    shadowOf(Looper.getMainLooper()).idle();
    // The test stores "renewed" itself, as the Dropbox login would, before the result arrives.
    UserData.getInstance().setDropboxToken(mApplication, "renewed");
    // The result is delivered to the grid with the intent it started for result, the login-done
    // code, and extras marking a Dropbox login forced by the dialog; the grid then connects the
    // cloud again.
    shadowOf(grid.get()).receiveResult(shadowOf(grid.get()).getNextStartedActivityForResult().intent, RegistrationActivity.RESULT_LOGIN_DONE,
        new Intent().putExtra(RegistrationActivity.RESULT_WAS_DROPBOX_LOGIN, true).putExtra(RegistrationActivity.RESULT_WAS_FORCED_DROPBOX, true));
    assertTrue(CloudManager.getInstance().isCloudConnected(mApplication));
    // A request for the current account only succeeds with the renewed token; the server answers
    // with its fixed EMAIL.
    assertEquals(DropboxServer.EMAIL, DropboxClient.getInstance().users().getCurrentAccount().getEmail());
  }

  @Subscribe
  public void onNotebookSyncProgressEvent(OnNotebookSyncProgressEvent event) {
    // Every event is recorded, including 0 and 100.
    mProgress.add(event.mProgress);
    // Only progress above zero triggers the hook, so the cancel arrives once the download has
    // started.
    if (event.mProgress > 0 && mOnProgress != null) {
      mOnProgress.run();
    }
  }

  private void put(String path, byte[] content) throws Exception {
    // A file under the served folder is what the server lists; parents are made for collection
    // folders such as /A.
    File file = new File(mDropbox.folder(), path);
    file.getParentFile().mkdirs();
    Files.write(file.toPath(), content);
  }

  private IntentServiceController<SyncIntentService> startedService() {
    // Takes the next intent the application recorded as started; each call consumes one.
    Intent intent = shadowOf(mApplication).getNextStartedService();
    // Only created; handleIntent runs when the caller chooses, as the cancel test needs.
    return Robolectric.buildIntentService(SyncIntentService.class, intent).create();
  }

  private void handleStartedService() {
    startedService().handleIntent().destroy();
  }

  /**
   * A cloud notebook of the store at a path of the Work collection, as the engine gives it to the
   * sync queue: the engine stand-in answers empty paths.
   */
  private CloudNotebook notebook(final File local, final File temp, final long size) {
    // The root is local's grandparent, the name is local's name; the overrides answer the paths
    // directly, so for local/Work/Ideas.nebo the relative path is "Work/Ideas.nebo" and the cloud
    // path "/Work/Ideas.nebo".
    return new CloudNotebook(local.getParentFile().getParent(), local.getName(), "") {
      @Override
      public String getRelativePath() {
        return "Work/" + local.getName();
      }

      @Override
      public String getFullPath() {
        return local.getPath();
      }

      @Override
      public String getFullCloudPath() {
        return "/Work/" + local.getName();
      }

      @Override
      public String getTempUploadPath() {
        return temp.getPath();
      }

      @Override
      public long localFileSize() {
        // Local and cloud sizes both return the size argument, e.g. 200000 in the quota test.
        return size;
      }

      @Override
      public long cloudFileSize() {
        return size;
      }
    };
  }

  /** The notebook store's side of the sync, recording what it is told. */
  private class Listener implements IDMSDropboxCallback {
    @Override public String getRootPath() { return mFolder.getRoot().getPath(); }
    @Override public String getCloudRootPath() { return ""; }
    /**
     * No cursor is stored, and setCursor drops what it gets, so every listing through the callback
     * starts with no cursor.
     */
    @Override public String getCursor() { return null; }
    @Override public String getExtension() { return ".nebo"; }
    @Override public void setCursor(String cursor) { }
    /**
     * Both return true, the enabled case.
     */
    @Override public boolean isSyncOverCellularEnabled() { return true; }
    @Override public boolean isCloudEnabled() { return true; }
    @Override public Notebook getNotebookFromPath(String path) { return null; }
    @Override public void deleteLocally(String path) { }
    /**
     * Recorded, but the token test checks CloudManager and UserData instead.
     */
    @Override public void onCloudTokenInvalid() { mCalls.add("token invalid"); }
    @Override public void onInsufficientSpace() { mCalls.add("insufficient space"); }
    @Override public void onMoveComplete(String oldPath, String newPath, String previousRevision) { }
    @Override public void onDeleteComplete(String path) { }
    @Override public void onNotebookUpdated(Notebook notebook) { }
    @Override public void onDownloadComplete(String path) { mCalls.add("downloaded " + path); }
    @Override public void onUploadComplete(String path, String revision, String cloudId) { mCalls.add("uploaded " + path + " rev " + revision); }
    @Override public void onNotebookStartSyncing(String path) { mCalls.add("syncing " + path); }
    @Override public void onSyncFailed(String path) { mCalls.add("failed " + path); }
  }
}
