/*
 * Parses latest-release JSON into a Latest. The top-level "version" string becomes a Version, and
 * each "folders" entry adds its "name" and "md5" as a language hash.
 */
package com.evtatec.atk.resourcemanager.utils;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class LatestParser extends Parser<Latest> {

	private static final String TAG = "LatestParser";

	public Latest parse(String content) {
		Latest result = new Latest();
		try {
			JSONObject jsonResult = new JSONObject(content);
			String version = jsonResult.optString("version").toString();
			result.setVersion(new Version(version));
			// get the global 'folders' node
			JSONArray jsonFoldersNode = jsonResult.optJSONArray("folders");
			int lengthJsonArr = jsonFoldersNode.length();
			// for each child in 'folders' node
			for (int i = 0; i < lengthJsonArr; i++) {
				JSONObject jsonEachFolderNode = jsonFoldersNode.getJSONObject(i);
				String eachFolderName = jsonEachFolderNode.optString("name").toString();
				String eachFolderHash = jsonEachFolderNode.optString("md5").toString();
				result.addLanguageHash(eachFolderName, eachFolderHash);
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
		return result;
	}
}
