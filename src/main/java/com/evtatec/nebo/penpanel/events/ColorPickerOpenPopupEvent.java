/*
 * Event carrying the color picker's popup layout id and the index of the currently checked color.
 */
package com.evtatec.nebo.penpanel.events;

/**
 * Open ColorPicker popup event
 */
public class ColorPickerOpenPopupEvent
{
    public int layoutId;
    public int checkedPosition;

    public ColorPickerOpenPopupEvent(int layoutId, int checkedPosition)
    {
        this.layoutId = layoutId;
        this.checkedPosition = checkedPosition;
    }
}
