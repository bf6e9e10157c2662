package com.evtatec.nebo.dms.event;

import android.support.annotation.NonNull;

import com.evtatec.nebo.dms.model.CollectionItem;

/**
 * Event used to notify about the click of the more menu icon of a collection item
 */
public class CollectionMoreMenuEvent
{
    public final CollectionItem item;
    /**
     * x and y are window coordinates; the view holder sends the button's right edge and top.
     */
    public final int x;
    public final int y;

    public CollectionMoreMenuEvent(@NonNull CollectionItem item, int x, int y)
    {
        this.item = item;
        this.x = x;
        this.y = y;
    }
}
