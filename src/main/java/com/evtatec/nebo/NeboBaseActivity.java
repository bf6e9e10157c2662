/*
 * Base activity that takes the user-collections controller and engine context from the
 * Application. Only when the engine context exists does it run the forward-compatibility and
 * SSO-token checks and register itself and an inner listener on the main-thread event bus. That
 * listener reacts to cloud-connection, token and sync events by calling back into the same check
 * and login methods, so dialogs can appear at creation or later from events. Session flags and the
 * CloudManager singleton are shared state that stop the SSO, forward-compatibility and
 * final-version dialogs from repeating once shown. Subclasses call findDebugView after their
 * layout exists so onResume can fill the optional debug overlay, and they call startCloudLogin,
 * whose result comes back through onActivityResult.
 */
package com.evtatec.nebo;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.evtatec.atk.core.Context;
import com.evtatec.nebo.cloudsync.CloudManager;
import com.evtatec.nebo.cloudsync.CloudTokenInvalidDialogFragment;
import com.evtatec.nebo.cloudsync.ForwardCompatibilityDialogFragment;
import com.evtatec.nebo.common.IEngineContextProvider;
import com.evtatec.nebo.common.MainThreadBus;
import com.evtatec.nebo.common.debug.UserObjectCountView;
import com.evtatec.nebo.common.events.OnCloudConnectedChangedEvent;
import com.evtatec.nebo.common.utils.DialogUtils;
import com.evtatec.nebo.common.utils.NetworkUtils;
import com.evtatec.nebo.common.utils.PlatformUtils;
import com.evtatec.nebo.common.utils.SharedPrefUtils;
import com.evtatec.nebo.dms.IUserCollectionsProvider;
import com.evtatec.nebo.dms.event.OnDMSSyncStateChangedEvent;
import com.evtatec.nebo.dms.util.UserCollectionsController;
import com.evtatec.nebo.events.OnCloudTokenInvalidEvent;
import com.evtatec.nebo.events.OnSSOTokenInvalidEvent;
import com.evtatec.nebo.sso.RegistrationActivity;
import com.evtatec.nebo.sso.SSOTokenInvalidatedDialogFragment;
import com.evtatec.nebo.sso.UserData;
import com.evtatec.nebo.toolbar.ActionController;
import com.evtatec.nebo.utils.Session;
import com.squareup.otto.Subscribe;

import java.io.File;

public class NeboBaseActivity extends AppCompatActivity
{
  /**
   * Request code for launching the main activity; its result can name the class of a view to open
   * next, which onActivityResult handles.
   */
  protected static final int MAIN_ACTIVITY_REQUEST_CODE = 0;
  /**
   * Request code passed to the login flow in startCloudLogin; onActivityResult matches on it to
   * decide whether to turn the Dropbox setting on.
   */
  private static final int DROPBOX_LOGIN_REQUESTED_REQUEST_CODE = 11;

  /**
   * Restored in onCreate from the saved-state bundle under a key taken from string resources; on a
   * fresh launch it stays null.
   */
  protected Intent mFirstLaunchingIntent;
  protected ActionController mActionController;
  protected UserCollectionsController mUserCollectionsController;
  /**
   * Set true when a result returns for MAIN_ACTIVITY_REQUEST_CODE and cleared in every onPause, so
   * it is true only between such a return and the next pause.
   */
  protected boolean mIsResumedFromApplication = false;
  protected FragmentManager mFragmentManager;

  /**
   * Null when the Application could not supply an engine. onCreate and onDestroy both test it, so
   * bus registration and unregistration happen under the same condition.
   */
  private Context mEngineContext;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    mFragmentManager = getSupportFragmentManager();
    mActionController = new ActionController(this);

    // A bundle exists only when the activity is being recreated, so only then is the first intent
    // restored.
    if (savedInstanceState != null)
    {
      mFirstLaunchingIntent = savedInstanceState.getParcelable(getResources().getString(R.string.first_intent));
    }

    Application app = getApplication();
    // The Application must implement both provider interfaces; otherwise these casts throw
    // ClassCastException.
    mUserCollectionsController = ((IUserCollectionsProvider)app).getUserCollectionsController();
    mEngineContext = ((IEngineContextProvider)app).getEngineContext();

    // Without an engine context the activity only shows an error dialog and skips the checks and
    // bus registration. onDestroy checks the same field so it never unregisters objects that were
    // not registered.
    if (mEngineContext == null)
    {
      DialogUtils.showErrorDialog(this,
              getResources().getString(R.string.certificate_dialog_title),
              getResources().getString(R.string.certificate_dialog_label));
    }
    else
    {
      checkForwardCompatibilityIssue();
      checkSSOTokenInvalidated();
      MainThreadBus.eventBus.register(this);
      // The anonymous listener is registered on its own because the bus only scans the object it
      // is given for @Subscribe methods, and the inner object's handlers are declared on a
      // different class.
      MainThreadBus.eventBus.register(mBusEventListener);
    }
  }

  /**
   * Binds the debug overlay views only when the show_debug_view resource flag is on and the layout
   * holds the debug container; otherwise the three fields keep their previous values, null by
   * default.
   */
  protected void findDebugView()
  {
    if (getResources().getBoolean(R.bool.show_debug_view))
    {
      View debugView = findViewById(R.id.app_debug_view);

      if (debugView != null)
      {
        mUOCView = debugView.findViewById(R.id.app_debug_userObjectCount);
        mDPIView = debugView.findViewById(R.id.app_debug_dpi);
        mNotebookView = debugView.findViewById(R.id.app_debug_notebook);
      }
    }

  }

  @Override
  protected void onPause()
  {
    // Cleared on every pause so the flag only describes the current return from a child activity.
    mIsResumedFromApplication = false;
    if (mUOCView != null)
    {
      // Stops the object-count view while paused; onResume starts it again if the preference still
      // enables it.
      mUOCView.stop();
    }
    super.onPause();
  }

  @Override
  protected void onResume()
  {
    super.onResume();

    // Each overlay part is null-checked because findDebugView may not have bound it.
    if (getResources().getBoolean(R.bool.show_debug_view))
    {
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

      // When the preferences were never set, object counts default to shown and device and
      // notebook info default to hidden.
      boolean showUOC = preferences.getBoolean(getResources().getString(R.string.showUOCPreferecensKey), true);
      boolean showDeviceInfo = preferences.getBoolean(getResources().getString(R.string.showDeviceInformationPreferenceKey), false);
      boolean showNotebookInfo = preferences.getBoolean(getResources().getString(R.string.showNotebookInformationPreferenceKey), false);

      if (showUOC && mUOCView != null)
      {
        mUOCView.configure(mEngineContext);
        mUOCView.start();
        mUOCView.setVisibility(View.VISIBLE);
      }
      else if (mUOCView != null)
      {
        mUOCView.setVisibility(View.GONE);
      }

      if (showDeviceInfo && mDPIView != null)
      {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The debug_dpi format string receives the horizontal and vertical dpi in that order.
        mDPIView.setText(getString(R.string.debug_dpi, displayMetrics.xdpi, displayMetrics.ydpi));
        mDPIView.setVisibility(View.VISIBLE);
      }
      else if (mDPIView != null)
      {
        mDPIView.setVisibility(View.GONE);
      }

      String lastOpenedNotebookPath = SharedPrefUtils.getLastOpenPageFromSharedPref(this);

      // The notebook line is shown only if the saved path is non-null and still names an existing
      // file; in any other case the view is hidden.
      if (showNotebookInfo && mNotebookView != null && lastOpenedNotebookPath != null && new File(lastOpenedNotebookPath).isFile())
      {
        File rootDir = mUserCollectionsController.getRootDir();
        // Cuts the root directory prefix off by its length and prepends the ellipsis; e.g. root
        // "/r" (length 2) and path "/r/w/a" give "…/w/a". This relies on the path lying under the
        // root.
        String notebookInfo = ELLIPSIS + lastOpenedNotebookPath.substring(rootDir.getAbsolutePath().length());
        mNotebookView.setText(notebookInfo);
        mNotebookView.setVisibility(View.VISIBLE);
      }
      else if (mNotebookView != null)
      {
        mNotebookView.setVisibility(View.GONE);
      }
    }
  }

  @Override
  protected void onDestroy()
  {
    // Unregisters only when onCreate registered, which happened only with a non-null engine
    // context.
    if (mEngineContext != null)
    {
      MainThreadBus.eventBus.unregister(this);
      MainThreadBus.eventBus.unregister(mBusEventListener);
    }
    super.onDestroy();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    switch (requestCode)
    {
      case MAIN_ACTIVITY_REQUEST_CODE:
      {
        mIsResumedFromApplication = true;

        // Null data means there is no follow-up view, so only the flag above is set.
        if ( data != null )
        {
          // The class of the next screen comes in the TargetActivityClass extra; all extras are
          // copied onto a new intent that the action controller opens.
          Class<?> clazz = ( Class<?> ) data.getSerializableExtra("TargetActivityClass");
          Intent intent = new Intent( getApplicationContext(), clazz);
          intent.putExtras(data);
          mActionController.showViewFromClass( clazz, intent);
        }
        break;
      }
      case DROPBOX_LOGIN_REQUESTED_REQUEST_CODE:
      {
        // Only a done login is handled; other results leave the Dropbox setting untouched.
        if (resultCode == RegistrationActivity.RESULT_LOGIN_DONE)
        {
          // A login counts as successful only if a non-empty Dropbox token is now stored.
          String dropboxToken = UserData.getInstance().getDropboxToken(this);
          boolean isDropboxLoginSuccessful = !TextUtils.isEmpty(dropboxToken);
          boolean dropboxLogin = data.getBooleanExtra("com.evtatec.nebo.sso.RegistrationActivity.RESULT_WAS_DROPBOX_LOGIN", false);
          boolean forceLogin = data.getBooleanExtra("com.evtatec.nebo.sso.RegistrationActivity.RESULT_WAS_FORCED_DROPBOX", false);

          // Dropbox connection is set to up only if Dropbox login was successful
          if (isDropboxLoginSuccessful && ((dropboxLogin && forceLogin) || !forceLogin))
          {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean(getString(R.string.pref_cloudsync_dropbox_key), true);
            // commit writes the flag synchronously, before the connected event below is posted.
            editor.commit();

            // The event reaches mBusEventListener, which hands the change to CloudManager together
            // with the collections controller.
            MainThreadBus.eventBus.post(
              new OnCloudConnectedChangedEvent(true)
            );
          }
        }
        break;
      }
      default:
      {
        // All other request codes go to the superclass so fragments and the support library still
        // receive their results.
        super.onActivityResult(requestCode, resultCode, data);
        break;
      }
    }
  }

  /**
   * Shows the forward-compatibility dialog at most once. The CloudManager flag is set before the
   * dialog is shown, so later calls, including those from sync-state events, skip it even if the
   * collections still report the issue.
   */
  protected void checkForwardCompatibilityIssue()
  {
    if (!CloudManager.getInstance().hasForwardCompatibilityIssue() && mUserCollectionsController.hasForwardCompatibilityIssue())
    {
      CloudManager.getInstance().setHasForwardCompatibilityIssue();
      ForwardCompatibilityDialogFragment
              .newInstance(
                      new ForwardCompatibilityDialogFragment.Callback()
                      {
                        @Override
                        public void onPlayStoreRequested()
                        {
                          PlatformUtils.openPlayStore(NeboBaseActivity.this);
                        }
                      })
              .show(getFragmentManager());
    }
  }

  /**
   * Runs only when the session flag is set and this app's package differs from the official
   * package name. The store-page check runs on a background thread, and onPostExecute shows the
   * dialog back on the main thread.
   */
  protected void checkNewVersion()
  {
    final String neboFinalPackageName = getString(R.string.nebo_official_package_name);

  if (Session.needToDisplayFinalVersion && !getApplicationContext().getPackageName().equals(neboFinalPackageName))
  {
    new AsyncTask<Void, Void, Boolean>() {
      @Override
      protected Boolean doInBackground(Void... params) {
        // The result of this page check alone decides whether the final-release dialog appears.
        return NetworkUtils.doesURLExists(PlatformUtils.getPlayStoreURL(NeboBaseActivity.this, neboFinalPackageName));
      }

      @Override
      protected void onPostExecute(Boolean isAvailable) {
        if (isAvailable)
        {
          // The flag is cleared only when the page exists, so a failed check lets a later call try
          // again.
          Session.needToDisplayFinalVersion = false;
          FinalReleaseDialogFragment.newInstance(new FinalReleaseDialogFragment.Callback()
          {
            @Override
            public void onDownloadRequested()
            {
              PlatformUtils.openPlayStore(NeboBaseActivity.this, neboFinalPackageName);
            }

            @Override
            public void onFAQRequested() {
              Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://faq.app-preview.example"));
              startActivity(browserIntent);
            }
          }).show(getFragmentManager());
        }
      }
    }.execute();
  }
}

  /**
   * Clears the session flag before showing the dialog, so a repeated SSO-token event does not open
   * a second dialog until the flag is set again.
   */
  private void checkSSOTokenInvalidated()
  {
    if (Session.needToDisplaySSOTokenInvalidated)
    {
      Session.needToDisplaySSOTokenInvalidated = false;
      SSOTokenInvalidatedDialogFragment.newInstance(new SSOTokenInvalidatedDialogFragment.Callback()
      {
        @Override
        public void onLoginRequested()
        {
          RegistrationActivity.startSSOLogin(NeboBaseActivity.this);
        }
      }).show(getFragmentManager());
    }
  }

  /**
   * The outcome returns through onActivityResult under DROPBOX_LOGIN_REQUESTED_REQUEST_CODE, where
   * the forced value affects whether Dropbox is turned on.
   */
  protected void startCloudLogin(boolean forced)
  {
    RegistrationActivity.startCloudLogin(this, DROPBOX_LOGIN_REQUESTED_REQUEST_CODE, forced);
  }

  /**
   * Subscriber kept in a field so the same instance is registered in onCreate and unregistered in
   * onDestroy; each handler forwards to the activity's own methods.
   */
  private Object mBusEventListener = new Object()
  {
    @Subscribe
    public void onCloudConnectedChangedEvent(OnCloudConnectedChangedEvent event)
    {
      CloudManager.getInstance().onCloudConnectedChanged(NeboBaseActivity.this, mUserCollectionsController);
    }

    @Subscribe
    public void onSSOTokenInvalidEvent(OnSSOTokenInvalidEvent onSSOTokenInvalidEvent)
    {
      checkSSOTokenInvalidated();
    }

    @Subscribe
    public void onCloudTokenInvalidEvent(OnCloudTokenInvalidEvent onCloudTokenInvalidEvent)
    {
      CloudTokenInvalidDialogFragment.newInstance(new CloudTokenInvalidDialogFragment.Callback()
      {
        @Override
        public void onDropboxReconnectRequested()
        {
          // Reconnecting starts a forced login, so onActivityResult turns Dropbox on only if that
          // login was a Dropbox login.
          startCloudLogin(true);
        }
      }).show(getFragmentManager());
    }

    @Subscribe
    public void onDMSSyncStateChangedEvent(OnDMSSyncStateChangedEvent onDMSSyncStateChangedEvent)
    {
      // Each sync-state change re-runs the check, which still shows its dialog at most once
      // because of the CloudManager flag.
      checkForwardCompatibilityIssue();
    }
  };

  /**
   * Debug overlay views bound by findDebugView; null while the overlay is off or missing from the
   * layout.
   */
  private TextView mDPIView;
  private TextView mNotebookView;
  private UserObjectCountView mUOCView;

  /**
   * Prefix shown before the notebook path once its root directory part is cut off.
   */
  private static final String ELLIPSIS = "…";
}
