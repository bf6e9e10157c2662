package com.evtatec.nebo.dms.event;

import android.support.annotation.NonNull;

/**
 * Event used to notify about the selection of a notebook item
 */
public final class NotebookSelectedEvent
{
    /**
     * Marked non-null at construction; the class is final and immutable.
     */
    public final String notebookPath;

    public NotebookSelectedEvent(@NonNull String notebookPath)
    {
        this.notebookPath = notebookPath;
    }
}
