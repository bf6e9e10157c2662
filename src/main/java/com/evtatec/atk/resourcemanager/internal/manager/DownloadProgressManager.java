package com.evtatec.atk.resourcemanager.internal.manager;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import com.evtatec.atk.resourcemanager.Language;
import com.evtatec.atk.resourcemanager.exception.DownloadException;
import com.evtatec.atk.resourcemanager.exception.ResourceManagerThrowable;
import com.evtatec.atk.resourcemanager.internal.bean.DownloadInfo;
import com.evtatec.atk.resourcemanager.internal.utils.LogUtil;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The download progress manager. 
 * This class dispatches information according to a regular pace.
 * 
 */
public class DownloadProgressManager
{
	/**
	 * Holds every language with at least one finished file. An entry is removed only when its
	 * language is requested again, so a language's info stays available here after it leaves the
	 * active map.
	 */
	private final Map<Language, DownloadInfo> mLanguageDownloadCompleteInfos;
	/**
	 * The caller's map, not a copy. Removals here also change what the caller sees. Entries are
	 * removed while this map is being iterated, so it needs iterators that tolerate that, as
	 * ConcurrentHashMap's do.
	 */
	private final Map<Language, DownloadInfo> mLanguageDownloadInfos;
	private final DownloadManager mDownloadManager;
	private final DownloadEventManager mDownloadEventManager;

	private final Handler mHandler;
	private boolean mIsListenerStarted;
	private static final boolean DBG = false;
	private static final String TAG = LogUtil.makeLogTag("DownloadProgressManager");
	/**
	 * Polling period in milliseconds.
	 */
	private static final long DOWNLOAD_REFRESH_INTERVAL = 800L;


	/**
	 * The download listener.
	 */
	private final Runnable mDownloadListener = new Runnable()
	{
		@Override
		public void run()
		{
			// Reposts before updating. If the update then empties the active map,
			// stopDownloadListener removes this same post. Posting after the update would undo
			// that stop.
			mHandler.postDelayed(this, DOWNLOAD_REFRESH_INTERVAL);
			updateDownloadStatus();
		}
	};


	public DownloadProgressManager(Context context, Map<Language, DownloadInfo> languageDownloadInfos, DownloadEventManager downloadEventManager)
	{
		mDownloadEventManager = downloadEventManager;
		mDownloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		mLanguageDownloadInfos = languageDownloadInfos;
		// Initial capacity 0, load factor 0.9, concurrency level 1.
		mLanguageDownloadCompleteInfos = new ConcurrentHashMap<>(0, 0.9f, 1);
		// Bound to the main looper, so every poll, DownloadManager query and dispatch it triggers
		// runs on the main thread.
		mHandler = new Handler(Looper.getMainLooper());
	}


	/**
	 * Register listener for this download.
	 *
	 * @param language
	 *            the language downloaded
	 */
	public void register(final Language language)
	{
		// start progression
		mDownloadEventManager.dispatchStart(language);

		// Guards against a second post. Two posts of the same runnable would poll twice per
		// interval.
		if ( ! mIsListenerStarted)
			startDownloadListener();
	}


	/**
	 * Cancel specific download.
	 *
	 * @param language
	 *            the language
	 */
	public void cancelDownload(Language language)
	{
		mDownloadEventManager.dispatchCanceled(language);
		clearLanguage(language);

		// Polling continues while any other language is still downloading.
		if (mLanguageDownloadInfos.isEmpty())
			stopDownloadListener();
	}


	/**
	 * Forgets the language's finished download, so that a new request never reads it.
	 */
	public void clearCompleted(Language language)
	{
		mLanguageDownloadCompleteInfos.remove(language);
	}


	/**
	 * Gets the download information.
	 *
	 * @param language the language
	 * @return the download information
	 */
	public DownloadInfo getDownloadInfo(Language language)
	{
		DownloadInfo downloadInfo;
		// The active map is checked first, so a language downloaded again yields its current
		// record. The completed map still finds a finished language after it has been cleared
		// from the active map.
		if (mLanguageDownloadInfos.containsKey(language))
		{
			downloadInfo = mLanguageDownloadInfos.get(language);
		}
		else if (mLanguageDownloadCompleteInfos.containsKey(language))
		{
			downloadInfo = mLanguageDownloadCompleteInfos.get(language);
		}
		else
		{
			downloadInfo = null;
		}

		return downloadInfo;
	}


	/**
	 * Clears the language.
	 *
	 * @param language
	 *            the language
	 */
	private void clearLanguage(final Language language)
	{
		mLanguageDownloadInfos.remove(language);
	}


	/**
	 * Register download listener.
	 */
	private void startDownloadListener()
	{
		mHandler.postDelayed(mDownloadListener, DOWNLOAD_REFRESH_INTERVAL);
		mIsListenerStarted = true;
	}


	/**
	 * Unregister download listener.
	 */
	private void stopDownloadListener()
	{
		mHandler.removeCallbacks(mDownloadListener);
		mIsListenerStarted = false;
	}


	/**
	 * Update download status langauge per langauge. (so it updates listener each time a language is downloaded completely)
	 */
	private void updateDownloadStatus()
	{
		final DownloadManager.Query query = new DownloadManager.Query();
		for (final Map.Entry<Language, DownloadInfo> entry : mLanguageDownloadInfos.entrySet())
		{
			final Language language = entry.getKey();
			final DownloadInfo downloadInfo = entry.getValue();

			// Queries only the ids the info still reports as pending.
			final long[] ids = downloadInfo.getDownloadPendingIds();
			query.setFilterById(ids);

			final Cursor cursor = mDownloadManager.query(query);
			// An empty cursor means DownloadManager knows none of the ids, and the whole language
			// is failed.
			if (cursor.getCount() > 0)
			{
				final int colIdDownload = cursor.getColumnIndex(DownloadManager.COLUMN_ID);
				final int colStatus = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
				final int colReason = cursor.getColumnIndex(DownloadManager.COLUMN_REASON);
				final int colDownloadedSoFar = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
				while (cursor.moveToNext())
				{
					final long idDownload = cursor.getLong(colIdDownload);
					final int status = cursor.getInt(colStatus);
					final int downloadedSoFar = cursor.getInt(colDownloadedSoFar);

					switch (status)
					{
						case DownloadManager.STATUS_SUCCESSFUL:
							try
							{
								onDownloadSuccess(language, idDownload);
							}
							catch (final IOException e)
							{
								final ResourceManagerThrowable downloadException = new ResourceManagerThrowable(e);
								// onDownloadFail clears the language. Later rows of this cursor
								// are still read, but canDispatchEvents then suppresses every
								// further event for it.
								onDownloadFail(language, downloadException);
							}
							break;
						case DownloadManager.STATUS_FAILED:
							final int reason = cursor.getInt(colReason);
							final DownloadException downloadException = new DownloadException(reason);
							onDownloadFail(language, downloadException);
							break;
						default:
							break;
					}
					// Recorded for every row whatever its status, so the progress sum includes
					// finished files.
					downloadInfo.setDownloadedSoFar(idDownload, downloadedSoFar);
				}

				// Both values include files that were already on disk. For example, size 1000,
				// already existing 500 and 200 downloaded dispatch total 1500 and progress 700.
				onDownloadProgress(language, downloadInfo.getSize() + downloadInfo.getAlreadyExistSize(), downloadInfo.getDownloadedSoFar()
					+ downloadInfo.getAlreadyExistSize());

				// all download are complete -> stop listeners
				if (downloadInfo.isDownloadComplete())
				{
					// Completion dispatches success and clears the language, which can leave the
					// map empty and stop polling below.
					onLanguageDownloadComplete(language);
				}
			}
			else
			{
				final ResourceManagerThrowable noInformationException = new ResourceManagerThrowable("No download information.");
				onDownloadFail(language, noInformationException);
			}
			cursor.close();
		}

		// no language is downloading anymore
		if (mLanguageDownloadInfos.isEmpty())
			stopDownloadListener();
	} 


	/**
	 * Check whether we can call dispatch events or not.
	 *
	 * @param language
	 *            the language
	 * @return true, if successful
	 */
	private boolean canDispatchEvents(final Language language)
	{
		// A language that was canceled, failed or completed is no longer in the map, so late
		// cursor rows produce no events.
		return mLanguageDownloadInfos.containsKey(language);
	}


	/**
	 * On download success.
	 *
	 * @param language
	 *            the language
	 * @param idDownload
	 * 			  the current downloadId
	 * @throws IOException
	 * 			  the input/output exception (ex: sd card removed)
	 */
	private void onDownloadSuccess(final Language language, final long idDownload) throws IOException
	{
		if (canDispatchEvents(language))
		{
			final DownloadInfo downloadInfo = mLanguageDownloadInfos.get(language);
			downloadInfo.setDownloadComplete(idDownload);
			// Stored before the dispatch, so handlers that look the info up find it even after the
			// language is cleared.
			mLanguageDownloadCompleteInfos.put(language, downloadInfo);

			// An IOException thrown from here is turned into a download failure by
			// updateDownloadStatus.
			mDownloadEventManager.dispatchEachFileSuccess(language, idDownload);
		}
	}


	/**
	 * On download progress.
	 *
	 * @param language
	 *            the language
	 * @param totalFileSize
	 *            the total downloading file size
	 * @param downloadedSoFar
	 *            the downloaded so far
	 */
	private void onDownloadProgress(final Language language, final int totalFileSize, final int downloadedSoFar)
	{
		// With files already on disk the value is never 0, so this skip only applies when nothing
		// existed beforehand.
		if (canDispatchEvents(language) && downloadedSoFar != 0) // do not dispatch at the beginning (downloaded so far equals 0)
		{
			mDownloadEventManager.dispatchProgress(language, totalFileSize, downloadedSoFar);
		}
	}


	/**
	 * On language download complete.
	 *
	 * @param language
	 *            the language
	 */
	private void onLanguageDownloadComplete(final Language language)
	{
		if (canDispatchEvents(language))
		{
			// Dispatched before clearing, because clearing makes canDispatchEvents false.
			mDownloadEventManager.dispatchSuccess(language);
			clearLanguage(language);
		}
	}


	/**
	 * Dispatch error when download fail,stop listener.
	 *
	 * @param language
	 *            the language
	 * @param exception
	 *            the exception
	 */
	private void onDownloadFail(final Language language, final ResourceManagerThrowable exception)
	{
		if (mLanguageDownloadInfos.containsKey(language))
		{
			long[] ids = mLanguageDownloadInfos.get(language).getDownloadPendingIds();
			// Removes every pending download of the language, not only the one that failed.
			mDownloadManager.remove(ids);
			mDownloadEventManager.dispatchError(language, exception);
			clearLanguage(language);
		}
	}
}
