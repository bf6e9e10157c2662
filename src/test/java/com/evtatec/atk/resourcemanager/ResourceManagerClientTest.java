/*
 * Tests the language client against a local repository server. Robolectric's DownloadManager only
 * records requests, so download() waits for a download to start. completeDownloads then fetches
 * each requested URI from the server, writes the bytes to the request's destination and marks the
 * request successful. Each test starts from a connected client and a refreshed list. It checks
 * installation, hash refusal, cancellation and deletion through the client's conf paths.
 */
package com.evtatec.atk.resourcemanager;

import static com.evtatec.nebo.Wait.waitUntil;
import static com.evtatec.nebo.Wait.whenPortIsFree;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.evtatec.atk.resourcemanager.task.PendingResult;
import com.evtatec.edit_languages.LanguageAvailabilityComparator;
import com.evtatec.edit_languages.LanguageListUtil;
import com.evtatec.nebo.R;
import com.evtatec.stubs.RepositoryServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The language service through its client, as the application binds it (Robolectric binds the
 * manifest's service), against the repository server serving src/test/resources/repository.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceManagerClientTest {

  private RepositoryServer mServer;
  private ResourceManagerClient mClient;
  private String mLatestPath;
  /**
   * Filled by the global callback with each language whose download starts. download() and the
   * cancel test poll it to know when requests exist.
   */
  private final List<Language> mStarted = new ArrayList<>();

  @Before
  public void connectAndRefresh() throws Exception {
    Application application = RuntimeEnvironment.getApplication();
    mServer = startServer();
    mClient = new ResourceManagerClient.Builder(application, application.getPackageName()).build();
    mClient.addGlobalDownloadCallback(new GlobalDownloadsCallback() {
      @Override public void onLanguageDownloadStart(Language language) { mStarted.add(language); }
      @Override public void onLanguageDownloadProgress(Language language, int max, int progress) {}
      @Override public void onLanguageDownloadSuccess(Language language) {}
      @Override public void onLanguageDownloadCanceled(Language language) {}
      @Override public void onLanguageDownloadError(Language language, Throwable exception) {}
    });
    final List<Throwable> failures = new ArrayList<>();
    mClient.connect(new ConnectionCallbacks() {
      @Override public void onConnected() {}
      @Override public void onConnectionFailed(Throwable exception) { failures.add(exception); }
    });
    // The connection is reported asynchronously, so the wait ends on either outcome. The assert
    // then turns a failure into a failed test instead of a hang.
    waitUntil(() -> mClient.isConnected() || !failures.isEmpty());
    assertTrue(failures.isEmpty());
    // await blocks until the refresh ends. The path it returns is the one LanguageListUtil reads,
    // with the conf paths, in the first test.
    mLatestPath = mClient.updateLanguageList().await();
  }

  @After
  public void disconnect() {
    // The client disconnects before the server stops, so the client is no longer using the server
    // when the port is freed.
    mClient.disconnect();
    mServer.stop();
  }

  @Test
  public void downloadsALanguageOfTheServerListThenDeletesIt() throws Exception {
    List<Language> languages = new LanguageListUtil(mLatestPath, mClient.getConfPaths())
        .buildLanguagesList(new LanguageAvailabilityComparator());
    // The server's list holds two languages, and after sorting en_US is first. It is not installed
    // yet, which the next assert checks.
    assertEquals("[en_US, fr_FR]", LanguageListUtil.convertLanguageListToSet(languages).toString());
    assertFalse(languages.get(0).isAvailable());

    // null names no file to corrupt, so every requested file gets the server's own bytes.
    Language installed = download(languages.get(0), null).value;
    assertTrue(installed.isAvailable());
    // One conf path after this install and none after the delete below.
    assertEquals(1, mClient.getConfPaths().size());
    assertTrue(new File(mClient.getConfPaths().get(0), "en_US.conf").isFile());
    // Its files all present, a download has nothing to fetch and still ends.
    assertTrue(download(english(), null).value.isAvailable());
    File served = new File(ResourceManagerClientTest.class.getResource("/repository/1.0/conf/en_US.conf").toURI());
    // Equal sizes show that the conf was written with the served bytes, not just created.
    assertEquals(served.length(), new File(mClient.getConfPaths().get(0), "en_US.conf").length());

    Language deleted = mClient.deleteLanguage(installed).await();
    assertFalse(deleted.isAvailable());
    assertTrue(mClient.getConfPaths().isEmpty());
  }

  @Test
  public void aFileWhoseMd5DoesNotMatchIsRefused() throws Exception {
    // Only the resource file's bytes are replaced, so its hash no longer matches. The download
    // still reports a result, not a failure (Recorder.onFailure would throw), with a language that
    // is not available.
    assertFalse(download(english(), "en_US-ak.res").value.isAvailable());
  }

  @Test
  public void aCancelledDownloadEndsWithoutInstalling() throws Exception {
    Recorder<Language> result = new Recorder<>();
    mClient.downloadLanguage(english()).setCallback(result);
    // The cancel waits for the start, so it reaches a download that is under way.
    waitUntil(() -> !mStarted.isEmpty());
    mClient.cancelDownload(english());
    waitUntil(() -> result.done);
    // A cancelled download reports a null language.
    assertNull(result.value);
    // Cancelling also removes the queued requests from the DownloadManager.
    assertEquals(0, downloadManager().query(new DownloadManager.Query()).getCount());
    assertTrue(mClient.getConfPaths().isEmpty());
  }

  /** Serves src/test/resources/repository at the app's repository address. */
  public static RepositoryServer startServer() throws Exception {
    Application application = RuntimeEnvironment.getApplication();
    // The port is read from the app's configured repository URI, so the client's own address
    // reaches this server.
    int port = Uri.parse(application.getString(R.string.config_repo_remote_uri)).getPort();
    File repository = new File(ResourceManagerClientTest.class.getResource("/repository").toURI());
    return whenPortIsFree(() -> RepositoryServer.start(repository, port));
  }

  private static Language english() {
    Language language = new Language();
    language.setLanguageKey("en_US");
    language.setDisplayName("English");
    return language;
  }

  /**
   * Downloads the language, completing the DownloadManager's requests with the server's files
   * (the one named corrupted with other bytes).
   */
  private Recorder<Language> download(Language language, String corrupted) throws Exception {
    Recorder<Language> result = new Recorder<>();
    mClient.downloadLanguage(language).setCallback(result);
    // When the result comes first, the wait ends on done as well as on the start.
    waitUntil(() -> result.done || mStarted.contains(language));
    completeDownloads(corrupted);
    // Cleared so the next download's wait is not satisfied by this start.
    mStarted.clear();
    waitUntil(() -> result.done);
    return result;
  }

  /**
   * Completes the DownloadManager's requests with the server's files, the one named corrupted (if
   * any) with other bytes: once both files of the language (its resource and its conf) are asked
   * for, as the language service asks for them one after the other.
   */
  public static void completeDownloads(String corrupted) throws Exception {
    // Waiting for at least two requests keeps the loop from running while only the first file is
    // queued.
    waitUntil(() -> downloadManager().query(new DownloadManager.Query()).getCount() >= 2);
    Cursor cursor = downloadManager().query(new DownloadManager.Query());
    while (cursor.moveToNext()) {
      ShadowDownloadManager.ShadowRequest shadowRequest = shadowOf(
          shadowOf(downloadManager()).getRequest(cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID))));
      byte[] bytes;
      // The real bytes come over HTTP from the repository server at the request's URI.
      try (InputStream in = new URL(shadowRequest.getUri().toString()).openStream()) {
        bytes = in.readAllBytes();
      }
      // The last path segment is compared, for example "en_US-ak.res". A null corrupted never
      // matches, so all files keep their bytes.
      if (shadowRequest.getUri().getLastPathSegment().equals(corrupted)) {
        bytes = "corrupted".getBytes();
      }
      File destination = new File(shadowRequest.getDestination().getPath());
      // The destination folder is created first, so the write does not fail on a missing folder.
      destination.getParentFile().mkdirs();
      Files.write(destination.toPath(), bytes);
      // The request is marked successful only after its file is fully written.
      shadowRequest.setStatus(DownloadManager.STATUS_SUCCESSFUL);
    }
  }

  private static DownloadManager downloadManager() {
    return (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
  }

  /**
   * Keeps the reported value and raises done. done is what the waits poll. A failure is rethrown
   * as an AssertionError on the thread that reports it.
   */
  private static class Recorder<T> implements PendingResult.Callback<T> {
    boolean done;
    T value;

    @Override
    public void onResult(T result) {
      done = true;
      value = result;
    }

    @Override
    public void onFailure(Throwable throwable) {
      throw new AssertionError(throwable);
    }
  }
}
