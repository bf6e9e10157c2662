package com.evtatec.nebo.penpanel.events;

/**
 * Open Ink Thickness popup event
 */
public class InkThicknessOpenPopupEvent
{
    public int layoutId;

    /**
     * The layout id is only carried by the event.
     */
    public InkThicknessOpenPopupEvent(int layoutId)
    {
        this.layoutId = layoutId;
    }
}
