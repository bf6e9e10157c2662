/*
 * Wraps one drawable in a state list and tints it by enabled state: each state change scans the
 * state set for state_enabled and applies the matching tint before the normal state handling.
 * isStateful returns true so that state changes reach onStateChange.
 */
package com.evtatec.nebo;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class AppStateListDrawable extends StateListDrawable
{

  private int enabledColor;
  private int disabledColor;
  
  public AppStateListDrawable(Drawable drawable, int enabled, int disabled)
  {
    enabledColor = enabled;
    disabledColor = disabled;
    addState(new int[]{android.R.attr.state_enabled}, drawable);
    // The empty state set matches any other state, so the same drawable is shown when disabled.
    addState(new int[]{}, drawable);
  }

  @Override
  protected boolean onStateChange(int[] states) 
  {
    boolean enabled = false;
    for(int state : states)
    {
      if(state == android.R.attr.state_enabled)
      {
        enabled = true;
      }
    }
    
    if(enabled)
    {
      setTint(enabledColor);
    }
    else
    {
      setTint(disabledColor);
    }
    
    return super.onStateChange(states);
  }

  @Override
  public boolean isStateful() 
  {
    return true;
  }
}
