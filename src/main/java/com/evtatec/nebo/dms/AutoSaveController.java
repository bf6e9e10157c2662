/*
 * Periodically saves the current page to temporary storage on a background daemon timer. The
 * controller and page id are set first; setAutoSave toggles saving, launchAutoSave restarts the
 * timer and stop cancels it. The timer task reads both fields from its own thread.
 */
package com.evtatec.nebo.dms;

import android.text.format.DateUtils;

import com.evtatec.snt.core.DocumentController;
import com.evtatec.snt.core.PageId;

import java.util.Timer;
import java.util.TimerTask;

public class AutoSaveController {
    private static final boolean DBG = false;
    private static final String TAG = AutoSaveController.class.getSimpleName();

    private static final long AUTO_SAVE_PERIOD = 10*DateUtils.SECOND_IN_MILLIS; // 10s

    public void setDocumentController(DocumentController controller) {
        mDocumentController = controller;
    }

    @SuppressWarnings("unused")
    public DocumentController getDocumentController() {
        return mDocumentController;
    }

    public void setPageId(PageId pageId) { mPageId = pageId; }

    @SuppressWarnings("unused")
    public PageId getPageId() { return mPageId; }

    /**
     * Any previous timer is cancelled first so only one timer saves; the new one fires at once,
     * then every 10,000 ms.
     */
    public void launchAutoSave() {
        // Restart for now
        if (mAutoSaveDaemon != null) {
            mAutoSaveDaemon.cancel();
        }

        // Try to run as a daemon
        mAutoSaveDaemon = new Timer(true);
        mAutoSaveDaemon.schedule(new TimerTask() {

            @Override
            public void run() {
                // Only the page id is checked, so the controller must be set before a page id is.
                if (mPageId != null) {
                    mDocumentController.saveToTemp(mPageId);
                }
            }
        }, 0, AUTO_SAVE_PERIOD);
    }

    public void setAutoSave(boolean autoSave) {
        if (!mDoAutoSave && autoSave) {
            launchAutoSave();
        } else if (!autoSave && mAutoSaveDaemon != null) {
            mAutoSaveDaemon.cancel();
            mAutoSaveDaemon = null;
        }
        mDoAutoSave = autoSave;
    }

    public boolean isAutoSave() {
        return mDoAutoSave;
    }

    /**
     * Stop leaves mDoAutoSave true, so a later setAutoSave(true) will not restart saving; call
     * launchAutoSave instead.
     */
    public void stop() {
        if (mAutoSaveDaemon != null)
            mAutoSaveDaemon.cancel();
    }

    private DocumentController mDocumentController;
    private PageId mPageId;
    private Timer mAutoSaveDaemon;
    private boolean mDoAutoSave;
}
