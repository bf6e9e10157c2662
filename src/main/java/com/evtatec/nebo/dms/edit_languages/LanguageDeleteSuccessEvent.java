/*
 * Bus payload posted by DmsEditLanguagesFragment once a language has been removed.
 */
package com.evtatec.nebo.dms.edit_languages;

import com.evtatec.atk.resourcemanager.Language;

public class LanguageDeleteSuccessEvent {

    public Language language;

    public LanguageDeleteSuccessEvent(Language language) {
        this.language = language;
    }
}
