/*
 * Carries a single notebook path string as a mutable event payload.
 */
package com.evtatec.nebo.dms.event;

public class OnNotebookUpdatedEvent {

    public String mNotebookPath;

    public OnNotebookUpdatedEvent(String notebookPath) {
        mNotebookPath = notebookPath;
    }

}
