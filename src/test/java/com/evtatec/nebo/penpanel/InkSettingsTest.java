package com.evtatec.nebo.penpanel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The palette's storage format, as the pen panel writes it and reads it back after a restart. */
@RunWith(RobolectricTestRunner.class)
public class InkSettingsTest {

  private static final String COLORS_KEY = "INK_SETTINGS_COLORS_KEY";

  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void thePaletteIsStoredInOrderJoinedBySemicolonsAndReadBackAfterARestart() {
    InkSettings settings = new InkSettings(context);
    settings.setColors(new int[] {Color.BLACK, Color.RED});
    settings.addColor(Color.BLUE);
    settings.removeColor(0);

    assertEquals(Color.RED + ";" + Color.BLUE, settings.getInkSettingsPrefs().getString(COLORS_KEY, null));
    assertArrayEquals(new int[] {Color.RED, Color.BLUE}, new InkSettings(context).getColors());
  }

  @Test
  public void noStoredPaletteGivesTheDefaultsAndAnEmptyOneThePenColour() {
    InkSettings settings = new InkSettings(context);
    assertArrayEquals(context.getResources().getIntArray(R.array.default_predefined_ink_colors), settings.getColors());

    settings.getInkSettingsPrefs().edit().putString(COLORS_KEY, "").commit();
    assertArrayEquals(new int[] {context.getResources().getColor(R.color.default_pen_color)},
        new InkSettings(context).getColors());
  }
}
