/*
 * Carries whether the cloud connection is now up, as a public flag.
 */
package com.evtatec.nebo.common.events;

public final class OnCloudConnectedChangedEvent
{
  public boolean mCloudConnected;

  public OnCloudConnectedChangedEvent(boolean isCloudConnected)
  {
    mCloudConnected = isCloudConnected;
  }
}
