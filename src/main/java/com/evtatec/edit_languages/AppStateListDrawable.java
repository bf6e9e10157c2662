/*
 * Wraps one drawable in a state list that tints it with one color while the view is enabled and
 * another color otherwise.
 */
package com.evtatec.edit_languages;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

class AppStateListDrawable extends StateListDrawable {

  private int enabledColor;
  private int disabledColor;

  public AppStateListDrawable(Drawable drawable, int color, int disabledColor) {
    this.enabledColor = color;
    this.disabledColor = disabledColor;
    this.addState(new int[]{android.R.attr.state_enabled}, drawable);
    // The empty state set matches every state, so the same drawable shows either way and only the
    // tint set in onStateChange differs.
    this.addState(new int[]{}, drawable);
  }

  @Override
  protected boolean onStateChange(int[] states) {
    boolean isStatePresent = false;
    for (int state : states) {
      if (state == android.R.attr.state_enabled) {
        isStatePresent = true;
      }
    }
    if (isStatePresent) {
      setTint(enabledColor);
    } else {
      setTint(disabledColor);
    }
    return super.onStateChange(states);
  }

  @Override
  public boolean isStateful() {
    return true;
  }

}
