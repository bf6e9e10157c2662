package com.ulduzsoft;

import org.apache.fontbox.ttf.OTFParser;
import org.apache.fontbox.ttf.TrueTypeFont;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * Stands in for the font enumeration of the com.ulduzsoft font library, which is not served: it
 * hands the reading of each font's family name to Apache FontBox.
 */
public final class FontManager {

  private FontManager() {
  }

  /**
   * Puts into fonts, for each TrueType or OpenType file of folder, its path and its family name.
   * A file that cannot be read as a font is left out.
   */
  public static void enumerateFonts(File folder, Map<String, String> fonts) {
    File[] files = folder.listFiles();
    if (files == null) {
      return;
    }
    for (File file : files) {
      String name = file.getName().toLowerCase();
      if (!name.endsWith(".ttf") && !name.endsWith(".otf")) {
        continue;
      }
      try (TrueTypeFont font = new OTFParser().parse(file)) {
        String family = font.getNaming() != null ? font.getNaming().getFontFamily() : null;
        if (family != null) {
          fonts.put(file.getAbsolutePath(), family);
        }
      } catch (IOException e) {
        // Not a readable font: skipped.
      }
    }
  }
}
