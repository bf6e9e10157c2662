/*
 * Queues Dropbox uploads, downloads and cancellations of notebooks as intents, which IntentService
 * handles one at a time on a single worker thread. The static helpers pack a notebook's paths,
 * size and sync type into an intent and start the service. onStartCommand runs first, on the main
 * thread, and updates the cancel flags and the running item and byte totals before the intent is
 * queued for onHandleIntent. The worker then either skips a canceled notebook or runs an Uploader
 * or Downloader, posts per-notebook and global progress on MainThreadBus, and reports results
 * through DropboxCallback. Bus events for network changes, cellular-setting changes and user
 * cancels all feed back into the same cancel path.
 */
package com.evtatec.nebo.dms.dropbox;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Log;

import com.evtatec.nebo.common.MainThreadBus;
import com.evtatec.nebo.common.events.OnCloudSyncCellularChangedEvent;
import com.evtatec.nebo.common.events.OnGlobalNotebookSyncProgressEvent;
import com.evtatec.nebo.common.events.OnNetworkStatusChangedEvent;
import com.evtatec.nebo.common.events.OnNotebookSyncCanceledEvent;
import com.evtatec.nebo.common.events.OnNotebookSyncProgressEvent;
import com.evtatec.nebo.common.utils.NetworkUtils;
import com.evtatec.nebo.dms.dropbox.api.Cancelable;
import com.evtatec.nebo.dms.dropbox.api.Downloader;
import com.evtatec.nebo.dms.dropbox.api.Uploader;
import com.evtatec.snt.core.dms.CloudNotebook;
import com.evtatec.snt.core.dms.Notebook;
import com.evtatec.snt.core.dms.NotebookType;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SyncIntentService extends IntentService {
	
	/**
	 * Extra keys written by add and read back by both onStartCommand and onHandleIntent.
	 */
	private static final String EXTRA_NOTEBOOK_RELATIVE_PATH = "com.evtatec.nebo.dms.dropbox.SyncIntentService.EXTRA_NOTEBOOK_RELATIVE_PATH";
	private static final String EXTRA_NOTEBOOK_FULL_PATH = "com.evtatec.nebo.dms.dropbox.SyncIntentService.EXTRA_NOTEBOOK_FULL_PATH";
	private static final String EXTRA_NOTEBOOK_CLOUD_PATH = "com.evtatec.nebo.dms.dropbox.SyncIntentService.EXTRA_NOTEBOOK_CLOUD_PATH";
	private static final String EXTRA_NOTEBOOK_TEMP_UPLOAD_PATH = "com.evtatec.nebo.dms.dropbox.SyncIntentService.EXTRA_NOTEBOOK_TEMP_UPLOAD_PATH";
	private static final String EXTRA_NOTEBOOK_NOTEBOOK_SIZE = "com.evtatec.nebo.dms.dropbox.SyncIntentService.EXTRA_NOTEBOOK_NOTEBOOK_SIZE";
	private static final String EXTRA_SYNC_TYPE = "com.evtatec.nebo.dms.dropbox.SyncIntentService.EXTRA_SYNC_TYPE";
	
	/**
	 * add rejects any other value, and onHandleIntent does nothing for a cancel because
	 * onStartCommand has already acted on it.
	 */
	private static final int SYNC_TYPE_UPLOAD = 0;
	private static final int SYNC_TYPE_DOWNLOAD = 1;
	private static final int SYNC_TYPE_CANCEL = 2;
	
	public static final String TAG = SyncIntentService.class.getSimpleName();
	
	/**
	 * These totals are shared between the main thread and the worker. Each upload or download
	 * request adds one item and its size, and each cancel request removes one item and its size.
	 * The synced count and the completed size grow only on the worker, after a notebook succeeds.
	 */
	private volatile int mNumberOfItemsToSync = 0;
	private int mNumberOfSyncedItems = 0;
	private volatile long mTotalSize = 0;
	private long mCompletedSize = 0;
	/**
	 * The notebook and job the worker is busy with, so a cancel arriving on the main thread can
	 * stop that transfer mid-way.
	 */
	private volatile String mCurrentNotebookPath = null;
	private volatile Cancelable mCurrentJob = null;
	/**
	 * Full paths of notebooks canceled one by one. The list is synchronized because it is written
	 * on the main thread and read on the worker and in progress callbacks.
	 */
	private List<String> mCanceledNotebooks = Collections.synchronizedList(new ArrayList<String>());
	/**
	 * Set by a cancel that has no path. Any later upload or download request clears it, and then
	 * every intent still queued runs as well.
	 */
	private volatile boolean mIsGloballyCanceled = false;
	
	/**
	 * Keys the cancel on the full path and passes size 0, so the cancel lowers the item count but
	 * leaves mTotalSize as it is.
	 */
	public static void cancel(Context context, CloudNotebook cloudNotebook) {
		add(context, SYNC_TYPE_CANCEL, cloudNotebook.getRelativePath(), cloudNotebook.getFullPath(),
				cloudNotebook.getTempUploadPath(), cloudNotebook.getFullCloudPath(), 0);
	}
	
	/**
	 * Null paths are what onStartCommand reads as a global cancel.
	 */
	public static void cancel(Context context) {
		if (context != null) {
			add(context, SYNC_TYPE_CANCEL, null, null, null, null, 0);
		}
	}
	
	/**
	 * Counts the local file size toward mTotalSize.
	 */
	public static void toUpload(Context context, CloudNotebook cloudNotebook) {
		add(context, SYNC_TYPE_UPLOAD, cloudNotebook.getRelativePath(), cloudNotebook.getFullPath(),
				cloudNotebook.getTempUploadPath(), cloudNotebook.getFullCloudPath(), cloudNotebook.localFileSize());
	}
	
	/**
	 * Counts the cloud file size toward mTotalSize, since that is the amount to be transferred.
	 */
	public static void toDownload(Context context, CloudNotebook cloudNotebook) {
		add(context, SYNC_TYPE_DOWNLOAD, cloudNotebook.getRelativePath(), cloudNotebook.getFullPath(),
				cloudNotebook.getTempUploadPath(), cloudNotebook.getFullCloudPath(), cloudNotebook.cloudFileSize());
	}
	
	private static void add(Context context, int syncType, String notebookRelativePath,
			String notebookFullPath, String notebookTempUploadPath, String notebookCloudPath, long notebookSize) {
		// With a null context or an unknown sync type, nothing is sent.
		if (context != null && (syncType == SYNC_TYPE_DOWNLOAD || syncType == SYNC_TYPE_UPLOAD || syncType == SYNC_TYPE_CANCEL)) {
			Intent intent = new Intent(context, SyncIntentService.class);
			intent.putExtra(EXTRA_NOTEBOOK_RELATIVE_PATH, notebookRelativePath);
			intent.putExtra(EXTRA_NOTEBOOK_FULL_PATH, notebookFullPath);
			intent.putExtra(EXTRA_NOTEBOOK_CLOUD_PATH, notebookCloudPath);
			intent.putExtra(EXTRA_NOTEBOOK_TEMP_UPLOAD_PATH, notebookTempUploadPath);
			intent.putExtra(EXTRA_NOTEBOOK_NOTEBOOK_SIZE, notebookSize);
			intent.putExtra(EXTRA_SYNC_TYPE, syncType);
			context.startService(intent);
		}
	}

	public SyncIntentService() {
		// TAG also names the worker thread.
		super(TAG);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		// The service is registered so its @Subscribe handlers get events while it is alive. It is
		// unregistered in onDestroy, which follows once IntentService has drained its queue.
		MainThreadBus.eventBus.register(this);
	}
	
	@Override
	public void onDestroy() {
		MainThreadBus.eventBus.unregister(this);
		super.onDestroy();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		boolean toCancel = false;
		if (SYNC_TYPE_CANCEL == intent.getIntExtra(EXTRA_SYNC_TYPE, -1)) {
			toCancel = true;
		}
		
		String notebookPath = intent.getStringExtra(EXTRA_NOTEBOOK_FULL_PATH);
		if (toCancel) {
			// No path means cancel everything. Any running job is stopped, and intents still
			// queued are skipped when they are dequeued.
			if (notebookPath == null) {
				mIsGloballyCanceled = true;
				if (mCurrentJob != null) { mCurrentJob.cancel(); }
			} else {
				// The path is recorded so that its queued intent is skipped later. The running job
				// is canceled only when the worker is on this very notebook.
				mCanceledNotebooks.add(notebookPath);
				if (notebookPath.equals(mCurrentNotebookPath)) {
					if (mCurrentJob != null) { mCurrentJob.cancel(); }
				}
			}
		} else {
			mIsGloballyCanceled = false;
			// A fresh request for a notebook that was canceled before takes it off the cancel
			// list, so it syncs again.
			mCanceledNotebooks.remove(notebookPath);
		}
		
		// For example, uploads of 300 and 700 bytes give a count of 2 and a total of 1000. A later
		// cancel drops the count to 1, and the total stays at 1000 because cancels carry size 0.
		mNumberOfItemsToSync = toCancel?(mNumberOfItemsToSync - 1):(mNumberOfItemsToSync + 1);
		long notebookSize = intent.getLongExtra(EXTRA_NOTEBOOK_NOTEBOOK_SIZE, 0);
		mTotalSize = toCancel?(mTotalSize - notebookSize):(mTotalSize + notebookSize);
		// The superclass queues the intent so onHandleIntent can run it on the worker thread.
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	protected void onHandleIntent(@Nullable Intent intent) {
		if (intent != null) {
			long notebookSize = intent.getLongExtra(EXTRA_NOTEBOOK_NOTEBOOK_SIZE, 0);
			String notebookRelativePath = intent.getStringExtra(EXTRA_NOTEBOOK_RELATIVE_PATH);
			String notebookFullPath = intent.getStringExtra(EXTRA_NOTEBOOK_FULL_PATH);
			String notebookCloudPath = intent.getStringExtra(EXTRA_NOTEBOOK_CLOUD_PATH);
			String notebookTempUploadPath = intent.getStringExtra(EXTRA_NOTEBOOK_TEMP_UPLOAD_PATH);
			int syncType = intent.getIntExtra(EXTRA_SYNC_TYPE, -1);
			// The check runs at dequeue time, so cancels that arrive while an intent waits in the
			// queue still take effect.
			if (!mCanceledNotebooks.contains(notebookFullPath) && !mIsGloballyCanceled) {
				mCurrentNotebookPath = notebookFullPath;
				switch (syncType) {
					case SYNC_TYPE_UPLOAD:
						upload(notebookFullPath, notebookCloudPath, notebookTempUploadPath, notebookSize);
						break;
						
					case SYNC_TYPE_DOWNLOAD:
						download(notebookRelativePath, notebookFullPath, notebookCloudPath, notebookSize);
						break;
						
					default:
						break;
				}
			}
		}
	}
	
	private void upload(final String notebookFullPath, final String notebookCloudPath,
			final String notebookTempUploadPath, final long notebookSize) {
		Uploader.UploadResult ur = null;
		// Resets the notebook's own progress to 0 before the transfer starts.
		MainThreadBus.eventBus.post(new OnNotebookSyncProgressEvent(notebookFullPath, 0, 0, SYNC_TYPE_UPLOAD));
		DropboxCallback.onNotebookStartSyncing(notebookFullPath);
		final Uploader uploader = new Uploader();
		// The job is published before the blocking upload so that onStartCommand can cancel it
		// from the main thread.
		mCurrentJob = uploader;
		boolean hasSucceded = true;
		try {
			ur = uploader.upload(DropboxClient.getInstance(), DropboxClient.getToken(), notebookSize,
				notebookCloudPath, notebookTempUploadPath, new Uploader.Callback() {
					
					@Override
					public void onProgress(int progress) {
						// Progress that arrives after a cancel is dropped, so no progress is
						// posted for a canceled notebook.
						if (!mCanceledNotebooks.contains(notebookFullPath) && !mIsGloballyCanceled) {
							Log.d(TAG, "Continuing... " + progress + " - " + notebookFullPath);
							MainThreadBus.eventBus.post(new OnNotebookSyncProgressEvent(notebookFullPath, 100, progress, SYNC_TYPE_UPLOAD));
							// For example, a 400-byte notebook at 50% gives 200. With 600 bytes
							// already done out of 2000, global progress is round(800/2000*100) =
							// 40.
							float currentNotebookCompletedSize = (notebookSize*progress)/100.f;
							int globalProgress = Math.round(((mCompletedSize + currentNotebookCompletedSize)/mTotalSize)*100);
				    		MainThreadBus.eventBus.post(new OnGlobalNotebookSyncProgressEvent(mNumberOfItemsToSync, mNumberOfSyncedItems, 100, globalProgress, notebookFullPath, 100, progress, SYNC_TYPE_UPLOAD));
						}
					}
			});
		} catch (Exception e) {
			hasSucceded = false;
			DropboxCallback.onSyncFailed(notebookFullPath);
			DropboxCallback.handleDropboxError(e);
		}
		// A null result with no exception is also reported as a failure.
		if(ur == null && hasSucceded) {
			DropboxCallback.onSyncFailed(notebookFullPath);
		}
		// Per-notebook progress is set to 100 whether the upload succeeded, failed or was
		// canceled.
		MainThreadBus.eventBus.post(new OnNotebookSyncProgressEvent(notebookFullPath, 100, 100, SYNC_TYPE_UPLOAD));
		// The counters move only for a completed upload that was not canceled. Its revision and
		// cloud id go to the callback.
		if (!mCanceledNotebooks.contains(notebookFullPath) && !mIsGloballyCanceled && hasSucceded && ur != null) {
			// The float cast is needed here: a long division such as 800/2000 would truncate to 0.
			int globalProgress = Math.round((float)(mCompletedSize + notebookSize)/mTotalSize*100);
    		MainThreadBus.eventBus.post(new OnGlobalNotebookSyncProgressEvent(mNumberOfItemsToSync, mNumberOfSyncedItems, 100, globalProgress, notebookFullPath, 100, 100, SYNC_TYPE_UPLOAD));
			mNumberOfSyncedItems++;
			mCompletedSize += notebookSize;
			DropboxCallback.onUploadComplete(notebookFullPath,ur.revision,ur.cloudId);
		}
	}
	
	private void download(String notebookRelativepath, final String notebookFullPath, final String notebookCloudPath, final long notebookSize) {
		MainThreadBus.eventBus.post(new OnNotebookSyncProgressEvent(notebookFullPath, 0, 0, SYNC_TYPE_DOWNLOAD));
		DropboxCallback.onNotebookStartSyncing(notebookFullPath);
		final Downloader downloader = new Downloader();
		mCurrentJob = downloader;
		boolean hasSucceded = true;
		// The download goes to a cache file named by the relative path. The file at the full path
		// is replaced only after a successful download that was not canceled.
		File localCacheFile = new File(getCacheDir(), notebookRelativepath);
		try {
			downloader.download(DropboxClient.getInstance(), localCacheFile.getAbsolutePath(), notebookCloudPath, notebookSize, new Downloader.Callback() {
				@Override
				public void onProgress(int progress) {
					if (!mCanceledNotebooks.contains(notebookFullPath) && !mIsGloballyCanceled) {
						MainThreadBus.eventBus.post(new OnNotebookSyncProgressEvent(notebookFullPath, 100, progress, SYNC_TYPE_DOWNLOAD));
						float currentNotebookCompletedSize = (notebookSize*progress)/100.f;
						int globalProgress = Math.round(((mCompletedSize + currentNotebookCompletedSize)/mTotalSize)*100);
			    		MainThreadBus.eventBus.post(new OnGlobalNotebookSyncProgressEvent(mNumberOfItemsToSync, mNumberOfSyncedItems, 100, globalProgress, notebookFullPath, 100, progress, SYNC_TYPE_DOWNLOAD));
						Log.d(Downloader.class.getSimpleName(), "Progress: " + progress + "%");
					}
				}
			});
		} catch (Exception e) {
			hasSucceded = false;
			DropboxCallback.onSyncFailed(notebookFullPath);
			DropboxCallback.handleDropboxError(e);
		}
		
		// Per-notebook progress is set to 100 whatever the outcome of the download.
		MainThreadBus.eventBus.post(new OnNotebookSyncProgressEvent(notebookFullPath, 100, 100, SYNC_TYPE_DOWNLOAD));
		if (!mCanceledNotebooks.contains(notebookFullPath) && !mIsGloballyCanceled && hasSucceded) {
			File notebookFile = new File(notebookFullPath);
			notebookFile.getParentFile().mkdirs(); // to create folder structure if necessary.
			localCacheFile.renameTo(notebookFile);
			// This truncates where upload rounds, so 999/1000 gives 99, not 100.
			int globalProgress = (int)((float)(mCompletedSize + notebookSize)/mTotalSize*100);
    		MainThreadBus.eventBus.post(new OnGlobalNotebookSyncProgressEvent(mNumberOfItemsToSync, mNumberOfSyncedItems, 100, globalProgress, notebookFullPath, 100, 100, SYNC_TYPE_DOWNLOAD));
			mNumberOfSyncedItems++;
			mCompletedSize += notebookSize;
			DropboxCallback.onDownloadComplete(notebookFullPath);
		}
	}
	
	@Subscribe
	public void onNetworkStatusChangedEvent(OnNetworkStatusChangedEvent networkStatusChangedEvent) {
		// Cancels all syncing when the device is offline, or when it is on a charged network and
		// sync over cellular is off.
		if (!NetworkUtils.isConnected(this) ||
				(!DropboxCallback.isSyncOverCellularEnabled() && !NetworkUtils.isNetworkWithoutCharges(this))) {
			cancel(this);
		}
	}
	
	@Subscribe
	public void onCloudSyncCellularChangedEvent(OnCloudSyncCellularChangedEvent cloudSyncCellularChangedEvent) {
		// Turning cellular sync off while on a charged network cancels all syncing.
		if (!cloudSyncCellularChangedEvent.mSyncOverCellularEnabled && !NetworkUtils.isNetworkWithoutCharges(this)) {
			cancel(this);
		}
	}
	
	@Subscribe
	public void onNotebookSyncCanceledEvent(OnNotebookSyncCanceledEvent notebookSyncCanceledEvent) {
		// A null path cancels everything. Otherwise only a notebook whose type is CLOUD is
		// canceled, keyed by its full path.
		if (notebookSyncCanceledEvent.mNotebookPath == null) {
			cancel(this);
		} else {
			Notebook notebook = DropboxCallback.getNotebookFromPath(notebookSyncCanceledEvent.mNotebookPath);
			if (notebook != null && NotebookType.CLOUD.equals(notebook.getNotebookType())) {
				CloudNotebook cloudNotebook = (CloudNotebook) Notebook.derivedRef(notebook);
				if (cloudNotebook != null) { cancel(this, cloudNotebook); }
			}
		}
	}

}
