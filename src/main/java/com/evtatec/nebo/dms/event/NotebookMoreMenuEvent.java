package com.evtatec.nebo.dms.event;

import android.os.Bundle;
import android.support.annotation.NonNull;

/**
 * Event used to notify about the click of the more menu icon of a notebook item
 */
public class NotebookMoreMenuEvent
{
    public final String notebookPath;
    public final int x;
    public final int y;
    /**
     * Unlike the other fields, menuState is not final, so a receiver can replace it after posting.
     */
    public Bundle menuState;

    public NotebookMoreMenuEvent(@NonNull String notebookPath, Bundle menuState, int x, int y)
    {
        this.notebookPath = notebookPath;
        this.menuState = menuState;
        this.x = x;
        this.y = y;
    }
}
