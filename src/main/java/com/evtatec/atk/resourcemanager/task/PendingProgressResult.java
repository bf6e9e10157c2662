package com.evtatec.atk.resourcemanager.task;

/**
 * A pending result that also reports its progress to a callback of its own type.
 */
public interface PendingProgressResult<T> extends PendingResult<T>
{
  public interface Callback<T> extends PendingResult.Callback<T>
  {
    void onProgress(T value, int max, int progress);
  }
}
