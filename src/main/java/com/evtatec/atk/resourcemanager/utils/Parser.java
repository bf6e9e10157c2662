/*
 * Base for text parsers: parse(File) reads the file as UTF-8 and passes the text to the subclass's
 * parse(String).
 */
package com.evtatec.atk.resourcemanager.utils;

import java.io.File;
import java.io.FileNotFoundException;

public abstract class Parser<T> {

  public T parse(File file) throws FileNotFoundException {
    String content = IOUtils.fileToString(file);
    return parse(content);
  }

  public abstract T parse(String content);

  protected String[] fastSplit(final String string, final char delimiter) {
    String[] result;
    if (string != null && string.length() != 0) {
      // at most one more word than there are delimiters
      final String temp[] = new String[string.length() + 1];
      int wordCount = 0;
      int i = 0;
      int j = string.indexOf(delimiter);

      while (j >= 0) {
        temp[wordCount++] = string.substring(i, j);
        i = j + 1;
        j = string.indexOf(delimiter, i);
      }

      // The text after the last delimiter is always added, so "a,,b" gives ["a", "", "b"] and "a,"
      // gives ["a", ""]. Null or empty input gives an empty array.
      temp[wordCount++] = string.substring(i);
      result = new String[wordCount];
      System.arraycopy(temp, 0, result, 0, wordCount);
    }
    else {
      result = new String[0];
    }
    return result;
  }
}
