/*
 * Java handle for a native match listener, using the same owned-pointer and delete/finalize scheme
 * as the other wrappers here. Its four notification methods each forward a page id, given as both
 * its native pointer and the Java object, and the pattern as UTF-8 bytes to a matching JNI call.
 * The Java side enforces no order among these calls and keeps no state between them.
 */
package com.evtatec.snt.core;

import java.nio.charset.StandardCharsets;

public class SearchMatchListener {

    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public SearchMatchListener(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(SearchMatchListener obj) {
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
                NeboEngineJNI.delete_SearchMatchListener(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public void searchStarted(PageId pageId, String pattern) {
        // The pattern is encoded as UTF-8. A null pattern throws NullPointerException
        // before the native call.
        NeboEngineJNI.SearchMatchListener_searchStarted(swigCPtr, this, PageId.getCPtr(pageId), pageId, pattern.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Also passes the match's pointer, which getCPtr turns into zero when result is null; a null
     * pattern throws here as in searchStarted.
     */
    public void searchMatch(PageId pageId, String pattern, SearchMatch result) {
        NeboEngineJNI.SearchMatchListener_searchMatch(swigCPtr, this, PageId.getCPtr(pageId), pageId, pattern.getBytes(StandardCharsets.UTF_8), SearchMatch.getCPtr(result), result);
    }

    /**
     * Same argument handling as searchStarted, only a different native entry point.
     */
    public void searchEnded(PageId pageId, String pattern) {
        NeboEngineJNI.SearchMatchListener_searchEnded(swigCPtr, this, PageId.getCPtr(pageId), pageId, pattern.getBytes(StandardCharsets.UTF_8));
    }

    public void searchInterrupted(PageId pageId, String pattern) {
        NeboEngineJNI.SearchMatchListener_searchInterrupted(swigCPtr, this, PageId.getCPtr(pageId), pageId, pattern.getBytes(StandardCharsets.UTF_8));
    }
}
