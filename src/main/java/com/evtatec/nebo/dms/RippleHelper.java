package com.evtatec.nebo.dms;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.evtatec.nebo.common.utils.DrawableUtils;

/**
 * Plays a ripple of the activated colour over a row's plain background colour.
 */
public class RippleHelper
{
  public static void doRipple(final View view, int activatedColor)
  {
    Drawable background = view.getBackground();
    int baseColor = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : Color.TRANSPARENT;
    view.setBackground(DrawableUtils.getSelectorRipple(baseColor, activatedColor));
    view.setPressed(true);
    view.post(new Runnable()
    {
      @Override
      public void run()
      {
        view.setPressed(false);
      }
    });
  }
}
