package com.evtatec.atk.resourcemanager.listener;

import com.evtatec.atk.resourcemanager.Language;
import com.evtatec.atk.resourcemanager.exception.ResourceManagerThrowable;

/**
 * Listens inside the service to the downloads of the languages.
 */
public interface DownloadListener
{
	void onDownloadStart(Language language);

	void onDownloadProgress(Language language, int size, int downloadedSoFar);

	/** Called for each file of the language once it is downloaded */
	void onDownloadEachFileSuccess(Language language, long downloadId);

	void onDownloadSuccess(Language language);

	void onDownloadError(Language language, ResourceManagerThrowable exception);

	void onDownloadCanceled(Language language);
}
