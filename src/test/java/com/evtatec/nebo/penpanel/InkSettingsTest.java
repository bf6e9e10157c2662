/*
 * Checks how InkSettings reads the palette back: with nothing stored it gives the resource array
 * of default ink colours, and with an empty string stored under the colours key it gives one
 * entry, the default pen colour.
 */
package com.evtatec.nebo.penpanel;

import static org.junit.Assert.assertArrayEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The palette read back with none stored, or an empty one. */
@RunWith(RobolectricTestRunner.class)
public class InkSettingsTest {

  private static final String COLORS_KEY = "INK_SETTINGS_COLORS_KEY";

  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void noStoredPaletteGivesTheDefaultsAndAnEmptyOneThePenColour() {
    InkSettings settings = new InkSettings(context);
    assertArrayEquals(context.getResources().getIntArray(R.array.default_predefined_ink_colors), settings.getColors());

    // commit writes synchronously, so the new InkSettings made next reads the empty palette.
    settings.getInkSettingsPrefs().edit().putString(COLORS_KEY, "").commit();
    assertArrayEquals(new int[] {context.getResources().getColor(R.color.default_pen_color)},
        new InkSettings(context).getColors());
  }
}
