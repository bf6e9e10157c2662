/*
 * Carries a new cloud auto-refresh rate, in seconds, in a public field.
 */
package com.evtatec.nebo.common.events;

public final class OnCloudAutoRefreshChangedEvent {

  public int refreshRate;

  public OnCloudAutoRefreshChangedEvent(int refreshRateInSeconds) {
    refreshRate = refreshRateInSeconds;
  }
}
