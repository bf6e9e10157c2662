package com.evtatec.nebo.dms.event;

/**
 * Event used to notify about the click of the FAB
 */
public class DmsFabMenuEvent
{

}
