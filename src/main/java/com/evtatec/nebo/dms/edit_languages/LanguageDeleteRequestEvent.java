package com.evtatec.nebo.dms.edit_languages;

import com.evtatec.atk.resourcemanager.Language;

/**
 * Posted on MainThreadBus when the removal of a language is asked for in the languages list.
 */
public class LanguageDeleteRequestEvent {

    public Language language;

    public LanguageDeleteRequestEvent(Language language) {
        this.language = language;
    }
}
