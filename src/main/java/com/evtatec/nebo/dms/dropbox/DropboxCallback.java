/*
 * Bridges the native sync engine's cloud-provider callbacks to Dropbox and to the app. Listing,
 * delete and move calls run against the shared DropboxClient. Their results and errors go to one
 * static IDMSDropboxCallback listener. Batches of sync actions become progress events on
 * MainThreadBus plus upload and download jobs in SyncIntentService. Because the listener is
 * static, the most recently constructed instance sets it for every static helper, and destroy
 * clears it, after which those helpers do nothing. DropboxClient.init must have run before any
 * Dropbox call, since getInstance throws otherwise.
 */
package com.evtatec.nebo.dms.dropbox;

import android.content.Context;
import android.util.Log;

import com.dropbox.core.DbxException;
import com.dropbox.core.InvalidAccessTokenException;
import com.google.firebase.crash.FirebaseCrash;
import com.evtatec.atk.core.SWIGVectorString;
import com.evtatec.nebo.common.MainThreadBus;
import com.evtatec.nebo.common.events.OnGlobalNotebookSyncProgressEvent;
import com.evtatec.nebo.common.events.OnNotebookSyncProgressEvent;
import com.evtatec.nebo.dms.dropbox.api.Delete;
import com.evtatec.nebo.dms.dropbox.api.ListFolder;
import com.evtatec.nebo.dms.dropbox.api.ListNotebookRecursive;
import com.evtatec.nebo.dms.dropbox.api.ListNotebookResult;
import com.evtatec.nebo.dms.dropbox.api.Move;
import com.evtatec.nebo.dms.dropbox.exceptions.InsufficientSpaceException;
import com.evtatec.snt.core.dms.CloudNotebook;
import com.evtatec.snt.core.dms.CloudNotebookAction;
import com.evtatec.snt.core.dms.Collection;
import com.evtatec.snt.core.dms.ICloudProviderCallback;
import com.evtatec.snt.core.dms.Notebook;
import com.evtatec.snt.core.dms.NotebookAction;
import com.evtatec.snt.core.dms.NotebookType;
import com.evtatec.snt.core.dms.SWIGVectorNotebook;
import com.evtatec.snt.core.dms.SyncMode;

import java.util.ArrayList;
import java.util.List;

public class DropboxCallback implements ICloudProviderCallback {

    private Context mContext;
    /**
     * Static so that the package-level helpers below can reach it without an instance; each
     * constructor overwrites it, so all live instances share the last listener given.
     */
    private static IDMSDropboxCallback mListener;

    /**
     * Constructor, use mListener for callback
     * @param listener
     */
    public DropboxCallback(Context context, IDMSDropboxCallback listener) {
        mContext = context;
        mListener = listener;
        MainThreadBus.eventBus.register(this);
    }

    /**
     * Cancels pending SyncIntentService work and drops the context and the shared listener;
     * afterwards every static helper falls back to its default result.
     */
    public void destroy() {
        SyncIntentService.cancel(mContext);
        mContext = null;
        mListener = null;
    }

    @Override
    public List<String> listFolder(String pathFolder) {
        // Stays null when listing fails, so on a Dropbox error callers get null rather than an
        // empty list.
        SWIGVectorString nbPaths = null;
        try {
            nbPaths = new SWIGVectorString(ListFolder.get(DropboxClient.getInstance(), pathFolder));
        } catch (DbxException e) {
            DropboxCallback.handleDropboxError(e);
        }
        return nbPaths;
    }

    @Override
    public List<Notebook> remoteItemsSync() {
        SWIGVectorNotebook cloudNotebookList = null;
        // With cloud disabled, an empty list is returned without contacting Dropbox or touching
        // the cursor.
        if (!mListener.isCloudEnabled()) {
            cloudNotebookList = new SWIGVectorNotebook(new ArrayList<Notebook>());
        } else {
            ListNotebookResult result = null;
            try {
                result = ListNotebookRecursive.get(DropboxClient.getInstance(),
                    mListener.getRootPath(), mListener.getCloudRootPath(), mListener.getCursor(),
                    mListener.getExtension());
            } catch (DbxException e) {
                FirebaseCrash.report(e);
                DropboxCallback.handleDropboxError(e);
            }
            // The cursor is stored only after a successful listing, so a failed call leaves it
            // unchanged and the next sync resumes from the earlier position; the failure itself
            // yields an empty vector.
            if (result != null) {
                mListener.setCursor(result.mLastRequestCursor);
                cloudNotebookList = new SWIGVectorNotebook(result.mNotebooks);
            } else {
                cloudNotebookList = new SWIGVectorNotebook();
            }
        }
        return cloudNotebookList;
    }

    @Override
    public void deleteFromPath(String rootPath, String path) {
        try {
            // The remote path is rootPath + path, e.g. "/root" + "/a" gives "/root/a", while the
            // listener is told only the relative path; on a Dropbox error no completion callback
            // is sent.
            Delete.execute(DropboxClient.getInstance(), rootPath + path);
            if (mListener != null) {
                mListener.onDeleteComplete(path);
            }
        } catch (DbxException e) {
            DropboxCallback.handleDropboxError(e);
        }
    }

    @Override
    public void notebookUpdated(Notebook cloudNotebook, NotebookAction action) {
        // The action argument is not used; every update is forwarded exactly like a sync-mode
        // change below.
        if (mListener != null) {
            mListener.onNotebookUpdated(cloudNotebook);
        }
    }

    @Override
    public void notebookSyncUpdated(Notebook notebook, SyncMode syncMode) {
        if (mListener != null) {
            mListener.onNotebookUpdated(notebook);
        }
    }

    @Override
    public void moveFile(String rootPath, String oldPath, String newPath) {
        try {
            // Both paths are prefixed with rootPath for Dropbox, but the listener receives the
            // relative paths together with the revision that Move returns.
            String previousRevision = Move.execute(DropboxClient.getInstance(), rootPath + oldPath, rootPath + newPath);
            if (mListener != null) {
                mListener.onMoveComplete(oldPath, newPath, previousRevision);
            }
        } catch (DbxException e) {
            DropboxCallback.handleDropboxError(e);
        }
    }

    @Override
    public void action(boolean cloudPilot, List<CloudNotebookAction> cloudNotebookActionList) {
        // A null or empty list returns before any progress event is posted or any job is
        // scheduled.
        if (cloudNotebookActionList == null || cloudNotebookActionList.size() == 0) {
            return;
        }

        handleSyncQueue(cloudNotebookActionList);
    }

    @Override
    public void createCollection(Collection id) {
    }

    private CloudNotebook getCloudNotebook(Notebook notebook) {
        CloudNotebook cloudNotebook = null;
        // Returns null for any notebook whose type is not CLOUD; otherwise the native object is
        // downcast through derivedRef.
        if (NotebookType.CLOUD.equals(notebook.getNotebookType())) {
            cloudNotebook = (CloudNotebook) Notebook.derivedRef(notebook);
        }
        return cloudNotebook;
    }

    private void handleSyncQueue(List<CloudNotebookAction> cloudNotebookActionList) {
        // The batch total, taken from the list size, is posted before any per-notebook event, so
        // subscribers learn the count first.
        OnGlobalNotebookSyncProgressEvent globalSyncProgressEvent = new OnGlobalNotebookSyncProgressEvent(
                cloudNotebookActionList.size(), 0, 100, 0, null, 0, 0, -1);
        MainThreadBus.eventBus.post(globalSyncProgressEvent);
        // update view progress to 0 on all files
        for (CloudNotebookAction cloudAction: cloudNotebookActionList) {
            // Entries with a missing notebook or action are skipped here and again in the
            // scheduling pass.
            if (cloudAction == null || cloudAction.getNotebook() == null || cloudAction.getAction() == null) {
                continue;
            }
            // Downloads and uploads both start at progress 0 and differ only in the last event
            // argument, 1 versus 0; deletions get no progress event.
            if (NotebookAction.DOWNLOADED.equals(cloudAction.getAction())) {
                MainThreadBus.eventBus.post(
                        new OnNotebookSyncProgressEvent(cloudAction.getNotebook().getFullPath(), 0, 0, 1));
            } else if (NotebookAction.UPLOADED.equals(cloudAction.getAction())) {
                MainThreadBus.eventBus.post(
                        new OnNotebookSyncProgressEvent(cloudAction.getNotebook().getFullPath(), 0, 0, 0));
            }
        }

        // schedule sync intent service
        for (CloudNotebookAction cloudAction: cloudNotebookActionList) {
            // fetch cloud notebook from dms app notebook
            if (cloudAction == null || cloudAction.getNotebook() == null || cloudAction.getAction() == null) {
                continue;
            }
            CloudNotebook notebook = getCloudNotebook(cloudAction.getNotebook());
            if (notebook == null) {
                // Non-cloud notebooks are skipped; scheduling continues with the rest of the list.
                continue;
            }
            // Uploads and downloads are queued to SyncIntentService, while deletions are applied
            // locally at once through the listener; other actions are ignored.
            NotebookAction action = cloudAction.getAction();
            if (NotebookAction.UPLOADED.equals(action)) {
                SyncIntentService.toUpload(mContext, notebook);
            } else if (NotebookAction.DOWNLOADED.equals(action)) {
                SyncIntentService.toDownload(mContext, notebook);
            } else if (NotebookAction.DELETED.equals(action)) {
                mListener.deleteLocally(notebook.getFullPath());
            }
        }
    }

    /*
    HELPER
     */
    public static void handleDropboxError(Exception e) {
        // Nothing is logged without a listener; only invalid-token and insufficient-space errors
        // trigger listener callbacks, and all other errors are only logged.
        if (mListener != null) {
            Log.e(DropboxCallback.class.getSimpleName(), "Dropbox Error", e);
            if (e instanceof InvalidAccessTokenException) {
                mListener.onCloudTokenInvalid();
            } else if (e instanceof InsufficientSpaceException) {
                mListener.onInsufficientSpace();
            }
        }
    }

    /*
    Download Listeners
     */
    static void onDownloadComplete(String path) {
        // This and the following static forwarders are no-ops when no listener is set.
        if (mListener != null) {
            mListener.onDownloadComplete(path);
        }
    }

    static void onUploadComplete(String path, String revision, String cloudId) {
        if (mListener != null) {
            mListener.onUploadComplete(path, revision, cloudId);
        }
    }

    static Notebook getNotebookFromPath(String path) {
        if(mListener != null) {
            // Returns null when no listener is set.
            return mListener.getNotebookFromPath(path);
        }
        return null;
    }

    static boolean isSyncOverCellularEnabled() {
        // Defaults to false, so cellular sync counts as disabled when no listener is set.
        boolean syncCellular = false;
        if (mListener != null) {
            syncCellular = mListener.isSyncOverCellularEnabled();
        }
        return syncCellular;
    }

    static void onNotebookStartSyncing(String path) {
        if (mListener != null) {
            mListener.onNotebookStartSyncing(path); // for notebook sync progress
        }
    }

    static void onSyncFailed(String path) {
        if (mListener != null) {
            mListener.onSyncFailed(path);
        }
    }
}
