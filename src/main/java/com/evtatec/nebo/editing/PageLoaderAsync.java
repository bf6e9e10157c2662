/*
 * Loads one notebook page off the main thread and hands it to an EditingView, reporting progress
 * through the event bus and an optional Progress callback. loadInBackground drives loadPage.
 * loadPage reads the notebook's document info, builds short-lived display and recognition
 * contexts, and obtains and sanitizes a PageController. It refuses the page if it is flagged
 * corrupted or if this page key's crash count exceeds two. On success the result model carries the
 * editing view's controller; on failure it carries null.
 */
package com.evtatec.nebo.editing;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.util.DisplayMetrics;
import android.util.Log;

import com.evtatec.atk.core.ViewTransform;
import com.evtatec.atk.core.ui.TypesetListener;
import com.evtatec.atk.resourcemanager.ResourceManagerClient;
import com.evtatec.nebo.common.MainThreadBus;
import com.evtatec.nebo.common.utils.SharedPrefUtils;
import com.evtatec.nebo.dms.event.ThumbnailUpdateEvent;
import com.evtatec.nebo.whatsnew.ApplicationState;
import com.evtatec.snt.core.DisplayContext;
import com.evtatec.snt.core.DocumentController;
import com.evtatec.snt.core.DocumentInfo;
import com.evtatec.snt.core.Helper;
import com.evtatec.snt.core.NeboSanitizer;
import com.evtatec.snt.core.PageController;
import com.evtatec.snt.core.PageId;
import com.evtatec.snt.core.PageInfo;
import com.evtatec.snt.core.RecoContext;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PageLoaderAsync extends AsyncTaskLoader<PageLoaderAsync.PageLoaderModel> {

    private static final String TAG = PageLoaderAsync.class.getName();
    private static final boolean DBG = false;

    private final DocumentController mDocumentController;
    private final ResourceManagerClient mResourceManager;
    private final ApplicationState mApplicationState;
    private Context mContext;
    private PageId mPageId;
    private EditingView mEditingView;
    private PageLoaderAsync.Progress mCallback;
    private DisplayMetrics mDisplayMetrics;

    /**
     * The notebook path and page id are combined into one PageId. The display metrics are read
     * once here and reused by every load.
     */
    public PageLoaderAsync(Context context,
                           PageLoaderAsync.Progress callback,
                           DocumentController documentControllerNeboSanitizerBridge,
                           ApplicationState applicationState,
                           ResourceManagerClient resourceManager,
                           String notebookPath,
                           String pageId,
                           EditingView editingView) {


        super(context);
        mContext = context;
        mDocumentController = documentControllerNeboSanitizerBridge;
        mApplicationState = applicationState;
        mPageId = new PageId(notebookPath,pageId);
        mEditingView = editingView;
        mCallback = callback;
        mResourceManager = resourceManager;
        mDisplayMetrics = mContext.getResources().getDisplayMetrics();
        // Marks the content as changed before the loader starts, so the first onStartLoading
        // forces a load. Later starts keep the delivered result unless the content is marked
        // changed again.
        onContentChanged();
    }

    @Override
    protected void onStartLoading() {
        if (takeContentChanged()) {
            forceLoad();
        }
    }

    /**
     * Result wrapper. pageController is null whenever loadPage returned false, so consumers must
     * check it.
     */
    public class PageLoaderModel {
        public final PageController pageController;
        public PageLoaderModel(PageController pageController) {
            this.pageController = pageController;
        }
    }

    /**
     * Runs on the loader's worker thread, so Progress callbacks fire there too. The start event
     * and onLoadingStart are sent only when a callback was supplied. On failure, both the bus
     * error event from loadPage and onLoadingError are emitted.
     */
    @Override
    public PageLoaderModel loadInBackground() {
        if (mCallback != null) {
            startLoadingPage();
            mCallback.onLoadingStart();
        }
        PageController pageController = null;
        if (loadPage(mPageId)) {
            pageController = mEditingView.getPageController();
        } else {
            if (mCallback != null) {
                mCallback.onLoadingError();
            }
        }
        return new PageLoaderModel(pageController);
    }

    /**
     * Returns true only after the page is handed to the editing view; every false path first posts
     * the error event. The contexts and transform created here live only for this call.
     */
    private boolean loadPage(PageId pageId) {
        String notebookPath = pageId.getDocumentFile();
        File notebookFile = new File(notebookPath);
        String requestedPageNumber = pageId.getPageId();
        if (!notebookFile.isFile()) {
            Log.e(TAG, "notebook file object is not a file");
            loadingError();
            return false;
        }
        ViewTransform viewTransform = new ViewTransform(mDisplayMetrics.xdpi, mDisplayMetrics.ydpi);
        DisplayContext displayContext = new DisplayContext(viewTransform);

        List<String> confPathList = new ArrayList<>();
        // Configuration paths begin with the assets/conf folder inside the app's own package
        // archive, addressed as a zip URL, followed by the resource manager's paths.
        confPathList.add("zip://" + getContext().getPackageCodePath() + "!/assets/conf");  //subEngine

        List<String> resources = mResourceManager.getConfPaths(); //languages
        confPathList.addAll(resources);

        TypesetListener typesetListener = new TypesetListener();
        RecoContext recoContext = new RecoContext(typesetListener, confPathList);
        DocumentInfo documentInfo = new DocumentInfo();
        documentInfo.setDocumentFile(notebookPath);
        mDocumentController.loadDocumentInfoDetails(documentInfo);

        PageController pageController = null;
        try {
            pageController = mDocumentController.getPageController(pageId,
                    displayContext,
                    recoContext,
                    Helper.getDefaultOptionContext());
            if (pageController == null) {
                Log.e(TAG, "page controller is null");
                loadingError();
                return false;
            }
            // Looks up the PageInfo at the index matching the requested page id. Its corrupted
            // flag and id drive the checks below.
            PageInfo pageInfo = documentInfo.getPages()
                    .get(mDocumentController.getPageIndexForPageId(documentInfo, requestedPageNumber));

            /** sanitize the page */
            NeboSanitizer.SanitizerResult result = pageController.sanitizePage();
            NeboSanitizer.SanitizerStatus sanitorStatus = result.getStatus();
            // From the sanitizer result, tag the page if corrupted
            if(sanitorStatus == NeboSanitizer.SanitizerStatus.PageCorrupted
                    || sanitorStatus == NeboSanitizer.SanitizerStatus.ContentCorrupted
                    || sanitorStatus == NeboSanitizer.SanitizerStatus.SuperCorrupted) {
                // Only these three statuses tag the page; any other sanitizer status leaves it
                // untagged.
                mDocumentController.tagCorruptedPage(pageId, sanitorStatus);
            }
            // A corrupted page is never opened. The controller handle is released and the notebook
            // path is saved in shared preferences before failing.
            if (pageInfo.getCorrupted()) {
                pageController.delete();
                SharedPrefUtils.saveLastOpenedPageInSharedPref(mContext, notebookPath);

                loadingError();
                return false;
            }

            String currentCrashCountKey = mApplicationState.getCurrentCrashCountKey();
            // Crash counts are kept per page; for example, notebook /n/a.nebo with page 3 gives
            // the key /n/a.nebo/3. Moving to a different key resets the previous key's count. An
            // empty current key means no page was tracked yet.
            String newCrashCountKey = notebookPath + "/" + requestedPageNumber;
            if (!currentCrashCountKey.isEmpty() && !currentCrashCountKey.equals(newCrashCountKey)) {
                mApplicationState.resetCrashCount(currentCrashCountKey);
            }
            mApplicationState.setCurrentCrashCountKey(newCrashCountKey);

            int crashCount = mApplicationState.getCrashCount(newCrashCountKey);
            // At three or more crashes, the page is marked corrupted both in the document and on
            // pageInfo, and a thumbnail update is posted for it.
            if (crashCount > 2) {
                mDocumentController.tagCorruptedPage(pageInfo.getId(),
                        NeboSanitizer.SanitizerStatus.PageCorrupted);
                pageInfo.setCorrupted(true);
                pageController.delete();
                loadingError();
                MainThreadBus.eventBus.post(new ThumbnailUpdateEvent(pageInfo, notebookPath));
                return false;
            }

            pageController.setDefaultLanguage(documentInfo.getLanguageLocaleIdentifier());
            // The language is set before the hand-over; this method's own handle is released right
            // after.
            mEditingView.setPageController(pageController, pageId);

            pageController.delete();

            mDocumentController.setLastOpenedPageId(pageId);
        } catch (Exception e) {
            Log.e(TAG, "An error occurred (" + e.getMessage() + ") while loading notebook " + notebookPath + " " + requestedPageNumber, e);
            if (pageController != null) {
                pageController.delete();
            }

            loadingError();
            return false;
        } finally {
            Log.d(TAG, "deletion order matters (invert of creation)");
            // recoContext was created last, so it is deleted first, then displayContext, then the
            // viewTransform it was built from.
            recoContext.delete();
            displayContext.delete();
            viewTransform.delete();
        }

        Log.d(TAG, "store in notebook metadata the last opened page");
        mDocumentController.setLastOpenedPageId(pageId);

        return true;
    }

    /**
     * Called from loadInBackground on the worker thread, and never when the supplied callback is
     * null.
     */
    interface Progress {
        void onLoadingStart();
        void onLoadingError();
    }

    private void startLoadingPage() {
        // loading page event
        MainThreadBus.eventBus.post(new EditingViewEvent(0));
    }

    private void loadingError() {
        // page loading error event
        MainThreadBus.eventBus.post(new EditingViewEvent(4));
    }

}
