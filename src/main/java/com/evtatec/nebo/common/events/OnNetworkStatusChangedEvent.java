package com.evtatec.nebo.common.events;

/**
 * Posted when the device's network connectivity changes.
 */
public final class OnNetworkStatusChangedEvent
{
}
