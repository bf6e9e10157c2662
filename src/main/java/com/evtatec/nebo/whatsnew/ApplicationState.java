/*
 * Persists app state in one private SharedPreferences file. It stores the saved version name, the
 * migration progress and "ongoing" flag, a migration number compared against WHATS_NEW_NUMBER,
 * per-key crash counters, and a comma-joined list of native crash signals. Every write goes
 * through the single editor created in the constructor. Most writes use apply, while crash
 * counting and the native crash list use commit, so those values are on disk before the call
 * returns. getStoredMigrationNumber overwrites the stored number as it reads it, so after one call
 * requiresMigration returns false.
 */
package com.evtatec.nebo.whatsnew;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.evtatec.nebo.R;

import java.util.ArrayList;
import java.util.List;

public class ApplicationState
{
  public static final int WHATS_NEW_NUMBER = 2;
  public static final String WHATS_NEW_NUMBER_KEY = "app_state_migration_number";

  private static final boolean DBG = false;

  private static final String TAG = "ApplicationState";

  private static final String APP_STATE_PREF_NAME = "application_state_pref";
  private static final String APP_STATE_STORE_VERSION = "app_state_store_version";
  private static final String APP_STATE_MIGRATION_PROGRESS = "app_state_migration_progress";
  private static final String APP_STATE_MIGRATION_ONGOING = "app_state_migration_ongoing";

  private final SharedPreferences mAppPreferences;
  /**
   * Created once and reused by every setter, so all writes share this editor.
   */
  private final SharedPreferences.Editor mAppPreferencesEditor;
  private Resources mResources;

  public ApplicationState(Context context)
  {
    mResources = context.getResources();
    mAppPreferences = context.getSharedPreferences(APP_STATE_PREF_NAME, Context.MODE_PRIVATE);
    mAppPreferencesEditor = mAppPreferences.edit();
  }

  public String getStoredVersion()
  {
    return mAppPreferences.getString(APP_STATE_STORE_VERSION, null);
  }

  public void storeVersion(String currentVersionName)
  {
    mAppPreferencesEditor.putString(APP_STATE_STORE_VERSION, currentVersionName);
    mAppPreferencesEditor.apply();
  }

  public int getMigrationProgress()
  {
    return mAppPreferences.getInt(APP_STATE_MIGRATION_PROGRESS, 0);
  }

  public void setMigrationProgress(int progress)
  {
    mAppPreferencesEditor.putInt(APP_STATE_MIGRATION_PROGRESS, progress);
    mAppPreferencesEditor.apply();
  }

  public boolean isMigrationOngoing()
  {
    return mAppPreferences.getBoolean(APP_STATE_MIGRATION_ONGOING, false);
  }

  public void setMigrationOngoing(boolean migrationOngoing)
  {
    mAppPreferencesEditor.putBoolean(APP_STATE_MIGRATION_ONGOING, migrationOngoing);
    mAppPreferencesEditor.apply();
  }

  public boolean requiresMigration(boolean firstRun)
  {
    // With nothing stored: not a first run gives 1 < 2, so true; a first run gives 2 < 2, so
    // false.
    return getStoredMigrationNumber(firstRun) < WHATS_NEW_NUMBER;
  }

  public int getStoredMigrationNumber(boolean firstRun)
  {
    // Integer.MIN_VALUE serves as the marker that no number has ever been stored.
    int migrationNumber = mAppPreferences.getInt(WHATS_NEW_NUMBER_KEY, Integer.MIN_VALUE);
    if (migrationNumber == Integer.MIN_VALUE)
    {
      // An existing install without a stored number counts as one step behind, so it migrates; a
      // fresh install counts as current.
      if(!firstRun)
        migrationNumber = WHATS_NEW_NUMBER - 1;
      else
        migrationNumber = WHATS_NEW_NUMBER;
    }

    // The stored value is always updated to the current number, even before the migration is done.
    setMigrationNumber(WHATS_NEW_NUMBER);

    return migrationNumber;
  }

  public void setMigrationNumber(int migrationNumber)
  {
    mAppPreferencesEditor.putInt(WHATS_NEW_NUMBER_KEY, migrationNumber);
    mAppPreferencesEditor.apply();
  }

  public int getCrashCount(String key)
  {
    int value = mAppPreferences.getInt(key, 0);

    return value;
  }

  public void incrementCrashCount(String key)
  {
    // Missing keys start at 0, so the first increment stores 1.
    int value = mAppPreferences.getInt(key, 0);
    value++;

    mAppPreferencesEditor.putInt(key, value);
    // commit rather than apply, so the new count is written before the method returns.
    mAppPreferencesEditor.commit();
  }

  public void resetCrashCount(String key)
  {
    mAppPreferencesEditor.remove(key);
    mAppPreferencesEditor.apply();
  }

  public void setCurrentCrashCountKey(String currentCrashCountKey)
  {
    mAppPreferencesEditor.putString(mResources.getString(R.string.app_state_crash_count_key), currentCrashCountKey);
    mAppPreferencesEditor.apply();
  }

  public String getCurrentCrashCountKey()
  {
    // Returns an empty string when no key was ever set.
    String currentCrashCountKey = mAppPreferences.getString(mResources.getString(R.string.app_state_crash_count_key), "");

    return currentCrashCountKey;
  }

  public void addNativeCrashToLog(int nativeCrashToLog)
  {
    String nativeCrashToLogKey = mResources.getString(R.string.native_crash_to_log);
    String sSignals = mAppPreferences.getString(nativeCrashToLogKey, "");
    // Each addition prepends a comma; adding 11 and then 6 to an empty value stores ",11,6".
    sSignals += ("," + nativeCrashToLog);
    mAppPreferencesEditor.putString(nativeCrashToLogKey, sSignals);
    mAppPreferencesEditor.commit(); // written synchronously
  }

  public List<Integer> getNativeCrashesToLog()
  {
    List<Integer> signals = new ArrayList<Integer>();

    String nativeCrashToLogKey = mResources.getString(R.string.native_crash_to_log);
    String sSignals = mAppPreferences.getString(nativeCrashToLogKey, "");
    // The leading comma yields an empty first element, which is skipped below; entries that do not
    // parse as integers are dropped silently.
    String[] splitSignals = sSignals.split(",");
    for (String sSignal: splitSignals)
    {
      if (!sSignal.isEmpty())
      {
        try
        {
          int signal = Integer.valueOf(sSignal).intValue();
          signals.add(signal);
        } catch(NumberFormatException ignored)
        {
        }
      }
    }

    return signals;
  }

  public void clearNativeCrashesToLog()
  {
    String nativeCrashToLogKey = mResources.getString(R.string.native_crash_to_log);
    // Clearing stores an empty string rather than removing the key; the parser treats both the
    // same way.
    mAppPreferencesEditor.putString(nativeCrashToLogKey, "");
    mAppPreferencesEditor.commit(); // written synchronously
  }
}
