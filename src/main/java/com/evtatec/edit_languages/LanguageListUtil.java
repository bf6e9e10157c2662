package com.evtatec.edit_languages;

import android.util.Log;

import com.evtatec.atk.resourcemanager.Language;
import com.evtatec.atk.resourcemanager.ResourceManagerConf;
import com.evtatec.atk.resourcemanager.utils.IOUtils;
import com.evtatec.atk.resourcemanager.utils.Latest;
import com.evtatec.atk.resourcemanager.utils.LatestParser;
import com.evtatec.atk.resourcemanager.utils.Version;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds the list of languages from the repository's list and the installed conf files.
 */
public class LanguageListUtil {
    private static final String TAG = LanguageListUtil.class.getName();

    private final String mLatestFilePath;
    private final List<String> mConfPaths;

    /**
     * @param latestFilePath the local latest.json, or null before any list was pulled
     * @param confPaths the conf folders, newest version first, as the resource manager gives them
     */
    public LanguageListUtil(String latestFilePath, List<String> confPaths) {
        mLatestFilePath = latestFilePath;
        mConfPaths = confPaths;
    }

    /**
     * A language is available when a conf folder holds its conf file, and up to date when that folder's
     * version is not older than the list's. Special resources (modifiers) are left out.
     */
    public List<Language> buildLanguagesList(Comparator<Language> comparator) {
        Version latestVersion = null;
        Set<String> languageKeys = new HashSet<>();
        if (mLatestFilePath != null) {
            try {
                Latest latest = new LatestParser().parse(IOUtils.fileToString(new File(mLatestFilePath)));
                latestVersion = latest.getVersion();
                languageKeys.addAll(latest.getLanguages());
            } catch (FileNotFoundException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
        // The first conf folder that holds a language gives its installed version.
        Map<String, Version> installedVersions = new HashMap<>();
        for (String confPath : mConfPaths) {
            File confFolder = new File(confPath);
            String[] names = confFolder.list();
            if (names == null) {
                continue;
            }
            for (String name : names) {
                if (name.endsWith(ResourceManagerConf.CONF_FILENAME_EXT)) {
                    String languageKey = name.substring(0, name.length() - ResourceManagerConf.CONF_FILENAME_EXT.length());
                    if (!installedVersions.containsKey(languageKey)) {
                        installedVersions.put(languageKey, new Version(confFolder.getParentFile().getName()));
                    }
                }
            }
        }
        languageKeys.addAll(installedVersions.keySet());
        languageKeys.removeAll(Language.getSpecialResources());

        LanguageNameHelper languageNameHelper = new LanguageNameHelper();
        languageNameHelper.buildLanguagesInfos(languageKeys);
        List<Language> languages = new ArrayList<>(languageKeys.size());
        for (String languageKey : languageKeys) {
            Language language = new Language();
            language.setLanguageKey(languageKey);
            language.setDisplayName(languageNameHelper.getDisplayLanguage(languageKey));
            Version version = installedVersions.get(languageKey);
            language.setIsAvailable(version != null);
            language.setIsUpToDate(version == null ? null : version.compareTo(latestVersion) >= 0);
            languages.add(language);
        }
        Collections.sort(languages, comparator);
        return languages;
    }

    public static Set<String> convertStringListToSet(Collection<String> languageKeys) {
        return new HashSet<>(languageKeys);
    }

    public static Set<String> convertLanguageListToSet(Collection<Language> languages) {
        Set<String> languageKeys = new HashSet<>();
        for (Language language : languages) {
            languageKeys.add(language.getLanguageKey());
        }
        return languageKeys;
    }
}
