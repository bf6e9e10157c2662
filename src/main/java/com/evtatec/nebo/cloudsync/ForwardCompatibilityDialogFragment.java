/*
 * Shows an alert dialog about forward compatibility. Its later button only dismisses, and its open
 * store button calls back through the supplied Callback. newInstance sets the callback, which is
 * kept only in memory, so a fragment rebuilt by the system makes the store button just dismiss.
 */
package com.evtatec.nebo.cloudsync;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.evtatec.nebo.R;

public class ForwardCompatibilityDialogFragment extends DialogFragment {
    private static final String TAG = ForwardCompatibilityDialogFragment.class.getSimpleName();

    private Callback mCallback;

    public static ForwardCompatibilityDialogFragment newInstance(Callback callback) {
        ForwardCompatibilityDialogFragment df = new ForwardCompatibilityDialogFragment();
        df.setCallback(callback);
        return df;
    }

    private void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.forward_compatibility_dialog_title)
                .setMessage(R.string.forward_compatibility_dialog_message)
                .setPositiveButton(R.string.forward_compatibility_dialog_later, null)
                .setNegativeButton(R.string.forward_compatibility_dialog_open_store, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mCallback != null) {
                            mCallback.onPlayStoreRequested();
                        }
                    }
                }).create();
    }

    /**
     * Adds the fragment under the class name tag without looking for an existing one, so calling
     * this twice shows two dialogs.
     */
    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, TAG);
    }

    public interface Callback {
        void onPlayStoreRequested();
    }
}
