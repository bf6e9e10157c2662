package com.evtatec.snt.core.tutorial;

/**
 * Told of the tutorial's state changes, by state index.
 */
public interface ITutorialListener {
  public void onStateReady(int index);

  public void onStateSuccess(int index);

  public void onStateError(int index);

  public void onStateChanged(int oldIndex, int newIndex);
}
