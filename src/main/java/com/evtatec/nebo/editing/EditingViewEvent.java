package com.evtatec.nebo.editing;

/**
 * Posted on the bus when the editing view changes state. Codes: 0 page loading, 1 page loaded,
 * 2 view detached, 4 page loading error.
 */
public class EditingViewEvent {
    public final int event;

    public EditingViewEvent(int event) {
        this.event = event;
    }
}
