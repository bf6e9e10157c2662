/*
 * Carries download events for a language across a Binder boundary. A sender holding a Proxy,
 * obtained through Stub.asInterface, turns each call into a one-way transaction. Its Parcel
 * carries the interface token, then a presence flag plus fields for each nullable object, then any
 * ints. Stub.onTransact on the receiving side reads the same sequence back and calls the abstract
 * methods that a subclass implements. The transaction codes, and the write order in each Proxy
 * method, must stay matched with the read order in onTransact, or arguments are misread.
 */
package com.evtatec.atk.resourcemanager.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.evtatec.atk.resourcemanager.Language;
import com.evtatec.atk.resourcemanager.exception.ResourceManagerThrowable;

// Code similar to an auto generated file
// @formatter:off
public interface ResourceManagerDownloadCallback extends IInterface
{

	/** Local-side IPC implementation stub class. */
	public abstract static class Stub extends Binder implements ResourceManagerDownloadCallback
	{
		/**
		 * Interface token that every Proxy call writes and enforceInterface checks;
		 * queryLocalInterface also looks it up, so both ends must use the same string.
		 */
		private static final String	DESCRIPTOR						= "com.evtatec.atk.resourcemanager.callback.ResourceManagerDownloadCallback";
		
		/**
		 * Codes tell the receiver which method a transaction carries; sender and receiver must
		 * agree on each value, or calls reach the wrong method.
		 */
		static final int			TRANSACTION_onLanguageDownloadSuccess	= 1;
		
		static final int			TRANSACTION_onLanguageDownloadProgress	= 2;
		
		static final int			TRANSACTION_onLanguageDownloadCanceled	= 3;
		
		static final int			TRANSACTION_onLanguageDownloadError		= 4;
		
		/** Construct the stub and attach it to the interface. */
		public Stub()
		{
			// Registers this object under DESCRIPTOR so asInterface can hand it back directly when
			// caller and implementation share a process.
			this.attachInterface(this, DESCRIPTOR);
		}
		
		/**
		 * Cast an IBinder object into an ResourceManagerDownloadCallback interface, generating a proxy if needed.
		 */
		public static ResourceManagerDownloadCallback asInterface(android.os.IBinder obj)
		{
			if ((obj == null))
			{
				return null;
			}
			// When the binder belongs to this process, the local object is returned and calls are
			// plain method calls with no parceling; otherwise a Proxy marshals each call.
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof ResourceManagerDownloadCallback)))
			{
				return ((ResourceManagerDownloadCallback) iin);
			}
			return new ResourceManagerDownloadCallback.Stub.Proxy(obj);
		}
		
		public android.os.IBinder asBinder()
		{
			return this;
		}
		
		public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws RemoteException
		{
			Language language;
			switch (code)
			{
				case INTERFACE_TRANSACTION:
				{
					// Answers the interface-descriptor query, the only case here that writes to
					// reply; the Proxy calls pass no reply Parcel.
					reply.writeString(DESCRIPTOR);
					return true;
				}
				case TRANSACTION_onLanguageDownloadSuccess:
				{
					data.enforceInterface(DESCRIPTOR);
					// The leading int is the null flag that Proxy writes: nonzero means a Language
					// follows, and zero makes the callback receive null.
					if ((0 != data.readInt()))
					{
						language = Language.CREATOR.createFromParcel(data);
					}
					else
					{
						language = null;
					}
					onLanguageDownloadSuccess(language);
					return true;
				}
				case TRANSACTION_onLanguageDownloadProgress:
				{
					data.enforceInterface(DESCRIPTOR);
					if ((0 != data.readInt()))
					{
						language = Language.CREATOR.createFromParcel(data);
					}
					else
					{
						language = null;
					}
					int _arg1;
					// Total length is read before bytes downloaded, the order in which
					// Proxy.onLanguageDownloadProgress writes them.
					_arg1 = data.readInt();
					int _arg2;
					_arg2 = data.readInt();
					onLanguageDownloadProgress(language, _arg1, _arg2);
					return true;
				}
				case TRANSACTION_onLanguageDownloadCanceled:
				{
					data.enforceInterface(DESCRIPTOR);
					if ((0 != data.readInt()))
					{
						language = Language.CREATOR.createFromParcel(data);
					}
					else
					{
						language = null;
					}
					onLanguageDownloadCanceled(language);
					return true;
				}
				case TRANSACTION_onLanguageDownloadError:
				{
					data.enforceInterface(DESCRIPTOR);
					if ((0 != data.readInt()))
					{
						language = Language.CREATOR.createFromParcel(data);
					}
					else
					{
						language = null;
					}
					ResourceManagerThrowable _arg1;
					if ((0 != data.readInt()))
					{
						// Always rebuilt through the base CREATOR, so a subclass such as
						// DownloadException arrives as a plain ResourceManagerThrowable that keeps
						// only its message and cause.
						_arg1 = ResourceManagerThrowable.CREATOR.createFromParcel(data);
					}
					else
					{
						_arg1 = null;
					}
					onLanguageDownloadError(language, _arg1);
					return true;
				}
			}
			// Codes not handled here go to Binder, which handles its own built-in transactions and
			// returns false for the rest.
			return super.onTransact(code, data, reply, flags);
		}
		
		private static class Proxy implements ResourceManagerDownloadCallback
		{
			private IBinder	mRemote;
			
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
			
			public void onLanguageDownloadSuccess(Language pLanguage) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((pLanguage != null))
					{
						_data.writeInt(1);
						pLanguage.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					// FLAG_ONEWAY with a null reply lets the call return without waiting for the
					// receiver to run the callback, so the sender never sees its result.
					mRemote.transact(Stub.TRANSACTION_onLanguageDownloadSuccess, _data, null,
							android.os.IBinder.FLAG_ONEWAY);
				}
				finally
				{
					// Recycling in finally returns the Parcel to the pool even when transact
					// throws RemoteException.
					_data.recycle();
				}
			}
			
			public void onLanguageDownloadProgress(Language pLanguage, int pTotalLength, int pBytesDownloaded)
					throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((pLanguage != null))
					{
						_data.writeInt(1);
						pLanguage.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeInt(pTotalLength);
					_data.writeInt(pBytesDownloaded);
					mRemote.transact(Stub.TRANSACTION_onLanguageDownloadProgress, _data, null,
							android.os.IBinder.FLAG_ONEWAY);
				}
				finally
				{
					_data.recycle();
				}
			}
			
			public void onLanguageDownloadCanceled(Language pLanguage) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((pLanguage != null))
					{
						_data.writeInt(1);
						pLanguage.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					mRemote.transact(Stub.TRANSACTION_onLanguageDownloadCanceled, _data, null,
							android.os.IBinder.FLAG_ONEWAY);
				}
				finally
				{
					_data.recycle();
				}
			}
			
			public void onLanguageDownloadError(Language pLanguage, ResourceManagerThrowable pThrowable)
					throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((pLanguage != null))
					{
						_data.writeInt(1);
						pLanguage.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					if ((pThrowable != null))
					{
						_data.writeInt(1);
						pThrowable.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					mRemote.transact(Stub.TRANSACTION_onLanguageDownloadError, _data, null,
							android.os.IBinder.FLAG_ONEWAY);
				}
				finally
				{
					_data.recycle();
				}
			}
			
		}
		
	}
	
	public void onLanguageDownloadSuccess(Language pLanguage) throws RemoteException;
	
	public void onLanguageDownloadProgress(Language pLanguage, int pTotalLength, int pBytesDownloaded)
			throws RemoteException;
	
	public void onLanguageDownloadCanceled(Language pLanguage) throws RemoteException;
	
	public void onLanguageDownloadError(Language pLanguage, ResourceManagerThrowable pThrowable) throws RemoteException;
	
}
