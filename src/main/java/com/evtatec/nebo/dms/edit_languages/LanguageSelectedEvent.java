package com.evtatec.nebo.dms.edit_languages;

import com.evtatec.atk.resourcemanager.Language;

/**
 * Posted on MainThreadBus when a language is picked in the languages list.
 */
public class LanguageSelectedEvent {

    public Language language;

    public LanguageSelectedEvent(Language language) {
        this.language = language;
    }
}
