/*
 * Turns underscore-separated language keys such as "en_US" into Locale objects and readable names,
 * adding the country only when the same language code appears under more than one key.
 * buildLanguagesInfos must run first: it copies the keys and counts them per language code, and
 * getDisplayLanguage reads those counts through isMultipleCountriesLanguage. Until then the count
 * map is empty, so names show no country. saveInstanceState writes the keys and the counts,
 * flattened to "code;count" strings, into a Bundle, and restoreInstanceState parses them back
 * without recounting.
 */
package com.evtatec.edit_languages;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class LanguageNameHelper {
    private String LANGUAGES_KEYS_STRING_ARRAY_LIST = "LANGUAGES_KEYS_STRING_ARRAY_LIST";
    private String COUNTRIES_COUNT_STRING_ARRAY_LIST = "COUNTRIES_COUNT_STRING_ARRAY_LIST";
    private ArrayList<String> mLanguageKeys;
    /**
     * Starts as an empty map so lookups made before buildLanguagesInfos find nothing instead of
     * failing.
     */
    private Map<String, Integer> mCountriesCountLanguages = new HashMap<>();
    private static char CHARACTER = ';';

    public void buildLanguagesInfos(Set<String> languageKeys) {
        mLanguageKeys = convertToArrayList(languageKeys);
        // The keys must be stored first, because buildCountriesCountList reads mLanguageKeys.
        mCountriesCountLanguages = buildCountriesCountList();
    }

    private ArrayList<String> convertToArrayList(Set<String> languages) {
        ArrayList<String> result = new ArrayList<>(languages.size());
        for (String item : languages) {
            result.add(item);
        }
        return result;
    }

    public String getDisplayLanguage(String iLanguageKey) {
        String displayLanguage;
        Locale locale = getLocale(iLanguageKey);

        // Add the country after the language name if there's several regions for this language
        if (isMultipleCountriesLanguage(iLanguageKey)) {
            // With keys {"en_US", "en_GB"}, "en_GB" gets a suffix: language and country are both
            // named in the locale's own language.
            displayLanguage = String.format("%s (%s)", capitalizedDisplayLanguage(locale), locale.getDisplayCountry(locale));
        } else {
            displayLanguage = capitalizedDisplayLanguage(locale);
        }
        return displayLanguage;
    }

    private int getCountriesCount(String iLanguageKey) {
        Integer result;
        // Only the text before the first underscore is counted, so "en_GB" and "en_US" both look
        // up "en".
        String languageLabel = iLanguageKey.split("_")[0];
        result = mCountriesCountLanguages.get(languageLabel);
        // A code that was never counted gives -1, which isMultipleCountriesLanguage treats as a
        // single-country language.
        return (result != null ? result : -1);
    }

    public boolean isMultipleCountriesLanguage(String iLanguageKey) {
        return (getCountriesCount(iLanguageKey) > 1);
    }

    public Locale getLocale(String iLanguageKey) {
        String[] keys = iLanguageKey.split("_");
        String localeLanguage = "";
        String localeCountry = "";
        String localeVariant = "";

        if (keys.length > 0) {
            localeLanguage = keys[0];
        }
        if (keys.length > 1) {
            localeCountry = keys[1];
        }
        if (keys.length > 2) {
            localeVariant = keys[2];
        }

        if ("sr".equals(localeLanguage)) { // For Serbian, map the script part of the key to a country code
            if ("Cyrl".equals(localeCountry)) {
                localeCountry = "SR";
            } else if (localeCountry.startsWith("Lat")) {
                localeCountry = "RS";
            }
            // The mapped code is also used as the variant, so "sr_Cyrl" becomes Locale("sr", "SR",
            // "SR") and "sr_Latn" becomes Locale("sr", "RS", "RS").
            localeVariant = localeCountry;
        }
        // Missing parts stay empty strings, so "fr" becomes Locale("fr", "", "").
        return new Locale(localeLanguage, localeCountry, localeVariant);
    }

    private Map<String, Integer> buildCountriesCountList() {
        Map<String, Integer> result = new HashMap<String, Integer>();

        if (mLanguageKeys == null) {
            result = null;
        } else {

            //parse all languages key
            for (String languageKey : mLanguageKeys) {
                String condensedLanguage = languageKey.split("_")[0];

                // For keys {"en_US", "en_GB", "fr"} the loop ends with en=2 and fr=1.
                if (result.get(condensedLanguage) == null) {
                    // languageKey is a new language, add it to the map with a count equal to 1
                    result.put(condensedLanguage, 1);
                } else {
                    // this language is already in the map, increment its count
                    int count = result.get(condensedLanguage);

                    result.put(condensedLanguage, count + 1);
                }
            }
        }
        return result;
    }

    // Force the first letter of the language to be capitalized
    public static String capitalizedDisplayLanguage(Locale locale) {
        String result;

        // Display the "mk_MK" language in Macedonian
        if ("mk_MK".equals(locale.toString())) {
            // A fixed literal is returned as is, without asking the locale for its name.
            result = "M\u0430\u043a\u0435\u0434\u043e\u043d\u0441\u043a\u0438";
        } else {
            String displayLanguage = locale.getDisplayLanguage(locale);

            // Only the first character is upper-cased, using the locale's own case rules; the rest
            // of the name is kept unchanged.
            result = displayLanguage.substring(0, 1).toUpperCase(locale) + displayLanguage.substring(1);
        }
        return result;
    }

    public ArrayList<String> getCountriesCountStringArrayList () {
        ArrayList<String> array = new ArrayList<>();
        StringBuilder stringBuilder;
        for (String key : mCountriesCountLanguages.keySet()) {
            stringBuilder = new StringBuilder();
            // A code "en" with count 2 becomes "en;2"; the list follows the HashMap's iteration
            // order, which restoreInstanceState does not rely on.
            String countriesCountLanguagePill = stringBuilder.append(key).append(CHARACTER).append(String.valueOf(mCountriesCountLanguages.get(key))).toString();

            array.add(countriesCountLanguagePill);
        }
        return array;
    }

    public void saveInstanceState (Bundle iOutState) {
        iOutState.putStringArrayList(LANGUAGES_KEYS_STRING_ARRAY_LIST, mLanguageKeys);
        iOutState.putStringArrayList(COUNTRIES_COUNT_STRING_ARRAY_LIST, getCountriesCountStringArrayList());
    }

    public void restoreInstanceState (Bundle iSavedInstanceState) {
        ArrayList<String> mLanguageKeysStringArrayList = iSavedInstanceState.getStringArrayList(LANGUAGES_KEYS_STRING_ARRAY_LIST);

        // The keys are taken as stored, and are null if the Bundle holds no such entry.
        mLanguageKeys = mLanguageKeysStringArrayList;

        Map<String, Integer> recreateCountriesCountLanguages = new HashMap<>();

        ArrayList<String> countriesCountStringArrayList = iSavedInstanceState.getStringArrayList(COUNTRIES_COUNT_STRING_ARRAY_LIST);

        if (countriesCountStringArrayList != null) {
            for (String condensedLanguagePill : countriesCountStringArrayList) {
                // "en;2" splits into "en" and "2"; the second part is parsed as the count.
                String[] condensedLanguagePillArray = condensedLanguagePill.split(String.valueOf(CHARACTER));

                String languageLabel = condensedLanguagePillArray[0];
                Integer languageLabelIntegerCount = Integer.valueOf(condensedLanguagePillArray[1]);

                recreateCountriesCountLanguages.put(languageLabel, languageLabelIntegerCount);
            }
        }

        // The map is always replaced, and left empty when the Bundle held no counts.
        mCountriesCountLanguages = recreateCountriesCountLanguages;
    }
}
