/*
 * Snapshot of a notebook's display data for the list. update copies the name, path, color, page
 * count, language, date, validity, sync state and mode, and sizes into fields, so the item stays
 * usable after its Notebook is deleted. Identity, hashing and ordering all use the path without
 * regard to case, which lets CollectionItem sort, find and remove items. The opened, search-count
 * and first/last flags are set from outside.
 */
package com.evtatec.nebo.dms.model;

import com.evtatec.snt.core.dms.CloudNotebook;
import com.evtatec.snt.core.dms.FileSystemProvider;
import com.evtatec.snt.core.dms.Notebook;
import com.evtatec.snt.core.dms.NotebookType;
import com.evtatec.snt.core.dms.SyncMode;
import com.evtatec.snt.core.dms.SyncState;

public class NotebookItem implements Comparable<NotebookItem> {
    private String mPath;
    private long mLastModificationDate;
    private String mDisplayName;
    private int mColorIndex;
    private int mPageCount;
    private String mLanguageLocaleIdentifier;
    private boolean mIsValid;
    private boolean mIsSupported;
    private boolean mIsLocal;
    private SyncState mSyncState;
    private SyncMode mSyncMode;
    private long mLocalSizeInBytes;
    private long mCloudSizeInBytes;
    private int mSearchCount;
    private boolean mIsOpened;
    private boolean mIsFirstNotebookOfCollection;
    private boolean mIsLastNotebookOfCollection;

    public NotebookItem(Notebook notebook) {
        super();

        update(notebook);
        // update never touches the opened flag, so later updates keep it; only a new item starts
        // closed.
        mIsOpened = false;
    }

    public void update(Notebook notebook) {
        // A null notebook leaves every field at its Java default, such as a null path, name and
        // sync state. EmptyItem passes null and supplies its own getPath.
        if (notebook != null) {
            mDisplayName = notebook.getDisplayName();
            mColorIndex = notebook.getColorIndex();
            mPath = notebook.getFullPath();
            mPageCount = notebook.getPageCount();
            mLanguageLocaleIdentifier = notebook.getLanguageLocaleIdentifier();
            mLastModificationDate = notebook.getLastModificationDate();
            mIsValid = notebook.isValid();
            mIsSupported= notebook.isSupported();
            // The search count is reset on every update; callers set it again through
            // setSearchCount.
            mSearchCount = 0;
            mSyncState = notebook.getNotebookState();
            mSyncMode = notebook.syncMode();
            mLocalSizeInBytes = notebook.localFileSize();
            mCloudSizeInBytes = notebook.cloudFileSize();

            // For a cloud notebook with no file counterpart, the cloud modification date replaces
            // the one read above. Every non-cloud type counts as local.
            if (NotebookType.CLOUD.equals(notebook.getNotebookType())) {
                CloudNotebook cloudNotebook = (CloudNotebook) Notebook.derivedRef(notebook);
                // a cloud notebook is local when it has a file counterpart
                mIsLocal = cloudNotebook.getFileNotebook() != null;
                if (!mIsLocal) {
                    mLastModificationDate = cloudNotebook.getCloudModificationDate();
                }
            } else {
                mIsLocal = true;
            }
        }
    }

    public String getPath() {
        return mPath;
    }

    public long getLastModificationDate() {
        return mLastModificationDate;
    }

    public String getName() {
        return mDisplayName;
    }

    public int getPageCount() {
        return mPageCount;
    }

    public String getLanguageLocaleIdentifier() {
        return mLanguageLocaleIdentifier;
    }

    public boolean isValid() {
        return mIsValid;
    }

    public boolean isSupported() {
        return mIsSupported;
    }

    public boolean isLocal() { return mIsLocal; }

    public SyncState getNotebookState() {
        return mSyncState;
    }

    /**
     * Each of the three sync-mode checks tests one value of the stored mode, so at most one is
     * true. A null mode makes all three false.
     */
    public boolean isSyncQueuing() {
        return (mSyncMode == SyncMode.START_SYNC);
    }

    public boolean isSyncing() {
        return (mSyncMode == SyncMode.SYNCING);
    }

    public boolean isSyncEnding() {
        return (mSyncMode == SyncMode.END_SYNC);
    }

    public long getLocalSize() {
        return mLocalSizeInBytes;
    }

    public long getCloudSize() {
        return mCloudSizeInBytes;
    }

    @Override
    public int compareTo(NotebookItem another) {
        // A null path sorts before everything, and a non-null path sorts after a null other.
        // Otherwise the comparison ignores case, so /a/B and /A/b compare equal.
        if (mPath == null) {
            return -1;
        }
        if (another == null || another.mPath == null) {
            return 1;
        }
        return mPath.compareToIgnoreCase(another.mPath);
    }

    @Override
    public int hashCode() {
        if (mPath == null) {
            return 0;
        }
        // Each character is folded through upper then lower case, the same folding
        // equalsIgnoreCase applies. Paths equal without regard to case therefore get equal hashes,
        // for example /A/b and /a/B.
        int hash = 0;
        for (int i = 0; i < mPath.length(); i++) {
            hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(mPath.charAt(i)));
        }
        return hash;
    }

    @Override
    public boolean equals(Object another) {
        if (this == another) return true;
        if (mPath == null || another == null || !(another instanceof NotebookItem)) return false;
        return mPath.equalsIgnoreCase(((NotebookItem) another).mPath);
    }

    public boolean deepEquals(NotebookItem another) {
        // equals already requires a matching non-null path. The later checks dereference this
        // item's display name, language identifier, sync state and sync mode, so those must be
        // non-null for the call to return rather than throw. The opened and first/last flags are
        // not compared.
        return equals(another)
                && mDisplayName.equalsIgnoreCase(another.mDisplayName)
                && mColorIndex == another.mColorIndex
                && mPath.equalsIgnoreCase(another.mPath)
                && mPageCount == another.mPageCount
                && mLanguageLocaleIdentifier.equals(another.mLanguageLocaleIdentifier)
                && mLastModificationDate == another.mLastModificationDate
                && mIsValid == another.mIsValid
                && mIsSupported == another.mIsSupported
                && mSearchCount == another.mSearchCount
                && mSyncState.equals(another.mSyncState)
                && mSyncMode.equals(another.mSyncMode)
                && mLocalSizeInBytes == another.mLocalSizeInBytes
                && mCloudSizeInBytes == another.mCloudSizeInBytes
                && mIsLocal == another.mIsLocal;
    }

    @Override
    public String toString() {
        // Formats as "collection name / notebook name (language identifier)", with both names
        // derived from the path.
        return String.format("%s / %s (%s)",
                FileSystemProvider.getCollectionNameFromCollectionPath(mPath),
                FileSystemProvider.getNotebookNameFromNotebookPath(mPath),
                mLanguageLocaleIdentifier);
    }

    public int getColorIndex() {
        return mColorIndex;
    }

    public int getSearchCount() {
        return mSearchCount;
    }

    /**
     * Written by CollectionItem after each sort or removal; marks this item's position within its
     * collection.
     */
    public void setIsFirstNotebookOfCollection(boolean isFirstNotebookOfCollection) {
        this.mIsFirstNotebookOfCollection = isFirstNotebookOfCollection;
    }

    public void setIsLastNotebookOfCollection(boolean isLastNotebookOfCollection) {
        this.mIsLastNotebookOfCollection = isLastNotebookOfCollection;
    }

    public boolean isFirstNotebookOfCollection() {
        return mIsFirstNotebookOfCollection;
    }

    public boolean isLastNotebookOfCollection() {
        return mIsLastNotebookOfCollection;
    }

    public void setOpened(boolean open) {
        this.mIsOpened = open;
    }

    public void setSearchCount(int searchCount) {
        this.mSearchCount = searchCount;
    }

    public boolean isOpened() {
        return mIsOpened;
    }
}
