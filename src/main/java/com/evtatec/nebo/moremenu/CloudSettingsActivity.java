/*
 * Runs the cloud sync settings screen: a user profile block at the top and, for a user whose
 * account is activated, a preference list for sync, cellular sync, auto-refresh and note sharing.
 * The activity listens on the app event bus from onCreate to onDestroy, reacting to network
 * changes and invalid cloud tokens. It starts registration flows for cloud and SSO login and picks
 * up their results in onActivityResult. SettingsFragment keeps the preference controls consistent,
 * posts bus events when they change, and loads and saves the note-sharing setting through
 * SSORequest callbacks. The fragment's preferences exist only after addPreferences, which the
 * activity calls right after committing the fragment.
 */
package com.evtatec.nebo.moremenu;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.XmlRes;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.SwitchPreferenceCompat;
import android.text.TextUtils;

import com.evtatec.nebo.R;
import com.evtatec.nebo.cloudsync.CloudManager;
import com.evtatec.nebo.cloudsync.CloudTokenInvalidDialogFragment;
import com.evtatec.nebo.common.MainThreadBus;
import com.evtatec.nebo.common.events.OnCloudAutoRefreshChangedEvent;
import com.evtatec.nebo.common.events.OnCloudConnectedChangedEvent;
import com.evtatec.nebo.common.events.OnCloudSyncCellularChangedEvent;
import com.evtatec.nebo.common.events.OnCloudSyncEnabledChangedEvent;
import com.evtatec.nebo.common.events.OnNetworkStatusChangedEvent;
import com.evtatec.nebo.common.utils.NetworkUtils;
import com.evtatec.nebo.events.OnCloudTokenInvalidEvent;
import com.evtatec.nebo.sidenavigation.UserProfileView;
import com.evtatec.nebo.sso.RegistrationActivity;
import com.evtatec.nebo.sso.SSORequest;
import com.evtatec.nebo.sso.UserData;
import com.squareup.otto.Subscribe;

public class CloudSettingsActivity extends AppCompatActivity
    implements UserProfileView.UserProfileViewListener
{

    private UserProfileView mUserProfileView;
    /**
     * Created in every onCreate but attached only when the user has an activated account or a
     * cloud login succeeds; callers check isAdded() before touching its preferences.
     */
    private SettingsFragment mFragment;

    /**
     * Request codes passed to RegistrationActivity and matched in onActivityResult, where only
     * DROPBOX_LOGIN_REQUEST_CODE has its own handling.
     */
    public static final int DROPBOX_LOGIN_REQUEST_CODE = 42;
    public static final int SSO_LOGIN_REQUEST_CODE = 43;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers below run for
        // the whole life of the activity.
        MainThreadBus.eventBus.register(this);

        setContentView(R.layout.cloud_settings);

        final UserData userData = UserData.getInstance();

        mUserProfileView = (UserProfileView) findViewById(R.id.block_guest);

        mFragment = new SettingsFragment();

        if (userData.hasUser(this) && userData.isAccountActivated(this))
        {
            // commitNow attaches the fragment synchronously, which addPreferences needs because it
            // resolves strings and preferences through the attached fragment.
            getSupportFragmentManager().beginTransaction().replace(R.id.settings_fragment_container, mFragment).commitNow();

            mFragment.addPreferences(R.xml.cloud_settings);
        }

        // The Dropbox user info is refreshed only when connected; without a connection the
        // controls stay visible but disabled.
        if (mFragment.isAdded())
        {
            if (CloudManager.getInstance().isCloudConnected(this))
            {
                mUserProfileView.updateDropboxUserInfo();
            }
            else
            {
                mFragment.setEnabled(false);
            }

        }
        mUserProfileView.updateUserState();
        mUserProfileView.setListener(this);
    }

    @Override
    protected void onDestroy()
    {
        MainThreadBus.eventBus.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onCloudLoginRequested()
    {
        RegistrationActivity.startCloudLogin(CloudSettingsActivity.this, DROPBOX_LOGIN_REQUEST_CODE);
    }

    @Override
    public void onSSOLoginRequested()
    {
        RegistrationActivity.startSSOLogin(this, SSO_LOGIN_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        boolean hasBeenCloudConnected = false;
        UserData userData = UserData.getInstance();
        switch (requestCode)
        {

            case DROPBOX_LOGIN_REQUEST_CODE:
            {
                final boolean hasDropboxToken = !TextUtils.isEmpty(userData.getDropboxToken(this));
                final boolean hasLoggedInDropbox = data.getBooleanExtra("com.evtatec.nebo.sso.RegistrationActivity.RESULT_WAS_DROPBOX_LOGIN", false);
                final boolean forceDropboxLogin = data.getBooleanExtra("com.evtatec.nebo.sso.RegistrationActivity.RESULT_WAS_FORCED_DROPBOX", false);

                // The connection counts when a token exists and either the login was not forced,
                // or it was forced and the result reports a completed login. Example: token
                // present, forced true and login flag false gives no connection; token present and
                // forced false gives a connection whatever the login flag says.
                if (hasDropboxToken && hasLoggedInDropbox && forceDropboxLogin || (hasDropboxToken && !forceDropboxLogin))
                {
                    // Stores the cloud preference as on and tells bus listeners about the new
                    // connection; commit() writes synchronously.
                    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putBoolean(getString(R.string.pref_cloudsync_dropbox_key), true);
                    editor.commit();
                    hasBeenCloudConnected = true;
                    MainThreadBus.eventBus.post(new OnCloudConnectedChangedEvent(true));

                }
                break;
            }
        }
        // A first successful connection attaches and fills the fragment if the account check in
        // onCreate left it out; otherwise the existing, disabled controls are re-enabled and the
        // result is passed on to the fragment.
        if (hasBeenCloudConnected && mFragment != null)
        {
            if (!mFragment.isAdded())
            {
                // onActivityResult runs before onResume, when a normal commit can throw
                // IllegalStateException because the state was already saved; the state-loss
                // variant avoids that.
                getSupportFragmentManager().beginTransaction().replace(R.id.settings_fragment_container, mFragment).commitNowAllowingStateLoss();

                mFragment.addPreferences(R.xml.cloud_settings);
            }
            else
            {
                mFragment.setEnabled(true);
                mFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        // Runs for every request code, including SSO login, so the profile block reflects any
        // login result.
        mUserProfileView.updateUserState();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe
    public void onNetworkStatusChangedEvent(OnNetworkStatusChangedEvent onNetworkStatusChangedEvent)
    {
        // The event's contents are ignored, and connectivity is queried again here.
        boolean internetAccess = NetworkUtils.isConnected(this);
        if (internetAccess)
        {
            if (mFragment.isAdded())
            {
                // When online, the note-sharing setting is fetched again, which re-enables its
                // switch on success, and the cloud user info is refreshed.
                mFragment.getShareMyNotesSetting();
            }
            mUserProfileView.updateDropboxUserInfo();
        }
        else if (mFragment.isAdded())
        {
            // When offline, the switch is disabled and its summary gains the internet hint.
            mFragment.setShareMyNotesPrefEnabled(false);
        }
    }

    @Subscribe
    public void onCloudTokenInvalidEvent(OnCloudTokenInvalidEvent onCloudTokenInvalidEvent)
    {
        if (mFragment.isAdded())
        {
            mFragment.setEnabled(false);
        }


        // The dialog's reconnect action restarts cloud login with the same request code, so its
        // result is handled by the DROPBOX_LOGIN_REQUEST_CODE case in onActivityResult.
        CloudTokenInvalidDialogFragment.newInstance(new CloudTokenInvalidDialogFragment.Callback()
        {
            @Override
            public void onDropboxReconnectRequested()
            {
                RegistrationActivity.startCloudLogin(CloudSettingsActivity.this, CloudSettingsActivity.DROPBOX_LOGIN_REQUEST_CODE, true);
            }
        }).show(getFragmentManager());

    }

    /**
     * Preference screen for cloud sync; the activity fills it through addPreferences, and
     * setEnabled turns all four controls on or off together.
     */
    public static class SettingsFragment extends PreferenceFragmentCompat
        implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener
    {
        private static final boolean DBG = true;

        private String TAG = "SettingsActivity";

        /**
         * Left empty because the preferences come from addPreferences, which the activity calls
         * after attaching the fragment.
         */
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey)
        {
        }

        /**
         * Only the cloud_settings resource gets listeners and initial states; any other resource
         * is just inflated.
         */
        public void addPreferences(@XmlRes int preferenceRes)
        {
            addPreferencesFromResource(preferenceRes);

            if (preferenceRes == R.xml.cloud_settings)
            {
                SwitchPreferenceCompat syncStatus = (SwitchPreferenceCompat) findPreference(getString(R.string.pref_cloudsync_enabled_key));
                syncStatus.setOnPreferenceClickListener(this);

                Preference cellularSync = findPreference(getString(R.string.pref_cloudsync_cellular_key));
                cellularSync.setOnPreferenceClickListener(this);
                // Cellular sync is enabled only while sync is checked, and is shown only on
                // devices with cellular.
                setCellularEnabled(syncStatus.isChecked());
                cellularSync.setVisible(NetworkUtils.hasCellular(getContext()));

                ListPreference autoRefreshRates = (ListPreference) findPreference(getString(R.string.autoRefresh));
                autoRefreshRates.setOnPreferenceChangeListener(this);
                autoRefreshRates.setOnPreferenceClickListener(this);
                // The auto-refresh list follows the sync switch but is hidden.
                autoRefreshRates.setEnabled(syncStatus.isChecked());
                autoRefreshRates.setVisible(false);

                // The field must be set before getShareMyNotesSetting runs, since its callback
                // writes to it.
                mShareMyNotesPreference = (SwitchPreferenceCompat) findPreference(getString(R.string.pref_share_notes_key));
                mShareMyNotesPreference.setOnPreferenceClickListener(this);
                // Note sharing starts disabled and shows the cached value from UserData until the
                // account request succeeds and enables it.
                setShareMyNotesPrefEnabled(false);
                mShareMyNotesPreference.setChecked(UserData.getInstance().isNotesSharingActivated(getContext()));
                getShareMyNotesSetting();
            }
        }

        /**
         * Returning true lets the library save the new value.
         */
        @Override
        public boolean onPreferenceChange(Preference preference, Object value)
        {
            String stringValue = value.toString();
            if (preference instanceof ListPreference)
            {
                ListPreference listPreference = (ListPreference) preference;
                // A value that is not among the list's entries gives -1 and leaves the summary
                // unchanged.
                int prefIndex = listPreference.findIndexOfValue(stringValue);
                if (prefIndex >= 0)
                {

                    if (preference.getKey().equals(getString(R.string.autoRefresh)))
                    {
                        // The auto-refresh value is parsed as an int. "0" shows "Disabled"; any
                        // other value shows "%s", which ListPreference fills with the selected
                        // entry. The int is then posted on the bus.
                        final boolean isDisabled = Integer.parseInt(stringValue) == 0;
                        preference.setSummary(isDisabled ? "Disabled" : "%s");
                        MainThreadBus.eventBus.post(new OnCloudAutoRefreshChangedEvent(Integer.parseInt((String) value)));
                    }
                    else
                    {
                        preference.setSummary(listPreference.getEntries()[prefIndex]);
                    }
                }
            }
            else
            {
                preference.setSummary(stringValue);
            }
            return true;
        }

        /**
         * Set in addPreferences and read in the account callback, so it stays null until
         * cloud_settings is loaded.
         */
        private SwitchPreferenceCompat mShareMyNotesPreference;

        @Override
        public boolean onPreferenceClick(Preference preference)
        {
            // Returns true for the three known keys, except when note sharing is clicked while
            // offline.
            boolean handled = true;
            if (getString(R.string.pref_cloudsync_enabled_key).equals(preference.getKey()))
            {
                SwitchPreferenceCompat syncStatus = (SwitchPreferenceCompat) findPreference(getString(R.string.pref_cloudsync_enabled_key));
                // Applies the sync switch's checked state to the cellular and auto-refresh
                // controls and posts it on the bus; setShareMyNotesPrefEnabled(true) still
                // requires a cloud connection and network.
                setCellularEnabled(syncStatus.isChecked());
                setAutoRefreshListEnabled(syncStatus.isChecked());
                setShareMyNotesPrefEnabled(true);

                MainThreadBus.eventBus.post(new OnCloudSyncEnabledChangedEvent(syncStatus.isChecked()));
            }
            else if (getString(R.string.pref_cloudsync_cellular_key).equals(preference.getKey()))
            {
                SwitchPreferenceCompat cellularSync = (SwitchPreferenceCompat) findPreference(getString(R.string.pref_cloudsync_cellular_key));

                MainThreadBus.eventBus.post(new OnCloudSyncCellularChangedEvent(cellularSync.isChecked()));
            }
            else if (getString(R.string.pref_share_notes_key).equals(preference.getKey()))
            {
                SwitchPreferenceCompat shareNotesToggle = (SwitchPreferenceCompat) findPreference(getString(R.string.pref_share_notes_key));
                // Saving the sharing setting needs the network. Offline, the switch's checked
                // state is inverted to undo the user's toggle, and a snackbar asks for internet
                // access.
                if (NetworkUtils.isConnected(getContext()))
                {
                    setShareMyNotesSetting(shareNotesToggle.isChecked());
                }
                else
                {
                    handled = false;
                    shareNotesToggle.setChecked(shareNotesToggle.isChecked() ? false : true);
                    Snackbar.make(getView(), getString(R.string.check_internet_access), Snackbar.LENGTH_LONG).show();
                }
            }
            else
            {
                handled = false;
            }
            return handled;
        }

        /**
         * Saves on the server asynchronously. On success the switch is set from UserData rather
         * than from the requested value; on failure only a snackbar is shown.
         */
        private void setShareMyNotesSetting(boolean checked)
        {
            SSORequest.saveShareMyNotesSetting(getContext(), checked, new SSORequest.OnShareSavedListener()
            {

                @Override
                public void onShareSaved(boolean success)
                {
                    if (success)
                    {
                        SwitchPreferenceCompat shareNotesToggle = (SwitchPreferenceCompat) findPreference(getString(R.string.pref_share_notes_key));
                        shareNotesToggle.setChecked(UserData.getInstance().isNotesSharingActivated(getContext()));
                    }
                    else
                    {
                        Snackbar.make(getView(), getString(R.string.check_internet_access), Snackbar.LENGTH_LONG).show();
                    }
                }
            });
        }

        /**
         * Requests the account asynchronously. On success the switch is enabled, if the fragment
         * is still attached, and checked from UserData; a failure leaves it as it was.
         */
        private void getShareMyNotesSetting()
        {
            SSORequest.getAccount(getContext(), new SSORequest.OnAccountReceivedListener()
            {
                @Override
                public void onAccountReceived(boolean success)
                {
                    if (success)
                    {
                        if (isAdded())
                        {
                            SettingsFragment.this.setShareMyNotesPrefEnabled(true);
                        }
                        mShareMyNotesPreference.setChecked(UserData.getInstance().isNotesSharingActivated(getContext()));
                    }
                }

                @Override
                public void onTokenInvalid()
                {

                }
            });

        }

        private void setSyncEnabled(boolean cloudEnabled)
        {
            SwitchPreferenceCompat syncEnabled = (SwitchPreferenceCompat) findPreference(getString(R.string.pref_cloudsync_enabled_key));

            syncEnabled.setEnabled(cloudEnabled);
        }

        private void setCellularEnabled(boolean cloudEnabled)
        {
            SwitchPreferenceCompat cellularSync = (SwitchPreferenceCompat) findPreference(getString(R.string.pref_cloudsync_cellular_key));

            cellularSync.setEnabled(cloudEnabled);
        }

        private void setAutoRefreshListEnabled(boolean cloudEnabled)
        {
            ListPreference autoRefresh = (ListPreference) findPreference(getString(R.string.autoRefresh));
            autoRefresh.setEnabled(cloudEnabled);
        }

        /**
         * The summary gets the internet hint only when false is passed, and the switch is enabled
         * only when the argument is true, the cloud is connected and the network is up. Example:
         * true while offline gives a disabled switch without the hint. Using the same text for on
         * and off keeps the summary fixed across toggles. Does nothing while detached.
         */
        public void setShareMyNotesPrefEnabled(boolean shareMyNotesPrefEnabled)
        {
            if (isAdded())
            {
                SwitchPreferenceCompat shareMyNotesPref = (SwitchPreferenceCompat) findPreference(getString(R.string.pref_share_notes_key));

                String summary = getString(R.string.pref_share_notes_summary);
                if (!shareMyNotesPrefEnabled)
                {
                    summary = summary.concat("\n\n");
                    summary = summary.concat(getString(R.string.check_internet_access));
                }
                shareMyNotesPref.setSummaryOn(summary);
                shareMyNotesPref.setSummaryOff(summary);

                shareMyNotesPref.setEnabled(CloudManager.getInstance().isCloudConnected(getContext()) && shareMyNotesPrefEnabled && NetworkUtils.isConnected(getContext()));
            }
        }

        /**
         * Applies one state to the sync, cellular, auto-refresh and note-sharing controls.
         */
        public void setEnabled(boolean enabled)
        {
            setSyncEnabled(enabled);
            setCellularEnabled(enabled);
            setAutoRefreshListEnabled(enabled);
            setShareMyNotesPrefEnabled(enabled);
        }
    }
}
