/*
 * Wraps a bound resource manager service. The constructor blocks until the binder arrives,
 * converts it to the service interface and registers a shared global download callback proxy. Most
 * calls forward to the service, log any RemoteException, and return null or an empty list instead
 * of throwing. Downloads run as pending results that add themselves to a list through a shared
 * handler, so that disconnect can cancel every outstanding one before it unregisters the callback
 * and unbinds.
 */
package com.evtatec.atk.resourcemanager;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.evtatec.atk.resourcemanager.callback.DownloadCallback;
import com.evtatec.atk.resourcemanager.internal.connection.BlockingServiceConnection;
import com.evtatec.atk.resourcemanager.internal.proxy.DownloadCallbackProxy;
import com.evtatec.atk.resourcemanager.internal.proxy.GlobalDownloadCallbackProxy;
import com.evtatec.atk.resourcemanager.internal.task.PendingProgressResultBase;
import com.evtatec.atk.resourcemanager.internal.task.PendingResultBase;
import com.evtatec.atk.resourcemanager.internal.utils.LogUtil;
import com.evtatec.atk.resourcemanager.task.PendingProgressResult;
import com.evtatec.atk.resourcemanager.task.PendingResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Connection with the resource manager service.
 * 
 */
public class ResourceManagerConnection
{

  private static final String TAG = LogUtil.makeLogTag("ResourceManagerConnection");

  private static final boolean DBG = false;

  private final ServiceConnection mConnection;

  private final ResourceManagerApi mService;

  /**
   * Holds the pending results created by this connection. They are added and removed through
   * mPendingResultHandler, and the list is cleared on disconnect.
   */
  private final List<PendingResult<?>> mPendingResults;

  private GlobalDownloadCallbackProxy mResourceManagerDownloadCallbacksProxy;

  /**
   * This handler is passed to each pending result so that it can add itself to mPendingResults or
   * remove itself from it. Exceptions that have no receiver are only logged.
   */
  private final PendingResultBase.PendingResultHandler mPendingResultHandler = new PendingResultBase.PendingResultHandler()
  {
    @Override
    public void registerPendingResult(PendingResult<?> pendingResult)
    {
      mPendingResults.add(pendingResult);
    }

    @Override
    public void unregisterPendingResult(PendingResult<?> pendingResult)
    {
      mPendingResults.remove(pendingResult);
    }

    @Override
    public void onOrfanException(Throwable throwable)
    {
      Log.e(TAG, throwable.getMessage(), throwable);
    }
  };

  public ResourceManagerConnection(BlockingServiceConnection blockingConnection,
      GlobalDownloadCallbackProxy resourceManagerDownloadCallbacksProxy)
      throws InterruptedException, RemoteException
  {
    mConnection = blockingConnection;
    mResourceManagerDownloadCallbacksProxy = resourceManagerDownloadCallbacksProxy;
    // Blocks the calling thread until the service is bound, which is why the constructor declares
    // InterruptedException.
    IBinder binder = blockingConnection.waitForBinder();
    mService = ResourceManagerApi.Stub.asInterface(binder);

    // From here on, service-wide download events go to the shared proxy. A failure here escapes
    // the constructor as a RemoteException.
    mService.registerCallback(mResourceManagerDownloadCallbacksProxy);

    mPendingResults = new ArrayList<PendingResult<?>>();
  }

  public void disconnect(Context context)
  {
    // Pending results are cancelled first, while the service is still bound. A failure to
    // unregister is only logged, so unbinding still happens.
    cancelPendingResults();
    try
    {
      mService.unregisterCallback(mResourceManagerDownloadCallbacksProxy);
    }
    catch (RemoteException e)
    {
      Log.e(TAG, "Error while unregistering callbacks", e);
    }
    context.unbindService(mConnection);
    mResourceManagerDownloadCallbacksProxy = null;
  }

  private void cancelPendingResults()
  {
    for (PendingResult<?> pendingResult : mPendingResults)
    {
      pendingResult.cancel();
    }
    mPendingResults.clear();
  }

  public Language deleteLanguage(Language language)
  {
    Language result = null;
    try
    {
      mService.deleteLanguage(language);
      // After the delete, the language is re-read from the service so that the caller gets its
      // updated state. If either remote call fails, the method returns null.
      result = mService.updateLanguage(language);
    }
    catch (RemoteException e)
    {
      Log.e(TAG, "Error while deleting language from service " + language, e);
    }
    return result;
  }

  public List<String> getConfPaths()
  {
    List<String> confPaths = new ArrayList<String>();
    try
    {
      // If the remote call throws, the empty list created above is returned rather than null.
      confPaths = mService.getConfPaths();
    }
    catch (RemoteException e)
    {
      Log.e(TAG, "Error while getting conf paths from service", e);
    }
    return confPaths;
  }

  public String updateLanguageList()
  {
    String serviceResourceString = null;
    try
    {
      serviceResourceString = mService.updateLanguageList();
    }
    catch (RemoteException e)
    {
      Log.e(TAG, "Error while updating language list from service", e);
    }
    return serviceResourceString;
  }

  public PendingProgressResult<Language> downloadLanguage(Language language)
  {

    PendingProgressResult<Language> pendingResult = new PendingProgressResultBase<Language>(
        mPendingResultHandler)
    {
      @Override
      protected Language get() throws Exception
      {
        // Waiter is both the monitor and the shared state. Each callback below sets a terminal
        // status and calls notifyAll, while get() waits until the status leaves WAITING.
        Waiter lock = new Waiter();
        lock.mStatus = Waiter.WAITING;

        DownloadCallback downloadCallback = new DownloadCallback()
        {

          @Override
          public void onLanguageDownloadSuccess(Language language)
          {
            synchronized (lock)
            {
              lock.mStatus = Waiter.SUCCESS;
              lock.notifyAll();
            }
          }

          @Override
          public void onLanguageDownloadProgress(Language language, int installed, int count)
          {
            notifyProgress(language, installed, count);
          }

          @Override
          public void onLanguageDownloadCanceled(Language language)
          {
            synchronized (lock)
            {
              lock.mStatus = Waiter.CANCEL;
              lock.notifyAll();
            }

          }

          @Override
          public void onLanguageDownloadError(Language language, Throwable throwable)
          {
            // The failure is reported to the pending result before the waiter is woken, so get()
            // returns null only after the error has been recorded.
            onFailure(throwable);
            synchronized (lock)
            {
              lock.mStatus = Waiter.ERROR;
              lock.notifyAll();
            }
          }
        };

        // The download starts before the wait. The status is checked under the lock in a loop, so
        // a callback that fires before wait() is reached, or a spurious wakeup, does not hang or
        // end the wait early.
        mService.download(language, new DownloadCallbackProxy(downloadCallback));
        synchronized (lock)
        {
          while (lock.mStatus == Waiter.WAITING)
          {
            lock.wait();
          }
        }

        // Only SUCCESS re-reads the language from the service; CANCEL and ERROR both return null.
        return (lock.mStatus == Waiter.SUCCESS) ? mService.updateLanguage(language) : null;
      }
    };
    return pendingResult;
  }

  public void cancelDownload(Language language)
  {
    try
    {
      mService.cancelDownload(language);
    }
    catch (RemoteException e)
    {
      Log.e(TAG, "Error while cancelling download from service " + language, e);
    }
  }

  public List<Language> getDownloadingLanguages()
  {
    List<Language> downloadedLanguages = null;
    try
    {
      // A RemoteException yields an empty list rather than null.
      downloadedLanguages = mService.getCurrentDownloads();
    }
    catch (RemoteException e)
    {
      Log.e(TAG, "Error while getting current downloads from service", e);
      downloadedLanguages = new ArrayList<Language>();

    }
    return downloadedLanguages;
  }

  /**
   * Holds the status of one download. WAITING is the only non-terminal value, and each download
   * callback sets one of the other three.
   */
  static class Waiter
  {
    static final int SUCCESS = 0;

    static final int ERROR = 1;

    static final int CANCEL = 2;

    static final int WAITING = -1;

    int mStatus;
  }
}
