/*
 * Runs the notebook page grid screen. It wires the toolbar, navigation drawer, floating add button
 * and selection toolbar, and installs the grid fragment. During creation it either reopens the
 * editor, when the saved application state says editing, or calls checkNewVersion. Imports can
 * come from the launching intent, a new intent or the content picker; each one passes a permission
 * check and a collection chooser, then goes to the import controller, whose success or failure
 * callback closes the progress dialog. Notebook, collection and creation menus open from bus
 * events as popup menus, and the path and state of the item that opened them stay in fields so
 * that item clicks and a recreated activity can still use them.
 */
package com.evtatec.nebo.grid;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.evtatec.nebo.NeboApplication;
import com.evtatec.nebo.NeboBaseActivity;
import com.evtatec.nebo.R;
import com.evtatec.nebo.cloudsync.CloudManager;
import com.evtatec.nebo.cloudsync.SyncConflictDialogFragment;
import com.evtatec.nebo.common.utils.DialogUtils;
import com.evtatec.nebo.common.utils.FileUtils;
import com.evtatec.nebo.common.utils.NetworkUtils;
import com.evtatec.nebo.common.utils.PlatformUtils;
import com.evtatec.nebo.common.utils.PopupUtils;
import com.evtatec.nebo.common.utils.SharedPrefUtils;
import com.evtatec.nebo.common.view.WorkInProgressDialog;
import com.evtatec.nebo.dms.dialog.ChooseCollectionDialog;
import com.evtatec.nebo.dms.dialog.EditCollectionDialog;
import com.evtatec.nebo.dms.dialog.NewCollectionDialog;
import com.evtatec.nebo.dms.edit_languages.DmsEditLanguagesFragment;
import com.evtatec.nebo.dms.edit_new_notebook.EditNotebookFragment;
import com.evtatec.nebo.dms.edit_new_notebook.NewNotebookFragment;
import com.evtatec.nebo.dms.edit_new_notebook.NotebookFragment;
import com.evtatec.nebo.dms.event.CloseDmsEvent;
import com.evtatec.nebo.dms.event.CollectionMoreMenuEvent;
import com.evtatec.nebo.dms.event.DmsFabMenuEvent;
import com.evtatec.nebo.dms.event.NotebookMoreMenuEvent;
import com.evtatec.nebo.dms.util.CoverUtil;
import com.evtatec.nebo.dms.util.ImportController;
import com.evtatec.nebo.dms.util.UserCollectionsController;
import com.evtatec.nebo.editing.EditingActivity;
import com.evtatec.nebo.editing.impl.ThumbnailRequester;
import com.evtatec.nebo.events.OnSwitchToEditingViewEvent;
import com.evtatec.nebo.rmc.IResourceManagerProvider;
import com.evtatec.nebo.search.ITreeSearchControllerProvider;
import com.evtatec.nebo.search.SearchController;
import com.evtatec.nebo.sidenavigation.SideNavigationFragment;
import com.evtatec.snt.core.DocumentController;
import com.evtatec.snt.core.dms.Collection;
import com.evtatec.snt.core.dms.FileSystemProvider;
import com.evtatec.snt.core.dms.Notebook;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the callback target for the collection, import, page delete, notebook edit, popup,
 * drawer and side navigation interfaces, so most public methods here are called by those
 * components rather than by the framework.
 */
public class GridActivity extends NeboBaseActivity implements View.OnClickListener, UserCollectionsController.Callback,
    ImportController.Callback, DeletePageDialog.DeletePageListener,
    NotebookFragment.OnNotebookEditionListener, PopupUtils.PopupInfoCallback,
    PopupMenu.OnDismissListener, PopupMenu.OnMenuItemClickListener,
    SideNavigationFragment.Callback, DrawerLayout.DrawerListener,
    UserCollectionsController.SearchCallback {

    private static final String TAG = GridActivity.class.getSimpleName();
    private static final boolean DBG = false;

    /**
     * Request codes that tell onActivityResult whether the editor returned or the content picker
     * delivered a file to import.
     */
    private static final int EDITING_ACTIVITY_REQUEST_CODE = 1;
    private static final int IMPORT_NEBO_REQUEST_CODE = 2;

    /**
     * Permission request codes that onRequestPermissionsResult uses to resume the import or the
     * export that asked for the permission.
     */
    private static final int IMPORT_NOTEBOOK_PERMISSION_REQUEST_CODE = 10;
    private static final int EXPORT_NOTEBOOK_PERMISSION_REQUEST_CODE = 11;

    /**
     * Bundle keys for the selection toolbar and FAB state, written in onSaveInstanceState and read
     * back in onCreate.
     */
    private static final String SAVE_INSTANCE_STATE_SELECTION_MODE =
        "GridActivity#SAVE_INSTANCE_STATE_SELECTION_MODE";
    private static final String SAVE_INSTANCE_STATE_SELECTED_COUNT =
        "GridActivity#SAVE_INSTANCE_STATE_SELECTED_COUNT";
    private static final String SAVE_INSTANCE_STATE_FAB_BUTTON_VISIBLE =
        "GridActivity#SAVE_INSTANCE_STATE_FAB_BUTTON_VISIBLE";

    /**
     * Duration in milliseconds of both the circular reveal and the circular hide of the selection
     * toolbar.
     */
    private static final int ANIMATION_DURATION = 250;

    /**
     * Tag shared by the fullscreen notebook edit and creation fragments; onBackPressed looks it up
     * so that back pops such a fragment even when the drawer is open.
     */
    private static final String FULLSCREEN_FRAGMENT_TAG = "Main#fullScreenFragmentTag";

    private static final String MAIN_ACTIVITY_SAVE_INSTANCE_STATE_OPENED_POPUP_INFO_KEY =
        "MAIN_ACTIVITY_SAVE_INSTANCE_STATE_OPENED_POPUP_INFO_KEY";

    /**
     * Popup keys compared with mPopupInfo.popupKey to choose which menu items to configure and
     * which item path to save.
     */
    private static final String NOTEBOOK_ITEM_MORE_MENU =
        "NOTEBOOK_ITEM_MORE_MENU";
    private static final String COLLECTION_ITEM_MORE_MENU =
        "COLLECTION_ITEM_MORE_MENU";
    private static final String DMS_FAB_MENU =
        "DMS_FAB_MENU";

    /**
     * Bundle keys for the path and the menu state of the item whose popup menu was open when state
     * was saved.
     */
    private static final String NOTEBOOK_ITEM_PATH =
        "NOTEBOOK_ITEM_PATH";
    private static final String COLLECTION_ITEM_PATH =
        "COLLECTION_ITEM_PATH";
    private static final String NOTEBOOK_STATE =
        "NOTEBOOK_STATE";

    private View mSelectionInnerRightContainer;
    private TextView mSelectionToolbarText;
    private View mRevealedToolBar;
    private View mDeleteSelectionButton;
    private FloatingActionButton mGridViewFab;
    /**
     * True while the selection toolbar is hidden, and it decides whether showHideCustomActionMode
     * reveals or hides. It becomes false as soon as a reveal starts, but becomes true only when a
     * hide animation ends.
     */
    private boolean mIsHidden = true;

    private GridViewFragment mGridViewFragment;
    private SideNavigationFragment mSideNavigationFragment;
    private DrawerLayout mDrawerLayout;
    private Animation mFabCloseAnimation;
    private Animation mFabOpenAnimation;

    private ImportController mImportController;

    /**
     * Set in onCreate when a popup menu was open before recreation; onAttachedToWindow relaunches
     * the menu and clears the flag, so the relaunch waits until the window is attached.
     */
    private boolean mNeedToRestorePopupMenu;
    /**
     * The popup menu currently shown and its save info; resetPopupMenu clears both when the menu
     * is dismissed, aborted or stopped.
     */
    private PopupMenu mPopupMenu;
    private PopupUtils.PopupInfoSaveInstanceState mPopupInfo;

    /**
     * Path and state of the notebook, and path of the collection, whose more menu is open;
     * onMenuItemClick reads them, and the notebook values are cleared after every click.
     */
    private String mOpenedMenuNotebookPath;
    private Bundle mOpenedMenuNotebookState;
    private String mOpenedMenuCollectionPath;

    private View mArrowButton;

    /**
     * Progress dialog shown while an import runs; it is null when no import is pending and is set
     * back to null after dismissal.
     */
    private WorkInProgressDialog mWorkInProgressFragment;

    /**
     * Last URI handed to handleImport, kept so that a later permission grant can run the same
     * import again.
     */
    private Uri mImportUri;

    /**
     * Notebook path waiting for the write permission; it is set before the permission check and
     * cleared once the permission is already held.
     */
    private String mPermissionExportNotebookPath;

    /**
     * True while a search is active; FAB clicks are ignored and onLoadingStateChanged chooses the
     * close animation.
     */
    private boolean mHideFAB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findDebugView();

        // The thumbnail requester is configured here and released in onDestroy, so its lifetime
        // matches this activity.
        ThumbnailRequester.configure(GridActivity.this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.main_activity_origin_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.main_activity_drawer_layout);

        // The toggle syncs the drawer indicator on the toolbar, and this activity also registers
        // itself so that onDrawerClosed can reset the side navigation.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
            this, mDrawerLayout, toolbar,
            R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(toggle);
        mDrawerLayout.addDrawerListener(this);
        toggle.syncState();

        // The import controller works on the content resolver and the shared collections
        // controller; its callback is attached in onStart, not here.
        mImportController = new ImportController(getContentResolver(), mUserCollectionsController);

        // Initialization of the importation from the launching intent.
        Intent intent = getIntent();
        Uri requestedUri = intent.getData();
        // The launching URI is imported only while mFirstLaunchingIntent is null, and the intent
        // is stored once its import has started, so later calls here skip it. onSaveInstanceState
        // also writes that intent into the saved bundle.
        if (mFirstLaunchingIntent == null) {
            if (requestedUri != null) {
                handleImport(requestedUri);
                mFirstLaunchingIntent = intent;
            }
        }

        mRevealedToolBar = findViewById(R.id.main_activity_selection_toolbar_layout);
        mSelectionToolbarText = (TextView) findViewById(R.id.selection_text_view);
        mArrowButton = findViewById(R.id.toolbar_arrow);
        mArrowButton.setOnClickListener(this);
        mSelectionToolbarText = (TextView) findViewById(R.id.selection_text_view);

        mDeleteSelectionButton = findViewById(R.id.delete_selection_button);
        mDeleteSelectionButton.setOnClickListener(this);

        mSelectionInnerRightContainer = findViewById(R.id.nav_selection_right_inner_container);

        mGridViewFab = (FloatingActionButton) findViewById(R.id.grid_view_fab);
        mGridViewFab.setOnClickListener(this);
        mFabCloseAnimation = AnimationUtils.loadAnimation(GridActivity.this, R.anim.fab_close);
        mFabOpenAnimation = AnimationUtils.loadAnimation(GridActivity.this, R.anim.fab_open);

        mSideNavigationFragment = (SideNavigationFragment)
            mFragmentManager.findFragmentById(R.id.side_navigation_fragment);

        // Restores the selection toolbar. In selection mode the text shows the saved count, 1 when
        // missing, and mIsHidden becomes false so the next call to showHideCustomActionMode hides
        // the toolbar instead of revealing it.
        boolean selectionMode = false;
        if (savedInstanceState != null) {
            selectionMode = savedInstanceState.getBoolean(SAVE_INSTANCE_STATE_SELECTION_MODE, false);
            if (selectionMode) {
                int selectedCount = savedInstanceState.getInt(SAVE_INSTANCE_STATE_SELECTED_COUNT, 1);
                mSelectionToolbarText.setText(getResources().getQuantityString(
                    R.plurals.selected_pages,
                    selectedCount, selectedCount));
                mIsHidden = false;
            }
            // A missing FAB key reads as false, which leaves the button invisible.
            boolean fabVisible = savedInstanceState.getBoolean(SAVE_INSTANCE_STATE_FAB_BUTTON_VISIBLE);
            mGridViewFab.setVisibility(fabVisible ? View.VISIBLE : View.INVISIBLE);
        }
        // The toolbar is shown only when selection mode is restored; a fresh start leaves it
        // invisible.
        mRevealedToolBar.setVisibility(selectionMode ? View.VISIBLE : View.INVISIBLE);

        SharedPrefUtils.ApplicationStateEnum currentState =
            SharedPrefUtils.getLastApplicationState(GridActivity.this);

        String currentNotebookPath = SharedPrefUtils.getLastOpenPageFromSharedPref(GridActivity.this);
        String currentPageId = SharedPrefUtils.getLastOpenPageIdFromSharedPref(GridActivity.this);

        // The grid fragment is set up before the editor may be started, so mGridViewFragment is
        // ready when onActivityResult handles the editor's return.
        setupGridFragment();

        // When the last saved state is editing, the editor reopens on the saved notebook path and
        // page id. Language and color extras are added only when the notebook is found and valid;
        // any other state leads to checkNewVersion instead.
        if (currentState == SharedPrefUtils.ApplicationStateEnum.EDITING_STATE) {
            Intent editingIntent = new Intent(GridActivity.this, EditingActivity.class);
            editingIntent.putExtra("EditingActivity:NOTEBOOK_PATH_ARGUMENT",
                currentNotebookPath);
            editingIntent.putExtra("EditingActivity:PAGE_ID_ARGUMENT",
                currentPageId);
            Notebook notebook = mUserCollectionsController.findNotebook(currentNotebookPath);
            if (notebook != null && notebook.isValid()) {
                editingIntent.putExtra("EditingActivity:LANGUAGE_ARGUMENT", notebook.getLanguageLocaleIdentifier());
                int notebookColorIndex = notebook.getColorIndex();
                editingIntent.putExtra("EditingActivity:NOTEBOOK_COLOR_ARGUMENT",
                    CoverUtil.getNotebookColor(getResources(), notebookColorIndex));
            }
            startActivityForResult(editingIntent, EDITING_ACTIVITY_REQUEST_CODE);
        } else {
            checkNewVersion();
        }

        // Only a saved popup whose type is 0 is restored. The item path or state that matches its
        // key is read back, and the relaunch itself waits for onAttachedToWindow.
        mPopupInfo =
            PopupUtils.getPopupInfoFromBundle(savedInstanceState, MAIN_ACTIVITY_SAVE_INSTANCE_STATE_OPENED_POPUP_INFO_KEY);
        if (mPopupInfo != null && mPopupInfo.popupType == 0) {
            if (NOTEBOOK_ITEM_MORE_MENU.equals(mPopupInfo.popupKey)) {
                mOpenedMenuNotebookPath = savedInstanceState.getString(NOTEBOOK_ITEM_PATH);
                mOpenedMenuNotebookState = savedInstanceState.getBundle(NOTEBOOK_STATE);
            }
            if (COLLECTION_ITEM_MORE_MENU.equals(mPopupInfo.popupKey)) {
                mOpenedMenuCollectionPath = savedInstanceState.getString(COLLECTION_ITEM_PATH);
            }
            mNeedToRestorePopupMenu = true;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The saved popup is relaunched at most once, because the flag is cleared whether or not a
        // relaunch happened.
        if (mNeedToRestorePopupMenu) {
            PopupUtils.launchPopupMenu(GridActivity.this, mPopupInfo, this);
        }
        mNeedToRestorePopupMenu = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The first denied permission stops processing: its name is shown in a toast and the
        // pending import or export is not resumed. For example, results of granted then denied
        // toast the second permission and return.
        for (int i = 0; i < grantResults.length; i++) {
            int grantResult = grantResults[i];
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Permission denied: " + permissions[i], Toast.LENGTH_LONG).show();
                return;
            }

        }

        // Resumes the action from the field saved before the permission was requested; unknown
        // codes go to the base class.
        switch (requestCode) {
            case IMPORT_NOTEBOOK_PERMISSION_REQUEST_CODE:
                handleImport(mImportUri);
                break;
            case EXPORT_NOTEBOOK_PERMISSION_REQUEST_CODE:
                requestNotebookMenuExport(mPermissionExportNotebookPath);
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        }
    }

    /**
     * Any grid search is discarded first, even when the URI is null. A null URI then does nothing
     * more.
     */
    private void handleImport(Uri requestedUri) {
        if (mGridViewFragment != null) {
            mGridViewFragment.onDiscardSearch();
        }
        if (requestedUri != null) {
            // The URI is saved before the permission check, so that onRequestPermissionsResult can
            // call this method again with it.
            mImportUri = requestedUri;
            final String scheme = requestedUri.getScheme();
            // File URIs need read access to external storage, and content URIs from the mail
            // authority need that app's read permission. When checkAndAskForPermissions returns
            // false the method returns and waits for the permission result; other schemes and
            // authorities go straight on.
            if ("file".equals(scheme)) {
                if (!PlatformUtils.checkAndAskForPermissions(
                    this,
                    new String[] {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                    },
                    IMPORT_NOTEBOOK_PERMISSION_REQUEST_CODE)) {
                    return;
                }
            } else if ("content".equals(scheme)) {
                final String authority = requestedUri.getAuthority();
                if ("gmail-ls".equals(authority)) {
                    if (!PlatformUtils.checkAndAskForPermissions(
                        this,
                        new String[] {
                            "com.google.android.gm.permission.READ_GMAIL",
                        },
                        IMPORT_NOTEBOOK_PERMISSION_REQUEST_CODE)) {
                        return;
                    }
                }
            }

            // The collection chooser is posted to a Handler on the current thread's looper, so it
            // is shown after the current callback, such as onCreate, has returned.
            final Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ChooseCollectionDialog dialog = new ChooseCollectionDialog();
                    dialog.setPositiveButtonListener(new ChooseCollectionDialog.Callback() {
                        @Override
                        public void onCollectionChosen(String collectionName) {
                            // Once a collection is chosen the import starts and a progress dialog
                            // is shown on the UI thread; onImportSucceed or onImportFailed
                            // dismisses it.
                            mImportController.doImport(requestedUri, collectionName);
                            mWorkInProgressFragment = new WorkInProgressDialog();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mWorkInProgressFragment.show(mFragmentManager,
                                        WorkInProgressDialog.TAG);
                                }
                            });
                        }
                    });

                    dialog.show(getSupportFragmentManager(), ChooseCollectionDialog.TAG);
                }
            });
        }
    }

    private void setupGridFragment() {
        // After recreation the fragment manager already holds the fragment under this tag, so it
        // is reused instead of added twice; only a new fragment is created with empty arguments.
        Fragment gridViewFragment =
            getSupportFragmentManager().findFragmentByTag("GridViewFragment");
        if (gridViewFragment == null) {
            mGridViewFragment = new GridViewFragment();
            Bundle args = new Bundle();
            mGridViewFragment.setArguments(args);
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            transaction.replace(R.id.main_fragment_layout, mGridViewFragment, "GridViewFragment");
            transaction.commit();
        } else {
            mGridViewFragment = (GridViewFragment) gridViewFragment;
        }
        // The action controller is set on every call, so a reused fragment gets this activity's
        // controller.
        mGridViewFragment.setActionController(mActionController);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Unlike onCreate, there is no first-intent check here, so each new intent that carries
        // data starts an import.
        Uri requestedUri = intent.getData();
        if (requestedUri != null) {
            handleImport(requestedUri);
        }
    }

    @Override
    protected void onStop() {
        // An open popup menu is dismissed and its references cleared when the activity stops, so
        // no menu stays attached to a stopped activity.
        if (mPopupMenu != null) {
            mPopupMenu.dismiss();
            resetPopupMenu();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the thumbnail requester that onCreate configured.
        ThumbnailRequester.release();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {
        switch (requestCode) {
            case EDITING_ACTIVITY_REQUEST_CODE:
                switch (resultCode) {
                    // A page loading error and a corrupted page are both handled as a page that
                    // could not be loaded. The saved state goes back to plan view, so the next
                    // onCreate does not reopen the editor, and an error is shown.
                    case EditingActivity.RESULT_PAGE_LOADING_ERROR:
                    case EditingActivity.RESULT_PAGE_CORRUPTED_ERROR:
                        // Saving the plan view state keeps the next onCreate from reopening the
                        // editor on the page that failed.
                        SharedPrefUtils.saveLastApplicationState(GridActivity.this,
                            SharedPrefUtils.ApplicationStateEnum.PLANVIEW_STATE);
                        DialogUtils.showErrorDialog(GridActivity.this,
                            getString(R.string.error),
                            getString(R.string.cannot_load_page));
                        break;
                    case RESULT_OK:
                    // RESULT_OK and RESULT_PAGE_LOADED both carry the editor's search state back.
                    // With no data intent, the grid's search is left untouched.
                    case EditingActivity.RESULT_PAGE_LOADED:
                        if (dataIntent != null) {
                            boolean dataHasSearchResult = dataIntent.getBooleanExtra("EditingActivity#EDITING_ACTIVITY_HAS_SEARCH_RESULT_INTENT",
                                false);
                            String searchLabelResult = dataIntent.getStringExtra("EditingActivity#EDITING_ACTIVITY_SEARCH_LABEL_RESULT_INTENT");
                            int searchTypeResult = dataIntent.getIntExtra("EditingActivity#EDITING_ACTIVITY_SEARCH_TYPE_RESULT_INTENT", -1);
                            // The search controller is set up again before the decision. The
                            // search is relaunched only when the type is not 0, the flag is true
                            // and the label is non-empty; for example, type 0 with label "abc"
                            // discards the search, and a missing type reads as -1.
                            mGridViewFragment.configureSearchController();
                            if (searchTypeResult != 0 &&
                                dataHasSearchResult &&
                                searchLabelResult != null &&
                                !"".equals(searchLabelResult)) {
                                mGridViewFragment.relaunchSearchMode(searchLabelResult);
                            } else {
                                mGridViewFragment.onDiscardSearch();

                            }
                        }
                        break;
                }
                break;
            // A file picked in the content picker follows the same import path as a launched file;
            // cancelled picks are ignored.
            case IMPORT_NEBO_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    handleImport(dataIntent.getData());
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, dataIntent);
        }

    }

    @Override
    public void onBackPressed() {
        Fragment fullScreenFragment = mFragmentManager.findFragmentByTag(FULLSCREEN_FRAGMENT_TAG);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.main_activity_drawer_layout);
        // Default back handling runs when a fullscreen fragment is shown, which pops it, or when
        // the drawer is closed; otherwise back only closes the drawer.
        if (fullScreenFragment != null || !drawer.isDrawerOpen(GravityCompat.START)) {
            super.onBackPressed();
        } else {
            drawer.closeDrawer(GravityCompat.START);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.grid_view_more_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The more menu is emptied while a search is active; updateUI calls invalidateOptionsMenu,
        // so this runs again when a search starts or ends.
        if (mGridViewFragment.hasCurrentSearch()) {
            menu.clear();
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = true;
        int id = item.getItemId();
        switch (id) {
            case R.id.grid_view_more_menu_help:
                mActionController.help();
                break;
            case R.id.grid_view_more_menu_tutorial:
                mActionController.launchTutorial();
                break;
            default:
                consumed = false;
        }

        // Items not handled here go to the base class.
        return consumed || super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // The arrow leaves selection mode: the selection is cleared, then the toolbar is hidden
        // with newSelected false and count 0. The hide animation is centered at x -10 and y equal
        // to the status bar height.
        if (v == mArrowButton) {
            mGridViewFragment.clearSelection();
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int statusBarHeight = (int) getResources().getDimension(R.dimen.status_bar_height);
            float cX = -10f;
            float cY = statusBarHeight;
            showHideCustomActionMode(false, 0, (int) cX, (int) cY);
        } else if (v == mDeleteSelectionButton) {
            mGridViewFragment.removeSelectedPages();
        } else if (v == mGridViewFab) {
            // FAB clicks are ignored while searching; otherwise a page is added and the side
            // navigation is told about it.
            if (!mHideFAB) {
                mGridViewFragment.addPage();
                mSideNavigationFragment.onPageAdded();
            }
        }
    }


    /**
     * Bus event that closes the navigation drawer.
     */
    @Subscribe
    public void onCloseDmsEvent(CloseDmsEvent event) {
        mDrawerLayout.closeDrawer(Gravity.START);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Callbacks are registered again on every start, so the controllers report to the current
        // activity instance.
        mUserCollectionsController.setCallback(this);
        mUserCollectionsController.setSearchCallback(this);
        mImportController.setCallback(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved until the grid fragment exists. The popup info and the matching item
        // path or state are written only while a popup is open, which onCreate expects when it
        // restores them.
        if (mGridViewFragment != null) {
            outState.putParcelable(getResources().getString(R.string.first_intent), mFirstLaunchingIntent);
            outState.putBoolean(SAVE_INSTANCE_STATE_SELECTION_MODE, mGridViewFragment.isInSelectionMode());
            outState.putInt(SAVE_INSTANCE_STATE_SELECTED_COUNT, mGridViewFragment.getSelectedCount());
            outState.putBoolean(SAVE_INSTANCE_STATE_FAB_BUTTON_VISIBLE, mGridViewFab.getVisibility() == View.VISIBLE);
            if (mPopupInfo != null) {
                PopupUtils.savePopupInstanceState(outState, MAIN_ACTIVITY_SAVE_INSTANCE_STATE_OPENED_POPUP_INFO_KEY, mPopupInfo);
                if (NOTEBOOK_ITEM_MORE_MENU.equals(mPopupInfo.popupKey)) {
                    outState.putString(NOTEBOOK_ITEM_PATH, mOpenedMenuNotebookPath);
                    outState.putBundle(NOTEBOOK_STATE, mOpenedMenuNotebookState);
                }
                if (COLLECTION_ITEM_MORE_MENU.equals(mPopupInfo.popupKey)) {
                    outState.putString(COLLECTION_ITEM_PATH, mOpenedMenuCollectionPath);
                }
            }
        }
    }

    @Override
    public boolean onKeyShortcut(int keyCode, KeyEvent event) {
        boolean handled;

        final Resources res = getResources();

        final boolean handleKeyboardShortcuts = res.getBoolean(R.bool.handle_keyboard_shortcuts);
        final boolean alt = event.isAltPressed();
        final boolean meta = event.isMetaPressed();


        // Shortcuts go to the base class when the resource flag is off or Alt or Meta is held.
        if ((!handleKeyboardShortcuts) || alt || meta) {
            handled = super.onKeyShortcut(keyCode, event);
        } else {
            final boolean ctrl = event.isCtrlPressed();
            final boolean shift = event.isShiftPressed();

            // Only Ctrl+F without Shift is handled, and it opens the grid search. Other
            // combinations return false without reaching the base class.
            if (ctrl && !shift && keyCode == KeyEvent.KEYCODE_F) {
                mGridViewFragment.openSearch();
                handled = true;
            } else {
                handled = false;
            }
        }
        return handled;
    }

    /**
     * Opens the editor from a bus event and saves the editing state, so a later onCreate reopens
     * the editor unless a load error resets the state to plan view.
     */
    @Subscribe
    public void onSwitchToEditingView(OnSwitchToEditingViewEvent event) {
        Intent intent = new Intent(this, EditingActivity.class);
        intent.putExtra("EditingActivity:NOTEBOOK_PATH_ARGUMENT", event.documentPath);
        intent.putExtra("EditingActivity:PAGE_ID_ARGUMENT", event.pageId);
        intent.putExtra("EditingActivity:LANGUAGE_ARGUMENT", event.language);
        intent.putExtra("EditingActivity:NOTEBOOK_COLOR_ARGUMENT", event.notebookColor);
        startActivityForResult(intent, EDITING_ACTIVITY_REQUEST_CODE);
        SharedPrefUtils.saveLastApplicationState(GridActivity.this, SharedPrefUtils.ApplicationStateEnum.EDITING_STATE);
    }

    /**
     * Updates the count text whenever count is above 0, but animates only at the edges of
     * selection: when the first item is selected (true, 1) or the last is cleared (false, 0). For
     * example, (true, 2) only changes the text to two selected pages.
     */
    public void showHideCustomActionMode(boolean newSelected, int selectedCount, int x, int y) {
        if (selectedCount > 0) {
            mSelectionToolbarText.setText(
                getResources().getQuantityString(R.plurals.selected_pages,
                selectedCount,
                selectedCount));
        }
        if ((newSelected && selectedCount == 1) || (!newSelected
            && selectedCount == 0)) {
            int cX;
            // A coordinate of -1 means no touch point. X then falls back to the toolbar's left
            // edge and Y to twice its bottom. A given Y is capped at half the toolbar's right
            // edge: y 80 with right 1080 gives 80, and y 700 gives 540.
            if (x != -1) {
                cX = x;
            } else {
                cX = mRevealedToolBar.getLeft();
            }
            int cY;
            if (y != -1) {
                cY = Math.min(y, mRevealedToolBar.getRight() / 2);
            } else {
                cY = mRevealedToolBar.getBottom() * 2;
            }
            // A reveal grows the circle from 0 to the toolbar width, and a hide shrinks it from
            // that width back to 0.
            int startRadius = 0;
            int endRadius = mRevealedToolBar.getWidth();
            int reverseStartRadius = endRadius, reverseEndRadius = startRadius;
            // The FAB is made visible first, then plays its close animation while the toolbar
            // reveals and its open animation while the toolbar hides.
            mGridViewFab.setVisibility(View.VISIBLE);
            if (mIsHidden) {
                mGridViewFab.startAnimation(mFabCloseAnimation);
                Animator animator =
                    ViewAnimationUtils.createCircularReveal(
                        mRevealedToolBar,
                        cX, cY,
                        startRadius, endRadius);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.setDuration(ANIMATION_DURATION);
                mRevealedToolBar.setVisibility(View.VISIBLE);
                animator.start();

                // mIsHidden becomes false as soon as the reveal starts.
                mIsHidden = false;
            } else {
                mGridViewFab.startAnimation(mFabOpenAnimation);
                Animator animate =
                    ViewAnimationUtils.createCircularReveal(
                        mRevealedToolBar,
                        cX, cY,
                        reverseStartRadius,
                        reverseEndRadius);
                animate.setInterpolator(new AccelerateDecelerateInterpolator());
                animate.setDuration(ANIMATION_DURATION);
                // The toolbar stays visible while the hide animation shrinks it; it becomes
                // invisible, and mIsHidden true, only when the animation ends.
                animate.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                        mRevealedToolBar.setVisibility(View.INVISIBLE);
                        mIsHidden = true;
                    }
                });

                mRevealedToolBar.setVisibility(View.VISIBLE);
                animate.start();
            }
        }
    }

    @Override
    public void onNotebookOpenChange(String updatedNotebookPath, boolean openedByUser) {
        // A notebook the user opens that has a newer online version asks whether to download it or
        // keep the local copy. If downloadIfNeeded returns true, the open stops here.
        if (openedByUser && mUserCollectionsController.hasUpdatedVersionOnline(updatedNotebookPath)) {
            showDownloadVSOverwritePopup(updatedNotebookPath);
        } else {
            if (mUserCollectionsController.downloadIfNeeded(updatedNotebookPath)) {
                return;
            }

            openNotebook(updatedNotebookPath, openedByUser);
        }
    }

    /**
     * The positive button downloads the online version, and the negative button opens the local
     * notebook as if the user had opened it. The title names the cloud provider from a string
     * resource.
     */
    private void showDownloadVSOverwritePopup(final String updatedNotebookPath) {
        final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);

        builder.setTitle(String.format(getString(R.string.overwite_popup_title), getString(R.string.cloud_provider_dropbox)));
        builder.setMessage(R.string.overwite_popup_text);
        builder.setPositiveButton(R.string.overwite_popup_download, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                mUserCollectionsController.downloadNotebook(updatedNotebookPath);
            }
        });
        builder.setNegativeButton(R.string.overwite_popup_overwrite, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                openNotebook(updatedNotebookPath, true);
            }
        });
        android.support.v7.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void openNotebook(String notebookPath, boolean openedByUser) {
        Notebook notebook = mUserCollectionsController.findNotebook(notebookPath);
        // A path with no notebook counts as openable, so its null result still updates the grid
        // and the saved page. A found notebook must be valid, supported and have its language
        // downloaded; otherwise nothing changes.
        boolean notebookIsOpenable = notebook == null ||
            (notebook.isValid()
            && notebook.isSupported()
            && UserCollectionsController.isLanguageDownloaded(notebook.getLanguageLocaleIdentifier(), (IResourceManagerProvider) getApplication()));
        if (notebookIsOpenable) {
            updateSharePref(notebookPath);
            mGridViewFragment.onNotebookOpenChange(notebookPath);
            if (mSideNavigationFragment != null) {
                mSideNavigationFragment.onNotebookOpenChanged(notebookPath);
            }
            // The drawer closes only when the user opened the notebook.
            if (openedByUser) {
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            }
        }
    }


    /**
     * Search state hides the FAB, blocks its clicks and refreshes the options menu, so
     * onPrepareOptionsMenu can clear it.
     */
    public void updateUI(boolean isSearching) {
        mHideFAB = isSearching;
        mGridViewFab.setVisibility(isSearching ? View.INVISIBLE : View.VISIBLE);
        invalidateOptionsMenu();
    }

    public void onLoadingStateChanged(boolean loading) {
        boolean needToHideFab = mHideFAB || loading;
        // Animates only a visible FAB: the close animation plays while loading or searching, the
        // open animation otherwise. For example, loading true with no search plays the close
        // animation.
        if (mGridViewFab.getVisibility() == View.VISIBLE) {
            mGridViewFab.startAnimation(needToHideFab ? mFabCloseAnimation : mFabOpenAnimation);
        }
    }

    private void updateSharePref(String collectionPath) {
        // A null path clears the saved last opened page; any other path is stored as that page.
        if (collectionPath == null) {
            SharedPrefUtils.clearLastOpenedPage(this);
        } else {
            SharedPrefUtils.saveLastOpenedPageInSharedPref(GridActivity.this, collectionPath);
        }
    }

    @Override
    public void onImportSucceed(Notebook notebook) {
        // The imported notebook is registered, then the progress dialog is dismissed through
        // runOnUiThread, so the dismissal runs on the UI thread whichever thread delivers the
        // callback.
        mUserCollectionsController.importNotebook(notebook);
        if (mWorkInProgressFragment != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWorkInProgressFragment.dismiss();
                    mWorkInProgressFragment = null;
                }
            });
        }
    }

    @Override
    public void onImportFailed(ImportController.ImportResult result) {
        Resources resources = getResources();
        if (mWorkInProgressFragment != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWorkInProgressFragment.dismiss();
                    mWorkInProgressFragment = null;
                }
            });
        }
        // A missing URI gets its own message; every other failure status shows the unreadable
        // notebook message, anchored to the drawer layout.
        switch (result.status) {
            case KO_NO_URI:
                Snackbar
                    .make(mDrawerLayout, resources.getString(R.string.open_notebook_from_external_app_error), Snackbar.LENGTH_LONG)
                    .show();
                break;
            default:
                Snackbar
                    .make(mDrawerLayout, resources.getString(R.string.unreadable_notebook), Snackbar.LENGTH_LONG)
                    .show();
                break;
        }
    }

    public void requestNotebookMenuEdit(String notebookPath) {
        Notebook notebook = mUserCollectionsController.findNotebook(notebookPath);
        // Layouts with the fullscreen resource flag get the editor as a sliding fragment on the
        // back stack under the fullscreen tag, which back pops. Other layouts show it as a dialog.
        if (getResources().getBoolean(R.bool.fullscreen_dialog)) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            NotebookFragment dialog = EditNotebookFragment.newInstance(notebook);
            transaction.setCustomAnimations(
                R.anim.enter_from_left,
                R.anim.exit_to_right,
                R.anim.enter_from_right,
                R.anim.exit_to_left);
            transaction.add(R.id.main_activity_frame_layout, dialog, FULLSCREEN_FRAGMENT_TAG);
            transaction.addToBackStack(null);
            transaction.commit();
        } else {
            NotebookFragment dialog = EditNotebookFragment.newInstance(notebook);
            dialog.show(getSupportFragmentManager(), "EditNotebookFragment");
        }
    }

    public void requestNotebookMenuExport(String notebookPath) {
        Notebook notebook = mUserCollectionsController.findNotebook(notebookPath);
        // An unknown path does nothing. A valid notebook is saved first, so the exported file
        // holds its latest content.
        if (notebook != null) {
            if (notebook.isValid()) {
                DocumentController docController = mUserCollectionsController.getDocumentController();
                docController.save(notebookPath);
            }

            // The path is stored before the permission check, so a granted request can resume this
            // export; it is cleared once the permission is already held.
            mPermissionExportNotebookPath = notebookPath;
            if (!PlatformUtils.checkAndAskForPermissions(
                this,
                new String[] {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                },
                EXPORT_NOTEBOOK_PERMISSION_REQUEST_CODE)) {
                return;
            }
            mPermissionExportNotebookPath = null;

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);

            // The notebook file is copied into a uniquely named file in the public temp folder,
            // named from the notebook path, and shared as a file URI through a send chooser. If
            // the copy returns null, the export stops without a message.
            File neboFile = new File(notebookPath);

            File publicTempDir = FileUtils.getPublicAppTempDir(this, getResources().getString(R.string.nebo_folder));
            String displayName = FileSystemProvider.getNotebookNameFromNotebookPath(notebookPath);
            File exportedFile = FileUtils.getUniqueFile(publicTempDir, displayName);
            exportedFile = FileUtils.streamToFile(publicTempDir, exportedFile, FileUtils.getStream(neboFile));
            if (exportedFile == null) {
                return;
            }

            Uri exportedUri = Uri.fromFile(exportedFile);
            intent.putExtra(Intent.EXTRA_STREAM, exportedUri);
            intent.setType(getResources().getString(R.string.all_text_mimetype));
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.dms_export_notebook)));
        }
    }

    public void requestSyncNotebookItemPopup(final String clickedNotebookPath) {
        // Runs only when the cloud manager reports the notebook as syncable. When syncIfNoConflict
        // returns false, a conflict dialog lets the user download the remote copy over the local
        // one or upload the local copy.
        if (CloudManager.getInstance().isSyncable(this)) {
            if (!mUserCollectionsController.syncIfNoConflict(clickedNotebookPath)) {
                SyncConflictDialogFragment dlg = SyncConflictDialogFragment.newInstance(new SyncConflictDialogFragment.Callback() {
                    @Override
                    public void onOverwriteRequested() {
                        mUserCollectionsController.downloadNotebook(clickedNotebookPath);
                    }

                    @Override
                    public void onKeepRequested() {
                        mUserCollectionsController.uploadNotebook(clickedNotebookPath);
                    }
                });
                dlg.show(getFragmentManager());
            }
        }
    }

    /**
     * Deletes with no confirmation; the confirmation lives in requestDeletionNotebookItemPopup.
     */
    public void onNotebookMenuDelete(String notebookPath) {
        mUserCollectionsController.deleteNotebook(notebookPath);
    }

    @Override
    public void onPageDeleted(ArrayList<PageHeader> pagesHeader) {
        // An empty list does nothing. The document path comes from the first header, so every
        // header is taken to belong to that one document.
        if (!pagesHeader.isEmpty()) {
            // Selection mode is read before the grid is told about the deletion, so it reflects
            // the mode in which the delete was requested.
            boolean isInSelectionMode = mGridViewFragment.isInSelectionMode();
            String documentPath = pagesHeader.get(0).getDocumentPath();
            List<String> selectedPageIdToDelete = new ArrayList<>();
            for (PageHeader pageHeader : pagesHeader) {
                selectedPageIdToDelete.add(pageHeader.getPageId());
            }
            DocumentController docController = mUserCollectionsController.getDocumentController();
            // Pages are removed through the action controller before the side navigation and the
            // grid are notified.
            mActionController.removePage(docController, documentPath, selectedPageIdToDelete);
            mSideNavigationFragment.onPagesDeleted();
            mGridViewFragment.onPagesDeleted(documentPath, selectedPageIdToDelete);
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            // After a delete in selection mode, the toolbar is hidden with its circle centered 20
            // pixels past the delete button's right edge plus the container's left edge, at status
            // bar height.
            if (isInSelectionMode) {
                int statusBarHeight = (int) getResources().getDimension(R.dimen.status_bar_height);
                float cX = mDeleteSelectionButton.getRight() + mSelectionInnerRightContainer.getLeft() + 20;
                float cY = statusBarHeight;
                showHideCustomActionMode(false, 0, (int) cX, (int) cY);
            }
        }
    }

    @Override
    public void onNotebookCreated(String name, String collectionPath, String language, int notebookActiveColor) {
        // The collection is looked up by the name derived from its path, and the new notebook path
        // is built inside it.
        String collectionName = FileSystemProvider.getCollectionNameFromCollectionPath(collectionPath);
        Collection collection = mUserCollectionsController.findCollection(collectionName);
        // affect notebook to collection
        String notebookPath = mUserCollectionsController.createNotebookPath(collection, name);
        // The chosen color is turned into a cover color index before the notebook is created. The
        // new notebook is then selected, and its language becomes the default for the next
        // creation.
        mUserCollectionsController.newNotebook(notebookPath, language, CoverUtil.colorIndex(getResources(),
            notebookActiveColor));

        mUserCollectionsController.selectNotebook(notebookPath);
        SharedPrefUtils.saveDefaultNotebookLanguageKeyInSharedPref(this, language);
    }

    @Override
    public void onNotebookEdited(String notebookPath, String name, String collectionPath, int colorIndex) {
        // Forwards the edit to the collections controller unchanged.
        mUserCollectionsController.editNotebook(notebookPath, name, collectionPath, colorIndex);
    }

    @Override
    public void onNotebookManageLanguages(@ColorInt int notebookActiveColor) {
        // The application's default installed language is passed as not deletable, so the language
        // editor keeps it.
        ArrayList<String> languagesNotDeletable = new ArrayList<String>();
        languagesNotDeletable.add(((NeboApplication) getApplication()).getDefaultLanguageInstalledKey());
        // Large layouts get a sliding fragment on the back stack, and others a dialog, as with
        // notebook editing.
        if (getResources().getBoolean(R.bool.fullscreen_dialog)) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            DmsEditLanguagesFragment dmsEditLanguagesFragment =
                DmsEditLanguagesFragment.newInstance(notebookActiveColor, languagesNotDeletable);
            transaction.setCustomAnimations(
                R.anim.enter_from_left,
                R.anim.exit_to_right,
                R.anim.enter_from_right,
                R.anim.exit_to_left);
            transaction.add(R.id.main_activity_frame_layout, dmsEditLanguagesFragment, "DmsEditLanguagesFragment");
            transaction.addToBackStack(null);
            transaction.commit();
        } else {
            DmsEditLanguagesFragment dmsEditLanguagesFragment =
                DmsEditLanguagesFragment.newInstance(notebookActiveColor, languagesNotDeletable);
            dmsEditLanguagesFragment.show(getSupportFragmentManager(), "DmsEditLanguagesFragment");
        }
    }

    /**
     * Listeners are removed before the reference is dropped, so a late dismiss or click from the
     * old menu does not reach this activity. With mPopupInfo null, onSaveInstanceState saves no
     * popup.
     */
    private void resetPopupMenu() {
        mPopupInfo = null;
        if (mPopupMenu != null) {
            mPopupMenu.setOnDismissListener(null);
            mPopupMenu.setOnMenuItemClickListener(null);
            mPopupMenu = null;
        }
    }

    /**
     * Popup windows need no setup here; only popup menus are configured.
     */
    @Override
    public void popupWindowCreated(PopupWindow popupWindow, PopupUtils.PopupInfoSaveInstanceState popupInfo) {

    }

    @Override
    public void popupMenuCreated(PopupMenu popupMenu, PopupUtils.PopupInfoSaveInstanceState popupInfo) {
        // The menu and its info are stored so that onStop can dismiss the menu and
        // onSaveInstanceState can save it.
        mPopupMenu = popupMenu;
        mPopupInfo = popupInfo;
        // Each notebook item is enabled from a flag in the state bundle captured when the menu
        // opened; a missing flag reads as false.
        if (NOTEBOOK_ITEM_MORE_MENU.equals(mPopupInfo.popupKey)) {
            boolean needToEnableSyncItem = mOpenedMenuNotebookState.getBoolean("com.evtatec.nebo.dms.expandlist.NotebookItemViewHolder.MORE_MENU_IS_SYNCABLE", false);
            boolean needToEnableEditItem = mOpenedMenuNotebookState.getBoolean("com.evtatec.nebo.dms.expandlist.NotebookItemViewHolder.MORE_MENU_IS_EDITABLE", false);
            boolean needToEnableDeleteItem = mOpenedMenuNotebookState.getBoolean("com.evtatec.nebo.dms.expandlist.NotebookItemViewHolder.MORE_MENU_IS_DELETABLE", false);
            boolean needToEnableExportItem = mOpenedMenuNotebookState.getBoolean("com.evtatec.nebo.dms.expandlist.NotebookItemViewHolder.MORE_MENU_IS_EXPORTABLE", false);
            // The item is enabled, but could be disabled for other reasons :
            needToEnableSyncItem = needToEnableSyncItem && NetworkUtils.isConnected(this) // There is no internet connection
                && (NetworkUtils.isNetworkWithoutCharges(this) // The network costs money.
                || CloudManager.getInstance().isSyncOverCellularEnabled(this)) // And the user did not 'accept' to use the network with charges.
                && !isSearching() // When the user has an open search.
                && CloudManager.getInstance().isCloudConnected(this) // The cloud is not connected
                && CloudManager.getInstance().isSyncEnabled(this) // Sync is not enabled
                && !CloudManager.getInstance().hasForwardCompatibilityIssue(); // The cloud's app version is deprecated
            mPopupMenu.getMenu().findItem(R.id.notebook_item_more_menu_sync).setEnabled(needToEnableSyncItem);
            mPopupMenu.getMenu().findItem(R.id.notebook_item_more_menu_edit).setEnabled(needToEnableEditItem);
            mPopupMenu.getMenu().findItem(R.id.notebook_item_more_menu_delete).setEnabled(needToEnableDeleteItem);
            mPopupMenu.getMenu().findItem(R.id.notebook_item_more_menu_export).setEnabled(needToEnableExportItem);
            // sync item is only shown when a cloud is connected
            mPopupMenu.getMenu().findItem(R.id.notebook_item_more_menu_sync).setVisible(CloudManager.getInstance().isCloudConnected(this));
        } else if (DMS_FAB_MENU.equals(popupInfo.popupKey)) {
            // Import and new notebook are enabled only when at least one cached collection exists;
            // the new folder item keeps the state set by its menu resource.
            boolean needToEnableImportItem =
                !mUserCollectionsController.getCachedCollections().isEmpty();
            boolean needToEnableNewNotebookItem = needToEnableImportItem;
            mPopupMenu.getMenu().findItem(R.id.dms_fab_more_menu_import).setEnabled(needToEnableImportItem);
            mPopupMenu.getMenu().findItem(R.id.dms_fab_more_menu_new_notebook).setEnabled(needToEnableNewNotebookItem);
        }
        // Listeners are attached after configuration, so dismissal and item clicks reach onDismiss
        // and onMenuItemClick.
        popupMenu.setOnDismissListener(this);
        popupMenu.setOnMenuItemClickListener(this);
    }

    @Override
    public void popupMenuCreationAborted() {
        // An aborted creation clears any menu state, just as a dismissal does.
        resetPopupMenu();
    }

    @Override
    public void onDismiss(PopupMenu menu) {
        resetPopupMenu();
    }

    /**
     * Launches the notebook menu at the event's coordinates, then stores the notebook path and
     * menu state for item clicks and saved state.
     */
    @Subscribe
    public void onNotebookMoreMenuEvent(NotebookMoreMenuEvent event) {
        PopupUtils.launchPopupMenu(this, NOTEBOOK_ITEM_MORE_MENU, -1, R.menu.notebook_item_more_menu,
            Gravity.RIGHT, R.attr.actionOverflowMenuStyle, event.x, event.y, true, this);
        mOpenedMenuNotebookPath = event.notebookPath;
        mOpenedMenuNotebookState = event.menuState;
    }

    /**
     * Launches the collection menu at the event's coordinates and keeps the collection path for
     * the edit and delete items.
     */
    @Subscribe
    public void onCollectionItemMoreMenuEvent(CollectionMoreMenuEvent event) {
        PopupUtils.launchPopupMenu(this, COLLECTION_ITEM_MORE_MENU, -1, R.menu.collection_item_more_menu,
            Gravity.RIGHT, R.attr.actionOverflowMenuStyle, event.x, event.y, true, this);
        mOpenedMenuCollectionPath = event.item.getPath();
    }

    /**
     * The creation menu is anchored to a view instead of coordinates, so both coordinates are -1.
     */
    @Subscribe
    public void onDmsFabMenuEvent(DmsFabMenuEvent event) {
        PopupUtils.launchPopupMenu(this, DMS_FAB_MENU, R.id.dms_action_create_content, R.menu.dms_fab_more_menu,
            Gravity.LEFT, R.attr.actionOverflowMenuStyle, -1, -1, true, this);
    }

    /**
     * Dispatches on the item id to the matching handler and returns false for unknown ids. The
     * notebook path and state are cleared after every click, but the collection path is kept.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean consumed = true;
        int id = item.getItemId();
        switch (id) {
            case R.id.notebook_item_more_menu_sync:
                requestSyncNotebookItemPopup(mOpenedMenuNotebookPath);
                break;
            case R.id.notebook_item_more_menu_edit:
                requestNotebookMenuEdit(mOpenedMenuNotebookPath);
                break;
            case R.id.notebook_item_more_menu_export:
                requestNotebookMenuExport(mOpenedMenuNotebookPath);
                break;
            case R.id.notebook_item_more_menu_delete:
                requestDeletionNotebookItemPopup(mOpenedMenuNotebookPath);
                break;

            case R.id.collection_item_more_menu_edit:
                requestCollectionItemEdit(mOpenedMenuCollectionPath);
                break;
            case R.id.collection_item_more_menu_delete:
                requestDeletionCollectionItemPopup(mOpenedMenuCollectionPath);
                break;

            case R.id.dms_fab_more_menu_import:
                requestDmsFabMenuImport();
                break;
            case R.id.dms_fab_more_menu_new_folder:
                requestDmsFabMenuCollectionCreation();
                break;
            case R.id.dms_fab_more_menu_new_notebook:
                requestDmsFabMenuNotebookCreation();
                break;
            default:
                consumed = false;
                break;
        }
        mOpenedMenuNotebookPath = null;
        mOpenedMenuNotebookState = null;
        return consumed;
    }

    /**
     * When a cloud is connected, the message switches to the cloud variant that names the
     * provider. The dialog ignores back and outside touches, so the user must press delete or
     * cancel.
     */
    private void requestDeletionCollectionItemPopup(final String collectionPath) {
        String collectionName = FileSystemProvider.getCollectionNameFromCollectionPath(collectionPath);
        String deleteTextMessage = getResources().getString(R.string.confirm_delete_collection_message);
        if (CloudManager.getInstance().isCloudConnected(this)) {
            deleteTextMessage =
                String.format(getResources().getString(R.string.confirm_delete_collection_cloud_message),
                    getResources().getString(R.string.cloud_provider_dropbox));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(GridActivity.this);
        String deleteTitleMessage =
            String.format(getResources().getString(R.string.confirm_delete_collection_title), collectionName);
        builder.setTitle(deleteTitleMessage);
        builder.setMessage(deleteTextMessage);
        builder.setPositiveButton(getResources().getString(R.string.confirm_delete_collection_dialog_delete_button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onCollectionItemDelete(collectionPath);
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.confirm_delete_collection_dialog_cancel_button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Same confirmation flow as for collections, titled with the notebook's display name; only the
     * delete button calls onNotebookMenuDelete.
     */
    private void requestDeletionNotebookItemPopup(final String notebookPath) {
        String notebookName = FileSystemProvider.getNotebookDisplayNameFromNotebookPath(notebookPath);
        String deleteTextMessage = getString(R.string.confirm_delete_notebook_message);
        if (CloudManager.getInstance().isCloudConnected(this)) {
            deleteTextMessage =
                String.format(getString(R.string.confirm_delete_notebook_cloud_message),
                    getString(R.string.cloud_provider_dropbox));
        }
        AlertDialog dialog = new AlertDialog.Builder(this)
            .setTitle(String.format(getString(R.string.confirm_delete_notebook_title), notebookName))
            .setMessage(deleteTextMessage)
            .setPositiveButton(getResources().getString(R.string.confirm_delete_notebook_dialog_delete_button), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onNotebookMenuDelete(notebookPath);
                }
            }).setNegativeButton(getResources().getString(R.string.confirm_delete_notebook_dialog_cancel_button), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * The collection path reaches the edit dialog through its arguments under the
     * COLLECTION_PATH_KEY key.
     */
    private void requestCollectionItemEdit(String path) {
        EditCollectionDialog dialog = new EditCollectionDialog();
        Bundle args = new Bundle();
        args.putString("COLLECTION_PATH_KEY", path);
        dialog.setArguments(args);
        dialog.show(mFragmentManager, "EditCollectionDialog");
    }

    private void onCollectionItemDelete(String path) {
        mUserCollectionsController.deleteCollection(path);
    }

    /**
     * Opens the system content picker for openable items of the wildcard type; the chosen URI
     * comes back through onActivityResult and goes to handleImport.
     */
    private void requestDmsFabMenuImport() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(getResources().getString(R.string.mimetype_all_wildcard));
        startActivityForResult(intent, IMPORT_NEBO_REQUEST_CODE);
    }

    private void requestDmsFabMenuCollectionCreation() {
        NewCollectionDialog dialog = new NewCollectionDialog();
        dialog.show(mFragmentManager, "NewCollectionDialog");
    }

    /**
     * Large layouts get the new notebook form as a sliding fragment under the fullscreen tag, and
     * others as a dialog.
     */
    private void requestDmsFabMenuNotebookCreation() {
        if (getResources().getBoolean(R.bool.fullscreen_dialog)) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            NewNotebookFragment newNotebookFragment =
                NewNotebookFragment.newInstance(GridActivity.this, R.layout.dms_fragment_notebook);
            transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right,
                R.anim.exit_to_left);
            transaction.add(R.id.main_activity_frame_layout, newNotebookFragment, FULLSCREEN_FRAGMENT_TAG);
            transaction.addToBackStack(null);
            transaction.commit();
        } else {
            NotebookFragment notebookDialog =
                NewNotebookFragment.newInstance(GridActivity.this, R.layout.dms_fragment_notebook);
            notebookDialog.show(mFragmentManager, "NewNotebookFragment");
        }
    }

    /**
     * Shows the about screen fullscreen under the shared tag on large layouts, or in its default
     * form otherwise.
     */
    private void launchAboutFragment() {
        if (getResources().getBoolean(R.bool.fullscreen_dialog)) {
            mActionController.about(mFragmentManager, true, R.id.main_activity_frame_layout, FULLSCREEN_FRAGMENT_TAG);
        } else {
            mActionController.about(mFragmentManager);
        }
    }

    @Override
    public void onCloudLoginRequested() {
        startCloudLogin(false);
    }

    @Override
    public boolean isCloudConnected() {
        return CloudManager.getInstance().isCloudConnected(this);
    }

    @Override
    public boolean isSyncOverCellularEnabled() {
        return CloudManager.getInstance().isSyncOverCellularEnabled(this);
    }

    @Override
    public boolean isSyncEnabled() {
        return CloudManager.getInstance().isSyncEnabled(this);
    }

    /**
     * Reads the search state from the application's search controller; popupMenuCreated uses it to
     * disable syncing during a search.
     */
    @Override
    public boolean isSearching() {
        SearchController searchController =
            ((ITreeSearchControllerProvider) getApplication()).getSearchController();
        return searchController.hasSearch();
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }


    @Override
    public void onDrawerOpened(View drawerView) {

    }

    /**
     * Each time the drawer closes, the side navigation returns to its DMS view.
     */
    @Override
    public void onDrawerClosed(View drawerView) {
        mSideNavigationFragment.displayDMSFragment();
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    /**
     * Any grid search is closed when a cloud sync starts.
     */
    @Override
    public void onCloudSync() {
        mGridViewFragment.closeSearch();
    }
}
