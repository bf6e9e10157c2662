/*
 * Deletes a Dropbox path, either synchronously through the static execute or on an AsyncTask
 * through executeAsync, which reports to a Callback. doInBackground calls the static execute and
 * turns success into true. A DbxException is saved for onPostExecute to pass to onError.
 */
package com.evtatec.nebo.dms.dropbox.api;

import android.os.AsyncTask;

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2;

public class Delete extends AsyncTask<String, Void, Boolean>
{
  private final DbxClientV2 mDbxClient;
  private final Callback    mCallback;
  private Exception         mException;

  public interface Callback
  {
    void onDeleteComplete( Boolean b );
    void onError( Exception e );
  }

  public static void executeAsync( DbxClientV2 dbxClientV2, String pathToDelete, Callback callback )
  {
    ( new Delete( dbxClientV2, callback ) ).execute( pathToDelete );
  }

  private Delete( DbxClientV2 dbxClient, Callback callback )
  {
    mDbxClient = dbxClient;
    mCallback = callback;
  }

  @Override
  protected void onPostExecute( Boolean result )
  {
    super.onPostExecute( result );

    // onDeleteComplete only ever receives true, because doInBackground returns either true or
    // null.
    if( mException != null )
    {
      mCallback.onError( mException );
    }
    else if( result == null )
    {
      mCallback.onError( null );
    }
    else
    {
      mCallback.onDeleteComplete( result );
    }
  }

  @Override
  protected Boolean doInBackground( String... params )
  {
    final String pathToDelete = params[0];

    try
    {
      // The argument types select the static two-argument execute here, not AsyncTask.execute.
      execute( mDbxClient, pathToDelete );
      return true;
    }
    catch( DbxException e )
    {
      mException = e;
    }

    return null;
  }

  public static void execute( DbxClientV2 dbxClientV2, String pathToDelete ) throws DbxException
  {
    dbxClientV2.files().delete( pathToDelete );
  }
}
