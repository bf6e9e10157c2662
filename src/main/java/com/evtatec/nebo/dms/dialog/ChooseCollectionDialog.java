/*
 * Shows a spinner of the user's cached collections, sorted by the adapter, and reports the chosen
 * item's string to a callback when the import button is pressed. onCreate takes the context,
 * resources and collections controller from the application, which must implement
 * IUserCollectionsProvider, and onCreateDialog then builds the view from them. The spinner starts
 * on the collection that holds the last opened page, or on the first entry if that page is unknown
 * or matches nothing. A callback has to be registered through setPositiveButtonListener before the
 * user confirms, or the choice goes nowhere. The dialog closes only through its buttons, not
 * through back or an outside touch.
 */
package com.evtatec.nebo.dms.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Spinner;

import com.evtatec.nebo.common.utils.SharedPrefUtils;
import com.evtatec.nebo.dms.IUserCollectionsProvider;
import com.evtatec.nebo.dms.R;
import com.evtatec.nebo.dms.edit_new_notebook.DestinationCollectionAdapter;
import com.evtatec.nebo.dms.util.UserCollectionsController;
import com.evtatec.snt.core.dms.Collection;
import com.evtatec.snt.core.dms.FileSystemProvider;

import java.util.List;

public class ChooseCollectionDialog extends DialogFragment {
    public static String TAG = CollectionDialog.class.getName();

    private Spinner mSpinner;
    private Callback mCallback;

    private UserCollectionsController mUserCollectionsController;
    private DestinationCollectionAdapter mCollectionAdapter;

    private Context mContext;
    private Resources mResources;


    /**
     * Receives the selected spinner item's toString() value, so the string passed depends on how
     * the adapter's items render as text.
     */
    public interface Callback {
        void onCollectionChosen(String collection);
    }

    public ChooseCollectionDialog() {
        super();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        mResources = mContext.getResources();
        // The cast throws ClassCastException if the application class does not implement
        // IUserCollectionsProvider.
        mUserCollectionsController = ((IUserCollectionsProvider)getActivity().getApplication()).getUserCollectionsController();
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View spinnerLayout = LayoutInflater.from(getContext()).inflate(R.layout.collection_dialog_spinner, null);
        mSpinner = (Spinner) spinnerLayout.findViewById(R.id.collection_title_spinner);

        // Uses the controller's cached list, and the same list is both handed to the adapter and
        // searched below for the preselected index.
        List<Collection> existingCollections = mUserCollectionsController.getCachedCollections();
        mCollectionAdapter = new DestinationCollectionAdapter(mContext, existingCollections);
        mCollectionAdapter.sort();
        mSpinner.setAdapter(mCollectionAdapter);

        String notebookPath = SharedPrefUtils.getLastOpenPageFromSharedPref(getContext());
        // Index 0 is the fallback when no last page is stored or its collection is not found, so
        // with any collections present the first one is preselected.
        int indexCollectionName = 0;
        if (!TextUtils.isEmpty(notebookPath)) {
            String collectionFullPath = FileSystemProvider.getCollectionPathFromNotebookPath(notebookPath);
            int index = 0;

            // Linear scan with case-sensitive equals on full paths. For example, if the last page
            // lies in the third collection of the list, the loop breaks with index 2.
            for (Collection c : existingCollections) {
                if (c.getFullPath().equals(collectionFullPath)) {
                    indexCollectionName = index;
                    break;
                }

                ++index;
            }
        }

        mSpinner.setSelection(indexCollectionName);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(spinnerLayout);
        builder.setTitle(mResources.getString(R.string.import_notebook_choose_collection_dialog_title));
        builder.setPositiveButton(mResources.getString(R.string.import_notebook_choose_collection_dialog_import_button),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // No callback is made when no listener is set, or when nothing is selected
                        // because the list is empty.
                        if (mCallback != null && mSpinner.getSelectedItem() != null) {
                            mCallback.onCollectionChosen(mSpinner.getSelectedItem().toString());
                        }
                    }
                });
        builder.setNegativeButton(mResources.getString(R.string.import_notebook_choose_collection_dialog_cancel_button),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        android.app.AlertDialog dialog = builder.create();
        dialog.show();
        // Turning off cancel and outside-touch cancel leaves the two buttons as the only way to
        // close the dialog, together with the key listener below.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consume the back key so it does not close the dialog
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        return dialog;
    }

    /**
     * The callback is kept only in a field and is not written to any bundle here, so a recreated
     * fragment needs it set again.
     */
    public void setPositiveButtonListener(Callback callback) {
        mCallback = callback;
    }
}
