/*
 * Builds an alert dialog saying the Dropbox token is invalid. The user can dismiss it for later or
 * ask to reconnect through a callback supplied by the caller. The show overload avoids stacking
 * copies: under a shared lock it adds the fragment only when no fragment with the same tag is
 * present, then runs the transaction at once so the next call finds it.
 */
package com.evtatec.nebo.cloudsync;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.evtatec.nebo.R;

// TODO: Don't hardcode Dropbox, but the currently connected cloud provider name
public class CloudTokenInvalidDialogFragment extends DialogFragment {
    private static final String TAG = CloudTokenInvalidDialogFragment.class.getSimpleName();

    /**
     * Static, so it serializes show calls across every instance of this dialog.
     */
    private static final Object mShowLock = new Object();

    /**
     * Held only in memory and not saved in the arguments bundle, so a fragment rebuilt by the
     * system has a null callback and the reconnect button just dismisses.
     */
    private Callback mCallback;

    public static CloudTokenInvalidDialogFragment newInstance(Callback callback) {
        CloudTokenInvalidDialogFragment df = new CloudTokenInvalidDialogFragment();
        df.setCallback(callback);
        return df;
    }

    private void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final String cloudProviderName = getString(R.string.cloud_provider_dropbox);

        // The message format takes the provider name twice. The later button has a null listener,
        // so it only dismisses.
        return new AlertDialog.Builder(getActivity())
                .setTitle(String.format(getString(R.string.cloud_token_invalid_dialog_title), cloudProviderName))
                .setMessage(String.format(getString(R.string.cloud_token_invalid_dialog_message), cloudProviderName, cloudProviderName))
                .setPositiveButton(R.string.cloud_token_invalid_dialog_later, null)
                .setNegativeButton(String.format(getString(R.string.cloud_token_invalid_dialog_reconnect), cloudProviderName), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mCallback != null) {
                            mCallback.onDropboxReconnectRequested();
                        }
                    }
                }).create();
    }

    public void show(FragmentManager fragmentManager) {
        synchronized (mShowLock) {
            if (fragmentManager.findFragmentByTag(TAG) == null) {
                try {
                    show(fragmentManager, TAG);
                    // Commits the pending show right away, so findFragmentByTag in a later call
                    // sees this fragment.
                    fragmentManager.executePendingTransactions();
                }
                catch (final IllegalStateException isex) {
                    // If showing throws IllegalStateException, for example after the activity
                    // saved its state, the trace is printed and no dialog appears.
                    isex.printStackTrace();
                }
            }
        }
    }

    public interface Callback {
        void onDropboxReconnectRequested();
    }
}
