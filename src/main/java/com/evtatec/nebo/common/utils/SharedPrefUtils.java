/*
 * Reads and writes the app's settings in one private SharedPreferences file. Each setter writes
 * with apply, so later reads in this process see the change at once while it is saved to disk in
 * the background. The two flags default to true for first install and false for the later choice.
 */
package com.evtatec.nebo.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The application's own stored settings: the last opened notebook and page, the screen the last
 * session ended on, the default notebook language, the first install flag and the banner's "later"
 * choice. Getters of paths and keys return null when nothing is stored.
 */
public final class SharedPrefUtils
{
  /**
   * Stored by its name, so renaming a constant makes valueOf throw on a value saved earlier.
   */
  public enum ApplicationStateEnum
  {
    PLANVIEW_STATE,
    EDITING_STATE
  }

  /**
   * Changing this name or any key below loses what earlier runs stored.
   */
  private static final String PREFERENCES_NAME = "nebo::prefs";
  private static final String LAST_OPEN_PAGE_KEY = "LAST_OPEN_PAGE_KEY";
  private static final String LAST_OPEN_PAGE_ID_KEY = "LAST_OPEN_PAGE_ID_KEY";
  private static final String LAST_APPLICATION_STATE_KEY = "LAST_APPLICATION_STATE_KEY";
  private static final String DEFAULT_NOTEBOOK_LANGUAGE_KEY = "DEFAULT_NOTEBOOK_LANGUAGE_KEY";
  private static final String FIRST_INSTALL_KEY = "FIRST_INSTALL_KEY";
  private static final String LATER_BUTTON_CLICKED_KEY = "LATER_BUTTON_CLICKED_KEY";

  private SharedPrefUtils()
  {
  }

  private static SharedPreferences getPreferences(Context context)
  {
    // MODE_PRIVATE keeps the file to this app; the system caches the object per name, so calling
    // this for every access costs little.
    return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
  }

  public static String getLastOpenPageFromSharedPref(Context context)
  {
    return getPreferences(context).getString(LAST_OPEN_PAGE_KEY, null);
  }

  public static void saveLastOpenedPageInSharedPref(Context context, String notebookPath)
  {
    getPreferences(context).edit().putString(LAST_OPEN_PAGE_KEY, notebookPath).apply();
  }

  public static void clearLastOpenedPage(Context context)
  {
    // Removes the page path and the page id in a single edit, so both go together.
    getPreferences(context).edit().remove(LAST_OPEN_PAGE_KEY).remove(LAST_OPEN_PAGE_ID_KEY).apply();
  }

  public static String getLastOpenPageIdFromSharedPref(Context context)
  {
    return getPreferences(context).getString(LAST_OPEN_PAGE_ID_KEY, null);
  }

  public static void saveLastOpenedPageIdInSharedPref(Context context, String pageId)
  {
    getPreferences(context).edit().putString(LAST_OPEN_PAGE_ID_KEY, pageId).apply();
  }

  public static ApplicationStateEnum getLastApplicationState(Context context)
  {
    String state = getPreferences(context).getString(LAST_APPLICATION_STATE_KEY, null);
    // With nothing stored the app starts in PLANVIEW_STATE; a stored name that is not in the enum
    // makes valueOf throw IllegalArgumentException.
    return state == null ? ApplicationStateEnum.PLANVIEW_STATE : ApplicationStateEnum.valueOf(state);
  }

  public static void saveLastApplicationState(Context context, ApplicationStateEnum state)
  {
    // state must not be null, since name() is called on it.
    getPreferences(context).edit().putString(LAST_APPLICATION_STATE_KEY, state.name()).apply();
  }

  public static String getDefaultNotebookLanguageKeyFromSharedPref(Context context)
  {
    return getPreferences(context).getString(DEFAULT_NOTEBOOK_LANGUAGE_KEY, null);
  }

  public static void saveDefaultNotebookLanguageKeyInSharedPref(Context context, String languageKey)
  {
    getPreferences(context).edit().putString(DEFAULT_NOTEBOOK_LANGUAGE_KEY, languageKey).apply();
  }

  public static void clearNotebookLanguageKey(Context context)
  {
    getPreferences(context).edit().remove(DEFAULT_NOTEBOOK_LANGUAGE_KEY).apply();
  }

  public static boolean isFirstInstall(Context context)
  {
    // Reads true on a new install until setFirstInstall stores false.
    return getPreferences(context).getBoolean(FIRST_INSTALL_KEY, true);
  }

  public static void setFirstInstall(Context context, boolean firstInstall)
  {
    getPreferences(context).edit().putBoolean(FIRST_INSTALL_KEY, firstInstall).apply();
  }

  public static boolean isLaterButtonClicked(Context context)
  {
    // Reads false until saveLaterButtonClicked stores true.
    return getPreferences(context).getBoolean(LATER_BUTTON_CLICKED_KEY, false);
  }

  public static void saveLaterButtonClicked(Context context, boolean clicked)
  {
    getPreferences(context).edit().putBoolean(LATER_BUTTON_CLICKED_KEY, clicked).apply();
  }
}
