package com.evtatec.atk.resourcemanager;

import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.evtatec.atk.resourcemanager.bean.Repository;
import com.evtatec.atk.resourcemanager.callback.ResourceManagerDownloadCallback;
import com.evtatec.atk.resourcemanager.internal.manager.RepositoryManager;
import com.evtatec.atk.resourcemanager.internal.manager.ServerLanguagesManager;
import com.evtatec.atk.resourcemanager.internal.utils.LogUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Service used to download and retrieve data and languages from a remote repository
 */
public class ResourceManager extends Service {
    private static final boolean DBG = false;
    private static final String TAG = LogUtil.makeLogTag("ResourceManager");
    /**
     * Guards the one-time creation of the two managers in onBind.
     */
    private final Object mLanguagesManagerLock = new Object();
    private ServerLanguagesManager mLanguagesManager;
    private RepositoryManager mRepositoryManager;
    private Repository mRepository;

    /**
     * onCreate used internally to initialize an object of ResourceManager type
     **/
    @Override
    public void onCreate() {
        super.onCreate();
        String localFolder;
        File root;

        // check InitResourceManager
        try {
            // The class is looked up by name so the service still starts without it. Any failure
            // while finding or running Initialize is ignored, and the default configuration is
            // used.
            final String initResourceManagerClassName = "com.evtatec.atk.resourcemanager.InitResourceManager";
            Class<?> clazz = Class.forName(initResourceManagerClassName);
            Class<?>[] params = {Resources.class};
            Method methodInit = clazz.getDeclaredMethod("Initialize", params);
            methodInit.invoke(null, getResources());
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalArgumentException | IllegalAccessException | InvocationTargetException ex) {
            // falls back to the default ResourceManagerConf values
        }

        // choose where to store main materials
        String externalLocalFolder = ResourceManagerConf.getExternalLocalFolder();
        // A non-empty external folder takes priority and is placed under external storage.
        // Otherwise data goes in the app's data folder, the parent of its files folder.
        if (!"".equals(externalLocalFolder)) {
            localFolder = externalLocalFolder;
            root = Environment.getExternalStorageDirectory();
        } else {
            localFolder = ResourceManagerConf.getLocalFolder();
            root = this.getApplicationContext().getFilesDir().getParentFile();
        }

        // The configuration is read only once, here; later changes to ResourceManagerConf do not
        // reach this service instance.
        mRepository = new Repository(
                ResourceManagerConf.getRepoName(),
                Uri.parse(ResourceManagerConf.getRemoteUri()),
                new File(root, localFolder),
                new File(ResourceManagerConf.getPreloadFolder()),
                ResourceManagerConf.getAssetsFolder());
    }

    /**
     * Handles a start request.
     * @param intent object containing data and instructions for an operation or action
     * @param flags bit mask to specify how to start service.
     * @param startId a unique number to identify request
     * @return {int} flag corresponding to the way that the service was called
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * ResourceManagerApi binder used to interact with application
     */
    private final ResourceManagerApi.Stub mBinder = new ResourceManagerApi.Stub() {

        /**
         * Register a callback in mLanguagesManager
         *
         * @param downloadCallbacks {@link ResourceManagerGlobalDownloadsCallback}
         */
        @Override
        public void registerCallback(final ResourceManagerGlobalDownloadsCallback downloadCallbacks) throws RemoteException {
            // Binder methods use the managers without null checks; this relies on onBind having
            // created them, and the binder is handed out only from onBind.
            mLanguagesManager.addResourceManagerDownloadCallbacks(downloadCallbacks);
        }

        /**
         * Unregister a callback in mLanguagesManager
         *
         * @param downloadCallbacks {@link ResourceManagerGlobalDownloadsCallback}
         */
        @Override
        public void unregisterCallback(final ResourceManagerGlobalDownloadsCallback downloadCallbacks) {
            mLanguagesManager.removeResourceManagerDownloadCallbacks(downloadCallbacks);
        }

        /**
         * Downloads the given language if available.
         *
         * @param language         The language to download.
         * @param downloadCallback The download callback interface.
         */
        @Override
        public void download(final Language language, final ResourceManagerDownloadCallback downloadCallback) {
            mLanguagesManager.download(language, downloadCallback);
        }

        /**
         * Cancels current download for the given language.
         *
         * @param language The language.
         * @throws RemoteException
         */
        @Override
        public void cancelDownload(final Language language) throws RemoteException {
            mLanguagesManager.cancelDownload(language);
        }

        /**
         * Get a list of the current downloads
         *
         * @return The list of the current downloads
         * @throws RemoteException
         */
        @Override
        public List<Language> getCurrentDownloads() throws RemoteException {
            // Returns a new ArrayList, a snapshot of the current downloads.
            return new ArrayList<Language>(mLanguagesManager.getCurrentDownloads());
        }

        /**
         * Removes the given language from the repository.
         *
         * @param language The deleted language.
         * @throws RemoteException
         */
        @Override
        public void deleteLanguage(final Language language) throws RemoteException {
            mRepositoryManager.remove(language);
        }

        /**
         * Gets all configuration files paths
         *
         * @return Paths of configuration files
         * @throws RemoteException
         */
        @Override
        public List<String> getConfPaths() throws RemoteException {
            return new ArrayList<String>(mRepositoryManager.getConfPaths());
        }

        /**
         * Synchronises the list of languages.
         *
         * @return Latest path to the source repository.
         */
        @Override
        public String updateLanguageList() throws RemoteException {
            try {
                // pull runs before sync; on IOException the error is only logged and getLatestPath
                // is still returned.
                mRepositoryManager.pull();
                mRepositoryManager.sync();
            } catch (IOException e) {
                Log.e(TAG, "Error while synchronizing repository", e);
            }
            return mRepositoryManager.getLatestPath();
        }

        /**
         * Update the language's status.
         *
         * @param language Language to be updated.
         * @return Updated language.
         */
        @Override
        public Language updateLanguage(final Language language) throws RemoteException {
            // Returns null when the update fails with IOException, otherwise a new copy of the
            // updated language.
            Language result = null;
            try {
                result = new Language(mLanguagesManager.updateLanguage(language));
            } catch (IOException e) {
                Log.e(TAG, "Error while updating language " + language, e);
            }
            return result;
        }
    };

    /**
     * onBind used to return the IBinder object we created to the client
     *
     * @param intent object containing data and instructions for an operation or action
     * @return mBinder binder used to interact with application
     **/
    @Override
    public IBinder onBind(final Intent intent) {
        // The managers are created on the first bind, not in onCreate, and reused on later binds.
        synchronized (mLanguagesManagerLock) {
            if (mLanguagesManager == null) {
                mLanguagesManager = new ServerLanguagesManager(getApplicationContext(), mRepository);
                mRepositoryManager = mLanguagesManager.getRepositoryManager();
            }
        }
        // Check and synchronize the local repository.
        try {
            // Runs on every bind; an IOException is logged and the bind still succeeds.
            mRepositoryManager.checkRepositorySanity();
            mRepositoryManager.sync();
        } catch (IOException e) {
            Log.e(TAG, "Error while synchronizing repository", e);
        }
        return mBinder;
    }

    /**
     * onUnbind called when all clients have disconnected from the service
     *
     * @param intent object containing data and instructions for an operation or action
     * @return {@link Boolean} this value is true if the service should call onRebind(Intent)
     */
    @Override
    public boolean onUnbind(final Intent intent) {
        return super.onUnbind(intent);
    }

}
