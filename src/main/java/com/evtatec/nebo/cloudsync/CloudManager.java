/*
 * Holds one shared manager that reads and writes the cloud sync preferences in the default shared
 * preferences and connects a Dropbox provider to the collections controller. init and
 * onCloudConnectedChanged are the entry points. When the connected preference is true they make
 * sure a Dropbox client exists, attach a provider if the controller has none, and turn on sync and
 * auto refresh. Otherwise they destroy the callback, remove the provider and destroy the client.
 * setCloudConnected stores the flag and posts an event on the main thread bus, while the forward
 * compatibility flag lives only in memory.
 */
package com.evtatec.nebo.cloudsync;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.evtatec.nebo.R;
import com.evtatec.nebo.common.MainThreadBus;
import com.evtatec.nebo.common.events.OnCloudConnectedChangedEvent;
import com.evtatec.nebo.common.events.OnCloudSyncInitializedEvent;
import com.evtatec.nebo.dms.dropbox.DropboxCallback;
import com.evtatec.nebo.dms.dropbox.DropboxClient;
import com.evtatec.nebo.dms.util.UserCollectionsController;
import com.evtatec.nebo.sso.UserData;
import com.evtatec.snt.core.dms.DropboxProvider;

public class CloudManager {

    /**
     * Set by getInstance on its first call and kept in a static field after that.
     */
    private static CloudManager mManagerInstance;

	/**
	 * Set only when init creates a provider. onCloudConnectedChanged destroys it and clears it on
	 * disconnect.
	 */
	private DropboxCallback mDropboxCallback;

    /**
     * Nothing here resets this once it is set, and it is not stored in preferences.
     */
    private boolean mHasForwardCompatibilityIssue = false;

	public static CloudManager getInstance() {
        if (mManagerInstance == null) {
            mManagerInstance = new CloudManager();
        }

		return mManagerInstance;
	}

	private CloudManager() {

    }

	public void init(final Context context, final UserCollectionsController nebo) {
        if (isCloudConnected(context)) {
            setupDropboxClient(context);

            // With a provider already attached, a repeated init keeps the old provider and its
            // callback and only refreshes the sync flags below.
            if (!nebo.hasCloudProvider()) {
                mDropboxCallback = new DropboxCallback(context, new DMSDropboxCallback(context, nebo));
                DropboxProvider cloudProvider = new DropboxProvider(nebo.getTempUploadRootPath(), nebo.getWorkingDirectory().getAbsolutePath(), DropboxProvider.defaultCloudRootPath(), mDropboxCallback);
                nebo.setCloudProvider(cloudProvider);
            }

            nebo.checkForwardCompatibility();
            nebo.setSyncEnabled(isSyncEnabled(context));
            nebo.setAutoRefreshEnabled(true);

            MainThreadBus.eventBus.post(new OnCloudSyncInitializedEvent());
        }
	}

	public void onCloudConnectedChanged(final Context context, final UserCollectionsController nebo) {
        if (context == null || nebo == null) {
            return;
        }

		final boolean isCloudEnabled = isCloudConnected(context);

		if (isCloudEnabled) {
			init(context, nebo);
		}
		else {
            // The null check covers a disconnect that comes before init ever created a callback,
            // and a second disconnect in a row.
            if (mDropboxCallback != null) {
                mDropboxCallback.destroy();
                mDropboxCallback = null;
            }

            nebo.setAutoRefreshEnabled(false);
            nebo.removeCloudProvider();
            DropboxClient.destroy();
		}
	}

    public boolean isCloudConnected(final Context context) {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

        // Uses the boolean resource default when the key has never been written.
        return sp.getBoolean(context.getString(R.string.pref_cloudsync_dropbox_key), context.getResources().getBoolean(R.bool.pref_enable_cloudsync_dropbox_default));
    }

	public boolean isSyncEnabled(final Context context) {
		final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        
        return sp.getBoolean(context.getString(R.string.pref_cloudsync_enabled_key), context.getResources().getBoolean(R.bool.pref_enable_cloudsync_enabled_default));
	}

    public void setCloudConnected(final Context context, final boolean connected) {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

        final SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(context.getString(R.string.pref_cloudsync_dropbox_key), connected);
        // apply writes to disk later, but the in-memory preferences already hold the new value, so
        // listeners of the event below read the updated flag.
        editor.apply();

        MainThreadBus.eventBus.post(new OnCloudConnectedChangedEvent(connected));
    }
	
	public boolean isSyncOverCellularEnabled(final Context context) {
		final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        
        return sp.getBoolean(context.getString(R.string.pref_cloudsync_cellular_key), context.getResources().getBoolean(R.bool.pref_enable_cloudsync_cellular_default));
	}

    /**
     * An IllegalStateException from DropboxClient.getInstance means no client exists yet, so one
     * is built from the stored token. The method returns false only when no client existed and the
     * token is null or empty.
     */
    private boolean setupDropboxClient(final Context context) {
        boolean didSetupDropboxClient = true;

        try {
            DropboxClient.getInstance();
        }
        catch (IllegalStateException e) {
            final String token = UserData.getInstance().getDropboxToken(context);

            if (!TextUtils.isEmpty(token)) {
                DropboxClient.init(token);
            }
            else {
                didSetupDropboxClient = false;
            }
        }

        return didSetupDropboxClient;
    }

	/**
	 * Setup runs first, so this query can initialize the Dropbox client as a side effect even when
	 * the connected preference is false.
	 */
	public boolean isSyncable(final Context context) {
		return setupDropboxClient(context) && isCloudConnected(context);
    }

    public void setHasForwardCompatibilityIssue() {
        mHasForwardCompatibilityIssue = true;
    }

    public boolean hasForwardCompatibilityIssue() {
        return mHasForwardCompatibilityIssue;
    }
}
