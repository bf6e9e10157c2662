/*
 * Each configure call builds one ThicknessRadioButton per predefined size and tags it with its
 * Float size in mm. Checking a button writes that size to InkSettings. The resulting preference
 * change, caught by the registered listener, updates the InkTestView preview's width or color.
 * Buttons are first added and then labeled in a second pass that reads the tags back.
 */
package com.evtatec.nebo.penpanel;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioGroup;

/**
 * Dialog listing the predefined ink sizes with a live preview. InkSettings must be provided
 * through setInkSettings or configure before onActivityCreated, otherwise nothing is built.
 */
public class ThicknessPickerFragment extends DialogFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
  private InkTestView mTestView;
  private RadioGroup mRadioGroup;
  private ImageButton mBackArrow;
  public InkSettings mInkSettings;

  public static ThicknessPickerFragment newInstance() {
    return new ThicknessPickerFragment();
  }

  @Nullable @Override
  public View onCreateView(
      LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.thickness_dialog_fragment, container, false);
    mBackArrow = (ImageButton) view.findViewById(R.id.left_arrow_fullscreen_thickness_picker);
    mBackArrow.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The back arrow delegates to the activity's back handling.
        getActivity().onBackPressed();
      }
    });
    mRadioGroup = (RadioGroup) view.findViewById(R.id.ink_size_radio_group);
    mTestView = (InkTestView) view.findViewById(R.id.test_ink_input);
    return view;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The views from onCreateView exist by now, so configure can fill the radio group and the
    // preview.
    configure(mInkSettings);
  }

  /**
   * The group listener is attached only after all buttons are added, so the initial check is not
   * written back to InkSettings.
   */
  private void setInkSizePickerBar(InkSettings inkSettings) {
    if (inkSettings != null) {
      for (float inkSize : inkSettings.getDefaultPredefinedInkMmSizes()) {
        ThicknessRadioButton radiobutton = new ThicknessRadioButton(getContext(), null);
        // The boxed Float tag is the only link from a button to its size; the listener and
        // initInkSizePickerBar cast it back.
        radiobutton.setTag(inkSize);
        radiobutton.setGravity(Gravity.BOTTOM);
        int radioButtonWidth = (int) getResources().getDimension(R.dimen.thickness_button_size);
        radiobutton.setLayoutParams(new RadioGroup.LayoutParams(radioButtonWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        Drawable buttonBackground = getResources().getDrawable(R.drawable.custom_ripple);
        radiobutton.setBackground(buttonBackground);
        mRadioGroup.addView(radiobutton);
        // Float.compare needs an exact match, so 0.35f checks the 0.35f button, while a selected
        // size missing from the list leaves nothing checked.
        if (Float.compare(inkSize, inkSettings.getSelectedInkSizeInMm()) == 0) {
          mRadioGroup.check(radiobutton.getId());
        }
      }
      mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
          View radioChecked = radioGroup.findViewById(i);
          inkSettings.setSelectedInkSizeInMm((Float) radioChecked.getTag());
        }
      });
    }
  }

  /**
   * Labels and sizes each button from its tag, so it must run after setInkSizePickerBar has added
   * them.
   */
  private void initInkSizePickerBar(InkSettings inkSettings) {
    if (inkSettings != null) {
      for (int position = 0; position < mRadioGroup.getChildCount(); position++) {
        ThicknessRadioButton radiobutton = (ThicknessRadioButton) mRadioGroup.getChildAt(position);
        float inkSize = (Float) radiobutton.getTag();
        String sizeToDisplay = inkSettings.formatInkSizeFloatAsString(inkSize);
        radiobutton.setText(sizeToDisplay);
        radiobutton.setTextSize(TypedValue.COMPLEX_UNIT_PX, inkSettings.getDefaultTextSize());
        float dpValueOfDiameterPointSize = inkSettings.getInkSizeDpValue(inkSize);
        radiobutton.setDiameterPoint(dpValueOfDiameterPointSize);
      }
    }
  }

  public void setInkSettings(InkSettings inkSettings) {
    mInkSettings = inkSettings;
  }

  /**
   * Each call appends another full set of buttons to the group and registers the listener again.
   */
  public void configure(InkSettings inkSettings) {
    if (inkSettings != null) {
      mInkSettings = inkSettings;
      setInkSizePickerBar(inkSettings);
      mTestView.setInkColor(inkSettings.getSelectedColor());
      float sizePixel = inkSettings.getInkSizePxValue(inkSettings.getSelectedInkSizeInMm());
      mTestView.setInkWidth(sizePixel);
      initInkSizePickerBar(inkSettings);
      inkSettings.registerInkSettingsSharedPreference(this);
    }
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    // getResources needs an attached fragment, so changes that arrive after detachment are
    // ignored.
    if (getActivity() != null) {

      if (key.equals(getResources().getString(R.string.last_used_pen_ink_width_tag))) {
        float width = mInkSettings.getSelectedInkSizeInMm();
        mTestView.setInkWidth(mInkSettings.getInkSizePxValue(width));
      } if (key.equals(getResources().getString(R.string.last_used_pen_color_tag))) {
          mTestView.setInkColor(mInkSettings.getSelectedColor());
      }
    }
  }
}
