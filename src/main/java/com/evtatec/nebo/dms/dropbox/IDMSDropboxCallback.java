/*
 * Lets DropboxCallback read sync settings and the listing cursor from the app and report Dropbox
 * results back. getCursor and setCursor carry the cursor between remoteItemsSync calls.
 * onDeleteComplete and onMoveComplete receive paths without the root prefix.
 */
package com.evtatec.nebo.dms.dropbox;

import com.evtatec.snt.core.dms.Notebook;

public interface IDMSDropboxCallback {

    String getRootPath();
    String getCloudRootPath();
    String getCursor();
    String getExtension();
    void setCursor(String cursor);
    boolean isSyncOverCellularEnabled();
    boolean isCloudEnabled();
    Notebook getNotebookFromPath(String path);
    void deleteLocally(String path);
    void onCloudTokenInvalid();
    void onInsufficientSpace();
    void onMoveComplete(String oldPath, String newPath, String previousRevision);
    void onDeleteComplete(String path);
    void onNotebookUpdated(Notebook notebook);
    void onDownloadComplete(String path);
    void onUploadComplete(String path, String revision, String cloudId);
    void onNotebookStartSyncing(String pathAction);
    void onSyncFailed(String path);
}
