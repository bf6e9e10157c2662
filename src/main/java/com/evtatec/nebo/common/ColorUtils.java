/*
 * Computes a perceived brightness between 0 and 1 for an ARGB colour by weighting the squared
 * channels, then pulls the result toward white as the colour becomes more transparent, and logs
 * each result.
 */
package com.evtatec.nebo.common;

import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.util.Log;

public class ColorUtils
{
  private static final String TAG = "ColorUtils";

  private final static float RED_PERCEPTION = 0.299f;
  private final static float GREEN_PERCEPTION = 0.587f;
  private final static float BLUE_PERCEPTION = 0.114f;

  public static double getPerceivedBrightness(@ColorInt int pColor)
  {
    float alpha = ((float) Color.alpha(pColor)) / 255.0f;
    float r = ((float) Color.red(pColor)) / 255.0f;
    float g = ((float) Color.green(pColor)) / 255.0f;
    float b = ((float) Color.blue(pColor)) / 255.0f;
    // This takes the square root of the weighted sum of squared channels, so opaque pure red gives
    // sqrt(0.299), about 0.547; the same red at alpha 0 then blends to 1.0.
    double brightness = Math.sqrt(r * r * RED_PERCEPTION
        + g * g * GREEN_PERCEPTION
        + b * b * BLUE_PERCEPTION);
    // blend the color brightness toward white as transparency increases
    brightness = 1.0 - alpha * (1.0 - brightness);
    assert (brightness >= 0.0) && (brightness <= 1.0);

    Log.d(ColorUtils.TAG, "Perceived Brightness for 0x" + Integer.toHexString(pColor) + " = " + brightness);
    return brightness;
  }
}
