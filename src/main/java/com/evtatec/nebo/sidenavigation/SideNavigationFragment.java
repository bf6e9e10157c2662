/*
 * Hosts the side drawer, where a ViewSwitcher holds two headers above a fragment container that
 * alternates between the DMS content list and a secondary menu fragment. Tapping a header dropdown
 * flips the header and the container fragment together. Which child fragment is shown is tracked
 * by tag in mCurrentFragmentTAG, and that tag drives toggling, detaching and save/restore. Bus
 * events and the activity Callback feed cloud, sync and progress state into the SyncToolbar and
 * the DMS list. Toolbar and search callbacks flow back to the UserCollectionsController or the
 * activity, which must implement Callback before onCreateView reads it.
 */
package com.evtatec.nebo.sidenavigation;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewSwitcher;

import com.evtatec.nebo.R;
import com.evtatec.nebo.common.MainThreadBus;
import com.evtatec.nebo.common.events.OnCloudConnectedChangedEvent;
import com.evtatec.nebo.common.events.OnCloudSyncCellularChangedEvent;
import com.evtatec.nebo.common.events.OnCloudSyncEnabledChangedEvent;
import com.evtatec.nebo.common.events.OnGlobalNotebookSyncProgressEvent;
import com.evtatec.nebo.common.events.OnNetworkStatusChangedEvent;
import com.evtatec.nebo.dms.IUserCollectionsProvider;
import com.evtatec.nebo.dms.event.CloseDmsEvent;
import com.evtatec.nebo.dms.event.OnDMSSyncStateChangedEvent;
import com.evtatec.nebo.dms.expandlist.DmsContentListFragment;
import com.evtatec.nebo.dms.util.UserCollectionsController;
import com.evtatec.nebo.dms.views.SearchBar;
import com.evtatec.nebo.dms.views.SyncToolbar;
import com.evtatec.nebo.sso.RegistrationActivity;
import com.evtatec.snt.core.dms.DMSSyncState;
import com.squareup.otto.Subscribe;

/**
 * Side drawer: a ViewSwitcher with two headers above a fragment container that shows either the
 * DMS content list or the secondary menu. It is registered on the main-thread bus from onCreate
 * to onDestroy.
 */
public class SideNavigationFragment extends Fragment
                                    implements SyncToolbar.Callback,
                                               DmsContentListFragment.OnSearchListener,
                                               UserProfileView.UserProfileViewListener
{
  /**
   * Contract the host activity must fulfil; onAttach enforces it, and the queried values seed the
   * toolbar and DMS list when the view is created and again on each onStart.
   */
  public interface Callback
  {
    boolean isCloudConnected();

    boolean isSyncEnabled();

    boolean isSyncOverCellularEnabled();

    boolean isSearching();

    void onCloudLoginRequested();
  }

  /**
   * Passed to RegistrationActivity.startSSOLogin; onActivityResult matches it to refresh the user
   * profile block after login.
   */
  public static final int       SSO_LOGIN_REQUEST_CODE = 7658;

  // Keys used in OnSaveInstanceState
  private final static String   DISPLAY_SECONDARY_MENU = "SideNavigationFragment_DISPLAY_SECONDARY_MENU";
  /**
   * The restored index is applied before either display method runs, and those methods only call
   * showNext when the header does not already match.
   */
  private final static String   VIEW_SWITCHER_INDEX    = "SideNavigationFragment_VIEW_SWITCHER_INDEX";

  private ViewSwitcher          mViewSwitcher;
  private View                  mSideNavigationView;
  private UserCollectionsController mUserCollectionsController;
  private SyncToolbar           mSyncToolbar;
  private SearchBar             mSearchBar;

  private Callback              mCallback;
  private DmsContentListFragment mDmsContentListFragment;
  private UserProfileView       mUserProfileView;


  /**
   * Tag of the child fragment currently attached in fragment_container, null until the first
   * displayFragment call; switchFragment, displayFragment and onSaveInstanceState all branch on
   * it.
   */
  private String                mCurrentFragmentTAG;


  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // Initializes the user collection controller
    mUserCollectionsController = ((IUserCollectionsProvider) getActivity().getApplication()).getUserCollectionsController();
    // Registration lasts from here until onDestroy, so bus events keep arriving while the fragment
    // is stopped or its view is rebuilt.
    MainThreadBus.eventBus.register(this);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
  {
    mSideNavigationView = inflater.inflate(R.layout.side_navigation_view, container, false);
    mViewSwitcher = (ViewSwitcher) mSideNavigationView.findViewById(R.id.viewSwitcher);

    // Only an in-animation is set, so the outgoing header disappears without a fade.
    Animation in = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
    mViewSwitcher.setInAnimation(in);

    // The profile block lives inside the switcher and routes its SSO login request back to
    // onSSOLoginRequested.
    mUserProfileView = (UserProfileView) mViewSwitcher.findViewById(R.id.block_guest);
    mUserProfileView.setListener(this);

    // Shared by both close buttons: it resets the switcher background to white, then posts
    // CloseDmsEvent for whichever bus subscriber closes the drawer.
    View.OnClickListener _closeDrawerClickListener = new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        mViewSwitcher.setBackgroundColor(getResources().getColor(R.color.UIWhite));
        MainThreadBus.eventBus.post(new CloseDmsEvent());
      }
    };

    // Both header children carry a close button with the same id, so reaching them through
    // getCurrentView and getNextView wires both whichever header ends up displayed.
    View _closeDrawerButtonWhite = mViewSwitcher.getCurrentView().findViewById(R.id.navigation_panel_close_button);
    _closeDrawerButtonWhite.setOnClickListener(_closeDrawerClickListener);

    View _closeDrawerButtonColored = mViewSwitcher.getNextView().findViewById(R.id.navigation_panel_close_button);
    _closeDrawerButtonColored.setOnClickListener(_closeDrawerClickListener);

    // Defaults to the DMS list on a fresh start; on restore with the secondary menu,
    // initDMSFragment still runs so the retained list fragment is found by tag and bound to the
    // controller.
    boolean _displaySecondaryMenu = false;
    if (savedInstanceState != null)
    {
      _displaySecondaryMenu = savedInstanceState.getBoolean(DISPLAY_SECONDARY_MENU);
      mViewSwitcher.setDisplayedChild(savedInstanceState.getInt(VIEW_SWITCHER_INDEX));
    }

    if (_displaySecondaryMenu)
    {
      initDMSFragment();
      displaySecondaryFragment();
    }
    else
    { // First display the DMS fragment
      displayDMSFragment();
    }

    // Flips to the other header, colours the background white for child 0 or NeBlue for child 1,
    // then swaps the container fragment to match.
    View.OnClickListener _dropDownClickListener = new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        mViewSwitcher.showNext();
        int _viewIndex = mViewSwitcher.getDisplayedChild();
        Resources _res = getResources();
        mViewSwitcher.setBackgroundColor(_viewIndex == 0 ? _res.getColor(R.color.UIWhite) : _res.getColor(R.color.NeBlue));

        switchFragment();
      }
    };

    View _dropdownPanel = mSideNavigationView.findViewById(R.id.dropdown_secondary_nav_panel_white);
    _dropdownPanel.setOnClickListener(_dropDownClickListener);

    _dropdownPanel = mSideNavigationView.findViewById(R.id.dropdown_secondary_nav_panel_colored);
    _dropdownPanel.setOnClickListener(_dropDownClickListener);

    mSyncToolbar = (SyncToolbar) mSideNavigationView.findViewById(R.id.view_dms_navigation_sync_header);
    // mCallback was set in onAttach, which the fragment lifecycle runs before onCreateView.
    mSyncToolbar.setCloudConnected(mCallback.isCloudConnected());
    mSyncToolbar.setSyncOverCellularEnabled(mCallback.isSyncOverCellularEnabled());
    mSyncToolbar.setCallback(this);

    mSearchBar = (SearchBar) mSideNavigationView.findViewById(R.id.view_dms_navigation_search_bar);
    // Starts hidden; onHideSearch hides it again and brings the sync toolbar back.
    mSearchBar.setVisibility(View.GONE);

    return mSideNavigationView;
  }

  @Override
  public void onResume()
  {
    super.onResume();

    // Refreshes the guest/user block on every resume so a login state changed elsewhere is shown.
    mUserProfileView.updateUserState();
  }

  /**
   * Toggles on the current tag: the DMS tag switches to the secondary menu, and any other value,
   * including null, switches to the DMS list.
   */
  private void switchFragment()
  {
    if ("DmsContentListFragmentTag".equals(mCurrentFragmentTAG))
      displaySecondaryFragment();
    else
      displayDMSFragment();
  }

  private void displaySecondaryFragment()
  {
    // Flips only when the menu header is the next view, so after the dropdown listener has already
    // flipped, the header is not flipped back; a menu fragment kept by the manager is reused
    // before creating a new one.
    if (mViewSwitcher.getNextView().getId() == R.id.side_navigation_header_menu)
      mViewSwitcher.showNext();

    Fragment _secondaryPanelFragment = getFragmentManager().findFragmentByTag("SECONDARY_NAVIGATION_FRAGMENT_TAG");
    if (_secondaryPanelFragment == null)
      _secondaryPanelFragment = new SideNavigationMenuFragment();
    displayFragment(_secondaryPanelFragment, "SECONDARY_NAVIGATION_FRAGMENT_TAG");
  }

  public void displayDMSFragment()
  {
    // Same guard for the DMS header, which also needs the white background restored.
    if (mViewSwitcher.getNextView().getId() == R.id.side_navigation_header_dms)
    {
      mViewSwitcher.setBackgroundColor(getResources().getColor(R.color.UIWhite));
      mViewSwitcher.showNext();
    }

    initDMSFragment();
    displayFragment(mDmsContentListFragment, "DmsContentListFragmentTag");
  }

  /**
   * Resolves the DMS list once per instance: it reuses the fragment the manager kept across
   * recreation by tag, or creates one from the activity's current cloud and sync state, then binds
   * search callbacks and the controller.
   */
  private void initDMSFragment()
  {
    if (mDmsContentListFragment == null)
    {
      mDmsContentListFragment = (DmsContentListFragment) getFragmentManager()
          .findFragmentByTag("DmsContentListFragmentTag");

      if (mDmsContentListFragment == null)
      {
        mDmsContentListFragment = DmsContentListFragment.newInstance(mCallback.isCloudConnected(), mCallback.isSyncEnabled());
      }
      mDmsContentListFragment.setOnSearchListener(this);
      mUserCollectionsController.setDmsContentListFragment(mDmsContentListFragment);
    }
  }

  /**
   * One transaction detaches the current fragment, which stays in the manager for later lookup,
   * then adds the target under its tag or re-attaches it. For example, DMS then menu then DMS
   * gives add DMS, then detach DMS with add menu, then detach menu with attach DMS.
   */
  private void displayFragment(Fragment fragment, String tag)
  {
    final FragmentTransaction ft = getFragmentManager().beginTransaction();
    final Fragment currentFragment = getFragmentManager().findFragmentByTag(mCurrentFragmentTAG);
    if (currentFragment != null)
      ft.detach(getFragmentManager().findFragmentByTag(mCurrentFragmentTAG));

    final Fragment newFragment = getFragmentManager().findFragmentByTag(tag);
    if (newFragment == null)
      ft.add(R.id.fragment_container, fragment, tag);
    else
      ft.attach(fragment);

    // commitNow applies the transaction synchronously, so the tag recorded next and later
    // findFragmentByTag calls see the result.
    ft.commitNow();
    mCurrentFragmentTAG = tag;
  }

  @Override
  public void onStart()
  {
    super.onStart();
    // Re-reads the activity's sync, cloud and search state on each start; skipped until
    // initDMSFragment has created the list.
    if (mDmsContentListFragment != null)
    {
      mDmsContentListFragment.setSyncEnabled(mCallback.isSyncEnabled());
      mDmsContentListFragment.setCloudConnected(mCallback.isCloudConnected());
      mDmsContentListFragment.setSearching(mCallback.isSearching());
    }
  }

  @Override
  public void onAttach(Context context)
  {
    super.onAttach(context);

    try
    {
      // A host that does not implement Callback fails fast here with IllegalStateException instead
      // of failing later on first use.
      mCallback = (Callback) getActivity();
    }
    catch (ClassCastException e)
    {
      throw new IllegalStateException("Parent activity must implements SideNavigationFragment.Callback");
    }
  }

  @Override
  public void onDetach()
  {
    super.onDetach();
    // Cleared so no reference to the detached activity is kept.
    mCallback = null;
  }

  @Override
  public void onDestroy()
  {
    MainThreadBus.eventBus.unregister(this);
    super.onDestroy();
  }

  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);

    // Records whether the menu fragment is active and which header is shown; onCreateView reads
    // both back.
    outState.putBoolean(DISPLAY_SECONDARY_MENU, "SECONDARY_NAVIGATION_FRAGMENT_TAG".equals(mCurrentFragmentTAG));
    outState.putInt(VIEW_SWITCHER_INDEX, mViewSwitcher.getDisplayedChild());
  }

  @Override
  public void onSearchShowResults(int searchResults)
  {
    mSearchBar.setSearchResult(searchResults);
    // Search results take the sync toolbar's place; onHideSearch reverses this.
    mSyncToolbar.setVisibility(View.GONE);
  }

  @Override
  public void onHideSearch()
  {
    mSearchBar.setVisibility(View.GONE);
    mSyncToolbar.setVisibility(View.VISIBLE);
  }

  @Subscribe
  public void onCloudConnectedChangedEvent(OnCloudConnectedChangedEvent event)
  {
    mSyncToolbar.setCloudConnected(event.mCloudConnected);
    // The list only exists after initDMSFragment, so the update is skipped before then.
    if (mDmsContentListFragment != null)
      mDmsContentListFragment.setCloudConnected(event.mCloudConnected);
  }
  
  @Subscribe
  public void onCloudSyncEnabledChangedEvent(OnCloudSyncEnabledChangedEvent event)
  {
    if (mDmsContentListFragment != null)
      mDmsContentListFragment.setSyncEnabled(event.mSyncEnabled);
  }

  @Subscribe
  public void onCloudSyncCellularChangedEvent(OnCloudSyncCellularChangedEvent event)
  {
    mSyncToolbar.setSyncOverCellularEnabled(event.mSyncOverCellularEnabled);
  }

  @Subscribe
  public void onGlobalNotebookSyncProgressEvent(OnGlobalNotebookSyncProgressEvent event)
  {
    mSyncToolbar.setSyncingProgress(event.mGlobalProgress, event.mCurrentProgress, event.mGlobalNotebookDone, event.mGlobalNotebookCount);
  }

  @Subscribe
  public void onDMSSyncStateChangedEvent(OnDMSSyncStateChangedEvent event)
  {
    // These two events carry nothing used here; the toolbar re-reads its own state.
    mSyncToolbar.refreshState();
  }

  @Subscribe
  public void onNetworkStatusChangedEvent(OnNetworkStatusChangedEvent onNetworkStatusChangedEvent)
  {
    mSyncToolbar.refreshState();
  }

  /**
   * SyncToolbar actions: sync goes to the controller, connect goes to the activity, and refresh
   * reloads the list if it exists.
   */
  @Override
  public void onSync()
  {
    mUserCollectionsController.syncAllNotebooks();
  }

  @Override
  public void onConnect()
  {
    mCallback.onCloudLoginRequested();
  }

  @Override
  public void onRefresh()
  {
    if (mDmsContentListFragment != null)
      mDmsContentListFragment.reload();
  }

  /**
   * Toolbar state queries are answered directly by the controller.
   */
  @Override
  public DMSSyncState getDMSSyncState()
  {
    return mUserCollectionsController.getDMSSyncState();
  }
  
  @Override
  public int getNumberOfNotebookToSync()
  {
    return mUserCollectionsController.getNumberOfNotebookToSync();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    switch (requestCode)
    {
      case SSO_LOGIN_REQUEST_CODE:
        // Refreshes the profile block for this request code whatever the result code; every other
        // code goes to the superclass.
        UserProfileView userProfileView = (UserProfileView) mViewSwitcher.findViewById(R.id.block_guest);
        userProfileView.updateUserState();
        break;
      default:
        super.onActivityResult(requestCode, resultCode, data);
        break;
    }
  }

  /**
   * Activity-facing forwards to the DMS list; each is a no-op until the list has been created.
   */
  public void onPageAdded()
  {
    if (mDmsContentListFragment != null)
     mDmsContentListFragment.onPageAdded();
  }

  public void onPagesDeleted()
  {
    if (mDmsContentListFragment != null)
      mDmsContentListFragment.onPagesDeleted();
  }

  public void onNotebookOpenChanged(String notebookPath)
  {
    if (mDmsContentListFragment != null)
      mDmsContentListFragment.onNotebookOpenChange(notebookPath);
  }

  /**
   * This listener hook does nothing here; the toolbar's connect action reaches the activity
   * through onConnect instead.
   */
  @Override
  public void onCloudLoginRequested()
  {
  }

  @Override
  public void onSSOLoginRequested()
  {
    // Passes this fragment and the request code so the login result is delivered to
    // onActivityResult above.
    RegistrationActivity.startSSOLogin(this,  SSO_LOGIN_REQUEST_CODE, getActivity());
  }
  
}
