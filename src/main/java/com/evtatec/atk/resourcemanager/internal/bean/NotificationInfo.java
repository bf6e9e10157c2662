/*
 * Pairs a fixed notification id with the NotificationCompat builder used to draw that
 * notification. The id is set once in the constructor, and the builder is attached later and can
 * be replaced.
 */
package com.evtatec.atk.resourcemanager.internal.bean;

import android.support.v4.app.NotificationCompat;

import java.util.Set;

public class NotificationInfo {

	private final int mId;
	private NotificationCompat.Builder mNotification;

	public NotificationInfo(int id) {
		mId = id;
	}

	public int getId() {
		return mId;
	}

	public NotificationCompat.Builder getNotification() {
		return mNotification;
	}

	public void setNotification(NotificationCompat.Builder notification) {
		mNotification = notification;
	}

	/**
	 * A null set gives an empty array. Otherwise the values are unboxed in iteration order.
	 */
	private long[] toArray(Set<Long> longSet) {
		if (longSet == null) {
			return new long[0];
		}
		long[] longArray = new long[longSet.size()];
		int i = 0;
		for (Long value : longSet) {
			longArray[i++] = value;
		}
		return longArray;
	}
}
