package com.evtatec.nebo.penpanel.events;

/**
 * Close ColorPicker popup event
 */
public class ColorPickerClosePopupEvent
{
}
