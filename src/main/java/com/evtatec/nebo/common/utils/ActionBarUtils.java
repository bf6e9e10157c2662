package com.evtatec.nebo.common.utils;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;

public abstract class ActionBarUtils {

	private ActionBarUtils() {
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void homeAsUp(Activity activity) {
		// getActionBar() exists only from Honeycomb, so on older devices this method does nothing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// show the up arrow at the left of the actionbar
			ActionBar actionBar = activity.getActionBar();
			// The OR keeps any display options already set and only adds the up arrow.
			actionBar.setDisplayOptions(actionBar.getDisplayOptions() | ActionBar.DISPLAY_HOME_AS_UP);
		}
	}

	public static void goToActivity(final Activity from, final Class<?> to, final Intent data) {
		// call the activity you want to go
		Intent upIntent = new Intent(from, to);
		if (data != null) {
			// Only the extras of data are copied; its action, data and component are not.
			upIntent.putExtras(data);
		}
		// The target class goes into the result under "TargetActivityClass" so the receiver can
		// tell where to navigate.
		upIntent.putExtra("TargetActivityClass", to);
		// The result must be set before finish() to reach the caller's onActivityResult.
		from.setResult(Activity.RESULT_OK, upIntent);
		from.finish();
	}

	public static void goToActivity(final Dialog from, final Class<?> to, final Intent data) {
		// call the activity you want to go
		Intent upIntent = new Intent(from.getContext(), to);
		if (data != null) {
			upIntent.putExtras(data);
		}
		upIntent.putExtra("TargetActivityClass", to);

		// close the dialog and finish its owner activity
		Activity owner = from.getOwnerActivity();
		from.dismiss();
		// Without an owner activity the dialog is only dismissed and no result is delivered.
		if (owner != null) {
			owner.setResult(Activity.RESULT_OK, upIntent);
			owner.finish();
		}
	}

	public static void goBackToActivity(final Activity from, Class<?> to, Intent data) {
		// call the activity you want to go
		Intent upIntent = new Intent(from, to);
		if (data != null) {
			upIntent.putExtras(data);
		}
		upIntent.putExtra("TargetActivityClass", to);

		if (NavUtils.shouldUpRecreateTask(from, upIntent)) {
			/*
			 * This activity is not part of the application's task, so create a new task with
			 * a synthesized back stack.
			 */
			TaskStackBuilder.from(from)
					.addNextIntent(upIntent).startActivities();
			from.setResult(Activity.RESULT_OK, upIntent);
			from.finish();
		} else {
			/*
			 * This activity is part of the application's task, so simply navigate up to the
			 * hierarchical parent activity.
			 */
			NavUtils.navigateUpTo(from, upIntent);
		}
	}
}
