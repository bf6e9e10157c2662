/*
 * Creates a Dropbox folder off the main thread and reports the outcome through a callback. start
 * builds a task and executes it with the folder name and the parent path. doInBackground calls
 * createFolder on the joined path and keeps any DbxException in a field. onPostExecute reads that
 * field to choose between onError and onCreateFolderComplete. Each task instance is executed once,
 * as AsyncTask allows only a single execute.
 */
package com.evtatec.nebo.dms.dropbox.api;

import android.os.AsyncTask;

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.FolderMetadata;
import com.evtatec.snt.core.dms.Collection;

public class CreateDirectoryTask extends AsyncTask<String, Void, Collection>
{

  private final DbxClientV2 mDbxClient;
  private final Callback    mCallback;
  private Exception         mException;

  public interface Callback
  {
    void onCreateFolderComplete( final Collection folderMetadata );

    void onError( Exception e );
  }

  public static void start( DbxClientV2 dbxClient, String dirName, Callback callback )
  {
    // An empty parent path makes the joined path "/" + dirName, so the folder is created at the
    // root.
    start( dbxClient, dirName, "", callback );
  }

  public static void start(
      DbxClientV2 dbxClient,
      String dirName,
      String remoteDirectoryPath,
      Callback callback
  )
  {
    ( new CreateDirectoryTask( dbxClient, callback ) ).execute( dirName, remoteDirectoryPath );
  }

  private CreateDirectoryTask( DbxClientV2 dbxClient, Callback callback )
  {
    mDbxClient = dbxClient;
    mCallback = callback;
  }

  @Override
  protected void onPostExecute( Collection folder )
  {
    super.onPostExecute( folder );

    // The stored exception is checked first. A null result with no exception still reaches
    // onError, but with null as its argument.
    if( mException != null )
    {
      mCallback.onError( mException );
    }
    else if( folder == null )
    {
      mCallback.onError( null );
    }
    else
    {
      mCallback.onCreateFolderComplete( folder );
    }
  }

  @Override
  protected Collection doInBackground( String... params )
  {
    final String dirName = params[0];
    final String remoteFolderPath = params[1];

    try
    {
      FolderMetadata folder = mDbxClient.files().createFolder( remoteFolderPath + "/" + dirName );
      // Only the name reported by the server is carried into the Collection; the first argument is
      // an empty string.
      Collection newfolder = new Collection( "" , folder.getName() );
      return newfolder;
    }
    catch( DbxException e )
    {
      // The exception is written on the worker thread. It is read later in onPostExecute, which
      // AsyncTask runs after doInBackground returns.
      mException = e;
    }

    return null;
  }

}
