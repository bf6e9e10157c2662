package com.evtatec.atk.resourcemanager.callback;

import com.evtatec.atk.resourcemanager.Language;

/**
 * Download callbacks Consider that these callbacks are not called from the ui thread, be sure to protect your update by wrapping in
 * a runOnUiThread
 */
public interface DownloadCallback
{
	/** Called on download progress with the total length and the number of bytes downloaded */
	void onLanguageDownloadProgress(Language language, int pTotalLength, int pBytesDownloaded);
	
	/** Called on download succeeded with the downloaded language */
	void onLanguageDownloadSuccess(Language language);
	
	/** Called when download has been cancelled */
	void onLanguageDownloadCanceled(Language language);
	
	/** Called when an error occurred while downloading */
	void onLanguageDownloadError(Language language, Throwable e);
}
