/*
 * Runs a subclass's get() once on a fresh single-thread executor and delivers the outcome in one
 * of three ways: synchronously through await, fire-and-forget through execute, or through a
 * callback posted on the main looper by setCallback. All three go through makeRequest. It submits
 * a task that registers this object with the PendingResultHandler, calls get(), and unregisters
 * afterwards. Because mTask is set on first use, each instance can be started only once.
 * mCallbackLock guards mCallback between worker threads, cancel and the main-thread delivery
 * runnables.
 */
package com.evtatec.atk.resourcemanager.internal.task;

import android.os.Handler;
import android.os.Looper;

import com.evtatec.atk.resourcemanager.task.PendingResult;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public abstract class PendingResultBase<T> implements PendingResult<T> {

    public interface PendingResultHandler {
        void registerPendingResult(final PendingResult<?> pendingResult);
        void unregisterPendingResult(final PendingResult<?> pendingResult);
        void onOrfanException(final Throwable throwable);
    }

    private final Object mCallbackLock;
    private final Handler mHandler;
    private final PendingResultHandler mPendingResultHandler;
    /**
     * The first makeRequest sets this and nothing clears it, so a non-null value marks the
     * instance as already started.
     */
    private Future<T> mTask;
    private Callback<T> mCallback;
    private Thread mWorker;

    public PendingResultBase(final PendingResultHandler pendingResultHandler) {
        mCallbackLock = new Object();
        mHandler = new Handler(Looper.getMainLooper());
        mPendingResultHandler = pendingResultHandler;
    }

    @Override
    public T await() throws Exception {
        return makeRequest().get();
    }

    @Override
    public void execute() {
        final Future<T> request = makeRequest();
        mWorker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    request.get();
                }
                catch (Exception e) {
                    // Success results are discarded here and only failures are forwarded. With no
                    // callback set, onFailure hands them to onOrfanException.
                    onFailure(e);
                }
            }
        });
        mWorker.start();
    }

    @Override
    public void cancel() {
        synchronized (mCallbackLock) {
            mCallback = null;
        }
    }

    @Override
    public void setCallback(Callback<T> callback) {
        // The callback is stored before the task starts, so the posted result always finds it in
        // place.
        synchronized (mCallbackLock) {
            mCallback = callback;
        }
        final Future<T> request = makeRequest();
        mWorker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = request.get();
                    onSuccess(result);
                }
                catch (Exception e) {
                    onFailure(e);
                }
            }
        });
        mWorker.start();
    }

    protected void onSuccess(final T result) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // mCallback is read on the main thread at delivery time, so a cancel that lands
                // before this runnable runs suppresses the result.
                synchronized (mCallbackLock) {
                    if (mCallback != null) {
                        mCallback.onResult(result);
                    }
                }
            }
        });
    }

    protected void onFailure(final Throwable t) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (mCallbackLock) {
                    if (mCallback != null) {
                        mCallback.onFailure(t);
                    }
                    else {
                        // A failure with no callback, whether one was never set or cancel cleared
                        // it, goes to the handler instead of being lost.
                        mPendingResultHandler.onOrfanException(t);
                    }
                }
            }
        });
    }

    Callback<T> getCallback() {
        return mCallback;
    }

    Object getCallbackLock() {
        return mCallbackLock;
    }

    Handler getHandler() {
        return mHandler;
    }

    protected abstract T get() throws Exception;

    private Callable<T> createTask() {
        return new Callable<T>() {

            @Override
            public T call() throws Exception {
                mPendingResultHandler.registerPendingResult(PendingResultBase.this);
                try {
                    return get();
                }
                finally {
                    // Unregistration happens whether get() returns or throws.
                    mPendingResultHandler.unregisterPendingResult(PendingResultBase.this);
                }
            }
        };
    }

    private Future<T> makeRequest() {
        if (mTask != null) {
            throw new IllegalStateException("'await' or 'setCallback' was already called.");
        }
        // Each request gets its own executor. Calling shutdown right after submit lets the one
        // queued task finish and then ends the thread.
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        mTask = executor.submit(createTask());
        executor.shutdown();
        return mTask;
    }
}
