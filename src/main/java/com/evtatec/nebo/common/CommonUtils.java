/*
 * Static helpers shared across the app: intent extra keys, a pen-use flag in a private preferences
 * file, the app's version name, pixel-to-dp conversion, relative date formatting for microsecond
 * timestamps, and byte counts as readable strings. The methods are independent of each other; only
 * the two pen methods share state, through the same preferences file and key.
 */
package com.evtatec.nebo.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class CommonUtils
{
  public static final String INTENT_KEY_TARGET_ACTIVITY = "TargetActivityClass";
  public static final String INTENT_KEY_RETURN_ACTIVITY = "INTENT_KEY_RETURN_ACTIVITY";
  public static final String INTENT_KEY_SHOW_SKIP = "INTENT_KEY_SHOW_SKIP";
  public static final String INTENT_KEY_MAIN_ACTIVITY = "INTENT_KEY_MAIN_ACTIVITY";
  public static final String COMMON_PREFERENCES_NAME = "common::prefs";
  public static final String APPLICATION_IS_PEN_KEY = "APPLICATION_IS_PEN_KEY";

  public static final void savePenUsed(Context context, boolean isPenUsed)
  {
    SharedPreferences prefs = context.getSharedPreferences(COMMON_PREFERENCES_NAME, Context.MODE_PRIVATE);
    // It writes only when the key is absent or the stored value differs, so repeated calls with
    // the same value skip the synchronous commit.
    if (!prefs.contains(APPLICATION_IS_PEN_KEY) || prefs.getBoolean(APPLICATION_IS_PEN_KEY, false) != isPenUsed)
    {
      prefs.edit().putBoolean(APPLICATION_IS_PEN_KEY, isPenUsed).commit();
    }
  }

  public static final boolean isPenUsed(Context context)
  {
    SharedPreferences prefs = context.getSharedPreferences(COMMON_PREFERENCES_NAME, Context.MODE_PRIVATE);
    // A missing key reads as false.
    return prefs.contains(APPLICATION_IS_PEN_KEY) && prefs.getBoolean(APPLICATION_IS_PEN_KEY, false);
  }

  public static String getVersionName(Context context)
  {
    String versionName = null;
    try
    {
      PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      versionName = pInfo.versionName;
    }
    catch (PackageManager.NameNotFoundException e)
    {
    }
    // This stays null when the package lookup throws NameNotFoundException.
    return versionName;
  }

  public static float convertPixelsToDp(float px, Context context)
  {
    Resources resources = context.getResources();
    DisplayMetrics metrics = resources.getDisplayMetrics();
    // densityDpi divided by 160 is the density scale, so at 480 dpi, 300 px becomes 300 / 3 = 100
    // dp.
    float dp = px / (metrics.densityDpi / 160f);
    return dp;
  }

  private static final int MICRO_TO_MILLIS_FACTOR = 1000;

  public static String formatTimestampToString(Context context, long timestampInMicro)
  {
    Calendar notebookTimestamp = new GregorianCalendar();
    notebookTimestamp.setTimeInMillis(timestampInMicro / MICRO_TO_MILLIS_FACTOR);
    // Both calendars are cut to local midnight, so the difference below counts calendar days
    // rather than elapsed 24-hour spans.
    notebookTimestamp.set(Calendar.HOUR_OF_DAY, 0);
    notebookTimestamp.set(Calendar.MINUTE, 0);
    notebookTimestamp.set(Calendar.SECOND, 0);
    notebookTimestamp.set(Calendar.MILLISECOND, 0);
    Calendar now = new GregorianCalendar();
    now.setTimeInMillis(System.currentTimeMillis());
    now.set(Calendar.HOUR_OF_DAY, 0);
    now.set(Calendar.MINUTE, 0);
    now.set(Calendar.SECOND, 0);
    now.set(Calendar.MILLISECOND, 0);
    long tsDay = 1000L * 86400;
    // Rounding absorbs days of 23 or 25 hours around daylight-saving changes. A timestamp from
    // yesterday evening gives diff 1 and picks the yesterday format. A future date gives diff
    // below 1 and uses the today format.
    long diff = Math.round((now.getTimeInMillis() - notebookTimestamp.getTimeInMillis()) / (double) tsDay);

    boolean is24_H = DateFormat.is24HourFormat(context);
    SimpleDateFormat dateFormat = null;
    Resources resources = context.getResources();
    if (diff < 1)
    {
      dateFormat = new SimpleDateFormat(resources.getString(is24_H ? R.string.dms_date_format_today_24h : R.string.dms_date_format_today_12h));
    }
    else if (diff < 2)
    {
      dateFormat = new SimpleDateFormat(resources.getString(is24_H ? R.string.dms_date_format_yesterday_24h : R.string.dms_date_format_yesterday));
    }
    else if (diff < 7)
    {
      dateFormat = new SimpleDateFormat(resources.getString(is24_H ? R.string.dms_date_format_week_24h : R.string.dms_date_format_week));
    }
    else
    {
      // Seven or more days back uses one general format with no 12- or 24-hour variant.
      dateFormat = new SimpleDateFormat(resources.getString(R.string.dms_date_format_general));
    }
    // The full timestamp is formatted here, not the truncated midnight value used for the day
    // count.
    Date d = new Date(timestampInMicro / MICRO_TO_MILLIS_FACTOR);
    return dateFormat.format(d);
  }

  public static String getHumanReadableByteCount(long bytes, boolean si) {
    int unit = si ? 1000 : 1024;
    if (bytes < unit) return bytes + " B";
    // exp is the largest power of unit not above bytes, so 1536 with si false gives exp 1, prefix
    // "Ki" and "1.5 KiB".
    int exp = (int) (Math.log(bytes) / Math.log(unit));
    String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp-1) + (si ? "" : "i");
    return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
  }
}
