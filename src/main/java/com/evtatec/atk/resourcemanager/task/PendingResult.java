package com.evtatec.atk.resourcemanager.task;

/**
 * The result of a call to the resource manager service, computed off the main thread once one of
 * await, execute or setCallback is called.
 */
public interface PendingResult<T>
{
  /**
   * Told on the main thread.
   */
  public interface Callback<T>
  {
    void onResult(T result);

    void onFailure(Throwable throwable);
  }

  /**
   * Blocks the calling thread until the result is there.
   */
  T await() throws Exception;

  void execute();

  void cancel();

  void setCallback(Callback<T> callback);
}
