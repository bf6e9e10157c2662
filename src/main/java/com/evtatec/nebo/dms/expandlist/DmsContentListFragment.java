/*
 * Shows the user's collections and their notebooks as an expandable vertical list backed by
 * DmsAdapter, and keeps it in step with UserCollectionsController. Data comes from the
 * controller's cache on start, or from bus events (OnCollectionsReloadedEvent,
 * OnCollectionsUpdatedEvent) after a reload; hosting code pushes single changes through the public
 * *UpdateUI methods. Between onStart and onStop the fragment is registered on MainThreadBus and as
 * a global language download callback, and it turns those events into adapter progress and label
 * updates. A search request swaps the list for collections built only from matching notebook
 * paths. Pull-to-refresh is enabled only while sync, cloud, network, search and compatibility
 * state all allow it.
 */
package com.evtatec.nebo.dms.expandlist;

import android.app.Application;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtatec.atk.resourcemanager.GlobalDownloadsCallback;
import com.evtatec.atk.resourcemanager.Language;
import com.evtatec.atk.resourcemanager.ResourceManagerClient;
import com.evtatec.nebo.common.MainThreadBus;
import com.evtatec.nebo.common.events.OnNetworkStatusChangedEvent;
import com.evtatec.nebo.common.events.OnNotebookSyncCanceledEvent;
import com.evtatec.nebo.common.events.OnNotebookSyncProgressEvent;
import com.evtatec.nebo.common.utils.NetworkUtils;
import com.evtatec.nebo.common.utils.SharedPrefUtils;
import com.evtatec.nebo.dms.IUserCollectionsProvider;
import com.evtatec.nebo.dms.R;
import com.evtatec.nebo.dms.edit_languages.LanguageDeleteSuccessEvent;
import com.evtatec.nebo.dms.edit_languages.LanguageDownloadSuccessEvent;
import com.evtatec.nebo.dms.event.DmsFabMenuEvent;
import com.evtatec.nebo.dms.event.OnCollectionsReloadedEvent;
import com.evtatec.nebo.dms.event.OnCollectionsUpdatedEvent;
import com.evtatec.nebo.dms.event.OnDMSSyncStateChangedEvent;
import com.evtatec.nebo.dms.event.OnSearchOpened;
import com.evtatec.nebo.dms.event.OnSearchRequested;
import com.evtatec.nebo.dms.model.CollectionItem;
import com.evtatec.nebo.dms.model.NotebookItem;
import com.evtatec.nebo.dms.util.CollectionItemsHelper;
import com.evtatec.nebo.dms.util.UserCollectionsController;
import com.evtatec.nebo.rmc.IResourceManagerProvider;
import com.evtatec.nebo.rmc.ResourceManagerConnected;
import com.evtatec.snt.core.dms.Collection;
import com.evtatec.snt.core.dms.DMSSyncState;
import com.evtatec.snt.core.dms.FileSystemProvider;
import com.evtatec.snt.core.dms.Notebook;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DmsContentListFragment extends Fragment
      implements GlobalDownloadsCallback, DmsAdapter.OnNotebookClickedListener, SwipeRefreshLayout.OnRefreshListener
{
   /**
    * Lets the host react to search results: countSearched is the number of distinct notebooks
    * added to the filtered list, and onHideSearch fires when the search is turned off.
    */
   public interface OnSearchListener
   {
      void onSearchShowResults(int countSearched);

      void onHideSearch();
   }

   public static final String TAG = "DmsContentListFragmentTag";
   /**
    * Argument keys under which setData stores the cloud and sync flags that onCreate reads back.
    */
   private static final String EXTRA_IS_CLOUD_CONNECTED = "com.evtatec.nebo.dms.expandlist.DmsContentListFragment" +
         ".EXTRA_IS_CLOUD_CONNECTED";
   private static final String EXTRA_IS_SYNC_ENABLED =
         "com.evtatec.nebo.dms.expandlist.DmsContentListFragment.EXTRA_IS_SYNC_ENABLED";
   private RecyclerView mDmsRecyclerView;
   private DmsAdapter mDmsAdapter;
   private FloatingActionButton mDmsFAB;
   private IResourceManagerProvider mResourceManagerProvider;
   /**
    * Path of the notebook treated as open; holds the no_path string when none is recorded, and is
    * changed by onNotebookOpenChange.
    */
   private String mDocumentPath;
   private SwipeRefreshLayout mSwipeRefreshLayout;
   private UserCollectionsController mUserCollectionsController;
   private OnSearchListener mOnSearchListener;
   /**
    * True only for the first list build after a fresh creation, so that build scrolls to and
    * expands the last opened notebook; setupAdapterBase clears it.
    */
   private boolean mIsCreating;
   /**
    * While true, onStart does not rebuild the list from the cache and pull-to-refresh stays
    * disabled.
    */
   private boolean mIsSearching;
   private boolean mIsCloudEnabled;
   private boolean mIsSyncEnabled;

   public DmsContentListFragment()
   {
      // Required empty public constructor
   }

   /**
    * Factory method : new instance of DmsContentListFragment
    *
    * @return A new instance of DmsContentListFragment.
    */
   public static DmsContentListFragment newInstance(boolean isCloudConnected, boolean isSyncEnabled)
   {
      DmsContentListFragment dmsContentListFragment = new DmsContentListFragment();
      dmsContentListFragment.setData(isCloudConnected, isSyncEnabled);
      return dmsContentListFragment;
   }

   /**
    * The flags go into the fragment arguments Bundle rather than fields, because the framework
    * keeps arguments when it recreates the fragment, and onCreate reads them from there.
    */
   public void setData(boolean isCloudConnected, boolean isSyncEnabled)
   {
      Bundle args = new Bundle();

      args.putBoolean(EXTRA_IS_CLOUD_CONNECTED, isCloudConnected);
      args.putBoolean(EXTRA_IS_SYNC_ENABLED, isSyncEnabled);
      setArguments(args);
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      Application application = getActivity().getApplication();
      if (application instanceof IResourceManagerProvider)
      {
         mResourceManagerProvider = (IResourceManagerProvider) application;
      }
      // Missing keys default to false, which keeps pull-to-refresh disabled.
      mIsCloudEnabled = getArguments().getBoolean(EXTRA_IS_CLOUD_CONNECTED, false);
      mIsSyncEnabled = getArguments().getBoolean(EXTRA_IS_SYNC_ENABLED, false);
      mUserCollectionsController = ((IUserCollectionsProvider) getActivity().getApplication()).getUserCollectionsController();
      mDmsAdapter = new DmsAdapter(getContext(), mResourceManagerProvider, this);
      // With saved state the adapter restores what it wrote in onSaveInstanceState and mIsCreating
      // stays false, so a recreated fragment does not force the scroll and expand on its first
      // build.
      if (savedInstanceState != null)
      {
         mDmsAdapter.onRestoreInstanceState(savedInstanceState);
         mIsCreating = false;
      }
      else
      {
         mIsCreating = true;
         mIsSearching = false;
      }
      mIsSearching = false;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      Resources.Theme theme = getContext().getTheme();
      // we need to apply the theme for DMS
      theme.applyStyle(R.style.DmsTheme, false);
      View fragmentView = inflater.inflate(R.layout.dms_list_content, container, false);
      //flying button
      mDmsFAB = (FloatingActionButton) fragmentView.findViewById(R.id.dms_action_create_content);
      mDmsFAB.setOnClickListener(new View.OnClickListener()
      {
         @Override
         public void onClick(View v)
         {
            onFlyingActionButtonClicked(v);
         }
      });

      // recycler view
      mDmsRecyclerView = (RecyclerView) fragmentView.findViewById(R.id.dms_recycler_view);
      mDmsRecyclerView.setAdapter(mDmsAdapter);
      // Item change animations take zero time, so frequent progress updates redraw rows in place.
      mDmsRecyclerView.getItemAnimator().setChangeDuration(0);
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
      linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
      mDmsRecyclerView.setLayoutManager(linearLayoutManager);
      // refresh
      mSwipeRefreshLayout = (SwipeRefreshLayout) fragmentView.findViewById(R.id.dms_list_content_refresh_layout);
      mSwipeRefreshLayout.setOnRefreshListener(this);
      // Spinner colours come from the cover palette, rotated so the default cover colour is first.
      mSwipeRefreshLayout.setColorSchemeColors(getRefreshColors());
      return fragmentView;
   }

   @Override
   public void onStart()
   {
      super.onStart();
      // Registration happens before any reload so that events answering the load, such as
      // OnCollectionsReloadedEvent, reach this fragment.
      MainThreadBus.eventBus.register(this);
      mDocumentPath = getOpenedNotebook();
      if (!mIsSearching)
      {
         List<Collection> collections = mUserCollectionsController.getCachedCollections();
         // A null or empty cache triggers an asynchronous load; the list is then built when
         // onCollectionsReloadedEvent arrives.
         if (collections == null || collections.isEmpty())
         {
            reload();
         }
         else
         {
            setupAdapter(collections);
         }
      }
      updateRefreshingState();
      mResourceManagerProvider.getResourceManagerClient().addGlobalDownloadCallback(this);
   }

   @Override
   public void onStop()
   {
      // Mirrors onStart so that neither the bus nor the resource manager client calls into the
      // fragment while it is stopped.
      mResourceManagerProvider.getResourceManagerClient().removeGlobalDownloadCallback(this);
      MainThreadBus.eventBus.unregister(this);
      super.onStop();
   }

   @NonNull
   private String getOpenedNotebook()
   {
      // When no last page is stored, the no_path string stands in; selectNotebook treats that
      // value as "nothing to open".
      String openedNotebook = SharedPrefUtils.getLastOpenPageFromSharedPref(getContext());
      if (openedNotebook == null)
      {
         openedNotebook = getContext().getString(R.string.no_path);
      }
      return openedNotebook;
   }

   public void setOnSearchListener(OnSearchListener onSearchListener)
   {
      mOnSearchListener = onSearchListener;
   }

   /**
    * Converts the filtered collections to items and sets each notebook item's search count from
    * countMap, keyed by the notebook's full path.
    */
   private List<CollectionItem> populateSearch(List<Collection> collectionList, Map<String, Integer> countMap)
   {
      List<CollectionItem> collections;
      if (collectionList == null)
      {
         collections = new ArrayList<>();
      }
      else
      {
         collections = CollectionItemsHelper.toCollectionItems(collectionList);
      }
      for (CollectionItem collectionItem : collections)
      {
         List<NotebookItem> notebookItems = collectionItem.getChildList();
         for (NotebookItem notebookItem : notebookItems)
         {
            notebookItem.setSearchCount(countMap.get(notebookItem.getPath()));
         }
      }
      return collections;
   }

   /**
    * A null list gives an empty display rather than keeping the old rows.
    */
   private void setupAdapter(List<Collection> collectionList)
   {
      List<CollectionItem> collections;
      if (collectionList == null)
      {
         collections = new ArrayList<>();
      }
      else
      {
         collections = CollectionItemsHelper.toCollectionItems(collectionList);
      }
      setupAdapterBase(collections);
   }

   /**
    * Every rebuild goes through here: the new parent list replaces the adapter contents with a
    * forced refresh, then the current document is marked and, on the first build only, scrolled to
    * and expanded.
    */
   private void setupAdapterBase(List<CollectionItem> collections)
   {
      if (collections == null)
      {
         collections = new ArrayList<>();
      }
      // we always force the refresh
      mDmsAdapter.setParentList(collections, true);
      // select last selected notebook
      selectNotebook(mDocumentPath, mIsCreating);
      mIsCreating = false;
   }

   @Override
   public void onSaveInstanceState(Bundle outState)
   {
      super.onSaveInstanceState(outState);
      if (mDmsAdapter != null)
      {
         mDmsAdapter.onSaveInstanceState(outState);
      }
   }

   private void onFlyingActionButtonClicked(View view)
   {
      // The button's window position is read into loc, but only a DmsFabMenuEvent is posted, and
      // its subscriber decides what the menu shows.
      int[] loc = new int[2];
      view.getLocationInWindow(loc);
      MainThreadBus.eventBus.post(new DmsFabMenuEvent());
   }

   public void onNotebookAddedUpdateUI(Notebook notebookCreated, String collectionNameForNewNotebook, boolean open)
   {
      // When open is true the new notebook also becomes the current document and is scrolled to
      // and its collection expanded through onNotebookOpenChange.
      mDmsAdapter.insertChildItemUpdateUI(collectionNameForNewNotebook, notebookCreated, open);
      if (open)
      {
         onNotebookOpenChange(notebookCreated.getFullPath());
      }
   }

   public void onCollectionAddedUpdateUI(Collection newCollectionCreated)
   {
      // addParentItem returns the adapter position of the new collection, which is used directly
      // as the scroll target.
      int parentPos = mDmsAdapter.addParentItem(newCollectionCreated);
      // scroll to the new added collection
      mDmsRecyclerView.scrollToPosition(parentPos);
   }

   public void onCollectionRenamedUpdateUI(String oldCategoryName, Collection renamedCategory)
   {
      mDmsAdapter.renameCollectionItemUpdateUI(oldCategoryName, renamedCategory);
   }

   public void onCollectionDeletedUpdateUI(String collectionNameDeleted)
   {
      mDmsAdapter.removeParentItem(collectionNameDeleted);
   }

   public void onNotebookUpdatedUpdateUI(String pathNtbkBeforeRename, Notebook ntbkRenamed)
   {
      onNotebookUpdatedUpdateUI(pathNtbkBeforeRename, ntbkRenamed, false);
   }

   /**
    * The old path identifies the row to replace. With openNtbk the list scrolls to the notebook's
    * new path only when its flat position is above zero; zero or a lower result leaves the scroll
    * where it is.
    */
   public void onNotebookUpdatedUpdateUI(String pathNtbkBeforeRename, Notebook ntbkRenamed, boolean openNtbk)
   {
      mDmsAdapter.updateNotebookItemUpdateUI(pathNtbkBeforeRename, ntbkRenamed);
      if (openNtbk)
      {
         int flatPosition = mDmsAdapter.getFlatChildPosition(ntbkRenamed.getFullPath());
         if (flatPosition > 0)
         {
            mDmsRecyclerView.scrollToPosition(flatPosition);
         }
      }
   }

   public void onNotebookDeletedUpdateUI(String notebookToDeletePath)
   {
      mDmsAdapter.removeChildItemUpdateUI(notebookToDeletePath);
   }

   @Subscribe
   public void onLanguageDeleteSucceedEvent(LanguageDeleteSuccessEvent languageDeleteEvent)
   {
      mDmsAdapter.setLanguageNameHelper(mResourceManagerProvider.buildInstalledLanguages());
      mDmsAdapter.notifyDataSetChanged();
   }

   @Subscribe
   public void onLanguageDownloadSuccessEvent(LanguageDownloadSuccessEvent languageDownloadSuccessEvent)
   {
      mDmsAdapter.setLanguageNameHelper(mResourceManagerProvider.buildInstalledLanguages());
      mDmsAdapter.notifyDataSetChanged();
   }

   /**
    * The adapter state is saved into a fresh Bundle and immediately restored, then language names
    * are rebuilt from the now connected resource manager and every row is rebound.
    */
   @Subscribe
   public void onResourceManagerConnected(ResourceManagerConnected event)
   {
      Bundle state = new Bundle();
      mDmsAdapter.onSaveInstanceState(state);
      mDmsAdapter.onRestoreInstanceState(state);
      mDmsAdapter.setLanguageNameHelper(mResourceManagerProvider.buildInstalledLanguages());
      mDmsAdapter.notifyDataSetChanged();
   }

   @Override
   public void onLanguageDownloadStart(final Language language)
   {
      // A start is reported as max and progress both zero until the first progress callback gives
      // real values.
      mDmsAdapter.setLanguageDownloadProgress(language.getLanguageKey(), 0, 0);
   }

   @Override
   public void onLanguageDownloadProgress(final Language language, final int max, final int progress)
   {
      mDmsAdapter.setLanguageDownloadProgress(language.getLanguageKey(), max, progress);
   }

   @Override
   public void onLanguageDownloadSuccess(final Language language)
   {
      mDmsAdapter.setProgressComplete(language.getLanguageKey());
      // This fragment also subscribes to LanguageDownloadSuccessEvent, so while registered the
      // post comes back through onLanguageDownloadSuccessEvent and refreshes language names.
      MainThreadBus.eventBus.post(new LanguageDownloadSuccessEvent(language));
   }

   @Override
   public void onLanguageDownloadCanceled(final Language language)
   {
      mDmsAdapter.setProgressComplete(language.getLanguageKey());
   }

   @Override
   public void onLanguageDownloadError(final Language language, final Throwable exception)
   {
      // Progress is cleared first; the Snackbar's retry action starts a new download of the same
      // language through the resource manager client and rebinds the list.
      mDmsAdapter.setProgressComplete(language.getLanguageKey());
      Snackbar
            .make(getView(), getResources().getString(R.string.cant_download_language), Snackbar.LENGTH_LONG)
            .setAction(R.string.snackbar_retry, new View.OnClickListener()
            {
               @Override
               public void onClick(View view)
               {
                  ResourceManagerClient resourceManagerClient =
                        mResourceManagerProvider.getResourceManagerClient();
                  resourceManagerClient.downloadLanguage(language).execute();
                  mDmsAdapter.notifyDataSetChanged();
               }
            })
            .setActionTextColor(ColorStateList.valueOf(getResources().getColor(R.color.NeBlue))).show();
   }

   @Subscribe
   public void onNotebookSyncProgressEvent(OnNotebookSyncProgressEvent onNotebookSyncProgressEvent)
   {
      // Only progress for the currently open document, compared case-insensitively, is reported to
      // the controller as queued; every event still updates its row below.
      if (mDocumentPath != null
            && mDocumentPath.equalsIgnoreCase(onNotebookSyncProgressEvent.mNotebookPath))
      {
         mUserCollectionsController.onNotebookQueued(onNotebookSyncProgressEvent.mNotebookPath);
      }
      // sync type 1: download, 0: upload
      if (onNotebookSyncProgressEvent.mSyncType == 1)
      {
         mDmsAdapter.setNotebookDownloadProgress(onNotebookSyncProgressEvent.mNotebookPath,
               onNotebookSyncProgressEvent.mMax,
               onNotebookSyncProgressEvent.mProgress);
      }
      else if (onNotebookSyncProgressEvent.mSyncType == 0)
      {
         mDmsAdapter.setNotebookUploadProgress(onNotebookSyncProgressEvent.mNotebookPath,
               onNotebookSyncProgressEvent.mMax,
               onNotebookSyncProgressEvent.mProgress);
      }
   }

   @Subscribe
   public void OnNotebookSyncCanceledEvent(OnNotebookSyncCanceledEvent onNotebookSyncCanceledEvent)
   {
      // The refresh state is recomputed after a cancel, since the controller's sync state may have
      // changed with it.
      mDmsAdapter.onNotebookSyncCancel(onNotebookSyncCanceledEvent.mNotebookPath);
      updateRefreshingState();
   }

   /**
    * Shows the spinner immediately; onCollectionsReloadedEvent hides it and rebuilds the list.
    */
   public void reload()
   {
      mSwipeRefreshLayout.setRefreshing(true);
      mUserCollectionsController.loadCollections();
   }

   /**
    * The adapter always marks the path as open; scrolling and expanding happen only for a real
    * path with forceOpen. Example: after onNotebookOpenChange the notebook is marked, its row is
    * scrolled to when its flat position is above zero, and its collection is expanded.
    */
   private void selectNotebook(String notebookPath, boolean forceOpen)
   {
      mDmsAdapter.openNotebook(notebookPath);
      if (notebookPath != null && !notebookPath.equals(getString(R.string.no_path)))
      {
         if (forceOpen)
         {
            int flatPosition = mDmsAdapter.getFlatChildPosition(notebookPath);
            if (flatPosition > 0)
            {
               mDmsRecyclerView.scrollToPosition(flatPosition);
            }
            expandCollectionContainingNotebook(notebookPath);
         }
      }
   }

   private void expandCollectionContainingNotebook(@NonNull String notebookToSelect)
   {
      // The collection is derived from the notebook path by FileSystemProvider, so the path format
      // must match what it parses.
      String collectionContainingNotebook =
            FileSystemProvider.getCollectionNameFromNotebookPath(notebookToSelect);
      mDmsAdapter.expandCollection(collectionContainingNotebook);
   }

   public void onPageAdded()
   {
      refreshOpenedNotebookItem();
   }

   public void onPagesDeleted()
   {
      refreshOpenedNotebookItem();
   }

   /**
    * Reloads the current notebook from the controller and replaces its row, using the same path as
    * both the old and the new key; page counts and similar details change while the path does not.
    */
   private void refreshOpenedNotebookItem()
   {
      Notebook updatedNotebook = mUserCollectionsController.reloadNotebook(mDocumentPath);
      onNotebookUpdatedUpdateUI(mDocumentPath, updatedNotebook);
   }

   public void onNotebookOpenChange(String path)
   {
      mDocumentPath = path;
      selectNotebook(path, true);
   }

   public void updateList()
   {
      if (mDmsAdapter != null)
      {
         mDmsAdapter.notifyDataSetChanged();
      }
   }

   @Override
   public void onNotebookClicked(NotebookItem notebookItem)
   {
      // Selection goes through the controller rather than the adapter; the row changes when the
      // host later calls onNotebookOpenChange or an update method.
      mUserCollectionsController.selectNotebook(notebookItem.getPath(), true);
   }

   @Override
   public void onRefresh()
   {
      reload();
   }

   @Subscribe
   public void onCollectionsReloadedEvent(OnCollectionsReloadedEvent onCollectionsReloadedEvent)
   {
      // The spinner is cleared before the rebuild, so a null collection list still ends the
      // refresh and shows an empty list.
      mSwipeRefreshLayout.setRefreshing(false);
      setupAdapter(onCollectionsReloadedEvent.mCollections);
   }

   @Subscribe
   public void OnSearchRequested(OnSearchRequested onSearchRequested)
   {
      // Setting the flag first also recomputes pull-to-refresh, which stays disabled while
      // searching.
      setSearching(onSearchRequested.isSearch);
      if (!onSearchRequested.isSearch)
      {
         // Leaving search rebuilds the list from the controller's cache.
         setupAdapter(mUserCollectionsController.getCachedCollections());
         if (mOnSearchListener != null)
         {
            mOnSearchListener.onHideSearch();
         }
      }
      else
      {
         // Filter by notebook and build ui
         Map<String, Collection> collectionMap = new HashMap<>();
         Map<String, Integer> countMap = new HashMap<>();
         String pathNotebookTemp = "";
         int countSearched = 0;
         // Each path in mNotebookPaths is one search hit. pathNotebookTemp holds the last added
         // path, so a run of identical paths adds the notebook once, and Collections.frequency
         // gives its total hits. Example: [a, a, b] in one collection gives a→2, b→1 and
         // countSearched 2.
         for (String pathNotebook : onSearchRequested.mNotebookPaths)
         {
            // BUILD the ui
            // find the notebook
            // store into the right collection
            String nameCollection = FileSystemProvider.getCollectionNameFromNotebookPath(pathNotebook);
            Collection collection;
            if (collectionMap.containsKey(nameCollection))
            {
               collection = collectionMap.get(nameCollection);
            }
            else
            {
               // A collection object is created once per collection name, under the controller's
               // root path, and reused for later paths in that collection.
               collection = new Collection(mUserCollectionsController.getRootPath(), nameCollection);
               collectionMap.put(nameCollection, collection);
            }
            Notebook notebook = mUserCollectionsController.findNotebook(pathNotebook);
            // Paths the controller cannot resolve to a notebook are skipped and get no count.
            if (notebook != null)
            {
               if (!pathNotebookTemp.equals(pathNotebook))
               {
                  collection.addNotebook(notebook);
                  Integer count = Collections.frequency(onSearchRequested.mNotebookPaths, pathNotebook);
                  countMap.put(notebook.getFullPath(), count);
                  pathNotebookTemp = pathNotebook;
                  countSearched++;
               }
            }
         }
         if (mOnSearchListener != null)
         {
            mOnSearchListener.onSearchShowResults(countSearched);
         }
         // The filtered list goes straight to setupAdapterBase, bypassing the cache.
         List<CollectionItem> collectionItems = populateSearch(new ArrayList<>(collectionMap.values()), countMap);
         setupAdapterBase(collectionItems);
      }
   }

   @Subscribe
   public void onCollectionsUpdatedEvent(OnCollectionsUpdatedEvent onCollectionsUpdatedEvent)
   {
      setupAdapter(onCollectionsUpdatedEvent.mCollections);
   }

   @NonNull
   @ColorInt
   private int[] getRefreshColors()
   {
      // create a new color array offset to the default color
      int[] colors = getContext().getResources().getIntArray(R.array.dms_cover_colors);
      // The clone is the fallback result: when the default colour is first (index 0) or absent
      // (index -1) the palette is returned unrotated.
      int[] refreshColors = colors.clone();
      int defaultColor = getContext().getResources().getColor(R.color.default_cover_color);
      int index = -1;
      for (int i = 0; i < colors.length; i++)
      {
         if (colors[i] == defaultColor)
         {
            index = i;
            break;
         }
      }
      // Rotates the array left by index so the default colour comes first. Example: [c0, c1, c2,
      // c3] with the default at index 2: the first copy puts c0, c1 at positions 2 and 3, the
      // second puts c2, c3 at 0 and 1, giving [c2, c3, c0, c1].
      if (index > 0)
      {
         System.arraycopy(colors, 0, refreshColors, colors.length - index, index);
         System.arraycopy(colors, index, refreshColors, 0, colors.length - index);
      }
      return refreshColors;
   }

   /**
    * Setters called by the host update the flag and immediately re-evaluate whether
    * pull-to-refresh is allowed.
    */
   public void setCloudConnected(boolean connected)
   {
      mIsCloudEnabled = connected;
      updateRefreshingState();
   }

   public void setSyncEnabled(boolean syncEnabled)
   {
      mIsSyncEnabled = syncEnabled;
      updateRefreshingState();
   }

   @Subscribe
   public void onDMSSyncStateChangedEvent(OnDMSSyncStateChangedEvent onDMSSyncStateChanged)
   {
      updateRefreshingState();
   }

   @Subscribe
   public void onNetworkStatusChangedEvent(OnNetworkStatusChangedEvent onNetworkStatusChangedEvent)
   {
      updateRefreshingState();
   }

   public void setSearching(boolean searching)
   {
      mIsSearching = searching;
      updateRefreshingState();
   }

   public void updateRefreshingState()
   {
      // The guard covers calls before onCreate or onCreateView, when the controller or refresh
      // layout is still null; such a call changes nothing, and onStart recomputes the state later.
      if (mUserCollectionsController != null && mSwipeRefreshLayout != null)
      {
         // pull to refresh is only enabled when idle, online, not searching and without compatibility issue
         DMSSyncState state = mUserCollectionsController.getDMSSyncState();
         // SYNCING and PREPARE_SYNC both block refresh; any other sync state, including null,
         // counts as allowed.
         boolean isIdle = !DMSSyncState.SYNCING.equals(state);
         boolean isNotPreparing = !DMSSyncState.PREPARE_SYNC.equals(state);
         boolean isConnected = NetworkUtils.isConnected(getContext());
         boolean hasForwardCompatibilityIssue = mUserCollectionsController.hasForwardCompatibilityIssue();
         mSwipeRefreshLayout.setEnabled(mIsSyncEnabled && mIsCloudEnabled && isIdle && isNotPreparing && isConnected
               && !mIsSearching && !hasForwardCompatibilityIssue);
      }
   }

   @Subscribe
   public void OnSearchOpened(OnSearchOpened onSearchOpened)
   {
      // The create button is hidden while search is open and shown again when it closes.
      if (onSearchOpened.isSearchOpen)
      {
         mDmsFAB.setVisibility(View.GONE);
      }
      else
      {
         mDmsFAB.setVisibility(View.VISIBLE);
      }
   }
}
