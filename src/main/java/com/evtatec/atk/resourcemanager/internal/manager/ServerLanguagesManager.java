/*
 * Adds downloading to the language manager: download, cancel and listing calls go straight to a
 * LanguagesDownloadManager built over the parent's repository manager, and that download manager
 * reports back through one private DownloadListener. The listener fans each event out to the
 * registered global callbacks, which may be binder stubs. A RemoteException from a callback drops
 * it from the list, while any other failure is turned into an error event for that same callback.
 * On overall success the downloaded folders are first handed to the repository manager, and the
 * language is reloaded through updateLanguage before callbacks see it.
 */
package com.evtatec.atk.resourcemanager.internal.manager;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.evtatec.atk.resourcemanager.Language;
import com.evtatec.atk.resourcemanager.ResourceManagerGlobalDownloadsCallback;
import com.evtatec.atk.resourcemanager.bean.Repository;
import com.evtatec.atk.resourcemanager.callback.ResourceManagerDownloadCallback;
import com.evtatec.atk.resourcemanager.exception.ResourceManagerThrowable;
import com.evtatec.atk.resourcemanager.internal.bean.DownloadInfo;
import com.evtatec.atk.resourcemanager.internal.utils.LogUtil;
import com.evtatec.atk.resourcemanager.listener.DownloadListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Extends {@code LanguagesManager} to add download support.
 */
public class ServerLanguagesManager extends LanguagesManager {
    private static final boolean DBG = false;

    private static final String TAG = LogUtil.makeLogTag("ServerLanguagesManager");

    /**
     * Manager for the download process
     */
    private final LanguagesDownloadManager mLanguagesDownloadManager;

    /**
     * The {@code List} of {@code ResourceManagerGlobalDownloadsCallback} that are listening to the download
     */
    private List<ResourceManagerGlobalDownloadsCallback> mResourceManagerDownloadCallbacks = new ArrayList<ResourceManagerGlobalDownloadsCallback>();

    /**
     * Create an instance of {@code ServerLanguagesManager} for the given {@code Repository}.
     * 
     * @param context
     * @param repository
     *            - The parsed available resources
     */
    public ServerLanguagesManager(Context context, Repository repository) {
        super(context, repository);
        // Built over the repository manager from the parent, the same accessor that
        // onDownloadSuccess later uses to record finished folders.
        mLanguagesDownloadManager = new LanguagesDownloadManager(context, getRepositoryManager());
        // Field initializers run after super() and before this body, so mDownloadListener is
        // already set here even though it is declared lower in the class; registering it is what
        // routes every download event into the callback list.
        mLanguagesDownloadManager.addDownloadListener(mDownloadListener);
    }

    /**
     * Adds download listener.
     * 
     * @param callbacks
     */
    public void addResourceManagerDownloadCallbacks(ResourceManagerGlobalDownloadsCallback callbacks) {
        // No duplicate check is made, so a callback added twice is notified twice for each event.
        mResourceManagerDownloadCallbacks.add(callbacks);
    }

    /**
     * Removes download listener.
     * 
     * @param callbacks
     */
    public void removeResourceManagerDownloadCallbacks(ResourceManagerGlobalDownloadsCallback callbacks) {
        // List.remove takes out only the first matching entry, so a callback added twice still
        // gets events after one removal.
        mResourceManagerDownloadCallbacks.remove(callbacks);
    }

    /**
     * Start download for a specific language.
     * 
     * @param language
     * @param callback - Listen to the download
     */
    public void download(Language language, ResourceManagerDownloadCallback callback) {
        // The per-download callback goes to the download manager; the registered global callbacks
        // hear about the same download separately through mDownloadListener.
        mLanguagesDownloadManager.download(language, callback);
    }

    /**
     * Cancel download for a specific language.
     * 
     * @param language
     */
    public void cancelDownload(Language language) {
        mLanguagesDownloadManager.cancelDownload(language);
    }

    /**
     * Get all current downloads
     * 
     * @return the languages currently being downloaded
     */
    public Set<Language> getCurrentDownloads() {
        return mLanguagesDownloadManager.getCurrentDownloads();
    }

    /**
     * Dispatcher for download callbacks.
     */
    private final DownloadListener mDownloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(final Language language) {
            // An explicit iterator is used so a dead callback can be removed mid-loop without a
            // ConcurrentModificationException.
            if (mResourceManagerDownloadCallbacks != null) {
                for (Iterator<ResourceManagerGlobalDownloadsCallback> iterator = mResourceManagerDownloadCallbacks
                        .iterator(); iterator.hasNext();) {
                    ResourceManagerGlobalDownloadsCallback callback = iterator.next();
                    try {
                        callback.onLanguageDownloadStart(language);
                    } catch (RemoteException e) {
                        Log.e(TAG, "Error while accessing remote service", e);
                        // A RemoteException means the remote side of this callback can no longer
                        // be reached, so it is dropped and gets no later events.
                        iterator.remove();
                    } catch (Exception e) {
                        Log.e(TAG, "Something wen wrong while downloading language " + language, e);
                        // Any other failure keeps the callback registered and reports the problem
                        // back to that callback as a download error.
                        dispatchException(callback, language, e);
                    }
                }
            }
        }

        @Override
        public void onDownloadProgress(Language language, int max, int progress) {
            if (mResourceManagerDownloadCallbacks != null) {
                for (Iterator<ResourceManagerGlobalDownloadsCallback> iterator = mResourceManagerDownloadCallbacks
                        .iterator(); iterator.hasNext();) {
                    ResourceManagerGlobalDownloadsCallback callback = iterator.next();
                    try {
                        callback.onLanguageDownloadProgress(language, max, progress);
                    } catch (RemoteException e) {
                        Log.e(TAG, "Error while accessing remote service", e);
                        iterator.remove();
                    } catch (Exception e) {
                        Log.e(TAG, "Something went wrong during language download " + language, e);
                        dispatchException(callback, language, e);
                    }
                }
            }
        }

        @Override
        public void onDownloadEachFileSuccess(Language language, long downloadId) {
            // Runs once per finished file id, and unlike the other events it does real work in the
            // download manager before anything is reported.
            try {
                // Failures here are logged and reported to every callback as a download error.
                mLanguagesDownloadManager.processEachFileDownload(language, downloadId);
            } catch (Exception e) {
                Log.e(TAG, "Something went wrong on onDownloadEachFileSuccess of repositoryManager" + e.getMessage(), e);
                if (mResourceManagerDownloadCallbacks != null) {
                    for (ResourceManagerGlobalDownloadsCallback callback : mResourceManagerDownloadCallbacks) {
                        dispatchException(callback, language, e);
                    }
                }
            }
        }

        @Override
        public void onDownloadSuccess(Language language) {
            // Null info means nothing is tracked for this language, so the repository step is
            // skipped and callbacks are still told of success below.
            final DownloadInfo downloadInfo = mLanguagesDownloadManager.getDownloadInfo(language);
            if (downloadInfo != null) {
                final RepositoryManager repositoryManager = getRepositoryManager();
                // Each folder is recorded under its own key: a download with two folders gives two
                // repositoryManager calls, each with a fresh Language holding only that folder's
                // key.
                Set<String> languageKeys = downloadInfo.getFolders();
                for (String languageKey : languageKeys) {
                    Language languageCopy = new Language();
                    languageCopy.setLanguageKey(languageKey);
                    try {
                        repositoryManager.onDownloadSuccess(languageCopy, downloadInfo);
                    } catch (Exception e) {
                        Log.e(TAG, "Something went wrong on onDownloadSuccess of repositoryManager" + e.getMessage(), e);
                        if (mResourceManagerDownloadCallbacks != null) {
                            // dispatch the exception
                            for (ResourceManagerGlobalDownloadsCallback callback : mResourceManagerDownloadCallbacks) {
                                dispatchException(callback, language, e);
                            }
                        }
                    }
                }
            }
            if (mResourceManagerDownloadCallbacks != null) {
                Language updatedLanguage = language;
                try {
                    // Reloads the language so callbacks see its state after the repository update;
                    // on IOException the original object passed in is sent instead.
                    updatedLanguage = ServerLanguagesManager.this.updateLanguage(language);
                } catch (IOException e) {
                    Log.e(TAG, "Something went wrong on updateLanguage" + e.getMessage(), e);
                    if (mResourceManagerDownloadCallbacks != null) {
                        for (ResourceManagerGlobalDownloadsCallback rmgc : mResourceManagerDownloadCallbacks) {
                            dispatchException(rmgc, language, e);
                        }
                    }
                }
                for (Iterator<ResourceManagerGlobalDownloadsCallback> iterator = mResourceManagerDownloadCallbacks
                        .iterator(); iterator.hasNext();) {
                    ResourceManagerGlobalDownloadsCallback callback = iterator.next();
                    try {
                        callback.onLanguageDownloadSuccess(updatedLanguage);
                    } catch (RemoteException e) {
                        Log.e(TAG, "Error while accessing remote service", e);
                        iterator.remove();
                    } catch (Exception e) {
                        Log.e(TAG, "Something went wrong during onLanguageDownloadSuccess" + e.getMessage(), e);
                        // If a callback throws while handling success, that same callback then
                        // receives an error event carrying the exception message.
                        dispatchException(callback, language, e);
                    }
                }
            }
        }

        @Override
        public void onDownloadError(Language language, ResourceManagerThrowable exception) {
            if (mResourceManagerDownloadCallbacks != null) {
                Language updatedLanguage = language;
                try {
                    // Same refresh as on success, but a failure here is only logged and the
                    // unrefreshed language is reported.
                    updatedLanguage = ServerLanguagesManager.this.updateLanguage(language);
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage(), e);
                }
                for (Iterator<ResourceManagerGlobalDownloadsCallback> iterator = mResourceManagerDownloadCallbacks
                        .iterator(); iterator.hasNext();) {
                    ResourceManagerGlobalDownloadsCallback callback = iterator.next();
                    // Only RemoteException is caught in this loop; anything else a callback throws
                    // ends the loop and leaves this method.
                    try {
                        callback.onLanguageDownloadError(updatedLanguage, exception);
                    } catch (RemoteException e) {
                        Log.e(TAG, "Error while accessing remote service", e);
                        iterator.remove();
                    }
                }
            }
        }

        @Override
        public void onDownloadCanceled(Language language) {
            if (mResourceManagerDownloadCallbacks != null) {
                Language updatedLanguage = language;
                try {
                    // The refreshed language is preferred, so callbacks see its state after
                    // cancellation; on IOException they get the object passed in.
                    updatedLanguage = ServerLanguagesManager.this.updateLanguage(language);
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage(), e);
                }
                for (Iterator<ResourceManagerGlobalDownloadsCallback> iterator = mResourceManagerDownloadCallbacks
                        .iterator(); iterator.hasNext();) {
                    ResourceManagerGlobalDownloadsCallback callback = iterator.next();
                    try {
                        callback.onLanguageDownloadCanceled(updatedLanguage);
                    } catch (RemoteException e) {
                        Log.e(TAG, "Error while accessing remote service", e);
                        iterator.remove();
                    }
                }
            }
        }
        
        // Wraps only the message of e, not e itself, into a new ResourceManagerThrowable. A
        // RemoteException raised here is just logged and the callback stays registered, since the
        // callers here loop with for-each and cannot remove it.
        private void dispatchException(ResourceManagerGlobalDownloadsCallback callback, Language language, Exception e) {
            if (callback != null) {
                try {
                    callback.onLanguageDownloadError(language, new ResourceManagerThrowable(e.getMessage()));
                } catch (RemoteException remoteException) {
                    Log.e(TAG, "Error while accessing remote service", remoteException);
                }
            }
        }

    };

}
