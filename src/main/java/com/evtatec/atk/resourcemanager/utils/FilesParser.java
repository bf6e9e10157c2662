package com.evtatec.atk.resourcemanager.utils;

import android.net.Uri;
import android.util.Log;

import com.evtatec.atk.resourcemanager.internal.bean.FileInfo;
import com.evtatec.atk.resourcemanager.internal.bean.FilesParserResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to parse and map the json 'files.json' node into FileInfo instances
 * 
 */
public class FilesParser extends Parser<FilesParserResult> {

	private static final String TAG = "FilesParser";
	private final Uri mBaseUri;

	/**
	 * Public contstuctor for the FilesParser class
	 * 
	 * @param baseUri
	 */
	public FilesParser(final Uri baseUri) {
		mBaseUri = baseUri;
	}

	/**
	 * Method that takes the content of the json 'files.json'
	 * 
	 * @param content
	 * @return FilesParserResult
	 */
	public FilesParserResult parse(final String content) {
		final FilesParserResult result = new FilesParserResult();
		final List<FileInfo> filesInfo = new ArrayList<FileInfo>();
		result.setFilesInfo(filesInfo);
		try {
			final JSONObject json = new JSONObject(content);
			// get the global 'files' node
			final JSONArray jsonFilesNode = json.getJSONArray("files");
			final int lengthJsonArr = jsonFilesNode.length();
			// for each child in 'files' node
			for (int i = 0; i < lengthJsonArr; i++) {
				final JSONObject jsonEachFilesNode = jsonFilesNode.getJSONObject(i);
				final FileInfo fileInfo = new FileInfo();
				// relativePath is appended as an already-encoded path segment, so it must be
				// URL-encoded in the JSON.
				final String eachFileName = jsonEachFilesNode.optString("relativePath").toString();
				fileInfo.setFilename(eachFileName);
				fileInfo.setHash(jsonEachFilesNode.optString("md5").toString());
				// size must be an integer written as a string or a number.
				fileInfo.setSize(Integer.parseInt(jsonEachFilesNode.optString("size").toString()));
				final Uri uri = mBaseUri.buildUpon()
						.appendEncodedPath(fileInfo.getFilename()).build();
				fileInfo.setUri(uri);
				// A '.conf' entry is kept apart from the file list. If there are several, the last
				// one wins.
				if (eachFileName.endsWith(".conf")) {
					result.setConfInfo(fileInfo);
				} else {
					filesInfo.add(fileInfo);
				}
			}
		} catch (JSONException e) {
			// On malformed JSON, the result keeps the entries parsed before the error.
			Log.e(TAG, "JSON error", e);
		}
		return result;
	}
}
