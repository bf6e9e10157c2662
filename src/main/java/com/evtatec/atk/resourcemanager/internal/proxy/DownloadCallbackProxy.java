/*
 * Wraps a single DownloadCallback so it can be handed across binder as a
 * ResourceManagerDownloadCallback. Each incoming event, which may arrive on a binder thread, is
 * posted as a Runnable to a Handler on the main looper, so the wrapped callback runs on the main
 * thread in the order events were posted. With a null callback every event is dropped.
 */
package com.evtatec.atk.resourcemanager.internal.proxy;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.evtatec.atk.resourcemanager.Language;
import com.evtatec.atk.resourcemanager.callback.DownloadCallback;
import com.evtatec.atk.resourcemanager.callback.ResourceManagerDownloadCallback;
import com.evtatec.atk.resourcemanager.exception.ResourceManagerThrowable;
import com.evtatec.atk.resourcemanager.internal.utils.LogUtil;

/**
 * {@code DownloadCallbackProxy} is an internal implementation detail of the ResourceManager API.
 * 
 * It is an implementation of ResourceManagerDownloadCallback AIDL that forwards download events
 * to a {@code DownloadCallback} on the main thread.
 * 
 */
public class DownloadCallbackProxy extends ResourceManagerDownloadCallback.Stub {
    private static final boolean DBG = false;

    private static final String TAG = LogUtil.makeLogTag("DownloadCallbackProxy");

    /**
     * The {@code DownloadCallback} for this {@code DownloadCallbackProxy}
     */
    private final DownloadCallback mCallback;
    /**
     * The {@code Handler} to call the callback's method
     */
    private final Handler mHandler;

    /**
     * Constructor.
     * 
     * @param callback
     *            - The listener for the download process
     */
    public DownloadCallbackProxy(DownloadCallback callback) {
        mCallback = callback;
        // Bound to the main looper rather than the constructing thread's, so the proxy can be
        // built on any thread, including one without a looper.
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onLanguageDownloadProgress(final Language language, final int max, final int progress)
            throws RemoteException {
        // Parameters are final so the Runnable can capture them; the method returns at once and
        // the callback runs later, so nothing it throws reaches the caller of this method.
        if (mCallback != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onLanguageDownloadProgress(language, max, progress);
                }
            });
        }
    }

    @Override
    public void onLanguageDownloadSuccess(final Language language) throws RemoteException {
        if (mCallback != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onLanguageDownloadSuccess(language);
                }
            });
        }
    }

    @Override
    public void onLanguageDownloadCanceled(final Language language) throws RemoteException {
        if (mCallback != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onLanguageDownloadCanceled(language);
                }
            });
        }
    }

    @Override
    public void onLanguageDownloadError(final Language language, final ResourceManagerThrowable exception)
            throws RemoteException {
        // The throwable received from the remote side is passed through to the callback unchanged.
        if (mCallback != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onLanguageDownloadError(language, exception);
                }
            });
        }
    }

}
