package com.evtatec.atk.resourcemanager.internal.manager;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.evtatec.atk.resourcemanager.Language;
import com.evtatec.atk.resourcemanager.callback.ResourceManagerDownloadCallback;
import com.evtatec.atk.resourcemanager.exception.ResourceManagerThrowable;
import com.evtatec.atk.resourcemanager.internal.bean.DownloadInfo;
import com.evtatec.atk.resourcemanager.internal.bean.FileInfo;
import com.evtatec.atk.resourcemanager.internal.utils.LogUtil;
import com.evtatec.atk.resourcemanager.listener.DownloadListener;
import com.evtatec.atk.resourcemanager.utils.Version;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The downloaded manager for a repository. Each downloaded manager is attached to
 * repository manager.
 * This class is responsible to:
 * <ul>
 * <li>add download listener
 * <li>download a language from the network (download, launch download, cancel download).
 * </ul>
 */
public class LanguagesDownloadManager
{
	/** The debug. */
	private static final boolean DBG = false;

	private final DownloadManager mDownloadManager;
	private final Context mContext;
	/**
	 * Static, so the temp folder is created once and shared by all instances.
	 */
	private static File ExternalStorage = null;
	private final DownloadEventManager mDownloadEventManager;
	private final DownloadProgressManager mDownloadProgressManager;
	private final DownloadNotificationManager mDownloadNotificationManager;
	private final RepositoryManager mRepositoryManager;

	/**
	 * The same instance is handed to DownloadProgressManager, which removes entries while
	 * iterating it. It must stay a ConcurrentHashMap.
	 */
	private final Map<Language, DownloadInfo> mLanguageDownloadInfos;
	private static final String USER_AGENT = "ResourceManager";


	/** The Constant TAG. */
	private static final String TAG = LogUtil.makeLogTag("LanguagesDownloadManager");
	/** The counter */
	private static int cpt = 0;


	/**
	 * Instantiates a new languages download manager.
	 *
	 * @param context
	 *            the application context
	 * @param repositoryManager
	 *            the repository manager
	 */
	public LanguagesDownloadManager(final Context context, final RepositoryManager repositoryManager)
	{
		mContext = context;
		mDownloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
		mRepositoryManager = repositoryManager;
		mLanguageDownloadInfos = new ConcurrentHashMap<>();

		// init all listener of this class
		mDownloadEventManager = new DownloadEventManager();
		// Sharing the map means cancels here and completions there see the same entries.
		mDownloadProgressManager = new DownloadProgressManager(context, mLanguageDownloadInfos, mDownloadEventManager);
		mDownloadNotificationManager = new DownloadNotificationManager(context);
		// Registered first, so notifications receive every event the manager dispatches.
		mDownloadEventManager.addDownloadListener(mDownloadNotificationManager);

		// Create (if not already created) the folder which contains temporary downloaded files
		if (ExternalStorage == null)
		{
			ExternalStorage = new File(mContext.getExternalFilesDir(null).getAbsolutePath() + File.separator + "DownloadTemp");
			ExternalStorage.mkdirs();
		}
	}


	// ----- LISTENER MANAGEMENT-------------------------------------------------------
	/**
	 * Add a new download listener
	 *
	 * @param listener
	 *            the listener
	 */
	public void addDownloadListener(final DownloadListener listener)
	{
		mDownloadEventManager.addDownloadListener(listener);
	}


	/**
	 * Remove a download listener.
	 *
	 * @param listener
	 *            the listener
	 */
	public void removeDownloadListener(final DownloadListener listener)
	{
		mDownloadEventManager.removeDownloadListener(listener);
	}


	/**
	 * Gets the download information.
	 *
	 * @param language
	 *            the language
	 * @return the download information
	 */
	public DownloadInfo getDownloadInfo(final Language language)
	{
		return mDownloadProgressManager.getDownloadInfo(language);
	}


	/**
	 * Get the downloading languages
	 *
	 * @return Set of current downloading languages
	 */
	public Set<Language> getCurrentDownloads()
	{
		synchronized (mLanguageDownloadInfos)
		{
			// Returns the live key set view. The lock covers only this call, and callers see later
			// additions and removals.
			return mLanguageDownloadInfos.keySet();
		}
	}


	/**
	 * Process the current file which was downloaded.
	 *
	 * @param language
	 *            the target local language
	 * @param idDownload
	 *            the id download
	 * @throws IOException
	 *             Signals that an I/O exception has occurred (if sd card is
	 *             removed for example.)
	 */
	public void processEachFileDownload(final Language language, final long idDownload) throws IOException, NoSuchAlgorithmException
	{
		if ( ! mRepositoryManager.contains(language))
		{
			Log.e(TAG, "\t[Error] processEachFileDownload : Language list doesn't have " + language);
			throw new IOException(String.format("Was not able to find the language from the language list : %s", language.getLanguageKey()));
		}

		final DownloadInfo downloadInfo = getDownloadInfo(language);
		// getDownloadInfo also searches completed downloads, so a file reported after its language
		// finished still finds its info.
		if (downloadInfo == null) // Safe-shield catching a NullPointerException
		{
			Log.e(TAG, "\t[Error] processEachFileDownload : Was not able to find download information for " + language);
			throw new IOException(String.format("Was not able to find the language from download information : %s", language.getLanguageKey()));
		}

		mRepositoryManager.processEachFileDownload(language, downloadInfo, idDownload);
	}


	/**
	 * Download a new language asynchronously. This function can be called several time (download different file simultaneously.)
	 *
	 * @param language
	 *            the target language
	 * @param downloadCallback
	 *            the download callback
	 */
	public void download(final Language language, final ResourceManagerDownloadCallback downloadCallback)
	{
		// add download callback before lock, so we can dispatch others listeners if there is already a download
		addDownloadCallback(language, downloadCallback);

		synchronized (mLanguageDownloadInfos)
		{
			// A repeated call for a language already downloading only adds its callback. No second
			// download is enqueued.
			if ( ! mLanguageDownloadInfos.containsKey(language)) // this download was not previously launched
			{
				mDownloadProgressManager.clearCompleted(language);
				DownloadInfo downloadInfo = new DownloadInfo();
				try
				{
					//------------------------
					// Do not download the language if he is well installed and up_to_date
					//------------------------
					// Synced before the lookup so that contains and the install/up-to-date checks
					// read current state.
					mRepositoryManager.sync();

					if (mRepositoryManager.contains(language))
					{ 
						// Check if the language is installed and up to date
						final boolean languageInstalled = language.isAvailable();
						// isUpToDate returns a Boolean. Null counts as not up to date, which
						// triggers a download.
						final boolean languageUpToDate = Boolean.TRUE.equals(language.isUpToDate());
						if (languageInstalled && languageUpToDate)
						{
							// Warn, there is no download...
							mDownloadEventManager.dispatchCanceled(language);
						}
						else
						{
							// Download this language, since this one is import on a repository
							downloadForRepository(downloadInfo, language, mRepositoryManager);
							// Its files are all in place already: nothing to wait for
							if (downloadInfo.isEmpty())
								mDownloadEventManager.dispatchSuccess(language);
						}
					}
					else
					{ // no repository containing the language to download was found
						// Warn, there is no download...
						mDownloadEventManager.dispatchCanceled(language);
					}

					//-----------------------------
					// Register for all download
					//-----------------------------
					if ( ! downloadInfo.isEmpty())
					{
						// Put before register, so the first poll and canDispatchEvents already
						// find the entry.
						mLanguageDownloadInfos.put(language, downloadInfo);
						mDownloadProgressManager.register(language);
					}
				}
				catch (Exception e)
				{
					// this is when it occurs error before register notifications or progression...
					for (final long downloadId : downloadInfo.getDownloadPendingIds())
						mDownloadManager.remove(downloadId);
					mDownloadEventManager.dispatchError(language, new ResourceManagerThrowable(e));
				}
			}
		}
	}


	/**
	 * Download each file requested for the language.
	 *
	 * @param downloadInfo
	 *            the download information
	 * @param language
	 *            the language to be downloaded
	 * @param repositoryManager
	 *            the corresponding repository manager
	 * @throws IOException
	 *             Signals that an I/O exception has occurred (if sd card is removed
	 *             for example.)
	 */
	private void downloadForRepository(DownloadInfo downloadInfo, Language language, RepositoryManager repositoryManager) throws IOException
	{
		final String languageKey = language.getLanguageKey();

		// get each file to be downloaded
		final List<FileInfo> filesInfo = repositoryManager.getRemoteLanguageFilesInfo(languageKey);
		final Version latestVersion = repositoryManager.getRemoteVersion();
		final File languageFolder = repositoryManager.makeNewLanguagefolder(latestVersion, languageKey);

		if ( ! filesInfo.isEmpty())
		{ 
			// For example, with files of 300, 200 and 500 bytes where the 500 one already exists,
			// size becomes 500 and already-existing size becomes 500.
			int languageSize = downloadInfo.getSize();
			int alreadyExistSize = 0;
			for (final FileInfo fileInfo : filesInfo)
			{
				final File destinationFile = new File(languageFolder, fileInfo.getFilename());
				// Existing files count only toward alreadyExistSize and are not enqueued.
				if ( ! destinationFile.isFile()) // do not download if the file is already downloaded
				{
					languageSize += fileInfo.getSize();

					final File downloadLocalFile = new File(ExternalStorage, getRandomFileName()); // download on local file. When download complete,
																									// file will
																									// be copy on correct destination file
					final Uri downloadLocalUri = Uri.fromFile(downloadLocalFile);
					final DownloadManager.Request request = createDownloadRequest(fileInfo.getUri(), downloadLocalUri);
					// Enqueuing starts the transfer at once, before the info is put in the shared
					// map.
					final long idDownload = mDownloadManager.enqueue(request);

					// add destination file
					downloadInfo.setDestinationFile(idDownload, new File(languageFolder, fileInfo.getFilename()));

					// add id download for downloadInfo
					downloadInfo.addDownloadId(idDownload, languageKey);

					// add on local file
					downloadInfo.setLocalFile(idDownload, downloadLocalFile);

					// add hash
					downloadInfo.setFileHash(idDownload, fileInfo.getHash());
				}
				else
				{
					// A .conf file is expected to be written last, so finding one already present
					// is logged.
					if (fileInfo.getFilename().endsWith(".conf"))
						Log.e(TAG, "\t[Error] STRANGE!! conf file should be downloaded at the very last.. Why already exist? : " + language);
					alreadyExistSize += fileInfo.getSize();
				}
			}

			// set some already exist size (just need for calculating the right value)
			downloadInfo.setAlreadyExistSize(alreadyExistSize);
			// set the new language size
			downloadInfo.setSize(languageSize);
		}
		else
			Log.w(TAG, String.format("No files to download for language '%s' on repository '%s'.", languageKey, repositoryManager.getRepository().getName()));
	}


	/**
	 * Creates the download request.
	 *
	 * @param uriToDownload
	 *            the uri to download
	 * @param downloadLocalUri
	 *            the download local uri
	 * @return the request
	 */
	private DownloadManager.Request createDownloadRequest(Uri uriToDownload, final Uri downloadLocalUri)
	{
		final DownloadManager.Request request = new DownloadManager.Request(uriToDownload);
		// Android requires the DOWNLOAD_WITHOUT_NOTIFICATION permission for hidden visibility.
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
		request.addRequestHeader("user-agent", USER_AGENT);
		request.setMimeType("application/octet-stream"); // binary data
		request.setVisibleInDownloadsUi(false);
		request.setDestinationUri(downloadLocalUri);

		return request;
	}


	/**
	 * Cancel download by language model.
	 * Send a notification to all listeners and stop current downloads
	 *
	 * @param language
	 *            the language
	 */
	public void cancelDownload(final Language language)
	{
		// The calls below lock the same monitor again. Java monitors are reentrant, so this does
		// not deadlock.
		synchronized (mLanguageDownloadInfos)
		{
			// remove all pending downloading
			removeDownloadInfos(language);

			// Dispatches the canceled event before the callbacks are removed below, so they still
			// receive it.
			mDownloadProgressManager.cancelDownload(language);

			// remove download callbacks for this specific language
			removeDownloadCallbacks(language);
		}
	}


	// ----- DOWNLOAD CALLBACK MANAGEMENT-------------------------------------------------------

	/**
	 * Adds a listener for the download.
	 *
	 * @param language
	 *            the language model to register
	 * @param listener
	 *            the listener
	 */
	private void addDownloadCallback(final Language language, final ResourceManagerDownloadCallback listener)
	{
		mDownloadEventManager.addDownloadCallback(language, listener);
	}


	/**
	 * Remove listeners for the language.
	 *
	 * @param language
	 *            the language model
	 */
	private void removeDownloadCallbacks(final Language language)
	{
		mDownloadEventManager.removeDownloadCallbacks(language);
	}


	/**
	 * Removes the target download information.
	 *
	 * @param language
	 *            the language model
	 */
	private void removeDownloadInfos(final Language language)
	{
		synchronized (mLanguageDownloadInfos)
		{
			final DownloadInfo downloadInfo = mLanguageDownloadInfos.remove(language);
			if (downloadInfo != null)
			{
				long[] downloadPendingIds = downloadInfo.getDownloadPendingIds();
				for (final long downloadId : downloadPendingIds)
				{
					// DownloadManager.remove also deletes any partially downloaded file.
					mDownloadManager.remove(downloadId);
				}
			}
		}
	}


	/**
	 * Creates the download destination uri.
	 *
	 * @return the uri
	 */
	private Uri createDownloadLocalUri()
	{
		final File downloadLocalFile = new File(ExternalStorage, getRandomFileName());
		final Uri downloadLocalUri = Uri.fromFile(downloadLocalFile);

		return downloadLocalUri;
	}


	/**
	 * Gets the random file name.
	 *
	 * @return the random file name
	 */
	private String getRandomFileName()
	{
		// The name is "tempoVoFiles", then the first 20 UUID characters (including its first three
		// hyphens), the current milliseconds and the incremented counter.
		return "tempoVoFiles" + UUID.randomUUID().toString().substring(0, 20) + System.currentTimeMillis() + ++cpt;
	}

}
