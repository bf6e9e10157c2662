/*
 * Wraps a list of collections in an event; the constructor stores the given list reference
 * directly.
 */
package com.evtatec.nebo.dms.event;

import com.evtatec.snt.core.dms.Collection;

import java.util.List;

public class OnCollectionsReloadedEvent {

    public List<Collection> mCollections;

    public OnCollectionsReloadedEvent(List<Collection> collections) {
        mCollections = collections;
    }
}
