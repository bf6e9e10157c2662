/*
 * Drives the editing activity under Robolectric through its own views, menus and key shortcuts,
 * checking each job end to end. Most tests call open(), which creates an empty notebook in the
 * temporary folder and hands it to openEditor; openEditor builds the activity from an intent and
 * polls until the page controller exists. Tests then call the engine's callbacks (reflow extents,
 * smart-guide updates, search hits) directly on the listeners the activity registered, and assert
 * on views, started intents, the clipboard and files. mountStorage points shared storage at a test
 * folder and empties the file provider's root cache, which the @After method empties again, so no
 * test inherits another's roots. Main-thread work is run with idle(); work on other threads is
 * awaited with waitUntil before asserting.
 */
package com.evtatec.nebo.editing;

import static com.evtatec.nebo.Wait.choose;
import static com.evtatec.nebo.Wait.click;
import static com.evtatec.nebo.Wait.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.PopupMenu;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.core.ContentFieldType;
import com.evtatec.atk.core.Extent;
import com.evtatec.atk.ui.Prompter;
import com.evtatec.atk.ui.PrompterBox;
import com.evtatec.atk.ui.PrompterShapeSupport;
import com.evtatec.atk.ui.PrompterWord;
import com.evtatec.atk.ui.PrompterWordState;
import com.evtatec.atk.ui.ShapeCandidate;
import com.evtatec.atk.ui.SmartGuide;
import com.evtatec.atk.ui.SmartGuideComponent;
import com.evtatec.atk.ui.SmartGuideBlockType;
import com.evtatec.nebo.R;
import com.evtatec.nebo.TestNeboApplication;
import com.evtatec.nebo.clipboard.ClipboardContentProvider;
import com.evtatec.nebo.common.utils.SharedPrefUtils;
import com.evtatec.nebo.editing.impl.ui.DocumentRenderingView;
import com.evtatec.nebo.search.ITreeSearchControllerProvider;
import com.evtatec.nebo.search.SearchController;
import com.evtatec.snt.core.PageController;
import com.evtatec.snt.core.SearchHit;
import com.evtatec.snt.core.TouchType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The editor's jobs behind the licence check, opened as the grid opens it, through its own views.
 * The engine (stand-in) computes nothing: where a job needs the engine's report (a reflow, a smart
 * guide to show, a search hit), the test gives it as the engine would, to the listener the program
 * registered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNeboApplication.class)
public class EditingActivityTest {

  /**
   * Every file a test makes (the notebook, storage, clips) lives under this folder, which JUnit
   * creates before and deletes after each test, so tests share nothing on disk.
   */
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Set by open() and kept so a test can later drive the lifecycle, as the first test does to
   * leave the page.
   */
  private ActivityController<EditingActivity> controller;
  /**
   * The file open() created; tests compare it with what the view and the shared preferences
   * report.
   */
  private File notebook;

  /** Opens the notebook's page-1 in the editor with the grid's intent, and waits for its loader. */
  public static ActivityController<EditingActivity> openEditor(File notebook) throws Exception {
    // The intent carries the notebook path, page id "page-1" and the language; setup() then runs
    // the activity through create, start and resume.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditingActivity.class);
    intent.putExtra(EditingActivity.NOTEBOOK_PATH_ARGUMENT, notebook.getPath());
    intent.putExtra(EditingActivity.PAGE_ID_ARGUMENT, "page-1");
    intent.putExtra(EditingActivity.LANGUAGE_ARGUMENT, "en_US");
    ActivityController<EditingActivity> editor = Robolectric.buildActivity(EditingActivity.class, intent).setup();
    // The page is loaded off the main thread, so the controller is not there when setup() returns;
    // waitUntil polls until it is non-null, and callers may use it at once.
    waitUntil(() -> editor.get().getPageController() != null);
    return editor;
  }

  /**
   * newFile fails if the name already exists, so open() can run only once per test.
   */
  private EditingActivity open() throws Exception {
    notebook = folder.newFile("Ideas.nebo");
    controller = openEditor(notebook);
    return controller.get();
  }

  /**
   * The file provider keeps the storage roots it first read for the rest of the JVM, where each test
   * has storage of its own: they are read again after this test, and before its capture.
   */
  @After
  public void forgetFileProviderRoots() throws Exception {
    // The cache is a static field, so get(null) reads it without an instance; emptying its map
    // makes the next URI request read the roots from the environment in force then.
    Field roots = FileProvider.class.getDeclaredField("sCache");
    roots.setAccessible(true);
    ((Map<?, ?>) roots.get(null)).clear();
  }

  private static void idle() {
    // Runs every task now queued on the main looper, so posted UI work (menus, guide views, scroll
    // updates) is done before asserting; it does not wait for background threads.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Shared storage mounted on a folder of this test's, whose roots the file provider reads anew. */
  private void mountStorage() throws Exception {
    // The folder is stored in the environment before the cache is emptied, so the provider's next
    // read of its roots sees this folder and not the JVM's earlier one.
    File storage = folder.newFolder("storage");
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
    ShadowEnvironment.setExternalStoragePublicDirectory(storage.toPath());
    forgetFileProviderRoots();
  }

  /**
   * Searches from the object's runtime class up through its superclasses; the first class
   * declaring the name wins, so a subclass field hides a same-named one above it.
   */
  private static Object field(Object object, String name) throws Exception {
    for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
      try {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
      } catch (NoSuchFieldException e) {
        // declared higher up
      }
    }
    // Reached only when no class up to Object declares the name.
    throw new NoSuchFieldException(name);
  }

  /**
   * One pointer with the given tool type and pressure 1, from a touchscreen source; the tool type
   * is what separates stylus strokes from finger gestures in the tests.
   */
  private static MotionEvent touch(long down, long time, int action, float x, float y, int tool) {
    MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
    properties.toolType = tool;
    MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
    coords.x = x;
    coords.y = y;
    coords.pressure = 1;
    // Arguments after the coordinates: no meta or button state, precision 1 on both axes, device
    // 0, no edge flags, touchscreen source, no flags.
    return MotionEvent.obtain(down, time, action, 1, new MotionEvent.PointerProperties[] {properties},
        new MotionEvent.PointerCoords[] {coords}, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
  }

  /** What the activity started last, from a task that runs in the background. */
  private static Intent startedInTheBackground(EditingActivity activity) throws Exception {
    // peek leaves the intent queued, so polling has no side effect; the get that follows removes
    // it, so a later call waits for the next started intent.
    waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
    return shadowOf(activity).getNextStartedActivity();
  }

  /**
   * Down and up share the down time and are 50 ms apart, making one short gesture; two such taps
   * 100 ms apart at one point form the double tap used below.
   */
  private static void tap(View view, long time, float x, float y, int tool) {
    view.dispatchTouchEvent(touch(time, time, MotionEvent.ACTION_DOWN, x, y, tool));
    view.dispatchTouchEvent(touch(time, time + 50, MotionEvent.ACTION_UP, x, y, tool));
  }

  @Test
  public void aPageOpensBoundAndRememberedAndLeavingUnbindsIt() throws Exception {
    EditingActivity activity = open();
    EditingView view = activity.getEditingView();

    assertEquals(View.VISIBLE, view.getVisibility());
    assertNotNull(view.getPageController());
    assertEquals(notebook, view.getCurrentNotebook());
    assertEquals(notebook.getPath(), SharedPrefUtils.getLastOpenPageFromSharedPref(activity));
    assertEquals("page-1", SharedPrefUtils.getLastOpenPageIdFromSharedPref(activity));

    // The view is read before leaving; after destroy it must have let go of both its page
    // controller and its notebook.
    controller.pause().stop().destroy();
    assertNull(view.getPageController());
    assertNull(view.getCurrentNotebook());
  }

  @Test
  public void withNoNotebookToOpenTheEditorFinishesWithTheLoadingErrorAndCloses() throws Exception {
    Context application = RuntimeEnvironment.getApplication();
    // No notebook in the intent, and no last page: a first start stores the welcome notebook's.
    SharedPrefUtils.saveLastOpenedPageInSharedPref(application, null);
    // Only create() is run: the activity finishes inside onCreate, so the later lifecycle steps of
    // setup() are not reached.
    ActivityController<EditingActivity> editor = Robolectric.buildActivity(EditingActivity.class, new Intent(application, EditingActivity.class)).create();
    assertTrue(editor.get().isFinishing());
    // The loading-error result is set before finishing, so the caller can tell why the editor
    // closed.
    assertEquals(EditingActivity.RESULT_NOTEBOOK_LOADING_ERROR, shadowOf(editor.get()).getResultCode());
    // Finished in onCreate, it is destroyed at once, as Android does.
    editor.destroy();
  }

  @Test
  public void penStrokesReachThePageAndAFingerScrollsIt() throws Exception {
    EditingActivity activity = open();
    EditingView view = activity.getEditingView();
    // The engine's controller keeps nothing a test could read: the rendering view is given one that
    // records what reaches it.
    final List<String> received = new ArrayList<>();
    ((DocumentRenderingView) view.getChildAt(0)).setRenderingContext(new PageController(0, false) {
      // Each pen call records its phase with the touch type it was given, so the order and the
      // type can be checked together.
      @Override
      public void penDown(CaptureInfo captureInfo, TouchType type) {
        received.add("down " + type);
      }

      @Override
      public void penMove(CaptureInfo captureInfo, TouchType type) {
        received.add("move " + type);
      }

      @Override
      public void penUp(CaptureInfo captureInfo, TouchType type) {
        received.add("up " + type);
      }
    });
    // The three stylus events share one down time and come 20 ms apart, as one stroke from (10,10)
    // to (60,20).
    long t = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, 10, 10, MotionEvent.TOOL_TYPE_STYLUS));
    view.dispatchTouchEvent(touch(t, t + 20, MotionEvent.ACTION_MOVE, 40, 20, MotionEvent.TOOL_TYPE_STYLUS));
    view.dispatchTouchEvent(touch(t, t + 40, MotionEvent.ACTION_UP, 60, 20, MotionEvent.TOOL_TYPE_STYLUS));
    // Stylus events reach the page as the Pen touch type, in the order down, move, up.
    assertEquals(Arrays.asList("down Pen", "move Pen", "up Pen"), received);

    // The engine reports a page 500 mm long; a finger drags it up by 200 px.
    view.reflowUpdated(new Extent(0, false) {
      // A valid extent gives the view a page to scroll; without it there is no length to move
      // through.
      @Override
      public boolean valid() {
        return true;
      }

      @Override
      public float getHeight() {
        return 500;
      }

      @Override
      public float getYMax() {
        return 500;
      }
    });
    // A new down time a second later starts a separate finger gesture rather than continuing the
    // stroke.
    t += 1000;
    // The finger goes from y=300 to y=100, a drag of 300 − 100 = 200 px, then rests at y=100 until
    // the last move at t+1950 and the lift at t+2000.
    view.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, 100, 300, MotionEvent.TOOL_TYPE_FINGER));
    view.dispatchTouchEvent(touch(t, t + 100, MotionEvent.ACTION_MOVE, 100, 200, MotionEvent.TOOL_TYPE_FINGER));
    view.dispatchTouchEvent(touch(t, t + 200, MotionEvent.ACTION_MOVE, 100, 100, MotionEvent.TOOL_TYPE_FINGER));
    view.dispatchTouchEvent(touch(t, t + 1950, MotionEvent.ACTION_MOVE, 100, 100, MotionEvent.TOOL_TYPE_FINGER));
    view.dispatchTouchEvent(touch(t, t + 2000, MotionEvent.ACTION_UP, 100, 100, MotionEvent.TOOL_TYPE_FINGER));
    // Scroll updates are posted to the main looper, so they are run before the position is read.
    idle();
    assertEquals(200, view.getVerticalScrollPos());
  }

  @Test
  @Config(qualifiers = "w800dp-h1280dp") // wide enough for the toolbar's add-block item
  public void tapMenusAddBlocksFromTheCameraAndPasteACopiedClip() throws Exception {
    EditingActivity activity = open();
    EditingView view = activity.getEditingView();
    // The fragment that owns the tap menus; its popup menu is read below by reflection.
    Object page = activity.getSupportFragmentManager().findFragmentById(R.id.page_fragment_content);

    // Double tap: the add-block menu, whose sketch item acts.
    long t = SystemClock.uptimeMillis();
    // Both taps are at (50,60), 100 ms apart.
    tap(view, t, 50, 60, MotionEvent.TOOL_TYPE_FINGER);
    tap(view, t + 100, 50, 60, MotionEvent.TOOL_TYPE_FINGER);
    idle();
    PopupMenu menu = (PopupMenu) field(page, "mPopupMenu");
    // The add-block menu holds five items.
    assertEquals(5, menu.getMenu().size());
    choose(R.id.double_tap_add_block_sketch);

    // Long press: paste, enabled by a copied clip that the clipboard provider serves.
    File ink = folder.newFile("copy.hide");
    // The clipboard provider gives a content URI for the empty file in the test folder; as the
    // primary clip, it is what makes paste available.
    Uri clip = ClipboardContentProvider.getUriForFile(activity, ink);
    ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newRawUri("ink", clip));
    // The gesture starts a second ahead of the clock, and the looper is advanced a second, so the
    // clipboard change settles before the press.
    t = SystemClock.uptimeMillis() + 1000;
    ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
    view.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, 80, 90, MotionEvent.TOOL_TYPE_FINGER));
    // Holding the finger down while the looper advances a second lets the long-press delay pass,
    // so the menu is open when paste is chosen; the up follows.
    ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
    choose(R.id.long_press_paste);
    view.dispatchTouchEvent(touch(t, t + 1000, MotionEvent.ACTION_UP, 80, 90, MotionEvent.TOOL_TYPE_FINGER));
    idle();

    // The toolbar's camera item: a capture into a picture that the file provider shares.
    mountStorage();
    // Granting both permissions beforehand means the camera item starts the capture without first
    // asking for them.
    shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    // A resolve info registered for the image-capture action makes the package manager find one
    // camera activity to handle it.
    ResolveInfo camera = new ResolveInfo();
    camera.activityInfo = new ActivityInfo();
    camera.activityInfo.packageName = "camera";
    camera.activityInfo.name = "camera.Capture";
    shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    click(activity.findViewById(R.id.editing_view_toolbar_add_block_menu));
    idle();
    choose(R.id.toolbar_add_block_camera);
    // The capture starts directly on the main thread, so the intent can be read without waiting.
    Intent capture = shadowOf(activity).getNextStartedActivity();
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
    Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    // The output URI comes from the file provider, whose roots were set by mountStorage above.
    assertEquals(activity.getString(R.string.provider_dms_authority), output.getAuthority());
  }

  @Test
  public void theSmartGuidesMoreMenuCopiesAndExportsASlide() throws Exception {
    EditingActivity activity = open();
    EditingView view = activity.getEditingView();
    // The engine shows the guide on a box.
    SmartGuide guide = (SmartGuide) field(activity.getSmartGuideController(), "mSmartGuide");
    // The guide is told a Diagram block with id "box" is shown, which makes its more button
    // visible.
    guide.smartGuideBlockTypeUpdated("box", new Extent(), SmartGuideBlockType.Diagram, true, false);
    idle();
    // The more button and its items are views of the ink UI library, so their ids come from its R
    // class.
    View more = view.findViewById(com.evtatec.atk.ui.R.id.more);
    assertTrue(more.isShown());

    click(more);
    idle();
    click(view.findViewById(com.evtatec.atk.ui.R.id.select_copy));
    ClipData copied = ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
    // The copied clip has at least two items; the second is a content URI.
    assertEquals("content", copied.getItemAt(1).getUri().getScheme());

    click(more);
    idle();
    click(view.findViewById(com.evtatec.atk.ui.R.id.select_exportPPT));
    // The export runs in the background, so its chooser is awaited rather than read at once.
    assertEquals(Intent.ACTION_CHOOSER, startedInTheBackground(activity).getAction());
  }

  @Test
  public void undoRedoFollowThePageAndTheMoreMenuClearsIt() throws Exception {
    EditingActivity activity = open();
    // The engine's empty page has no history: undo and redo are off.
    assertFalse(activity.findViewById(R.id.editing_view_toolbar_undo).isEnabled());
    assertFalse(activity.findViewById(R.id.editing_view_toolbar_redo).isEnabled());
    // Ctrl+Z and Ctrl+Y are still taken as shortcuts (true) when the buttons are disabled.
    assertTrue(activity.onKeyShortcut(KeyEvent.KEYCODE_Z, new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_Z, 0, KeyEvent.META_CTRL_ON)));
    assertTrue(activity.onKeyShortcut(KeyEvent.KEYCODE_Y, new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_Y, 0, KeyEvent.META_CTRL_ON)));

    // Clear all asks first; nothing is cleared until the positive button is pressed.
    shadowOf(activity).clickMenuItem(R.id.editing_view_more_menu_clearAll);
    AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(activity.getString(R.string.confirm_clear_all_message), shadowOf(confirm).getMessage().toString());
    click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
    View loading = activity.findViewById(R.id.page_fragment_loading_progress_layout);
    // Clearing runs off the main thread; the wait ends once the dialog is gone and the progress
    // layout hides.
    waitUntil(() -> !confirm.isShowing() && loading.getVisibility() != View.VISIBLE);
    // The progress layout ends GONE, not INVISIBLE.
    assertEquals(View.GONE, loading.getVisibility());
  }

  @Test
  public void aSearchInThePageEndsAndShowsItsCount() throws Exception {
    EditingActivity activity = open();
    // The search field appears only after the search action is clicked and the looper has run.
    click(activity.findViewById(R.id.action_search));
    idle();
    TextView input = activity.findViewById(R.id.edittext_search);
    input.setText("idea");
    // The IME search action starts the search, as pressing the keyboard's search key does.
    input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    idle();
    assertEquals(View.GONE, activity.findViewById(R.id.page_fragment_loading_progress_layout).getVisibility());
    // With no hit reported, the search still ends: the progress is hidden and the count reads "0
    // results".
    assertEquals("0 results", ((TextView) activity.findViewById(R.id.hits)).getText().toString());
  }

  @Test
  public void aSearchInThePageDrawsItsHitOnTheScreen() throws Exception {
    EditingActivity activity = open();
    EditingView view = activity.getEditingView();
    // The application provides the search controller, which the test uses to report a hit as the
    // engine would.
    SearchController search = ((ITreeSearchControllerProvider) activity.getApplication()).getSearchController();
    // The host makes the rendering view's surface available.
    DocumentRenderingView rendering = (DocumentRenderingView) view.getChildAt(0);
    // The listener is given no texture, only the view's width and height.
    rendering.getSurfaceTextureListener().onSurfaceTextureAvailable(null, view.getWidth(), view.getHeight());

    click(activity.findViewById(R.id.action_search));
    idle();
    TextView input = activity.findViewById(R.id.edittext_search);
    input.setText("idea");
    input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    // The engine finds the word on this page, at its top left corner.
    search.newSearchHit(new SearchHit(0, false) {
      // The hit is on "page-1", the page open in the editor, with a default extent.
      @Override
      public String pageIndex() {
        return "page-1";
      }

      @Override
      public Extent extent() {
        return new Extent();
      }
    });
    idle();
    // One reported hit reads "1 of 1" in the navigation counter.
    assertEquals("1 of 1", ((TextView) activity.findViewById(R.id.nav_hits)).getText().toString());

    // What the drawing thread copies to the screen: the selected hit's highlight.
    Object cache = field(rendering, "mBmpCacheController");
    Method copy = cache.getClass().getDeclaredMethod("getCache", Canvas.class, Rect.class, int.class, int.class, Paint.class);
    copy.setAccessible(true);
    Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    // The cache is filled on another thread, so the copy is retried every 50 ms, at most 100 times
    // (about 5 s), until the pixel at (2,2) is no longer transparent.
    for (int i = 0; i < 100 && screen.getPixel(2, 2) == 0; i++) {
      Thread.sleep(50);
      copy.invoke(cache, new Canvas(screen), new Rect(0, 0, screen.getWidth(), screen.getHeight()), 0, 0, null);
    }
    // The pixel near the top left carries the highlight colour, while (50,50), away from the hit,
    // stays transparent.
    assertEquals(0x801A9FFF, screen.getPixel(2, 2));
    assertEquals(0, screen.getPixel(50, 50));
  }

  @Test
  public void theMoreMenuTypesetsThePageAndHandsItOnAsTextWordAndWebPage() throws Exception {
    EditingActivity activity = open();
    // Storage is mounted before any export, so the exported files are shared from this test's
    // folder.
    mountStorage();
    shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

    View loading = activity.findViewById(R.id.page_fragment_loading_progress_layout);
    shadowOf(activity).clickMenuItem(R.id.editing_view_more_menu_typesetAll);
    // The progress shows at once on typesetting and is hidden when the job ends.
    assertEquals(View.VISIBLE, loading.getVisibility());
    waitUntil(() -> loading.getVisibility() != View.VISIBLE);
    assertEquals(View.GONE, loading.getVisibility());

    shadowOf(activity).clickMenuItem(R.id.editing_view_more_menu_shareAsText);
    // Each share runs in the background; every call consumes its intent, so the three exports are
    // checked in the order they were started.
    Intent share = startedInTheBackground(activity);
    assertEquals(Intent.ACTION_CHOOSER, share.getAction());
    // Sharing as text wraps an ACTION_SEND intent in a chooser.
    assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

    shadowOf(activity).clickMenuItem(R.id.editing_view_more_menu_exportToMSWord);
    Intent word = startedInTheBackground(activity);
    // The Word export is started directly, not through a chooser, with the docx type and a
    // provider URI.
    assertEquals(activity.getString(R.string.docx_mimetype), word.getType());
    assertEquals(activity.getString(R.string.provider_dms_authority), word.getData().getAuthority());

    shadowOf(activity).clickMenuItem(R.id.editing_view_more_menu_viewInBrowser);
    Intent browser = startedInTheBackground(activity);
    assertEquals(Intent.ACTION_CHOOSER, browser.getAction());
    Intent page = browser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(activity.getString(R.string.html_mimetype), page.getType());
    assertEquals(activity.getString(R.string.provider_dms_authority), page.getData().getAuthority());
    // The web page can be opened through the provider, so the exported file exists.
    assertNotNull(activity.getContentResolver().openInputStream(page.getData()));
  }

  @Test
  public void theSmartGuidesPrompterOffersAWordsCandidatesAndConvertsTheBox() throws Exception {
    EditingActivity activity = open();
    EditingView view = activity.getEditingView();
    SmartGuide guide = (SmartGuide) field(activity.getSmartGuideController(), "mSmartGuide");
    // The engine's component: the candidates it recognised for the word, and what it is asked.
    final List<String> asked = new ArrayList<>();
    // The component is installed before the guide update, so menus opened from the prompter ask
    // this object.
    component(guide, new SmartGuideComponent(0, false) {
      @Override
      public List<String> candidateLabelsForWord(PrompterWord focusWord) {
        return Arrays.asList("idea", "idle");
      }

      @Override
      public void changeTextCandidate(PrompterWord focusWord, int newCandidateIndex) {
        asked.add("candidate " + newCandidateIndex);
      }

      @Override
      public void typesetCurrentBox() {
        asked.add("typeset");
      }

      @Override
      public void changeCandidateType(PrompterShapeSupport shapeSupport, ContentFieldType contentFieldType) {
        asked.add(shapeSupport + " " + contentFieldType);
      }
    });
    // The engine shows the guide on a text box of one new word.
    final PrompterWord word = new PrompterWord(0, false) {
      @Override
      public String label() {
        return "idea";
      }

      @Override
      public String labelWithSpace() {
        return "idea ";
      }

      @Override
      public PrompterWordState state() {
        return PrompterWordState.New;
      }
    };
    // The guide shows a box "box" holding the one word; the focus word is the same object as in
    // the list.
    guide.smartGuideTextUpdated(new Extent(), new PrompterBox(0, false) {
      @Override
      public List<PrompterWord> words() {
        return new ArrayList<>(Arrays.asList(word));
      }

      @Override
      public String prompterId() {
        return "box";
      }
    }, word, true, true, true, false);
    idle();
    Prompter prompter = view.findViewById(com.evtatec.atk.ui.R.id.prompter);
    TextView shown = (TextView) prompter.getChildAt(0);
    assertEquals("idea ", shown.getText().toString());
    // The prompter tracks the word by the id it inherits from the engine's class, which is not
    // overridden here.
    assertTrue(prompter.contains(word.id()));

    // Clicking the shown word opens its text menu of candidates.
    click(shown);
    idle();
    LinearLayout candidates = view.findViewById(com.evtatec.atk.ui.R.id.text_menu_linear_layout);
    // The candidates, then Drawing.
    assertEquals(3, candidates.getChildCount());
    // Index 1 is "idle", recorded as "candidate 1".
    click(candidates.getChildAt(1));

    click(view.findViewById(com.evtatec.atk.ui.R.id.more));
    idle();
    // Typeset from the more menu calls typesetCurrentBox, recorded as "typeset".
    click(view.findViewById(com.evtatec.atk.ui.R.id.select_typeset));
    // The word set to Drawing, as a text's.
    click(shown);
    idle();
    // Index 2 is Drawing, which calls changeCandidateType; the record joins the shape support and
    // the field type as "Drawing TEXT".
    click(candidates.getChildAt(2));
    // The calls come in the order the menus were used.
    assertEquals(Arrays.asList("candidate 1", "typeset", "Drawing TEXT"), asked);
  }

  @Test
  public void theSmartGuidesShapeMenuOffersTheShapesCandidates() throws Exception {
    EditingActivity activity = open();
    EditingView view = activity.getEditingView();
    SmartGuide guide = (SmartGuide) field(activity.getSmartGuideController(), "mSmartGuide");
    // The engine's component: the shapes it recognised, the circle chosen, and what it is asked.
    final List<String> asked = new ArrayList<>();
    component(guide, new SmartGuideComponent(0, false) {
      @Override
      public List<ShapeCandidate> candidateLabelsForShape() {
        // Two shapes, the circle marked as chosen.
        return Arrays.asList(shape("circle", true), shape("ellipse", false));
      }

      @Override
      public void changeShapeCandidate(ShapeCandidate candidate, int newCandidateIndex) {
        asked.add(candidate.getLabel() + " " + newCandidateIndex);
      }
    });
    // The guide is told of a circle shape, which shows the block-type button.
    guide.smartGuideModelShapeUpdated(new Extent(), PrompterShapeSupport.Circle, true, false, true, false);
    idle();
    // The block-type button opens the shape menu.
    click(view.findViewById(com.evtatec.atk.ui.R.id.block_type));
    idle();
    LinearLayout shapes = view.findViewById(com.evtatec.atk.ui.R.id.shape_menu_linear_layout);
    // The candidates, then Drawing.
    assertEquals(3, shapes.getChildCount());
    // Index 1 is the ellipse; the component is asked with that candidate and index, recorded as
    // "ellipse 1".
    click(shapes.getChildAt(1));
    assertEquals(Arrays.asList("ellipse 1"), asked);
  }

  /** Gives the guide the engine's component, as the engine does when it shows the guide. */
  private static void component(SmartGuide guide, SmartGuideComponent component) throws Exception {
    // The field is set on SmartGuide itself, since the guide is created by the program and not
    // given the component otherwise.
    Field field = SmartGuide.class.getDeclaredField("mSmartGuideComponent");
    field.setAccessible(true);
    field.set(guide, component);
  }

  /** A shape the engine recognised, by its label, and whether it is the one chosen. */
  private static ShapeCandidate shape(final String label, final boolean selected) {
    // Only the label and the chosen flag are overridden; the menus read nothing else from a
    // candidate.
    return new ShapeCandidate(0, false) {
      @Override
      public String getLabel() {
        return label;
      }

      @Override
      public boolean getSelected() {
        return selected;
      }
    };
  }

  /** A documents provider as the host offers one: a picture's name, type and content. */
  public static class Pictures extends ContentProvider {
    /**
     * Nothing to set up, so creation always succeeds.
     */
    @Override
    public boolean onCreate() {
      return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
      // Whatever the URI or projection, one row is returned: the name "holiday" and the PNG type,
      // which the editor uses to name the kept file.
      MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE});
      cursor.addRow(new Object[] {"holiday", "image/png"});
      return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
      try {
        // Each open writes a new temporary file, deleted when the JVM exits.
        File picture = File.createTempFile("picture", ".png");
        picture.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(picture)) {
          // A 4×4 PNG, small but decodable, so the kept copy can be checked as a real picture.
          Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Opened read-only, the way a picked document is read.
        return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
      } catch (IOException e) {
        // openFile may only throw FileNotFoundException, so the IOException from writing the file
        // is wrapped.
        throw new IllegalStateException(e);
      }
    }

    @Override
    public String getType(Uri uri) {
      // The same type the query reports, for any URI.
      return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
      // Nothing is written through this provider: insert, delete and update do nothing.
      return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
      return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
      return 0;
    }
  }

  @Test
  @Config(qualifiers = "w800dp-h1280dp") // wide enough for the toolbar's add-block item
  public void aPicturePickedFromTheDocumentsIsKeptUnderItsNameAndType() throws Exception {
    EditingActivity activity = open();
    Robolectric.setupContentProvider(Pictures.class, "pictures");
    shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    click(activity.findViewById(R.id.editing_view_toolbar_add_block_menu));
    idle();
    choose(R.id.toolbar_add_block_picture);
    // The picture item asks the documents UI through ACTION_OPEN_DOCUMENT.
    Intent pick = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());

    // The picked document is returned as the result of that same intent.
    shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://pictures/7")));
    idle();
    // The kept copy is named from the provider's display name and given a .png extension from its
    // type; exactly one such file must be in the cache.
    File[] kept = activity.getCacheDir().listFiles((dir, name) -> name.startsWith("holiday") && name.endsWith(".png"));
    assertEquals(1, kept.length);
    assertNotNull(BitmapFactory.decodeFile(kept[0].getPath()));
  }
}
