package com.evtatec.atk.resourcemanager;

/**
 * Told on the main thread how {@link ResourceManagerClient#connect(ConnectionCallbacks)} ended.
 */
public interface ConnectionCallbacks
{
  public void onConnected();

  public void onConnectionFailed(Throwable exception);
}
