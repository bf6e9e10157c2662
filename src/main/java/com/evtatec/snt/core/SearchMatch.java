/*
 * Wraps a native search match holding a vector of extents and an integer score, with the same
 * owned-pointer and delete/finalize scheme as SearchHit. The no-argument constructor creates an
 * owned native match, and each accessor forwards the pointer and this to a JNI getter or setter.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.SWIGVectorExtent;

public class SearchMatch {

    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public SearchMatch(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(SearchMatch obj) {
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
                NeboEngineJNI.delete_SearchMatch(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public void setExtents(SWIGVectorExtent value) {
        // The temporary built from value is what is handed to the native setter, along with its
        // pointer.
        SWIGVectorExtent value_temp = new SWIGVectorExtent(value);
        NeboEngineJNI.SearchMatch_extents_set(swigCPtr, this, SWIGVectorExtent.getCPtr(value_temp), value_temp);
    }

    public SWIGVectorExtent getExtents() {
        long cPtr = NeboEngineJNI.SearchMatch_extents_get(swigCPtr, this);
        // A zero pointer becomes null; otherwise the vector is wrapped with ownership false,
        // unlike the owned wrappers returned elsewhere in this package.
        return (cPtr == 0) ? null : new SWIGVectorExtent(cPtr, false);
    }

    public void setScore(int value) {
        NeboEngineJNI.SearchMatch_score_set(swigCPtr, this, value);
    }

    public int getScore() {
        return NeboEngineJNI.SearchMatch_score_get(swigCPtr, this);
    }

    public SearchMatch() {
        this(NeboEngineJNI.new_SearchMatch(), true);
    }
}
