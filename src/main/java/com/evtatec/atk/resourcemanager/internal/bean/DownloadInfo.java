/*
 * Tracks one batch of downloads keyed by download id: which ids are pending or completed, the
 * bytes each has received so far, each id's destination file, local file and expected hash, and
 * which folder each id belongs to. addDownloadId registers an id as pending, counts it and files
 * it under its folder. setDownloadComplete moves an id to completed, and isDownloadComplete
 * compares the completed count with the number of ids added. The per-id file and hash maps are
 * filled separately through their setters. findLocalFileDyDestinationName joins the destination
 * files with the folder map to find a local file.
 */
package com.evtatec.atk.resourcemanager.internal.bean;

import android.support.v4.util.LongSparseArray;
import android.util.ArrayMap;
import android.util.ArraySet;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DownloadInfo {

	private final LongSparseArray<File> mDestinationFiles;
	private final LongSparseArray<File> mLocalFiles;
	private final LongSparseArray<String> mFilesHash;
	private final Set<Long> mDownloadPending;
	private final Set<Long> mDownloadCompleted;
	/**
	 * Holds the latest byte count reported per id. A new report for the same id replaces the old
	 * one, and getDownloadedSoFar sums across all ids.
	 */
	private final LongSparseArray<Integer> mDownloadedSoFar;
	private int mSize;
	/**
	 * Counts addDownloadId calls, so adding the same id twice counts it twice. isDownloadComplete
	 * compares this count with the size of the completed set.
	 */
	private int mFileCount;
	private int mAlreadyExistSize;
	private final Map<String, Set<Long>> mFolderDownloadIds;

	public DownloadInfo() {
		mDownloadPending = new HashSet<Long>();
		mDownloadCompleted = new HashSet<Long>();
		mDownloadedSoFar = new LongSparseArray<Integer>();
		mDestinationFiles = new LongSparseArray<File>();
		mLocalFiles = new LongSparseArray<File>();
		mFilesHash = new LongSparseArray<String>();
		mFolderDownloadIds = new ArrayMap<String, Set<Long>>();
	}

	public long[] getDownloadPendingIds() {
		return toArray(mDownloadPending);
	}

	public long[] getDownloadCompleted() {
		return toArray(mDownloadCompleted);
	}

	/**
	 * Pending ids come first, then completed ones, each in its set's iteration order. The array
	 * length is fixed from both set sizes before it is filled.
	 */
	public long[] getDownloadIds() {
		long[] downloadIds = new long[mDownloadPending.size()
				+ mDownloadCompleted.size()];
		int i = 0;
		for (Long id : mDownloadPending) {
			downloadIds[i++] = id;
		}
		for (Long id : mDownloadCompleted) {
			downloadIds[i++] = id;
		}
		return downloadIds;
	}

	/**
	 * For an unknown folder a new empty set is returned but not stored, so adding to it registers
	 * nothing here.
	 */
	public Set<Long> getDownloadIds(String folderName) {
		Set<Long> downloadIds = mFolderDownloadIds.get(folderName);
		if (downloadIds == null) {
			downloadIds = new ArraySet<Long>();
		}
		return downloadIds;
	}

	/**
	 * Only destination files count, so ids added without a destination file still leave this true.
	 */
	public boolean isEmpty() {
		return mDestinationFiles.size() == 0;
	}

	public void addDownloadId(long id, String folderName) {
		++mFileCount;
		mDownloadPending.add(id);
		Set<Long> downloadIds = mFolderDownloadIds.get(folderName);
		if (downloadIds == null) {
			downloadIds = new ArraySet<Long>();
			mFolderDownloadIds.put(folderName, downloadIds);
		}
		downloadIds.add(id);
	}

	/**
	 * An id that was never added still goes into completed and counts toward isDownloadComplete.
	 */
	public void setDownloadComplete(long id) {
		mDownloadCompleted.add(id);
		mDownloadPending.remove(id);
	}

	public void setDownloadedSoFar(long id, int downloadedSoFar) {
		mDownloadedSoFar.put(id, downloadedSoFar);
	}

	public int getDownloadedSoFar() {
		int downloadedSoFar = 0;
		for (int i = 0; i < mDownloadedSoFar.size(); i++) {
			downloadedSoFar += mDownloadedSoFar.valueAt(i);
		}
		return downloadedSoFar;
	}

	public void setAlreadyExistSize(int alreadyExistSize) {
		mAlreadyExistSize = alreadyExistSize;
	}

	public int getAlreadyExistSize() {
		return mAlreadyExistSize;
	}

	/**
	 * Example: three ids added and two completed gives 2 == 3, which is false. The third
	 * completion makes it true.
	 */
	public boolean isDownloadComplete() {
		return mDownloadCompleted.size() == mFileCount;
	}

	public void setDestinationFile(long id, File destinationFile) {
		mDestinationFiles.put(id, destinationFile);
	}

	public File getDestinationFile(long id) {
		return mDestinationFiles.get(id);
	}

	public void setLocalFile(long id, File localFile) {
		mLocalFiles.put(id, localFile);
	}

	public File getLocalFile(long id) {
		return mLocalFiles.get(id);
	}

	public void setFileHash(long id, String hash) {
		mFilesHash.put(id, hash);
	}

	public String getFileHash(long id) {
		return mFilesHash.get(id);
	}

	public int getSize() {
		return mSize;
	}

	public void setSize(int size) {
		this.mSize = size;
	}

	public Set<String> getFolders() {
		return mFolderDownloadIds.keySet();
	}

	/**
	 * Scans every destination file and keeps ids that belong to the given folder and whose
	 * destination file name equals filename. Keys are iterated in ascending order, so the last
	 * matching id wins. The result is null for an unknown folder, when nothing matches, or when
	 * the matching id has no local file.
	 */
	public File findLocalFileDyDestinationName(String filename,
			String repository) {
		File local = null;
		Set<Long> downloadIds = mFolderDownloadIds.get(repository);
		for (int i = 0; i < mDestinationFiles.size(); i++) {
			if (downloadIds != null
					&& downloadIds.contains(mDestinationFiles.keyAt(i))
					&& mDestinationFiles.valueAt(i).getName()
							.equals(filename)) {
				long id = mDestinationFiles.keyAt(i);
				local = mLocalFiles.get(id);
			}
		}
		return local;
	}

	/**
	 * A null set gives an empty array. Otherwise the values are unboxed in iteration order.
	 */
	private long[] toArray(Set<Long> longSet) {
		if (longSet == null) {
			return new long[0];
		}
		long[] longArray = new long[longSet.size()];
		int i = 0;
		for (Long value : longSet) {
			longArray[i++] = value;
		}
		return longArray;
	}
}
