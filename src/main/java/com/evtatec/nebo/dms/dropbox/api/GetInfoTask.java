/*
 * Fetches the current account's email and space figures in one background task and hands them to a
 * callback when it completes. load runs an anonymous AsyncTask whose doInBackground makes the
 * account request and then the space-usage request. It wraps either an AccountInfo or the
 * DbxException in a GetInfoReturn. onPostExecute then picks onError or onAccountInfoReceived,
 * depending on which field is set. Only the nested types and the static load are used; no
 * GetInfoTask is ever created.
 */
package com.evtatec.nebo.dms.dropbox.api;

import android.os.AsyncTask;

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.users.FullAccount;
import com.dropbox.core.v2.users.SpaceAllocation;
import com.dropbox.core.v2.users.SpaceUsage;

public abstract class GetInfoTask
{

  /**
   * Holds one of two outcomes: each constructor sets one field and leaves the other null.
   */
  private static class GetInfoReturn
  {
    AccountInfo accountInfo;
    Exception   exception;

    GetInfoReturn( AccountInfo accountInfo )
    {
      this.accountInfo = accountInfo;
    }

    GetInfoReturn( Exception e )
    {
      this.exception = e;
    }
  }

  public static class AccountInfo
  {

    private String mEmail;
    private long   mSpaceAllocation;
    private long   mSpaceUsed;

    AccountInfo( String email, long spaceAllocation, long spaceUsed )
    {
      this.mEmail = email;
      this.mSpaceAllocation = spaceAllocation;
      this.mSpaceUsed = spaceUsed;
    }

    public String getEmail()
    {
      return mEmail;
    }

    public long getSpaceAllocation()
    {
      return mSpaceAllocation;
    }

    public long getSpaceUsed()
    {
      return mSpaceUsed;
    }
  }

  public interface Callback
  {
    void onError( Exception e );

    void onAccountInfoReceived( AccountInfo accountInfo );
  }

  /**
   * The private constructor keeps the class a holder for static load and its nested types.
   */
  private GetInfoTask()
  {
  }

  /**
   * Get the account info by performing two requests asynchronously.
   */
  public static void load( final DbxClientV2 dbxClientV2, final Callback callback ) throws DbxException
  {
    ( new AsyncTask<Void, Void, GetInfoReturn>()
    {

      @Override
      protected GetInfoReturn doInBackground( Void... params )
      {
        GetInfoReturn gir;
        try
        {
          FullAccount account = dbxClientV2.users().getCurrentAccount();
          final String email = account.getEmail();

          SpaceUsage spaceUsage = dbxClientV2.users().getSpaceUsage();
          SpaceAllocation allocation = spaceUsage.getAllocation();
          // The allocation starts from the individual value or 0, and a team allocation replaces
          // it. An allocation of neither kind stays 0.
          long allocated = allocation.isIndividual() ? allocation.getIndividualValue().getAllocated() : 0;
          if( allocation.isTeam() )
          {
            allocated = allocation.getTeamValue().getAllocated();
          }

          final long used = spaceUsage.getUsed();

          gir = new GetInfoReturn( new AccountInfo( email, allocated, used ) );
        }
        catch( DbxException e )
        {
          gir = new GetInfoReturn( e );
        }

        return gir;
      }

      @Override
      protected void onPostExecute( GetInfoReturn getInfoReturn )
      {
        // With a null callback the requests still run, but their result is dropped.
        if( callback != null )
        {
          if( getInfoReturn.exception != null )
          {
            callback.onError( getInfoReturn.exception );
          }
          else
          {
            callback.onAccountInfoReceived( getInfoReturn.accountInfo );
          }
        }
      }

    } ).execute();

  }

}
