/*
 * Runs a text search over notebooks through a TreeSearchController taken from the application, and
 * receives its progress callbacks as an ISearchListener. In page modes it collects the hit extents
 * for one page, steps a highlighted hit through them and redraws the result toolbar. In grid mode
 * it collects matched pages and hands them to an OnSearchListener and the event bus. The expected
 * call order is setActivity, initializeSearchViews, setOnSearchListener and
 * setUserCollectionsController, then instantiateSearch, then searchLabel. Search history lives in
 * shared preferences as a JSON array with the newest entry first, and state survives recreation
 * through a Bundle.
 */
package com.evtatec.nebo.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtatec.atk.core.Extent;
import com.evtatec.nebo.R;
import com.evtatec.nebo.common.MainThreadBus;
import com.evtatec.nebo.dms.event.OnSearchOpened;
import com.evtatec.nebo.dms.event.OnSearchRequested;
import com.evtatec.nebo.dms.util.UserCollectionsController;
import com.evtatec.snt.core.ISearchListener;
import com.evtatec.snt.core.PageController;
import com.evtatec.snt.core.PageId;
import com.evtatec.snt.core.SearchHit;
import com.evtatec.snt.core.SearchMatch;
import com.evtatec.snt.core.TreeSearchController;
import com.evtatec.snt.core.dms.DMSSyncState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchController implements ISearchListener {

    static final String TAG = "SearchController";
    private static final boolean DBG = false;

    /**
     * Bundle key under which searchEnded passes the matched-page list to
     * OnSearchListener.onFilterPages in grid mode.
     */
    public static final String ON_FILTER_PAGES_PARCELABLE_MATCHES = "ON_FILTER_PAGES_PARCELABLE_MATCHES";
    private TreeSearchController mTreeSearchController;
    private String mLabel;
    /**
     * In page modes, the number of hits on mPageId; in grid mode, the number of matched pages
     * inside mNotebookPath (see searchEndedPage).
     */
    private int mHitsCounter;
    /**
     * Zero-based index into mExtent of the selected hit; -1 means no hit is selected yet.
     */
    private int mHighlightedHitPosition;
    /**
     * Extents of the hits on the current page, in arrival order, so an index here is also a hit
     * number minus one.
     */
    private List<Extent> mExtent = new ArrayList<>();
    /**
     * One entry per page with at least one hit, across all notebooks; clearSearchResults keeps it
     * in SEARCH_TYPE_GRID_PAGE mode.
     */
    private ArrayList<ParcelableMatches> mParcelableMatches = new ArrayList<>();

    /**
     * Keys used by onSaveInstanceState and restoreInstanceState; each pair must use the same key.
     */
    private static String SEARCH_CONTROLLER_SAVED_INSTANCE_STATE_SEARCH_TYPE = "SearchController#SEARCH_CONTROLLER_SAVED_INSTANCE_STATE_SEARCH_TYPE";
    private static String SEARCH_CONTROLLER_SAVED_INSTANCE_STATE_PARCELABLE_MATCHES = "SearchController#SEARCH_CONTROLLER_SAVED_INSTANCE_STATE_PARCELABLE_MATCHES";
    private static String SEARCH_CONTROLLER_SAVED_INSTANCE_STATE_HIGHLIGHTED_HIT_POSITION = "SearchController#SEARCH_CONTROLLER_SAVED_INSTANCE_STATE_HIGHLIGHTED_HIT_POSITION";
    private static String SEARCH_CONTROLLER_SAVED_INSTANCE_STATE_HIT_COUNTER = "SearchController#SEARCH_CONTROLLER_SAVED_INSTANCE_STATE_HIT_COUNTER";
    private static String SEARCH_CONTROLLER_SAVED_INSTANCE_STATE_PAGE_ID = "SearchController#SEARCH_CONTROLLER_SAVED_INSTANCE_STATE_PAGE_ID";
    private static String SEARCH_CONTROLLER_SAVED_INSTANCE_STATE_LABEL = "SearchController#SEARCH_CONTROLLER_SAVED_INSTANCE_STATE_LABEL";
    private static String SEARCH_CONTROLLER_SAVED_INSTANCE_STATE_STARTING_PATH = "SearchController#SEARCH_CONTROLLER_SAVED_INSTANCE_STATE_STARTING_PATH";
    private static String SEARCH_CONTROLLER_SAVED_INSTANCE_STATE_NOTEBOOK_PATH = "SearchController#SEARCH_CONTROLLER_SAVED_INSTANCE_STATE_NOTEBOOK_PATH";

    /**
     * Page whose hits are collected in page modes; while it is null, newSearchHit ignores every
     * hit.
     */
    @Nullable private PageId mPageId;

    /**
     * Values for mSearchType; they pick the branches in searchLabel, newSearchHit, searchEnded and
     * the toolbar code.
     */
    public static final int SEARCH_TYPE_PAGE = 0x00;
    public static final int SEARCH_TYPE_GRID = 0x01;
    public static final int SEARCH_TYPE_GRID_PAGE = 0x02;

    private int mSearchType;
    private View mSearchPreviousButton;
    private View mSearchNextButton;
    private String mSearchStartingPath;

    private TextView mHitsSearchTextView;
    private TextView mNavHitsSearchTextView;

    private Button mClearHistoryButton;
    private LinearLayout mSecondaryToolbarSearchResultLayout;
    private LinearLayout mHistoryItemListLayout;
    private LinearLayout mSecondaryToolbarHistoryLayout;
    /**
     * Saved search labels, newest at index 0; filled by initializeSearchViews and must exist
     * before addSearchInput or manageSearchHistory run.
     */
    private List<String> mSearchHistoryInSharedPrefs;
    private Activity mActivity;
    private String mNotebookPath;
    private OnSearchListener mSearchListener;
    private UserCollectionsController mUserCollectionsController;

    /**
     * Callbacks the controller uses to drive the hosting screen: loading state, drawn hit extents,
     * matched pages, history picks and discarded searches.
     */
    public interface OnSearchListener {
        void onFilterPages(Bundle bundle);
        void onDrawResultOfSearch(int hitNumber, Extent extent);
        void onAddPageId(String pageId);
        void onTurnOnOffLoadingState(boolean isVisible);
        void onSelectedHistoryLabel(String label);
        void onNumberSelectedSearch(int numberSelected);
        void onCloseInputMethod();
        void onDiscardSearch();
    }

    /**
     * Stores the page id as a plain string; restoreInstanceState rebuilds the PageId from it
     * together with the saved notebook path.
     */
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putInt(SEARCH_CONTROLLER_SAVED_INSTANCE_STATE_SEARCH_TYPE, mSearchType);
        // Saves a new list holding the current matches rather than the field itself.
        savedInstanceState.putParcelableArrayList(SEARCH_CONTROLLER_SAVED_INSTANCE_STATE_PARCELABLE_MATCHES, new ArrayList<>(mParcelableMatches));
        savedInstanceState.putInt(SEARCH_CONTROLLER_SAVED_INSTANCE_STATE_HIGHLIGHTED_HIT_POSITION, mHighlightedHitPosition);
        savedInstanceState.putInt(SEARCH_CONTROLLER_SAVED_INSTANCE_STATE_HIT_COUNTER, mHitsCounter);
        savedInstanceState.putString(SEARCH_CONTROLLER_SAVED_INSTANCE_STATE_LABEL, mLabel);
        savedInstanceState.putString(SEARCH_CONTROLLER_SAVED_INSTANCE_STATE_STARTING_PATH, mSearchStartingPath);
        savedInstanceState.putString(SEARCH_CONTROLLER_SAVED_INSTANCE_STATE_NOTEBOOK_PATH, mNotebookPath);

        if (mPageId != null) {
            savedInstanceState.putString(SEARCH_CONTROLLER_SAVED_INSTANCE_STATE_PAGE_ID, mPageId.getPageId());
        }

    }

    /**
     * The notebook path is read before the page id because the PageId is built from both; a
     * missing or empty page id leaves mPageId as it was.
     */
    public void restoreInstanceState(Bundle instanceState) {
        mSearchType = instanceState.getInt(SEARCH_CONTROLLER_SAVED_INSTANCE_STATE_SEARCH_TYPE);
        mParcelableMatches = instanceState.getParcelableArrayList(SEARCH_CONTROLLER_SAVED_INSTANCE_STATE_PARCELABLE_MATCHES);
        mHighlightedHitPosition = instanceState.getInt(SEARCH_CONTROLLER_SAVED_INSTANCE_STATE_HIGHLIGHTED_HIT_POSITION);
        mHitsCounter = instanceState.getInt(SEARCH_CONTROLLER_SAVED_INSTANCE_STATE_HIT_COUNTER);
        mLabel = instanceState.getString(SEARCH_CONTROLLER_SAVED_INSTANCE_STATE_LABEL);
        mSearchStartingPath = instanceState.getString(SEARCH_CONTROLLER_SAVED_INSTANCE_STATE_STARTING_PATH);
        mNotebookPath = instanceState.getString(SEARCH_CONTROLLER_SAVED_INSTANCE_STATE_NOTEBOOK_PATH);

        final String pageIdKey = instanceState.getString(SEARCH_CONTROLLER_SAVED_INSTANCE_STATE_PAGE_ID);
        if (!TextUtils.isEmpty(pageIdKey)) {
            mPageId = new PageId(mNotebookPath, pageIdKey);
        }
    }

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        this.mSearchListener = onSearchListener;
    }

    @Deprecated
    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    public void setUserCollectionsController(UserCollectionsController userCollectionsController) {
        this.mUserCollectionsController = userCollectionsController;
    }

    /**
     * Does nothing when no activity is set, so setActivity must come first; clearSearchResults and
     * the toolbar methods rely on the views found here.
     */
    public void initializeSearchViews() {

        if (this.mActivity != null) {
            Resources resources = this.mActivity.getResources();
            int colorBlack = resources.getColor(R.color.primaryBlack);
            int colorBlackLowKey = resources.getColor(R.color.inactiveBlack);

            mSecondaryToolbarSearchResultLayout = (LinearLayout) this.mActivity.findViewById(R.id.resultsSearchNavBarTab);
            mSecondaryToolbarHistoryLayout = (LinearLayout) this.mActivity.findViewById(R.id.layoutSearchListHistory);
            mHistoryItemListLayout = (LinearLayout) this.mActivity.findViewById(R.id.layoutItemSearchListHistory);
            mHitsSearchTextView = (TextView) this.mActivity.findViewById(R.id.hits);
            mNavHitsSearchTextView = (TextView) this.mActivity.findViewById(R.id.nav_hits);
            mSearchPreviousButton = this.mActivity.findViewById(R.id.search_previous);
            // Navigation arrows start hidden; showSearchResultsSecondaryToolbar shows them once a
            // page has more than one hit.
            mSearchPreviousButton.setVisibility(View.GONE);
            mSearchPreviousButton.setEnabled(true);
            mSearchNextButton = this.mActivity.findViewById(R.id.search_next);
            mSearchNextButton.setVisibility(View.GONE);
            mSearchNextButton.setEnabled(true);
            SharedPreferences settings = this.mActivity.getSharedPreferences(resources.getString(R.string.pref_search_history_name), Context.MODE_PRIVATE);
            String jsonSearchHistory = settings.getString(resources.getString(R.string.pref_search_history), "");
            mSearchHistoryInSharedPrefs = new ArrayList<>();
            try {

                // A missing preference yields an empty string, which leaves the history empty
                // without parsing.
                if (!TextUtils.isEmpty(jsonSearchHistory)) {
                    JSONArray searchHistory = new JSONArray(jsonSearchHistory);
                    for (int i = 0; i < searchHistory.length(); i++) {
                        mSearchHistoryInSharedPrefs.add(searchHistory.getString(i));
                    }
                }
            }catch (JSONException e) {
                // On malformed JSON, any labels read before the error stay in the list and the
                // rest are dropped.
                e.printStackTrace();
            }

            mClearHistoryButton = (Button)this.mActivity.findViewById(R.id.btn_clear_history);
            mClearHistoryButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Clears the in-memory list, writes the empty list back and redraws the now
                    // empty history panel.
                    mSearchHistoryInSharedPrefs.clear();
                    saveSearchHistoryInSharedPrefs();
                    manageSearchHistory(View.VISIBLE);
                }
            });
        }


    }


    /****** List actions ******/
    public void closeSearch() {
        // The running search is stopped before the controller is unregistered and dropped, so
        // later calls see no controller until instantiateSearch runs again.
        this.stopSearch();
        this.setTabResultSearchVisibility(View.GONE);
        if(isTreeSearchControllerInitialized()) {
            mTreeSearchController.unregisterSearchListener(this);
            mTreeSearchController = null;
        }
        // A null path list with false posts the end of search filtering to bus subscribers.
        MainThreadBus.eventBus.post(new OnSearchRequested(null, false));
        clearSearchResults();
        manageFabDms(false);
    }

    public void openSearch() {
        this.setTabResultSearchVisibility(View.VISIBLE);
    }

    public void manageFabDms(boolean hasSearch) {
        MainThreadBus.eventBus.post(new OnSearchOpened(hasSearch));
    }

    public void stopSearch() {
        if(isTreeSearchControllerInitialized()) {
            mTreeSearchController.stopSearch();
        }
    }

    private boolean isTreeSearchControllerInitialized() {
        return mTreeSearchController != null;
    }

    public void instantiateSearch(@Nullable String notebookPath, @Nullable String pageIndex, @Nullable PageController pageController, int searchType) {
        // The application object must implement ITreeSearchControllerProvider, or this cast
        // throws.
        mTreeSearchController = ((ITreeSearchControllerProvider) this.mActivity.getApplication()).getTreeSearchController();
        // A null pageIndex leaves mPageId null, so page-mode hits are ignored until searchLabel
        // supplies a page.
        mPageId = pageIndex == null ? null : new PageId(notebookPath, pageIndex);
        this.mSearchType = searchType;
        this.mNotebookPath = notebookPath;
        // Runs after mSearchType is set, so in SEARCH_TYPE_GRID_PAGE the matched pages survive
        // this clear.
        clearSearchResults();


        if(pageController != null) {
            // Hands the same search controller to the page renderer.
            pageController.setSearchController(mTreeSearchController);
        }

    }

    /**
     * Call this method to start a search. You can set a listener to be notified of the search progress, using
     * {@link SearchController#setOnSearchListener}.
     * @param label string to find
     */

    public void searchLabel(String label, @Nullable PageId pageId) {
        this.mSearchListener.onCloseInputMethod();
        clearSearchResults();
        this.mLabel = label;
        // Without instantiateSearch the label is still stored, but no search starts.
        if(isTreeSearchControllerInitialized()) {

            if(this.mSearchListener != null) {
                this.mSearchListener.onTurnOnOffLoadingState(true);
            }
            List<String> priorityPaths = new ArrayList<>();
            // Page mode searches only the given page and makes it the page whose hits are counted;
            // in SEARCH_TYPE_GRID_PAGE neither branch starts a search.
            if(this.mSearchType == SEARCH_TYPE_PAGE) {
                this.mPageId = pageId;
                mTreeSearchController.searchPage(label, pageId);
            } else if (SEARCH_TYPE_GRID == mSearchType) {
                // Grid mode puts the user collections root first in the search order, then
                // searches the whole tree.
                priorityPaths.add(mUserCollectionsController.getRootPath());
                mTreeSearchController.setPriorityPaths(priorityPaths);
                mTreeSearchController.startSearch(label);
            }

        } else {
            Log.e(TAG, "> SearchLabelException: need to define mTreeSearchController. Call method SearchController.instantiateSearch(path, @Nullable pageId, pageController, searchType) before calling searchLabel method.");
            assert (false); // only fails when assertions are enabled
        }
    }

    public void clearSearchResults() {
        this.mExtent.clear();
        // In SEARCH_TYPE_GRID_PAGE the matched-page list is kept while the page hit list and
        // counters are reset.
        if(SEARCH_TYPE_GRID_PAGE != mSearchType)
        {
            mParcelableMatches.clear();
        }

        this.mHitsCounter = 0;
        mLabel = null;
        mHitsSearchTextView.setText("");
        mNavHitsSearchTextView.setText("");
        // Requires initializeSearchViews to have found these views.
        mSearchNextButton.setVisibility(View.GONE);
        mSearchPreviousButton.setVisibility(View.GONE);
    }

    private void setTabResultSearchVisibility(int visibility) {
        if(this.mSecondaryToolbarSearchResultLayout != null) {
            this.mSecondaryToolbarSearchResultLayout.setVisibility(visibility);
        }
    }

    public void setHitCounter(int hitCounter) {
       this.mHitsCounter = hitCounter;
    }

    /**
     * withExtent true restarts the selection at the first hit: the position is set to -1, then
     * incremented to 0. With false the current position is just incremented, so 2 becomes 3.
     */
    public void showSearchResultsSecondaryToolbar(boolean withExtent) {

        final Resources resources = this.mActivity.getResources();
        this.manageSearchHistory(View.GONE);
        this.mSearchListener.onTurnOnOffLoadingState(false);

        // Page modes show a hit count, plus a navigator when there are hits; grid mode shows only
        // the count of matched pages.
        if (mSearchType == SEARCH_TYPE_PAGE || SEARCH_TYPE_GRID_PAGE == mSearchType) {
            if (withExtent) {
                mHighlightedHitPosition = -1;
            }
            ++mHighlightedHitPosition;
            mHitsSearchTextView.setText(resources.getQuantityString(R.plurals.search_hits, mHitsCounter, mHitsCounter));
            if (mHitsCounter > 0) {
                // Position 0 is shown as hit 1, but other positions are passed as they stand; with
                // 3 hits and position 0 the navigator gets (1, 3).
                int selectedHit = mHighlightedHitPosition == 0 ? 1 : mHighlightedHitPosition;
                mNavHitsSearchTextView.setText(resources.getString(R.string.search_results_nav, selectedHit, mHitsCounter));
            }
            // The arrows and the navigator are shown only when the page has two or more hits.
            int visibility = mExtent.size() > 1 ? View.VISIBLE : View.GONE;
            mSearchNextButton.setVisibility(visibility);
            mSearchPreviousButton.setVisibility(visibility);
            mNavHitsSearchTextView.setVisibility(visibility);
        } else if (SEARCH_TYPE_GRID == mSearchType) {
            mHitsSearchTextView.setText(resources.getQuantityString(R.plurals.search_hits_pages, mHitsCounter, mHitsCounter));
        }
    }


    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String mLabel) {
        this.mLabel = mLabel;
    }

    /**
     * Shows the page count only while no search result is active; -1 clears the text instead.
     */
    public void setNumberOfPagesInGrid(int numberOfPages) {
        if(!hasSearch()) {
            if(numberOfPages == -1) { // -1 to reset text in Grid
                this.mHitsSearchTextView.setText("");
            } else {
                this.mHitsSearchTextView.setText(mActivity.getResources().getQuantityString(R.plurals.number_pages_grid, numberOfPages, numberOfPages));
            }
        }
    }

    public void setSearchStartingPath(String mSearchStartingPath) {
        this.mSearchStartingPath = mSearchStartingPath;
    }

    /**
     * Moves the selection with wrap-around. With 3 extents, moving up from 2 goes to 0, and moving
     * down from 0 or -1 goes to 2.
     */
    public void setNumberSearchSelected(boolean upNumber) {
        if(upNumber){
            if (mHighlightedHitPosition >= (mExtent.size() -1)) {
                mHighlightedHitPosition = 0;
            } else {
                ++mHighlightedHitPosition;
            }
        } else {
            if(mHighlightedHitPosition == 0 || mHighlightedHitPosition == -1) {
                mHighlightedHitPosition = (mExtent.size() - 1);
            } else {
                --mHighlightedHitPosition;
            }
        }
        // The navigator is 1-based: position 0 of 3 is passed as (1, 3).
        this.mNavHitsSearchTextView.setText(mActivity.getResources().getString(R.string.search_results_nav, (mHighlightedHitPosition + 1), mExtent.size()));

        // The listener gets the zero-based index, matching mExtent.
        this.mSearchListener.onNumberSelectedSearch(mHighlightedHitPosition);

    }

    @Override
    public void searchStartedCollection(String collectionFilePath) {

    }

    @Override
    public void searchStarted(String rootPath) {
        // Clears the selection so that the first hit of the new search moves it to 0.
        mHighlightedHitPosition = -1;
    }

    @Override
    public void searchStartedDocument(String dmsDocumentFilePath) {

    }

    @Override
    public void searchStartedPage(String pageId, String dmsDocumentFilePath) {

    }

    @Override
    public void searchEndedCollection(String dmsCollectionFilePath, int pageCount) {

    }

    @Override
    public void searchEndedDocument(String dmsDocumentFilePath, int pageCount) {

    }
    /**
     * Called for each hit found by the search.
     * @param hit representing a text element
     */
    @Override
    public void newSearchHit(final SearchHit hit) {
        // Only page modes use single hits, and only hits on mPageId count; grid mode relies on
        // searchEndedPage instead.
        if (SEARCH_TYPE_PAGE == mSearchType || SEARCH_TYPE_GRID_PAGE == mSearchType) {
            if(mPageId != null) {
                if (hit.pageIndex().equals(this.mPageId.getPageId())) {
                    // The extent and counter are updated on the calling thread; only the drawing
                    // and toolbar work is posted to the UI thread.
                    mExtent.add(hit.extent());
                    mHitsCounter++;
                    this.mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Size is read when the runnable runs, so several hits queued before
                            // it runs all see the later, larger size.
                            int size = mExtent.size();
                            mSearchListener.onDrawResultOfSearch(size, hit.extent());
                            // On the first hit the selection moves from -1 to 0 and the listener
                            // is told about it.
                            if (size == 1) {
                                setNumberSearchSelected(true);
                            }
                            showSearchResultsSecondaryToolbar(true);
                        }
                    });

                }
            }
        }
    }

    /**
     * Loads saved results for a page through the search controller, so instantiateSearch must have
     * run; each match adds only its first extent.
     */
    public void displayDeserializeSearch(String pageId, String notebookPath, String pageName) {
       List<SearchMatch> results = mTreeSearchController.retrieveDeserializedSearchResults(pageId,notebookPath,pageName);
        if(results != null && results.size() > 0) {
            for(SearchMatch searchMatch : results) {
                final Extent extent = searchMatch.getExtents().get(0);
                mExtent.add(extent);
                mHitsCounter++;

                this.mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int size = mExtent.size();
                        mSearchListener.onDrawResultOfSearch(size, extent);
                        if (size == 1) {
                            setNumberSearchSelected(true);
                        }
                        showSearchResultsSecondaryToolbar(true);
                    }
                });
            }
        }
    }

    @Override
    public void searchEndedPage(String pageId, String notebookPath, int hitCount) {
        // Every page with hits is recorded for filtering, whatever its notebook; the counter and
        // onAddPageId apply only to pages inside mNotebookPath.
        if(hitCount > 0) {
            mParcelableMatches.add(new ParcelableMatches(notebookPath, pageId));

            if (mNotebookPath != null && mNotebookPath.equals(notebookPath)) {
                mHitsCounter++;
                this.mSearchListener.onAddPageId(pageId);
            }
        }
    }

    /**
     * Returns the ids of the matched pages that belong to the given notebook.
     * @param notebookPath path of the notebook.
     */
    public ArrayList<String> reloadAddPageId (String notebookPath) {
        ArrayList<String> pageIds = new ArrayList<>();

        for (ParcelableMatches parcelableMatches : mParcelableMatches) {
            if(notebookPath.equals(parcelableMatches.documentPath)) {
                pageIds.add(parcelableMatches.pageId);
            }
        }


        return pageIds;

    }


    @Override
    public void searchEnded(int hitCount) {

        // Grid mode first posts the notebook paths to the bus, then hands the matched pages to the
        // listener on the UI thread and redraws the page count.
        if(mSearchType == SEARCH_TYPE_GRID) {
            filterDMS();
            this.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList(ON_FILTER_PAGES_PARCELABLE_MATCHES, mParcelableMatches);
                    mSearchListener.onFilterPages(bundle);
                    showSearchResultsSecondaryToolbar(false);
                }
            });

        } else {
            // Page modes select hit 0 when there were hits; with no hits the toolbar is redrawn so
            // it shows a zero count with no navigator.
            mHighlightedHitPosition = hitCount <= 0 ? -1 :  0;
            if(hitCount == 0) {
                this.mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showSearchResultsSecondaryToolbar(false);
                    }
                });
            }
        }
    }

    @Override
    public void searchInterrupted() {
        this.mSearchListener.onDiscardSearch();
    }

    @Override
    public void onFirstSearchResultInDocument(String sentryInfo) {

    }

    @Override
    public void onFirstSearchResultInCollection(String collectionName) {

    }

    /**
     * Writes the whole history, in list order, as one JSON array string under the history key.
     */
    public void saveSearchHistoryInSharedPrefs() {
        Resources resources = this.mActivity.getResources();
        SharedPreferences settings = this.mActivity.getSharedPreferences(resources.getString(R.string.pref_search_history_name), Context.MODE_PRIVATE);
        JSONArray searchHistory = new JSONArray();
        Iterator<String> labelIt = mSearchHistoryInSharedPrefs.iterator();
        while(labelIt.hasNext()) {
            String searchEntry = labelIt.next();
            searchHistory.put(searchEntry);
        }

        SharedPreferences.Editor editor = settings.edit();
        editor.remove(resources.getString(R.string.pref_search_history));
        editor.apply();
        editor.putString(resources.getString(R.string.pref_search_history), searchHistory.toString());
        editor.apply();
        editor.commit();
    }

    /**
     * VISIBLE shows the history panel and hides the result bar; any other value hides the panel
     * and shows the result bar.
     */
    public void manageSearchHistory(int visibility) {

        this.mSecondaryToolbarHistoryLayout.setVisibility(visibility);
        // The item list is rebuilt from scratch on every call, so entries never pile up.
        this.mHistoryItemListLayout.removeAllViewsInLayout();

        if(visibility != View.VISIBLE) {
            this.mSecondaryToolbarSearchResultLayout.setVisibility(View.VISIBLE);
        } else {
            this.mSecondaryToolbarSearchResultLayout.setVisibility(View.GONE);

            if(mSearchHistoryInSharedPrefs.size() > 0) {
                Iterator<String> labelIt = mSearchHistoryInSharedPrefs.iterator();
                while(labelIt.hasNext()) {
                    final String previousSearch = labelIt.next();
                    View view = LayoutInflater.from(this.mActivity).inflate(R.layout.search_item_history, null);
                    View itemView = view.findViewById(R.id.searchHistoryItem);
                    itemView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            mSearchListener.onSelectedHistoryLabel(previousSearch);
                            // Rerunning a past label keeps the current page in page modes and
                            // passes no page in grid mode.
                            searchLabel(previousSearch, (mSearchType != SEARCH_TYPE_GRID) ? mPageId : null);
                        }
                    });
                    TextView textView = (TextView) view.findViewById(R.id.searchHistoryItem_label);
                    textView.setText(previousSearch);
                    this.mHistoryItemListLayout.addView(view);

                }
                //add button
                this.mClearHistoryButton.setVisibility(View.VISIBLE);
            } else {
                this.mClearHistoryButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds the label at the front and saves it; empty labels and labels already in the history are
     * skipped.
     */
    public void addSearchInput(String label) {
        if(!TextUtils.isEmpty(label) && !mSearchHistoryInSharedPrefs.contains(label)) {
            mSearchHistoryInSharedPrefs.add(0, label);
            saveSearchHistoryInSharedPrefs();
        }
    }

    /**
     * True only when some page matched and the label is non-empty, so setNumberOfPagesInGrid
     * leaves the search count in place.
     */
    public boolean hasSearch(){
        return !mParcelableMatches.isEmpty() && mLabel != null && !"".equals(mLabel);
    }

    /**
     * Adds one path per matched page, so a notebook with three matched pages appears three times.
     */
    public void filterDMS() {
        List<String> pathNotebooks = new ArrayList<>();
        for(ParcelableMatches hit : mParcelableMatches) {
            pathNotebooks.add(hit.documentPath);
        }
        MainThreadBus.eventBus.post(new OnSearchRequested(pathNotebooks, true));
    }

    /**
     * Returns true after showing a dialog when a sync is being prepared or is running, so the
     * caller can hold back the search.
     */
    public boolean openSyncOnGoingPopupIfNeeded() {
        if(isCloudSyncOperationRunning()) {
            Resources resources = this.mActivity.getResources();
            AlertDialog.Builder builder = new AlertDialog.Builder(this.mActivity);
            builder.setTitle(resources.getString(R.string.search_notebooks_syncing_title));
            builder.setMessage(resources.getString(R.string.search_notebooks_syncing));
            builder.setNegativeButton(resources.getString(R.string.search_notebooks_syncing_button), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
            return true;
        } else {
            return false;
        }



    }

    private boolean isCloudSyncOperationRunning() {
        return mUserCollectionsController.getDMSSyncState() == DMSSyncState.PREPARE_SYNC ||
                mUserCollectionsController.getDMSSyncState() == DMSSyncState.SYNCING;
    }

    /**
     * Returns the live list, so callers see later changes and their changes affect this
     * controller.
     */
    public List<ParcelableMatches> getParcelableMatches(){
        return mParcelableMatches;
    }

    /**
     * Type of the search: SEARCH_TYPE_PAGE, SEARCH_TYPE_GRID or SEARCH_TYPE_GRID_PAGE.
     * @return type of search.
     */
    public int getSearchType() {
        return mSearchType;
    }

    /**
     * Set the type of the search: SEARCH_TYPE_PAGE, SEARCH_TYPE_GRID or SEARCH_TYPE_GRID_PAGE.
     */
    public void setSearchType(int searchType) {
        this.mSearchType = searchType;
    }

    /**
     * Loops over a copy so that removing from mParcelableMatches does not disturb the loop;
     * removes matches in the given document whose page id is in the list.
     */
    public void onPagesDeleted(String path, List<String> pageId) {
        if(mParcelableMatches != null && !mParcelableMatches.isEmpty()) {
            List<ParcelableMatches> tempList = new ArrayList<>(mParcelableMatches);
            for (final ParcelableMatches match : tempList) {
                if (match.documentPath.equals(path) && pageId.contains(match.pageId)) {
                    mParcelableMatches.remove(match);
                }
            }
        }
    }
}
