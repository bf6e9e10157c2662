/*
 * Runs the note-editing screen for one notebook page. onCreate resolves the notebook path from the
 * intent, the saved state or the last-opened-page preference, then hands it to openPage, which
 * adds a PageFragment that loads the page asynchronously. Two bus events, page loaded and
 * rendering surface available, can arrive in either order; they set mPageLoaded and mSurfaceReady,
 * and the later one calls onPageReady, which resumes a pending search or refreshes the toolbar.
 * Each time a PageController is taken from the current fragment it is closed after use, and it
 * receives the pen tool, colour, width and math block settings. Open popups and an ongoing search
 * label are written to the saved-state bundle and rebuilt in onCreate, and results go back to the
 * caller through setResult.
 */
package com.evtatec.nebo.editing;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.ILayoutListener;
import com.evtatec.atk.core.Layout;
import com.evtatec.atk.core.Tool;
import com.evtatec.atk.core.ui.utils.TypefaceUtils;
import com.evtatec.nebo.NeboBaseActivity;
import com.evtatec.nebo.ProgressBarAnimation;
import com.evtatec.nebo.R;
import com.evtatec.nebo.SmartGuideController;
import com.evtatec.nebo.common.utils.PlatformUtils;
import com.evtatec.nebo.common.utils.PopupUtils;
import com.evtatec.nebo.common.utils.SharedPrefUtils;
import com.evtatec.nebo.dms.IUserCollectionsProvider;
import com.evtatec.nebo.dms.edit_languages.LanguageDeleteRequestEvent;
import com.evtatec.nebo.dms.event.NotebookSelectedEvent;
import com.evtatec.nebo.dms.util.UserCollectionsController;
import com.evtatec.nebo.editing.impl.ui.DocumentRenderingView;
import com.evtatec.nebo.events.OnPageLoadedEvent;
import com.evtatec.nebo.moremenu.ColorRestoredEvent;
import com.evtatec.nebo.penpanel.ColorPickerFragment;
import com.evtatec.nebo.penpanel.ColorPickerPopupController;
import com.evtatec.nebo.penpanel.InkSettings;
import com.evtatec.nebo.penpanel.InkThicknessPopupController;
import com.evtatec.nebo.penpanel.PenFragment;
import com.evtatec.nebo.penpanel.ThicknessPickerFragment;
import com.evtatec.nebo.penpanel.events.ColorPickerClosePopupEvent;
import com.evtatec.nebo.penpanel.events.ColorPickerOpenPopupEvent;
import com.evtatec.nebo.penpanel.events.InkThicknessOpenPopupEvent;
import com.evtatec.nebo.search.ITreeSearchControllerProvider;
import com.evtatec.nebo.search.SearchController;
import com.evtatec.nebo.search.SearchModeListener;
import com.evtatec.nebo.sso.UserData;
import com.evtatec.nebo.toolbar.ActionController;
import com.evtatec.nebo.toolbar.ToolbarStateMachine;
import com.evtatec.snt.core.DocumentController;
import com.evtatec.snt.core.DocumentInfo;
import com.evtatec.snt.core.IRendererListener;
import com.evtatec.snt.core.InkRejected;
import com.evtatec.snt.core.MessageIdentifier;
import com.evtatec.snt.core.PageController;
import com.evtatec.snt.core.PageId;
import com.evtatec.snt.core.PageInfo;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;

/**
 * The activity is the single callback target for the pen panel, the async action controller,
 * toolbar layout changes, search, popup menus and windows, preference changes and page layout
 * changes, and it gives other code the current page through IPageHolder.
 */
public class EditingActivity extends NeboBaseActivity implements
	PenFragment.ToolSelectionListener,
	ActionController.ActionAsyncCallback,
	View.OnLayoutChangeListener,
	SearchModeListener,
	PopupMenu.OnDismissListener,
	View.OnClickListener,
	PopupUtils.PopupInfoCallback,
	SharedPreferences.OnSharedPreferenceChangeListener,
	IPageHolder,
	ILayoutListener,
	PopupWindow.OnDismissListener,
	SearchController.OnSearchListener
{
	public static final String TAG = "EditingActivity";
	private static final boolean DBG = false;

	/** Arguments */
	public static final String PAGE_ID_ARGUMENT = "EditingActivity:PAGE_ID_ARGUMENT";
	/**
	 * Notebook to open. A non-empty path from the saved state replaces this one, and if both are
	 * empty the last open page preference is used.
	 */
	public static final String NOTEBOOK_PATH_ARGUMENT = "EditingActivity:NOTEBOOK_PATH_ARGUMENT";
	/**
	 * Colour for the loading spinner tint. It defaults to the black colour resource when the extra
	 * is absent.
	 */
	public static final String NOTEBOOK_COLOR_ARGUMENT = "EditingActivity:NOTEBOOK_COLOR_ARGUMENT";
	/**
	 * Recognition language passed to the toolbar state machine. When the extra is absent, the
	 * language stored in the notebook's document info is used.
	 */
	public static final String LANGUAGE_ARGUMENT = "EditingActivity:LANGUAGE_ARGUMENT";

	/** Arguments for saveInstanceState */
	private static final String NOTEBOOK_PATH_KEY = "NOTEBOOK_PATH_KEY";

	/** Arguments for intent result */
	public static final String	EDITING_ACTIVITY_HAS_SEARCH_RESULT_INTENT = "EditingActivity#EDITING_ACTIVITY_HAS_SEARCH_RESULT_INTENT";
	/**
	 * These extras are filled only on Up navigation, from the search controller's current search
	 * flag, label and type.
	 */
	public static final String	EDITING_ACTIVITY_SEARCH_TYPE_RESULT_INTENT = "EditingActivity#EDITING_ACTIVITY_SEARCH_TYPE_RESULT_INTENT";
	public static final String	EDITING_ACTIVITY_SEARCH_LABEL_RESULT_INTENT = "EditingActivity#EDITING_ACTIVITY_SEARCH_LABEL_RESULT_INTENT";

	/** Arguments for popups */
	private static final String COLOR_PICKER_POPUP_WINDOW = "COLOR_PICKER_POPUP_WINDOW";
	/**
	 * Popup keys are compared with PopupInfo.popupKey to decide which "is open" flag to set or
	 * clear, and which popup restorePopupWindow rebuilds.
	 */
	private static final String INK_THICKNESS_POPUP_WINDOW = "INK_THICKNESS_POPUP_WINDOW";
	private static final String TOOLBAR_ADD_BLOCK_MENU = "TOOLBAR_ADD_BLOCK_MENU";
	
	/** Arguments for full screen menu */
	private static final String ABOUT_FULLSCREEN_FRAGMENT_TAG = "Editing#AboutfullScreenFragmentTag";
	/**
	 * Tags for pickers shown as fragments when the fullscreen_dialog resource is true; onCreate
	 * looks them up to reattach listeners, and onBackPressed removes them.
	 */
	private static final String COLOR_PICKER_FULLSCREEN_FRAGMENT_TAG = "Editing#COLOR_PICKER_FULLSCREEN_FRAGMENT_TAG";
	private static final String THICKNESS_PICKER_FULLSCREEN_FRAGMENT_TAG = "Editing#THICKNESS_PICKER_FULLSCREEN_FRAGMENT_TAG";
	
	/** Arguments for popups SaveInstanceState */
	private static final String EDITING_ACTIVITY_SAVE_INSTANCE_STATE_OPENED_POPUP_INFO_KEY = "EditingActivity#SaveInstanceState#OPENED_POPUP_INFO_KEY";
	/**
	 * Written only when the recorded popup is the colour picker. restorePopupWindow reads it back
	 * to find the radio button that anchors the rebuilt popup.
	 */
	private static final String CHECKED_COLOR_RADIO_BUTTON_POSITION_KEY = "EditingActivity#SaveInstanceState#CHECKED_COLOR_RADIO_BUTTON_POSITION_KEY";

	/** Activity result codes */
	final public static int	RESULT_NOTEBOOK_LOADING_ERROR = 41;
	/**
	 * Set when an EditingViewEvent with code 4 arrives. RESULT_PAGE_CORRUPTED_ERROR comes from
	 * openPage when PageInfo reports corruption, and RESULT_NOTEBOOK_LOADING_ERROR when no path
	 * resolves, the document info is unusable or openPage throws.
	 */
	final public static int	RESULT_PAGE_LOADING_ERROR = 42;
	final public static int	RESULT_PAGE_CORRUPTED_ERROR = 43;
	final public static int RESULT_PAGE_LOADED = 40;

	/** Resources **/
	private static final String SEARCH_ONGOING_LABEL = "EditingActivity:SEARCH_ONGOING_LABEL";
	private static final String THREAD_NAME = "EditingFragment thread";
	private static final String FONTS_DIR = "fonts";
	/**
	 * Milliseconds between opening search from the toolbar icon and showing the soft keyboard.
	 */
	private static final long SEARCH_ACTION_DELAYED = 200L;
	/**
	 * Bundle key for mConfPaths. onSaveInstanceState writes it only inside its popup branch.
	 */
	private static final String RM_CONF_PATHS_KEY = "rmc.conf.paths";

	// Runtime permission requests
	private static final int EXPORT_WORD_PERMISSION_REQUEST = 10;

	/** Notification banner progress bar */
	private static final int SEARCH_NOTIFICATION_BANNER_PROGRESS = 0;
	/**
	 * The banner's ring progress runs from 0 to this maximum during one notification, so 100 means
	 * the display time is over.
	 */
	private static final int SEARCH_NOTIFICATION_BANNER_PROGRESS_MAX = 100;

	/** Popup info **/
	private PopupUtils.PopupInfoSaveInstanceState	mPopupInfo;
	/**
	 * The popup window or menu currently on screen. onStop dismisses it and the reset methods
	 * clear it; after a recreation it is rebuilt from mPopupInfo, not from these references.
	 */
	private PopupWindow								mPopupWindow;
	private PopupMenu								mPopupMenu;

	/** Search controller */
	private SearchController						mSearchController;

	/**
	 * Mirrors the search controller's open state. onPrepareOptionsMenu hides every overflow item
	 * while it is true.
	 */
	private boolean									mIsSearchMode;
	/**
	 * Set in onCreate when the shared search controller already holds a label at a fresh start, so
	 * the page resumes that search once it is ready.
	 */
	private boolean									mNeedToLaunchSearchFromGridView;
	/**
	 * Set when a search label comes back from the saved-state bundle. Either launch flag makes
	 * onPageReady restore the search, and then both flags are cleared.
	 */
	private boolean									mNeedToLaunchSearchAfterRotation;

	/** Fragment handling*/
	private Fragment								mUserFeedbackBanner;

	// View
	private TextView								mNotificationText;
	private AutoCompleteTextView					mSearchInputView;
	private View									mCloseSearch;
	private ProgressBar								mNotificationBannerProgress; // used to show the notification duration to dismiss it (progress bar animation)
	private View									mNotificationBanner; // used to show the notification banner
	/**
	 * Index of the pen panel colour radio button that the colour picker popup is anchored to. It
	 * is kept across recreation for restorePopupWindow.
	 */
	private int										mCheckedColorButtonPosition;

	/** Page related data */
	private DocumentController						mDocController;
	private String									mNotebookPath;
	private String									mPageId;
	/**
	 * Search label to resume. It is non-null whenever one of the two launch flags is set, which
	 * restoreOnGoingSearch relies on when it reads its length.
	 */
	private String									mSearchLabel;
	
	private ArrayList<String>						mConfPaths = new ArrayList<>();

	/**
	 * Page fragment in the content container. openPage reuses or creates it, and onPageLoadedEvent
	 * adopts the event's fragment if this is still null. The search handlers use it without a null
	 * check.
	 */
	private PageFragment							mCurrentPageFragment;
	private ToolbarStateMachine						mToolbarStateMachine;
	/**
	 * Hosts the tool, colour and thickness controls. This activity is its tool selection listener
	 * from onCreate until onDestroy.
	 */
	private PenFragment								mPenFragment; // Secondary toolbar tool selection

	/** Threads **/
	private HandlerThread							mThread;
	/**
	 * Bound to the main looper, so delayed tasks such as opening the keyboard run on the UI
	 * thread.
	 */
	private Handler									mHandler = new Handler(Looper.getMainLooper());

	/** Gestures **/
	private SmartGuideController					mSmartGuideController;

	/** Settings **/
	private SharedPreferences						mAppSettings;
	private InkSettings 							mInkSettings;
	
	/** Tools **/
	private Tool.Kind								mToolKind = Tool.Kind.SMART_PEN;
	private Timer									mDebugAutoRefreshTimer;

	/** View when loading page **/
	private View									mLoadingProgessParentView;

	/** to manage surface and page fragment to be sure they are ready before try to load search*/
	private boolean		mPageLoaded;
	/**
	 * Set by onSurfaceAvailable. Whichever of this flag and mPageLoaded becomes true second
	 * triggers onPageReady.
	 */
	private boolean		mSurfaceReady;
	
	/** To know if the color picker is open */
	private boolean	mColorPickerIsOpen;
	
	/** To know if the ink thickness picker is open */
	private boolean	mThicknessPickerIsOpen;

	/**
	 * Refreshed by updateUI from the page controller. It enables Clear all, Typeset all, Word
	 * export and Share as text in onPrepareOptionsMenu.
	 */
	private boolean mHasContent;
	
	/** Listener of add block menu items clicked */
	private PopupMenu.OnMenuItemClickListener	mPopupMenuListener = new PopupMenu.OnMenuItemClickListener()
	{
		// Add-block menu handler, attached in popupMenuCreated. Camera and picture items ask the
		// page fragment to capture or pick an image, the other items create a block from a type
		// string, and every item ID, matched or not, is reported as consumed.
		@Override
		public boolean onMenuItemClick(MenuItem item)
		{
			switch (item.getItemId())
			{
				case R.id.toolbar_add_block_camera:
					mCurrentPageFragment.requestImageCapture();
					break;
				case R.id.toolbar_add_block_picture:
					mCurrentPageFragment.requestImagePick();
					break;
				case R.id.toolbar_add_block_diagram:
					mCurrentPageFragment.createAndAddBlock("com.evtatec.diagram");
					break;
				case R.id.toolbar_add_block_math:
					mCurrentPageFragment.createAndAddBlock("com.evtatec.math");
					break;
				case R.id.toolbar_add_block_sketch:
					mCurrentPageFragment.createAndAddBlock("com.evtatec.snt.drawing");
					break;
			}
			return true;
		}
	};

	/**
	 * The steps after the notebook path is resolved depend on openPage succeeding, so on a failure
	 * the activity sets a result code and finishes before the search and popup setup runs.
	 */
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_editing);

		// Both readiness flags start false, so onPageReady fires only after this instance has
		// received both the page-loaded event and the surface event.
		mPageLoaded = false;
		mSurfaceReady = false;

		findDebugView();
		
		// The application object must implement IUserCollectionsProvider. Any other type makes
		// this cast throw ClassCastException.
		mUserCollectionsController = ((IUserCollectionsProvider) getApplication()).getUserCollectionsController();
		mDocController = mUserCollectionsController.getDocumentController();
		// The pen panel is declared in the layout, so it already exists here. Registering as its
		// listener routes tool changes to onToolSelected.
		mPenFragment = (PenFragment)mFragmentManager.findFragmentById(R.id.editing_activity_secondary_toolbar);
		mPenFragment.setToolSelectionListener(this);

		// Toolbar
		Toolbar	toolbar = (Toolbar)findViewById(R.id.editing_activity_toolbar);
		setSupportActionBar(toolbar);
		// Each toolbar layout pass calls onLayoutChange, which passes the new width to the state
		// machine.
		toolbar.addOnLayoutChangeListener(this);
		final View addBlockItem = findViewById(R.id.editing_view_toolbar_add_block_menu);
		addBlockItem.setOnClickListener(this);
		View	toolbarContent = findViewById(R.id.editing_activity_toolbar_content);
		View searchToolbarContent = findViewById(R.id.editing_activity_search_toolbar_content);
		
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);

		// Get caller parameters
		Intent	callerIntent = getIntent();
		// The intent supplies the first values. A saved bundle, present after recreation, then
		// replaces mConfPaths and the notebook path.
		mNotebookPath = callerIntent.getStringExtra(EditingActivity.NOTEBOOK_PATH_ARGUMENT);
		mPageId = callerIntent.getStringExtra(EditingActivity.PAGE_ID_ARGUMENT);

		if (savedInstanceState != null)
		{
			mConfPaths = savedInstanceState.getStringArrayList(RM_CONF_PATHS_KEY);
			mNotebookPath = savedInstanceState.getString(NOTEBOOK_PATH_KEY, null);
		}
		// The path is looked up in a fixed order: intent or saved state, then the last open page
		// preference, then give up. Giving up returns before the state machine, thread and
		// listeners are set up.
		if (TextUtils.isEmpty(mNotebookPath))
		{
			mNotebookPath = SharedPrefUtils.getLastOpenPageFromSharedPref(this);
			if (TextUtils.isEmpty(mNotebookPath))
			{
				setResult(RESULT_NOTEBOOK_LOADING_ERROR);
				finish();
				return;
			}
		}

		// Toolbar state machine
		mToolbarStateMachine = new ToolbarStateMachine(getResources().getDisplayMetrics().density, this);
		mToolbarStateMachine.setToolbar(toolbar);
		mToolbarStateMachine.setToolbarContent(toolbarContent);
		mToolbarStateMachine.setSearchToolbarContent(searchToolbarContent);
		String	language = callerIntent.getStringExtra(EditingActivity.LANGUAGE_ARGUMENT);
		DocumentInfo documentInfo = mDocController.getDocumentInfo(mNotebookPath);
		// The intent's language takes priority. Only when it is null is the language read from the
		// notebook's document info, which openPage also uses.
		if (language == null)
		{
			// Fetch language from notebook
			language = documentInfo.getLanguageLocaleIdentifier();
		}
		mToolbarStateMachine.setNotebook(mNotebookPath, language);

		mDocController = ((IUserCollectionsProvider) getApplication()).getUserCollectionsController().getDocumentController();

		// Gestures
		mSmartGuideController = new SmartGuideController();

		// The background thread started here is quit with quitSafely in onDestroy.
		mThread = new HandlerThread(THREAD_NAME);
		mThread.start();
  		// Both preference sources report changes to onSharedPreferenceChanged, and onDestroy
  		// unregisters them.
  		mInkSettings = InkSettings.getSharedInstance(this);
		mInkSettings.registerInkSettingsSharedPreference(this);
		mAppSettings = PreferenceManager.getDefaultSharedPreferences(this);
		mAppSettings.registerOnSharedPreferenceChangeListener(this);

		// Loads fonts from assets
		TypefaceUtils.loadFonts(this, FONTS_DIR);

		// Notification area
		mNotificationBanner = findViewById(R.id.page_fragment_notification_banner);
		mNotificationBanner.setVisibility(View.GONE);
		mNotificationText = (TextView) findViewById(R.id.page_fragment_notification_banner_text);
		mNotificationBannerProgress = (ProgressBar)findViewById(R.id.page_fragment_notification_banner_progress);

		// The ring starts empty with a full secondary track. showNotification animates the primary
		// value from 0 to 100 and puts it back to 0 on hide.
		mNotificationBannerProgress.setProgress(SEARCH_NOTIFICATION_BANNER_PROGRESS);
		mNotificationBannerProgress.setSecondaryProgress(SEARCH_NOTIFICATION_BANNER_PROGRESS_MAX);
		mNotificationBannerProgress.setMax(SEARCH_NOTIFICATION_BANNER_PROGRESS_MAX);

		Drawable d = getResources().getDrawable(R.drawable.circular_progressbar);
		mNotificationBannerProgress.setProgressDrawable(d);

		// Get Fragments
		mUserFeedbackBanner = mFragmentManager.findFragmentById(R.id.page_fragment_user_feedback_banner);

		final View undoButton = findViewById(R.id.editing_view_toolbar_undo);
		undoButton.setOnClickListener(this);
		final View redoButton = findViewById(R.id.editing_view_toolbar_redo);
		redoButton.setOnClickListener(this);

		// Any exception from openPage becomes RESULT_NOTEBOOK_LOADING_ERROR. The finally block
		// releases documentInfo with delete() on both success and failure, after its language has
		// already been read.
		int result;
		try
		{
			result = openPage(documentInfo, mPageId);
		}
		catch (Exception e)
		{
			result = RESULT_NOTEBOOK_LOADING_ERROR;
		}
		finally
		{
			if (documentInfo != null)
				documentInfo.delete();
		}

		// RESULT_OK means the page fragment is in place; the page itself is still loading at this
		// point.
		if (result != Activity.RESULT_OK)
		{
			setResult(result);
			finish();
		}
		else
		{
			mLoadingProgessParentView = findViewById(R.id.page_fragment_loading_progress_layout);
			ProgressBar loadingProgessBarView = (ProgressBar) findViewById(R.id.page_fragment_loading_progressBar);

			// SRC_ATOP keeps the spinner's shape and replaces its colour with the notebook colour,
			// or with black when the extra is missing.
			int color = callerIntent.getIntExtra(NOTEBOOK_COLOR_ARGUMENT, getResources().getColor(R.color.black));
			loadingProgessBarView.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
      
			setPenFragmentVisibility(true);

			// Color picker fullscreen callback to choose color
			ColorPickerFragment colorPickerFragment = (ColorPickerFragment)mFragmentManager.findFragmentByTag(EditingActivity.COLOR_PICKER_FULLSCREEN_FRAGMENT_TAG);
			// A fullscreen picker fragment left in the fragment manager from before a recreation
			// gets the current pen fragment as its listener and the ink settings again.
			if (colorPickerFragment != null)
			{
				colorPickerFragment.addColorPickerListener(mPenFragment);
			}

			ThicknessPickerFragment thicknessPickerFragment = (ThicknessPickerFragment)mFragmentManager.findFragmentByTag(EditingActivity.THICKNESS_PICKER_FULLSCREEN_FRAGMENT_TAG);
			if (thicknessPickerFragment != null)
			{
				thicknessPickerFragment.setInkSettings(mInkSettings);
			}

			// Check whether a popup was opened (0: popup menu, 1: popup window)
			mPopupInfo = PopupUtils.getPopupInfoFromBundle(savedInstanceState, EDITING_ACTIVITY_SAVE_INSTANCE_STATE_OPENED_POPUP_INFO_KEY);
			// mPopupInfo is set again here, so a later onSaveInstanceState can save the rebuilt
			// popup.
			if (null != mPopupInfo)
			{
				if (0 == mPopupInfo.popupType)
					PopupUtils.launchPopupMenu(this, mPopupInfo, this);
				else if (1 == mPopupInfo.popupType)
					restorePopupWindow(savedInstanceState, mPopupInfo);
			}

			// Search
			mSearchController = ((ITreeSearchControllerProvider) getApplication()).getSearchController();
			// The search controller is shared by the whole application, so each activity instance
			// registers itself as its activity and listener. openSearch repeats this registration.
			mSearchController.setActivity(this);
			mSearchController.setUserCollectionsController(mUserCollectionsController);
			mSearchController.setOnSearchListener(this);
			mSearchController.initializeSearchViews();

			View searchViewIcon = findViewById(R.id.action_search);
			searchViewIcon.setOnClickListener(this);
 
			mSearchInputView = (AutoCompleteTextView)findViewById(R.id.edittext_search);
			// The keyboard search action searches the typed text from the current page, adds it to
			// the history and hides the keyboard. Other actions return false and get the default
			// handling.
			mSearchInputView.setOnEditorActionListener(new TextView.OnEditorActionListener()
			{
				@Override
				public boolean onEditorAction(TextView v, int actionId,
											  KeyEvent event)
				{
					if (actionId == EditorInfo.IME_ACTION_SEARCH)
					{
						String label = v.getText().toString();
						searchLabel(label, new PageId(mNotebookPath, mPageId));

						// Add to history labels
						mSearchController.addSearchInput(label);

						closeInputMethod();

						return true;
					}
					return false;
				}
			});

			// Picking a suggestion searches that label from the current page. Unlike the keyboard
			// action, it does not add the label to the history.
			mSearchInputView.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
				    String label = parent.getItemAtPosition(position).toString();

					searchLabel(label, new PageId(mNotebookPath, mPageId));

					closeInputMethod();
				}
			});

			// The close control starts enabled. onClick decides between clearing the text and
			// closing search.
			mCloseSearch = findViewById(R.id.action_close_search);
			mCloseSearch.setEnabled(true);
			mCloseSearch.setOnClickListener(this);

			View searchPreviousButton = findViewById(R.id.search_previous);
			searchPreviousButton.setOnClickListener(this);
			View searchNextButton = findViewById(R.id.search_next);
			searchNextButton.setOnClickListener(this);
			
			// Restore OnGoing search values
			mNeedToLaunchSearchAfterRotation = false;
			// A label from the bundle has priority. A label already held by the shared controller
			// is used only on a fresh start. In both cases the pen panel is hidden until search
			// closes.
			mNeedToLaunchSearchFromGridView = false;
			if (savedInstanceState != null)
			{
				mSearchLabel = savedInstanceState.getString(SEARCH_ONGOING_LABEL, null);
				if (mSearchLabel != null)
				{
					mNeedToLaunchSearchAfterRotation = true;
					setPenFragmentVisibility(false);
				}
			}
			else if (mSearchController.getLabel() != null)
			{
				mSearchLabel = mSearchController.getLabel();
				mNeedToLaunchSearchFromGridView = true;
				setPenFragmentVisibility(false);
			}

			checkNewVersion();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		updateUI();
	}

	@Override
	protected void onStart()
	{
		super.onStart();

		// A new ActionController is made on each start. onOptionsItemSelected gives it this
		// activity as page holder before every action.
		mActionController = new ActionController(this);
		mActionController.setActionAsyncCallbackListener(this);
	}

	@Override
	protected void onPause()
	{
		// The debug refresh timer is cancelled and dropped when the activity pauses.
		if (mDebugAutoRefreshTimer != null)
		{
			mDebugAutoRefreshTimer.cancel();
			mDebugAutoRefreshTimer = null;
		}

		super.onPause();
	}

	@Override
	protected void onStop()
	{
		super.onStop();

		// Search history is saved to preferences here. Open popups are dismissed and their
		// references cleared so that nothing points at views of a stopped activity.
		mSearchController.saveSearchHistoryInSharedPrefs();
		
		if (mPopupMenu != null)
		{
			mPopupMenu.dismiss();
			resetPopupMenu();
		}

		if (mPopupWindow != null)
		{
			mPopupWindow.dismiss();
			resetPopupWindow();
		}
	}

	@Override
	protected void onDestroy()
	{
		// Detaches from the pen panel and both preference sources, and stops the background
		// thread, before the base class tears down.
		mPenFragment.setToolSelectionListener(null);
		if (mInkSettings != null)
			mInkSettings.unregisterInkSettingSharedPreference(this);
		if (mAppSettings != null)
			mAppSettings.unregisterOnSharedPreferenceChangeListener(this);

		if (mThread != null)
			mThread.quitSafely();

		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// The state machine updates after inflation, so it works on the items that now exist.
		getMenuInflater().inflate(R.menu.editing_view_more_menu, menu);
		mToolbarStateMachine.updateState();

		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		// In search mode every item is hidden. Enabled states are still computed so they are right
		// when search closes.
		for (int i = 0; i < menu.size(); ++i)
		{
			MenuItem item = menu.getItem(i);
			item.setVisible(!mIsSearchMode);
		}
		MenuItem item;
		item = menu.findItem(R.id.editing_view_more_menu_clearAll);
		item.setEnabled(mHasContent);
		item = menu.findItem(R.id.editing_view_more_menu_typesetAll);
		item.setEnabled(mHasContent);
		item = menu.findItem(R.id.editing_view_more_menu_exportToMSWord);
		// Word export needs one of two document editor packages to be installed and the page to
		// have content. For example, with one of the packages installed and an empty page, the
		// item stays disabled.
		boolean enableWordExport = false;
		enableWordExport |= PlatformUtils.isPackageInstalled("com.microsoft.office.word", this);
		enableWordExport |= PlatformUtils.isPackageInstalled("com.google.android.apps.docs.editors.docs", this);
		item.setEnabled(enableWordExport && mHasContent);
		item = menu.findItem(R.id.editing_view_more_menu_shareAsText);
		item.setEnabled(mHasContent);
		
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState)
	{
		// The popup info and its colour position are saved only while a popup is recorded. The
		// search label is saved only when the input is shown and the activity is changing
		// configuration, so a rotation keeps it but a save for any other reason drops it. The
		// notebook path is always saved.
		super.onSaveInstanceState(savedInstanceState);
		
		if (mPopupInfo != null)
		{
			PopupUtils.savePopupInstanceState(savedInstanceState, EDITING_ACTIVITY_SAVE_INSTANCE_STATE_OPENED_POPUP_INFO_KEY, mPopupInfo);
			if (COLOR_PICKER_POPUP_WINDOW.equals(mPopupInfo.popupKey))
				savedInstanceState.putInt(CHECKED_COLOR_RADIO_BUTTON_POSITION_KEY, mCheckedColorButtonPosition);
			savedInstanceState.putStringArrayList(RM_CONF_PATHS_KEY, mConfPaths);
		}
		
		if (mSearchInputView != null && mSearchInputView.isShown())
		{
			if(this.isChangingConfigurations())
			{
				savedInstanceState.putString(SEARCH_ONGOING_LABEL, mSearchInputView.getText().toString());
			}
		}
		savedInstanceState.putString(NOTEBOOK_PATH_KEY, mNotebookPath);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();
		boolean	handled = true;

		// Set the PageHolder before handle action
		mActionController.setPageHolder(this);

		// Any ID not listed leaves handled false, and the item then falls through to the base
		// class at the end.
		switch (id)
		{
			// Up navigation returns the search state to the parent as extras and records plan view
			// as the last application state.
			case android.R.id.home:
				Intent upIntent = new Intent();
				upIntent.putExtra(EDITING_ACTIVITY_HAS_SEARCH_RESULT_INTENT, mSearchController.hasSearch());
				upIntent.putExtra(EDITING_ACTIVITY_SEARCH_LABEL_RESULT_INTENT, mSearchController.getLabel());
				upIntent.putExtra(EDITING_ACTIVITY_SEARCH_TYPE_RESULT_INTENT, mSearchController.getSearchType());

				setResult(Activity.RESULT_OK, upIntent);
				NavUtils.navigateUpFromSameTask(this);
				SharedPrefUtils.saveLastApplicationState(this, SharedPrefUtils.ApplicationStateEnum.PLANVIEW_STATE);
				break;
			case R.id.app_moremenu_clearDmsPreferences:
				mActionController.clearDmsPreferences();
				break;
			case R.id.app_moremenu_debugCorrupt:
				mActionController.debugCorrupt(getPageController(), mDocController);
				break;
			case R.id.app_moremenu_debugCrash:
				mActionController.debugCrash();
				break;
			case R.id.app_moremenu_debugSettings:
				mActionController.debugSettings();
				break;
			case R.id.app_moremenu_debugUnloadPage:
				mActionController.debugUnloadPage();
				break;
			case R.id.app_moremenu_logoutSSO:
				UserData.getInstance().logout(this);
				break;
			case R.id.editing_view_more_menu_clearAll:
				moreMenuClearAll();
				break;
			case R.id.editing_view_more_menu_exportToMSWord:
				doExportToWordAsync();
				break;
			case R.id.editing_view_more_menu_help:
				mActionController.help();
				break;
			case R.id.editing_view_more_menu_shareAsText:
				mActionController.shareAsTextAsync(getPageController(), mDocController);
				break;
			case R.id.editing_view_more_menu_typesetAll:
				mActionController.typesetAllAsync();
				break;
			case R.id.editing_view_more_menu_viewInBrowser:
				mActionController.viewInBrowserAsync(getPageController(), mDocController);
				break;
			default:
				handled = false;
				break;
		}

		handled = handled || super.onOptionsItemSelected(item);
		return handled;
	}

	/**
	 * Clear all runs only after the user confirms in a dialog. Cancel just dismisses the dialog.
	 */
	private void moreMenuClearAll()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.confirm_clear_all_message));

		builder.setPositiveButton(getString(R.string.app_more_menu_confirm_clearAll), new DialogInterface.OnClickListener()
		{
			public void onClick(
					DialogInterface dialog,
					int which)
			{
				mActionController.clearAllAsync();
			}
		});

		builder.setNegativeButton(getString(R.string.dialog_cancel), new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		});

		AlertDialog alert = builder.create();
		alert.show();
	}

	@Subscribe
	public void onColorRestored(ColorRestoredEvent colorRestoredEvent)
	{
		mPenFragment.resetColorRadioGroup();
	}

	/**
	 * Starts as SMART_PEN. onToolSelected updates it, and onPageLoadedEvent gives it to each newly
	 * loaded page.
	 */
	public Tool.Kind getToolKind()
	{
		return mToolKind;
	}

	/**
	 * The kind is stored first so that pages loaded later start with it, then applied to the
	 * current page if one exists.
	 */
	@Override
	public void onToolSelected(Tool.Kind kind)
	{
		// Update tool
		mToolKind = kind;
		setSelectedTool(kind);
	}

	/**
	 * The action controller's async start and finish show and hide the loading overlay. The
	 * boolean result of the action is not used.
	 */
	@Override
	public void onPreExecute()
	{
		turnOnOffLoadingState(true);
	}

	@Override
	public void onPostExecute(boolean result)
	{
		turnOnOffLoadingState(false);
	}

	/**
	 * If any permission is denied, a toast names the first denied one and the method returns
	 * without calling the base class, whatever the request code. Only the export request code
	 * retries the export after every permission is granted.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
										   @NonNull String[] permissions,
										   @NonNull int[] grantResults)
	{
		for (int i = 0; i < grantResults.length; i++)
		{
			if (grantResults[i] != PackageManager.PERMISSION_GRANTED)
			{
				Toast.makeText(this, "Permission denied: " + permissions[i], Toast.LENGTH_LONG).show();
				return;
			}
		}
		if (requestCode == EXPORT_WORD_PERMISSION_REQUEST)
		{
			doExportToWordAsync();
		}
		else
		{
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	/**
	 * When the permission check returns false nothing is exported here. The export is retried from
	 * onRequestPermissionsResult once every result is granted.
	 */
	private void doExportToWordAsync()
	{
		if (PlatformUtils.checkAndAskForPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXPORT_WORD_PERMISSION_REQUEST))
		{
			mActionController.exportToWordAsync(getPageController(), mDocController, getEditingView().getImagesCache());
		}
	}

	/**
	 * Only the new width matters. For example, left 0 and right 1080 give 1080 available pixels,
	 * and the state machine recomputes which toolbar items fit.
	 */
	@Override
	public void onLayoutChange(View v,
							   int left,
							   int top,
							   int right,
							   int bottom,
							   int oldLeft,
							   int oldTop,
							   int oldRight,
							   int oldBottom)
	{
		mToolbarStateMachine.setAvailableWidth(right - left);
		mToolbarStateMachine.updateState();
	}

	@Override
	public void onSearchModeChanged(boolean isInOpenSearchMode)
	{
		mIsSearchMode = isInOpenSearchMode;
		invalidateOptionsMenu();
	}

	/**
	 * Shortcuts are handled only when the resource flag allows it and neither Alt nor Meta is
	 * pressed. Ctrl+Z undoes, Ctrl+Y or Ctrl+Shift+Z redoes, and Ctrl+F opens search unless a
	 * sync-in-progress popup is shown instead. Other keys return false without going to the base
	 * class.
	 */
	@Override
	public boolean onKeyShortcut(int keyCode,
								 KeyEvent event)
	{
		boolean	handled = false;
		boolean handleKeyboardShortcuts = getResources().getBoolean(R.bool.handle_keyboard_shortcuts);
		boolean isAltPressed = event.isAltPressed();
		boolean isMetaPressed = event.isMetaPressed();

		if (!handleKeyboardShortcuts || isAltPressed || isMetaPressed)
		{
			handled = super.onKeyShortcut(keyCode, event);
		}
		else
		{
			boolean	isCtrlPressed = event.isCtrlPressed();
			boolean isShiftPressed = event.isShiftPressed();

			handled = true;
			if (isCtrlPressed && !isShiftPressed && keyCode == KeyEvent.KEYCODE_Z)
			{
				undo();
			}
			else if ((isCtrlPressed && !isShiftPressed && keyCode == KeyEvent.KEYCODE_Y)
					 || (isCtrlPressed && isShiftPressed && keyCode == KeyEvent.KEYCODE_Z))
			{
				redo();
			}
			else if (isCtrlPressed && !isShiftPressed && keyCode == KeyEvent.KEYCODE_F)
			{
				if (!mSearchController.openSyncOnGoingPopupIfNeeded())
				{
					openSearch(0);
				}
			} else {
				handled = false;
			}
		}

		return handled;
	}
	
	/**
	 * The close control with text present clears the text and results but keeps search open, with
	 * type 0 and the keyboard shown. With no text it closes search.
	 */
	@SuppressLint("ResourceType")
	@Override
	public void onClick(View view)
	{
		int viewId = view.getId();
		switch (viewId)
		{
			case R.id.action_close_search:
				if (mSearchInputView.getText().length() > 0)
				{
					mSearchController.setSearchType(0);
					mSearchController.showSearchResultsSecondaryToolbar(true);
					openInputMethod();
				}
				else
				{
					closeSearch();
					closeInputMethod();
				}
				resetSearchValues();
				break;
			case R.id.action_search:
				// The keyboard is shown through the main handler after the search views have been
				// opened, with the SEARCH_ACTION_DELAYED delay.
				if (!mSearchController.openSyncOnGoingPopupIfNeeded())
				{
					int searchType = 0;
					openSearch(searchType);
					mHandler.postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							openInputMethod();
						}
					}, SEARCH_ACTION_DELAYED);
				}
				break;
			case R.id.editing_view_toolbar_undo:
				undo();
				break;
			case R.id.editing_view_toolbar_redo:
				redo();
				break;
			// The add-block menu gets its item handler in popupMenuCreated, the callback passed as
			// the last argument.
			case R.id.editing_view_toolbar_add_block_menu:
				PopupUtils.launchPopupMenu(this, TOOLBAR_ADD_BLOCK_MENU, viewId, R.menu.toolbar_add_block_menu, 5, R.attr.actionOverflowMenuStyle,
										   -1, -1, true, this);
				break;
			// true steps to the next search hit and false to the previous one. The controller
			// reports the chosen hit back through onNumberSelectedSearch.
			case R.id.search_next:
				mSearchController.setNumberSearchSelected(true);
				break;
			case R.id.search_previous:
				mSearchController.setNumberSearchSelected(false);
				break;
		}
	}

	/**
	 * Invalidating the options menu makes onPrepareOptionsMenu run again with the current content
	 * and search-mode flags.
	 */
	private void updateToolbars()
	{
		invalidateOptionsMenu();
	}

	/**
	 * Follows the same open, release and result steps as onCreate, with no page ID. When a page
	 * fragment is already in the container, openPage keeps it and returns RESULT_OK without
	 * loading the new notebook.
	 */
	public void openNotebook(final String notebookPath)
	{
		mNotebookPath = notebookPath;
		DocumentInfo documentInfo = mDocController.getDocumentInfo(notebookPath);
		int result;
		try
		{
			result = openPage(documentInfo);
		}
		catch(Exception e)
		{
			result = RESULT_NOTEBOOK_LOADING_ERROR;
		}
		finally
		{
			if (documentInfo != null)
				documentInfo.delete();
		}
		
		if (result != Activity.RESULT_OK)
		{
			setResult(result);
			finish();
		}
	}

	private int openPage(DocumentInfo docInfo)
	{
		return openPage(docInfo, null);
	}

	/**
	 * Returns RESULT_OK as soon as the fragment transaction is committed. Load failures are
	 * reported later through EditingViewEvent.
	 */
	private int openPage(DocumentInfo docInfo, @Nullable String pageId)
	{
		// Reuse the page fragment if it already exists
		mCurrentPageFragment = (PageFragment) mFragmentManager.findFragmentById(R.id.page_fragment_content);
		// A fragment restored by the fragment manager is reused, and in that case docInfo is not
		// checked at all.
		if (null == mCurrentPageFragment)
		{
			if (docInfo == null
				|| !docInfo.getValid()
				|| !docInfo.isSupported())
			{
				return RESULT_NOTEBOOK_LOADING_ERROR;
			}

			String notebookPath = docInfo.getDocumentFile();
			mDocController.loadDocumentInfoDetails(docInfo);
			// A null or empty page ID means the notebook's last opened page. If that lookup also
			// gives an empty string it becomes null, so PageInfo and PageFragment never receive
			// "". For example, "" becomes getLastOpenedPageId(path), which returns "" and then
			// becomes null.
			if (null == pageId || pageId.isEmpty())
			{
				pageId = mDocController.getLastOpenedPageId(notebookPath);
			}
			if (null != pageId && pageId.isEmpty())
			{
				pageId = null;
			}
			PageInfo pageInfo = new PageInfo(notebookPath, pageId);
			final boolean	isCorrupted = pageInfo.getCorrupted();
			if (isCorrupted)
			{
				return RESULT_PAGE_CORRUPTED_ERROR;
			}

			mCurrentPageFragment = PageFragment.create(notebookPath, pageId, true);

			// Open page
			FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.page_fragment_content, mCurrentPageFragment);
			fragmentTransaction.commit();
		}

		// Return RESULT_OK as the page will be asynchronously loaded
		return Activity.RESULT_OK;
	}

	/**
	 * Handles the page-loaded event. It applies the pen and math settings to the loaded page, then
	 * marks the page as loaded.
	 */
	@Subscribe
	public void onPageLoadedEvent(OnPageLoadedEvent event)
	{
		if (event != null && event.loadedFragment != null)
		{
			turnOnOffLoadingState(false);

			if (mCurrentPageFragment == null)
			{
				mCurrentPageFragment = event.loadedFragment;
			}

			// try-with-resources closes the controller after the tool, colour, width, layout
			// listener and math settings have been pushed to it. The smart guide and the toolbar
			// are updated even when the controller is null.
			try (PageController pageController = mCurrentPageFragment.getPageController())
			{
				if (pageController != null)
				{
					pageController.penChanged(getToolKind());
					pageController.setPenColor(mInkSettings.getSelectedColor());
					pageController.setPenWidth(mInkSettings.getSelectedInkSizeInMm());
					pageController.addLayoutListener(this);
					applyMathBlockPreferences(PreferenceManager.getDefaultSharedPreferences(this), pageController);
				}
				mSmartGuideController.setEditingView(mCurrentPageFragment.getEditingView());
				mToolbarStateMachine.setPageReady(true);
			}
			// The loaded flag is set after the page setup, so onPageReady never runs before the
			// pen settings are applied.
			mPageLoaded = true;
			if (mSurfaceReady)
			{
				onPageReady(mNeedToLaunchSearchFromGridView || mNeedToLaunchSearchAfterRotation);
			}
		}
	}

	/**
	 * Counterpart of onPageLoadedEvent. Whichever of the two events comes second starts
	 * onPageReady.
	 */
	@Subscribe
	public void onSurfaceAvailable(DocumentRenderingView.OnDocumentRenderingListener event)
	{
		mSurfaceReady = true;
		if (mPageLoaded)
		{
			onPageReady(mNeedToLaunchSearchFromGridView || mNeedToLaunchSearchAfterRotation);
		}
	}

	/**
	 * A pending search restore replaces the usual UI refresh. Both launch flags are cleared so
	 * that a later readiness event refreshes the UI instead.
	 */
	private void onPageReady(boolean isSearch)
	{
		if (isSearch)
		{
			restoreOnGoingSearch();
			mNeedToLaunchSearchFromGridView = false;
			mNeedToLaunchSearchAfterRotation = false;
		}
		else
		{
			updateUI();
		}
	}

	private void restoreOnGoingSearch()
	{
		// A saved search type of 1 is opened as type 2. Any other type is used as saved.
		int searchType = mSearchController.getSearchType();
		if(1 == searchType)
		{
			searchType = 2;
		}
		openSearch(searchType);

		// An empty label only shows the search history. Otherwise the input gets the label and the
		// stored search results are shown again through retrieveSearch, with no new search run.
		if (mSearchLabel.length() == 0)
		{
			mSearchController.manageSearchHistory(View.VISIBLE);
		}
		else
		{
			if (mSearchInputView != null)
			{
				mSearchInputView.setText(mSearchLabel);
				retrieveSearch(mSearchLabel, new PageId(mNotebookPath, mPageId));
			}
		}
	}

	/**
	 * Applies the tool to the current page only if a fragment and a controller are present.
	 * Otherwise the call does nothing.
	 */
	public void setSelectedTool(Tool.Kind toolKind)
	{
		if (mCurrentPageFragment != null)
		{
			try (PageController pageController = mCurrentPageFragment.getPageController())
			{
				if (pageController != null)
					pageController.penChanged(toolKind);
			}
		}
	}

	private boolean undo()
	{
		// When the fragment is null the resource is null, and try-with-resources skips close for a
		// null resource. The returned flag tells whether the page history changed, but the callers
		// shown here do not use it.
		boolean historyHasChanged = false;

		// Undo action
		try (PageController pageController = mCurrentPageFragment == null
										   ? null
										   : mCurrentPageFragment.getPageController())
		{
			if (pageController != null && pageController.undo())
				historyHasChanged = true;
		}

		return historyHasChanged;
	}

	private boolean redo()
	{
		boolean historyHasChanged = false;

		// Redo action
		try (PageController pageController = mCurrentPageFragment == null
										   ? null
										   : mCurrentPageFragment.getPageController())
		{
			if (pageController != null && pageController.redo())
				historyHasChanged = true;
		}

		return historyHasChanged;
	}

	private void openSearch(final int searchType)
	{
		// The activity registers again with the shared controller before each opening, so it is
		// the current target even if another screen registered later.
		mSearchController.setActivity(this);
		mSearchController.setOnSearchListener(this);
		mSearchController.initializeSearchViews();

		// During a restore the pen panel is already hidden, so it is hidden here only for a search
		// started by the user.
		if (!mNeedToLaunchSearchAfterRotation && !mNeedToLaunchSearchFromGridView)
		{
			setPenFragmentVisibility(false);
		}

		runOnUiThread(new Runnable()
		{
			@SuppressLint("ResourceType")
			@Override
			public void run()
			{
				// Search always starts from the current fragment's document and page, so a page
				// fragment must exist before this runs.
				mSearchController.instantiateSearch(mCurrentPageFragment.getDocumentPath(), mCurrentPageFragment.getPageId(), getPageController(), searchType);
				mSearchController.setSearchStartingPath(mCurrentPageFragment.getDocumentPath());
				mSearchController.openSearch();
				mSearchController.manageFabDms(true);

				if (mSearchInputView != null)
				{
					mSearchInputView.setVisibility(View.VISIBLE);
					mSearchInputView.requestFocus();
				}
				if(mCloseSearch != null)
				{
					mCloseSearch.setVisibility(View.VISIBLE);
				}

				// Notify toolbar state machine that a search is on going
				mToolbarStateMachine.setSearchOngoing(true);
				// The state machine is told a search is ongoing, then updates so the toolbar shows
				// search content.
				mToolbarStateMachine.updateState();

			}
		});
	}

	private void closeSearch()
	{
		final EditingView editingView = mCurrentPageFragment.getEditingView();
		// The pen panel comes back at once. Closing the controller and hiding the search views are
		// posted to the editing view's queue.
		setPenFragmentVisibility(true);
		editingView.post(new Runnable()
		{
			@Override
			public void run()
			{
				mSearchController.closeSearch();

				mSearchInputView.setVisibility(View.GONE);
				mCloseSearch.setVisibility(View.GONE);

				// Notify toolbar state machine that a search is not ongoing anymore
				mToolbarStateMachine.setSearchOngoing(false);
				mToolbarStateMachine.updateState();
			}
		});
	}

	/**
	 * Shows stored results for a label instead of running a new search. The controller's type 1
	 * becomes 2, as in searchLabel. If the document file no longer exists on disk, nothing is
	 * displayed.
	 */
	private void retrieveSearch(final String label, final PageId startingPath)
	{
		mSearchInputView.dismissDropDown();

		mSearchController.setLabel(label);
		int searchSelected = mSearchController.getSearchType();
		if(1 == searchSelected)
		{
			mSearchController.setSearchType(2);
		}

		// The file's parent directory path is passed along with the document path and page ID.
		File documentFile = new File(startingPath.getDocumentFile());
		if (documentFile.exists())
		{
			mSearchController.displayDeserializeSearch(startingPath.getPageId(), documentFile.getPath(), documentFile.getParentFile().getPath());
		}
	}

	private void searchLabel(final String label, @Nullable final PageId startingPath)
	{
		mSearchInputView.dismissDropDown();

		EditingView editingView = mCurrentPageFragment.getEditingView();
		editingView.resetSearch();

		// Old highlights are cleared before anything else. An empty label closes search instead of
		// searching.
		if (label.length() == 0)
		{
			closeSearch();
		}
		else
		{
			// The type is normalised before searching: 1 becomes 2 and every other value becomes
			// 0. For example, a controller left at type 2 searches with type 0.
			int searchSelected = 0;
			if(1 == mSearchController.getSearchType())
			{
				searchSelected = 2;
			}
			mSearchController.setSearchType(searchSelected);
			mSearchController.searchLabel(label, startingPath);
		}
	}

	private void openInputMethod()
	{
		mSearchInputView.requestFocus();

		InputMethodManager	inputMethodManager = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_IMPLICIT asks for the keyboard without forcing it, and the search history list is
		// shown with it.
		inputMethodManager.showSoftInput(mSearchInputView, InputMethodManager.SHOW_IMPLICIT);

		mSearchController.manageSearchHistory(View.VISIBLE);
	}

	private void closeInputMethod()
	{
		if(mSearchInputView != null)
		{
			mSearchInputView.clearFocus();
			InputMethodManager inputMethodManager = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(mSearchInputView.getWindowToken(), 0);
		}
		// The history list is hidden even when the input view does not exist yet.
		mSearchController.manageSearchHistory(View.GONE);
	}

	/**
	 * The toolbar is refreshed for every event. Code 2 detaches the smart guide, code 0 shows the
	 * loading overlay, and code 4 ends the activity with RESULT_PAGE_LOADING_ERROR.
	 */
	@Subscribe
	public void onEditingViewUpdate(EditingViewEvent event)
	{
		updateUI();

		if (event.event == 2)
		{
			mSmartGuideController.setEditingView(null);
		}
		else if (event.event == 0)
		{
			turnOnOffLoadingState(true);
		}
		else if (event.event == 4)
		{
			setResult(RESULT_PAGE_LOADING_ERROR);
			finish();
		}
	}

	@Subscribe
	public void onNotebookSelected(NotebookSelectedEvent event)
	{
		// The user selected a notebook, open it in the editor
		String notebookPath = event.notebookPath;
		// The assert only checks when assertions are enabled. Otherwise a null path reaches
		// openNotebook.
		assert(notebookPath != null);
		openNotebook(notebookPath);
	}

	@Subscribe
	public void onMessageIdentifierReceived(MessageIdentifier messageIdentifier)
	{
		// Only the mixed-language message produces a notification. Other identifiers are ignored.
		if (messageIdentifier == MessageIdentifier.UNABLE_TO_MIX_LANGUAGE)
		{
			showNotification(getResources().getString(R.string.unable_to_mix_language));
		}
	}

	@Subscribe
	public void onInkRejected(InkRejectedEvent event)
	{
		// causes is a bit mask. The first flag found, in the order below, picks the message. For
		// example, a mask with both the too-small and merge bits shows the too-small text, and
		// bits matching no listed flag show the unknown text.
		int inkRejectedCause = event.causes;
		// Display on the notification the InkRejected cause to the user
		if (!(inkRejectedCause == InkRejected.NONE.swigValue()))
		{
			String notificationText;
			if ((inkRejectedCause & InkRejected.INK_TOO_LONG.swigValue()) != 0)
			{
				notificationText = getResources().getString(R.string.ink_rejected_too_long);
			}
			else if ((inkRejectedCause & InkRejected.INK_TOO_SMALL.swigValue()) != 0)
			{
				notificationText = getResources().getString(R.string.ink_rejected_too_small);
			}
			else if ((inkRejectedCause & InkRejected.INK_TOO_BIG.swigValue()) != 0)
			{
				notificationText = getResources().getString(R.string.ink_rejected_too_big);
			}
			else if ((inkRejectedCause & InkRejected.INK_ABOVE_FIRST_LINE.swigValue()) != 0)
			{
				notificationText = getResources().getString(R.string.ink_rejected_above_first_line);
			}
			else if ((inkRejectedCause & InkRejected.INK_SMALL_TYPESET.swigValue()) != 0)
			{
				notificationText = getResources().getString(R.string.ink_rejected_small_typeset);
			}
			else if ((inkRejectedCause & InkRejected.INK_ACTIVE_BLOCK.swigValue()) != 0)
			{
				notificationText = getResources().getString(R.string.ink_rejected_active_block);
			}
			else if ((inkRejectedCause & InkRejected.INK_MERGE.swigValue()) != 0)
			{
				notificationText = getResources().getString(R.string.ink_rejected_merge);
			}
			else if ((inkRejectedCause & InkRejected.INK_PEN_ABORT.swigValue()) != 0)
			{
				notificationText = getResources().getString(R.string.ink_rejected_pen_abort);
			}
			else
			{
				notificationText = getResources().getString(R.string.ink_rejected_unknown);
			}

			showNotification(notificationText);
		}
	}

	private void showNotification(String text)
	{
		// Show the notification
		mNotificationText.setText(text);
		// The background changes while the user feedback banner is visible, which keeps the two
		// banners apart.
		int	backgroundColor = mUserFeedbackBanner.isVisible() ? R.color.gesture_notification_banner_bgcolor : R.color.NeBlue;

		// From API 23 the colour is resolved against the activity theme. Older versions use the
		// single-argument getColor.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			mNotificationBanner.setBackgroundColor(getResources().getColor(backgroundColor, getTheme()));
		}
		else
		{
			mNotificationBanner.setBackgroundColor(getResources().getColor(backgroundColor));
		}

		mNotificationBanner.setVisibility(View.VISIBLE);

		// Animate progress bar to hide it
		ProgressBarAnimation anim = new ProgressBarAnimation(mNotificationBannerProgress, SEARCH_NOTIFICATION_BANNER_PROGRESS, SEARCH_NOTIFICATION_BANNER_PROGRESS_MAX);
		// The ring fills from 0 to 100 over the notification duration resource. A runnable posted
		// with the same delay hides the banner and empties the ring.
		anim.setDuration(getResources().getInteger(R.integer.notification_duration_in_ms));
		mNotificationBannerProgress.startAnimation(anim);

		// Hide notification after notification duration on screen
		mNotificationBanner.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				mNotificationBanner.setVisibility(View.GONE);
				mNotificationBannerProgress.setProgress(SEARCH_NOTIFICATION_BANNER_PROGRESS);
			}
		}, getResources().getInteger(R.integer.notification_duration_in_ms));
	}

	@Subscribe
	public void onLanguageDeleteRequestEvent(LanguageDeleteRequestEvent event)
	{
		File currentEditedNotebook =  mCurrentPageFragment.getEditingView().getCurrentNotebook();
		if (currentEditedNotebook != null)
		{
			String currentEditedNoteBookPath = currentEditedNotebook.getAbsolutePath();
			UserCollectionsController userCollectionsController = ((IUserCollectionsProvider) getApplication()).getUserCollectionsController();
			DocumentController ctrl = userCollectionsController.getDocumentController();
			DocumentInfo documentInfo = ctrl.getDocumentInfo(currentEditedNoteBookPath);
			// Compares the open notebook's language key with the deleted language. documentInfo is
			// released right after, and the editing view is unbound only on a match.
			boolean isEditingLanguageDeleted = documentInfo.getLanguageLocaleIdentifier().equals(event.language.getLanguageKey());
			documentInfo.delete();
			if (isEditingLanguageDeleted && mCurrentPageFragment.getEditingView() != null)
				mCurrentPageFragment.getEditingView().unbind();
		}
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
	{
		if (mCurrentPageFragment != null)
		{
			try (PageController pageController = mCurrentPageFragment.getPageController())
			{
				// Preference keys are resource strings, so each branch compares against getString.
				// Pen width changes are applied only when greater than 0, so an absent value,
				// which reads as 0, is ignored.
				if (key.equals(getResources().getString(R.string.last_used_pen_ink_width_tag)) && (pageController != null))
				{
					float lastInkWidth = sharedPreferences.getFloat(getString(R.string.last_used_pen_ink_width_tag), 0f);
					if (lastInkWidth > 0)
						pageController.setPenWidth(lastInkWidth);
				}
				else if (key.equals(getResources().getString(R.string.last_used_pen_color_tag)) && (pageController != null))
				{
					// Integer.MIN_VALUE marks a missing colour and is never applied.
					int color = sharedPreferences.getInt(getString(R.string.last_used_pen_color_tag), Integer.MIN_VALUE);

					if (color != Integer.MIN_VALUE)
						pageController.setPenColor(color);
				}
				else if (key.equals(getResources().getString(R.string.pref_solver_key))
						 || key.equals(getResources().getString(R.string.pref_math_solver_angle_unit_key))
						 || key.equals(getResources().getString(R.string.pref_math_solver_approximation_key))
						 )
				{
					// Any of the three math keys causes all three math settings to be sent again.
					applyMathBlockPreferences(sharedPreferences, pageController);
				}
			}
		}
	}

	/**
	 * Apply the selected preference values of the math block.
	 *
	 * @param preferences   The shared preferences object
	 * @param pageController The page controller which contains selected block
	 */
	private void applyMathBlockPreferences(SharedPreferences preferences,
										   PageController pageController)
	{
		final Resources res = getResources();

		final String enableSolverKey = res.getString(R.string.pref_solver_key);
		final String angleUnitKey = res.getString(R.string.pref_math_solver_angle_unit_key);
		final String approximationKey = res.getString(R.string.pref_math_solver_approximation_key);

		// Default values are degrees and truncated. Each setting becomes a boolean: true only when
		// the stored value equals the radian or rounded string, so any other value sends false.
		final String angleUnitPreferenceValue = preferences.getString(angleUnitKey,
																	  res.getString(R.string.pref_math_solver_angle_unit_degree));

		final String approximationPreferenceValue = preferences.getString(approximationKey,
																		  res.getString(R.string.pref_math_solver_approximation_truncated));

		final boolean setAnglesInRadians = angleUnitPreferenceValue.equals(res.getString(R.string.pref_math_solver_angle_unit_radian));
		final boolean setResultAsRounded = approximationPreferenceValue.equals(res.getString(R.string.pref_math_solver_approximation_rounded));

		// All three settings are sent to blocks of the math type. The solver flag comes from a
		// boolean preference, with its default taken from a boolean resource.
		pageController.updateBlocksSettings("com.evtatec.math", enableSolverKey,
											preferences.getBoolean(enableSolverKey,
																   res.getBoolean(R.bool.pref_enable_solver_default)));

		pageController.updateBlocksSettings("com.evtatec.math", angleUnitKey,
											setAnglesInRadians);

		pageController.updateBlocksSettings("com.evtatec.math", approximationKey,
											setResultAsRounded);
	}

	@Override
	public void modified(Layout layout, Extent extent, int type)
	{
		// The layout is released in finally, so it is freed even if updateUI throws.
		try
		{
			updateUI();
		}
		finally
		{
			layout.delete();
		}
	}

	@Override
	public void modified(Layout layout, Extent extent)
	{
		// This overload only releases the layout it receives.
		layout.delete();
	}

	private void updateUI()
	{
		if (null != mCurrentPageFragment)
		{
			PageController pageController = mCurrentPageFragment.getPageController();
			if (null != pageController)
			{
				// Content, undo and redo states are read while the controller is open. The
				// controller is then closed explicitly before the UI work is queued.
				mHasContent = pageController.hasContent();

				// Update Undo / Redo icon
				final boolean canUndo = pageController.canUndo();
				final boolean canRedo = pageController.canRedo();

				mToolbarStateMachine.setHistoryState(canUndo, canRedo);
				pageController.close();
				this.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						mToolbarStateMachine.updateState();
					}
				});

				// We use View post method to be sure on updating on UI thread
				mCurrentPageFragment.getEditingView().post(new Runnable()
				{
					@Override
					public void run()
					{
						updateToolbars();
					}
				});
			}
		}
	}

	public SmartGuideController getSmartGuideController()
	{
		return mSmartGuideController;
	}

	public void turnOnOffLoadingState(boolean isTurnOn)
	{
		// Page readiness is the opposite of the overlay: a visible overlay marks the page as not
		// ready in the toolbar state machine.
		if (isTurnOn)
		{
			mToolbarStateMachine.setPageReady(false);
			mLoadingProgessParentView.setVisibility(View.VISIBLE);
		}
		else
		{
			mToolbarStateMachine.setPageReady(true);
			mLoadingProgessParentView.setVisibility(View.GONE);
		}
	}

	@Nullable
	@Override
	public PageController getPageController()
	{
		return (null == mCurrentPageFragment) ? null : mCurrentPageFragment.getPageController();
	}

	@Nullable
	@Override
	public EditingView getEditingView()
	{
		return (null == mCurrentPageFragment) ? null : mCurrentPageFragment.getEditingView();
	}

	@Nullable
	@Override
	public IRendererListener getRenderView()
	{
		// Unlike the other two getters, this one also dereferences the fragment's editing view,
		// which must be present.
		return (null == mCurrentPageFragment) ? null : mCurrentPageFragment.getEditingView().getRendererListener();
	}

	/**
	 * Clears highlights, the input text and the controller's results, but leaves the search views
	 * open.
	 */
	private void resetSearchValues()
	{
		EditingView editingView = mCurrentPageFragment.getEditingView();
		editingView.resetSearch();
		mSearchInputView.setText("");

		mSearchController.clearSearchResults();
	}

	private void setPenFragmentVisibility(boolean visibility)
	{
		// The fragment is looked up by container ID on every call, and show or hide is committed
		// as a new transaction each time.
		PenFragment penFragment = (PenFragment)mFragmentManager.findFragmentById(R.id.editing_activity_secondary_toolbar);
		if (penFragment != null)
		{
			if (visibility)
			{
				mFragmentManager.beginTransaction().show(penFragment).commit();
			}
			else
			{
				mFragmentManager.beginTransaction().hide(penFragment).commit();
			}
		}
	}

	@Override
	public void onTurnOnOffLoadingState(boolean isTurnOn)
	{
		turnOnOffLoadingState(isTurnOn);
	}

	@Override
	public void onAddPageId(String pageId)
	{
		// Nothing to do
	}

	@Override
	public void onFilterPages(Bundle args)
	{
		// Nothing to do
	}

	@Override
	public void onDiscardSearch()
	{
		resetSearchValues();
		// Views are closed only if the input is visible, so discarding a search that is not shown
		// only clears its values.
		if(mSearchInputView.getVisibility() == View.VISIBLE)
		{
			closeSearch();
			closeInputMethod();
		}
	}

	@Override
	public void onNumberSelectedSearch(int numberSelected)
	{
		EditingView editingView = mCurrentPageFragment.getEditingView();
		editingView.setNumberSelectedSearch(numberSelected);
	}

	@Override
	public void onDrawResultOfSearch(int numberSelected, com.evtatec.atk.core.Extent result)
	{
		closeInputMethod();
		EditingView editingView = mCurrentPageFragment.getEditingView();
		editingView.drawResultsOfSearch(result);
	}

	@Override
	public void onCloseInputMethod()
	{
		closeInputMethod();
	}

	@Override
	public void onSelectedHistoryLabel(String label)
	{
		mSearchInputView.setText(label);
		EditingView editingView = mCurrentPageFragment.getEditingView();
		editingView.resetSearch();
	}

	private void resetPopupWindow()
	{
		// Clears the open flag of the picker matching the recorded key, so its open event can show
		// it again.
		if ((mPopupInfo != null) && mPopupInfo.popupKey.equals(COLOR_PICKER_POPUP_WINDOW))
		{
			mColorPickerIsOpen = false;
		}
		else if ((mPopupInfo != null) && mPopupInfo.popupKey.equals(INK_THICKNESS_POPUP_WINDOW))
		{
			mThicknessPickerIsOpen = false;
		}

		mPopupInfo = null;
		if (mPopupWindow != null)
		{
			// The dismiss listener is removed before the reference is dropped, so the old window
			// no longer calls back into this activity.
			mPopupWindow.setOnDismissListener(null);
			mPopupWindow = null;
		}
	}

	@Override
	public void popupWindowCreated(PopupWindow popupWindow,
								   PopupUtils.PopupInfoSaveInstanceState popupInfo)
	{
		mPopupWindow = popupWindow;
		mPopupInfo = popupInfo;
		popupWindow.setOnDismissListener(this);

		// Sets the matching open flag, so that repeated open events are ignored while the popup is
		// shown.
		if (mPopupInfo.popupKey.equals(COLOR_PICKER_POPUP_WINDOW))
		{
			mColorPickerIsOpen = true;
		}
		else if (mPopupInfo.popupKey.equals(INK_THICKNESS_POPUP_WINDOW))
		{
			mThicknessPickerIsOpen = true;
		}
	}

	@Override
	public void onDismiss()
	{
		resetPopupWindow();
	}

	private void resetPopupMenu()
	{
		mPopupInfo = null;
		if (mPopupMenu != null)
		{
			mPopupMenu.setOnDismissListener(null);
			mPopupMenu.setOnMenuItemClickListener(null);
			mPopupMenu = null;
		}
	}

	@Override
	public void popupMenuCreated(PopupMenu popupMenu,
								 PopupUtils.PopupInfoSaveInstanceState popupInfo)
	{
		mPopupMenu = popupMenu;
		mPopupInfo = popupInfo;
		// The add-block item handler and the dismiss callback are attached here, when the menu is
		// created.
		popupMenu.setOnMenuItemClickListener(mPopupMenuListener);
		popupMenu.setOnDismissListener(this);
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

	@Subscribe
	public void onInkThicknessOpenPopupEvent(InkThicknessOpenPopupEvent event)
	{
		// The flag stops a second thickness picker opening. The fullscreen_dialog resource chooses
		// a back-stack fragment or a popup anchored to the toolbar thickness action.
		if (!mThicknessPickerIsOpen)
		{
			mThicknessPickerIsOpen = true;
			LayoutInflater layoutInflater = (LayoutInflater)getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

			if (getResources().getBoolean(R.bool.fullscreen_dialog))
			{
				FragmentTransaction transaction = mFragmentManager.beginTransaction();
				ThicknessPickerFragment thicknessPickerFragment = ThicknessPickerFragment.newInstance();
				thicknessPickerFragment.setInkSettings(mInkSettings);

				transaction.setCustomAnimations(R.anim.enter_from_top, R.anim.exit_to_top, R.anim.exit_to_top, R.anim.exit_to_top);
				transaction.add(R.id.editing_activity_frame_layout, thicknessPickerFragment, THICKNESS_PICKER_FULLSCREEN_FRAGMENT_TAG);
				transaction.addToBackStack(null);
				transaction.commit();
			}
			else
			{
				// The popup controller is created without being stored; it works on the popup
				// content view.
				View anchor = findViewById(R.id.action_ink_thickness);
				View popupContentView = PopupUtils.launchPopupWindow(layoutInflater, INK_THICKNESS_POPUP_WINDOW, anchor, event.layoutId, R.anim.popup_open_anim, this);

				new InkThicknessPopupController(this, popupContentView, mInkSettings);
			}
		}
	}

	private void restorePopupWindow(Bundle savedInstanceState,
									PopupUtils.PopupInfoSaveInstanceState popupInfo)
	{
		View anchor;
		View popupContentView;
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// After recreation the popups are rebuilt with new anchors, because the old views no
		// longer exist.
		if (INK_THICKNESS_POPUP_WINDOW.equals(popupInfo.popupKey))
		{
			// Create a new one because orientation has changed
			anchor = findViewById(R.id.action_ink_thickness);
			popupContentView = PopupUtils.launchPopupWindow(layoutInflater, INK_THICKNESS_POPUP_WINDOW, anchor, popupInfo.menuLayout, R.anim.popup_open_anim, this);

			new InkThicknessPopupController(this, popupContentView, mInkSettings);
		}
		else if (COLOR_PICKER_POPUP_WINDOW.equals(popupInfo.popupKey))
		{
			// getInt returns 0 when the key is absent, so the first radio button becomes the
			// anchor.
			mCheckedColorButtonPosition = savedInstanceState.getInt(CHECKED_COLOR_RADIO_BUTTON_POSITION_KEY);
			anchor = mPenFragment.getColorRadioButtonByIndex(mCheckedColorButtonPosition);
			popupContentView = PopupUtils.launchPopupWindow(layoutInflater, COLOR_PICKER_POPUP_WINDOW, anchor, popupInfo.menuLayout, R.anim.popup_open_anim, this);

			configureColorPicker(popupContentView);
		}
	}

	@Override
	public void onBackPressed()
	{
		// After the base class handles Back, any remaining fullscreen pickers and the about
		// fragment are removed. Both picker flags are cleared whether or not a fragment was found.
		super.onBackPressed();

		// About Fragment
		Fragment aboutFragment = mFragmentManager.findFragmentByTag(EditingActivity.ABOUT_FULLSCREEN_FRAGMENT_TAG);
		removeFragmentIfExist(aboutFragment);

		// Color picker fragment
		Fragment colorPickerFragment = mFragmentManager.findFragmentByTag(EditingActivity.COLOR_PICKER_FULLSCREEN_FRAGMENT_TAG);
		removeFragmentIfExist(colorPickerFragment);
		mColorPickerIsOpen = false;
		
		// Ink thickness picker fragment
		Fragment thicknessPickerFragment = mFragmentManager.findFragmentByTag(EditingActivity.THICKNESS_PICKER_FULLSCREEN_FRAGMENT_TAG);
		removeFragmentIfExist(thicknessPickerFragment);
		mThicknessPickerIsOpen = false;
	}

	private void removeFragmentIfExist(final Fragment fragment)
	{
		if (fragment != null)
		{
			FragmentTransaction transaction = mFragmentManager.beginTransaction();
			transaction.remove(fragment);
			transaction.commit();
		}
	}

	@Subscribe
	public void onColorPickerOpenPopupEvent(ColorPickerOpenPopupEvent event)
	{
		if (!mColorPickerIsOpen)
		{
			mColorPickerIsOpen = true;
			LayoutInflater layoutInflater = (LayoutInflater)getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			mCheckedColorButtonPosition = event.checkedPosition;

			// The fullscreen picker gets the current colour, the ink thickness converted to pixels
			// and the enabled state of the checked radio button. The popup is anchored to that
			// radio button and shown only when the button exists.
			if (getResources().getBoolean(R.bool.fullscreen_dialog))
			{
				FragmentTransaction transaction = mFragmentManager.beginTransaction();

				int selectedColor = mInkSettings.getSelectedColor();
				float colorPickerThickness = mInkSettings.getInkSizePxValue(mInkSettings.getSelectedInkSizeInMm());
				boolean colorPickerIsEnabled = mPenFragment.isColorRadioButtonEnable(mCheckedColorButtonPosition);
				ColorPickerFragment colorPickerFragment = ColorPickerFragment.newInstance(selectedColor, colorPickerThickness, colorPickerIsEnabled);
				colorPickerFragment.addColorPickerListener(mPenFragment);

				transaction.setCustomAnimations(R.anim.enter_from_top, R.anim.exit_to_top, R.anim.exit_to_top, R.anim.exit_to_top);
				transaction.add(R.id.editing_activity_frame_layout, colorPickerFragment, COLOR_PICKER_FULLSCREEN_FRAGMENT_TAG);
				transaction.addToBackStack(null);
				transaction.commit();
			}
			else
			{
				View anchor = mPenFragment.getColorRadioButtonByIndex(mCheckedColorButtonPosition);
				if (null != anchor)
				{
					View popupContentView = PopupUtils.launchPopupWindow(layoutInflater, COLOR_PICKER_POPUP_WINDOW, anchor, event.layoutId, R.anim.popup_open_anim, this);
					configureColorPicker(popupContentView);
				}
			}
		}
	}

	@Subscribe
	public void onColorPickerClosePopupEvent(ColorPickerClosePopupEvent event)
	{
		// Dismissing the window triggers onDismiss, which clears the stored popup state. The flag
		// is cleared here as well for the fullscreen case, where no window exists.
		if (mPopupWindow != null)
		{
			mPopupWindow.dismiss();
		}
		
		mColorPickerIsOpen = false;
	}

	private void configureColorPicker(View popupContentView)
	{
		// Create the controller
		ColorPickerPopupController	helper = new ColorPickerPopupController(popupContentView);
		// The pen fragment receives the colour choices. The picker starts from the selected
		// colour, the thickness in pixels and the enabled state of the checked radio button.
		helper.addColorPickerListener(mPenFragment);

		int color = mInkSettings.getSelectedColor();
		float colorPickerThickness = mInkSettings.getInkSizePxValue(mInkSettings.getSelectedInkSizeInMm());
		boolean colorPickerIsEnabled = mPenFragment.isColorRadioButtonEnable(mCheckedColorButtonPosition);
		helper.setData(getResources(), color, colorPickerThickness, colorPickerIsEnabled);
	}
}
