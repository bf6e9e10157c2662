/*
 * Carries the new enabled or disabled state of cloud sync.
 */
package com.evtatec.nebo.common.events;

public final class OnCloudSyncEnabledChangedEvent
{
  public boolean mSyncEnabled;

  public OnCloudSyncEnabledChangedEvent(boolean syncEnabled)
  {
    mSyncEnabled = syncEnabled;
  }
}
