/*
 * Shows one status-bar notification per language while its download runs, driven by
 * DownloadListener events. Start creates a record with the next id and an ongoing, indeterminate
 * builder. Progress updates the bar, error switches it to an error icon and message, and success
 * or cancel dismisses it. mLanguageNotifInfos holds the record for each language, and
 * mErrorLanguages marks languages whose notification currently shows an error. Events for a
 * language without a record are ignored.
 */
package com.evtatec.atk.resourcemanager.internal.manager;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.evtatec.atk.resourcemanager.Language;
import com.evtatec.atk.resourcemanager.exception.ResourceManagerThrowable;
import com.evtatec.atk.resourcemanager.internal.bean.NotificationInfo;
import com.evtatec.atk.resourcemanager.internal.utils.LogUtil;
import com.evtatec.atk.resourcemanager.listener.DownloadListener;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadNotificationManager implements DownloadListener {

	private static final boolean DBG = false;
	private static final String TAG = LogUtil.makeLogTag("DownloadNotificationManager");

	private final Context mContext;
	private final NotificationManager mNotificationManager;
	private final Map<Language, NotificationInfo> mLanguageNotifInfos;
	private final Set<Language> mErrorLanguages;
	/**
	 * Next notification id. Ids start at 0 and are not reused within one instance.
	 */
	private int mNotificationIdCount;

	public DownloadNotificationManager(Context context) {
		mContext = context;
		mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		mLanguageNotifInfos = new ConcurrentHashMap<Language, NotificationInfo>();
		mErrorLanguages = new HashSet<Language>();
	}

	@Override
	public void onDownloadStart(Language language) {
		// A second start for a language already tracked keeps its id and builder.
		if (!mLanguageNotifInfos.containsKey(language)) {
			mLanguageNotifInfos.put(language,
					new NotificationInfo(mNotificationIdCount++));
			// The builder is only stored here. Nothing appears until a progress update above zero
			// bytes or an error calls notify.
			createNotification(language);
		}
	}

	@Override
	public void onDownloadCanceled(Language language) {
		if (mLanguageNotifInfos.containsKey(language)) {
			NotificationInfo notifInfo = mLanguageNotifInfos.get(language);
			// Dismisses the notification and forgets the language, so a later start creates a new
			// one with a new id.
			mNotificationManager.cancel(notifInfo.getId());
			mLanguageNotifInfos.remove(language);
			mErrorLanguages.remove(language);
		}
	}

	@Override
	public void onDownloadProgress(Language language, int size,
			int downloadedSoFar) {
		if (mLanguageNotifInfos.containsKey(language)) {
			updateNotification(language, size, downloadedSoFar);
		}
	}

	@Override
	public void onDownloadEachFileSuccess(Language language, long downloadId) {
	}

	@Override
	public void onDownloadSuccess(Language language) {
		if (mLanguageNotifInfos.containsKey(language)) {
			NotificationInfo notifInfo = mLanguageNotifInfos.get(language);
			mNotificationManager.cancel(notifInfo.getId());
			mLanguageNotifInfos.remove(language);
			mErrorLanguages.remove(language);
		}
	}

	@Override
    public void onDownloadError(Language language, ResourceManagerThrowable exception) {
		if (mLanguageNotifInfos.containsKey(language)) {
			mErrorLanguages.add(language);
			updateNotification(language, exception);
		}
	}

	private void createNotification(Language language) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);
		builder.setContentTitle(language.getDisplayName());
		builder.setSmallIcon(android.R.drawable.stat_sys_download);
		builder.setProgress(0, 0, true);
		builder.setOngoing(true);
		NotificationInfo notifInfo = mLanguageNotifInfos.get(language);
		notifInfo.setNotification(builder);
	}

	private void updateNotification(Language language, int size,
			int downloadedSoFar) {
		if (mLanguageNotifInfos.containsKey(language)) {
			NotificationInfo notifInfo = mLanguageNotifInfos.get(language);
			// A negative size means the total is unknown, so the bar is shown as indeterminate.
			boolean indeterminate = size < 0;
			// Once downloadedSoFar reaches a known size, nothing is updated, and the last shown
			// progress stays until success or cancel removes it.
			if (indeterminate || downloadedSoFar < size) {
				NotificationCompat.Builder builder = notifInfo.getNotification();
				// The first progress update after an error clears the message and makes the
				// notification ongoing again. The download icon is restored.
				if (mErrorLanguages.contains(language)) {
					mErrorLanguages.remove(language);
					builder.setSmallIcon(android.R.drawable.stat_sys_download);
					builder.setContentText(null);
					builder.setOngoing(true);
				}
				builder.setProgress(size, downloadedSoFar, indeterminate);
				if (!indeterminate && downloadedSoFar > 0) {
					// Percentage of the known size: 250 of 1000 bytes gives 25 %. Here size is
					// greater than downloadedSoFar, which is above zero, so the division is never
					// by zero.
					int progress = Math.round(downloadedSoFar / (float) size
							* 100);
					builder.setContentInfo(progress + " %");
				}
				// At zero bytes nothing is posted, so the first visible update waits until some
				// data has arrived.
				if (downloadedSoFar > 0) {
					mNotificationManager.notify(notifInfo.getId(),
							builder.build());
				}
			}
		}
	}

	private void updateNotification(Language language, ResourceManagerThrowable exception) {
		if (mLanguageNotifInfos.containsKey(language)) {
			NotificationInfo notifInfo = mLanguageNotifInfos.get(language);
			NotificationCompat.Builder builder = notifInfo.getNotification();
			builder.setSmallIcon(android.R.drawable.stat_notify_error);
			builder.setContentText(exception.getMessage());
			// In the error view the percentage is cleared and the notification can be dismissed.
			// setProgress with max 0 and not indeterminate removes the bar.
			builder.setContentInfo(null);
			builder.setOngoing(false);
			builder.setProgress(0, 0, false);
			mNotificationManager.notify(notifInfo.getId(), builder.build());
		}
	}
}
