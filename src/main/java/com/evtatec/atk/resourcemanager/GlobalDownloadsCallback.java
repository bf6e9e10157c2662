package com.evtatec.atk.resourcemanager;

/**
 * Listens to every language download of the service, on the main thread.
 */
public interface GlobalDownloadsCallback
{
  public void onLanguageDownloadStart(Language language);

  public void onLanguageDownloadProgress(Language language, int max, int progress);

  public void onLanguageDownloadSuccess(Language language);

  public void onLanguageDownloadCanceled(Language language);

  public void onLanguageDownloadError(Language language, Throwable exception);
}
