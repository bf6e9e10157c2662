/*
 * Edit dialog for an existing notebook, built on NotebookFragment. The notebook's path and current
 * properties go into the arguments; onCreate looks the notebook up by path and limits the language
 * list to the notebook's single language, and onCreateView then locks the language spinner. Saving
 * hands the path, trimmed title, chosen parent collection path and color index to the listener,
 * and the path survives recreation through the saved state.
 */
package com.evtatec.nebo.dms.edit_new_notebook;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.evtatec.edit_languages.LanguageListUtil;
import com.evtatec.edit_languages.LanguageNameHelper;
import com.evtatec.nebo.dms.R;
import com.evtatec.nebo.dms.util.CoverUtil;
import com.evtatec.snt.core.dms.Collection;
import com.evtatec.snt.core.dms.FileSystemProvider;
import com.evtatec.snt.core.dms.Notebook;

import java.util.ArrayList;
import java.util.Set;

public class EditNotebookFragment extends NotebookFragment {

    public static final String TAG = "EditNotebookFragment";

    public static final String NOTEBOOK_FILE_KEY = "NOTEBOOK_FILE_KEY";

    private Notebook mNotebook;

    /**
     * Only NOTEBOOK_FILE_KEY and NOTEBOOK_LANGUAGE are read back in this class; the other literal
     * keys carry the current title, parent collection name and color index.
     */
    public static EditNotebookFragment newInstance(Notebook notebook) {
        EditNotebookFragment editNotebookFragment = new EditNotebookFragment();
        Bundle args = new Bundle();

        args.putString(NOTEBOOK_FILE_KEY, notebook.getFullPath());
        args.putString("NOTEBOOK_TITLE", notebook.getDisplayName());
        args.putString("NOTEBOOK_PARENT", FileSystemProvider.getCollectionNameFromNotebookPath(notebook.getFullPath()));
        args.putInt("NOTEBOOK_COLORINDEX", notebook.getColorIndex());
        args.putString("NOTEBOOK_LANGUAGE", notebook.getLanguageLocaleIdentifier());

        editNotebookFragment.setArguments(args);
        return editNotebookFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String path;
        // After recreation, the path stored in onSaveInstanceState takes precedence over the
        // arguments.
        if (savedInstanceState != null) {
            path = savedInstanceState.getString(NOTEBOOK_FILE_KEY);
        } else {
            path = getArguments().getString(NOTEBOOK_FILE_KEY);
        }
        mNotebook = mUserCollectionsController.findNotebook(path);

        // A one-entry list: the helper is built for just this locale, so the adapter offers only
        // the notebook's own language.
        ArrayList<String> languagesName = new ArrayList<>();
        languagesName.add(getArguments().getString("NOTEBOOK_LANGUAGE"));

        LanguageNameHelper languageNameHelper = new LanguageNameHelper();
        Set<String> languages = LanguageListUtil.convertStringListToSet(languagesName);
        languageNameHelper.buildLanguagesInfos(languages);

        mLanguagesAdapter.updateLanguages(convertToDisplayableLocale(languagesName, languageNameHelper));
        mLanguagesAdapter.notifyDataSetChanged();
    }

    @Override
    @LayoutRes
    public int getLayout() {
        return R.layout.dms_fragment_notebook;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Language choice is fixed at position 0, the single entry loaded in onCreate.
        mLanguagesAdapter.setEnable(false);
        mLanguagesSpinner.setSelection(0);
        mLanguagesSpinner.setEnabled(false);
        mLanguagesSpinner.setFocusable(false);

        return view;
    }

    @Override
    public void onDestroy() {
        // delete() is called once on the held Notebook and the field is cleared.
        if (mNotebook != null) {
            mNotebook.delete();
            mNotebook = null;
        }
        super.onDestroy();
    }

    @Override
    protected String getLanguageExplanationMessage() {
        return getString(R.string.notebook_edit_languageDetails);
    }

    @Override
    protected String getDialogTitle() {
        return getString(R.string.dialog_editNotebookTitle);
    }

    @Override
    protected Button configurePositiveButton(View view) {
        Button positiveButton = (Button) view.findViewById(R.id.positive_button);
        positiveButton.setText(R.string.action_save_notebook);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String notebookPath = mNotebook.getFullPath();
                String notebookTitle = getTrimmedNotebookTitle();

                // mActiveColor is turned into a color index through CoverUtil, the form the
                // listener receives.
                int colorIndex = CoverUtil.colorIndex(getResources(), mActiveColor);
                Collection parentCollection = (Collection) mParentCollectionSpinner.getSelectedItem();
                DisplayableLocale displayLanguage = mLanguagesAdapter.getItem(mLanguagesSpinner.getSelectedItemPosition());

                // Without a listener the edits are dropped, but the dialog still closes.
                if (mListener != null) {
                    mListener.onNotebookEdited(notebookPath, notebookTitle, parentCollection.getFullPath(), colorIndex);
                }

                dismiss();
            }
        });
        return positiveButton;
    }

    /**
     * Cancel closes the dialog without reporting anything to the listener.
     */
    @Override
    protected Button configureNegativeButton(View view) {
        Button negativeButton = (Button) view.findViewById(R.id.negative_button);
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return negativeButton;
    }

    @Override
    protected Button configureNeutralButton(View view) {
        // Shown but disabled and given no click handler, so it cannot act in this dialog.
        Button neutral_button = (Button) view.findViewById(R.id.neutral_button);
        neutral_button.setVisibility(View.VISIBLE);
        neutral_button.setEnabled(false);
        return neutral_button;
    }

    @Override
    protected boolean hasEditableLanguages() {
        // Tells the base class that languages cannot be edited here.
        return false;
    }

    @Override
    protected boolean isValidNotebook(String notebookPath) {
        boolean isValidNotebook = super.isValidNotebook(notebookPath);
        // A path equal to this notebook's full path is also accepted, even when the base check
        // rejects it.
        isValidNotebook = isValidNotebook || notebookPath.equals(mNotebook.getFullPath());
        return isValidNotebook;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current path so onCreate can look the notebook up again after recreation.
        outState.putString(NOTEBOOK_FILE_KEY, mNotebook.getFullPath());
    }
}
