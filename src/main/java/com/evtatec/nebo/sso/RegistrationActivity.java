package com.evtatec.nebo.sso;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dropbox.core.android.Auth;
import com.evtatec.nebo.common.CommonUtils;

/**
 * Signs in to the account on the sign-in service's page at sso_url, where accounts are also
 * registered: the page ends on a URL carrying the token and its expiry, with which the account is
 * read into UserData. For startCloudLogin it then logs in to Dropbox through the Dropbox SDK and
 * links the Dropbox token to the account. It returns result code 1 with RESULT_WAS_DROPBOX_LOGIN
 * and RESULT_WAS_FORCED_DROPBOX, then opens the activity given as INTENT_KEY_RETURN_ACTIVITY, if
 * any.
 */
public class RegistrationActivity extends AppCompatActivity
{
  public static final String RESULT_WAS_DROPBOX_LOGIN = "com.evtatec.nebo.sso.RegistrationActivity.RESULT_WAS_DROPBOX_LOGIN";
  public static final String RESULT_WAS_FORCED_DROPBOX = "com.evtatec.nebo.sso.RegistrationActivity.RESULT_WAS_FORCED_DROPBOX";
  public static final int RESULT_LOGIN_DONE = 1;

  private static final String INTENT_KEY_CLOUD_LOGIN = "com.evtatec.nebo.sso.RegistrationActivity.CLOUD_LOGIN";
  private static final String INTENT_KEY_FORCED_DROPBOX = "com.evtatec.nebo.sso.RegistrationActivity.FORCED_DROPBOX";

  /**
   * The token's lifetime in seconds, next to the token on the page's last URL.
   */
  private static final String SSO_EXPIRES_IN = "expires_in";

  private boolean mDropboxLoginStarted;
  private boolean mDropboxLoginShown;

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
    // Callers read the result extras whatever the way out, Back included.
    setLoginResult(false);

    if (isCloudLogin() && UserData.getInstance().hasUser(this))
    {
      startDropboxLogin();
      return;
    }

    WebView webView = new WebView(this);
    webView.setWebViewClient(new WebViewClient()
    {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url)
      {
        Uri uri = Uri.parse(url);
        String token = uri.getQueryParameter(SSORequest.SRV_TOKEN);
        if (token == null)
        {
          return false;
        }
        long expire = Long.parseLong(uri.getQueryParameter(SSO_EXPIRES_IN));
        SSORequest.getAccount(RegistrationActivity.this, token, expire, new SSORequest.OnAccountReceivedListener()
        {
          @Override
          public void onAccountReceived(boolean success)
          {
            if (success && isCloudLogin())
            {
              startDropboxLogin();
            }
            else
            {
              onLoginDone(false);
            }
          }

          @Override
          public void onTokenInvalid()
          {
            // onAccountReceived follows, without success.
          }
        });
        return true;
      }
    });
    setContentView(webView);
    webView.loadUrl(getString(R.string.sso_url));
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    mDropboxLoginShown = mDropboxLoginStarted;
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    // Back from the Dropbox login screen
    if (mDropboxLoginShown)
    {
      mDropboxLoginStarted = mDropboxLoginShown = false;
      String dropboxToken = Auth.getOAuth2Token();
      if (dropboxToken == null)
      {
        onLoginDone(false);
        return;
      }
      SSORequest.saveDropboxToken(this, dropboxToken, new SSORequest.OnDropboxTokenSaved()
      {
        @Override
        public void onDropboxTokenSaved(boolean success)
        {
          onLoginDone(success);
        }
      });
    }
  }

  @Override
  public void onBackPressed()
  {
    onLoginDone(false);
  }

  private boolean isCloudLogin()
  {
    return getIntent().getBooleanExtra(INTENT_KEY_CLOUD_LOGIN, false);
  }

  /**
   * An account already linked to Dropbox brings its Dropbox token along; only a forced login asks
   * Dropbox again.
   */
  private void startDropboxLogin()
  {
    if (!getIntent().getBooleanExtra(INTENT_KEY_FORCED_DROPBOX, false)
        && !TextUtils.isEmpty(UserData.getInstance().getDropboxToken(this)))
    {
      onLoginDone(false);
      return;
    }
    mDropboxLoginStarted = true;
    Auth.startOAuth2Authentication(this, getString(R.string.dropbox_app_key));
  }

  private void setLoginResult(boolean wasDropboxLogin)
  {
    Intent result = new Intent();
    result.putExtra(RESULT_WAS_DROPBOX_LOGIN, wasDropboxLogin);
    result.putExtra(RESULT_WAS_FORCED_DROPBOX, getIntent().getBooleanExtra(INTENT_KEY_FORCED_DROPBOX, false));
    setResult(RESULT_LOGIN_DONE, result);
  }

  private void onLoginDone(boolean wasDropboxLogin)
  {
    setLoginResult(wasDropboxLogin);

    Class<?> returnActivity = (Class<?>) getIntent().getSerializableExtra(CommonUtils.INTENT_KEY_RETURN_ACTIVITY);
    if (returnActivity != null)
    {
      // The extras go on with it, such as the main activity class that the on-boarding hands on.
      startActivity(new Intent(this, returnActivity).putExtras(getIntent()));
    }
    finish();
  }
}
