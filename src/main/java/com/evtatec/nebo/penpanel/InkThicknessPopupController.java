/*
 * Runs the ink thickness popup. It builds one radio button per predefined size in millimetres,
 * checks the one equal to the saved size and writes any later selection back to InkSettings. It
 * keeps the InkTestView preview's width and color in step by listening for preference changes. The
 * constructor order matters: buttons are created and tagged before the styling pass reads those
 * tags, and the preference listener is registered last.
 */
package com.evtatec.nebo.penpanel;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.support.annotation.IdRes;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

public class InkThicknessPopupController implements SharedPreferences.OnSharedPreferenceChangeListener{

    private Resources mResources;
    private Context mContext;
    private InkSettings mInkSettings;
    private RadioGroup mRadiogroup;
    private InkTestView mTestView;

    public InkThicknessPopupController(Context context, View popupView, InkSettings inkSettings) {
        mContext = context;
        mResources = context.getResources();
        mInkSettings = inkSettings;
        mRadiogroup = (RadioGroup) popupView.findViewById(R.id.ink_size_radio_group);

        setInkSizePickerBar();

        mTestView = (InkTestView) popupView.findViewById(R.id.test_ink_input);
        mTestView.setInkColor(mInkSettings.getSelectedColor());
        mTestView.setInkWidth(mInkSettings.getInkSizePxValue(mInkSettings.getSelectedInkSizeInMm()));
        initInkSizePickerBar();
        mInkSettings.registerInkSettingsSharedPreference(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Keys are matched against resource strings; the stored width is in millimetres and is
        // converted to pixels for the preview.
        if (key.equals(mResources.getString(R.string.last_used_pen_ink_width_tag))) {
            float widthMM = mInkSettings.getSelectedInkSizeInMm();
            mTestView.setInkWidth(mInkSettings.getInkSizePxValue(widthMM));
        }
        if (key.equals(mResources.getString(R.string.last_used_pen_color_tag))) {
            mTestView.setInkColor(mInkSettings.getSelectedColor());

        }
    }

    private void setInkSizePickerBar() {
        if (mInkSettings != null) {
            // Each button's tag holds its size as a Float, read back when styling and on
            // selection. Matching uses exact float comparison, so a saved size not among the
            // predefined ones leaves no button checked.
            for (float size : mInkSettings.getDefaultPredefinedInkMmSizes()) {
                ThicknessRadioButton radiobutton = new ThicknessRadioButton(mContext, null);
                radiobutton.setTag(size);
                radiobutton.setGravity(Gravity.BOTTOM);
                final int width = (int)mResources.getDimension(R.dimen.thickness_button_size);
                radiobutton.setLayoutParams(new RadioGroup.LayoutParams(width,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                radiobutton.setBackground(mResources.getDrawable(R.drawable.custom_ripple));
                mRadiogroup.addView(radiobutton);
                if(Float.compare(size, mInkSettings.getSelectedInkSizeInMm())==0) {
                    // This runs before the change listener is attached below, so the initial
                    // selection does not write back to settings.
                    mRadiogroup.check(radiobutton.getId());
                }
            }
            mRadiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    View radioButton = group.findViewById(checkedId);
                    mInkSettings.setSelectedInkSizeInMm((Float)radioButton.getTag());
                }
            });
        }
    }

    private void initInkSizePickerBar() {
        if (mInkSettings != null) {
            // Every child is cast to ThicknessRadioButton, which holds only because
            // setInkSizePickerBar added nothing else.
            for (int i = 0; i < mRadiogroup.getChildCount(); i++) {
                ThicknessRadioButton radiobutton = (ThicknessRadioButton) mRadiogroup.getChildAt(i);
                float size = (float)radiobutton.getTag();
                radiobutton.setText(mInkSettings.formatInkSizeFloatAsString(size));
                radiobutton.setTextSize(TypedValue.COMPLEX_UNIT_PX, mInkSettings.getDefaultTextSize());
                // The dot size uses the dp value of the same millimetre size shown in the button's
                // text.
                radiobutton.setDiameterPoint(mInkSettings.getInkSizeDpValue(size));
            }
        }
    }
}
