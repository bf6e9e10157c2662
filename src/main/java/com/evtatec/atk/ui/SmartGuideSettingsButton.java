/*
 * Settings row that inflates the switch layout into itself and reads its name, on/off value texts
 * and switch visibility from XML attributes. setChecked sets the switch and the value label
 * together. isChecked reads only the switch, so a toggle made directly on the switch leaves the
 * label showing the old text.
 */
package com.evtatec.atk.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SmartGuideSettingsButton extends LinearLayout
{
  private TextView mSettingValueLabel;
  private SwitchCompat mSettingSwitch;
  private String mValueOn;
  private String mValueOff;
  private boolean mDisplaySwitch;

  public SmartGuideSettingsButton(Context context)
  {
    super(context);
    init(context, null);
  }

  public SmartGuideSettingsButton(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs)
  {
    final LayoutInflater inflater = LayoutInflater.from(context);
    // With attachToRoot true, inflate returns this view itself, so content and this are the same
    // root for the lookups below.
    final View content = inflater.inflate(R.layout.smartguide_switch, this, true);

    final TextView settingNameLabel = (TextView) content.findViewById(R.id.settingName);

    final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SmartGuideSettingsButton);
    settingNameLabel.setText(ta.getString(R.styleable.SmartGuideSettingsButton_settingName));
    mValueOn = ta.getString(R.styleable.SmartGuideSettingsButton_settingValueOn);
    mValueOff = ta.getString(R.styleable.SmartGuideSettingsButton_settingValueOff);
    // The switch stays visible unless displaySwitch is explicitly false; the TypedArray is
    // recycled only after its last read.
    mDisplaySwitch = ta.getBoolean(R.styleable.SmartGuideSettingsButton_displaySwitch, true);
    ta.recycle();

    mSettingValueLabel = (TextView) content.findViewById(R.id.settingValue);
    mSettingSwitch = (SwitchCompat) findViewById(R.id.setting_switch);
    if(!mDisplaySwitch)
    {
      mSettingSwitch.setVisibility(GONE);
    }
  }

  public void setChecked(boolean option)
  {
    mSettingValueLabel.setText(option ? mValueOn : mValueOff);
    mSettingSwitch.setChecked(option);
  }

  public boolean isChecked()
  {
    return mSettingSwitch.isChecked();
  }
}
