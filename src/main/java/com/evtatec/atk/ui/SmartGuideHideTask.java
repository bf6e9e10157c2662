/*
 * A TimerTask that hides the given smart guide when it fires, with visibility false and forced
 * true.
 */
package com.evtatec.atk.ui;

import java.util.TimerTask;

// Hide smartGuide with delay
class SmartGuideHideTask extends TimerTask {
  private SmartGuide mSmartGuide;

  SmartGuideHideTask(SmartGuide smartGuide) {
    super();
    mSmartGuide = smartGuide;
  }

  public void run() {
    mSmartGuide.changeVisibility(false, true);
  }
}
