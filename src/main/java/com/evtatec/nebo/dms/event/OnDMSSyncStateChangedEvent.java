/*
 * Bundles a sync state with a count of notebooks to synchronize into one event; both fields stay
 * public and mutable.
 */
package com.evtatec.nebo.dms.event;

import com.evtatec.snt.core.dms.DMSSyncState;

public class OnDMSSyncStateChangedEvent {

    public DMSSyncState mSyncState;
    public int mNumberOfNotebookToSynchronize;

    public OnDMSSyncStateChangedEvent(DMSSyncState syncState, int numberOfNotebookToSynchronize) {
        mSyncState = syncState;
        mNumberOfNotebookToSynchronize = numberOfNotebookToSynchronize;
    }
}
