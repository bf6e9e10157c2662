/*
 * Builds a three-button alert dialog that forwards the FAQ and open-store choices to a callback,
 * while the later button only dismisses it. The callback is held only in a field set by the
 * factory, so a recreated fragment has none; each click checks for null, and then the button does
 * nothing.
 */
package com.evtatec.nebo;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

public class FinalReleaseDialogFragment extends DialogFragment
{
  private static final String TAG = FinalReleaseDialogFragment.class.getSimpleName();

  private Callback mCallback;

  /**
   * Receives the two button actions that go beyond dismissing the dialog.
   */
  public interface Callback
  {
    void onDownloadRequested();
    void onFAQRequested();
  }

  public static FinalReleaseDialogFragment newInstance(Callback callback)
  {
    FinalReleaseDialogFragment dialogFragment = new FinalReleaseDialogFragment();
    dialogFragment.setCallback(callback);
    return dialogFragment;
  }

  private void setCallback(Callback callback)
  {
    mCallback = callback;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState)
  {
    return new AlertDialog.Builder(getActivity())
      .setTitle(R.string.final_release_dialog_title)
      .setMessage(R.string.final_release_dialog_message)
      .setNeutralButton(R.string.faq, new DialogInterface.OnClickListener()
      {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
          if (mCallback != null)
          {
            mCallback.onFAQRequested();
          }
        }
      })
      .setNegativeButton(R.string.final_release_dialog_later, null)
      .setPositiveButton(R.string.final_release_dialog_open_store, new DialogInterface.OnClickListener()
      {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
          if (mCallback != null)
          {
            mCallback.onDownloadRequested();
          }
        }
      })
      .create();
  }

  /**
   * Shows the dialog using the class's simple name as its fragment tag.
   */
  public void show(FragmentManager fragmentManager)
  {
    show(fragmentManager, TAG);
  }
}
