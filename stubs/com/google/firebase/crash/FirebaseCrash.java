package com.google.firebase.crash;

import android.util.Log;

/**
 * Stands in for the crash reporting service (com.google.firebase.crash.FirebaseCrash), which is not
 * served here: each report is written to the log instead of being sent.
 */
public class FirebaseCrash
{
  private static final String TAG = "FirebaseCrash";

  public static void report(Throwable throwable)
  {
    Log.e(TAG, "report", throwable);
  }
}
