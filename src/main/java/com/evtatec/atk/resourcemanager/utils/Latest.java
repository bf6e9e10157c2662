/*
 * Holds a parsed latest-release description: a Version plus a map from language key to hash.
 * LatestParser adds one entry per folder.
 */
package com.evtatec.atk.resourcemanager.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class Latest {

	private Integer mDelay;
	private Version mVersion;
	private final Map<String, String> mLanguagesHashes = new HashMap<String, String>();

	public Version getVersion() {
		return mVersion;
	}

	public void setVersion(Version version) {
		mVersion = version;
	}

	public void addLanguageHash(String languageKey, String hash) {
		// A repeated key overwrites the earlier hash, so the last one wins.
		mLanguagesHashes.put(languageKey, hash);
	}

	public Map<String, String> getLanguagesHashes() {
		// The map itself is returned, so callers that change it change this object.
		return mLanguagesHashes;
	}

	public String getLanguageHash(String languageKey) {
		return mLanguagesHashes.get(languageKey);
	}

	public Set<String> getLanguages() {
		return mLanguagesHashes.keySet();
	}
}
