/*
 * Plain holder for one file's metadata: its name, hash, size in an int and Uri. Values are set and
 * read through accessors with no checks or defaults beyond Java's.
 */
package com.evtatec.atk.resourcemanager.internal.bean;

import android.net.Uri;

public class FileInfo {

	private String mFilename;
	private String mHash;
	private int mSize;
	private Uri mUri;

	public String getFilename() {
		return mFilename;
	}

	public void setFilename(String filename) {
		this.mFilename = filename;
	}

	public String getHash() {
		return mHash;
	}

	public void setHash(String hash) {
		this.mHash = hash;
	}

	public int getSize() {
		return mSize;
	}

	public void setSize(int size) {
		this.mSize = size;
	}

	public Uri getUri() {
		return mUri;
	}

	public void setUri(Uri uri) {
		mUri = uri;
	}
}
