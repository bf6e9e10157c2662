package com.evtatec.nebo.penpanel;

import static com.evtatec.nebo.Wait.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.evtatec.atk.core.Tool;
import com.evtatec.nebo.TestNeboApplication;
import com.evtatec.nebo.editing.EditingActivity;
import com.evtatec.nebo.editing.EditingActivityTest;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The pen panel in the editor, behind the licence check, through its own views: the tool, the
 * palette in the colour picker (popups), the thickness (full screen, as on a small screen).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNeboApplication.class)
public class PenPanelTest {

  @Rule public TemporaryFolder folder = new TemporaryFolder();

  private ActivityController<EditingActivity> controller;
  private EditingActivity editor;

  /** Opens a page with the intent the page grid sends, and waits for its loader. */
  @Before
  public void openAPage() throws Exception {
    // A new process: the one ink settings instance is made again, on this test's storage.
    Field shared = InkSettings.class.getDeclaredField("SharedInstance");
    shared.setAccessible(true);
    shared.set(null, null);
    controller = EditingActivityTest.openEditor(folder.newFile("Ideas.nebo"));
    editor = controller.get();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void touch(View view, float x, float y) {
    long now = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
  }

  private View picker(int id) {
    return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
  }

  private int[] paletteShown() {
    RadioGroup palette = editor.findViewById(R.id.pen_colors);
    int[] colors = new int[palette.getChildCount()];
    for (int i = 0; i < colors.length; i++) {
      colors[i] = ((ColorRadioButton) palette.getChildAt(i)).getColorCenter();
    }
    return colors;
  }

  @Test
  public void theToolChosenReachesTheEditor() {
    click(editor.findViewById(R.id.eraser));
    assertEquals(Tool.Kind.ERASER, editor.getToolKind());
    click(editor.findViewById(R.id.pen));
    assertEquals(Tool.Kind.SMART_PEN, editor.getToolKind());
  }

  @Test
  public void coloursPickedDuplicatedResetAddedAndDeletedAreStoredAndSelected() {
    int[] defaults = paletteShown();
    // The second colour, tapped again once checked, opens the picker; its copy opens in another.
    View second = ((RadioGroup) editor.findViewById(R.id.pen_colors)).getChildAt(1);
    click(second);
    click(second);
    idle();
    click(picker(R.id.duplicate_color));
    idle();

    // On the copy, drawn as on the screen: the ring's left end is hue 180; the undo in the ring's
    // centre brings back the copy's colour; the ring again, with full saturation and brightness.
    View circle = picker(R.id.color_circle);
    circle.draw(new Canvas(Bitmap.createBitmap(circle.getWidth(), circle.getHeight(), Bitmap.Config.ARGB_8888)));
    touch(circle, 0, circle.getHeight() / 2f);
    touch(circle, circle.getWidth() / 2f - 1, circle.getHeight() / 2f);
    float[] hsv = new float[3];
    float[] reset = new float[3];
    Color.colorToHSV(defaults[1], hsv);
    Color.colorToHSV(InkSettings.getSharedInstance(editor).getSelectedColor(), reset);
    assertEquals(hsv[0], reset[0], 1);
    touch(circle, 0, circle.getHeight() / 2f);
    ((SeekBar) picker(R.id.saturation_sb)).setProgress(255);
    ((SeekBar) picker(R.id.brightness_sb)).setProgress(255);
    int picked = Color.HSVToColor(new float[] {180, 1, 1});

    // A colour added opens the picker on it, where it is deleted.
    click(editor.findViewById(R.id.action_add_color));
    idle();
    click(picker(R.id.delete_color));
    idle();

    int[] shown = paletteShown();
    assertEquals(defaults.length + 1, shown.length);
    assertEquals(picked, shown[defaults.length]);
    assertEquals(picked, InkSettings.getSharedInstance(editor).getSelectedColor());
    // After a restart, the stored palette is the one shown.
    assertArrayEquals(shown, new InkSettings(editor).getColors());
  }

  @Test
  @Config(qualifiers = "small")
  public void theThicknessPickedIsStored() {
    click(editor.findViewById(R.id.action_ink_thickness));
    idle();
    // Back from another screen, the sizes are listed once.
    controller.pause().stop().restart().start().resume();
    RadioGroup sizes = editor.findViewById(R.id.ink_size_radio_group);
    float[] predefined = InkSettings.getSharedInstance(editor).getDefaultPredefinedInkMmSizes();
    assertEquals(predefined.length, sizes.getChildCount());

    click(sizes.getChildAt(predefined.length - 1));
    assertEquals(predefined[predefined.length - 1], new InkSettings(editor).getSelectedInkSizeInMm(), 0);
  }
}
