package com.evtatec.snt.core.tutorial;

/**
 * Told when the tutorial starts and stops a tap animation.
 */
public interface ITutorialAnimationListener {
  public void animationStarted(float durationOfTap, float durationBetweenTaps, float posX, float posY);

  public void animationStopped();
}
