/*
 * Result of parsing a file listing: a version, a list of FileInfo entries that starts empty, and
 * one separate configuration entry. getFileInfo looks up an entry by file name.
 */
package com.evtatec.atk.resourcemanager.internal.bean;

import com.evtatec.atk.resourcemanager.utils.Version;

import java.util.ArrayList;
import java.util.List;

public class FilesParserResult {

	private Version mVersion;
	private List<FileInfo> mFilesInfo = new ArrayList<FileInfo>();
	private FileInfo mConfInfo;

	public Version getVersion() {
		return mVersion;
	}

	public void setVersion(Version version) {
		this.mVersion = version;
	}

	public List<FileInfo> getFilesInfo() {
		return mFilesInfo;
	}

	public void setFilesInfo(List<FileInfo> filesInfo) {
		this.mFilesInfo = filesInfo;
	}

	/**
	 * Matches by suffix, so "a.json" also matches "data.json". The first match in list order is
	 * returned, or null if none matches.
	 */
	public FileInfo getFileInfo(String filename) {
		for (FileInfo fileInfo : mFilesInfo) {
			if (fileInfo.getFilename().endsWith(filename)) {
				return fileInfo;
			}
		}
		return null;
	}

	public void setConfInfo(FileInfo confInfo) {
		mConfInfo = confInfo;
	}

	public FileInfo getConfInfo() {
		return mConfInfo;
	}
}
