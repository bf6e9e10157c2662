/*
 * A dialog fragment that inflates the color picker layout and passes it to a
 * ColorPickerPopupController with the starting color, pen thickness and enabled flag. These three
 * values come from the arguments built by newInstance, are overridden by saved state after
 * recreation, and are written back in onSaveInstanceState. The fragment listens to the picker so
 * that changes and resets update the color it saves, and it removes itself when a color is removed
 * or duplicated.
 */
package com.evtatec.nebo.penpanel;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ColorPickerFragment extends DialogFragment implements ColorPickerListener
{
  private static final String COLOR_PICKER_SELECTED_COLOR = "COLOR_PICKER_SELECTED_COLOR";
  private static final String COLOR_PICKER_SELECTED_THICKNESS = "COLOR_PICKER_SELECTED_THICKNESS";
  private static final String COLOR_PICKER_IS_ENABLED = "COLOR_PICKER_IS_ENABLED";
  /**
   * Read only in onCreateView and not saved, so it must be set through addColorPickerListener
   * before the view is created, including after recreation.
   */
  private ColorPickerListener mColorPickerListener;
  private int mSelectedColor;
  private float mSelectedThickness;
  private boolean mIsEnabled;

  public static ColorPickerFragment newInstance(final int selectedColor, final float selectedThickness, final boolean isEnabled)
  {
    ColorPickerFragment colorPickerFragment = new ColorPickerFragment();
    final Bundle args = new Bundle();
    args.putInt(COLOR_PICKER_SELECTED_COLOR, selectedColor);
    args.putFloat(COLOR_PICKER_SELECTED_THICKNESS, selectedThickness);
    args.putBoolean(COLOR_PICKER_IS_ENABLED, isEnabled);

    colorPickerFragment.setArguments(args);

    return colorPickerFragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // Assumes arguments were set, as newInstance does; a missing key leaves that field at its
    // default.
    final Bundle args = getArguments();

    if (args.containsKey(COLOR_PICKER_SELECTED_COLOR))
    {
      mSelectedColor = args.getInt(COLOR_PICKER_SELECTED_COLOR);
    }

    if (args.containsKey(COLOR_PICKER_SELECTED_THICKNESS))
    {
      mSelectedThickness = args.getFloat(COLOR_PICKER_SELECTED_THICKNESS);
    }

    if (args.containsKey(COLOR_PICKER_IS_ENABLED))
    {
      mIsEnabled = args.getBoolean(COLOR_PICKER_IS_ENABLED);
    }

    // Saved values are applied after the arguments, so the state at recreation overrides the
    // starting values.
    if (savedInstanceState != null)
    {
      if (savedInstanceState.containsKey(COLOR_PICKER_SELECTED_COLOR))
      {
        mSelectedColor = savedInstanceState.getInt(COLOR_PICKER_SELECTED_COLOR);
      }

      if (savedInstanceState.containsKey(COLOR_PICKER_SELECTED_THICKNESS))
      {
        mSelectedThickness = savedInstanceState.getFloat(COLOR_PICKER_SELECTED_THICKNESS);
      }

      if (savedInstanceState.containsKey(COLOR_PICKER_IS_ENABLED))
      {
        mIsEnabled = savedInstanceState.getBoolean(COLOR_PICKER_IS_ENABLED);
      }
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
  {
    final View rootView = inflater.inflate(R.layout.color_picker_dialog_fragment, container, false);

    final ColorPickerPopupController colorPickerPopupController = new ColorPickerPopupController(rootView);
    // Registers this fragment before the outside listener so mSelectedColor tracks the picker.
    colorPickerPopupController.addColorPickerListener(this);
    colorPickerPopupController.addColorPickerListener(mColorPickerListener);
    colorPickerPopupController.setData(getResources(), mSelectedColor, mSelectedThickness, mIsEnabled);
    rootView.findViewById(R.id.left_arrow_fullscreen_color_picker).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        // The back arrow goes through the activity's back handling instead of dismissing the
        // dialog itself.
        getActivity().onBackPressed();
      }
    });

    return rootView;
  }

  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    outState.putInt(COLOR_PICKER_SELECTED_COLOR, mSelectedColor);
    outState.putFloat(COLOR_PICKER_SELECTED_THICKNESS, mSelectedThickness);
    outState.putBoolean(COLOR_PICKER_IS_ENABLED, mIsEnabled);

    super.onSaveInstanceState(outState);
  }

  public void addColorPickerListener(final ColorPickerListener listener)
  {
    mColorPickerListener = listener;
  }

  @Override
  public void colorChanged(final int color)
  {
    // Keeping the latest color here is what lets onSaveInstanceState preserve it.
    mSelectedColor = color;
  }

  @Override
  public void colorReset(final int color)
  {
    mSelectedColor = color;
  }

  @Override
  public void colorRemoved()
  {
    // Removes this fragment in a new transaction; colorDuplicated does the same.
    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
    fragmentTransaction.remove(this);
    fragmentTransaction.commit();
  }

  @Override
  public void colorDuplicated()
  {
    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
    fragmentTransaction.remove(this);
    fragmentTransaction.commit();
  }
}
