package com.evtatec.atk.resourcemanager.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * A repository is a set of languages. It needs a remote uri where languages are stored, a local folder where downloaded
 * languages are stored, a folder where languages will be preloaded in order to use them, and an assets folder.
 */
public class Repository implements Parcelable
{
	/** The repository name */
	private String				mName;
	
	/** The remote uri where languages are stored */
	private Uri					mRemoteUri;
	
	/** The local folder where downloaded languages are stored */
	private File				mLocalFolder;
	
	/** The preload folder in order to use the languages */
	private File				mPreloadFolder;
	
	/** The assets folder where included languages are stored on the device */
	private String				mAssetsFolder;
	
	/**
	 * Constructor.
	 * @param pName the repository name
	 * @param pRemoteUri remote uri where languages are stored
	 * @param pLocalFolder local folder where downloaded languages are stored
	 * @param pPreloadFolder local folder where preloaded languages will be used by the engine
	 * @param pAssetsFolder assets folder where included languages are stored on the device
	 */
	public Repository(String pName, Uri pRemoteUri, File pLocalFolder, File pPreloadFolder, String pAssetsFolder)
	{
		// Any argument may be null; equals, hashCode, toString and the parcel code all accept null
		// fields.
		mName = pName;
		mRemoteUri = pRemoteUri;
		mLocalFolder = pLocalFolder;
		mPreloadFolder = pPreloadFolder;
		mAssetsFolder = pAssetsFolder;
	}
	
	/** @return the repository name */
	public String getName()
	{
		return mName;
	}
	
	/** @return the remote where language resources are stored */
	public Uri getRemoteUri()
	{
		return mRemoteUri;
	}
	
	/** @return the local folder where downloaded languages are stored */
	public File getLocalFolder()
	{
		return mLocalFolder;
	}
	
	/** @return the preload folder where languages can be accessed by the native engine */
	public File getPreloadFolder()
	{
		return mPreloadFolder;
	}
	
	/** @return the assets folder where languages are stored on the device */
	public String getAssetsFolder()
	{
		return mAssetsFolder;
	}
	
	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		
		Repository that = (Repository) o;
		
		// All five fields take part, and null matches only null; keep this set of fields identical
		// to the one in hashCode.
		if (mAssetsFolder != null ? !mAssetsFolder.equals(that.mAssetsFolder) : that.mAssetsFolder != null)
			return false;
		if (mLocalFolder != null ? !mLocalFolder.equals(that.mLocalFolder) : that.mLocalFolder != null)
			return false;
		if (mPreloadFolder != null ? !mPreloadFolder.equals(that.mPreloadFolder) : that.mPreloadFolder != null)
			return false;
		if (mName != null ? !mName.equals(that.mName) : that.mName != null)
			return false;
		if (mRemoteUri != null ? !mRemoteUri.equals(that.mRemoteUri) : that.mRemoteUri != null)
			return false;
		
		return true;
	}
	
	@Override
	public int hashCode()
	{
		// Uses the same five fields as equals, with null counting as 0, so a repository with every
		// field null hashes to 0.
		int result = mName != null ? mName.hashCode() : 0;
		result = 31 * result + (mRemoteUri != null ? mRemoteUri.hashCode() : 0);
		result = 31 * result + (mLocalFolder != null ? mLocalFolder.hashCode() : 0);
		result = 31 * result + (mPreloadFolder != null ? mPreloadFolder.hashCode() : 0);
		result = 31 * result + (mAssetsFolder != null ? mAssetsFolder.hashCode() : 0);
		return result;
	}
	
	@Override
	public String toString()
	{
		return "Repository{" + "mName='" + mName + '\'' + ", mRemoteUri=" + mRemoteUri + ", mLocalFolder=" + mLocalFolder
				+ ", mPreloadFolder=" + mPreloadFolder + ", mAssetsFolder='" + mAssetsFolder + '\'' + '}';
	}
	
	/* Parcelable implementation */
	protected Repository(Parcel in)
	{
		// The read order must match writeToParcel exactly: name, remote uri, local folder, preload
		// folder, assets folder. Reordering one side shifts every later field.
		mName = in.readString();
		mRemoteUri = (Uri) in.readValue(Uri.class.getClassLoader());
		// readValue returns whatever writeValue stored, so this cast holds only while
		// writeToParcel writes a File in this position.
		mLocalFolder = (File) in.readValue(File.class.getClassLoader());
		mPreloadFolder = (File) in.readValue(File.class.getClassLoader());
		mAssetsFolder = in.readString();
	}
	
	@Override
	public int describeContents()
	{
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The order here is the format that the Parcel constructor reads back.
		dest.writeString(mName);
		dest.writeValue(mRemoteUri);
		dest.writeValue(mLocalFolder);
		dest.writeValue(mPreloadFolder);
		dest.writeString(mAssetsFolder);
	}
	
	/**
	 * Android finds this through the field name CREATOR, so the name must stay as it is.
	 */
	public static final Parcelable.Creator<Repository>	CREATOR	= new Parcelable.Creator<Repository>()
																{
																	@Override
																	public Repository createFromParcel(Parcel in)
																	{
																		return new Repository(in);
																	}
																	
																	@Override
																	public Repository[] newArray(int size)
																	{
																		return new Repository[size];
																	}
																};
}
