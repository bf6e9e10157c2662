/*
 * Maintains a DMS instance that always has a file-system provider and, when one is set, a cloud
 * provider that replaces it. The class turns collection and notebook actions (create, rename,
 * move, delete, import, upload, download) into DMS calls and reports results to the list fragment,
 * the open-notebook callback and the main-thread event bus. DMS listener callbacks and thumbnail
 * results are reposted on that bus. The last opened page stored in shared preferences decides
 * whether a notebook must be closed, reselected or reopened around an action. Auto-sync start and
 * stop requests run in order on one shared background thread.
 */
package com.evtatec.nebo.dms.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.evtatec.atk.core.ui.TypesetListener;
import com.evtatec.nebo.common.MainThreadBus;
import com.evtatec.nebo.common.utils.SharedPrefUtils;
import com.evtatec.nebo.dms.ConfRequester;
import com.evtatec.nebo.dms.R;
import com.evtatec.nebo.dms.event.NotebookPathUpdatedEvent;
import com.evtatec.nebo.dms.event.OnCollectionsReloadedEvent;
import com.evtatec.nebo.dms.event.OnCollectionsUpdatedEvent;
import com.evtatec.nebo.dms.event.OnDMSSyncStateChangedEvent;
import com.evtatec.nebo.dms.event.OnNotebookUpdatedEvent;
import com.evtatec.nebo.dms.event.ThumbnailUpdateEvent;
import com.evtatec.nebo.dms.expandlist.DmsContentListFragment;
import com.evtatec.nebo.rmc.IResourceManagerProvider;
import com.evtatec.snt.core.DocumentController;
import com.evtatec.snt.core.DocumentInfo;
import com.evtatec.snt.core.IThumbnailerNotificationListener;
import com.evtatec.snt.core.PageInfo;
import com.evtatec.snt.core.Thumbnailer;
import com.evtatec.snt.core.dms.CloudNotebook;
import com.evtatec.snt.core.dms.CloudProvider;
import com.evtatec.snt.core.dms.Collection;
import com.evtatec.snt.core.dms.DMS;
import com.evtatec.snt.core.dms.DMSSyncState;
import com.evtatec.snt.core.dms.DropboxProvider;
import com.evtatec.snt.core.dms.FileNotebook;
import com.evtatec.snt.core.dms.FileSystemProvider;
import com.evtatec.snt.core.dms.IDMSListener;
import com.evtatec.snt.core.dms.Notebook;
import com.evtatec.snt.core.dms.NotebookAction;
import com.evtatec.snt.core.dms.NotebookType;
import com.evtatec.snt.core.dms.OperationType;
import com.evtatec.snt.core.dms.SyncMode;
import com.evtatec.snt.core.dms.SyncState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Maintains the user collections & notebooks and interfaces with DocumentController.
 */
public final class UserCollectionsController implements IDMSListener {

    /**
     * Receives thumbnail notifications for pages of any document; only successful thumbnails are
     * posted as ThumbnailUpdateEvent, and failures are only logged.
     */
    private static class ThumbnailerListener implements IThumbnailerNotificationListener
    {
        @Override
        public void thumbnailCreated(PageInfo pageInfo, String thumbnailLocation, boolean succeeded)
        {
            Log.d(TAG, "thumbnailCreated " + pageInfo.getId() + " " + thumbnailLocation + " with success? " + succeeded);
            if( succeeded )
                MainThreadBus.eventBus.post(new ThumbnailUpdateEvent(pageInfo, thumbnailLocation));
        }
    }

    // Constants
    private static final String TAG = "UCController";
    /**
     * Constant that is false; no code in this class reads it.
     */
    private static final boolean DBG = false;

    /**
     * Name of the subdirectory under the working directory that getTempUploadRootPath returns.
     */
    public static final String NOT_SIGNED_DIRNAME = "tmp";
    /**
     * Joined with the notebook extension and the default collection name to build the path of the
     * first-install notebook.
     */
    private static final String WELCOME_NOTEBOOK_NAME = "Welcome";

    /**
     * Static, so one listener serves every instance of the controller.
     */
    private static ThumbnailerListener thumbnailerListener = new ThumbnailerListener();

    static {
        // Runs once, when the class is first initialised, so the listener is registered before any
        // instance exists and is never registered twice.
        Thumbnailer.sharedInstance().addThumbnailNotificationListener(thumbnailerListener);
    }

    public static final String COLLECTION_ITEM_BUNDLE_KEY = "UserCollectionsController::CollectionItem";

    /**
     * Receives the path of the notebook to open, or null when the open notebook must be closed, as
     * closeOpenedNotebook and onNotebookQueued do.
     */
    public interface Callback {
        void onNotebookOpenChange(String notebookPath, boolean openedByUser);
    }

    /**
     * Notified before each sync request this class starts: full sync, single upload and single
     * download.
     */
    public interface SearchCallback {
        void onCloudSync();
    }

    // Members
    private CloudProvider mCloudProvider;
    /**
     * Created in the constructor and never replaced; it is a DMS provider only while no cloud
     * provider is set, and the cloud provider is given it in setCloudProvider.
     */
    private FileSystemProvider mFileSystemProvider;

    private final Context mContext;
    private final Resources mResources;

    // Paths
    private File mRootDirectory;
    /**
     * Root of the DocumentController and parent of the temporary upload directory.
     */
    private File mWorkingDirectory;
    /**
     * Suffix appended to notebook names when building notebook file paths.
     */
    private String mNeboExtension;
    private DocumentController mDocumentController;

    private DMS mDMS;

    /**
     * Notified after collection and notebook changes; selectNotebook and onNotebookUpdated do
     * nothing in their main-thread tasks while it is null.
     */
    private DmsContentListFragment mDmsContentListFragment;
    private Callback mCallback;
    private SearchCallback mSearchCallback;
    private String mVersionName;

    /**
     * Set by onNotebookQueued when the open notebook is closed for syncing; cleared by
     * onNotebookUpdated once that notebook is up to date and reopened.
     */
    private String mOpenedNotebookSyncedPath;

    /**
     * This lock is static, so start and stop calls from every instance are serialized against each
     * other. The calls run one at a time on a single shared thread, in the order they were made.
     */
    private final static Object mTimerLock = new Object();
    private final static ExecutorService mTimerExecutor = Executors.newSingleThreadExecutor();

    @Override
    public void collectionsUpdated(List<Collection> collections) {
        // Ignores the list passed in and posts the DMS's sorted collections instead.
        MainThreadBus.eventBus.post(new OnCollectionsUpdatedEvent(getCachedCollections()));
    }

    @Override
    public void collectionsLoaded(List<Collection> collections) {
        // Forwards the loaded list unchanged, as a reload event rather than an update event.
        MainThreadBus.eventBus.post(new OnCollectionsReloadedEvent(collections));
    }

    @Override
    public void collectionLoaded(Collection collection) {
        // Does nothing for now
    }

    @Override
    public void dmsSyncStateChanged(DMSSyncState state, int numberOfNotebookToSynchronize) {
        // Enable/Disable the sync when we stop the auto refresh
        if (!DMSSyncState.REFRESHING.equals(state)) {
            // While refreshing, auto-sync is left as it is; otherwise it runs only in NEED_SYNC or
            // UP_TO_DATE. For example, OUTDATED leads to setAutoRefreshEnabled(false).
            setAutoRefreshEnabled(DMSSyncState.NEED_SYNC.equals(state) || DMSSyncState.UP_TO_DATE.equals(state));
        }
        // Posted for every state, including REFRESHING.
        MainThreadBus.eventBus.post(new OnDMSSyncStateChangedEvent(state, numberOfNotebookToSynchronize));
    }

    /**
     * Creates the DocumentController first, because the file-system provider and the DMS both take
     * it. The DMS starts with only the local provider, and no collections are loaded here.
     */
    public UserCollectionsController(Context context, String versionName, String extention, File rootDirectory, File workingDirectory) {
        // Contexts
        mContext = context;
        mResources = mContext.getResources();

        mVersionName = versionName;
        mNeboExtension = extention;
        mRootDirectory = rootDirectory;
        mWorkingDirectory = workingDirectory;

        // Document controller creation
        mDocumentController = new DocumentController(mWorkingDirectory.getAbsolutePath());
        mDocumentController.setTypesetListener(new TypesetListener());

        mFileSystemProvider = new FileSystemProvider(mDocumentController, rootDirectory.getPath(), mNeboExtension);

        mDMS = new DMS(mDocumentController, this);
        mDMS.addProvider(mFileSystemProvider);
    }

    /**
     * Resets to local-only mode: clears the DMS, drops any cloud provider and reloads the
     * collections.
     */
    public void reset() {
        removeCloudProvider();
    }

    /**
     * A null provider is handled as removal. Otherwise the cloud provider is added before the
     * file-system provider is removed, so the DMS has a provider at each step, and the collections
     * are then reloaded from the new provider.
     */
    public void setCloudProvider(CloudProvider cloudProvider) {
        if (null == cloudProvider) {
            removeCloudProvider();
            return;
        }
        mCloudProvider = cloudProvider;
        mCloudProvider.setFileSystemProvider(mFileSystemProvider);
        mDMS.addProvider(mCloudProvider);
        mDMS.removeProvider(mFileSystemProvider);
        loadCollections();
    }

    /**
     * Clears the DMS first, detaches the cloud provider if there is one, re-adds the file-system
     * provider that setCloudProvider removed, and reloads the collections.
     */
    public void removeCloudProvider() {
        mDMS.clear();
        if (mCloudProvider != null) {
            mDMS.removeProvider(mCloudProvider);
            mCloudProvider = null;
        }
        mDMS.addProvider(mFileSystemProvider);

        loadCollections();
    }

    public boolean hasCloudProvider() {
        return mCloudProvider != null;
    }

    public void setDmsContentListFragment(DmsContentListFragment dmsContentListFragment) {
        mDmsContentListFragment = dmsContentListFragment;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void setSearchCallback(SearchCallback searchCallback) {
        mSearchCallback = searchCallback;
    }


    /**
     * The start or stop call runs later on the shared single-thread executor, so this returns
     * before the DMS state changes. The flag is captured as a final value for the task.
     */
    public void setAutoRefreshEnabled(final boolean enabled) {
        mTimerExecutor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (mTimerLock) {
                    if (enabled) {
                        mDMS.startAutoSynchronization();
                    } else {
                        mDMS.stopAutoSynchronization();
                    }
                }
            }
        });
    }

    public void setAutoRefreshIntervalInSeconds(long timeIntervalInSeconds) {
        mDMS.setAutoSyncInterval(timeIntervalInSeconds);
    }

    public void setSyncEnabled(boolean isEnabled) {
        mDMS.setIsCloudEnable(isEnabled);
    }

    public void loadCollections() {
        mDMS.reloadAll();
    }

    /**
     * Returns what mDMS.sort() gives; it does not reload from the providers.
     */
    public List<Collection> getCachedCollections() {
        return mDMS.sort();
    }

    public boolean isEmpty() {
        List<Collection> collections = getCachedCollections();
        // A null list and an empty list both count as empty.
        return null == collections || collections.size() == 0;
    }

    /**
     * Builds a ConfRequester from the given paths and gives it to the DocumentController.
     */
    public void setConfPath(List<String> pathList) {
        ConfRequester confRequester = new ConfRequester(pathList);

        mDocumentController.setDocumentConfRequester(confRequester);
    }

    /**
     * Notifies the search callback, then queues a stop of auto-sync before the full sync with the
     * current cloud provider, which is null in local-only mode.
     */
    public void syncAllNotebooks() {
        if (mSearchCallback != null)
            mSearchCallback.onCloudSync();

        setAutoRefreshEnabled(false);
        mDMS.syncAllNotebooks(mCloudProvider);
    }

    public DocumentController getDocumentController() {
        return mDocumentController;
    }

    public File getWorkingDirectory() {
        return mWorkingDirectory;
    }

    /**
     * Creates the root directory tree on demand when it is missing, so path builders that call
     * this get an existing parent.
     */
    public File getRootDir() {
        if (!mRootDirectory.isDirectory()) {
            mRootDirectory.mkdirs();
        }
        return mRootDirectory;
    }

    public String getExtension() {
        return mNeboExtension;
    }

    /**
     * Builds a new notebook at root/collection/name with the active provider and writes its
     * initial document info before returning it.
     */
    public Notebook createNotebook(String collectionName, String notebookName, int color, String languageKey) {
        // The extension is added only when it is missing. For example, with an extension ".ext",
        // "Ideas" becomes "Ideas.ext" and "Ideas.ext" stays as it is.
        if (!notebookName.endsWith(mNeboExtension)) {
            notebookName += mNeboExtension;
        }

        String collectionFullPath = getCollectionPath(collectionName);
        String notebookFullPath = new File(collectionFullPath, notebookName).getAbsolutePath();

        // The cloud provider is used when one is set; otherwise the notebook is created with the
        // file-system provider.
        final Notebook notebook = mDMS.createNotebook(notebookFullPath, mCloudProvider == null ? mFileSystemProvider : mCloudProvider);

        // Document info is held by the FileNotebook, so for a cloud notebook the FileNotebook
        // inside the CloudNotebook is used.
        final FileNotebook fileNotebook = NotebookType.CLOUD.equals(notebook.getNotebookType()) ? ((CloudNotebook) Notebook.derivedRef(notebook)).getFileNotebook() : (FileNotebook) Notebook.derivedRef(notebook);
        final DocumentInfo documentInfo = fileNotebook.getDocumentInfo();
        documentInfo.setIcon("");
        documentInfo.setPosition(0);
        documentInfo.setColor(color);
        documentInfo.setLanguageLocaleIdentifier(languageKey);
        // Milliseconds times 1000 gives microseconds; for example, 1,700 ms becomes 1,700,000.
        documentInfo.setLastModificationDate(System.currentTimeMillis() * 1000);
        documentInfo.setApplicationVersion(mVersionName);

        // The info is written through the DocumentController before it is set back on the
        // notebook.
        mDocumentController.updateDocumentInfo(documentInfo, false);
        fileNotebook.setDocumentInfo(documentInfo);

        return notebook;
    }

    /**
     * Unlike createNotebook, this always appends the extension without checking whether the name
     * already ends with it.
     */
    public String createNotebookPath(Collection collection, String notebookName) {
        final File notebookPath = new File(collection.getFullPath(), notebookName + mNeboExtension);
        return notebookPath.getAbsolutePath();
    }

    /**
     * Splits the path into a collection name and a notebook name, finds the collection through the
     * DMS and then the notebook inside it. A null path or an unknown collection gives null.
     */
    public Notebook findNotebook(String notebookFullPath) {
        Notebook notebookResult = null;
        if (notebookFullPath != null) {
            String notebookName = FileSystemProvider.getNotebookNameFromNotebookPath(notebookFullPath);
            String collectionName = FileSystemProvider.getCollectionNameFromNotebookPath(notebookFullPath);

            Collection collection = mDMS.getCollectionForCollectionName(collectionName);
            if (collection != null) {
                notebookResult = collection.findNotebook(notebookName);
                // delete() is called on the collection after the lookup, while the notebook found
                // in it is returned to the caller.
                collection.delete();
            }
        }

        return notebookResult;
    }

    /**
     * Only FileNotebook instances are reloaded; any other notebook is returned as found.
     */
    public Notebook reloadNotebook(String notebookFullPath) {
        Notebook notebook = findNotebook(notebookFullPath);
        if (notebook!=null && notebook instanceof FileNotebook) {
            // The notebook is unloaded before its details are loaded again from the
            // DocumentController.
            notebook.unload();
            ((FileNotebook) notebook).loadDetails(mDocumentController);
        }
        return notebook;
    }

    //////////////////////////////////// DMS  ////////////////////////////////////

    public String getCollectionPath(String collectionName) {
        // Calling getRootDir ensures that the root directory exists before the path is built.
        return new File(getRootDir(), collectionName).getAbsolutePath();
    }

    public Collection findCollection(String collectionName) {
        return mDMS.getCollectionForCollectionName(collectionName);
    }

    /**
     * Copies the bundled notebooks into the default collection and keeps any file that already
     * exists there.
     */
    private void copySampleNotebooks(Context context) {
        String collectionName = context.getResources().getString(R.string.default_collection_name);
        copySampleNotebooks(context, "notebooks", collectionName, false);
    }

    /**
     * Copies each asset under the given folder whose name ends with the extension into
     * root/collectionName. An existing file is replaced only when overwrite is true.
     */
    private void copySampleNotebooks(Context context, String from, String collectionName, boolean overwrite) {
        File collectionFile = new File(getRootDir(), collectionName);
        AssetManager assetManager = context.getAssets();
        String[] notebooks = null;
        try {
            // If the asset folder cannot be listed, the method returns without copying anything.
            notebooks = assetManager.list(from);
        } catch (IOException e) {
            return;
        }

        for (String notebookName : notebooks) {
            // The collection directory is created only when there is at least one asset entry; if
            // it cannot be created, all remaining assets are skipped.
            if (!collectionFile.isDirectory() && !collectionFile.mkdirs()) {
                Log.e(TAG, "Can't create collection directory " + collectionFile);
                return;
            }

            // Assets without the notebook extension are ignored.
            if (!notebookName.endsWith(mNeboExtension)) {
                continue;
            }

            File outputFile = new File(collectionFile, notebookName);
            if (!overwrite && outputFile.isFile()) {
                continue;
            }

            // Writes to name + ".tmp" and renames only after a full copy, so a failed copy never
            // leaves a partial file under the final name.
            File outputFileTmp = new File(collectionFile, notebookName + ".tmp");
            try {
                InputStream input = assetManager.open(from + File.separatorChar + notebookName);
                OutputStream output = null;
                try {
                    output = new FileOutputStream(outputFileTmp);
                    // Each chunk of up to 1024 bytes is written only up to the count actually
                    // read.
                    byte[] buffer = new byte[1024];
                    int read = -1;
                    while ((read = input.read(buffer)) != -1) {
                        output.write(buffer, 0, read);
                    }
                    output.flush();
                } finally {
                    // Nested finally blocks close the input even when closing the output throws.
                    try {
                        if (output != null) {
                            output.close();
                        }
                    } finally {
                        input.close();
                    }
                }

                outputFileTmp.renameTo(outputFile);
            } catch (Exception e) {
                Log.e(TAG, "Error while copying sample notebook " + notebookName, e);
                // Removes the temporary file left by a failed copy.
                if (outputFileTmp.isFile()) {
                    outputFileTmp.delete();
                }
            }
        }
    }

    /**
     * Takes the collection name from the last path element, creates the collection with the active
     * provider, adds it to the UI and then calls delete() on it.
     */
    public void newCollection(String newCollectionPath) {
        String collectionName = FileSystemProvider.getCollectionNameFromCollectionPath(newCollectionPath);
        final Collection collection = mDMS.createCollection(collectionName, mCloudProvider == null ? mFileSystemProvider : mCloudProvider);
        mDmsContentListFragment.onCollectionAddedUpdateUI(collection);
        collection.delete();
    }

    public void deleteCollection(String toDeleteCollectionPath) {
        // The last opened page is read from shared preferences and decides whether the open
        // notebook lies in this collection.
        String lastNotebookOpenedPath = SharedPrefUtils.getLastOpenPageFromSharedPref(mContext);

        // The open-notebook state is read before the delete, so that the notebook is closed first.
        // The match is an exact string comparison of collection paths.
        final String lastNotebookOpenedCollectionPath = lastNotebookOpenedPath == null ? null : FileSystemProvider.getCollectionPathFromNotebookPath(lastNotebookOpenedPath);
        final boolean isNotebookOpenInCollectionToDelete = lastNotebookOpenedCollectionPath == null ? false : lastNotebookOpenedCollectionPath.equals(toDeleteCollectionPath);

        String toDeleteCollectionName = FileSystemProvider.getCollectionNameFromCollectionPath(toDeleteCollectionPath);

        // If a notebook was open in the collection to delete close it
        if (isNotebookOpenInCollectionToDelete) {
            closeOpenedNotebook();
        }

        // Delete the collection and update ui if it was correctly deleted
        final Boolean isCollectionDeleted = mDMS.deleteCollection(toDeleteCollectionName, mCloudProvider == null ? mFileSystemProvider : mCloudProvider);
        if (isCollectionDeleted) {
            mDmsContentListFragment.onCollectionDeletedUpdateUI(FileSystemProvider.getCollectionNameFromCollectionPath(toDeleteCollectionPath));
        }
    }

    /**
     * Checks whether the open notebook is in the collection before the move, because the move
     * changes the paths.
     */
    public void renameCollection(String previousCollectionPath, String newCollectionPath) {
        String previousCollectionName = FileSystemProvider.getCollectionNameFromCollectionPath(previousCollectionPath);

        final String lastNotebookOpenedPath = SharedPrefUtils.getLastOpenPageFromSharedPref(mContext);
        final String lastNotebookOpenedCollectionPath = lastNotebookOpenedPath == null ? null : FileSystemProvider.getCollectionPathFromNotebookPath(lastNotebookOpenedPath);
        final boolean isNotebookOpenInCollectionToRename = lastNotebookOpenedCollectionPath == null ? false : lastNotebookOpenedCollectionPath.equals(previousCollectionPath);

        String newCollectionName = FileSystemProvider.getCollectionNameFromCollectionPath(newCollectionPath);

        final Collection collection = mDMS.moveCollection(previousCollectionName, newCollectionName, mCloudProvider == null ? mFileSystemProvider : mCloudProvider);

        if (collection != null) {
            // Listeners get the old and new collection paths and whether the open notebook moved
            // with them, before the fragment is updated.
            MainThreadBus.eventBus.post(new NotebookPathUpdatedEvent(new File(previousCollectionPath), new File(newCollectionPath), isNotebookOpenInCollectionToRename));
            mDmsContentListFragment.onCollectionRenamedUpdateUI(previousCollectionName, collection);

            // If we modified the name of the collection where the current opened notebook was, we reselect the updated version of it
            if (isNotebookOpenInCollectionToRename) {
                // Looks up the open notebook in the renamed collection by the name taken from its
                // old path, then reselects it with openedByUser false.
                Notebook notebook = collection.findNotebook(FileSystemProvider.getNotebookNameFromNotebookPath(lastNotebookOpenedPath));
                if (notebook != null) {
                    selectNotebook(notebook.getFullPath(), false);
                    notebook.delete();
                }
            }
            collection.delete();
        }
    }

    /**
     * Splits the path, creates the notebook, adds it to the UI marked as new (true), then selects
     * it as opened by the user.
     */
    public void newNotebook(String newNotebookPath, String languageKey, int activeColorIndex) {
        String newNotebookName = FileSystemProvider.getNotebookNameFromNotebookPath(newNotebookPath);
        String newNotebookCollection = FileSystemProvider.getCollectionNameFromNotebookPath(newNotebookPath);

        final Notebook notebook = createNotebook(newNotebookCollection, newNotebookName, activeColorIndex, languageKey);
        mDmsContentListFragment.onNotebookAddedUpdateUI(notebook, newNotebookCollection, true);
        notebook.delete();

        selectNotebook(newNotebookPath, true);
    }

    /**
     * Compares the exact path stored in shared preferences, so a path that differs only in case
     * does not close the notebook.
     */
    public void deleteNotebook(String notebookToDeletePath) {
        final String lastOpenedPath = SharedPrefUtils.getLastOpenPageFromSharedPref(mContext);
        final boolean isNotebookToDeleteOpen = lastOpenedPath != null && lastOpenedPath.equals(notebookToDeletePath);

        // If the notebook is open close it then delete it
        if (isNotebookToDeleteOpen) {
            closeOpenedNotebook();
        }

        // The result of the DMS deletion is not checked; the UI is updated after it in any case.
        mDMS.deleteNotebook(notebookToDeletePath, mCloudProvider == null ? mFileSystemProvider : mCloudProvider);

        // Then update the ui
        mDmsContentListFragment.onNotebookDeletedUpdateUI(notebookToDeletePath);
    }

    /**
     * Changes the color and moves the notebook to newCollectionPath/title + extension. For
     * example, "/root/Work" and "Ideas" give "/root/Work/Ideas" followed by the extension.
     */
    public void editNotebook(String previousNotebookPath, String title, String newCollectionPath, int activeColorIndex) {
        final String lastOpenedPath = SharedPrefUtils.getLastOpenPageFromSharedPref(mContext);
        final boolean isNotebookToEditOpen = lastOpenedPath != null && lastOpenedPath.equals(previousNotebookPath);

        final String newNotebookPath = new File(newCollectionPath, title + mNeboExtension).getAbsolutePath();

        final Notebook notebook = findNotebook(previousNotebookPath);
        // Writes the document info again only when the color index differs.
        if (notebook.getColorIndex() != activeColorIndex) {
            final FileNotebook fileNotebook = NotebookType.CLOUD.equals(notebook.getNotebookType()) ? ((CloudNotebook) notebook).getFileNotebook() : (FileNotebook) notebook;
            notebook.setColorIndex(activeColorIndex);
            mDocumentController.updateDocumentInfo(fileNotebook.getDocumentInfo(), false);
        }

        // No move is attempted when the new path equals the old one.
        if (!previousNotebookPath.equals(newNotebookPath)) {
            // Request a move of the notebook to the new path and apply it only if
            // the move was correctly done.
            if (!mDMS.moveNotebook(notebook, newNotebookPath, mCloudProvider == null ? mFileSystemProvider : mCloudProvider)) {
                notebook.delete();
                return;
            }

            // Posted only after a successful move, with whether the notebook was open.
            MainThreadBus.eventBus.post(new NotebookPathUpdatedEvent(new File(notebook.getFullPath()), new File(newNotebookPath), isNotebookToEditOpen));
        }

        // Update the ui
        mDmsContentListFragment.onNotebookUpdatedUpdateUI(previousNotebookPath, notebook);

        // When the notebook was open, the callback receives the new path even if only the color
        // changed.
        if (isNotebookToEditOpen && mCallback != null) {
            mCallback.onNotebookOpenChange(newNotebookPath, false);
        }
    }

    /**
     * Creates a notebook entry at the given path with the active provider; importNotebook then
     * shows it.
     */
    Notebook getImportedNotebook(String importNotebookPath) {
        return mDMS.createNotebook(importNotebookPath, mCloudProvider == null ? mFileSystemProvider : mCloudProvider);
    }

    public void importNotebook(Notebook notebook) {
        String newNotebookCollection = FileSystemProvider.getCollectionNameFromNotebookPath(notebook.getFullPath());

        // Shows the notebook in its collection with false, where newNotebook passes true, and then
        // selects it as opened by the user.
        mDmsContentListFragment.onNotebookAddedUpdateUI(notebook, newNotebookCollection, false);
        selectNotebook(notebook.getFullPath(), true);
    }

    /**
     * Temporary upload directory under the working directory.
     */
    public String getTempUploadRootPath() {
        return new File(getWorkingDirectory(), NOT_SIGNED_DIRNAME).getAbsolutePath();
    }


    /**
     * Null while no cloud provider is set.
     */
    public String getCloudRootPath() {
        return null == mCloudProvider ? null : mCloudProvider.cloudRootPath();
    }

    /**
     * Follows the same order as syncAllNotebooks, but for one notebook with the UPLOADED action.
     */
    private void uploadNotebook(Notebook notebook) {
        if (mSearchCallback != null) {
            mSearchCallback.onCloudSync();
        }
        setAutoRefreshEnabled(false);

        mDMS.syncNotebook(notebook, NotebookAction.UPLOADED, mCloudProvider);

    }

    /**
     * Does nothing when the path does not resolve to a notebook.
     */
    public void uploadNotebook(String notebookPath) {
        Notebook notebook = findNotebook(notebookPath);
        if (notebook != null) {
            uploadNotebook(notebook);
        }
    }

    /**
     * Same sequence as the upload, with the DOWNLOADED action.
     */
    private void downloadNotebook(Notebook notebook) {
        if (mSearchCallback != null) {
            mSearchCallback.onCloudSync();
        }
        setAutoRefreshEnabled(false);

        mDMS.syncNotebook(notebook, NotebookAction.DOWNLOADED, mCloudProvider);
    }

    public void downloadNotebook(String notebookPath) {
        Notebook notebook = findNotebook(notebookPath);
        if (notebook != null) {
            downloadNotebook(notebook);
        }
    }

    /**
     * True only for a cloud notebook that already has a local file and is in NEED_DOWNLOAD,
     * meaning that a local copy exists and needs refreshing.
     */
    public boolean hasUpdatedVersionOnline(String notebookFullPath) {
        boolean result = false;
        Notebook notebook = findNotebook(notebookFullPath);
        if (notebook != null && NotebookType.CLOUD.equals(notebook.getNotebookType())) {
            CloudNotebook cloudNotebook = (CloudNotebook)Notebook.derivedRef(notebook);
            result = cloudNotebook.getFileNotebook() != null && SyncState.NEED_DOWNLOAD.equals(notebook.getNotebookState());
        }
        return result;
    }

    /**
     * Starts a download only for a cloud notebook with no local file that is in NEED_DOWNLOAD, and
     * returns true in that case.
     */
    public boolean downloadIfNeeded(String notebookFullPath) {
        Notebook notebook = findNotebook(notebookFullPath);
        if (notebook != null && NotebookType.CLOUD.equals(notebook.getNotebookType())) {
            CloudNotebook cloudNotebook = (CloudNotebook)Notebook.derivedRef(notebook);
            if (cloudNotebook.getFileNotebook() == null && SyncState.NEED_DOWNLOAD.equals(notebook.getNotebookState())) {
                downloadNotebook(cloudNotebook);
                return true;
            }
        }
        return false;
    }

    // Synchronizes a cloud notebook according to its state; returns false only when it is in conflict.
    public boolean syncIfNoConflict(String notebookFullPath) {
        Notebook notebook = findNotebook(notebookFullPath);
        if (notebook != null && NotebookType.CLOUD.equals(notebook.getNotebookType())) {
            CloudNotebook cloudNotebook = (CloudNotebook) Notebook.derivedRef(notebook);
            // A path that is not found, a non-cloud notebook and any other state all fall through
            // to true.
            if (SyncState.NEED_DOWNLOAD.equals(cloudNotebook.getNotebookState())) {
                downloadNotebook(notebook);
            }
            else if (SyncState.NEED_UPLOAD.equals(cloudNotebook.getNotebookState())) {
                uploadNotebook(notebook);
            }
            else if (SyncState.CONFLICT.equals(cloudNotebook.getNotebookState())) {
                return false;
            }
            else if (SyncState.TO_DELETE_LOCALLY.equals(cloudNotebook.getNotebookState())) {
                // Goes through deleteNotebook, so the notebook is closed first if it is open.
                deleteNotebook(notebookFullPath);
            }
        }

        return true;
    }

    public DMSSyncState getDMSSyncState() {
        return mDMS.syncState();
    }

    public boolean hasForwardCompatibilityIssue() {
        // OUTDATED is the only sync state counted as a forward compatibility issue.
        return DMSSyncState.OUTDATED.equals(mDMS.syncState());
    }

    public int getNumberOfNotebookToSync() {
        // Narrows the DMS count to int.
        return (int) mDMS.numberOfnotebookToSync();
    }

    public String getCursor() {
        // Requires the cloud provider to be a DropboxProvider; a null provider throws
        // NullPointerException and another type throws ClassCastException.
        DropboxProvider dbProvider = (DropboxProvider) mCloudProvider;
        return dbProvider.cursor();
    }

    public void setCursor(String cursor) {
        DropboxProvider dbProvider = (DropboxProvider) mCloudProvider;
        dbProvider.setCursor(cursor);
    }

    public String getRootPath() {
        return mRootDirectory.getAbsolutePath();
    }

    public void onNotebookUpdated(final Notebook notebook) {
        // The event is posted on the calling thread; the reopen check and the UI update run later
        // on the main looper.
        MainThreadBus.eventBus.post(new OnNotebookUpdatedEvent(notebook.getFullPath()));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mDmsContentListFragment != null) {
                    // If it is the notebook that was open when its sync was queued, reopen it once up to date
                    final String lastOpenedNotebook = SharedPrefUtils.getLastOpenPageFromSharedPref(mContext);
                    // Reopens only when no notebook is open now, as onNotebookQueued leaves it,
                    // and the updated notebook matches the remembered path, ignoring case.
                    if (lastOpenedNotebook == null && mOpenedNotebookSyncedPath != null && mOpenedNotebookSyncedPath.equalsIgnoreCase(notebook.getFullPath())) {
                        // Until the notebook is up to date, the remembered path is kept so that a
                        // later update can reopen it.
                        if (SyncState.UP_TO_DATE.equals(notebook.getNotebookState())) {
                            selectNotebook(mOpenedNotebookSyncedPath, false);

                            mOpenedNotebookSyncedPath = null;
                        }
                    }

                    // Refreshes the notebook's row whether or not it was reopened.
                    mDmsContentListFragment.onNotebookUpdatedUpdateUI(notebook.getFullPath(), notebook);
                }
            }
        });
    }

    public void onNotebookStartSyncing(String notebookFullPath) {
        mDMS.setNotebookSyncMode(notebookFullPath, SyncMode.SYNCING);
    }

    /**
     * When the queued notebook is the open one, remembers its path and closes it through
     * selectNotebook(null, false); onNotebookUpdated reopens it after the sync.
     */
    public void onNotebookQueued(String notebookFullPath) {
        final String lastOpenedNotebook = SharedPrefUtils.getLastOpenPageFromSharedPref(mContext);
        if (lastOpenedNotebook != null && lastOpenedNotebook.equalsIgnoreCase(notebookFullPath)) {
            mOpenedNotebookSyncedPath = notebookFullPath;
            selectNotebook(null, false);
        }
    }

    public void onGlobalCancelSync() {
        mDMS.cancelSync();
    }

    public void onNotebookCancelSync(String notebookFullPath) {
        mDMS.cancelNotebookSync(notebookFullPath);
    }

    public void onDownloadComplete(String notebookFullPath) {
        mDMS.updateNotebook(notebookFullPath, NotebookAction.DOWNLOADED);
    }

    public void onUploadComplete(String notebookFullPath, String revision, String cloudId) {
        // A null revision or cloud id is passed on as an empty string.
        mDMS.updateNotebook(notebookFullPath, NotebookAction.UPLOADED, null == revision ? "" : revision, null == cloudId ? "" : cloudId);
    }

    public void onDeleteComplete(String relativePath) {
       // The path is relative to the cloud provider, not a full local path.
       mDMS.cloudUpdated(mCloudProvider, OperationType.OP_DELETE, relativePath);
    }

    public void onMoveComplete(String fromRelativePath, String toRelativePath, String revision)  {
       // A null or empty revision selects the overload without a revision.
       if(TextUtils.isEmpty(revision))
           mDMS.cloudUpdated(mCloudProvider, OperationType.OP_MOVE, fromRelativePath, toRelativePath);
       else
           mDMS.cloudUpdated(mCloudProvider, OperationType.OP_MOVE, fromRelativePath, toRelativePath, revision);
    }

    public Notebook getNotebookFromPath(String notebookPath) {
       return findNotebook(notebookPath);
    }

    /**
     * Does nothing without a cloud provider.
     */
    public void checkForwardCompatibility() {
        if (null != mCloudProvider) {
            mDMS.checkMigration(mCloudProvider);
        }
    }

    /**
     * Returns true when the resource manager client is not connected; otherwise the language must
     * exactly equal one of the installed languages.
     */
    public static boolean isLanguageDownloaded(String language, IResourceManagerProvider resourceManagerProvider) {
        if (resourceManagerProvider.getResourceManagerClient().isConnected()) {
            List<String> languages = resourceManagerProvider.buildInstalledLanguages();
            for (String aLanguage : languages) {
                if (aLanguage.equals(language)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public void selectNotebook(final String notebookFullPath) {
        selectNotebook(notebookFullPath, true);
    }

    /**
     * Posts to the main thread. Nothing happens when no callback is set at call time, and the post
     * is dropped when the fragment is null at run time.
     */
    public void selectNotebook(final String notebookFullPath, final boolean openedByUser) {
        if (null != mCallback) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (mDmsContentListFragment != null) {
                        mCallback.onNotebookOpenChange(notebookFullPath, openedByUser);
                    }
                }
            });
        }
    }

    public void copySampleNotebooksTask() {
        // Copy sample notebook
        copySampleNotebooks(mContext);
        // The test notebooks go to a "__test__" collection and replace existing copies, unlike the
        // default samples.
        copySampleNotebooks(mContext, "test_notebooks", "__test__", true);
    }

    /**
     * Uses mRootDirectory directly and does not create it: root/default collection/Welcome plus
     * the extension.
     */
    private String buildWelcomeNotebookPath() {
        File defaultCollection = new File(mRootDirectory, mResources.getString(R.string.default_collection_name));
        File defaultNotebook = new File(defaultCollection, WELCOME_NOTEBOOK_NAME + mNeboExtension);

        return defaultNotebook.getAbsolutePath();
    }

    public void setUpFirstInstallNotebookPath() {
        // Stores the welcome notebook as the last opened page, so the checks that read that
        // preference treat it as the open notebook.
        SharedPrefUtils.saveLastOpenedPageInSharedPref(mContext, buildWelcomeNotebookPath());
    }

    /**
     * Unlike selectNotebook, this calls the callback right away on the caller's thread and does
     * not check the fragment.
     */
    public void closeOpenedNotebook() {
        if (null != mCallback) {
            mCallback.onNotebookOpenChange(null, false);
        }
    }
}
