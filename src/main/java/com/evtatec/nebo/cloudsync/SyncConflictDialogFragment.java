/*
 * Asks the user whether to keep or overwrite during a sync conflict and forwards the choice to the
 * Callback given to newInstance. Both buttons dismiss the dialog after their listener runs, and
 * with a null callback either button only dismisses.
 */
package com.evtatec.nebo.cloudsync;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.evtatec.nebo.R;

public class SyncConflictDialogFragment extends DialogFragment {

    private static final String TAG =  SyncConflictDialogFragment.class.getSimpleName();

    /**
     * Not saved in the fragment arguments, so it is null after the system recreates the fragment.
     */
    private Callback mCallback;

    public static SyncConflictDialogFragment newInstance(Callback callback) {
        SyncConflictDialogFragment fragment = new SyncConflictDialogFragment();
        fragment.setCallback(callback);

        return fragment;
    }

    private void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.sync_dialog_dialog_title)
                .setMessage(R.string.sync_dialog_dialog_message)
                .setPositiveButton(R.string.sync_dialog_dialog_keep, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mCallback != null) {
                            mCallback.onKeepRequested();
                        }
                    }
                }).setNegativeButton(R.string.sync_dialog_dialog_overwrite, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mCallback != null) {
                            mCallback.onOverwriteRequested();
                        }
                    }
                }).create();
    }

    /**
     * Uses the class name as the tag and makes no check for an instance already showing.
     */
    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, TAG);
    }

    /**
     * Each button press calls exactly one of these. Dismissing the dialog without a button calls
     * neither.
     */
    public interface Callback {
        void onKeepRequested();

        void onOverwriteRequested();
    }
}
