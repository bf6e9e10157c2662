package com.evtatec.nebo.dms;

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
    // A row not rebound since its last tap keeps the ripple made from its colour then.
    if (background instanceof ColorDrawable)
    {
      view.setBackground(DrawableUtils.getSelectorRipple(((ColorDrawable) background).getColor(), activatedColor));
    }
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
