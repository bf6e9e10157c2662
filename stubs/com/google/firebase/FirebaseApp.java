package com.google.firebase;

import android.content.Context;
import android.util.Log;

/**
 * Stands in for the crash reporting service's application set-up (com.google.firebase.FirebaseApp),
 * which is not served here: it only logs that it was called.
 */
public class FirebaseApp
{
  private static final String TAG = "FirebaseApp";

  public static FirebaseApp initializeApp(Context context)
  {
    Log.i(TAG, "initializeApp " + context.getPackageName());
    return new FirebaseApp();
  }
}
