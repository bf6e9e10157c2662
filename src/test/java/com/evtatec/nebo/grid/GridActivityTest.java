/*
 * Drives GridActivity through the paths a user takes on its page grid: thumbnails reported by the
 * thumbnailer, selection by long press and its cancellation, adding and deleting pages, a search
 * that narrows a selection, page-menu exports, opening a page in the editor, and the Ctrl+F
 * shortcut. Every test gets its activity from start(), which returns once the grid has at least
 * one child, so reads of child 0 always find a view. A second start() within a test builds a fresh
 * activity on the same stored data, which is how the tests check what the notebook kept. idle()
 * drains the main looper; idleFrames() also moves its clock on.
 */
package com.evtatec.nebo.grid;

import static com.evtatec.nebo.Wait.choose;
import static com.evtatec.nebo.Wait.click;
import static com.evtatec.nebo.Wait.clickDescribed;
import static com.evtatec.nebo.Wait.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtatec.atk.resourcemanager.ResourceManagerClientTest;
import com.evtatec.nebo.R;
import com.evtatec.nebo.TestNeboApplication;
import com.evtatec.nebo.dms.IUserCollectionsProvider;
import com.evtatec.nebo.dms.edit_languages.LanguagesScreenTest;
import com.evtatec.nebo.dms.util.UserCollectionsController;
import com.evtatec.nebo.editing.EditingActivity;
import com.evtatec.nebo.search.ITreeSearchControllerProvider;
import com.evtatec.nebo.search.SearchController;
import com.evtatec.nebo.sidenavigation.NotebookLibraryTest;
import com.evtatec.snt.core.IThumbnailerNotificationListener;
import com.evtatec.snt.core.PageInfo;
import com.evtatec.snt.core.dms.FileSystemProvider;
import com.evtatec.stubs.RepositoryServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import javax.imageio.ImageIO;

/**
 * The page grid as the start opens it (the intent that the bootstrap sends), on the notebook opened
 * last: on a first start, the welcome notebook that the app ships, of one page in the engine stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNeboApplication.class)
public class GridActivityTest {

  @Test
  public void aPageShowsTheThumbnailThatTheThumbnailerReports() throws Exception {
    // The first start opens the notebook opened last, which on a first run is the shipped one-page
    // notebook, so position 0 is its only page.
    GridActivity activity = start();
    CustomGridView grid = activity.findViewById(R.id.pages_gridView);
    PageHeader page = (PageHeader) grid.getItemAtPosition(0);
    // The file goes in the cache's thumbnails folder under the name the page header gives, and is
    // 105 by 297, a shape the blank page shown before it does not have.
    File thumbnail = new File(new File(activity.getCacheDir(), "thumbnails"), page.getThumbnailFileName());
    ImageIO.write(new BufferedImage(105, 297, BufferedImage.TYPE_INT_RGB), "png", thumbnail);

    // The engine's thumbnailer tells the listener that the notebook store registered with it.
    PageInfo pageInfo = collections(activity).getDocumentController()
        .getDocumentInfo(page.getDocumentPath()).getPages().get(0);
    // The listener is a static field, read with get(null), so the test calls the very object the
    // store registered with the thumbnailer, not a copy of it.
    Field listener = UserCollectionsController.class.getDeclaredField("thumbnailerListener");
    listener.setAccessible(true);
    ((IThumbnailerNotificationListener) listener.get(null)).thumbnailCreated(pageInfo, thumbnail.getPath(), true);
    // Runs whatever the notification queued on the main thread before the item view is read.
    idle();

    // The thumbnail's proportions, not those of the blank page shown until then.
    ImageView shown = grid.getChildAt(0).findViewById(R.id.grid_view_page_item_thumbnail);
    Bitmap bitmap = ((BitmapDrawable) shown.getDrawable()).getBitmap();
    // Cross-multiplied so any scaling passes while the shape must match exactly: a bitmap drawn at
    // 210 by 594 gives 297 * 210 = 62370 = 105 * 594.
    assertEquals(297 * bitmap.getWidth(), 105 * bitmap.getHeight());
  }

  @Test
  public void aLongPressSelectsAPageAndATapOnItsMenuButtonUnselectsIt() throws Exception {
    GridActivity activity = start();
    CustomGridView grid = activity.findViewById(R.id.pages_gridView);
    // The long-click listener is called directly, as a press on the first item at position 0 with
    // id 0.
    grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
    idleFrames();
    TextView selected = activity.findViewById(R.id.selection_text_view);
    // The plural read with quantity 1 and argument 1 is the text for one selected page.
    assertEquals(activity.getResources().getQuantityString(R.plurals.selected_pages, 1, 1), selected.getText().toString());
    assertEquals(View.VISIBLE, selectionMask(grid).getVisibility());

    // A tap on the selected item's more button ends the selection; the mask becomes INVISIBLE, not
    // GONE.
    click(grid.getChildAt(0).findViewById(R.id.grid_view_page_item_more_button));
    idleFrames();
    assertEquals(View.INVISIBLE, selectionMask(grid).getVisibility());
  }

  @Test
  public void aNotebookOpenedFromTheDrawerTakesAPageFromTheFabAndLosesASelectedOneOnConfirmation() throws Exception {
    // The server is stopped in finally, so a failing assertion does not leave it running for later
    // tests.
    RepositoryServer server = ResourceManagerClientTest.startServer();
    try {
      LanguagesScreenTest.downloadFrench();
      GridActivity activity = start();
      clickDescribed(activity, R.string.navigation_drawer_open);
      NotebookLibraryTest.createNotebook(activity, "Trip", 0);
      RecyclerView drawer = activity.findViewById(R.id.dms_recycler_view);
      click(drawer.getChildAt(1).findViewById(R.id.notebook_content_item));
      CustomGridView grid = activity.findViewById(R.id.pages_gridView);
      // The grid already holds the first notebook's page, so waiting for any child is not enough;
      // the wait ends only when position 0 belongs to Trip.nebo.
      waitUntil(() -> grid.getChildCount() > 0 && ((PageHeader) grid.getItemAtPosition(0)).getDocumentPath().endsWith("Trip.nebo"));

      click(activity.findViewById(R.id.grid_view_fab));
      idleFrames();
      // The new notebook's own page plus the one from the fab make 2, the added one at position 1,
      // whose id is kept for the check after relisting.
      assertEquals(2, grid.getCount());
      String added = ((PageHeader) grid.getItemAtPosition(1)).getPageId();
      // Selects position 0, the notebook's first page, so the deletion must leave only the added
      // page.
      grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
      idleFrames();
      click(activity.findViewById(R.id.delete_selection_button));
      idle();
      // Only its two buttons close the dialog: back leaves it showing.
      AlertDialog delete = (AlertDialog) ShadowDialog.getLatestDialog();
      delete.onBackPressed();
      idle();
      assertTrue(delete.isShowing());
      click(delete.getButton(AlertDialog.BUTTON_POSITIVE));
      idleFrames();
      assertEquals(1, grid.getCount());

      // The notebook listed again: the page added, without the one deleted.
      CustomGridView again = start().findViewById(R.id.pages_gridView);
      assertEquals(1, again.getCount());
      assertEquals(added, ((PageHeader) again.getItemAtPosition(0)).getPageId());
      // Dated as the notebook's file, changed today.
      File trip = new File(((PageHeader) again.getItemAtPosition(0)).getDocumentPath());
      assertEquals(NotebookLibraryTest.today(activity, trip), ((TextView) again.getChildAt(0).findViewById(R.id.grid_view_page_item_toolbar_date_info)).getText().toString());
    } finally {
      server.stop();
    }
  }

  @Test
  public void aSearchThatHidesOneOfTwoSelectedPagesOffersToDeleteOnlyTheShownOne() throws Exception {
    GridActivity activity = start();
    // The fab adds a second page to the welcome notebook, giving the two pages this test selects.
    click(activity.findViewById(R.id.grid_view_fab));
    idleFrames();
    CustomGridView grid = activity.findViewById(R.id.pages_gridView);
    PageHeader kept = (PageHeader) grid.getItemAtPosition(0);
    PageHeader added = (PageHeader) grid.getItemAtPosition(1);
    grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
    idleFrames();
    // With a selection under way, a plain tap on the second item adds it to the selection instead
    // of opening it.
    click(grid.getChildAt(1));
    idleFrames();

    // Both pages selected, the search opened from the keyboard.
    activity.onKeyShortcut(KeyEvent.KEYCODE_F,
        new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F, 0, KeyEvent.META_CTRL_ON));
    EditText search = activity.findViewById(R.id.edittext_search);
    search.setText("ink");
    search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    // The engine's answer: a hit on the added page only, which the grid alone shows.
    SearchController searchController = ((ITreeSearchControllerProvider) activity.getApplication()).getSearchController();
    // The search controller's callbacks are called as the engine would call them: one hit on the
    // added page, then the end of a search with 1 result.
    searchController.searchEndedPage(added.getPageId(), added.getDocumentPath(), 1);
    searchController.searchEnded(1);
    idleFrames();
    assertEquals(1, grid.getCount());

    click(activity.findViewById(R.id.delete_selection_button));
    idle();
    AlertDialog delete = (AlertDialog) ShadowDialog.getLatestDialog();
    // The title counts 1 page although 2 were selected, because only the shown page is offered for
    // deletion.
    assertEquals(activity.getResources().getQuantityString(R.plurals.delete_pages, 1, 1),
        ((TextView) delete.findViewById(R.id.alertTitle)).getText().toString());
    click(delete.getButton(AlertDialog.BUTTON_POSITIVE));
    idleFrames();
    // The notebook listed again: the hidden page kept.
    CustomGridView again = start().findViewById(R.id.pages_gridView);
    assertEquals(1, again.getCount());
    // The page hidden by the search, position 0 from before, is the one left.
    assertEquals(kept.getPageId(), ((PageHeader) again.getItemAtPosition(0)).getPageId());
  }

  private static View selectionMask(CustomGridView grid) {
    // Reads the overlay of the first item, the one every selecting test long-presses.
    return grid.getChildAt(0).findViewById(R.id.grid_view_page_item_selection_view);
  }

  /** Lets the grid lay its items out again. */
  private static void idleFrames() {
    // Moves the main looper's clock on by 100 ms, so tasks posted with a delay up to that run too,
    // which idle() alone leaves queued.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
  }

  @Test
  public void thePageMenuExportsReachTheAppChooser() throws Exception {
    GridActivity activity = start();
    // As on a device: the public folders lie in shared storage, the user lets the app write there,
    // and a word processor is installed.
    ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    PackageInfo wordProcessor = new PackageInfo();
    // The package name of a word processor, which the Word export can look for among the installed
    // apps.
    wordProcessor.packageName = "com.google.android.apps.docs.editors.docs";
    shadowOf(activity.getPackageManager()).installPackage(wordProcessor);

    // Text and browser exports come back as choosers whose EXTRA_INTENT holds the send or view
    // intent.
    Intent text = export(activity, R.id.page_item_more_menu_shareAsText);
    assertEquals(Intent.ACTION_SEND, text.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
    Intent browser = export(activity, R.id.page_item_more_menu_viewInBrowser);
    assertEquals(Intent.ACTION_VIEW, browser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
    Intent word = export(activity, R.id.page_item_more_menu_exportToMSWord);
    // The Word export's intent carries its file's URI itself, served by the app's own provider
    // authority and named after the notebook with a .docx extension.
    assertEquals(activity.getString(R.string.provider_dms_authority), word.getData().getAuthority());
    String notebook = ((PageHeader) ((CustomGridView) activity.findViewById(R.id.pages_gridView)).getItemAtPosition(0)).getDocumentPath();
    assertEquals(FileSystemProvider.getNotebookNameFromNotebookPath(notebook) + ".docx", word.getData().getLastPathSegment());
  }

  @Test
  public void theWelcomeNotebookTakesAPageFromTheFabWhichOpensInTheEditorThatTheNextStartReopens() throws Exception {
    GridActivity activity = start();
    // On a first start the grid shows the shipped notebook, titled Welcome.
    assertEquals("Welcome", ((TextView) activity.findViewById(R.id.grid_view_toolbar_notebook_title)).getText().toString());
    click(activity.findViewById(R.id.grid_view_fab));
    idleFrames();
    CustomGridView grid = activity.findViewById(R.id.pages_gridView);
    PageHeader page = (PageHeader) grid.getItemAtPosition(1);
    // A plain tap, with nothing selected, opens the added page at position 1 in the editor.
    click(grid.getChildAt(1));
    idle();

    Intent editing = shadowOf(activity).getNextStartedActivity();
    assertEquals(EditingActivity.class.getName(), editing.getComponent().getClassName());
    assertEquals(page.getPageId(), editing.getStringExtra(EditingActivity.PAGE_ID_ARGUMENT));
    // The editor is really set up from the captured intent and awaited until it has a page
    // controller; only then does the next start of the grid forward straight to it.
    EditingActivity editor = Robolectric.buildActivity(EditingActivity.class, editing).setup().get();
    waitUntil(() -> editor.getPageController() != null);

    // A new grid started after the editor does not stay on the grid but starts the editor again on
    // that notebook's path.
    Intent reopened = shadowOf(start()).getNextStartedActivity();
    assertEquals(EditingActivity.class.getName(), reopened.getComponent().getClassName());
    assertEquals(page.getDocumentPath(), reopened.getStringExtra(EditingActivity.NOTEBOOK_PATH_ARGUMENT));
  }

  @Test
  public void controlFOpensTheSearch() throws Exception {
    GridActivity activity = start();
    activity.onKeyShortcut(KeyEvent.KEYCODE_F,
        new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F, 0, KeyEvent.META_CTRL_ON));
    // The shortcut is a down event of F with META_CTRL_ON, passed to onKeyShortcut as the system
    // would pass it.
    assertEquals(View.VISIBLE, activity.findViewById(R.id.edittext_search).getVisibility());
  }

  /** Taps the first page's menu button, then the item, and waits for the activity it starts. */
  private static Intent export(GridActivity activity, int itemId) throws Exception {
    CustomGridView grid = activity.findViewById(R.id.pages_gridView);
    click(grid.getChildAt(0).findViewById(R.id.grid_view_page_item_more_button));
    choose(itemId);
    // peekNextStartedActivity leaves the intent queued; getNextStartedActivity then takes it off,
    // so the next export call waits for its own intent.
    waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
    return shadowOf(activity).getNextStartedActivity();
  }

  private static UserCollectionsController collections(GridActivity activity) {
    // Works only while the application is an IUserCollectionsProvider, as TestNeboApplication is
    // here; any other application class fails with ClassCastException.
    return ((IUserCollectionsProvider) activity.getApplication()).getUserCollectionsController();
  }

  /** Starts the grid as the bootstrap does, and waits for its pages. */
  private static GridActivity start() throws Exception {
    // A plain intent to GridActivity with no extras, so the activity picks the notebook itself.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), GridActivity.class);
    GridActivity activity = Robolectric.buildActivity(GridActivity.class, intent).setup().get();
    CustomGridView grid = activity.findViewById(R.id.pages_gridView);
    // Waits for at least one child, since callers read child 0 right away.
    waitUntil(() -> grid.getChildCount() > 0);
    return activity;
  }

  private static void idle() {
    // Runs every task due on the main looper without moving its clock, unlike idleFrames.
    shadowOf(Looper.getMainLooper()).idle();
  }
}
