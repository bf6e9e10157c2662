/*
 * Wraps a native search query made of a pattern plus either a directory and scope type, or a file
 * and page id. Both constructors encode every string argument as UTF-8 and take ownership of the
 * new native object; emptyQuery builds an owned query natively. The accessors decode native bytes
 * back to strings, and type converts the native integer through QueryType.
 */
package com.evtatec.snt.core;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class SearchQuery {

    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public SearchQuery(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(SearchQuery obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @SuppressWarnings("deprecation")
    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                NeboEngineJNI.delete_SearchQuery(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public SearchQuery(String pattern, String dir, QueryType type) {
        // Any null string argument throws NullPointerException from getBytes before a native
        // object exists.
        this(NeboEngineJNI.new_SearchQuery__SWIG_0(pattern.getBytes(StandardCharsets.UTF_8), dir.getBytes(StandardCharsets.UTF_8), type.swigValue()), true);
    }

    public SearchQuery(String pattern, String file, String pageId) {
        // No QueryType is passed here, so the native side chooses the type of a file and page
        // query.
        this(NeboEngineJNI.new_SearchQuery__SWIG_1(pattern.getBytes(StandardCharsets.UTF_8), file.getBytes(StandardCharsets.UTF_8), pageId.getBytes(StandardCharsets.UTF_8)), true);
    }

    public String pattern() {
        String str = null;
        try {
            str = new String(NeboEngineJNI.SearchQuery_pattern(swigCPtr, this), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // empty
        }
        return str;
    }

    public String dir() {
        String str = null;
        try {
            str = new String(NeboEngineJNI.SearchQuery_dir(swigCPtr, this), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // empty
        }
        return str;
    }

    public String documentPath() {
        String str = null;
        try {
            str = new String(NeboEngineJNI.SearchQuery_documentPath(swigCPtr, this), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // empty
        }
        return str;
    }

    public String pageId() {
        String str = null;
        try {
            str = new String(NeboEngineJNI.SearchQuery_pageId(swigCPtr, this), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // empty
        }
        return str;
    }

    public QueryType type() {
        return QueryType.swigToEnum(NeboEngineJNI.SearchQuery_type(swigCPtr, this));
    }

    public static SearchQuery emptyQuery() {
        return new SearchQuery(NeboEngineJNI.SearchQuery_emptyQuery(), true);
    }

    /**
     * Scope of a query; the values 1, 2, 4 and 8 are distinct powers of two.
     */
    public enum QueryType {
        DOCUMENT(1),
        COLLECTION(2),
        GLOBAL(4),
        PAGE(8);

        public final int swigValue() {
            return swigValue;
        }

        /**
         * Throws IllegalArgumentException for values that match no constant, such as 0 or 3.
         */
        public static QueryType swigToEnum(int swigValue) {
            QueryType[] swigValues = QueryType.class.getEnumConstants();
            // Fast path that treats the value as an array index, but it only accepts when the
            // constant at that index has that same value. For these constants it never hits:
            // swigToEnum(2) looks at index 2, finds GLOBAL with value 4, and falls through to the
            // loop, which returns COLLECTION.
            if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
                return swigValues[swigValue];
            for (QueryType swigEnum : swigValues)
                if (swigEnum.swigValue == swigValue)
                    return swigEnum;
            throw new IllegalArgumentException("No enum " + QueryType.class + " with value " + swigValue);
        }

        @SuppressWarnings("unused")
        private QueryType() {
            this.swigValue = SwigNext.next++;
        }

        @SuppressWarnings("unused")
        private QueryType(int swigValue) {
            this.swigValue = swigValue;
            // Keeps SwigNext one past the last explicit value, for the counter constructor; every
            // declared constant uses this constructor.
            SwigNext.next = swigValue + 1;
        }

        @SuppressWarnings("unused")
        private QueryType(QueryType swigEnum) {
            this.swigValue = swigEnum.swigValue;
            SwigNext.next = this.swigValue + 1;
        }

        private final int swigValue;

        private static class SwigNext {
            private static int next = 0;
        }
    }
}
