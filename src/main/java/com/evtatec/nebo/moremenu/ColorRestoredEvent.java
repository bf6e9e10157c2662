/*
 * Data-less event type exposed as one shared instance, UNIQUE.
 */
package com.evtatec.nebo.moremenu;

public class ColorRestoredEvent
{
    public static final Object UNIQUE = new ColorRestoredEvent();
}
