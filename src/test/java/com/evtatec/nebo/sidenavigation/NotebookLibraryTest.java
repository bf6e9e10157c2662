package com.evtatec.nebo.sidenavigation;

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
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.evtatec.atk.resourcemanager.Language;
import com.evtatec.nebo.R;
import com.evtatec.nebo.TestNeboApplication;
import com.evtatec.nebo.common.MainThreadBus;
import com.evtatec.nebo.dms.dialog.ChooseCollectionDialog;
import com.evtatec.nebo.dms.edit_languages.LanguageDeleteSuccessEvent;
import com.evtatec.nebo.dms.edit_languages.LanguagesScreenTest;
import com.evtatec.nebo.grid.GridActivity;
import com.evtatec.nebo.rmc.IResourceManagerProvider;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * The notebook library in the grid's side navigation, opened as the bootstrap opens the grid. The
 * notebook store is the engine stand-in's: the collections made in it, and the notebook made last
 * found under any name.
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
    newCollection(mActivity, "Work");
    // The collection, unfolded on its placeholder row.
    assertEquals(2, mList.getAdapter().getItemCount());
    click(mList.getChildAt(0));
    assertEquals(1, mList.getAdapter().getItemCount());

    click(mActivity.findViewById(R.id.action_search));
    EditText search = mActivity.findViewById(R.id.edittext_search);
    search.setText("ink");
    search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    ShadowLooper.idleMainLooper();
    assertEquals("0 notebooks found", ((TextView) mActivity.findViewById(R.id.view_dms_navigation_search_bar)).getText().toString());

    SearchController searchController = ((ITreeSearchControllerProvider) mActivity.getApplication()).getSearchController();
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
    ((EditText) dialog.findViewById(R.id.collection_title)).setText("Work");
    click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    ShadowLooper.idleMainLooper();
    assertEquals(1, mList.getAdapter().getItemCount());

    click(mList.getChildAt(0).findViewById(R.id.dms_collection_more_menu));
    choose(R.id.collection_item_more_menu_edit);
    dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.collection_title)).setText("Home");
    click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    ShadowLooper.idleMainLooper();
    assertEquals("Home", ((TextView) mList.getChildAt(0).findViewById(R.id.dms_collection_name)).getText().toString());

    click(mList.getChildAt(0).findViewById(R.id.dms_collection_more_menu));
    choose(R.id.collection_item_more_menu_delete);
    confirm();
    assertEquals(0, mList.getAdapter().getItemCount());
  }

  @Test
  public void aNewNotebookNeedsAFreeTitleAndAnImportedOneMissingItsLanguageIsDeleted() throws Exception {
    openGrid(null);
    newCollection(mActivity, "Work");
    importNotebook();
    View notebook = mList.getChildAt(1);
    assertEquals(mActivity.getString(R.string.missing_language), ((TextView) notebook.findViewById(R.id.dms_notebook_details)).getText().toString());
    // A lookup of the store finds the notebook made last, under any title.
    assertEquals(mActivity.getString(R.string.dialog_notebook_already_exists), newNotebookTitleError("Trip"));

    click(notebook.findViewById(R.id.dms_notebook_more_menu));
    choose(R.id.notebook_item_more_menu_delete);
    confirm();
    assertTrue(row(1).findViewById(R.id.notebook_content_item).getVisibility() != View.VISIBLE);
    assertEquals("", newNotebookTitleError("Trip"));
  }

  @Test
  public void createsANotebookWithATitleACollectionAColourAndAnInstalledLanguage() throws Exception {
    createTripInWorkInFrench();
    View notebook = row(1);
    assertEquals("Trip", ((TextView) notebook.findViewById(R.id.dms_notebook_name)).getText().toString());
    assertFalse(mActivity.getString(R.string.missing_language).contentEquals(((TextView) notebook.findViewById(R.id.dms_notebook_details)).getText()));
  }

  @Test
  public void aNotebookWhoseLanguageIsDeletedOffersItsDownload() throws Exception {
    createTripInWorkInFrench();
    Language french = new Language();
    french.setLanguageKey("fr_FR");
    ((IResourceManagerProvider) mActivity.getApplication()).getResourceManagerClient().deleteLanguage(french).await();
    // As the languages screen tells the library, once it has deleted it.
    MainThreadBus.eventBus.post(new LanguageDeleteSuccessEvent(french));
    ShadowLooper.idleMainLooper();
    View notebook = mList.getChildAt(1);
    assertEquals(mActivity.getString(R.string.missing_language), ((TextView) notebook.findViewById(R.id.dms_notebook_details)).getText().toString());
    DownloadManager downloads = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);
    int requests = downloads.query(new DownloadManager.Query()).getCount();
    click(notebook);
    waitUntil(() -> downloads.query(new DownloadManager.Query()).getCount() > requests);
  }

  @Test
  public void editsANotebookItsTitleCollectionAndColour() throws Exception {
    createTripInWorkInFrench();
    newCollection(mActivity, "Home");
    // Home and its placeholder, then Work and the notebook.
    click(mList.getChildAt(3).findViewById(R.id.dms_notebook_more_menu));
    choose(R.id.notebook_item_more_menu_edit);
    View dialog = mActivity.getSupportFragmentManager().findFragmentByTag("EditNotebookFragment").getView();
    ((EditText) dialog.findViewById(R.id.notebook_title)).setText("Travel");
    // The collections as the store lists them: Home, made second.
    ((Spinner) dialog.findViewById(R.id.notebook_parent_collection)).setSelection(1);
    click(((RadioGroup) dialog.findViewById(R.id.notebook_covers)).getChildAt(4));
    click(dialog.findViewById(R.id.positive_button));
    ShadowLooper.idleMainLooper();
    assertEquals("Travel", ((TextView) row(1).findViewById(R.id.dms_notebook_name)).getText().toString());
    assertEquals(4, mList.getAdapter().getItemCount());
  }

  /** Opens the grid with fr_FR installed, and makes the notebook Trip in a new collection Work. */
  private void createTripInWorkInFrench() throws Exception {
    mServer = LanguagesScreenTest.downloadFrench();
    openGrid(null);
    newCollection(mActivity, "Work");
    createNotebook(mActivity, "Trip", 2);
  }

  /**
   * Creates a notebook through the new notebook dialog: its title, the one collection offered, the
   * cover colour at the index, and the installed language.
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

  /** Makes a collection through the new collection dialog, and unfolds it, the first in the list. */
  public static void newCollection(GridActivity activity, String name) {
    click(activity.findViewById(R.id.dms_action_create_content));
    choose(R.id.dms_fab_more_menu_new_folder);
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.collection_title)).setText(name);
    click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    ShadowLooper.idleMainLooper();
    click(((RecyclerView) activity.findViewById(R.id.dms_recycler_view)).getChildAt(0));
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
    // A collection to import it into, made before the file is opened.
    openGrid(null);
    newCollection(mActivity, "Work");
    mController.pause().stop().destroy();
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
    click(mList.getChildAt(0));
    click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
    waitForNotebookRow();
    assertTrue(new File(new File(mActivity.getFilesDir(), "tmp/Work"), "Trip.nebo").isFile());

    click(mList.getChildAt(1).findViewById(R.id.dms_notebook_more_menu));
    choose(R.id.notebook_item_more_menu_export);
    Intent chooser = shadowOf(mActivity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
  }

  private void importNotebook() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    click(mActivity.findViewById(R.id.dms_action_create_content));
    choose(R.id.dms_fab_more_menu_import);
    Intent picker = shadowOf(mActivity).getNextStartedActivityForResult().intent;
    File file = new File(mActivity.getCacheDir(), "Trip.nebo");
    Files.write(file.toPath(), "notebook".getBytes());
    shadowOf(mActivity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    ShadowLooper.idleMainLooper();
    click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
    waitForNotebookRow();
  }

  /** Waits for the import, copied off the main thread, to add the notebook's row. */
  private void waitForNotebookRow() throws Exception {
    waitUntil(() -> row(1).findViewById(R.id.notebook_content_item).getVisibility() == View.VISIBLE);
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

  /** Finds the popup menu's list and clicks the item. */
  public static void choose(int itemId) {
    ShadowLooper.idleMainLooper();
    Application application = RuntimeEnvironment.getApplication();
    ListView list = findList(shadowOf(application).getLatestPopupWindow().getContentView());
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == itemId) {
        click(list.getChildAt(i - list.getFirstVisiblePosition()));
        ShadowLooper.idleMainLooper();
        return;
      }
    }
    throw new AssertionError("no menu item " + itemId);
  }

  private static ListView findList(View view) {
    if (view instanceof ListView) {
      return (ListView) view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      ListView list = findList(((ViewGroup) view).getChildAt(i));
      if (list != null) {
        return list;
      }
    }
    return null;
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
