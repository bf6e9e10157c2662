/*
 * Builds and shows, from inside its constructor, a single-choice dialog for one of two boolean
 * math options: approximation or angle unit. The current value is read from the component as a
 * string, parsed to a boolean and used as the preselected row, 0 for false and 1 for true.
 * Choosing a row writes "false" for row 0 and "true" for any other row back to the same option,
 * then closes the dialog. For any other option nothing is configured or shown.
 */
package com.evtatec.atk.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class SettingsDialog extends AlertDialog.Builder
{
	
	public SettingsDialog(Context context, final SmartGuide smartGuide, final SmartGuideComponent component, final SmartGuideMoreActions optionId)
	{
		super(context);
     
		// Only MathApprox and MathDegRad are handled; every other option leaves the builder
		// untouched.
		if ((optionId.swigValue() == SmartGuideMoreActions.MathApprox.swigValue()) || (optionId.swigValue() == SmartGuideMoreActions.MathDegRad.swigValue()))
		{
			int idArray = 0;
			boolean valKey = true;
			
			if (optionId.swigValue() == SmartGuideMoreActions.MathApprox.swigValue())
			{
				setTitle("Approximation");
				idArray = R.array.pref_approximation_options_label;
				// Boolean.parseBoolean gives true only for "true" in any letter case; null or any
				// other text counts as false.
				valKey = Boolean.parseBoolean(component.getOptionValueKey(SmartGuideMoreActions.MathApprox.swigValue()));
				int id = R.id.select_mathapprox;
			} else if (optionId.swigValue() == SmartGuideMoreActions.MathDegRad.swigValue())
			{
				setTitle("Angle unit");
				idArray = R.array.pref_angle_unit_options_label;
				valKey = Boolean.parseBoolean(component.getOptionValueKey(SmartGuideMoreActions.MathDegRad.swigValue()));
				int id = R.id.select_mathdegrad;
			}
			
			// The stored option value picks the checked row; for example a stored "true" checks
			// row 1 of the label array.
			int valKeyInteger = valKey ? 1 : 0;
						  
			DialogInterface.OnClickListener onListenerCallBack = new DialogInterface.OnClickListener()
			{
			  public void onClick(DialogInterface dialog, int position)
			  {
			    // We tell to the component, the new option state.
				component.setValueForOption(Boolean.toString(position == 0 ? false : true), optionId.swigValue());
				// The dialog closes right after the new value is sent, so each tap applies at
				// once, with no confirm step.
				dialog.dismiss();
			  }  
			};
						  
			setSingleChoiceItems(idArray, valKeyInteger, onListenerCallBack);
			setNegativeButton("Cancel", new DialogInterface.OnClickListener() { public void onClick(DialogInterface dialog, int which) { dialog.dismiss(); } });
			// The dialog is shown here, so callers only need to construct this object.
			show();
		}
	}
}
