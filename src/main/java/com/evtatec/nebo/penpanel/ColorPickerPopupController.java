/*
 * Keeps a hue circle, a saturation slider and a brightness slider in step with one current color,
 * and passes every change to a test ink preview and to registered listeners. The circle reports
 * hue through colorChanged, and the sliders report through one shared seek listener. Both paths
 * end in setColor(hue, saturation, value), which rebuilds the color and fires the change event.
 * setColor(int, boolean) and setData push a stored color back into the widgets, and the slider
 * progress they set can re-enter the seek listener. Delete and duplicate clicks are forwarded as
 * they are to listeners.
 */
package com.evtatec.nebo.penpanel;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;

import java.util.HashSet;
import java.util.Set;

public class ColorPickerPopupController implements ColorPickerListener, View.OnLayoutChangeListener
{
  /**
   * Slider scale: progress 0..255 maps to an HSV component 0..1, so progress 128 gives 128/255 ≈
   * 0.50.
   */
  private static final float PROGRESS_MAX = 255.0f;

  public static final String COLOR_KEY = "color_picker_color";
  public static final String ENABLED_KEY = "color_picker_enabled";
  public static final String THICKNESS_KEY = "color_picker_thickness";


  private ColorCircle mColorCircle;
  private int mColor;
  private ColorSeekBar mBrightnessSB;
  private ColorSeekBar mSaturationSB;
  private InkTestView mTestView;
  private Set<ColorPickerListener> mListeners = new HashSet<>();
  /**
   * Whole-degree hue last applied; setColor compares against it to tell a hue change from a slider
   * change.
   */
  private int mHue;
  private boolean mWasEnable;
  private boolean mIsEnabled;
  private ImageButton mDuplicateButton;
  private ImageButton mDeleteButton;

  public ColorPickerPopupController(View view)
  {
    mTestView = (InkTestView)view.findViewById(R.id.test_ink_input);
    view.addOnLayoutChangeListener(this);

    mColorCircle = (ColorCircle)view.findViewById(R.id.color_circle);
    mColorCircle.setColorListener(this);

    mBrightnessSB = (ColorSeekBar)view.findViewById(R.id.brightness_sb);
    mSaturationSB = (ColorSeekBar)view.findViewById(R.id.saturation_sb);
    mBrightnessSB.setRightColor(mColor);
    mSaturationSB.setRightColor(mColor);

    // Shared by both sliders; it reads both progress values, not only the moved one, so each
    // change rebuilds the full color.
    SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener()
    {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
      {
        float brightness = mBrightnessSB.getProgress() / PROGRESS_MAX;
        float saturation = mSaturationSB.getProgress() / PROGRESS_MAX;
        setColor(mHue, saturation, brightness);
        // A matching thumb shows the hue at full saturation and the current brightness, e.g. hue 0
        // and brightness 0.5 give a dark red.
        if (((ColorSeekBar)seekBar).shouldMatchThumbColor())
        {
          float hsv[] = {mHue, 1, brightness};
          int cursorColor = Color.HSVToColor(hsv);
          ((ColorSeekBar)seekBar).setThumbColor(cursorColor);
        }
      }


      @Override
      public void onStartTrackingTouch(SeekBar seekBar)
      {
      }


      @Override
      public void onStopTrackingTouch(SeekBar seekBar)
      {
      }
    };

    setEnabled(false);
    mBrightnessSB.setOnSeekBarChangeListener(seekBarChangeListener);
    mSaturationSB.setOnSeekBarChangeListener(seekBarChangeListener);

    mDeleteButton = (ImageButton)view.findViewById(R.id.delete_color);

    mDeleteButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        colorRemoved();
      }
    });
    mDeleteButton.setEnabled(mIsEnabled);

    mDuplicateButton = (ImageButton)view.findViewById(R.id.duplicate_color);

    mDuplicateButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        colorDuplicated();
      }
    });
    mDuplicateButton.setEnabled(mIsEnabled);
  }

  /**
   * Notifies the preview and listeners first, then refreshes the circle and sliders only when the
   * hue is unchanged; on a new hue it just records it, and colorChanged calls updateSeekBars
   * afterwards.
   */
  public void setColor(int hue, float saturation, float value)
  {
    float hsv[] = {hue, saturation, value};

    mColor = Color.HSVToColor(hsv);

    triggerColorChangedEvent(mColor);

    if (mHue == hue)
    {
      mColorCircle.setColorRight(mColor);
      updateSeekBars(hue);
    }
    else
    {
      mHue = hue;
    }
  }

  public void setColor(int hsvColor, boolean setLeft)
  {
    // setLeft forces a rewrite even for the current color. mHue is set before the progress
    // updates, so if they re-enter the seek listener, setColor sees an unchanged hue and refreshes
    // the widgets.
    if (hsvColor != mColor || setLeft)
    {
      float hsv[] = new float[3];
      Color.colorToHSV(hsvColor, hsv);
      mColorCircle.setColorLeft(hsvColor);
      mColorCircle.setColorRight(hsvColor);
      mHue = (int)hsv[0];
      mSaturationSB.setProgress((int)(hsv[1] * PROGRESS_MAX));
      mBrightnessSB.setProgress((int)(hsv[2] * PROGRESS_MAX));
      // Assigned after the sliders because their listener may have stored a color rebuilt from
      // truncated progress, e.g. saturation 0.5 becomes progress 127, which reads back as 0.498.
      mColor = hsvColor;
      updateSeekBars(mHue);
    }
  }

  public void setEnabled(boolean enable)
  {
    boolean wasEnabled = mWasEnable;
    mWasEnable = enable;

    mBrightnessSB.setEnabled(enable);
    mSaturationSB.setEnabled(enable);
    mColorCircle.setEnabled(enable);

    // if not enabled before, will become sliders should take default ball color
    if (!wasEnabled && enable)
    {
      float hsv[] = new float[3];
      Color.colorToHSV(mColor, hsv);
      // Scales by getMax() rather than PROGRESS_MAX; the two agree while the slider max is 255.
      mSaturationSB.setProgress((int)(hsv[1] * mSaturationSB.getMax()));
      mBrightnessSB.setProgress((int)(hsv[2] * mBrightnessSB.getMax()));
    }
  }

  public void addColorPickerListener(ColorPickerListener listener)
  {
    if (!mListeners.contains(listener))
    {
      mListeners.add(listener);
    }
  }

  @Override
  public void colorRemoved()
  {
    for (ColorPickerListener lst : mListeners)
    {
      lst.colorRemoved();
    }
  }

  @Override
  public void colorDuplicated()
  {
    for (ColorPickerListener lst : mListeners)
    {
      lst.colorDuplicated();
    }
  }

  @Override
  public void colorReset(int color)
  {
    // Writes both circle halves, then colorChanged re-derives the hue and fires the change event.
    setColor(color, true);
    colorChanged(color);
  }

  @Override
  public void colorChanged(int color)
  {
    float hsv[] = new float[3];
    Color.colorToHSV(color, hsv);
    int hue = (int)hsv[0];
    // Only the hue comes from the incoming color; saturation and brightness come from the sliders,
    // so picking on the circle keeps the current shade.
    setColor(hue, mSaturationSB.getProgress() / PROGRESS_MAX, mBrightnessSB.getProgress()
                                                                  / PROGRESS_MAX);
    updateSeekBars(hue);
  }

  private void triggerColorChangedEvent(int color)
  {
    mTestView.setInkColor(color);

    for (ColorPickerListener lst : mListeners)
    {
      if (lst != null)
      {
        lst.colorChanged(color);
      }
    }
  }

  private void updateSeekBars(int hue)
  {
    // full saturation/brightness
    float hsv[] = {hue, 1, 1};
    int baseColor = Color.HSVToColor(hsv);
    mSaturationSB.setRightColor(baseColor);
    mBrightnessSB.setRightColor(baseColor);

    // change cursors
    mSaturationSB.setThumbColor(baseColor);
    // The brightness thumb follows the current brightness, while the saturation thumb shows the
    // pure hue.
    float[] hsv2 = {hue, 1, mBrightnessSB.getProgress() / PROGRESS_MAX};
    int brightnessColor = Color.HSVToColor(hsv2);
    mBrightnessSB.setThumbColor(brightnessColor);
  }

  @Override
  public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                             int oldTop, int oldRight, int oldBottom)
  {
    int oldW = oldRight - oldLeft;
    int oldH = oldBottom - oldTop;
    // A zero old width or height means there was no earlier layout, so the first layout leaves the
    // circle alone; later layouts copy the right half's color into the left half.
    if (oldW != 0 && oldH != 0)
    {
      mColorCircle.setColorLeft(mColorCircle.getColorRight());
    }
  }

  public void setData(Resources resources, int color, float thickness, boolean isEnabled)
  {
    // With setLeft false, an unchanged color leaves the widgets as they are, so the preview is
    // updated directly as well.
    setColor(color, false);
    mTestView.setInkColor(color);
    mTestView.setInkWidth(thickness);

    mIsEnabled = isEnabled;
    mDuplicateButton.setEnabled(mIsEnabled);
    mDeleteButton.setEnabled(mIsEnabled);
    setEnabled(mIsEnabled);

    // SRC_IN keeps each icon's alpha shape and fills it with the active or inactive color.
    int buttonColor = mIsEnabled ? resources.getColor(R.color.primaryBlack)
                                 : resources.getColor(R.color.inactiveBlack);
    mDeleteButton.setColorFilter(buttonColor, PorterDuff.Mode.SRC_IN);
    mDuplicateButton.setColorFilter(buttonColor, PorterDuff.Mode.SRC_IN);
  }

}
