/*
 * Two strings, a document path and a page id, passed through a Parcel. writeToParcel writes them
 * in order, and CREATOR rebuilds them through the private constructor.
 */
package com.evtatec.nebo.search;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableMatches implements Parcelable
{
    public static final Creator<ParcelableMatches> CREATOR = new Creator<ParcelableMatches>()
    {
        @Override
        public ParcelableMatches createFromParcel(Parcel in)
        {
            return new ParcelableMatches(in);
        }

        @Override
        public ParcelableMatches[] newArray(int size)
        {
            return new ParcelableMatches[size];
        }
    };
    public String documentPath;
    public String pageId;

    ParcelableMatches(String documentPath, String pageId)
    {
        this.documentPath = documentPath;
        this.pageId = pageId;
    }

    private ParcelableMatches(Parcel in)
    {
        // The read order must match writeToParcel, path first and then page id, or the fields
        // swap.
        documentPath = in.readString();
        pageId = in.readString();
    }

    @Override
    public int describeContents()
    {
        // Holds no file descriptors, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(documentPath);
        dest.writeString(pageId);
    }
}
