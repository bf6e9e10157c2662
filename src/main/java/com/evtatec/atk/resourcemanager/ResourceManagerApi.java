package com.evtatec.atk.resourcemanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.evtatec.atk.resourcemanager.callback.ResourceManagerDownloadCallback;

import java.util.List;

/**
 * The interface of the {@link ResourceManager} service's binder.
 */
public interface ResourceManagerApi extends IInterface
{

  public void registerCallback(ResourceManagerGlobalDownloadsCallback downloadCallbacks) throws RemoteException;

  public void unregisterCallback(ResourceManagerGlobalDownloadsCallback downloadCallbacks) throws RemoteException;

  public void download(Language language, ResourceManagerDownloadCallback downloadCallback) throws RemoteException;

  public void cancelDownload(Language language) throws RemoteException;

  public List<Language> getCurrentDownloads() throws RemoteException;

  public void deleteLanguage(Language language) throws RemoteException;

  public List<String> getConfPaths() throws RemoteException;

  public String updateLanguageList() throws RemoteException;

  public Language updateLanguage(Language language) throws RemoteException;

  /**
   * The service runs in the application's own process (its manifest entry names no other), so the
   * binder a client gets is always this local object and no Proxy marshals the calls.
   */
  public static abstract class Stub extends Binder implements ResourceManagerApi
  {
    private static final String DESCRIPTOR = "com.evtatec.atk.resourcemanager.ResourceManagerApi";

    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns null for a null binder or for a binder that is not a ResourceManagerApi.
     */
    public static ResourceManagerApi asInterface(IBinder obj)
    {
      if ((obj == null))
      {
        return null;
      }
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      return (iin instanceof ResourceManagerApi) ? (ResourceManagerApi) iin : null;
    }

    @Override
    public IBinder asBinder()
    {
      return this;
    }
  }
}
