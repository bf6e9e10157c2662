package com.evtatec.atk.core.ui.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.Log;

import com.evtatec.atk.core.InkStyle;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Convenience methods for loading font files from assets directory in a given application context.
 */
public final class FontManager {

    private static final boolean DBG = false;

    private static final String FONTS_FOLDER = "fonts";

    private static final String TAG = "FontManager";

    /**
     * Keyed by font name; filled by registerFont and initializeFromAssets and shared by every
     * caller in the process.
     */
    private static Map<String, Typeface> typefaces;

    static {
        typefaces = new HashMap<String, Typeface>();
    }

    private FontManager() {

    }

    /**
     * Returns the estimated font style based on the given {@link InkStyle}.
     * @param style The source {@link InkStyle}.
     * @return The associated {@link Typeface} style.
     */
    public static int getFontStyle(InkStyle style) {

        // Only the exact string "italic" counts as italic; the weight must be above 600 to count
        // as bold, so 600 stays normal and 700 gives BOLD.
        boolean checkType = "italic".equals(style.getFontStyle());
        boolean checkWeight = style.getFontWeight() > 600;

        if (checkType) {
            return (checkWeight) ? Typeface.BOLD_ITALIC : Typeface.ITALIC;
        }
        else {
            return (checkWeight) ? Typeface.BOLD : Typeface.NORMAL;
        }
    }

    // TODO - handle font style when loading:

    public static Typeface getTypeface(final String key) {
        return getTypeface(key, Typeface.NORMAL);
    }

    /**
     * Returns null when nothing was registered under key.
     */
    public static Typeface getTypeface(final String key, final int style) {

        Typeface typeface = typefaces.get(key);

        return typeface;
    }

    public static Typeface getTypeface(final InkStyle style) {
        String fontName = style.getFontFamily();
        Typeface typeface = FontManager.getTypeface(fontName);
        int fontStyle = getFontStyle(style);
        // An unregistered family falls back to a system typeface created from the family name.
        if (typeface == null) {
            typeface = Typeface.create(style.getFontFamily(), getFontStyle(style));
        }
        else if (typeface != null && fontStyle != Typeface.NORMAL) {
            typeface = Typeface.create(typeface, getFontStyle(style));
        }
        return typeface;
    }

    /**
     * Copies the TrueType and OpenType fonts of an assets folder to a target directory.
     * @param context the context whose assets are read
     * @param assetsDir asset path
     * @param targetDir folder where to copy fonts
     * @throws IOException if it occurs
     */
    public static void copyFontAssets(Context context, String assetsDir, File targetDir) throws IOException {
        AssetManager assetsManager = context.getAssets();
        byte[] data = new byte[1024];
            // Only .ttf and .otf entries are copied, and the target folder is created only once
            // the first such entry is found.
            for (String fileName : assetsManager.list(assetsDir)) {
                if ((fileName.endsWith(".ttf")  // TrueType
                        || fileName.endsWith(".otf")) // OpenType
                        ) {
                    if (!targetDir.isDirectory()) {
                        //noinspection ResultOfMethodCallIgnored
                        targetDir.mkdirs();
                    }
                    InputStream stream = assetsManager.open(assetsDir + File.separatorChar + fileName);
                    try {
                        // An existing file with the same name is overwritten.
                        OutputStream output = new BufferedOutputStream(new FileOutputStream(new File(targetDir, fileName)));
                        try {
                            int count;
                            // Copies in chunks of up to 1024 bytes, writing only the count actually read.
                            while ((count = stream.read(data)) != -1) {
                                output.write(data, 0, count);
                            }
                            output.flush();
                        } finally {
                            output.close();
                        }
                    } finally {
                        stream.close();
                    }
                }

            }
    }

    /**
     * This method loads a font from its path{@link Typeface}.
     * @param path the path where the font can be found.
     * @param key to be associated to the newly loaded typeface.
     */
    public static void registerFont(String path, String key) {
        // The first registration of a key wins; a later call with another path is ignored.
        if (typefaces.containsKey(key)) {
            return;
        }

        Typeface typeface = Typeface.createFromFile(path);
        if (typeface != null) {
            typefaces.put(key, typeface);
        }
    }

    /**
     * Loads the fonts of the default assets folder.
     * @param context the context whose assets are read
     */
    public static void initializeFromAssets(final Context context) {
        initializeFromAssets(context, FONTS_FOLDER);
    }

    /**
     * Loads the fonts of the given assets folder, keyed by file name without extension.
     * @param context the context whose assets are read
     * @param assetFolderPath the assets folder holding the fonts
     */
    public static void initializeFromAssets(final Context context, final String assetFolderPath) {
        final Resources resources = context.getResources();
        final AssetManager assets = resources.getAssets();

        try {
            final String[] files = assets.list(assetFolderPath);
            for (final String f : files) {
                final String path = assetFolderPath + File.separatorChar + f;
                final Typeface typeface = Typeface.createFromAsset(context.getAssets(), path);
                if (typeface != null) {
                    // The key is the file name up to its first dot, e.g. "STIXSizeOneSym-Bold.otf"
                    // gives "STIXSizeOneSym-Bold", the name BestFontSelector asks for. A name
                    // without a dot throws StringIndexOutOfBoundsException. Unlike registerFont,
                    // this overwrites an existing key.
                    String key = f.substring(0, f.indexOf('.'));
                    typefaces.put(key, typeface);
                }
            }
        } catch (final IOException e) {
            // When the folder cannot be listed, nothing is loaded and no exception reaches the
            // caller.
            Log.e(TAG, "Fail to list fonts from " + assetFolderPath, e);
        }
    }
}
