/*
 * Defines a binder interface through which language download events (start, progress, success,
 * cancel and error) cross process boundaries. Stub is the receiving side: it attaches itself under
 * a descriptor string, and onTransact decodes each numbered transaction from the parcel and calls
 * the matching abstract method. Proxy is the sending side: asInterface returns it when the binder
 * lives in another process, and each of its methods writes the descriptor and arguments into a
 * parcel, then transacts with FLAG_ONEWAY. Both sides must agree on the descriptor, the
 * transaction numbers and the exact order of fields in the parcel.
 */
package com.evtatec.atk.resourcemanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.evtatec.atk.resourcemanager.exception.ResourceManagerThrowable;

/**
 * This interface is used as callback listener for language downloads
 * (used for AIDL).
 * 
 */
public interface ResourceManagerGlobalDownloadsCallback extends IInterface
{

  public void onLanguageDownloadStart(Language language) throws RemoteException;

  public void onLanguageDownloadProgress(Language language, int installed, int count) throws RemoteException;

  public void onLanguageDownloadSuccess(Language language) throws RemoteException;

  public void onLanguageDownloadCanceled(Language language) throws RemoteException;

  public void onLanguageDownloadError(Language language, ResourceManagerThrowable error) throws RemoteException;

  public static abstract class Stub extends Binder implements ResourceManagerGlobalDownloadsCallback
  {
    /**
     * Every Proxy method writes this interface token, and each Stub case checks it with
     * enforceInterface, which rejects a call whose token differs.
     */
    private static final String DESCRIPTOR = "com.evtatec.atk.resourcemanager.ResourceManagerGlobalDownloadsCallback";

    /**
     * Transaction codes are positional offsets from FIRST_CALL_TRANSACTION. Sender and receiver
     * must use the same numbering, because reordering or inserting entries would send calls to the
     * wrong method.
     */
    static final int TRANSACTION_onLanguageDownloadStart = IBinder.FIRST_CALL_TRANSACTION + 0;

    static final int TRANSACTION_onLanguageDownloadProgress = IBinder.FIRST_CALL_TRANSACTION + 1;

    static final int TRANSACTION_onLanguageDownloadSuccess = IBinder.FIRST_CALL_TRANSACTION + 2;

    static final int TRANSACTION_onLanguageDownloadCanceled = IBinder.FIRST_CALL_TRANSACTION + 3;

    static final int TRANSACTION_onLanguageDownloadError = IBinder.FIRST_CALL_TRANSACTION + 4;

    public Stub()
    {
      // Attaching itself under DESCRIPTOR lets queryLocalInterface return this object when the
      // caller is in the same process.
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns null for a null binder. Returns the local object itself when the binder belongs to
     * this process, so calls skip parceling. Otherwise it wraps the binder in a Proxy that
     * marshals each call.
     */
    public static ResourceManagerGlobalDownloadsCallback asInterface(IBinder obj)
    {
      if ((obj == null))
      {
        return null;
      }
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if ((iin != null) && (iin instanceof ResourceManagerGlobalDownloadsCallback))
      {
        return ((ResourceManagerGlobalDownloadsCallback) iin);
      }
      return new ResourceManagerGlobalDownloadsCallback.Stub.Proxy(obj);
    }

    @Override
    public IBinder asBinder()
    {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
    {
      switch (code)
      {
      // Answers the framework's interface query with the descriptor.
      case INTERFACE_TRANSACTION:
      {
        reply.writeString(DESCRIPTOR);
        return true;
      }
      case TRANSACTION_onLanguageDownloadStart:
      {
        data.enforceInterface(DESCRIPTOR);
        Language language;
        // Each parcelable argument is preceded by an int flag: nonzero means a Language follows,
        // and zero means null was sent. This mirrors the writeInt(1) or writeInt(0) in Proxy.
        if ((0 != data.readInt()))
        {
          language = Language.CREATOR.createFromParcel(data);
        }
        else
        {
          language = null;
        }
        this.onLanguageDownloadStart(language);
        return true;
      }
      case TRANSACTION_onLanguageDownloadProgress:
      {
        data.enforceInterface(DESCRIPTOR);
        Language language;
        if ((0 != data.readInt()))
        {
          language = Language.CREATOR.createFromParcel(data);
        }
        else
        {
          language = null;
        }
        // The two ints are read after the language, in the order Proxy writes them: installed
        // first, then count.
        int installed = data.readInt();
        int count = data.readInt();
        this.onLanguageDownloadProgress(language, installed, count);
        return true;
      }
      case TRANSACTION_onLanguageDownloadSuccess:
      {
        data.enforceInterface(DESCRIPTOR);
        Language language;
        if ((0 != data.readInt()))
        {
          language = Language.CREATOR.createFromParcel(data);
        }
        else
        {
          language = null;
        }
        this.onLanguageDownloadSuccess(language);
        return true;
      }
      case TRANSACTION_onLanguageDownloadCanceled:
      {
        data.enforceInterface(DESCRIPTOR);
        Language language;
        if ((0 != data.readInt()))
        {
          language = Language.CREATOR.createFromParcel(data);
        }
        else
        {
          language = null;
        }
        this.onLanguageDownloadCanceled(language);
        return true;
      }
      case TRANSACTION_onLanguageDownloadError:
      {
        data.enforceInterface(DESCRIPTOR);
        Language language;
        if ((0 != data.readInt()))
        {
          language = Language.CREATOR.createFromParcel(data);
        }
        else
        {
          language = null;
        }
        ResourceManagerThrowable error;
        // The error uses the same presence flag and is read after the language, matching the order
        // in which Proxy writes them.
        if ((0 != data.readInt()))
        {
          error = ResourceManagerThrowable.CREATOR.createFromParcel(data);
        }
        else
        {
          error = null;
        }
        this.onLanguageDownloadError(language, error);
        return true;
      }
      }
      // Codes not handled above fall through to the default Binder handling.
      return super.onTransact(code, data, reply, flags);
    }

    /**
     * This is the sending-side implementation, used when the callback object lives in another
     * process. It holds only the remote binder.
     */
    private static class Proxy implements ResourceManagerGlobalDownloadsCallback
    {
      private IBinder mRemote;

      Proxy(IBinder remote)
      {
        mRemote = remote;
      }

      @Override
      public IBinder asBinder()
      {
        return mRemote;
      }

      public String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }

      @Override
      public void onLanguageDownloadStart(Language language) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken(DESCRIPTOR);
          if (language != null)
          {
            _data.writeInt(1);
            language.writeToParcel(_data, 0);
          }
          else
          {
            _data.writeInt(0);
          }
          // FLAG_ONEWAY with a null reply parcel means transact returns without waiting for the
          // receiver to run the callback, so no result or exception comes back from it.
          mRemote.transact(Stub.TRANSACTION_onLanguageDownloadStart, _data, null, IBinder.FLAG_ONEWAY);
        }
        finally
        {
          // The parcel is recycled in finally, so it returns to the pool even when transact
          // throws.
          _data.recycle();
        }
      }

      @Override
      public void onLanguageDownloadProgress(Language language, int installed, int count) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken(DESCRIPTOR);
          if (language != null)
          {
            _data.writeInt(1);
            language.writeToParcel(_data, 0);
          }
          else
          {
            _data.writeInt(0);
          }
          // installed and count follow the language in this order, and Stub reads them back in the
          // same order.
          _data.writeInt(installed);
          _data.writeInt(count);
          mRemote.transact(Stub.TRANSACTION_onLanguageDownloadProgress, _data, null, IBinder.FLAG_ONEWAY);
        }
        finally
        {
          _data.recycle();
        }
      }

      @Override
      public void onLanguageDownloadSuccess(Language language) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken(DESCRIPTOR);
          if (language != null)
          {
            _data.writeInt(1);
            language.writeToParcel(_data, 0);
          }
          else
          {
            _data.writeInt(0);
          }
          mRemote.transact(Stub.TRANSACTION_onLanguageDownloadSuccess, _data, null, IBinder.FLAG_ONEWAY);
        }
        finally
        {
          _data.recycle();
        }

      }

      @Override
      public void onLanguageDownloadCanceled(Language language) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken(DESCRIPTOR);
          if (language != null)
          {
            _data.writeInt(1);
            language.writeToParcel(_data, 0);
          }
          else
          {
            _data.writeInt(0);
          }
          mRemote.transact(Stub.TRANSACTION_onLanguageDownloadCanceled, _data, null, IBinder.FLAG_ONEWAY);
        }
        finally
        {
          _data.recycle();
        }
      }

      @Override
      public void onLanguageDownloadError(Language language, ResourceManagerThrowable error) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken(DESCRIPTOR);
          if (language != null)
          {
            _data.writeInt(1);
            language.writeToParcel(_data, 0);
          }
          else
          {
            _data.writeInt(0);
          }
          // A null error is sent as a zero flag, and the receiver then passes null to
          // onLanguageDownloadError.
          if (error != null)
          {
            _data.writeInt(1);
            error.writeToParcel(_data, 0);
          }
          else
          {
            _data.writeInt(0);
          }
          mRemote.transact(Stub.TRANSACTION_onLanguageDownloadError, _data, null, IBinder.FLAG_ONEWAY);
        }
        finally
        {
          _data.recycle();
        }
      }
    }
  }
}
