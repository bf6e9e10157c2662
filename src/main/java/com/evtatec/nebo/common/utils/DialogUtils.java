/*
 * Static helpers for UI tasks: an error dialog with a single OK button, a view's on-screen bounds,
 * a chooser with extra apps added, and opening a URL in another app. createCustomChooser relies on
 * the private helpers below it. It gathers the apps that already handle the base intent, then adds
 * each extra intent's apps that are not among them. No state is shared beyond the log tag.
 */
package com.evtatec.nebo.common.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.evtatec.nebo.common.R;

import java.util.ArrayList;
import java.util.List;

public final class DialogUtils {

	/**
	 * Log tag used by openUrl when the URL fails validation.
	 */
	private static String LOG = DialogUtils.class.getName();

	private DialogUtils() {
	}

	public static void showErrorDialog(final Context context, final String title,
			final String message) {
		// A null listener still gives an OK button, and pressing it closes the dialog.
		showErrorDialog(context, title, message, null);
	}

	public static void showErrorDialog(final Context context, final String title,
			final String message, final DialogInterface.OnClickListener onClickListener) {

		AlertDialog.Builder dlgAlert = new AlertDialog.Builder(context);
		dlgAlert.setTitle(title);
		dlgAlert.setMessage(message);
		// Because the dialog cannot be cancelled, the back key and outside touches do not close
		// it; only the OK button does.
		dlgAlert.setCancelable(false);
		dlgAlert.setPositiveButton(context.getResources().getString(R.string.dialog_ok),
				onClickListener);
		final AlertDialog alertDialog = dlgAlert.create();
		alertDialog.show();
	}

	/**
	 * Returns null for a null view or when getLocationInWindow throws, otherwise window
	 * coordinates; e.g. location (10, 20) with size 100x50 gives left 10, top 20, right 110,
	 * bottom 70.
	 */
	public static Rect locateView(View v) {
		int[] location = new int[2];
		Rect location_ret = null;
		if (v == null) {
			return location_ret;
		}
		try {
			v.getLocationInWindow(location);
		} catch (NullPointerException npe) {
			// Happens when the view doesn't exist on screen anymore.
			return location_ret;
		}
		location_ret = new Rect();
		location_ret.left = location[0];
		location_ret.top = location[1];
		location_ret.right = location[0] + v.getWidth();
		location_ret.bottom = location[1] + v.getHeight();
		return location_ret;
	}

	/**
	 * Utility method that let you create a custom chooser.
	 * 
	 * @param chooserIntent
	 *            the intent whose chooser you want to customize. "Open in" for example
	 * @param chooserTitle
	 *            chooser title
	 * @param intentToAdd
	 *            intents whose apps are added to the chooser
	 * @param packageManager
	 *            PackageManager.
	 * @return new android intent
	 */
	public static Intent createCustomChooser(final Intent chooserIntent, final String chooserTitle,
			final Intent[] intentToAdd, final PackageManager packageManager) {

		List<LabeledIntent> intentList = new ArrayList<LabeledIntent>();
		// create the custom intent list
		for (Intent iIntent : intentToAdd) {
			// The package list depends only on chooserIntent, so every pass yields the same list;
			// apps found there are skipped so they are not listed twice.
			ArrayList<String> intentListPackagesNames = getItemListPackageNames(chooserIntent,
					packageManager);
			addAppInChooser(intentList, intentListPackagesNames, iIntent, packageManager);
		}

		LabeledIntent[] extraIntents = intentList.toArray(new LabeledIntent[intentList.size()]);

		Intent openInChooser = Intent.createChooser(chooserIntent, chooserTitle);
		// The labeled intents are added to the chooser beside the apps found for chooserIntent; an
		// empty intentToAdd leaves a plain chooser.
		openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
		return openInChooser;
	}

	private static ArrayList<String> getItemListPackageNames(final Intent chooserIntent,
			final PackageManager packageManager) {
		ArrayList<String> intentListPackagesNames = new ArrayList<String>();
		List<ResolveInfo> resInfoChooserIntents = packageManager.queryIntentActivities(
				chooserIntent, 0);
		for (ResolveInfo ri : resInfoChooserIntents) {
			intentListPackagesNames.add(ri.activityInfo.packageName);
		}
		return intentListPackagesNames;
	}

	/**
	 * Linear scan that stops at the first match; list entries must not be null, since equals is
	 * called on them.
	 */
	private static boolean isPackageInList(final String packageNametoSearch,
			final String[] packageNamesList) {
		boolean isPresent = false;
		for (String listItemPackageName : packageNamesList) {
			if (listItemPackageName.equals(packageNametoSearch)) {
				isPresent = true;
				break;
			}
		}
		return isPresent;
	}

	private static void addAppInChooser(final List<LabeledIntent> intentList,
			final ArrayList<String> intentListPackagesNames, final Intent intent,
			final PackageManager packageManager) {
		List<ResolveInfo> resInfoChromeIntent = packageManager.queryIntentActivities(intent, 0);
		for (ResolveInfo ri : resInfoChromeIntent) {
			String packageName = ri.activityInfo.packageName;
			if (!isPackageInList(packageName,
					intentListPackagesNames.toArray(new String[intentListPackagesNames.size()]))) {
				// Each added entry reuses the same intent, with the resolved app's label and icon;
				// the same app can be added more than once if several intents resolve to it.
				intentList.add(new LabeledIntent(intent, ri.activityInfo.packageName, ri
						.loadLabel(packageManager), ri.icon));
			}
		}
	}

	public static void openUrl(final Context context, final String urlString) {

		Resources resources = context.getResources();

		// A failed check is only logged, and the code still builds the view intent from the
		// string.
		if (!URLUtil.isValidUrl(urlString)) {
			Log.e(LOG, "Url is not valid");
		}

		Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(urlString));

		// Resolving first means startActivity runs only when some app can handle the URL;
		// otherwise a toast explains why nothing opened.
		if (intent.resolveActivity(context.getPackageManager()) != null) {
			context.startActivity(intent);
		} else {
			Toast.makeText(context,
					resources.getString(R.string.error_no_app_installed_to_open_url),
					Toast.LENGTH_SHORT).show();
		}
	}
}
