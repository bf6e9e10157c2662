/*
 * Adapts the Dropbox sync layer's callback interface to the app. Settings queries go to the
 * CloudManager preferences. Cursor, path, notebook and completion calls are forwarded unchanged to
 * the user collections controller. Local deletion is posted to the main looper. An invalid token
 * turns off the cloud connection, clears the stored token and posts an event on the main thread
 * bus. Insufficient space is accepted and ignored.
 */
package com.evtatec.nebo.cloudsync;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evtatec.nebo.common.MainThreadBus;
import com.evtatec.nebo.dms.dropbox.IDMSDropboxCallback;
import com.evtatec.nebo.dms.util.UserCollectionsController;
import com.evtatec.nebo.events.OnCloudTokenInvalidEvent;
import com.evtatec.nebo.sso.UserData;
import com.evtatec.snt.core.dms.Collection;
import com.evtatec.snt.core.dms.FileSystemProvider;
import com.evtatec.snt.core.dms.Notebook;

public class DMSDropboxCallback implements IDMSDropboxCallback {
    /**
     * Kept for the preference reads and writes made through CloudManager and UserData for as long
     * as this callback lives.
     */
    private Context mContext;
    private UserCollectionsController mUserCollectionsController;

    public DMSDropboxCallback(Context context, UserCollectionsController userCollectionsController) {
        mContext = context;
        mUserCollectionsController = userCollectionsController;
    }


    @Override
    public boolean isCloudEnabled() {
        return CloudManager.getInstance().isCloudConnected(mContext);
    }
    
    @Override
    public boolean isSyncOverCellularEnabled() {
        return CloudManager.getInstance().isSyncOverCellularEnabled(mContext);
    }

    /**
     * Cursor reads and writes go straight to the controller, which holds the value.
     */
    @Override
    public String getCursor() {
        return mUserCollectionsController.getCursor();
    }

    @Override
    public void setCursor(String cursor) {
        mUserCollectionsController.setCursor(cursor);
    }

    @Override
    public String getRootPath() {
        return mUserCollectionsController.getRootPath();
    }

    @Override
    public String getCloudRootPath() {
        return mUserCollectionsController.getCloudRootPath();
    }

    @Override
    public String getExtension() {
        return mUserCollectionsController.getExtension();
    }

    @Override
    public void onNotebookUpdated(Notebook notebook) {
        mUserCollectionsController.onNotebookUpdated(notebook);
    }

    @Override
    public void onNotebookStartSyncing(final String notebookPath) {
        mUserCollectionsController.onNotebookStartSyncing(notebookPath);
    }

    /**
     * A failed sync is reported to the controller as a cancelled sync of that notebook.
     */
    @Override
    public void onSyncFailed(final String notebookPath) {
        mUserCollectionsController.onNotebookCancelSync(notebookPath);
    }

    @Override
    public void deleteLocally(final String notebookPath) {
        // Posted to the main looper so the controller deletes on the UI thread whatever thread the
        // sync layer calls from. This method returns before the delete runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String collectionName = FileSystemProvider.getCollectionNameFromNotebookPath(notebookPath);

                Collection collection = mUserCollectionsController.findCollection(collectionName);
                // If the notebook is the only one in its collection, the whole collection is
                // deleted by path. For example, a collection with one notebook is removed, while
                // one with three loses just that notebook. An unknown collection falls through to
                // deleting the notebook.
                if (collection != null && collection.getNotebooks().size() == 1) {
                    String collectionPath = FileSystemProvider.getCollectionPathFromNotebookPath(notebookPath);

                    mUserCollectionsController.deleteCollection(collectionPath);
                } else {
                    mUserCollectionsController.deleteNotebook(notebookPath);
                }
            }
        });
    }

    @Override
    public void onDownloadComplete(String notebookFullPath) {
        mUserCollectionsController.onDownloadComplete(notebookFullPath);
    }

    @Override
    public void onUploadComplete(String notebookFullPath, String revision, String cloudId) {
        mUserCollectionsController.onUploadComplete(notebookFullPath, revision, cloudId);
    }

    @Override
    public void onDeleteComplete(String relativePath) {
        mUserCollectionsController.onDeleteComplete(relativePath);
    }

    @Override
    public void onMoveComplete(String previousRelativePath, String relativePath, String revision) {
        mUserCollectionsController.onMoveComplete(previousRelativePath, relativePath, revision);
    }

    @Override
    public void onInsufficientSpace() {

    }

    @Override
    public Notebook getNotebookFromPath(String notebookFullPath) {
        return mUserCollectionsController.getNotebookFromPath(notebookFullPath);
    }

	@Override
	public void onCloudTokenInvalid() {
        // Disable the provider, forget the token and post the event to the bus.
        CloudManager.getInstance().setCloudConnected(mContext, false);
        UserData.getInstance().setDropboxToken(mContext, null);
        
        // Posted after the connected changed event that setCloudConnected has already posted
        // above.
        MainThreadBus.eventBus.post(new OnCloudTokenInvalidEvent());
	}

}
