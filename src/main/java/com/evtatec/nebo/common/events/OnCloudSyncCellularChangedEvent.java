/*
 * Carries whether cloud sync over cellular data is now enabled or disabled.
 */
package com.evtatec.nebo.common.events;

public final class OnCloudSyncCellularChangedEvent
{
  public boolean mSyncOverCellularEnabled;

  public OnCloudSyncCellularChangedEvent(boolean syncOverCellular)
  {
    mSyncOverCellularEnabled = syncOverCellular;
  }
}
