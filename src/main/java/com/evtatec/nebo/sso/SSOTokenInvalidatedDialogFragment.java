/*
 * Dialog shown when the stored token is refused; it offers to log in now or later and reports only
 * the login choice through a callback.
 */
package com.evtatec.nebo.sso;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

public class SSOTokenInvalidatedDialogFragment extends DialogFragment
{
	private static final String TAG = SSOTokenInvalidatedDialogFragment.class.getSimpleName();

	public interface Callback
	{
		/**
		 * Called when the user requests to log in.
		 */
		void onLoginRequested();
	}

	/**
	 * Set only through newInstance and kept in this field, not in the fragment's arguments.
	 */
	private Callback mCallback;

	public static SSOTokenInvalidatedDialogFragment newInstance(Callback callback)
	{
		final SSOTokenInvalidatedDialogFragment fragment = new SSOTokenInvalidatedDialogFragment();
		fragment.setCallback(callback);
		return fragment;
	}

	private void setCallback(Callback callback)
	{
		mCallback = callback;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		// The positive (later) button has no listener and only dismisses; the negative (login)
		// button reaches the callback, and with a null callback it also only dismisses.
		return new AlertDialog.Builder(getActivity())
			.setTitle(R.string.sso_token_invalidated_dialog_title)
			.setMessage(R.string.sso_token_invalidated_dialog_message)
			.setPositiveButton(R.string.sso_token_invalidated_dialog_later, null)
			.setNegativeButton(R.string.sso_token_invalidated_dialog_login, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					if (mCallback != null)
					{
						mCallback.onLoginRequested();
					}
				}
			})
			.create();
	}

	public void show(FragmentManager fragmentManager)
	{
		// Uses the class's simple name as the fragment tag.
		show(fragmentManager, TAG);
	}
}
