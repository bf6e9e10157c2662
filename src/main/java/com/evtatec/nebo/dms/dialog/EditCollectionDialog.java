/*
 * Renames an existing collection. The collection path is read from the fragment arguments, or from
 * the saved bundle after recreation, and the name taken from that path becomes the starting title.
 * Saving builds a new path from the trimmed name through the controller and asks it to rename the
 * old path to the new one. Cancel closes the dialog with no action.
 */
package com.evtatec.nebo.dms.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evtatec.nebo.dms.IUserCollectionsProvider;
import com.evtatec.nebo.dms.R;
import com.evtatec.nebo.dms.util.UserCollectionsController;
import com.evtatec.snt.core.dms.FileSystemProvider;

public class EditCollectionDialog extends CollectionDialog {
    /**
     * Callers must put the collection path into the fragment arguments under this key; otherwise
     * getArguments() is null on first creation and onCreate throws.
     */
    public static final String COLLECTION_DIR_KEY = "COLLECTION_PATH_KEY";
    public static final String TAG = "EditCollectionDialog";

    private String mPreviousCollectionPath;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved path takes priority, so a recreated dialog does not depend on the arguments.
        String collectionPath = (savedInstanceState != null)
            ? savedInstanceState.getString(COLLECTION_DIR_KEY)
            : getArguments().getString(COLLECTION_DIR_KEY);
        mPreviousCollectionPath = collectionPath;
    }

    @Override
    protected String getDialogTitle() {
        return getString(R.string.dialog_editCollectionTitle);
    }

    @Override
    protected String getInitialCollectionTitle() {
        // Also serves as the duplicate-check exception in the base class, so the collection's
        // current name stays valid.
        return FileSystemProvider.getCollectionNameFromCollectionPath(mPreviousCollectionPath);
    }

    @Override
    protected void configurePositiveButton(AlertDialog.Builder builder) {
        builder.setPositiveButton(R.string.action_save_collection, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                UserCollectionsController userCollectionsController = ((IUserCollectionsProvider)getActivity().getApplication()).getUserCollectionsController();

                String oldCollecionPath = mPreviousCollectionPath;

                String newCollectionName = getTrimmedCollectionName();
                String newCollectionPath = userCollectionsController.getCollectionPath(newCollectionName);

                // The dialog is dismissed first, and then the rename is requested.
                dismiss();

                // Paths that are equal ignoring case skip the rename, so a change only in letter
                // case is not applied.
                if (!oldCollecionPath.equalsIgnoreCase(newCollectionPath)) {
                    userCollectionsController.renameCollection(oldCollecionPath, newCollectionPath);
                }
            }
        });
    }

    @Override
    protected void configureNegativeButton(AlertDialog.Builder builder) {
        // A null listener means Cancel simply closes the dialog.
        builder.setNegativeButton(R.string.action_cancel_notebook, null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The path is stored together with the base class's title so both survive recreation.
        outState.putString(COLLECTION_DIR_KEY, mPreviousCollectionPath);
    }
}
