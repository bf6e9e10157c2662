/*
 * Event holding one flag telling whether search is open or closed.
 */
package com.evtatec.nebo.dms.event;

public class OnSearchOpened {
    public boolean isSearchOpen;

    public OnSearchOpened(boolean isOpen) {
        isSearchOpen = isOpen;
    }
}
