/*
 * A dotted numeric version such as "1.2.10". Versions are ordered part by part as integers, with
 * missing trailing parts counted as 0. A null string sorts below any non-null version. equals and
 * hashCode follow compareTo.
 */
package com.evtatec.atk.resourcemanager.utils;

public class Version implements Comparable<Version> {

    private final String mVersion;

    public Version() {
        this(null);
    }

    public static boolean isValidVersion(String version) {
        // Null is accepted. Otherwise only digits separated by single dots pass, so "1..2", ".1"
        // and "1.a" are rejected.
        return version == null || version.matches("[0-9]+(\\.[0-9]+)*");
    }

    public Version(final String version) {
        if (!isValidVersion(version)) {
            throw new IllegalArgumentException(String.format("Invalid version format  : '%s'.", version));
        }
        mVersion = version;
    }

    @Override
    public final String toString() {
        return mVersion;
    }

    @Override
    public int compareTo(final Version that) {
        int result = 0;
        // A null argument counts as smaller, so any Version is greater than null.
        if (that == null) {
            result = 1;
        }
        else if (mVersion == null || that.mVersion == null) {
            result = mVersion == null ? (that.mVersion == null ? 0 : -1) : 1;
        }
        else {
            String[] thisParts = mVersion.split("\\.");
            String[] thatParts = that.mVersion.split("\\.");
            int length = Math.max(thisParts.length, thatParts.length);
            for(int partIndex = 0; partIndex < length; partIndex++) {
                // Comparing "1.10" with "1.9": part 0 ties, then 10 > 9, so the result is 1.
                // Comparing "1.2" with "1.2.0" pads the shorter one with 0 and gives 0. A part
                // beyond int range makes parseInt throw.
                int thisPart = partIndex < thisParts.length ? Integer.parseInt(thisParts[partIndex]) : 0;
                int thatPart = partIndex < thatParts.length ? Integer.parseInt(thatParts[partIndex]) : 0;
                if(thisPart < thatPart) {
                    return -1;
                }
                if(thisPart > thatPart) {
                    return 1;
                }
            }
        }
        return result;
    }

    @Override
    public boolean equals(final Object that) {
        if (this == that) {
            return true;
        }
        if (that == null) {
            return false;
        }
        if (getClass() != that.getClass()) {
            return false;
        }
        return compareTo((Version) that) == 0;
    }

    @Override
    public int hashCode() {
        if (mVersion == null) {
            return 0;
        }
        // Hash the numeric parts without trailing zeros, consistent with compareTo.
        String[] parts = mVersion.split("\\.");
        int end = parts.length;
        // Trailing zeros are stripped so that "1.2" and "1.2.0", which compare equal, also hash
        // alike.
        while (end > 0 && Integer.parseInt(parts[end - 1]) == 0) {
            end--;
        }
        int hash = 1;
        for (int partIndex = 0; partIndex < end; partIndex++) {
            hash = 31 * hash + Integer.parseInt(parts[partIndex]);
        }
        return hash;
    }
}
