package com.evtatec.nebo.common.events;

/**
 * Posted once the cloud sync has been set up.
 */
public final class OnCloudSyncInitializedEvent
{
}
