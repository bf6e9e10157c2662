package com.evtatec.nebo.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.evtatec.nebo.common.CommonUtils;

/**
 * Signs in to the account, or to the cloud for startCloudLogin. It returns result code 1 with
 * RESULT_WAS_DROPBOX_LOGIN and RESULT_WAS_FORCED_DROPBOX, then opens the activity given as
 * INTENT_KEY_RETURN_ACTIVITY, if any.
 */
public class RegistrationActivity extends AppCompatActivity
{
  public static final String INTENT_KEY_RETURN_ACTIVITY = CommonUtils.INTENT_KEY_RETURN_ACTIVITY;
  public static final String RESULT_WAS_DROPBOX_LOGIN = "com.evtatec.nebo.sso.RegistrationActivity.RESULT_WAS_DROPBOX_LOGIN";
  public static final String RESULT_WAS_FORCED_DROPBOX = "com.evtatec.nebo.sso.RegistrationActivity.RESULT_WAS_FORCED_DROPBOX";
  public static final int RESULT_LOGIN_DONE = 1;

  private static final String INTENT_KEY_CLOUD_LOGIN = "com.evtatec.nebo.sso.RegistrationActivity.CLOUD_LOGIN";
  private static final String INTENT_KEY_FORCED_DROPBOX = "com.evtatec.nebo.sso.RegistrationActivity.FORCED_DROPBOX";

  public static void startSSOLogin(Activity activity)
  {
    activity.startActivity(new Intent(activity, RegistrationActivity.class));
  }

  public static void startSSOLogin(Activity activity, int requestCode)
  {
    activity.startActivityForResult(new Intent(activity, RegistrationActivity.class), requestCode);
  }

  public static void startSSOLogin(Fragment fragment, int requestCode, Activity activity)
  {
    fragment.startActivityForResult(new Intent(activity, RegistrationActivity.class), requestCode);
  }

  public static void startCloudLogin(Activity activity, int requestCode)
  {
    startCloudLogin(activity, requestCode, false);
  }

  public static void startCloudLogin(Activity activity, int requestCode, boolean forced)
  {
    Intent intent = new Intent(activity, RegistrationActivity.class);
    intent.putExtra(INTENT_KEY_CLOUD_LOGIN, true);
    intent.putExtra(INTENT_KEY_FORCED_DROPBOX, forced);
    activity.startActivityForResult(intent, requestCode);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    onLoginDone();
  }

  private void onLoginDone()
  {
    Intent intent = getIntent();
    Intent result = new Intent();
    result.putExtra(RESULT_WAS_DROPBOX_LOGIN, intent.getBooleanExtra(INTENT_KEY_CLOUD_LOGIN, false));
    result.putExtra(RESULT_WAS_FORCED_DROPBOX, intent.getBooleanExtra(INTENT_KEY_FORCED_DROPBOX, false));
    setResult(RESULT_LOGIN_DONE, result);

    Class<?> returnActivity = (Class<?>) intent.getSerializableExtra(INTENT_KEY_RETURN_ACTIVITY);
    if (returnActivity != null)
    {
      startActivity(new Intent(this, returnActivity));
    }
    finish();
  }
}
