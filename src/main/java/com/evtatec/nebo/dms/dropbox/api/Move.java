/*
 * Moves a Dropbox file or folder, either synchronously through the static execute or on an
 * AsyncTask through executeAsync with a Callback. doInBackground delegates to the static execute,
 * which returns the new revision of a moved file. Any DbxException is stored and reported by
 * onPostExecute.
 */
package com.evtatec.nebo.dms.dropbox.api;

import android.os.AsyncTask;

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.Metadata;

public class Move extends AsyncTask<String, Void, String> {
  private final DbxClientV2 mDbxClient;
  private final Callback mCallback;
  private Exception mException;

  public interface Callback {
    void onMoveComplete(String fileRevision);

    void onError(Exception e);
  }

  public static void executeAsync(DbxClientV2 dbxClientV2, String fromPath,
      String toPath, Callback callback) {
    (new Move(dbxClientV2, callback)).execute(fromPath, toPath);
  }

  private Move(DbxClientV2 dbxClient, Callback callback) {
    mDbxClient = dbxClient;
    mCallback = callback;
  }

  @Override
  protected void onPostExecute(String result) {
    if (mException != null) {
      mCallback.onError(mException);
    } else if (result == null) {
      mCallback.onError(null);
    } else {
      mCallback.onMoveComplete(result);
    }
  }

  @Override
  protected String doInBackground(String... params) {
    final String fromPath = params[0];
    final String toPath = params[1];

    try {
      // The argument types select the static three-argument execute here, not AsyncTask.execute.
      return execute(mDbxClient, fromPath, toPath);
    } catch (DbxException e) {
      mException = e;
    }

    return null;
  }

  /**
   * Moves a file or folder and returns the new revision for a file, null otherwise.
   */
  public static String execute(DbxClientV2 dbxClientV2, String fromPath,
      String toPath) throws DbxException {
    Metadata metadata = dbxClientV2.files().move(fromPath, toPath);
    String fileRevision = null;
    // For a folder or any other metadata kind, fileRevision stays null.
    if (metadata instanceof FileMetadata) {
      final FileMetadata fileMetadata = (FileMetadata) metadata;
      fileRevision = fileMetadata.getRev();
    }
    return fileRevision;
  }
}
