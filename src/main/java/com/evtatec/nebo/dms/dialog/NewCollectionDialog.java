/*
 * Creates a new collection. The title starts empty, so the create button starts disabled. On
 * confirm, the trimmed name is turned into a path through the controller, which is then asked to
 * create the collection. Cancel closes the dialog without acting.
 */
package com.evtatec.nebo.dms.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.evtatec.nebo.dms.IUserCollectionsProvider;
import com.evtatec.nebo.dms.R;
import com.evtatec.nebo.dms.util.UserCollectionsController;

public class NewCollectionDialog extends CollectionDialog {
    public static final String TAG = "NewCollectionDialog";

    @Override
    protected String getDialogTitle() {
        return getString(R.string.dialog_newCollectionTitle);
    }

    @Override
    protected String getInitialCollectionTitle() {
        // With an empty starting title, the base class's same-name exception can match only an
        // empty title, and an empty title is rejected before the duplicate check runs.
        return "";
    }

    @Override
    protected void configurePositiveButton(AlertDialog.Builder builder) {
        builder.setPositiveButton(R.string.action_create_collection, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                UserCollectionsController userCollectionsController = ((IUserCollectionsProvider)getActivity().getApplication()).getUserCollectionsController();
                String collectionName = getTrimmedCollectionName();
                // The controller builds the path from the name; this dialog never assembles paths
                // itself.
                String collectionPath = userCollectionsController.getCollectionPath(collectionName);

                userCollectionsController.newCollection(collectionPath);
            }
        });
    }

    @Override
    protected void configureNegativeButton(AlertDialog.Builder builder) {
        // A null listener lets Cancel just close the dialog.
        builder.setNegativeButton(R.string.action_cancel_notebook, null);
    }

}
