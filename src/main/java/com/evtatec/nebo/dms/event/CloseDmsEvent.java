package com.evtatec.nebo.dms.event;

/**
 * Event used to close the Dms screen
 */
public class CloseDmsEvent
{

}
