package com.evtatec.snt.core;

/**
 * Callback interface for thumbnail events.
 */
public interface IThumbnailerNotificationListener {

	/**
	 * Triggered when a thumbnail has been created.
	 *
	 * @param pageInfo
	 *            pageInfo of created thumbnail.
	 * @param generatedFile
	 *            the created file.
	 * @param success
	 *            true if thumbnail is created, false otherwise.
	 */
	void thumbnailCreated(PageInfo pageInfo, String generatedFile, boolean success);
}
