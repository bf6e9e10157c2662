package com.evtatec.nebo.dms.util;

import android.content.res.Resources;
import android.support.annotation.ColorInt;

import com.evtatec.nebo.dms.R;

/** This class manages the list of colors available for a notebook. These colors are accesible
 * by index, for a given resources instance.
 * Colors are fetched from the app resources, via  the `dms_cover_colors` array.
 */
public final class CoverUtil
{
    // ==========================================
    // Internal
    // ==========================================
    protected static
    @ColorInt
    int[] mAvailableColors;

    private CoverUtil()
    {
        // Disable class instantiation
    }

    /**
     * Loads the array once and reuses it for every later call, whichever Resources instance is
     * passed. Being synchronized, like the public methods, means the first load happens only once.
     */
    private static synchronized void ensureColors(Resources resources)
    {
        if (mAvailableColors == null)
        {
            mAvailableColors = resources.getIntArray(R.array.dms_cover_colors);
        }
    }

    // ==========================================
    // Public
    // ==========================================

    public static synchronized int colorIndex(Resources resources, @ColorInt int color)
    {
        ensureColors(resources);
        if (mAvailableColors != null)
        {
            // The search runs from the end, so a color listed twice resolves to its higher index.
            for (int i=mAvailableColors.length-1; i>= 0; i--)
            {
                if(mAvailableColors[i]==color)
                {
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }

    public static synchronized @ColorInt
    int getNotebookColor(Resources resources, int index)
    {
        ensureColors(resources);
        // Out-of-range indexes, including -1 from colorIndex, fall back to default_cover_color.
        if (index >= 0 && index < mAvailableColors.length)
        {
            return mAvailableColors[index];
        }
        return resources.getColor(R.color.default_cover_color);
    }
}
