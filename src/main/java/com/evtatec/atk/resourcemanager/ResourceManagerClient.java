package com.evtatec.atk.resourcemanager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.evtatec.atk.resourcemanager.exception.ResourceManagerThrowable;
import com.evtatec.atk.resourcemanager.internal.connection.BlockingServiceConnection;
import com.evtatec.atk.resourcemanager.internal.proxy.GlobalDownloadCallbackProxy;
import com.evtatec.atk.resourcemanager.internal.task.PendingResultBase;
import com.evtatec.atk.resourcemanager.internal.utils.LogUtil;
import com.evtatec.atk.resourcemanager.task.PendingProgressResult;
import com.evtatec.atk.resourcemanager.task.PendingResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The application's side of the {@link ResourceManager} service: binds it, then hands its calls to
 * a {@link ResourceManagerConnection}.
 */
public class ResourceManagerClient
{

  private static final String TAG = LogUtil.makeLogTag("ResourceManagerClient");

  private final Context mContext;

  private final String mPackageName;

  private final Handler mHandler;

  /**
   * Kept across connections, so global callbacks can be added before the service is connected.
   */
  private final GlobalDownloadCallbackProxy mGlobalDownloadCallbackProxy;

  /**
   * Null until connected.
   */
  private ResourceManagerConnection mConnection;

  /**
   * The client's own pending results are not tracked: a failure nobody listens to is only logged.
   */
  private final PendingResultBase.PendingResultHandler mPendingResultHandler = new PendingResultBase.PendingResultHandler()
  {
    @Override
    public void registerPendingResult(PendingResult<?> pendingResult)
    {
    }

    @Override
    public void unregisterPendingResult(PendingResult<?> pendingResult)
    {
    }

    @Override
    public void onOrfanException(Throwable throwable)
    {
      Log.e(TAG, throwable.getMessage(), throwable);
    }
  };

  private ResourceManagerClient(Context context, String packageName)
  {
    mContext = context;
    mPackageName = packageName;
    mHandler = new Handler(Looper.getMainLooper());
    mGlobalDownloadCallbackProxy = new GlobalDownloadCallbackProxy();
  }

  /**
   * Binds the service of the given package. The connection waits for the service's binder, which
   * the main thread delivers, so it is made on a thread of its own; the callbacks are told on the
   * main thread.
   */
  public void connect(final ConnectionCallbacks connectionCallbacks)
  {
    final BlockingServiceConnection serviceConnection = new BlockingServiceConnection();
    final Intent intent = new Intent().setClassName(mPackageName, ResourceManager.class.getName());
    if (!mContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE))
    {
      connectionCallbacks.onConnectionFailed(new ResourceManagerThrowable("Unable to bind " + intent));
      return;
    }
    new Thread(new Runnable()
    {
      @Override
      public void run()
      {
        try
        {
          final ResourceManagerConnection connection = new ResourceManagerConnection(serviceConnection, mGlobalDownloadCallbackProxy);
          mHandler.post(new Runnable()
          {
            @Override
            public void run()
            {
              mConnection = connection;
              connectionCallbacks.onConnected();
            }
          });
        }
        catch (final Exception e)
        {
          mHandler.post(new Runnable()
          {
            @Override
            public void run()
            {
              mContext.unbindService(serviceConnection);
              connectionCallbacks.onConnectionFailed(e);
            }
          });
        }
      }
    }).start();
  }

  public void disconnect()
  {
    if (mConnection != null)
    {
      mConnection.disconnect(mContext);
      mConnection = null;
    }
  }

  public boolean isConnected()
  {
    return mConnection != null;
  }

  /**
   * Empty while not connected.
   */
  public List<String> getConfPaths()
  {
    return isConnected() ? mConnection.getConfPaths() : new ArrayList<String>();
  }

  /**
   * Pulls the language list from the remote repository; the result is the path of the local copy
   * of latest.json.
   */
  public PendingResult<String> updateLanguageList()
  {
    return new PendingResultBase<String>(mPendingResultHandler)
    {
      @Override
      protected String get() throws Exception
      {
        return mConnection.updateLanguageList();
      }
    };
  }

  /**
   * The result is the language as it stands after its deletion.
   */
  public PendingResult<Language> deleteLanguage(final Language language)
  {
    return new PendingResultBase<Language>(mPendingResultHandler)
    {
      @Override
      protected Language get() throws Exception
      {
        return mConnection.deleteLanguage(language);
      }
    };
  }

  public PendingProgressResult<Language> downloadLanguage(Language language)
  {
    return mConnection.downloadLanguage(language);
  }

  public void cancelDownload(Language language)
  {
    mConnection.cancelDownload(language);
  }

  public void addGlobalDownloadCallback(GlobalDownloadsCallback callback)
  {
    mGlobalDownloadCallbackProxy.addGlobalDownloadCallback(callback);
  }

  public void removeGlobalDownloadCallback(GlobalDownloadsCallback callback)
  {
    mGlobalDownloadCallbackProxy.removeGlobalDownloadCallback(callback);
  }

  public static class Builder
  {
    private final Context mContext;

    private final String mPackageName;

    /**
     * @param packageName the package that holds the service
     */
    public Builder(Context context, String packageName)
    {
      mContext = context;
      mPackageName = packageName;
    }

    public ResourceManagerClient build()
    {
      return new ResourceManagerClient(mContext, mPackageName);
    }
  }
}
