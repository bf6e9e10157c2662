package com.evtatec.nebo.sidenavigation;

import static com.evtatec.nebo.Wait.choose;
import static com.evtatec.nebo.Wait.click;
import static com.evtatec.nebo.Wait.clickDescribed;
import static com.evtatec.nebo.Wait.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.evtatec.atk.resourcemanager.Language;
import com.evtatec.atk.resourcemanager.ResourceManagerClientTest;
import com.evtatec.nebo.R;
import com.evtatec.nebo.TestNeboApplication;
import com.evtatec.nebo.dms.IUserCollectionsProvider;
import com.evtatec.nebo.dms.dialog.ChooseCollectionDialog;
import com.evtatec.nebo.dms.edit_languages.LanguagesScreenTest;
import com.evtatec.nebo.dms.model.CollectionItem;
import com.evtatec.nebo.dms.util.CoverUtil;
import com.evtatec.nebo.grid.CustomGridView;
import com.evtatec.nebo.grid.GridActivity;
import com.evtatec.nebo.search.ITreeSearchControllerProvider;
import com.evtatec.nebo.search.SearchController;
import com.evtatec.stubs.RepositoryServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The notebook library in the grid's side navigation, opened as the bootstrap opens the grid. The
 * notebook store is the engine stand-in's: the collection folders and notebook files on disk, from
 * a fresh install's welcome notebook in its collection on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNeboApplication.class)
public class NotebookLibraryTest {

  private ActivityController<GridActivity> mController;
  private GridActivity mActivity;
  private RecyclerView mList;

  private RepositoryServer mServer;

  @After
  public void stopServer() {
    if (mServer != null) {
      mServer.stop();
    }
  }

  @Test
  public void listsTheCollectionsFoldsThemAndShowsASearchResultCountAndHistory() {
    openGrid(null);
    // A fresh install's collection, unfolded on the welcome notebook that the grid opened.
    assertEquals("Welcome", ((TextView) row(1).findViewById(R.id.dms_notebook_name)).getText().toString());
    click(mList.getChildAt(0));
    assertEquals(1, mList.getAdapter().getItemCount());

    click(mActivity.findViewById(R.id.action_search));
    EditText search = mActivity.findViewById(R.id.edittext_search);
    search.setText("ink");
    search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    ShadowLooper.idleMainLooper();
    assertEquals("0 notebooks found", ((TextView) mActivity.findViewById(R.id.view_dms_navigation_search_bar)).getText().toString());

    // The engine's answer for two hits on the welcome notebook's page: it is listed under its collection.
    SearchController searchController = ((ITreeSearchControllerProvider) mActivity.getApplication()).getSearchController();
    searchController.searchEndedPage("1", new File(mActivity.getFilesDir(), "tmp/My notebooks/Welcome.nebo").getPath(), 2);
    searchController.searchEnded(2);
    ShadowLooper.idleMainLooper();
    assertEquals("1 notebook found", ((TextView) mActivity.findViewById(R.id.view_dms_navigation_search_bar)).getText().toString());
    assertEquals("My notebooks", ((TextView) row(0).findViewById(R.id.dms_collection_name)).getText().toString());
    // Folded as the user left it.
    click(mList.getChildAt(0));
    assertEquals("Welcome", ((TextView) row(1).findViewById(R.id.dms_notebook_name)).getText().toString());
    assertEquals("1", ((TextView) row(1).findViewById(R.id.dms_notebook_pageCount)).getText().toString());

    searchController.manageSearchHistory(View.VISIBLE);
    ViewGroup history = mActivity.findViewById(R.id.layoutItemSearchListHistory);
    assertEquals("ink", ((TextView) history.getChildAt(0).findViewById(R.id.searchHistoryItem_label)).getText().toString());
  }

  @Test
  public void createsACollectionThenRenamesAndDeletesIt() {
    openGrid(null);
    click(mActivity.findViewById(R.id.dms_action_create_content));
    choose(R.id.dms_fab_more_menu_new_folder);
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertFalse(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
    // Only its two buttons close the dialog: back leaves it showing.
    dialog.onBackPressed();
    ShadowLooper.idleMainLooper();
    assertTrue(dialog.isShowing());
    ((EditText) dialog.findViewById(R.id.collection_title)).setText("Work");
    click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    ShadowLooper.idleMainLooper();
    // After the welcome notebook's collection and its row.
    assertEquals(3, mList.getAdapter().getItemCount());

    click(mList.getChildAt(2).findViewById(R.id.dms_collection_more_menu));
    choose(R.id.collection_item_more_menu_edit);
    dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.collection_title)).setText("Travel");
    click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    ShadowLooper.idleMainLooper();
    assertEquals("Travel", ((TextView) mList.getChildAt(2).findViewById(R.id.dms_collection_name)).getText().toString());

    click(mList.getChildAt(2).findViewById(R.id.dms_collection_more_menu));
    choose(R.id.collection_item_more_menu_delete);
    confirm();
    assertEquals(2, mList.getAdapter().getItemCount());
  }

  @Test
  public void theDrawerReloadsAStoreLeftWithNoCollectionAndItsRefreshEnds() {
    openGrid(null);
    click(mList.getChildAt(0).findViewById(R.id.dms_collection_more_menu));
    choose(R.id.collection_item_more_menu_delete);
    confirm();
    mController.pause().stop().destroy();
    openGrid(null);
    assertFalse(((SwipeRefreshLayout) mActivity.findViewById(R.id.dms_list_content_refresh_layout)).isRefreshing());
    assertEquals(0, mList.getAdapter().getItemCount());
  }

  @Test
  public void aNewNotebookNeedsAFreeTitleAndAnImportedOneMissingItsLanguageIsDeleted() throws Exception {
    openGrid(null);
    // Into the welcome notebook's collection, where the new notebook dialog makes one too.
    importNotebook();
    View notebook = mList.getChildAt(1);
    assertEquals(mActivity.getString(R.string.missing_language), ((TextView) notebook.findViewById(R.id.dms_notebook_details)).getText().toString());
    assertEquals(mActivity.getString(R.string.dialog_notebook_already_exists), newNotebookTitleError("Trip"));

    List<CollectionItem> collections = ((ExpandableRecyclerAdapter<CollectionItem, ?, ?, ?>) mList.getAdapter()).getParentList();
    String trip = collections.get(0).getChildList().get(0).getPath();
    click(notebook.findViewById(R.id.dms_notebook_more_menu));
    choose(R.id.notebook_item_more_menu_delete);
    confirm();
    // Told of the deletion once more, as a sync can be, the library has nothing more to remove.
    ((IUserCollectionsProvider) mActivity.getApplication()).getUserCollectionsController().deleteNotebook(trip);
    assertEquals("Welcome", ((TextView) row(1).findViewById(R.id.dms_notebook_name)).getText().toString());
    assertEquals("", newNotebookTitleError("Trip"));
  }

  @Test
  public void createsANotebookWithATitleACollectionAColourAndAnInstalledLanguage() throws Exception {
    createTripInFrench();
    // Two pages added to Trip, which the grid shows.
    click(mActivity.findViewById(R.id.grid_view_fab));
    click(mActivity.findViewById(R.id.grid_view_fab));
    View notebook = row(1);
    assertEquals("Trip", ((TextView) notebook.findViewById(R.id.dms_notebook_name)).getText().toString());
    assertEquals("3", ((TextView) notebook.findViewById(R.id.dms_notebook_pageCount)).getText().toString());
    // Dated, not told of a missing language.
    assertEquals(today(mActivity, new File(mActivity.getFilesDir(), "tmp/My notebooks/Trip.nebo")), ((TextView) notebook.findViewById(R.id.dms_notebook_details)).getText().toString());
  }

  @Test
  public void aNotebookWhoseLanguageIsDeletedOffersItsDownload() throws Exception {
    createTripInFrench();
    // Deleted on the languages screen, installed first, which tells the library; both dialogs closed.
    StickyListHeadersListView languages = LanguagesScreenTest.openLanguages(mActivity);
    click(languages.getWrappedList().getChildAt(0).findViewById(R.id.resourcemanager_remove));
    waitUntil(() -> !((Language) languages.getAdapter().getItem(0)).isAvailable());
    click(mActivity.getSupportFragmentManager().findFragmentByTag("DmsEditLanguagesFragment").getView().findViewById(R.id.positive_button));
    click(mActivity.getSupportFragmentManager().findFragmentByTag("NewNotebookFragment").getView().findViewById(R.id.negative_button));
    ShadowLooper.idleMainLooper();
    View notebook = mList.getChildAt(1);
    assertEquals(mActivity.getString(R.string.missing_language), ((TextView) notebook.findViewById(R.id.dms_notebook_details)).getText().toString());
    DownloadManager downloads = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);
    int requests = downloads.query(new DownloadManager.Query()).getCount();
    click(notebook);
    waitUntil(() -> downloads.query(new DownloadManager.Query()).getCount() > requests);
  }

  @Test
  public void twoNotebooksOfACollectionStayRenamedMovedAndColouredWhenTheDrawerOpensAgain() throws Exception {
    createTripInFrench();
    createNotebook(mActivity, "Diary", 0);
    // A page added to Diary, which the grid shows.
    click(mActivity.findViewById(R.id.grid_view_fab));
    newCollection(mActivity, "Work");
    // My notebooks: Diary, Trip, Welcome; then Work and its placeholder.
    edit(2, "Travel", 0, 4);
    edit(3, "Welcome", 0, 1);
    edit(1, "Diary", 1, 0);

    mController.pause().stop().destroy();
    openGrid(null);
    // Diary, opened last, unfolds Work with its two pages; a tap unfolds My notebooks.
    CustomGridView pages = mActivity.findViewById(R.id.pages_gridView);
    waitUntil(() -> pages.getCount() == 2);
    click(mList.getChildAt(0));
    ShadowLooper.idleMainLooper();
    assertEquals("Travel", ((TextView) row(1).findViewById(R.id.dms_notebook_name)).getText().toString());
    assertCover(row(1), 4);
    assertCover(row(2), 1);
    assertEquals("Work", ((TextView) row(3).findViewById(R.id.dms_collection_name)).getText().toString());
    assertEquals("Diary", ((TextView) row(4).findViewById(R.id.dms_notebook_name)).getText().toString());
  }

  private void assertCover(View notebook, int colour) {
    ImageView cover = notebook.findViewById(R.id.dms_notebook_cover);
    assertEquals(new PorterDuffColorFilter(CoverUtil.getNotebookColor(mActivity.getResources(), colour), PorterDuff.Mode.SRC_IN), cover.getColorFilter());
  }

  /** Edits the notebook at the position: its title, its collection as the store lists them, its cover colour. */
  private void edit(int position, String title, int collection, int colour) {
    click(mList.getChildAt(position).findViewById(R.id.dms_notebook_more_menu));
    choose(R.id.notebook_item_more_menu_edit);
    View dialog = mActivity.getSupportFragmentManager().findFragmentByTag("EditNotebookFragment").getView();
    ((EditText) dialog.findViewById(R.id.notebook_title)).setText(title);
    ((Spinner) dialog.findViewById(R.id.notebook_parent_collection)).setSelection(collection);
    click(((RadioGroup) dialog.findViewById(R.id.notebook_covers)).getChildAt(colour));
    click(dialog.findViewById(R.id.positive_button));
    ShadowLooper.idleMainLooper();
  }

  /** Opens the grid with fr_FR installed, and makes the notebook Trip in the welcome notebook's collection. */
  private void createTripInFrench() throws Exception {
    mServer = ResourceManagerClientTest.startServer();
    LanguagesScreenTest.downloadFrench();
    openGrid(null);
    createNotebook(mActivity, "Trip", 2);
  }

  /**
   * Creates a notebook through the new notebook dialog: its title, the collection offered first
   * (the last opened notebook's), the cover colour at the index, and the installed language.
   */
  public static void createNotebook(GridActivity activity, String title, int colour) {
    click(activity.findViewById(R.id.dms_action_create_content));
    choose(R.id.dms_fab_more_menu_new_notebook);
    View dialog = activity.getSupportFragmentManager().findFragmentByTag("NewNotebookFragment").getView();
    ((EditText) dialog.findViewById(R.id.notebook_title)).setText(title);
    click(((RadioGroup) dialog.findViewById(R.id.notebook_covers)).getChildAt(colour));
    ((Spinner) dialog.findViewById(R.id.notebook_language)).setSelection(0);
    click(dialog.findViewById(R.id.positive_button));
    ShadowLooper.idleMainLooper();
  }

  /** The date, as the library shows one of today, at which the file was last changed. */
  public static String today(Context context, File file) {
    return new SimpleDateFormat(context.getString(R.string.dms_date_format_today_12h)).format(new Date(file.lastModified()));
  }

  /** Makes a collection through the new collection dialog, and unfolds it, the last in the list. */
  public static void newCollection(GridActivity activity, String name) {
    click(activity.findViewById(R.id.dms_action_create_content));
    choose(R.id.dms_fab_more_menu_new_folder);
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.collection_title)).setText(name);
    click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    ShadowLooper.idleMainLooper();
    RecyclerView list = activity.findViewById(R.id.dms_recycler_view);
    click(list.getChildAt(list.getChildCount() - 1));
    ShadowLooper.idleMainLooper();
  }

  /** Types the title in the new notebook dialog, and gives its error, the dialog closed. */
  private String newNotebookTitleError(String title) {
    click(mActivity.findViewById(R.id.dms_action_create_content));
    choose(R.id.dms_fab_more_menu_new_notebook);
    View dialog = mActivity.getSupportFragmentManager().findFragmentByTag("NewNotebookFragment").getView();
    ((EditText) dialog.findViewById(R.id.notebook_title)).setText(title);
    String error = ((TextView) dialog.findViewById(R.id.notebook_titleError)).getText().toString();
    click(dialog.findViewById(R.id.negative_button));
    ShadowLooper.idleMainLooper();
    return error;
  }

  @Test
  public void importsAnIncomingNotebookAndExportsIt() throws Exception {
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Trip.nebo");
    Files.write(file.toPath(), "notebook".getBytes());
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    // Into the welcome notebook's collection.
    openGrid(Uri.fromFile(file));
    // Imported once the user lets the app read the file, as it asks.
    ShadowActivity.PermissionsRequest asked = shadowOf(mActivity).getLastRequestedPermission();
    assertEquals("[" + Manifest.permission.READ_EXTERNAL_STORAGE + "]", Arrays.toString(asked.requestedPermissions));
    // Android asks the user for a permission that the app declares, and denies another.
    assertTrue(Arrays.asList(mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions).contains(Manifest.permission.READ_EXTERNAL_STORAGE));
    assertNull(mActivity.getSupportFragmentManager().findFragmentByTag(ChooseCollectionDialog.TAG));
    shadowOf(mActivity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    mActivity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
    ShadowLooper.idleMainLooper();
    click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
    waitForNotebookRow();
    assertTrue(new File(new File(mActivity.getFilesDir(), "tmp/My notebooks"), "Trip.nebo").isFile());

    click(mList.getChildAt(1).findViewById(R.id.dms_notebook_more_menu));
    choose(R.id.notebook_item_more_menu_export);
    Intent chooser = shadowOf(mActivity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
  }

  @Test
  public void twoNotebooksImportedInARowBothArrive() throws Exception {
    openGrid(null);
    // The second import is started before the first one's copy, off the main thread, has run.
    PausedExecutorService copies = new PausedExecutorService();
    ShadowPausedAsyncTask.overrideExecutor(copies);
    pickNotebook("Trip");
    pickNotebook("Diary");
    copies.runAll();
    ShadowLooper.idleMainLooper();
    File collection = new File(mActivity.getFilesDir(), "tmp/My notebooks");
    assertEquals(Arrays.asList("Diary.nebo", "Trip.nebo", "Welcome.nebo"), Arrays.asList(collection.list()).stream().sorted().collect(Collectors.toList()));
  }

  private void importNotebook() throws Exception {
    pickNotebook("Trip");
    waitForNotebookRow();
  }

  /** Imports the notebook file of the title, picked through the import menu, into the collection offered. */
  private void pickNotebook(String title) throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    click(mActivity.findViewById(R.id.dms_action_create_content));
    choose(R.id.dms_fab_more_menu_import);
    Intent picker = shadowOf(mActivity).getNextStartedActivityForResult().intent;
    File file = new File(mActivity.getCacheDir(), title + ".nebo");
    Files.write(file.toPath(), "notebook".getBytes());
    shadowOf(mActivity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    ShadowLooper.idleMainLooper();
    click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
    ShadowLooper.idleMainLooper();
  }

  /** Waits for the import of Trip, copied off the main thread, to add its row before Welcome's. */
  private void waitForNotebookRow() throws Exception {
    waitUntil(() -> "Trip".contentEquals(((TextView) row(1).findViewById(R.id.dms_notebook_name)).getText()));
  }

  /** The list's row at the position, as the list binds it. */
  private View row(int position) {
    RecyclerView.Adapter adapter = mList.getAdapter();
    RecyclerView.ViewHolder holder = adapter.createViewHolder(mList, adapter.getItemViewType(position));
    adapter.bindViewHolder(holder, position);
    return holder.itemView;
  }

  private static void confirm() {
    click(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
    ShadowLooper.idleMainLooper();
  }

  /** Opens the grid with the intent the bootstrap sends, passing the file opened from outside, and its drawer. */
  private void openGrid(Uri data) {
    Application application = RuntimeEnvironment.getApplication();
    mController = Robolectric.buildActivity(GridActivity.class, new Intent(application, GridActivity.class).setData(data)).setup();
    mActivity = mController.get();
    mList = mActivity.findViewById(R.id.dms_recycler_view);
    clickDescribed(mActivity, R.string.navigation_drawer_open);
  }
}
