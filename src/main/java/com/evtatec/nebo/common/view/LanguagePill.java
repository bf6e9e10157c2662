/*
 * Displays a language tag as upper-case text; every setLanguage overload ends in the String,
 * boolean form, which sets the text and then asks to be shown.
 */
package com.evtatec.nebo.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

public class LanguagePill extends TextView {

    public LanguagePill(Context context) {
        super(context);
    }

    public LanguagePill(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LanguagePill(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLanguage(Locale locale) {
        setLanguage(locale, false);
    }

    public void setLanguage(Locale locale, boolean skipCountry) {
        StringBuilder sb = new StringBuilder();
        sb.append(locale.getLanguage());
        sb.append('-');
        sb.append(locale.getCountry());
        setLanguage(sb.toString(), skipCountry);
    }

    public void setLanguage(String lang) {
        setLanguage(lang, false);
    }

    /**
     * A request to become visible is ignored while the text equals the empty string; any other
     * visibility value is passed through.
     */
    @Override
    public void setVisibility(int visibility) {
        // Stay hidden while there is no text to show
        if(visibility != View.VISIBLE || !"".equals(getText())) {
            super.setVisibility(visibility);
        }
    }

    /**
     * Underscores become dashes and, when skipCountry is set, everything from the last dash is
     * dropped: "en_US" becomes "en" then "EN", while "zh-Hant-TW" becomes "ZH-HANT".
     */
    public void setLanguage(String lang, boolean skipCountry) {
        lang = lang.replace('_', '-');
        int sep = lang.lastIndexOf('-');
        if (skipCountry && sep != -1) {
            lang = lang.substring(0, sep);
        }
        lang = lang.toUpperCase(Locale.ROOT);
        setText(lang);
        setVisibility(View.VISIBLE);
    }
}
