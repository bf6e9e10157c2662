package com.evtatec.nebo.common.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.evtatec.nebo.common.R;

/**
 * A modal spinner shown while a long task runs; whoever showed it dismisses it.
 */
public class WorkInProgressDialog extends DialogFragment {

    public static final String TAG = WorkInProgressDialog.class.getSimpleName();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setIndeterminate(true);
        dialog.setMessage(getString(R.string.work_in_progress));
        return dialog;
    }
}
