/*
 * Base throwable for resource manager errors, which can cross a Binder boundary as a Parcelable.
 * writeToParcel stores only the message and the cause, and the Parcel constructor reads them back
 * in that order. CREATOR always builds the base class, so a subclass comes back as
 * ResourceManagerThrowable, with a fresh stack trace from where it was recreated.
 */
package com.evtatec.atk.resourcemanager.exception;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base class for exceptions of the resource manager
 */
public class ResourceManagerThrowable extends Throwable implements Parcelable
{
	private static final long	serialVersionUID	= -4268384854599782063L;
	
	public ResourceManagerThrowable()
	{
		super();
	}
	
	public ResourceManagerThrowable(String detailMessage, Throwable throwable)
	{
		super(detailMessage, throwable);
	}
	
	public ResourceManagerThrowable(String detailMessage)
	{
		super(detailMessage);
	}
	
	public ResourceManagerThrowable(Throwable throwable)
	{
		super(throwable);
	}
	
	/* Parcelable implementation */
	protected ResourceManagerThrowable(Parcel in)
	{
		// Reads message then cause, the order writeToParcel writes them; a null message or cause
		// comes back as null.
		this(in.readString(), (Throwable) in.readValue(Throwable.class.getClassLoader()));
	}
	
	@Override
	public int describeContents()
	{
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(getMessage());
		dest.writeValue(getCause());
	}
	
	public static final Parcelable.Creator<ResourceManagerThrowable>	CREATOR	= new Parcelable.Creator<ResourceManagerThrowable>()
																				{
																					@Override
																					public ResourceManagerThrowable createFromParcel(
																							Parcel in)
																					{
																						return new ResourceManagerThrowable(
																								in);
																					}
																					
																					@Override
																					public ResourceManagerThrowable[] newArray(
																							int size)
																					{
																						return new ResourceManagerThrowable[size];
																					}
																				};
}
