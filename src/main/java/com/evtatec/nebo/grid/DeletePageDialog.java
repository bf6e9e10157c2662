/*
 * Confirmation dialog for deleting one or more pages. The host activity must implement
 * DeletePageListener, which onAttach checks. onCreateDialog reads the pages from the arguments
 * under PAGES_HEADER and uses their count to pick the plural title. The positive button hands that
 * same list to the listener. The dialog cannot be dismissed by the back key or by touching outside
 * it, so it closes only through one of its two buttons.
 */
package com.evtatec.nebo.grid;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.evtatec.nebo.R;

import java.util.ArrayList;

public class DeletePageDialog extends DialogFragment
{
    public static final String PAGES_HEADER = "PAGES_HEADER";

    public interface DeletePageListener
    {
        void onPageDeleted(ArrayList<PageHeader> pagesInfo);
    }

    private DeletePageListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast at attach time, so a host activity that cannot receive the result crashes
        // here rather than at click time.
        if (!(getActivity() instanceof DeletePageListener))
        {
            throw new ClassCastException(getActivity().toString() + " must implement DmsNotebookMenuListener");
        }
        mListener = (DeletePageListener) getActivity();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // The caller must have set a parcelable list under PAGES_HEADER; its size fills both the
        // plural choice and the count in the title.
        final ArrayList<PageHeader> pagesHeader = getArguments().getParcelableArrayList(PAGES_HEADER);

        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(getResources().getQuantityString(R.plurals.delete_pages, pagesHeader.size(), pagesHeader.size()))
                .setMessage(getString(R.string.delete_notebooks_message))
                .setPositiveButton(R.string.delete_page_popup_button, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        mListener.onPageDeleted(pagesHeader);
                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .create();

        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

}
