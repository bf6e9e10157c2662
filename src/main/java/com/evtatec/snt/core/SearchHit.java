/*
 * Wraps a native search hit behind a pointer field and a flag that says whether this wrapper owns
 * the native memory. One constructor adopts an existing native pointer; the other builds a native
 * hit from three shared string indices and an extent and always takes ownership. Each accessor
 * passes the pointer and this to a JNI call and decodes the returned bytes as UTF-8 text or wraps
 * an extent. Native memory is released by delete, which finalize also calls.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.Extent;

import java.io.UnsupportedEncodingException;

public class SearchHit {

    /**
     * Native address; zero after delete, and getCPtr also yields zero for a null wrapper.
     */
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public SearchHit(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(SearchHit obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @SuppressWarnings("deprecation")
    protected void finalize() {
        delete();
    }

    /**
     * Synchronized so user calls and the finalizer cannot race; the flag is cleared before the
     * native free and the pointer is zeroed even when not owned, so repeat calls do nothing.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                NeboEngineJNI.delete_SearchHit(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public SearchHit(SWIGTYPE_p_std__shared_ptrT_std__string_t collectionIndex, SWIGTYPE_p_std__shared_ptrT_std__string_t documentIndex, SWIGTYPE_p_std__shared_ptrT_std__string_t pageIndex, Extent extent) {
        this(NeboEngineJNI.new_SearchHit(SWIGTYPE_p_std__shared_ptrT_std__string_t.getCPtr(collectionIndex), SWIGTYPE_p_std__shared_ptrT_std__string_t.getCPtr(documentIndex), SWIGTYPE_p_std__shared_ptrT_std__string_t.getCPtr(pageIndex), Extent.getCPtr(extent), extent), true);
    }

    public String collectionIndex() {
        String str = null;
        try {
            // UTF-8 is a charset every JVM must support, so the catch branch is not reached and
            // str is set from the decoded bytes.
            str = new String(NeboEngineJNI.SearchHit_collectionIndex(swigCPtr, this), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // empty
        }
        return str;
    }

    public String documentIndex() {
        String str = null;
        try {
            str = new String(NeboEngineJNI.SearchHit_documentIndex(swigCPtr, this), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // empty
        }
        return str;
    }

    public String pageIndex() {
        String str = null;
        try {
            str = new String(NeboEngineJNI.SearchHit_pageIndex(swigCPtr, this), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // empty
        }
        return str;
    }

    public Extent extent() {
        // Every call wraps the result as an owned Extent.
        return new Extent(NeboEngineJNI.SearchHit_extent(swigCPtr, this), true);
    }
}
