/*
 * Sets up the app process, but only the main one: it installs crash reporting, creates the engine
 * context, picks and prepares the per-user notebook folder, connects the resource manager, checks
 * the SSO account and forwards connectivity broadcasts onto the event bus. The objects it builds
 * are then handed to the rest of the app through the provider interfaces it implements. Event-bus
 * subscriptions turn network and cloud-setting changes into sync calls on the shared
 * UserCollectionsController. The static context and application state are shared with the static
 * crash handler, so onCreate must run before any crash is recorded.
 */
package com.evtatec.nebo;

import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crash.FirebaseCrash;
import com.evtatec.atk.core.EngineError;
import com.evtatec.atk.resourcemanager.ConnectionCallbacks;
import com.evtatec.atk.resourcemanager.Language;
import com.evtatec.atk.resourcemanager.ResourceManagerClient;
import com.evtatec.atk.resourcemanager.task.PendingResult;
import com.evtatec.certificate.MyCertificate;
import com.evtatec.edit_languages.LanguageListUtil;
import com.evtatec.nebo.cloudsync.CloudManager;
import com.evtatec.nebo.common.CommonUtils;
import com.evtatec.nebo.common.IEngineContextProvider;
import com.evtatec.nebo.common.MainThreadBus;
import com.evtatec.nebo.common.events.OnCloudAutoRefreshChangedEvent;
import com.evtatec.nebo.common.events.OnCloudSyncCellularChangedEvent;
import com.evtatec.nebo.common.events.OnCloudSyncEnabledChangedEvent;
import com.evtatec.nebo.common.events.OnNetworkStatusChangedEvent;
import com.evtatec.nebo.common.events.OnNotebookSyncCanceledEvent;
import com.evtatec.nebo.common.utils.NetworkUtils;
import com.evtatec.nebo.common.utils.SharedPrefUtils;
import com.evtatec.nebo.dms.DmsCallback;
import com.evtatec.nebo.dms.IUserCollectionsProvider;
import com.evtatec.nebo.dms.util.UserCollectionsController;
import com.evtatec.nebo.events.OnSSOTokenInvalidEvent;
import com.evtatec.nebo.rmc.IResourceManagerProvider;
import com.evtatec.nebo.rmc.ResourceManagerConnected;
import com.evtatec.nebo.search.ITreeSearchControllerProvider;
import com.evtatec.nebo.search.SearchController;
import com.evtatec.nebo.sso.SSORequest;
import com.evtatec.nebo.sso.UserData;
import com.evtatec.nebo.utils.Session;
import com.evtatec.nebo.whatsnew.ApplicationState;
import com.evtatec.nebo.whatsnew.IApplicationStateProvider;
import com.evtatec.snt.core.LanguageManager;
import com.evtatec.snt.core.LocaleInfo;
import com.evtatec.snt.core.NeboEngine;
import com.evtatec.snt.core.TreeSearchController;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class NeboApplication extends Application implements IEngineContextProvider, IUserCollectionsProvider, IApplicationStateProvider, IResourceManagerProvider, ConnectionCallbacks, DmsCallback, ITreeSearchControllerProvider {
	private static final boolean DBG = true;
	public static final String TAG = "NeboApplication";
	/**
	 * Static so that the static handleDetectedCrash can reach preferences and resources; it stays
	 * null in processes that leave onCreate early.
	 */
	private static Context mContext;
	/**
	 * Created at most once per process by onCreate; null before that and again after onTerminate.
	 */
	@Nullable
	private static com.evtatec.atk.core.Context mEngineContext;
    private static final String DEFAULT_LANGUAGE_INSTALLED_KEY = "en_US";
	private ResourceManagerClient mResourceManagerClient;

	private UserCollectionsController mUserCollectionsController;
	private BroadcastReceiver mNetworkChangeReceiver;
	private SearchController mSearchController;
	private static ApplicationState mApplicationState;
	private static TreeSearchController mTreeSearchController;
	/**
	 * Marks a crash that came from a Java EngineError rather than a native signal, so
	 * handleDetectedCrash counts it but does not queue it for native crash reporting.
	 */
	private static final int JAVA_CRASH = -1;

	@Override
	public void onCreate() {
		if (LeakCanary.isInAnalyzerProcess(this)) {
			// This process is dedicated to LeakCanary for heap analysis.
			// You should not init your app in this process.
			return;
		}
		LeakCanary.install(this);

		// Other processes of the app skip all setup, so the static fields stay null there.
		if (!isMainProcess(this)) {
			return;
		}

		mContext = getApplicationContext();

		mApplicationState = new ApplicationState(this);

		SharedPrefUtils.saveLaterButtonClicked(this, false);

		// Captured before it is replaced so the new handler can hand every exception on to it and
		// the usual crash behaviour still happens.
		final Thread.UncaughtExceptionHandler defaultUEH = Thread.getDefaultUncaughtExceptionHandler();

		// Only EngineError is counted as a detected crash, and this happens before delegating,
		// because the default handler normally ends the process.
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable e) {
				// catch only EngineError
				if (e instanceof EngineError) {
					handleDetectedCrash(JAVA_CRASH);
				}
				defaultUEH.uncaughtException(thread, e);
			}
		});

		FirebaseApp.initializeApp(this);

		// set the crash handler class to let the Engine know where to fwd the caught crashes.
		NeboEngine.setNativeCrashHandlerClass(NeboApplication.class);
		// Native signals saved by handleDetectedCrash during an earlier run are reported now and
		// then cleared, so each one is reported once; clearing before reporting would lose them.
		List<Integer> signals = mApplicationState.getNativeCrashesToLog();
		for (Integer signal : signals) {
			FirebaseCrash.report(new NativeCrashCaughtException("A native crash happened in Nebo. Signal " + signal + " was caught by signal handler."));
		}

		mApplicationState.clearNativeCrashesToLog();

		// note: 'mEngineContext' is a static variable
		if(mEngineContext == null) {
			// A failure is logged and rethrown, so startup stops without an engine context.
			try {
					mEngineContext = com.evtatec.atk.core.Context.getInstance(MyCertificate.CERTIFICATE_DATA, 73814285L);
			} catch(EngineError ex) {
				Log.e(TAG, ex.getMessage(), ex);
				throw ex;
			}
		}

		// Must run before the resource manager connects, because onConnected and the event
		// handlers use mUserCollectionsController.
		initDMS();

		super.onCreate();

		mResourceManagerClient = new ResourceManagerClient.Builder(this, getPackageName()).build();
		// This object receives the result through onConnected or onConnectionFailed.
		mResourceManagerClient.connect(this);


		checkSSOAccount();

		registerNetworkChanges();

		// Enables the @Subscribe handlers below, including the network event posted by
		// registerNetworkChanges.
		MainThreadBus.eventBus.register(this);
	}

	/**
	 * The user folder under getFilesDir is "tmp" when no user applies, otherwise the MD5 hex of
	 * the login. If a previous login was stored, or a user now exists, and the two names differ,
	 * the old folder is renamed to the new one. For example, no previous login with user "bob"
	 * renames tmp to md5("bob"), and a stored previous login with no current user renames
	 * md5(previous) back to tmp.
	 */
	private void initDMS() {
		UserData userData = UserData.getInstance();
		String previousFolder = "tmp";
		String userFolderName = "tmp";
		String previousLogin = userData.getPreviousLogin(this);
		if (!TextUtils.isEmpty(previousLogin)) {
			previousFolder = computeMd5(previousLogin);
			userData.clearPreviousLogin(this);
		}

		if (userData.checkUser(this)) {
			userFolderName = computeMd5(userData.getLogin(this));
		}
		if (!previousFolder.equals(userFolderName)) {
			renameUserDir(previousFolder, userFolderName);
		} else {
			// Reached only when both names match; a user who exists and is verified still gets the
			// folder named after the login.
			if (userData.hasUser(this) && userData.isVerified(this)) {
				userFolderName = computeMd5(userData.getLogin(this));
			}
		}
		File userDir = new File(getFilesDir(), userFolderName);
		File workingDir = getCacheDir();
		// Both directories must exist before the controller is given them.
		if (!userDir.isDirectory()) {
			userDir.mkdirs();
		}
		if (!workingDir.isDirectory()) {
			workingDir.mkdirs();
		}
		final String versionName = CommonUtils.getVersionName(this);
		final String neboExtension = getString(R.string.nebo_extension);
		mUserCollectionsController = new UserCollectionsController(this, versionName, neboExtension, userDir, workingDir);
		// initialize the manager that will handle the CloudSync
		CloudManager.getInstance().init(this, mUserCollectionsController);

		// check if first time opening Nebo
		if (SharedPrefUtils.isFirstInstall(this)) {
			mUserCollectionsController.copySampleNotebooksTask();
			mUserCollectionsController.setUpFirstInstallNotebookPath();
			SharedPrefUtils.setFirstInstall(this, false);
		}
	}

	/**
	 * The saved last-open page path is rewritten by prefix. For example, from /files/tmp to
	 * /files/abc turns /files/tmp/nb/page into /files/abc/nb/page. This assumes the saved path
	 * starts with the old folder path.
	 */
	public void renameUserDir(String fromName, String toName) {
		File from = new File(getFilesDir(), fromName);
		File to = new File(getFilesDir(), toName);
		from.renameTo(to);
		String lastOpenPagePath = SharedPrefUtils.getLastOpenPageFromSharedPref(this);
		if (!TextUtils.isEmpty(lastOpenPagePath)) {
			lastOpenPagePath = to.getAbsolutePath() + lastOpenPagePath.substring(from.getAbsolutePath().length());
			SharedPrefUtils.saveLastOpenedPageInSharedPref(this, lastOpenPagePath);
		}
	}

	/**
	 * Only checked when a user is stored. An invalid token cancels every sync (a null path means
	 * all), logs out, resets the controller, marks the cloud as disconnected and flags the session
	 * so the UI can report it.
	 */
	private void checkSSOAccount() {
		if (UserData.getInstance().hasUser(this)) {
			SSORequest.getAccount(this, new SSORequest.OnAccountReceivedListener() {
				@Override
				public void onAccountReceived(boolean isSuccess) {

				}

				@Override
				public void onTokenInvalid() {
					MainThreadBus.eventBus.post(new OnNotebookSyncCanceledEvent(null));
					UserData.getInstance().logout(NeboApplication.this);
					mUserCollectionsController.reset();
					CloudManager.getInstance().setCloudConnected(NeboApplication.this, false);
					Session.needToDisplaySSOTokenInvalidated = true;
					MainThreadBus.eventBus.post(new OnSSOTokenInvalidEvent());
				}
			});
		}
	}

	private void registerNetworkChanges() {
		IntentFilter connectivityIntentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		// Each connectivity broadcast becomes an OnNetworkStatusChangedEvent, which
		// onNetworkStatusChangedEvent in this class handles.
		mNetworkChangeReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				MainThreadBus.eventBus.post(new OnNetworkStatusChangedEvent());
			}
		};
		registerReceiver(mNetworkChangeReceiver, connectivityIntentFilter);
	}

	/**
	 * The null check and reset make repeated calls harmless.
	 */
	private void unregisterNetworkChanges() {
		if (mNetworkChangeReceiver != null) {
			unregisterReceiver(mNetworkChangeReceiver);
			mNetworkChangeReceiver = null;
		}
	}

	/**
	 * Static, so it can run without an instance, using mContext and mApplicationState set in
	 * onCreate. The crash count goes up only when the recovery preference is on, which is the
	 * default. Any signal other than JAVA_CRASH is kept for reporting on the next start.
	 */
	public static void handleDetectedCrash(int signal) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		boolean recoveryEnabled = preferences.getBoolean(mContext.getResources().getString(R.string.enable_recovery_key), true);
		if (recoveryEnabled) {
			String currentCrashCountKey = mApplicationState.getCurrentCrashCountKey();
			mApplicationState.incrementCrashCount(currentCrashCountKey);
		}
		// keep native crash signals to report them on next start
		if (signal != JAVA_CRASH) {
			mApplicationState.addNativeCrashToLog(signal);
		}
	}

	@Override
	public UserCollectionsController getUserCollectionsController() {
		return mUserCollectionsController;
	}

	@Override
	public ApplicationState provideApplicationState() {
		return mApplicationState;
	}

	/**
	 * Returns 32 lowercase hex digits, or null if the digest or encoding is unavailable.
	 */
	public static String computeMd5(String str) {
		String md5 = null;
		try {
			MessageDigest mdEnc = MessageDigest.getInstance("MD5");
			mdEnc.update(str.getBytes("UTF-8"), 0, str.length());
			md5 = new BigInteger(1, mdEnc.digest()).toString(16);
			// BigInteger drops leading zeros; a digest whose first byte is 0x0f gives 31 digits
			// and needs one "0" in front.
			while (md5.length() < 32) {
				md5 = "0" + md5;
			}
		} catch (UnsupportedEncodingException uee) {
			uee.printStackTrace();
		} catch (NoSuchAlgorithmException nsae) {
			nsae.printStackTrace();
		}
		return md5;
	}

	@Override
	public void onTerminate() {

		mResourceManagerClient.disconnect();

		// Deleting and nulling the static context lets a later onCreate in the same process build
		// a new one.
		if(mEngineContext != null) {
			mEngineContext.delete();
			mEngineContext = null;
		}

		unregisterNetworkChanges();

		MainThreadBus.eventBus.unregister(this);

		super.onTerminate();
	}

	@Override
	public void onConnected() {
		// The controller needs the configuration paths before anything waiting for
		// ResourceManagerConnected uses it, so they are set before the post.
		mUserCollectionsController.setConfPath(mResourceManagerClient.getConfPaths());
		MainThreadBus.eventBus.post(ResourceManagerConnected.UNIQUE);

        // Check the language list for updates
		PendingResult<String> pendingLanguagesRes = mResourceManagerClient.updateLanguageList();

		// The updated list path is not used here; only failures are reported.
		pendingLanguagesRes.setCallback(new PendingResult.Callback<String>() {
			@Override
			public void onResult(String latestFilePath) {
			}

			@Override
			public void onFailure(Throwable exception) {
				FirebaseCrash.report(exception);
			}
		});
	}

	@Override
	public void onConnectionFailed(Throwable exception) {
		// Startup continues without the resource manager; the user is told and the error is
		// reported.
		Toast.makeText(this, "Unable to connect the resource manager", Toast.LENGTH_LONG).show();
		FirebaseCrash.report(exception);
	}

	@Nullable
	@Override
	public com.evtatec.atk.core.Context getEngineContext() {
		return mEngineContext;
	}

	/**
	 * The controller is static and built once from the collections root path. The search listener
	 * is registered on every call, not only when the controller is created.
	 */
	@Override
	public TreeSearchController getTreeSearchController() {
		Log.i(TAG, "> getTreeSearchController");
		if (mTreeSearchController == null) {
            Log.i(TAG, "..... create new TreeSearchController");
			mTreeSearchController = new TreeSearchController(mUserCollectionsController.getRootPath());
			mTreeSearchController.init();
		}

        Log.i(TAG, "..... register search listener");
		mTreeSearchController.registerSearchListener(getSearchController());

		return mTreeSearchController;
	}

	@Override
	public SearchController getSearchController() {
        Log.i(TAG, "> getSearchController");
		// Built lazily, so every caller shares one instance.
		if(mSearchController == null) {
			mSearchController = new SearchController();
		}
        Log.i(TAG, "..... mSearchCOntroller: " + mSearchController.toString());
		return mSearchController;
	}

	@Override
	public ResourceManagerClient getResourceManagerClient() {
		return mResourceManagerClient;
	}

    @Override
    public List<Language> buildAllLanguages(String latestFilePath, Comparator<Language> comparator) {
		return new LanguageListUtil(latestFilePath, mResourceManagerClient.getConfPaths()).buildLanguagesList(comparator);
    }

    @Override
    public List<String> buildInstalledLanguages() {
		// The LanguageManager is deleted in the finally block, so it is released even if reading a
		// name throws.
		LanguageManager langMgr = new LanguageManager(mResourceManagerClient.getConfPaths());
		List<LocaleInfo> languages = langMgr.availableLanguages();
		List<String> result = new ArrayList<>(languages.size());
		try {
			for (LocaleInfo language : languages) {
				result.add(language.getName());
			}
			return result;
		} finally {
			langMgr.delete();
		}
    }

    @Override
    public String getDefaultLanguageInstalledKey() {
        return DEFAULT_LANGUAGE_INSTALLED_KEY;
    }

    @Subscribe
	public void onNetworkStatusChangedEvent(OnNetworkStatusChangedEvent onNetworkStatusChangedEvent) {
		// All syncs are cancelled when offline, or when syncing over cellular is off and the
		// current network may cost money.
		if (!NetworkUtils.isConnected(this)
				|| (!CloudManager.getInstance().isSyncOverCellularEnabled(this)
				&& !NetworkUtils.isNetworkWithoutCharges(this))) {
			mUserCollectionsController.onGlobalCancelSync();
		}
	}

	@Subscribe
	public void onCloudSyncCellularChangedEvent(OnCloudSyncCellularChangedEvent onCloudSyncCellularChangedEvent) {
		// Only turning cellular sync off can cancel anything, and only while on a network that may
		// cost money.
		if (!onCloudSyncCellularChangedEvent.mSyncOverCellularEnabled
				&& !NetworkUtils.isNetworkWithoutCharges(this)) {
			mUserCollectionsController.onGlobalCancelSync();
		}
	}

	@Subscribe
	public void onCloudAutoRefreshChangedEvent(OnCloudAutoRefreshChangedEvent onCloudAutoRefreshChangedEvent) {
		// A rate of zero or less disables auto refresh; a rate of 300 enables it every 300
		// seconds. The interval is stored even when refresh is disabled.
		mUserCollectionsController.setAutoRefreshEnabled(onCloudAutoRefreshChangedEvent.refreshRate > 0);
		mUserCollectionsController.setAutoRefreshIntervalInSeconds(onCloudAutoRefreshChangedEvent.refreshRate);
	}

	@Subscribe
	public void onCloudSyncEnabledChangedEvent(OnCloudSyncEnabledChangedEvent onCloudSyncEnabledChangedEvent) {
		// Disabling cancels every sync. Enabling loads the collections right away, but only when
		// connected. Both flags then follow the new setting.
		if (!onCloudSyncEnabledChangedEvent.mSyncEnabled) {
			mUserCollectionsController.onGlobalCancelSync();
		} else if (NetworkUtils.isConnected(this)) {
			mUserCollectionsController.loadCollections();
		}
		mUserCollectionsController.setSyncEnabled(onCloudSyncEnabledChangedEvent.mSyncEnabled);
		mUserCollectionsController.setAutoRefreshEnabled(onCloudSyncEnabledChangedEvent.mSyncEnabled);
	}

	@Subscribe
	public void onNotebookSyncCanceledEvent(OnNotebookSyncCanceledEvent onNotebookSyncCanceledEvent) {
		// A null path means cancel all syncs, as posted by checkSSOAccount; otherwise only that
		// notebook's sync is cancelled.
		if (onNotebookSyncCanceledEvent.mNotebookPath == null) {
			mUserCollectionsController.onGlobalCancelSync();
		} else {
			mUserCollectionsController.onNotebookCancelSync(onNotebookSyncCanceledEvent.mNotebookPath);
		}
	}

	/**
	 * The main process is the one whose name equals the package name. If the running-process list
	 * is null or has no entry for this pid, the name stays null and the result is false, so
	 * onCreate skips setup.
	 */
	public boolean isMainProcess(Context context) {
		int currentPid = android.os.Process.myPid();
		String currentProcessName = null;

		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
		if (runningApps != null) {
			for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
				if (procInfo.pid == currentPid) {
					currentProcessName = procInfo.processName;
				}
			}
		}

		return context.getApplicationInfo().packageName.equals(currentProcessName);
	}
}
