/*
 * Fans download events out to two audiences: local DownloadListener objects, which receive every
 * event for every language, and per-language ResourceManagerDownloadCallback objects whose calls
 * may throw RemoteException. Each dispatch method notifies the listeners first, then the callbacks
 * registered for that language. Success, cancel and error are final for callbacks, so each
 * callback is removed after it has been told. Progress leaves callbacks registered. Start and
 * per-file success reach listeners only.
 */
package com.evtatec.atk.resourcemanager.internal.manager;

import android.os.RemoteException;
import android.util.Log;

import com.evtatec.atk.resourcemanager.Language;
import com.evtatec.atk.resourcemanager.callback.ResourceManagerDownloadCallback;
import com.evtatec.atk.resourcemanager.exception.ResourceManagerThrowable;
import com.evtatec.atk.resourcemanager.internal.utils.LogUtil;
import com.evtatec.atk.resourcemanager.listener.DownloadListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class DownloadEventManager {

	private static final boolean DBG = false;
	private static final String TAG = LogUtil.makeLogTag("DownloadEventManager");

	/**
	 * A plain ArrayList. The newest listener sits first, so listeners are notified in reverse
	 * order of registration.
	 */
	private final List<DownloadListener> mDownloadListeners;

	/**
	 * Each language maps to a copy-on-write set. A callback is held at most once per language, and
	 * the set can change while a dispatch is iterating it.
	 */
	private final Map<Language, Collection<ResourceManagerDownloadCallback>> mLanguageDownloadCallbacks;

	public DownloadEventManager() {
		mDownloadListeners = new ArrayList<DownloadListener>();
		mLanguageDownloadCallbacks = new ConcurrentHashMap<Language, Collection<ResourceManagerDownloadCallback>>();
	}

	/**
	 * Inserting at index 0 makes later listeners hear events before earlier ones.
	 */
	public void addDownloadListener(DownloadListener downloadListener) {
		mDownloadListeners.add(0, downloadListener);
	}

	/**
	 * Creates the language's set on the first callback for that language. Adding a callback that
	 * is already present leaves the set unchanged.
	 */
	public void addDownloadCallback(Language language,
			ResourceManagerDownloadCallback downloadCallback) {
		Collection<ResourceManagerDownloadCallback> callbacks = mLanguageDownloadCallbacks
				.get(language);
		if (callbacks == null) {
			callbacks = new CopyOnWriteArraySet<ResourceManagerDownloadCallback>();
			mLanguageDownloadCallbacks.put(language, callbacks);
		}
		callbacks.add(downloadCallback);
	}

	public void removeDownloadListener(DownloadListener downloadListener) {
		mDownloadListeners.remove(downloadListener);
	}

	public void removeDownloadCallback(Language language,
			ResourceManagerDownloadCallback downloadCallback) {
		Collection<ResourceManagerDownloadCallback> callbacks = mLanguageDownloadCallbacks
				.get(language);
		if (callbacks != null) {
			callbacks.remove(downloadCallback);
		}
	}

	/**
	 * Clears the set before dropping the key, so anyone still holding the old set sees it empty. A
	 * dispatch already iterating keeps its snapshot.
	 */
	public void removeDownloadCallbacks(Language language) {
		Collection<ResourceManagerDownloadCallback> callbacks = mLanguageDownloadCallbacks
				.get(language);
		if (callbacks != null) {
			callbacks.clear();
		}
		mLanguageDownloadCallbacks.remove(language);
	}

	/**
	 * Start is sent to listeners only.
	 */
	public void dispatchStart(Language language) {
		for (DownloadListener downloadListener : mDownloadListeners) {
			downloadListener.onDownloadStart(language);
		}
	}

	public void dispatchCanceled(Language language) {
		for (DownloadListener downloadListener : mDownloadListeners) {
			downloadListener.onDownloadCanceled(language);
		}
		Collection<ResourceManagerDownloadCallback> callbacks = mLanguageDownloadCallbacks
				.get(language);
		if (callbacks != null) {
			// Iterating a copy-on-write set walks a snapshot. Removing the callback inside the
			// loop is therefore allowed, and every callback present when the loop began is
			// visited.
			for (ResourceManagerDownloadCallback downloadCallback : callbacks) {
				try {
					downloadCallback.onLanguageDownloadCanceled(language);
					// Removal happens only after the call returns, so a callback whose call throws
					// RemoteException stays registered.
					removeDownloadCallback(language, downloadCallback);
				} catch (RemoteException e) {
					// Only RemoteException is caught here. The loop then goes on to the next
					// callback.
					Log.e(TAG, "Error while accessing remote service", e);
				}
			}
		}
	}

	/**
	 * Per-file success is sent to listeners only; callbacks are not told.
	 */
	public void dispatchEachFileSuccess(Language language, long downloadId) {
		for (DownloadListener downloadListener : mDownloadListeners) {
			downloadListener.onDownloadEachFileSuccess(language, downloadId);
		}
	}

	public void dispatchSuccess(Language language) {
		for (DownloadListener downloadListener : mDownloadListeners) {
			downloadListener.onDownloadSuccess(language);
		}
		Collection<ResourceManagerDownloadCallback> callbacks = mLanguageDownloadCallbacks
				.get(language);
		if (callbacks != null) {
			for (ResourceManagerDownloadCallback downloadCallback : callbacks) {
				try {
					downloadCallback.onLanguageDownloadSuccess(language);
					removeDownloadCallback(language, downloadCallback);
				} catch (RemoteException e) {
					Log.e(TAG, "Error while accessing remote service", e);
				}
			}
		}
	}

	public void dispatchProgress(Language language, int size, int downloadedSoFar) {
		for (DownloadListener downloadListener : mDownloadListeners) {
			downloadListener.onDownloadProgress(language, size, downloadedSoFar);
		}
		Collection<ResourceManagerDownloadCallback> callbacks = mLanguageDownloadCallbacks
				.get(language);
		if (callbacks != null) {
			// No removal here, so callbacks keep receiving updates until a success, cancel or
			// error event.
			for (ResourceManagerDownloadCallback downloadCallback : callbacks) {
				try {
					downloadCallback.onLanguageDownloadProgress(language,
							size, downloadedSoFar);
				} catch (RemoteException e) {
					Log.e(TAG, "Error while accessing remote service", e);
				}
			}
		}
	}

    public void dispatchError(Language language, ResourceManagerThrowable exception) {
        for (DownloadListener downloadListener : mDownloadListeners) {
            downloadListener.onDownloadError(language, exception);
        }
        Collection<ResourceManagerDownloadCallback> callbacks = mLanguageDownloadCallbacks
                .get(language);
        if (callbacks != null) {
            for (ResourceManagerDownloadCallback downloadCallback : callbacks) {
                try {
                    downloadCallback.onLanguageDownloadError(language, exception);
                    // As with success and cancel, a callback is dropped once it has been told of
                    // the error.
                    removeDownloadCallback(language, downloadCallback);
                } catch (RemoteException e) {
                    Log.e(TAG, "Error while accessing remote service", e);
                }
            }
        }
    }
}
