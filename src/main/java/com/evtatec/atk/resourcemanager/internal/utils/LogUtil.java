/*
 * Builds log tags as "resourcemanager:" followed by a name cut short enough to keep the tag within
 * 50 characters.
 */
package com.evtatec.atk.resourcemanager.internal.utils;

public class LogUtil {

    private static final String LOG_PREFIX = "resourcemanager:";
    private static final int MAX_LOG_TAG_LENGTH = 50;
    private static final int LOG_PREFIX_LENGTH = LOG_PREFIX.length();

    private LogUtil() {
    }

    public static String makeLogTag(final String str) {
        // The prefix is 16 characters, so names of up to 34 characters are kept whole. A
        // 40-character name is cut to 33 characters, which gives a 49-character tag.
        if (str.length() > MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH) {
            return LOG_PREFIX + str.substring(0, MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH - 1);
        }

        return LOG_PREFIX + str;
    }

    /**
     * Don't use this when obfuscating class names!
     */
    public static String makeLogTag(final Class<?> cls) {
        return makeLogTag(cls.getSimpleName());
    }
}
