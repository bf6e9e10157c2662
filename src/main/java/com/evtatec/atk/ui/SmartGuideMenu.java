/*
 * Full-size transparent layer that starts hidden and, once shown, closes the smart guide menu on
 * the first touch-down anywhere over it by calling hideMenu on the SmartGuide it was built with.
 */
package com.evtatec.atk.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class SmartGuideMenu extends LinearLayout
{
  
  private SmartGuide mSmartGuide;


  public SmartGuideMenu(Context context, SmartGuide smartGuide, ViewGroup parentLayout)
  {
    super(context);

    mSmartGuide = smartGuide;

    // Takes the parent's current size; a parent not yet laid out reports 0 for both, giving a 0x0
    // layer.
    setLayoutParams(new FrameLayout.LayoutParams(parentLayout.getWidth(), parentLayout.getHeight()));
    setBackgroundColor(Color.TRANSPARENT);
    setClipToPadding(false);
    setVisibility(View.GONE);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    boolean eventHandled = false;

    if (event.getAction() == MotionEvent.ACTION_DOWN)
    {
      mSmartGuide.hideMenu();

      eventHandled = true;
    }
    return eventHandled;
  }

}
