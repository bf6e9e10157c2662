/*
 * Builds the pen panel: a pen/eraser choice, a row of color swatches rebuilt from InkSettings, an
 * ink thickness button and an add-color button. Each choice is written into InkSettings and
 * reported through ToolSelectionListener, while the thickness and color picker popups are
 * requested by posting events on MainThreadBus. Between onStart and onStop the fragment listens to
 * InkSettings' shared preferences, so width changes refresh the thickness button and a change
 * under the last-used color key rewrites the checked swatch. mToolKind and the color list are
 * carried across recreation in the saved instance state.
 */
package com.evtatec.nebo.penpanel;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evtatec.atk.core.Tool;
import com.evtatec.nebo.common.MainThreadBus;
import com.evtatec.nebo.common.utils.DialogUtils;
import com.evtatec.nebo.penpanel.events.ColorPickerClosePopupEvent;
import com.evtatec.nebo.penpanel.events.ColorPickerOpenPopupEvent;
import com.evtatec.nebo.penpanel.events.InkThicknessOpenPopupEvent;

import java.util.Random;

public class PenFragment extends Fragment implements
    SharedPreferences.OnSharedPreferenceChangeListener,
    ColorPickerListener {
  /**
   * Receives the resulting tool kind whenever the tool group changes or a swatch is selected, and
   * selecting a swatch always reports SMART_PEN.
   */
  public interface ToolSelectionListener {
    void onToolSelected(Tool.Kind ink);
  }

  /**
   * Bundle key for the color list, written in onSaveInstanceState and read back in onCreate and
   * onCreateView.
   */
  private static final String CACHED_COLORS_KEY = "PEN_FRAGMENT_CACHED_COLORS_KEY";
  /**
   * Bundle key for the tool kind, stored as its numeric swig value.
   */
  private static final String LAST_USED_TOOL_TAG = "LAST_USED_TOOL_KEY";

  private ToolSelectionListener mListener;
  private RadioGroup mToolRadioGroup;
  private RadioGroup mPenColorsRadioGroup;
  private ImageButton mAddColorButton;
  private Tool.Kind mToolKind;
  /**
   * The swatch whose slot is rewritten on a color preference change and removed or duplicated by
   * the picker callbacks.
   */
  private RadioButton mCheckedColorRadioButton;
  /**
   * Set true by the color group's check-change callback and cleared by the swatch click handler.
   * RadioButton fires the check change before the click listener, so a tap on an unchecked swatch
   * sees true and does not open the picker. A tap on an already checked swatch causes no check
   * change and opens it only if the flag is already false.
   */
  private boolean mBeingChecked;
  private ThicknessRadioButton mInkThicknessButton;
  private InkSettings mInkSettings;
  private Context mContext;
  private Resources mResources;
  private Random mRandom = new Random();

  public void setToolSelectionListener(ToolSelectionListener listener) {
    mListener = listener;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    mContext = getContext();
    mResources = getResources();
    mInkSettings = InkSettings.getSharedInstance(mContext);

    if (savedInstanceState != null) {
      // swigToEnum reverses the swigValue stored in onSaveInstanceState.
      mToolKind = Tool.Kind.swigToEnum(savedInstanceState.getInt(LAST_USED_TOOL_TAG));
      mInkSettings.setColors(savedInstanceState.getIntArray(CACHED_COLORS_KEY));
    } else {
      mToolKind = Tool.Kind.SMART_PEN;
    }
  }

  @Nullable @Override
  public View onCreateView(
      LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.nav_pen, container, false);

    mToolRadioGroup = (RadioGroup) view.findViewById(R.id.toolradiogroup);

    // Only ERASER maps to the eraser button; any other kind shows the pen. The group is checked
    // before its listener is attached, so this initial state is not reported to mListener.
    switch (mToolKind) {
      case ERASER:
        mToolRadioGroup.check(R.id.eraser);
        break;
      default:
        mToolRadioGroup.check(R.id.pen);
        break;
    }

    mToolRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup radioGroup, int i) {
        final View radioButton = radioGroup.findViewById(i);
        final int checkedToolId = radioButton.getId();
        if (checkedToolId == R.id.eraser) {
          // set the new ink type as the one set by the user
          mToolKind = Tool.Kind.ERASER;
          // RadioGroup ignores a check of the id that is already checked, so this call does not
          // re-enter the callback.
          mToolRadioGroup.check(R.id.eraser);
        } else {
          // set the new ink type as the one set by the user
          mToolKind = Tool.Kind.SMART_PEN;
          mToolRadioGroup.check(R.id.pen);
        }
        if (mListener != null) {
          mListener.onToolSelected(mToolKind);
        }
      }
    });

    mInkThicknessButton = (ThicknessRadioButton) view.findViewById(R.id.action_ink_thickness);
    mInkThicknessButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        MainThreadBus.eventBus.post(new InkThicknessOpenPopupEvent(R.layout.thickness_dialog_fragment));
      }
    });
    mPenColorsRadioGroup = (RadioGroup) view.findViewById(R.id.pen_colors);
    // The bundled colors are applied again here so the swatches rebuilt below match the saved
    // list.
    if (savedInstanceState != null) {
      int[] colors = savedInstanceState.getIntArray(CACHED_COLORS_KEY);
      mInkSettings.setColors(colors);
    }

    // Runs before the color group's listener is attached, so the initial selection does not set
    // mBeingChecked, though selectColor still notifies mListener.
    resetColorRadioGroup();
    mPenColorsRadioGroup.setOnCheckedChangeListener(
        new RadioGroup.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(RadioGroup group, int checkedId) {
            RadioButton button = (RadioButton) group.findViewById(checkedId);
            selectColor(button);
            // Marks that the check came from the group, so the click listener that runs next does
            // not open the picker.
            mBeingChecked = true;
          }
        });

    mAddColorButton = (ImageButton) view.findViewById(R.id.action_add_color);
    mAddColorButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Hue is 0 to 359, while saturation and value fall in [0.5, 1.5). HSVToColor pins values
        // above 1, so a draw of 0.7 gives 1.2, which is treated as 1.0.
        int hue = mRandom.nextInt(360);
        float saturation = mRandom.nextFloat() + 0.5f;
        float value = mRandom.nextFloat() + 0.5f;
        float[] hsv = new float[]{hue, saturation, value};

        int color = Color.HSVToColor(hsv);
        ColorRadioButton radioButton = createColorRadio(color);
        mPenColorsRadioGroup.addView(radioButton);
        mInkSettings.addColor(color);
        selectColor(radioButton);
        // The add button is not a RadioButton, so openColorPicker targets the last index, which is
        // the swatch just appended.
        openColorPicker(view);
      }
    });
    return view;
  }


  @Override
  public void onStart() {
    super.onStart();
    // Paired with the unregister in onStop, so preference callbacks only arrive while the fragment
    // is started.
    mInkSettings.registerInkSettingsSharedPreference(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reads the current ink size on every resume, so a size chosen in the thickness popup appears
    // when the panel returns.
    initActionInkThicknessButton();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt(LAST_USED_TOOL_TAG, mToolKind.swigValue());
    outState.putIntArray(CACHED_COLORS_KEY, mInkSettings.getColors());
  }

  @Override
  public void onStop() {
    mInkSettings.unregisterInkSettingSharedPreference(this);
    super.onStop();
  }

  /**
   * Converts the selected size from mm to dp through InkSettings, and the button then converts dp
   * to px itself. Unlike refreshActionInkThicknessButton, it also sets the TextView text size.
   */
  public void initActionInkThicknessButton() {
    float inkSize = mInkSettings.getSelectedInkSizeInMm();
    float dpValueOfDiameterPointSize = mInkSettings.getInkSizeDpValue(inkSize);
    mInkThicknessButton.setDiameterPoint(dpValueOfDiameterPointSize);
    mInkThicknessButton.setText(mInkSettings.formatInkSizeFloatAsString(inkSize));
    mInkThicknessButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, mResources.getDimension(R.dimen.text_size_12sp));
  }

  public void refreshActionInkThicknessButton() {
    float inkSize = mInkSettings.getSelectedInkSizeInMm();
    float dpValueOfDiameterPointSize = mInkSettings.getInkSizeDpValue(inkSize);
    mInkThicknessButton.setDiameterPoint(dpValueOfDiameterPointSize);
    mInkThicknessButton.setText(mInkSettings.formatInkSizeFloatAsString(inkSize));
  }

  /**
   * Width is the diameter plus padding on both sides. For example, a 40px diameter with 4px
   * padding gives a 48px slot with weight 0. Vertical padding adds the palette padding to the
   * button padding.
   */
  private ColorRadioButton createColorRadio(@ColorInt int color) {
    int dimension = (int) mResources.getDimension(R.dimen.color_palette_button_width_without_padding);
    int dpadding = (int) mResources.getDimension(R.dimen.color_palette_button_padding);
    int doublePaddingHeight = dpadding + (int) mResources.getDimension(R.dimen.color_palette_padding);
    ColorRadioButton radioButton = new ColorRadioButton(getContext(), null);
    radioButton.setColorCenter(color);
    radioButton.setDiameterColor(dimension);
    radioButton.setDiameterBorder(dimension);
    Drawable checkedMark = mResources.getDrawable(R.drawable.ic_check);
    radioButton.setCheckedMark(checkedMark);
    radioButton.setLayoutParams(new RadioGroup.LayoutParams(dimension + dpadding + dpadding, ViewGroup.LayoutParams.MATCH_PARENT, 0.0f));
    radioButton.setPadding(dpadding, doublePaddingHeight, dpadding, doublePaddingHeight);
    radioButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Opens the picker only when this tap lands on a swatch that was already checked, not on
        // the tap that checks it.
        if (radioButton.isChecked() && !mBeingChecked) {
          // open the color picker
          openColorPicker(radioButton);
        }
        selectColor(radioButton);
        mBeingChecked = false;
      }
    });

    return radioButton;
  }

  /**
   * Every color selection forces the smart pen tool and writes the swatch color into InkSettings.
   * requestChildFocus passes up the view hierarchy so a scrolling ancestor can bring the swatch
   * into view.
   */
  private void selectColor(RadioButton radioButton) {
    mCheckedColorRadioButton = radioButton;
    // When the group listener is attached, this check calls selectColor again for the same button.
    // That second check is a no-op, so the recursion ends after one step.
    mPenColorsRadioGroup.check(radioButton.getId());
    mToolKind = Tool.Kind.SMART_PEN;
    mToolRadioGroup.check(R.id.pen);
    if (mListener != null) {
      mListener.onToolSelected(mToolKind);
    }
    int color = ((ColorRadioButton) radioButton).getColorCenter();

    mInkSettings.setSelectedColor(color);
    radioButton.getParent().requestChildFocus(radioButton, radioButton);
    mToolRadioGroup.invalidate();
  }

  /**
   * Rebuilds every swatch from InkSettings and checks the first one whose color equals the
   * selected color, so with duplicates the earliest copy wins. If none matches it falls back to
   * the first swatch, so the color list must hold at least one entry.
   */
  public void resetColorRadioGroup() {
    int[] colors = mInkSettings.getColors();
    int selectedColor = mInkSettings.getSelectedColor();
    boolean selected = false;
    int childCount = mPenColorsRadioGroup.getChildCount();
    int count = childCount;
    // Pre-decrement walks indices from childCount-1 down to 0, so removing from the back leaves
    // the remaining indices valid.
    while (--count >=0) {
      mPenColorsRadioGroup.getChildAt(count).setOnClickListener(null);
      mPenColorsRadioGroup.removeViewAt(count);
    }
    for (int color : colors) {
      ColorRadioButton radioButton = createColorRadio(color);
      mPenColorsRadioGroup.addView(radioButton);
      if (!selected && color == selectedColor) {
        selectColor(radioButton);
        selected = true;
      }
    }

    if (!selected) {
      selectColor((RadioButton) mPenColorsRadioGroup.getChildAt(0));
    }
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    if (key.equals(getString(R.string.last_used_pen_ink_width_tag))) {
      refreshActionInkThicknessButton();
    } else if (key.equals(getString(R.string.last_used_pen_color_tag))) {
      // The checked swatch's position in the group is used as its index in the stored color list.
      // If the checked swatch is at index 2 and the picker sets red, colors[2] becomes red. The
      // swatch must still be a child of the group.
      int positionInRadioGroup = mPenColorsRadioGroup.indexOfChild(mCheckedColorRadioButton);
      int[] colors = mInkSettings.getColors();
      colors[positionInRadioGroup] = mInkSettings.getSelectedColor();
      mInkSettings.setColors(colors);
      ((ColorRadioButton) mCheckedColorRadioButton).setColorCenter(mInkSettings.getSelectedColor());
    }
  }

  @Override
  public void colorChanged(int color) {
    // Only writes the setting, and the swatch is recolored when the resulting preference change
    // reaches onSharedPreferenceChanged.
    mInkSettings.setSelectedColor(color);
  }

  @Override
  public void colorRemoved() {
    // remove the selected color
    int positioninRadioGroup = mPenColorsRadioGroup.indexOfChild(mCheckedColorRadioButton);
    // The position is taken before removal because the same index is used for both the stored list
    // and the view.
    closeColorPicker();
    mInkSettings.removeColor(positioninRadioGroup);
    mPenColorsRadioGroup.removeViewAt(positioninRadioGroup);

    // check another color in the radiogroup
    int childCount = mPenColorsRadioGroup.getChildCount();
    // If the last swatch was removed, the selection steps back one. With three swatches, removing
    // index 2 leaves two and selects index 1.
    if (positioninRadioGroup >= childCount) {
      positioninRadioGroup = childCount - 1;
    }
    mCheckedColorRadioButton = (ColorRadioButton) mPenColorsRadioGroup.getChildAt(positioninRadioGroup);
    // Checking a child fires the group listener, which calls selectColor and sets mBeingChecked.
    // The next line clears it, so the next tap on this swatch opens the picker.
    mCheckedColorRadioButton.setChecked(true);
    mBeingChecked = false;
  }

  @Override
  public void colorDuplicated() {
    closeColorPicker();
    int duplicateColor = mInkSettings.getSelectedColor();

    mInkSettings.addColor(duplicateColor);

    DialogUtils.locateView(mCheckedColorRadioButton);
    // The copy is appended last, as addColor stores it, selected, and opened in the picker.
    ColorRadioButton duplicateRadio = createColorRadio(duplicateColor);
    mPenColorsRadioGroup.addView(duplicateRadio);
    mCheckedColorRadioButton = duplicateRadio;
    selectColor(duplicateRadio);
    openColorPicker(mCheckedColorRadioButton);
    // Clears the flag that selectColor's group callback set, so the next tap on the copy opens the
    // picker.
    mBeingChecked = false;
  }

  @Override
  public void colorReset(int initialColor) {
  }

  /**
   * A RadioButton target sends its own index; any other view, such as the add button, sends the
   * last swatch's index.
   */
  private void openColorPicker(View view) {
    MainThreadBus.eventBus.post(
        new ColorPickerOpenPopupEvent(R.layout.color_picker_dialog_fragment, view instanceof RadioButton ? mPenColorsRadioGroup.indexOfChild(
            view) : mPenColorsRadioGroup.getChildCount() - 1));
  }

  private void closeColorPicker() {
    MainThreadBus.eventBus.post(new ColorPickerClosePopupEvent());
  }

  public View getColorRadioButtonByIndex(int index) {
    return mPenColorsRadioGroup.getChildAt(index);
  }

  /**
   * False only for index 0. For an out-of-range index, getChildAt returns null and
   * indexOfChild(null) is -1, so the result is true.
   */
  public boolean isColorRadioButtonEnable(int index) {
    return mPenColorsRadioGroup.indexOfChild(getColorRadioButtonByIndex(index)) != 0;
  }
}
