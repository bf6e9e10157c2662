/*
 * Makes the asset fonts usable by copying them from an assets folder into the app's private fonts
 * directory. The copied directory is then enumerated, and each font found is registered with
 * FontManager. loadFonts drives the process, and getFonts does the copying and listing.
 */
package com.evtatec.atk.core.ui.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Utility class to manage typefaces
 */
@SuppressWarnings("WeakerAccess")
public abstract class TypefaceUtils {

    private static final String TAG = "TypefaceUtils";

    public static void loadFonts(Context context, String pathToFonts) {
        Map<String, String> fonts = getFonts(context, pathToFonts);
        for (Map.Entry<String, String> fontNames : fonts.entrySet()) {
            // The entry key is passed as the font file path and the value as the registry key.
            FontManager.registerFont(fontNames.getKey(), fontNames.getValue());
        }
    }

    private static Map<String, String> getFonts(Context context, String pathToFonts) {
        final File fontsDir = new File(context.getFilesDir(), "fonts");
        Map<String, String> fonts = new HashMap<>();
        try {
            FontManager.copyFontAssets(context, pathToFonts, fontsDir);
        } catch (IOException e) {
            Log.e(TAG, "Unable to copy fonts for " + pathToFonts, e);
            // If copying fails, an empty map is returned, so nothing gets registered.
            return fonts;
        }
        com.ulduzsoft.FontManager.enumerateFonts(fontsDir, fonts);
        return fonts;
    }
}
