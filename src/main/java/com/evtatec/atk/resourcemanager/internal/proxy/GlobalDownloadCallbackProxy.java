/*
 * Collects any number of GlobalDownloadsCallback listeners behind one
 * ResourceManagerGlobalDownloadsCallback binder stub, so a single remote registration serves many
 * local listeners. Each event from the remote side is posted to a Handler on the main looper. The
 * posted Runnable then loops over the current list and delivers the event to every listener on the
 * main thread. Adding, removing and clearing act directly on the list, which has no locking of its
 * own; dispatch reads it only on the main thread.
 */
package com.evtatec.atk.resourcemanager.internal.proxy;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.evtatec.atk.resourcemanager.GlobalDownloadsCallback;
import com.evtatec.atk.resourcemanager.Language;
import com.evtatec.atk.resourcemanager.ResourceManagerGlobalDownloadsCallback;
import com.evtatec.atk.resourcemanager.exception.ResourceManagerThrowable;
import com.evtatec.atk.resourcemanager.internal.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * {@code GlobalDownloadCallbackProxy} is an internal implementation detail of the ResourceManager API.
 * 
 * It is an implementation of ResourceManagerGlobalDownloadsCallback AIDL to manage global downloads.
 * 
 */
public class GlobalDownloadCallbackProxy extends ResourceManagerGlobalDownloadsCallback.Stub {
    private static final boolean DBG = false;

    private static final String TAG = LogUtil.makeLogTag("GlobalDownloadCallbackProxy");

    /**
     * The {@code GlobalDownloadsCallback}s for this {@code GlobalDownloadCallbackProxy}
     */
    private final List<GlobalDownloadsCallback> mGlobalDownloadsCallbacks = new ArrayList<GlobalDownloadsCallback>();

    /**
     * The {@code Handler} to call the callback's method
     */
    private final Handler mHandler;

    /**
     * Create an instance of {@code GlobalDownloadCallbackProxy}
     */
    public GlobalDownloadCallbackProxy() {
        // Tied to the main looper, so every listener call happens on the main thread whatever
        // thread the binder event arrives on.
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Add a {@code GlobalDownloadsCallback}
     * 
     * @param callback
     */
    public void addGlobalDownloadCallback(GlobalDownloadsCallback callback) {
        // No duplicate check is made, so a listener added twice gets each event twice.
        mGlobalDownloadsCallbacks.add(callback);
    }

    /**
     * Remove a {@code GlobalDownloadsCallback}
     * 
     * @param callback
     */
    public void removeGlobalDownloadCallback(GlobalDownloadsCallback callback) {
        mGlobalDownloadsCallbacks.remove(callback);
    }

    /**
     * Remove all {@code GlobalDownloadsCallback}
     */
    public void clear() {
        // Runnables already posted but not yet run will find the list empty and deliver nothing.
        mGlobalDownloadsCallbacks.clear();
    }

    /**
     * {@code ResourceManagerGlobalDownloadsCallback}'s methods.
     */

    @Override
    public void onLanguageDownloadStart(final Language language) throws RemoteException {
        // The list is final and set when the object is built, so this holds; the check itself only
        // runs when assertions are enabled.
        assert mGlobalDownloadsCallbacks != null;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The list is read when the Runnable runs, not when the event arrives, so
                // listeners added or removed in between change who is told. A listener that adds
                // or removes listeners from inside this loop makes the for-each iterator throw
                // ConcurrentModificationException. A listener that throws stops delivery to those
                // after it, since nothing is caught here.
                for (GlobalDownloadsCallback callback : mGlobalDownloadsCallbacks) {
                    callback.onLanguageDownloadStart(language);
                }
            }
        });
    }

    @Override
    public void onLanguageDownloadProgress(final Language language, final int max, final int progress)
            throws RemoteException {
        assert mGlobalDownloadsCallbacks != null;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (GlobalDownloadsCallback callback : mGlobalDownloadsCallbacks) {
                    callback.onLanguageDownloadProgress(language, max, progress);
                }
            }
        });
    }

    @Override
    public void onLanguageDownloadSuccess(final Language language) throws RemoteException {
        assert mGlobalDownloadsCallbacks != null;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (GlobalDownloadsCallback callback : mGlobalDownloadsCallbacks) {
                    callback.onLanguageDownloadSuccess(language);
                }
            }
        });
    }

    @Override
    public void onLanguageDownloadCanceled(final Language language) throws RemoteException {
        assert mGlobalDownloadsCallbacks != null;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (GlobalDownloadsCallback callback : mGlobalDownloadsCallbacks) {
                    callback.onLanguageDownloadCanceled(language);
                }
            }
        });
    }

    @Override
    public void onLanguageDownloadError(final Language language, final ResourceManagerThrowable exception) throws RemoteException {
        assert mGlobalDownloadsCallbacks != null;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (GlobalDownloadsCallback callback : mGlobalDownloadsCallbacks) {
                    callback.onLanguageDownloadError(language, exception);
                }
            }
        });
    }

}
