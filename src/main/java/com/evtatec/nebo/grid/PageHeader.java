/*
 * Describes one page of a document on disk (the document path, page id, outdated, empty and
 * corrupted flags, and a modification time) and carries it between Android components as a
 * Parcelable. Headers sort by document path and then by page id, so the pages of one document
 * group together. writeToParcel and readInParcel must keep the same field order, because a Parcel
 * is read back strictly in the order it was written. The flags and the time can be changed through
 * setters, but path and id are fixed after construction, which keeps the ordering and the
 * thumbnail file name stable.
 */
package com.evtatec.nebo.grid;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class PageHeader
    implements Parcelable, Comparable<PageHeader>
{

    /**
     * Rebuilds headers from a Parcel through the private constructor; the framework looks up this
     * public static CREATOR field by name.
     */
    public static final Creator<PageHeader> CREATOR = new Creator<PageHeader>()
    {

        @Override
        public PageHeader createFromParcel(Parcel in)
        {
            return new PageHeader(in);
        }

        @Override
        public PageHeader[] newArray(int size)
        {
            return new PageHeader[size];
        }
    };

    private String mDocumentPath;

    private String mPageId;

    private boolean mIsOutdated;

    private boolean mIsEmpty;

    private boolean mIsCorrupted;

    /**
     * The two short constructors set this to System.currentTimeMillis() * 1000, which is the
     * current time scaled from milliseconds to microseconds; the full constructor and the setter
     * store whatever value they are given.
     */
    private long mLastModificationDate;
    
    private PageHeader(Parcel in)
    {
        readInParcel(in);
    }

    public PageHeader(String documentPath, String pageId)
    {
        // A new header defaults to not corrupted, empty and not outdated.
        this(documentPath, pageId, false, true);
    }

    public PageHeader(String documentPath, String pageId, boolean isCorrupted, boolean isEmpty)
    {
        this(documentPath, pageId, isCorrupted, isEmpty, false, System.currentTimeMillis() * 1000);
    }

    public PageHeader(String documentPath, String pageId, boolean isCorrupted, boolean isEmpty,
                      boolean isOutdated, long time)
    {
        mDocumentPath = documentPath;
        mPageId = pageId;
        mIsCorrupted = isCorrupted;
        mIsEmpty = isEmpty;
        mIsOutdated = isOutdated;
        mLastModificationDate = time;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(mDocumentPath);
        dest.writeString(mPageId);

        // Booleans are written as the ints 1 or 0, and readInParcel maps only 1 back to true.
        dest.writeInt((mIsOutdated ? 1 : 0));
        dest.writeInt((mIsEmpty ? 1 : 0));
        dest.writeInt((mIsCorrupted ? 1 : 0));

        dest.writeLong(mLastModificationDate);
    }

    @Override
    public String toString()
    {
        return String.format("[id : %s]", mPageId);
    }

    private void readInParcel(Parcel in)
    {
        mDocumentPath = in.readString();
        mPageId = in.readString();

        mIsOutdated = (1 == in.readInt());
        mIsEmpty = (1 == in.readInt());
        mIsCorrupted = (1 == in.readInt());

        mLastModificationDate = in.readLong();
    }

    @Override
    public int compareTo(PageHeader another)
    {
        // Example: two headers for "/a/doc" with page ids "p2" and "p10" tie on the path and then
        // compare their ids as plain text, so "p10" sorts before "p2".
        int result = mDocumentPath.compareTo(another.mDocumentPath);

        if (result == 0)
        {
            // String.valueOf turns a null page id on this side into the text "null" instead of
            // failing.
            result = String.valueOf(mPageId).compareTo(another.mPageId);
        }

        return result;
    }

    public String getDocumentPath()
    {
        return mDocumentPath;
    }
    
    /**
     * Builds the name from the document's parent folder, its file name and the page id; for
     * example, "/notes/work/doc.nebo" with page "p1" gives "work-doc.nebo-p1.png". The path must
     * have a parent folder, otherwise getParentFile() returns null.
     */
    public String getThumbnailFileName()
    {
        File documentFile = new File(mDocumentPath);
        return documentFile.getParentFile().getName() + "-" + documentFile.getName() + "-" + mPageId + ".png";
    }
    
    public String getPageId()
    {
        return mPageId;
    }

    public boolean isOutdated()
    {
        return mIsOutdated;
    }

    public void setOutdated(boolean outdated)
    {
        mIsOutdated = outdated;
    }

    public boolean isEmpty()
    {
        return mIsEmpty;
    }

    public void setEmpty(boolean empty)
    {
        mIsEmpty = empty;
    }

    public boolean isCorrupted()
    {
        return mIsCorrupted;
    }

    public void setCorrupted(boolean corrupted)
    {
        mIsCorrupted = corrupted;
    }

    public long getLastModificationDate()
    {
        return mLastModificationDate;
    }

    public void setLastModificationDate(long lastModificationDate)
    {
        mLastModificationDate = lastModificationDate;
    }

    /**
     * A page can be exported only when it is neither empty nor corrupted; the outdated flag does
     * not matter.
     */
    public boolean isExportable()
    {
        return !isEmpty() && !isCorrupted();
    }

    /**
     * Copies all six fields through the full constructor rather than Object.clone, so the class
     * needs no Cloneable support.
     */
    @Override
    public PageHeader clone()
    {
        return new PageHeader(mDocumentPath, mPageId, mIsCorrupted, mIsEmpty, mIsOutdated,
                              mLastModificationDate);
    }
}
