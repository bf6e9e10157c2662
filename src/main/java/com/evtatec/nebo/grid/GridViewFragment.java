/*
 * Shows the pages of the open notebook as a grid of thumbnails and handles page selection, the
 * per-page overflow menu, adding and deleting pages, and search inside the grid. loadAsync sets
 * mCurrentNotebookPath, builds the PageHeader list off the main thread through load() and
 * buildPageHeaders(), then updateUI() hands it to GridViewAdapter and updates the host activity's
 * toolbar. mPageHeaders is the page list that add, delete, search and state saving read and
 * change, while the adapter filters what it shows using constraints built from SearchController
 * matches. Page actions find their page through mOpenedPageMenuPageId, getPageInfo() and
 * createPageController(). The fragment registers on MainThreadBus in onCreate and unregisters in
 * onDestroy.
 */
package com.evtatec.nebo.grid;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.atk.core.ui.BitmapCache;
import com.evtatec.atk.core.ui.TypesetListener;
import com.evtatec.atk.resourcemanager.ResourceManagerClient;
import com.evtatec.nebo.R;
import com.evtatec.nebo.common.MainThreadBus;
import com.evtatec.nebo.common.utils.DialogUtils;
import com.evtatec.nebo.common.utils.FileUtils;
import com.evtatec.nebo.common.utils.PlatformUtils;
import com.evtatec.nebo.common.utils.PopupUtils;
import com.evtatec.nebo.common.utils.SharedPrefUtils;
import com.evtatec.nebo.common.view.LanguagePill;
import com.evtatec.nebo.dms.IUserCollectionsProvider;
import com.evtatec.nebo.dms.edit_languages.LanguageDeleteSuccessEvent;
import com.evtatec.nebo.dms.event.NotebookPathUpdatedEvent;
import com.evtatec.nebo.dms.event.OnSearchRequested;
import com.evtatec.nebo.dms.event.ThumbnailUpdateEvent;
import com.evtatec.nebo.dms.util.UserCollectionsController;
import com.evtatec.nebo.editing.impl.ui.RenderingThread;
import com.evtatec.nebo.events.OnSwitchToEditingViewEvent;
import com.evtatec.nebo.rmc.IResourceManagerProvider;
import com.evtatec.nebo.search.ITreeSearchControllerProvider;
import com.evtatec.nebo.search.ParcelableMatches;
import com.evtatec.nebo.search.SearchController;
import com.evtatec.nebo.toolbar.ActionController;
import com.evtatec.snt.core.DisplayContext;
import com.evtatec.snt.core.DocumentController;
import com.evtatec.snt.core.DocumentInfo;
import com.evtatec.snt.core.Helper;
import com.evtatec.snt.core.PageController;
import com.evtatec.snt.core.PageId;
import com.evtatec.snt.core.PageInfo;
import com.evtatec.snt.core.RecoContext;
import com.evtatec.snt.core.dms.FileSystemProvider;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The host must be a GridActivity and its Application must implement IUserCollectionsProvider and
 * ITreeSearchControllerProvider, because the code casts to these types without checking.
 */
public class GridViewFragment extends Fragment
        implements GridViewAdapter.Callback, View.OnClickListener, PopupUtils.PopupInfoCallback, PopupMenu.OnMenuItemClickListener,
        PopupMenu.OnDismissListener, ViewTreeObserver.OnGlobalLayoutListener, SearchController.OnSearchListener, OnPageClickListener
{
  public static final String TAG = "GridViewFragment";
  private static final boolean DBG = false;

  /**
   * Delay in milliseconds between opening the search view and showing the soft keyboard when the
   * search icon is tapped.
   */
  private static final long SEARCH_ACTION_DELAYED = 200l;

  /**
   * Popup key that marks the per-page overflow menu. Saved and restored popups with this key wait
   * for the grid layout so their anchor can be measured again.
   */
  private static final String PAGE_ITEM_MORE_MENU = "PAGE_ITEM_MORE_MENU";

  /**
   * Request code for the storage permission check; onRequestPermissionsResult matches it to resume
   * doExportWord.
   */
  private static final int EXPORT_WORD_PERMISSION_REQUEST = 10;

  /**
   * Bundle keys carry the class name as a prefix, which keeps them apart from other entries in the
   * same Bundle, such as those SearchController.onSaveInstanceState writes.
   */
  private static final String SAVE_INSTANCE_STATE_DOCUMENT_PATH =
          "GridViewFragment#SAVE_INSTANCE_STATE_DOCUMENT_PATH";
  private static final String SAVE_INSTANCE_STATE_OPENED_PAGE_MENU_PAGE_ID =
          "GridViewFragment#SAVE_INSTANCE_STATE_OPENED_PAGE_MENU_PAGE_ID";
  private static final String SAVE_INSTANCE_STATE_PAGE_HEADER_LIST =
          "GridViewFragment#SAVE_INSTANCE_STATE_PAGE_HEADER_LIST";
  private static final String SAVE_INSTANCE_STATE_SELECTION_PAGE_ID_LIST =
          "GridViewFragment#SAVE_INSTANCE_STATE_SELECTION_PAGE_ID_LIST";
  private static final String SAVE_INSTANCE_STATE_HAS_SEARCH =
          "GridViewFragment#SAVE_INSTANCE_STATE_HAS_SEARCH";
  private static final String SAVE_INSTANCE_STATE_SEARCH_PAGE_ID_LIST =
          "GridViewFragment#SAVE_INSTANCE_STATE_SEARCH_PAGE_ID_LIST";
  private static final String SAVE_INSTANCE_STATE_SEARCH_EDIT_TEXT =
          "GridViewFragment#SAVE_INSTANCE_STATE_SEARCH_EDIT_TEXT";

  private static final String PLAN_VIEW_FRAGMENT_SAVE_INSTANCE_STATE_OPENED_POPUP_INFO_KEY =
          "PLAN_VIEW_FRAGMENT_SAVE_INSTANCE_STATE_OPENED_POPUP_INFO_KEY";

  /**
   * Bound to the main looper, so posted runnables run on the UI thread after the current callback
   * returns.
   */
  Handler mHandler = new Handler(Looper.getMainLooper());
  private Context mContext;
  private TextView mEmptyState;
  private View mLoadingProgress;
  private GridViewAdapter mGridViewAdapter;
  /**
   * The notebook's page list. It stays null until the first load finishes or state is restored, is
   * assigned from the background thread in loadAsync, and is changed in place by addPage and
   * onPagesDeleted.
   */
  private ArrayList<PageHeader> mPageHeaders;
  private CustomGridView mCustomGridView;
  /**
   * Holds either a notebook path or the no_path string resource, which stands for "no notebook
   * open"; it is null only before the first load.
   */
  private String mCurrentNotebookPath;
  private UserCollectionsController mUserCollectionsController;
  private DocumentController mDocController;
  private Resources mResources;
  private OnPageClickListener mOnPageClickListener;
  /**
   * Page ids reported through onAddPageId while a search runs; its size feeds the search hit
   * counter.
   */
  private ArrayList<String> mSearchingPageId = new ArrayList<>();

  private ImageView mSearchViewIcon;
  private View mCloseSearch;
  private AutoCompleteTextView mSearchInputView;
  private SearchController mSearchController;

  private Toolbar mToolbar;

  /**
   * Search text captured before a configuration change. onResume re-applies it once and then
   * clears it.
   */
  private String mSearchLabelToRestore;

  private ActionController mActionController;

  @Override
  public void onClick(View view)
  {
    GridViewAdapter.MoreButtonHolder viewHolder = (GridViewAdapter.MoreButtonHolder)view.getTag(R.id.more_button_page_view_key);
    if (mGridViewAdapter.hasSelection())
    {
      View itemView = view;
      if (view.getId() == R.id.grid_view_page_item_more_button)
      {
        // Only when clicked on the more button (and not the icon), the view is the FrameLayout
        itemView = (View)view.getParent().getParent().getParent();
      }
      // The long-click listener reads only the page id tag and the geometry of the view it
      // receives, so it must get the grid item view, and it ignores the null parent and -1
      // positions.
      mPageLongClickListener.onItemLongClick(null, itemView, -1, -1);
    }
    else
    {
      // The menu is anchored at the view's top-right corner in window coordinates to match
      // Gravity.END; for example, a button at x=300 with width 48 gives x=348.
      int[] location = new int[2];
      view.getLocationInWindow(location);
      // Remembered so popupMenuCreated and onMenuItemClick know which page the menu acts on, and
      // saved in instance state.
      mOpenedPageMenuPageId = viewHolder.parentPageId;
      PopupUtils.launchPopupMenu(getActivity(), PAGE_ITEM_MORE_MENU, -1, R.menu.page_item_more_menu, Gravity.END, R.attr.actionOverflowMenuStyle, location[0] + view.getWidth(), location[1], false, this);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // Subscribes the @Subscribe handlers below; this must stay paired with the unregister in
    // onDestroy.
    MainThreadBus.eventBus.register(this);

    mContext = getContext();
    mResources = mContext.getResources();
  }

  @Override
  public
  @Nullable
  View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.pages_grid_view, container, false);
    mEmptyState = (TextView)view.findViewById(R.id.grid_view_empty_state);
    mLoadingProgress = view.findViewById(R.id.grid_view_loading_progress);
    mCustomGridView = (CustomGridView)view.findViewById(R.id.pages_gridView);
    mCustomGridView.setOnItemClickListener(mPageClickListener);
    mCustomGridView.setOnItemLongClickListener(mPageLongClickListener);
    // The global layout callback is how a restored page menu gets re-anchored once grid items
    // exist.
    mCustomGridView.getViewTreeObserver().addOnGlobalLayoutListener(this);

    /* initialize gridview adapter */
    mGridViewAdapter = new GridViewAdapter(mContext, new ArrayList<PageHeader>(), this);
    mGridViewAdapter.setCallback(this);
    mCustomGridView.setAdapter(mGridViewAdapter);

    // The toolbar and the search views looked up in createSearchView live in the activity's
    // layout, so that layout must already be inflated when this runs.
    mToolbar = (Toolbar) getActivity().findViewById(R.id.main_activity_origin_toolbar);

    mUserCollectionsController = ((IUserCollectionsProvider)getActivity().getApplication()).getUserCollectionsController();
    mDocController = mUserCollectionsController.getDocumentController();
    // The fragment is its own page-click listener; onPageClick opens the tapped page for editing.
    setOnPageClickListener(this);

    mSearchController = ((ITreeSearchControllerProvider)getActivity().getApplication()).getSearchController();

    mSearchController.setActivity(getActivity());
    mSearchController.setUserCollectionsController(mUserCollectionsController);

    createSearchView();

    // A fresh start reloads the last opened notebook saved in shared preferences. A restore reuses
    // the saved headers and selection without reading the document again.
    if (savedInstanceState == null)
    {
      loadAsync(SharedPrefUtils.getLastOpenPageFromSharedPref(mContext));
    }
    else
    {
      mCurrentNotebookPath = savedInstanceState.getString(SAVE_INSTANCE_STATE_DOCUMENT_PATH);
      mOpenedPageMenuPageId = savedInstanceState.getString(SAVE_INSTANCE_STATE_OPENED_PAGE_MENU_PAGE_ID);
      mPageHeaders = savedInstanceState.getParcelableArrayList(SAVE_INSTANCE_STATE_PAGE_HEADER_LIST);
      ArrayList<String> selectedPageId = savedInstanceState.getStringArrayList(SAVE_INSTANCE_STATE_SELECTION_PAGE_ID_LIST);
      mGridViewAdapter.setSelectedPageId(selectedPageId);
      updateUI(mPageHeaders);

      mGridViewAdapter.setAllItemsOutdated();

      boolean hasSearch = savedInstanceState.getBoolean(SAVE_INSTANCE_STATE_HAS_SEARCH);
      // The search label is present only if it was saved during a configuration change while the
      // input was visible (see onSaveInstanceState).
      if (hasSearch)
      {
        mSearchLabelToRestore = savedInstanceState.getString(SAVE_INSTANCE_STATE_SEARCH_EDIT_TEXT);
        mSearchingPageId = savedInstanceState.getStringArrayList(SAVE_INSTANCE_STATE_SEARCH_PAGE_ID_LIST);

        mSearchController.restoreInstanceState(savedInstanceState);
      }
    }

    View notificationBanner = view.findViewById(R.id.notification_banner);
    notificationBanner.setVisibility(View.GONE);
    // init banner progress bar
    ProgressBar circularProgress = (ProgressBar)view.findViewById(R.id.circularProgressbar);
    // Starts at 0 out of 100, with the secondary progress filling the whole track as a background
    // ring.
    circularProgress.setProgress(0);
    circularProgress.setSecondaryProgress(100);
    circularProgress.setMax(100);
    circularProgress.setProgressDrawable(getResources().getDrawable(R.drawable.circular_progressbar));

    mShiftPopupLaunch = false;
    mPopupInfo = PopupUtils.getPopupInfoFromBundle(savedInstanceState, PLAN_VIEW_FRAGMENT_SAVE_INSTANCE_STATE_OPENED_POPUP_INFO_KEY);
    // popup type 0: popup menu
    if (mPopupInfo != null && mPopupInfo.popupType == 0)
    {
      if (PAGE_ITEM_MORE_MENU.equals(mPopupInfo.popupKey))
      {
        // The page menu cannot be relaunched yet because grid items have not been laid out, so its
        // anchor position is unknown; onGlobalLayout launches it later. Other menus reopen at once
        // from their saved info.
        mShiftPopupLaunch = true;
      }
      else
      {
        PopupUtils.launchPopupMenu(getActivity(), mPopupInfo, this);
      }
    }
    return view;
  }

  /**
   * True while a restored page menu waits for a layout pass in which its page's item view exists.
   */
  private boolean mShiftPopupLaunch;
  /**
   * Describes the popup currently open and is null when none is open; it is written into instance
   * state so the popup can be reopened.
   */
  private PopupUtils.PopupInfoSaveInstanceState mPopupInfo;
  private PopupMenu mPopupMenu;
  /**
   * Page targeted by the overflow menu. It is reset to "" when a notebook loads or pages are
   * deleted, which makes getPageInfo fall back to the first page.
   */
  private String mOpenedPageMenuPageId;

  @Override
  public void onGlobalLayout()
  {
    if (mShiftPopupLaunch && PAGE_ITEM_MORE_MENU.equals(mPopupInfo.popupKey))
    {
      View view = mCustomGridView.getViewByPageId(mOpenedPageMenuPageId);
      if (view != null)
      {
        View anchorView = view.findViewById(R.id.grid_view_page_item_more_button);
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        mPopupInfo.x = location[0] + anchorView.getWidth();
        mPopupInfo.y = location[1];
        PopupUtils.launchPopupMenu(getActivity(), mPopupInfo, this);

        mShiftPopupLaunch = false;
      }
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    // The search text is stored only while the input is visible and the activity is changing
    // configuration, so it is restored across rotation but not in other cases.
    super.onSaveInstanceState(outState);
    outState.putString(SAVE_INSTANCE_STATE_DOCUMENT_PATH, mCurrentNotebookPath);
    outState.putParcelableArrayList(SAVE_INSTANCE_STATE_PAGE_HEADER_LIST, mPageHeaders);
    outState.putString(SAVE_INSTANCE_STATE_OPENED_PAGE_MENU_PAGE_ID, mOpenedPageMenuPageId);
    outState.putStringArrayList(SAVE_INSTANCE_STATE_SELECTION_PAGE_ID_LIST, mGridViewAdapter.getSelectedPageId());

    if (mPopupInfo != null)
    {
      PopupUtils.savePopupInstanceState(outState, PLAN_VIEW_FRAGMENT_SAVE_INSTANCE_STATE_OPENED_POPUP_INFO_KEY, mPopupInfo);
    }

    boolean hasSearch = mSearchController.hasSearch();
    if (hasSearch)
    {
      outState.putBoolean(SAVE_INSTANCE_STATE_HAS_SEARCH, true);
      outState.putStringArrayList(SAVE_INSTANCE_STATE_SEARCH_PAGE_ID_LIST, mSearchingPageId);
      if (mSearchInputView.getVisibility() == View.VISIBLE && getActivity().isChangingConfigurations())
      {
        outState.putString(SAVE_INSTANCE_STATE_SEARCH_EDIT_TEXT, mSearchInputView.getText().toString());
      }

      mSearchController.onSaveInstanceState(outState);
    }
  }

  private boolean hasNotebookOpened()
  {
    // False for null and for the no_path sentinel that loadAsync puts in place of a null path.
    return (mCurrentNotebookPath != null) && (!mCurrentNotebookPath.equals(mResources.getString(R.string.no_path)));
  }

  @Override
  public boolean launchRevealAnimationForPositionZero()
  {
    boolean animationLaunched = false;
    View itemView = mCustomGridView.getChildAt(0);
    if (itemView != null)
    {
      int centerX = itemView.getWidth() / 2;
      int centerY = itemView.getHeight() / 2;
      mGridViewAdapter.revealSelectionMask(itemView, centerX, centerY);
      animationLaunched = true;
    }

    return animationLaunched;
  }

  /**
   * Creates the list of <code>PageHeader</code> corresponding to a document.
   *
   * @param docInfo
   * The document to get the list of <code>PageHeader</code> for
   *
   * @return The list of <code>PageHeader</code> or an empty list if the document contains no page.
   */
  public ArrayList<PageHeader> buildPageHeaders(DocumentInfo docInfo)
  {
    // Headers are keyed by mCurrentNotebookPath, so it must be set before this is called. A page
    // is marked empty only when its content state is exactly No; any other state counts as having
    // content.
    ArrayList<PageHeader> pageHeaders = new ArrayList<PageHeader>();
    List<PageInfo> pageInfos = docInfo.getPages();
    for (PageInfo info : pageInfos)
    {
      PageHeader pageHeader = new PageHeader(mCurrentNotebookPath, info.getId().getPageId());
      pageHeader.setCorrupted(info.getCorrupted());
      pageHeader.setLastModificationDate(info.getLastModificationDate());
      pageHeader.setEmpty(info.getPageHasContent() == PageInfo.PageHasContent.No);
      pageHeaders.add(pageHeader);
    }
    return pageHeaders;
  }

  public void setOnPageClickListener(OnPageClickListener pageClickListener)
  {
    mOnPageClickListener = pageClickListener;
  }

  private void togglePageSelection(PageHeader pageHeader, View view)
  {
    // Center of the item in the grid's coordinates; for example, left=120 and width=200 give
    // x=220. The adapter starts its selection animation from this point.
    int x = view.getLeft() + (view.getWidth() / 2);
    int y = view.getTop() + (view.getHeight() / 2);
    mGridViewAdapter.toggleSelected(pageHeader, x, y);
  }

  @Override
  public void onAdapterSelectedChanged(PageHeader itemView, boolean newSelected, int selectedCount, int x, int y)
  {
    // The check skips the call once the fragment is detached. -1 is passed where the y coordinate
    // would go.
    if (getActivity() != null)
    {
      ((GridActivity)getActivity()).showHideCustomActionMode(newSelected, selectedCount, x, -1);
    }
  }

  @Override
  public void onStop()
  {
    super.onStop();

    // we want to cleanup popups so that they start with a fresh new look the next time the view is visible
    if (mPopupMenu != null)
    {
      mPopupMenu.dismiss();
      resetPopupMenu();
    }

    // Persists search history on every stop, whether or not a search is open.
    mSearchController.saveSearchHistoryInSharedPrefs();
  }

  @Override
  public void onDestroy()
  {
    MainThreadBus.eventBus.unregister(this);

    super.onDestroy();
  }

  @Override
  public void onResume()
  {
    // The search listener is attached again on each resume. Page-count updates and search
    // restoration are posted so they run after resume finishes, and the page count is -1 when no
    // notebook is open.
    super.onResume();
    mSearchController.setOnSearchListener(this);
    mSearchController.openSearch();
    mSearchController.manageSearchHistory(View.GONE);
    if (mPageHeaders != null)
    {
      mHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          boolean noNotebook = !hasNotebookOpened();
          mSearchController.setNumberOfPagesInGrid(noNotebook ? -1 : mPageHeaders.size());
          manageDisplayIconSearch();
        }
      });
    }
    if (mSearchLabelToRestore != null && !"".equals(mSearchLabelToRestore))
    {
      mHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          // Cleared right after use so later resumes do not run the restored search again.
          relaunchSearchMode(mSearchLabelToRestore);
          mSearchLabelToRestore = null;
        }
      });
    }
  }

  public void configureSearchController()
  {
    // search type 1: tree search
    mSearchController.setSearchType(1);
    mSearchController.setActivity(getActivity());
    mSearchController.initializeSearchViews();
  }

  public void relaunchSearchMode(String label)
  {
    // Does nothing for a null or empty label. Otherwise it switches to search type 1 if needed,
    // shows the search UI with the label, filters the grid by the controller's stored matches for
    // this notebook, and sets the hit counter to the number of matching page ids.
    if (!TextUtils.isEmpty(label))
    {
      if (1 != mSearchController.getSearchType())
      {
        configureSearchController();
      }
      openSearchView();
      mSearchInputView.setText(label);
      mSearchInputView.setSelection(label.length());
      String constraint = mGridViewAdapter.buildSearchFilteringConstraintByMatches(mCurrentNotebookPath, mSearchController.getParcelableMatches());
      mGridViewAdapter.getFilter().filter(constraint);
      mSearchingPageId = mSearchController.reloadAddPageId(mCurrentNotebookPath);
      mSearchController.setHitCounter(mSearchingPageId.size());
      mSearchController.showSearchResultsSecondaryToolbar(true);
      mSearchController.filterDMS();
    }
  }

  private PageController getPageController()
  {
    // Returns null when the document has no matching page. With an empty mOpenedPageMenuPageId the
    // first page is used.
    PageController pageController = null;
    PageInfo pageInfo = getPageInfo(mCurrentNotebookPath, mOpenedPageMenuPageId);
    if (pageInfo != null)
    {
      pageController = createPageController(pageInfo);
    }
    return pageController;
  }

  private PageController createPageController(PageInfo pageInfo)
  {
    // Builds the display and recognition contexts the core needs for a page. Configuration
    // directories come first from the assets inside the app package, then from the resource
    // manager when the Application provides one.
    DisplayMetrics displayMetrics = mResources.getDisplayMetrics();
    ViewTransform viewTransform = new ViewTransform(displayMetrics.xdpi, displayMetrics.ydpi);
    DisplayContext displayContext = new DisplayContext(viewTransform);

    // Get Resource path
    List<String> confDirs = new ArrayList<>();
    confDirs.add("zip://" + mContext.getPackageCodePath() + "!/assets/conf");

    Application application = getActivity().getApplication();

    if (application instanceof IResourceManagerProvider)
    {
      ResourceManagerClient resourceManagerClient = ((IResourceManagerProvider)application).getResourceManagerClient();
      confDirs.addAll(resourceManagerClient.getConfPaths());
    }

    RecoContext recoContext = new RecoContext(new TypesetListener(), confDirs);
    PageController pageController = mDocController.getPageController(pageInfo.getId(), displayContext, recoContext, Helper.getDefaultOptionContext());
    // Parameters for computeGrid() computation
    float widthDp = displayMetrics.widthPixels / getResources().getDisplayMetrics().density;
    float heightDp = displayMetrics.heightPixels / getResources().getDisplayMetrics().density;
    pageController.computeGrid(displayMetrics.xdpi, displayMetrics.ydpi, displayMetrics.widthPixels, widthDp, heightDp);

    return pageController;
  }

  public void setActionController(ActionController actionController)
  {
    mActionController = actionController;
  }

  private void updateUI(@Nullable List<PageHeader> listPages)
  {
    // A null list counts as no notebook even when a path is set, so the grid is hidden and the
    // saved last-opened notebook is cleared.
    boolean noNotebook = !hasNotebookOpened() || (listPages == null);
    if (getActivity() != null)
    {
      if (noNotebook)
      {
        SharedPrefUtils.saveLastOpenedPageInSharedPref(mContext, null);
        mEmptyState.setVisibility(View.VISIBLE);
        mCustomGridView.setVisibility(View.GONE);
      }
      else
      {
        SharedPrefUtils.saveLastOpenedPageInSharedPref(mContext, mCurrentNotebookPath);
        mEmptyState.setVisibility(View.GONE);
        mCustomGridView.setVisibility(View.VISIBLE);
        mGridViewAdapter.swapData(listPages);
      }

      boolean disableAdd = false;
      LanguagePill languagePillView = (LanguagePill)getActivity().findViewById(R.id.grid_view_toolbar_language_pill);
      TextView appNotebookTitleTextView = (TextView)getActivity().findViewById(R.id.grid_view_toolbar_notebook_title);
      if (!noNotebook)
      {
        DocumentInfo info = mDocController.getDocumentInfo(mCurrentNotebookPath);
        languagePillView.setLanguage(info.getLanguageLocaleIdentifier());

        String welcomeVersion = info.getWelcomeVersion();
        // Adding pages is disabled when the document reports a non-empty welcome version. With no
        // notebook at all, GridActivity.updateUI always receives true.
        disableAdd = (welcomeVersion != null && !welcomeVersion.isEmpty());

        appNotebookTitleTextView.setText(FileSystemProvider.getNotebookDisplayNameFromNotebookPath(mCurrentNotebookPath));

        if (!languagePillView.isShown())
        {
          languagePillView.setVisibility(View.VISIBLE);
        }
        if (!appNotebookTitleTextView.isShown())
        {
          appNotebookTitleTextView.setVisibility(View.VISIBLE);
        }
      }
      else
      {
        languagePillView.setVisibility(View.GONE);
        appNotebookTitleTextView.setVisibility(View.GONE);
      }

      ((GridActivity)getActivity()).updateUI(noNotebook ? true : disableAdd);
    }
  }

  public void clearSelection()
  {
    if (mGridViewAdapter != null)
    {
      mGridViewAdapter.clearSelection();
    }
  }

  public void removeSelectedPages()
  {
    // The selection is copied into a new list under the "PAGES_HEADER" key, the same key the page
    // menu's delete action uses for one page. Actual removal happens in the dialog.
    Bundle bundle = new Bundle();
    bundle.putParcelableArrayList("PAGES_HEADER", new ArrayList<>(mGridViewAdapter.getSelectedPages()));

    DeletePageDialog deletePageDialog = new DeletePageDialog();
    deletePageDialog.setArguments(bundle);
    deletePageDialog.show(getFragmentManager(), "DeletePageDialog");
  }

  public void onPagesDeleted(String documentPath, List<String> pageIdsToRemove)
  {
    // Removes headers by id from mPageHeaders while iterating over a copy, so removing items does
    // not disturb the loop. The inner break means only the first header with a given id is
    // removed.
    mOpenedPageMenuPageId = "";
    mGridViewAdapter.clearSelection();
    List<PageHeader> currentPages = new ArrayList<>(mPageHeaders);
    for (String pageIdToRemove : pageIdsToRemove)
    {
      for (PageHeader tmpHeader : currentPages)
      {
        if (tmpHeader.getPageId().equals(pageIdToRemove))
        {
          mPageHeaders.remove(tmpHeader);
          break;
        }
      }
    }
    // Filtering is reset before new data is swapped in. If a search is active, it is then run
    // again so deleted pages leave the results and the hit counter.
    mGridViewAdapter.resetAdapterForFiltering();
    mGridViewAdapter.swapData(mPageHeaders);
    mGridViewAdapter.notifyDataSetChanged();

    if (mSearchController.hasSearch())
    {
      mSearchController.onPagesDeleted(documentPath, pageIdsToRemove);
      String constraint = mGridViewAdapter.buildSearchFilteringConstraintByMatches(mCurrentNotebookPath, mSearchController.getParcelableMatches());
      mGridViewAdapter.getFilter().filter(constraint);
      mSearchingPageId = mSearchController.reloadAddPageId(mCurrentNotebookPath);
      mSearchController.setHitCounter(mSearchingPageId.size());
      mSearchController.showSearchResultsSecondaryToolbar(true);
      mSearchController.filterDMS();
    }
    else
    {
      mSearchController.setNumberOfPagesInGrid(mPageHeaders.size());
      manageDisplayIconSearch();
    }
  }

  public void addPage()
  {
    DocumentInfo info = mDocController.getDocumentInfo(mCurrentNotebookPath);
    // The new page goes at the end, at index equal to the current page count; for example, 5 pages
    // give index 5. The grid then scrolls to the last item.
    int pageIndex = info.getPages().size();
    PageId pageId = mDocController.addPageAt(mCurrentNotebookPath, pageIndex);
    PageHeader pageHeader = new PageHeader(mCurrentNotebookPath, pageId.getPageId(), false, true);
    mPageHeaders.add(pageHeader);
    mGridViewAdapter.resetAdapterForFiltering();
    mGridViewAdapter.swapData(mPageHeaders);
    mGridViewAdapter.notifyDataSetChanged();
    mCustomGridView.smoothScrollToPosition(mGridViewAdapter.getCount() - 1);

    // Closing search resets the filter to "ALL", so the new page is visible even if it matches no
    // search.
    closeSearch();

    mSearchController.setNumberOfPagesInGrid(mPageHeaders.size());
    manageDisplayIconSearch();
  }

  private void buildThumbnails(DocumentInfo info)
  {
    // Runs on the loader's background thread. Cached files are named after the notebook's parent
    // folder, the notebook file and the page id; for example, path /x/Folder/Book with page p1
    // gives Folder-Book-p1.png. A thumbnail is created only for pages whose file is missing.
    File cacheDir = mContext.getCacheDir();
    File thumbnailsCache = new File(cacheDir, "thumbnails");
    List<PageInfo> pages = info.getPages();
    for (PageInfo page : pages)
    {
      File file = new File(mCurrentNotebookPath);
      String name = file.getParentFile().getName() + "-" + file.getName() + "-" + page.getId().getPageId() + ".png";
      File fileBitmap = new File(thumbnailsCache, name);

      if (!fileBitmap.exists())
      {
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        ViewTransform viewTransform = new ViewTransform(displayMetrics.xdpi, displayMetrics.ydpi);
        // page size in millimeters
        mDocController.createThumbnail(page.getId(), viewTransform, 210.0f, 297.0f);
      }
    }
  }

  @Subscribe
  public void onThumbnailUpdate(ThumbnailUpdateEvent event)
  {
    // Marks the updated page stale and refreshes the grid so its thumbnail is redrawn.
    mGridViewAdapter.setItemOutdated(event.pageInfo);
    mGridViewAdapter.notifyDataSetChanged();
  }

  @Subscribe
  public void onNotebookPathUpdatedEvent(NotebookPathUpdatedEvent event)
  {
    // Renames cached thumbnails to match the notebook's new path. The adapter's in-memory cache is
    // re-keyed only when the moved notebook is the open one.
    File cacheDir = mContext.getCacheDir();
    File thumbnailsCache = new File(cacheDir, "thumbnails");
    Map<String, String> editedKeys = FileUtils.renameBitmapFile(thumbnailsCache, event.previousFile, event.newFile);
    if (event.isOpen)
    {
      mGridViewAdapter.updateLruCache(editedKeys);
    }
  }

  /**
   * Called when notebook open state change.
   *
   * @param newNotebookPath The updated notebook path.
   */
  public void onNotebookOpenChange(String newNotebookPath)
  {
    loadAsync(newNotebookPath);
  }

  /**
   * Asynchronously loads the notebook.
   *
   * @param newNotebookPath The new notebook path.
   */
  private void loadAsync(String newNotebookPath)
  {
    // A null path becomes the no_path sentinel and always reloads. A path equal to the current one
    // returns early with no reload.
    if (newNotebookPath == null)
    {
      newNotebookPath = mResources.getString(R.string.no_path);
    }
    else if (newNotebookPath.equals(mCurrentNotebookPath))
    {
      // no state change, just return
      return;
    }

    mCurrentNotebookPath = newNotebookPath;
    mOpenedPageMenuPageId = "";
    // The state reset and the loading indicator happen on the calling thread before the background
    // load starts.
    mGridViewAdapter.resetAdapterForFiltering();

    // clear the grid
    turnOnOffLoadingState(true);

    // load() runs on a worker thread. onPostExecute then updates the grid on the main thread, ends
    // the loading state, and either re-applies the active search to the new notebook or refreshes
    // the page count, with -1 meaning no notebook.
    new AsyncTask<Void, Void, List<PageHeader>>()
    {
      @Override
      protected List<PageHeader> doInBackground(Void... params)
      {
        ArrayList<PageHeader> pageHeaderList = load();
        mPageHeaders = pageHeaderList;
        return pageHeaderList;
      }

      @Override
      protected void onPostExecute(List<PageHeader> listPages)
      {
        updateUI(listPages);
        turnOnOffLoadingState(false);
        if (mSearchController.hasSearch())
        {
          relaunchSearchMode(mSearchController.getLabel());
        }
        else
        {
          boolean noNotebook = !hasNotebookOpened() || (listPages == null);
          mSearchController.setNumberOfPagesInGrid(noNotebook ? -1 : mPageHeaders.size());
          manageDisplayIconSearch();
        }

      }
    }.execute();
  }

  private ArrayList<PageHeader> load()
  {
    // Returns an empty list when no notebook is open. An invalid document also deselects the
    // notebook and returns an empty list, so updateUI shows the grid with no pages rather than the
    // empty state.
    ArrayList<PageHeader> listPages;
    if (!hasNotebookOpened())
    {
      listPages = new ArrayList<PageHeader>();
    }
    else
    {
      DocumentInfo info = mDocController.getDocumentInfo(mCurrentNotebookPath);
      if (!info.getValid())
      {
        mUserCollectionsController.selectNotebook(null);
        listPages = new ArrayList<PageHeader>();
      }
      else
      {
        mDocController.loadDocumentInfoDetails(info);
        mPageHeaders = buildPageHeaders(info);
        buildThumbnails(info);
        listPages = mPageHeaders;
      }
    }
    return listPages;
  }

  private void turnOnOffLoadingState(boolean isLoading)
  {
    // The empty-state view is hidden while loading but not shown again here; updateUI decides its
    // visibility afterwards. The activity is told only while the fragment is attached.
    if (isLoading)
    {
      mEmptyState.setVisibility(View.INVISIBLE);
    }
    mLoadingProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    if (this.isAdded())
    {
      ((GridActivity)getActivity()).onLoadingStateChanged(isLoading);
    }

  }

  public boolean isInSelectionMode()
  {
    return (mGridViewAdapter != null) && mGridViewAdapter.hasSelection();
  }

  public int getSelectedCount()
  {
    // Returns 0 when there is no adapter yet or no selection list.
    int result = 0;
    if (mGridViewAdapter != null && mGridViewAdapter.getSelectedPageId() != null)
    {
      result = mGridViewAdapter.getSelectedPageId().size();
    }
    return result;
  }

  private final AdapterView.OnItemClickListener mPageClickListener = new AdapterView.OnItemClickListener()
  {

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id)
    {
      if (mOnPageClickListener != null)
      {
        // String.valueOf turns a missing tag into the text "null" rather than throwing.
        String clickedPageId = String.valueOf(view.getTag(R.id.page_id_page_view_key));

        // In selection mode a tap toggles selection, the same as a long press, instead of opening
        // the page.
        if (mGridViewAdapter.hasSelection())
        {
          mPageLongClickListener.onItemLongClick(null, view, -1, -1);
        }
        else
        {
          DocumentInfo docInfo = mDocController.getDocumentInfo(mCurrentNotebookPath);
          mOnPageClickListener.onPageClick(mCurrentNotebookPath, clickedPageId, docInfo.getLanguageLocaleIdentifier(), docInfo.getColor());
        }
      }
    }
  };

  private final AdapterView.OnItemLongClickListener mPageLongClickListener = new AdapterView.OnItemLongClickListener()
  {
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
      // Returns true so the long press is consumed and no click follows it.
      String clickedPageId = String.valueOf(view.getTag(R.id.page_id_page_view_key));

      PageHeader pageHeader = mGridViewAdapter.getPageHeader(clickedPageId);
      togglePageSelection(pageHeader, view);
      return true;
    }
  };

  private void createSearchView()
  {
    mSearchViewIcon = (ImageView)getActivity().findViewById(R.id.action_search);
    mSearchViewIcon.setEnabled(true);
    mSearchViewIcon.setImageResource(R.drawable.ic_search);
    mSearchViewIcon.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        // Popup if a sync is on going
        // Open the input method with a small delay in order to avoid concurrency with the
        // keyboard closing when a sync is finished
        if (!mSearchController.openSyncOnGoingPopupIfNeeded())
        {
          openSearch();
          mHandler.postDelayed(new Runnable()
          {
            @Override
            public void run()
            {
              openInputMethod();
            }
          }, SEARCH_ACTION_DELAYED);
        }
      }
    });

    mSearchInputView = (AutoCompleteTextView)getActivity().findViewById(R.id.edittext_search);
    mSearchInputView.setOnEditorActionListener(new TextView.OnEditorActionListener()
    {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
      {
        boolean handled = false;
        // Only the keyboard's search action is handled. The submitted label is also added to the
        // search history; a dropdown pick below is not added.
        if (actionId == EditorInfo.IME_ACTION_SEARCH)
        {
          String label = v.getText().toString();
          searchLabel(label);
          mSearchController.addSearchInput(label);
          closeInputMethod();
          handled = true;
        }
        return handled;
      }
    });
    mSearchInputView.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id)
      {
        String label = parent.getItemAtPosition(position).toString();
        searchLabel(label);
        closeInputMethod();
      }
    });

    mCloseSearch = getActivity().findViewById(R.id.action_close_search);
    mCloseSearch.setEnabled(true);
    mCloseSearch.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        // With text present, the button clears the text and results but stays in search mode,
        // showing all pages and posting an OnSearchRequested event with null. With no text, it
        // leaves search completely and restores the page count.
        if (mSearchInputView.getText().length() > 0)
        {
          mSearchController.showSearchResultsSecondaryToolbar(true);
          openInputMethod();
          mGridViewAdapter.getFilter().filter("ALL");
          resetSearchValues();

          MainThreadBus.eventBus.post(new OnSearchRequested(null, false));
        }
        else
        {
          closeSearch();
          closeInputMethod();
          mSearchController.manageFabDms(false);
          mSearchController.setNumberOfPagesInGrid(mPageHeaders.size());
        }
      }
    });

    // Ends with the search views in their closed state: input hidden and empty, close button
    // hidden, and the toolbar action area set to wrap content.
    mSearchController.initializeSearchViews();
    mSearchController.openSearch();
    setToolbarVisibility(View.VISIBLE);
    mSearchInputView.setText("");
    mSearchInputView.setVisibility(View.GONE);
    mCloseSearch.setVisibility(View.GONE);
    View navPrimaryView = getActivity().findViewById(R.id.grid_view_toolbar_actions);
    navPrimaryView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

    mSearchController.clearSearchResults();
  }

  public void openSearch()
  {
    // When no sync popup is shown, starts a type-1 search on the current notebook, using the menu
    // page's controller (which may be null), rooted at the collections root path.
    if (!(mSearchController.openSyncOnGoingPopupIfNeeded()))
    {
      mSearchController.instantiateSearch(mCurrentNotebookPath, null, getPageController(), 1);
      mSearchController.setSearchStartingPath(mUserCollectionsController.getRootPath());
      openSearchView();
    }
  }

  private void openSearchView()
  {
    // The search UI replaces the toolbar content: the menu is cleared and the action area expands
    // to full width. closeSearch undoes both.
    mSearchController.openSearch();
    mSearchController.manageFabDms(true);
    setToolbarVisibility(View.GONE);
    mSearchViewIcon.setEnabled(false);
    mSearchViewIcon.setImageResource(R.drawable.ic_search_disabled);
    mSearchInputView.setVisibility(View.VISIBLE);
    mSearchInputView.requestFocus();
    mCloseSearch.setVisibility(View.VISIBLE);
    mToolbar.getMenu().clear();
    View navPrimaryView = getActivity().findViewById(R.id.grid_view_toolbar_actions);
    navPrimaryView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }

  public void closeSearch()
  {
    closeInputMethod();
    mSearchController.closeSearch();
    // "ALL" is the filter constraint that shows every page. The options menu is invalidated
    // because openSearchView cleared it.
    mGridViewAdapter.getFilter().filter("ALL");
    setToolbarVisibility(View.VISIBLE);
    mSearchViewIcon.setEnabled(true);
    mSearchViewIcon.setImageResource(R.drawable.ic_search);
    mSearchInputView.setText("");
    mSearchInputView.setVisibility(View.GONE);
    mCloseSearch.setVisibility(View.GONE);
    View navPrimaryView = getActivity().findViewById(R.id.grid_view_toolbar_actions);
    navPrimaryView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    ActivityCompat.invalidateOptionsMenu(getActivity());
  }

  public boolean hasCurrentSearch()
  {
    return mSearchController.hasSearch();
  }

  public void setToolbarVisibility(int visibility)
  {
    Activity activity = getActivity();

    LanguagePill languagePillView = (LanguagePill)activity.findViewById(R.id.grid_view_toolbar_language_pill);
    // Sometimes languagePillView can be null, so don't display it if null,
    // to avoid crash.
    if (languagePillView != null)
    {
      languagePillView.setVisibility(visibility);
    }

    TextView appNotebookTitleTextView = (TextView)activity.findViewById(R.id.grid_view_toolbar_notebook_title);
    if (appNotebookTitleTextView != null)
    {
      appNotebookTitleTextView.setVisibility(visibility);
    }
  }

  private void searchLabel(String label)
  {
    // Earlier hits are cleared before the new results arrive through onAddPageId. An empty label
    // closes search instead of searching.
    mSearchingPageId.clear();
    mSearchInputView.dismissDropDown();

    if (label.length() == 0)
    {
      closeSearch();
    }
    else
    {
      mSearchController.setSearchType(1);
      mSearchController.searchLabel(label, null);
    }
  }

  private void manageDisplayIconSearch()
  {
    boolean displayIconSearch = true;
    // The icon is always set to enabled with the regular search drawable.
    mSearchViewIcon.setEnabled(displayIconSearch);
    mSearchViewIcon.setImageResource(displayIconSearch ? R.drawable.ic_search : R.drawable.ic_search_disabled);
  }

  private void openInputMethod()
  {
    mSearchInputView.requestFocus();
    InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.showSoftInput(mSearchInputView, InputMethodManager.SHOW_IMPLICIT);
    // The search history list is shown whenever the keyboard opens and hidden whenever it closes.
    mSearchController.manageSearchHistory(View.VISIBLE);
  }

  private void closeInputMethod()
  {
    mSearchInputView.clearFocus();
    InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(mSearchInputView.getWindowToken(), 0);
    mSearchController.manageSearchHistory(View.GONE);
  }

  private void resetSearchValues()
  {
    mSearchInputView.setText("");
    mSearchController.clearSearchResults();
  }

  @Override
  public void onTurnOnOffLoadingState(boolean isTurnOn)
  {
    turnOnOffLoadingState(isTurnOn);
  }

  @Override
  public void onDiscardSearch()
  {
    resetSearchValues();
    closeSearch();
    closeInputMethod();
  }

  @Override
  public void onNumberSelectedSearch(int searchSelected)
  {
  }

  @Override
  public void onDrawResultOfSearch(int pageIndex, Extent extent)
  {
  }

  @Subscribe
  public void onLanguageDeleteSuccessEvent(LanguageDeleteSuccessEvent event)
  {
    // If the open notebook uses the deleted language, the notebook is closed. Nothing happens when
    // no notebook is open.
    if (hasNotebookOpened())
    {
      DocumentInfo info = mDocController.getDocumentInfo(mCurrentNotebookPath);
      if (info.getLanguageLocaleIdentifier().equals(event.language.getLanguageKey()))
      {
        mUserCollectionsController.closeOpenedNotebook();
      }
    }
  }

  // to dispose of the popup menu once it stops being used
  private void resetPopupMenu()
  {
    // Clearing the listeners stops this fragment from receiving callbacks from a menu it no longer
    // tracks.
    mPopupInfo = null;
    if (mPopupMenu != null)
    {
      mPopupMenu.setOnDismissListener(null);
      mPopupMenu.setOnMenuItemClickListener(null);
      mPopupMenu = null;
    }
  }

  @Override
  public void popupWindowCreated(PopupWindow popupWindow, PopupUtils.PopupInfoSaveInstanceState popupInfo)
  {
  }

  @Override
  public void popupMenuCreated(PopupMenu popupMenu, PopupUtils.PopupInfoSaveInstanceState popupInfo)
  {
    mPopupMenu = popupMenu;
    mPopupInfo = popupInfo;
    popupMenu.setOnMenuItemClickListener(this);
    popupMenu.setOnDismissListener(this);
    if (PAGE_ITEM_MORE_MENU.equals(popupInfo.popupKey))
    {
      // Requires that the adapter still holds a header for mOpenedPageMenuPageId.
      PageHeader pageHeader = mGridViewAdapter.getPageHeader(mOpenedPageMenuPageId);
      boolean isPageExportable = pageHeader.isExportable();

      Menu menu = popupMenu.getMenu();
      boolean enableWord = false;
      enableWord |= PlatformUtils.isPackageInstalled("com.microsoft.office.word", getContext());
      enableWord |= PlatformUtils.isPackageInstalled("com.google.android.apps.docs.editors.docs", getContext());
      menu.findItem(R.id.page_item_more_menu_exportToMSWord).setEnabled(enableWord && isPageExportable);
      menu.findItem(R.id.page_item_more_menu_shareAsText).setEnabled(isPageExportable);
      menu.findItem(R.id.page_item_more_menu_viewInBrowser).setEnabled(isPageExportable);
    }
  }

  @Override
  public void popupMenuCreationAborted()
  {
    resetPopupMenu();
  }

  @Override
  public void onDismiss(PopupMenu menu)
  {
    resetPopupMenu();
  }

  @Override
  public boolean onMenuItemClick(MenuItem item)
  {
    // Unknown item ids return false so other handlers can process them.
    boolean used = true;
    int id = item.getItemId();
    switch (id)
    {
      case R.id.page_item_more_menu_delete:
        Bundle bundle = new Bundle();
        ArrayList<PageHeader> pagesHeader = new ArrayList<>();
        PageHeader pageHeader = mGridViewAdapter.getPageHeader(mOpenedPageMenuPageId);
        pagesHeader.add(pageHeader);
        bundle.putParcelableArrayList("PAGES_HEADER", pagesHeader);
        DeletePageDialog deletePageDialog = new DeletePageDialog();
        deletePageDialog.setArguments(bundle);
        deletePageDialog.show(getFragmentManager(), "DeletePageDialog");

        break;

      case R.id.page_item_more_menu_exportToMSWord:
        doExportWord();
        break;

      case R.id.page_item_more_menu_shareAsText:
      {
        // Each action builds a new PageController for the menu's page and hands it to the
        // ActionController, which does the work asynchronously.
        PageInfo pageInfo = getPageInfo(mCurrentNotebookPath, mOpenedPageMenuPageId);

        PageController pageController = createPageController(pageInfo);
        mActionController.shareAsTextAsync(pageController, mDocController);
        break;
      }

      case R.id.page_item_more_menu_viewInBrowser:
      {
        PageInfo pageInfo = getPageInfo(mCurrentNotebookPath, mOpenedPageMenuPageId);

        PageController pageController = createPageController(pageInfo);
        mActionController.viewInBrowserAsync(pageController, mDocController);
        break;
      }

      default:
        used = false;
    }
    return used;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
  {
    // If any permission is denied, a toast names it and nothing else runs. Only the Word export
    // request code is handled here; others go to the superclass.
    for (int i = 0; i < grantResults.length; ++i)
    {
      if (grantResults[i] != PackageManager.PERMISSION_GRANTED)
      {
        Toast.makeText(getActivity(), "Permission denied: " + permissions[i], Toast.LENGTH_LONG).show();
        return;
      }
    }

    switch (requestCode)
    {
      case EXPORT_WORD_PERMISSION_REQUEST:
        doExportWord();
        break;

      default:
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        break;
    }
  }


  private void doExportWord()
  {
    // When permission is still missing, the check returns false and the export resumes from
    // onRequestPermissionsResult, which calls this method again.
    String[] permissions = new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE };

    if (PlatformUtils.checkAndAskForPermissions(this, permissions, EXPORT_WORD_PERMISSION_REQUEST))
    {
      PageInfo pageInfo = getPageInfo(mCurrentNotebookPath, mOpenedPageMenuPageId);

      PageController pageController = createPageController(pageInfo);
      // The exporter receives a bitmap cache laid out like the page's renderer, wrapped in the
      // IImagesCache interface it expects.
      final BitmapCache bitmapCache = new BitmapCache();
      bitmapCache.setLayout(pageController.getRenderer().getLayout());

      RenderingThread.IImagesCache imagesCache = new RenderingThread.IImagesCache()
      {
        @Override
        public BitmapCache getImagesCache()
        {
          return bitmapCache;
        }
      };

      mActionController.exportToWordAsync(pageController, mDocController, imagesCache);
    }
  }

  @Override
  public void onAddPageId(String pageId)
  {
    // Collects hit page ids for the current search; searchLabel clears them before each new
    // search.
    mSearchingPageId.add(pageId);
  }

  @Override
  public void onFilterPages(Bundle bundle)
  {
    // The matches arrive under the "ON_FILTER_PAGES_PARCELABLE_MATCHES" key and are turned into
    // the adapter's filter constraint for this notebook.
    ArrayList<ParcelableMatches> listParcelable = bundle.getParcelableArrayList("ON_FILTER_PAGES_PARCELABLE_MATCHES");
    String constraint = mGridViewAdapter.buildSearchFilteringConstraintByMatches(mCurrentNotebookPath, listParcelable);
    mGridViewAdapter.getFilter().filter(constraint);
  }

  @Override
  public void onCloseInputMethod()
  {
    closeInputMethod();
  }

  @Override
  public void onSelectedHistoryLabel(String label)
  {
    // Only fills in the input and clears old hits; no search starts until it is submitted.
    mSearchInputView.setText(label);
    mSearchingPageId.clear();
  }

  @Override
  public void onPageClick(String documentPath, String pageId, String language, int color)
  {
    // Does nothing when the page is not found. A corrupted page shows an error dialog; any other
    // page posts an event that switches to the editing view.
    String title = FileSystemProvider.getNotebookDisplayNameFromNotebookPath(documentPath);
    PageInfo pageInfo = getPageInfo(documentPath, pageId);
    if (pageInfo != null)
    {
      if (pageInfo.getCorrupted())
      {
        DialogUtils.showErrorDialog(mContext, mResources.getString(R.string.error), mResources.getString(R.string.cannot_load_page));
      }
      else
      {
        MainThreadBus.eventBus.post(new OnSwitchToEditingViewEvent(documentPath, pageId, language, title, color));
      }
    }
  }

  @Nullable
  private PageInfo getPageInfo(String documentPath, @Nullable String pageId)
  {
    // Returns null for an empty path, for a document with no pages, or for an id that matches no
    // page. An empty page id returns the first page. Document details are loaded again on every
    // call.
    PageInfo pageInfo = null;
    if (!TextUtils.isEmpty(documentPath))
    {
      DocumentInfo docInfo = mDocController.getDocumentInfo(documentPath);
      mDocController.loadDocumentInfoDetails(docInfo);
      List<PageInfo> pages = docInfo.getPages();
      if (!pages.isEmpty())
      {
        if (!TextUtils.isEmpty(pageId))
        {
          for (PageInfo page : pages)
          {
            if (page.getId().getPageId().equals(pageId))
            {
              pageInfo = page;
              break;
            }
          }
        }
        else
        {
          pageInfo = pages.get(0);
        }
      }
    }
    return pageInfo;
  }
}
