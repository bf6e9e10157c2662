/*
 * Holds a list of collections as an event payload, keeping the exact list reference passed in.
 */
package com.evtatec.nebo.dms.event;

import com.evtatec.snt.core.dms.Collection;

import java.util.List;

public class OnCollectionsUpdatedEvent {

    public List<Collection> mCollections;

    public OnCollectionsUpdatedEvent(List<Collection> collections) {
        mCollections = collections;
    }
}
