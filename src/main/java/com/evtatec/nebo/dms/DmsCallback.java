/*
 * Callback that returns the default-language-installed key as a string.
 */
package com.evtatec.nebo.dms;

public interface DmsCallback {

    String getDefaultLanguageInstalledKey();
}
