/*
 * Bus payload holding one Language in a public, mutable field.
 */
package com.evtatec.nebo.dms.edit_languages;

import com.evtatec.atk.resourcemanager.Language;

public class LanguageDownloadSuccessEvent {

    public Language language;

    public LanguageDownloadSuccessEvent(Language language) {
        this.language = language;
    }
}
