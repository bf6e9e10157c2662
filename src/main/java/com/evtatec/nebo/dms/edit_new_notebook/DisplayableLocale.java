/*
 * Pairs a locale string with an optional name helper so it can be sorted and shown by display
 * name, while equality, hashing and parceling use only the locale string.
 */
package com.evtatec.nebo.dms.edit_new_notebook;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.evtatec.edit_languages.LanguageNameHelper;

public class DisplayableLocale implements Comparable<DisplayableLocale>, Parcelable {
    @Nullable
    private final LanguageNameHelper mLanguageNameHelper;
    @Nullable
    private final String mLocale;

    public DisplayableLocale(@Nullable LanguageNameHelper languageNameHelper, @Nullable String locale) {
        mLanguageNameHelper = languageNameHelper;
        mLocale = locale;
    }

    public String getLocale() {
        return mLocale;
    }

    @Override
    public String toString() {
        // Empty when the locale is null or no helper was given, which includes every instance
        // restored from a Parcel.
        return isValid() && mLanguageNameHelper != null ? mLanguageNameHelper.getDisplayLanguage(mLocale) : "";
    }

    public boolean isValid() {
        return mLocale != null;
    }

    @Override
    public int compareTo(DisplayableLocale rhs) {
        // Null locales sort after the others, so "fr" against null gives -1; otherwise display
        // names decide, and two instances without a helper both show "" and compare 0.
        int result = 0;
        if (mLocale == null) {
            result = 1;
        } else if (rhs.mLocale == null) {
            result = -1;
        } else {
            final String leftStr = this.toString();
            final String rightStr = rhs.toString();
            result = leftStr.compareTo(rightStr);
        }
        return result;
    }

    @Override
    public int hashCode() {
        return mLocale == null ? 0 : mLocale.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (this == o) {
            result = true;
        } else if (o != null && o instanceof DisplayableLocale) {
            DisplayableLocale rhs = (DisplayableLocale)o;
            // Equal when both locales are null or the strings match; the helper is ignored,
            // matching hashCode.
            result = rhs.mLocale == mLocale || (mLocale != null && mLocale.equals(rhs.mLocale));
        }
        return result;
    }

    protected DisplayableLocale(Parcel in) {
        // The helper is not written to the Parcel, so a restored instance keeps only its locale.
        mLanguageNameHelper = null;
        mLocale = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mLocale);
    }

    public static final Creator<DisplayableLocale> CREATOR = new Creator<DisplayableLocale>() {
        @Override
        public DisplayableLocale createFromParcel(Parcel in) {
            return new DisplayableLocale(in);
        }

        @Override
        public DisplayableLocale[] newArray(int size) {
            return new DisplayableLocale[size];
        }
    };
}
