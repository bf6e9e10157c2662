/*
 * Lets subclasses report progress as well as a final result. notifyProgress reads the callback
 * under the base's callback lock and, if that callback also accepts progress, posts the update to
 * the main-thread handler.
 */
package com.evtatec.atk.resourcemanager.internal.task;

import com.evtatec.atk.resourcemanager.task.PendingProgressResult;
import com.evtatec.atk.resourcemanager.task.PendingResult;

public abstract class PendingProgressResultBase<T> extends PendingResultBase<T> implements PendingProgressResult<T> {

    public PendingProgressResultBase(final PendingResultHandler pendingResultHandler) {
        super(pendingResultHandler);
    }

    protected void notifyProgress(final T value, final int max, final int progress) {
        synchronized (getCallbackLock()) {
            PendingResult.Callback<T> callback = getCallback();
            // A plain result callback, or one cleared by cancel, drops the update silently. The
            // cast below depends on this instanceof check.
            if (callback != null && callback instanceof PendingProgressResult.Callback) {
                final PendingProgressResult.Callback<T> progressCallback = (PendingProgressResult.Callback<T>) callback;
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        progressCallback.onProgress(value, max, progress);
                    }
                });
            }
        }
    }

}
