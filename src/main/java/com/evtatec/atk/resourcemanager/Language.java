package com.evtatec.atk.resourcemanager;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Language class
 * <p>
 * Used to represent a language.
 */
public class Language implements Comparable<Language>, Parcelable {

    /**
     * A unique identifier for the language. Does not change depending on language name display
     * ("en-US" for American English for instance)
     */
    private String mLanguageKey;

    /**
     * The display name of the language ("English (United States)" for instance)
     */
    private String mDisplayName;

    /**
     * Boolean that tells if the Language content is up to date or not
     */
    private Boolean mIsUpToDate;

    /**
     * Boolean that tells if the Language is available on remote repository or not
     */
    private boolean mIsAvailable;

    /**
     * Boolean that tells if the Language is embedded by default (not downloadable) in application
     * or not
     */
    private boolean mIsPreloaded;

    /**
     * Constructor
     */
    public Language() {

    }

    /**
     * Constructor by copy
     *
     * @param language The Language to copy
     */
    public Language(final Language language) {
        // Copies field values from language, which must not be null.
        mLanguageKey = language.getLanguageKey();
        mDisplayName = language.getDisplayName();
        mIsUpToDate = language.isUpToDate();
        mIsAvailable = language.isAvailable();
        mIsPreloaded = language.isPreloaded();
    }

    /**
     * Getter of language key
     *
     * @return The key of the language
     */
    public String getLanguageKey() {
        return mLanguageKey;
    }

    /**
     * Setter of language key
     *
     * @param languageKey The key of the language to be set
     */
    public void setLanguageKey(final String languageKey) {
        mLanguageKey = languageKey;
    }

    /**
     * Getter of display name
     *
     * @return The display name of the language
     */
    public String getDisplayName() {
        return mDisplayName;
    }

    /**
     * Setter of display name
     *
     * @param displayName The display name of the language to be set
     */
    public void setDisplayName(final String displayName) {
        mDisplayName = displayName;
    }

    /**
     * Setter of IsUpToDate
     *
     * @param isUpToDate The boolean to set
     */
    public void setIsUpToDate(final Boolean isUpToDate) {
        mIsUpToDate = isUpToDate;
    }

    /**
     * Getter of IsUptoDate
     *
     * @return "true" if Language is UpToDate, "false" otherwise
     */
    public Boolean isUpToDate() {
        return mIsUpToDate;
    }

    /**
     * Setter of IsAvailable
     *
     * @param isAvailable The boolean to set
     */
    public void setIsAvailable(final boolean isAvailable) {
        mIsAvailable = isAvailable;
    }

    /**
     * Getter of IsAvailable
     *
     * @return "true" if Language is on remote repository, "false" otherwise
     */
    public boolean isAvailable() {
        return mIsAvailable;
    }

    /**
     * Setter of IsPreloaded
     *
     * @param isPreloaded The boolean to set
     */
    public void setIsPreloaded(final boolean isPreloaded) {
        mIsPreloaded = isPreloaded;
    }

    /**
     * Getter of IsPrealoaded
     *
     * @return "true" if language is embedded in application, "false" otherwise
     */
    public boolean isPreloaded() {
        return mIsPreloaded;
    }

    @Override
    public int compareTo(final Language another) {
        // Orders by display name while equals uses only the key, so two languages with the same
        // display name compare as 0 but are not equal. A sorted set keeps only one of them. Throws
        // NullPointerException if either display name is null.
        return mDisplayName.compareTo(another.mDisplayName);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if ((o == null) || (getClass() != o.getClass())) return false;
        final Language language = (Language) o;
        // Equality rests only on the language key; display name and flags are ignored, and
        // hashCode follows the same rule.
        return (mLanguageKey != null ? mLanguageKey.equals(language.mLanguageKey)
               : (language.mLanguageKey == null));
    }

    @Override
    public int hashCode() {
        return (mLanguageKey != null ? mLanguageKey.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Language{" + "mLanguageKey='" +
                mLanguageKey + '\'' + ", mDisplayName='" + mDisplayName + '}';
    }

    /**
     * Parcelable implementation
     *
     * @param in The parcel that is read
     */
    protected Language(Parcel in) {
        // Fields must be read in exactly the order writeToParcel writes them.
        mLanguageKey = in.readString();
        mDisplayName = in.readString();
        byte mIsUpToDateVal = in.readByte();
        // mIsUpToDate has three states: 0x02 is null (unknown), 0x00 is false, and any other byte
        // is true.
        mIsUpToDate = (mIsUpToDateVal == 0x02) ? null : (mIsUpToDateVal != 0x00);
        mIsAvailable = in.readByte() != 0x00;
        mIsPreloaded = in.readByte() != 0x00;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mLanguageKey);
        dest.writeString(mDisplayName);
        // Null is written as 0x02 so it survives the parcel instead of turning into false.
        if (mIsUpToDate == null) {
            dest.writeByte((byte) (0x02));
        } else {
            dest.writeByte((byte) (mIsUpToDate ? 0x01 : 0x00));
        }
        dest.writeByte((byte) (mIsAvailable ? 0x01 : 0x00));
        dest.writeByte((byte) (mIsPreloaded ? 0x01 : 0x00));
    }

    public static final Parcelable.Creator<Language> CREATOR = new Parcelable.Creator<Language>() {
        @Override
        public Language createFromParcel(Parcel in) {
            return new Language(in);
        }

        @Override
        public Language[] newArray(int size) {
            return new Language[size];
        }
    };


    /**
     * Tells whether the given language key is one of the special directories used by resource manager.
     *
     * @param langKey the language key to check
     * @return true if the key names a special folder, false otherwise
     */
    public static boolean isSpecialResources(final String langKey) {
        // The match is exact and case-sensitive; a null key returns false.
        for (String res : getSpecialResources()) {
            if (res.equals(langKey)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Get a list of special directories that are used by resource manager.
     * Languages in these directories are used as modifier so are not allowed
     * to be directly used as the default language.
     *
     * @return special folder names
     */
    public static List<String> getSpecialResources() {
        // A new list is built on each call, so callers may change it freely.
        List<String> folders = new ArrayList<>();
        folders.add("mul");
        folders.add("cyrillic");
        folders.add("latin");
        return folders;
    }

}
