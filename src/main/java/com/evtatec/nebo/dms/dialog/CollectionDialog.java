/*
 * Base dialog for entering a collection title, which enables the positive button only while the
 * trimmed title passes validation. Subclasses supply the dialog title, the starting text and both
 * buttons. onCreateDialog inflates the layout, wires the text field, lets the subclass add
 * buttons, shows the dialog and only then looks up the positive button and runs the first check.
 * Each text change reruns updateCollectionTitleState, which writes an error message under the
 * field and returns whether the title is acceptable. The typed text is saved in the instance-state
 * bundle and restored in place of the starting text.
 */
package com.evtatec.nebo.dms.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evtatec.nebo.common.utils.FileUtils;
import com.evtatec.nebo.dms.IUserCollectionsProvider;
import com.evtatec.nebo.dms.R;
import com.evtatec.nebo.dms.util.UserCollectionsController;
import com.evtatec.snt.core.dms.Collection;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class CollectionDialog extends DialogFragment implements TextWatcher {
    private static final String COLLECTION_TITLE_KEY = "COLLECTION_TITLE_KEY";

    /**
     * Longest trimmed title accepted: 60 characters pass, 61 are rejected with the too-long
     * message.
     */
    private static final int INVALID_TITLE_SIZE_LIMIT = 60;
    /**
     * Used with matches(), so the surrounding (.*) groups make it match any title containing at
     * least one of these characters anywhere. For example, "My.Notes" matches because of the '.'.
     */
    private static final String INVALID_TITLE_CHARACTERS = "(.*)([\\\\/:\\*\\?\"<>\\|;!\\.`]+)(.*)";
    private static final String INVALID_TITLE_CHARACTERS_HUMAN_READABLE = "\\ / : * ? \" < > | ; ! . `";
    private static Pattern invalidCollectionTitle = Pattern.compile(INVALID_TITLE_CHARACTERS);

    protected Activity mActivity;
    protected EditText mCollectionTitle;
    protected TextView mCollectionTitleError;
    /**
     * Assigned only after show() in onCreateDialog. It is still null while
     * configureCollectionTitle sets the first text, which is why updateUIState checks for null.
     */
    @NonNull
    private Button mPositiveButton;
    protected Context mContext;
    protected Resources mResources;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        mContext = getContext();
        mResources = mContext.getResources();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View collectionDialogLayout = LayoutInflater.from(mActivity).inflate(R.layout.collection_dialog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setView(collectionDialogLayout);
        builder.setTitle(getDialogTitle());

        // The title field is wired before the buttons, and all buttons are added to the builder
        // before create().
        configureCollectionTitle(collectionDialogLayout, savedInstanceState);
        configurePositiveButton(builder);
        configureNegativeButton(builder);

        AlertDialog dialog = builder.create();
        // This makes the fragment non-cancelable, and the next line stops touches outside the
        // dialog from cancelling it.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // The button is looked up after show(), once the AlertDialog has built its button views.
        mPositiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // The first validation happens here, now that the button exists; an empty starting title
        // leaves the button disabled.
        updateUIState();

        return dialog;
    }

    protected abstract void configurePositiveButton(AlertDialog.Builder builder);
    protected abstract void configureNegativeButton(AlertDialog.Builder builder);

    /**
     * Must not return null when there is no saved state, because its length() is taken in
     * configureCollectionTitle.
     */
    protected abstract String getInitialCollectionTitle();
    protected abstract String getDialogTitle();

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every keystroke reruns the full validation, including the controller lookup for
        // duplicates.
        updateUIState();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * A title is valid when the controller finds no collection by that name, or when it equals the
     * starting title ignoring case, which lets an edit keep its own current name.
     */
    protected boolean isValidCollection(String collectionTitle) {
        UserCollectionsController controller = ((IUserCollectionsProvider)getActivity().getApplication()).getUserCollectionsController();
        Collection c = controller.findCollection(collectionTitle);
        boolean isValid = (c == null) || collectionTitle.equalsIgnoreCase(getInitialCollectionTitle());
        if (c != null) {
            c.delete();
        }
        return isValid;
    }

    /**
     * Leading and trailing whitespace is dropped; for example, "  Work " becomes "Work".
     * Validation and the subclasses' save actions both use this form.
     */
    protected String getTrimmedCollectionName() {
        final String title = mCollectionTitle.getText().toString();
        final String trimmedTitle = title.trim();
        return trimmedTitle;
    }

    private void configureCollectionTitle(View dialog, Bundle savedInstanceState) {
        mCollectionTitle = dialog.findViewById(R.id.collection_title);
        mCollectionTitleError = dialog.findViewById(R.id.collection_titleError);
        // The watcher is attached before setText, so the initial text also triggers a validation
        // pass, which updates only the error view because the button is still null.
        mCollectionTitle.addTextChangedListener(this);

        // A saved title takes priority over the subclass's starting title.
        final String initialCollectionTitle = (savedInstanceState == null)
            ? getInitialCollectionTitle()
            : savedInstanceState.getString(COLLECTION_TITLE_KEY);
        mCollectionTitle.setText(initialCollectionTitle);
        // Places the cursor after the last character.
        mCollectionTitle.setSelection(initialCollectionTitle.length());
        mCollectionTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard action submits only when the button is enabled, so an invalid title
                // cannot be confirmed this way; returning false leaves the action to default
                // handling.
                if (mPositiveButton.isEnabled()) {
                    mPositiveButton.callOnClick();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // An empty field is saved as "" rather than null, so the restored value can safely have
        // its length() taken.
        String collectionTitle = "";
        if (!TextUtils.isEmpty(mCollectionTitle.getText()))
            collectionTitle = mCollectionTitle.getText().toString();
        outState.putString(COLLECTION_TITLE_KEY, collectionTitle);
        super.onSaveInstanceState(outState);
    }

    private void updateUIState() {
        if (mPositiveButton != null) {
            // The button's enabled state always follows the latest validation result.
            mPositiveButton.setEnabled(updateCollectionTitleState());
        }
    }

    /**
     * Checks run in order: empty, duplicate, over 60 characters, emoji, forbidden characters, and
     * the first failure sets the message. For example, a 70-character title that duplicates an
     * existing collection reports "already exists", not "too long". An empty title is invalid but
     * gets no message.
     */
    private boolean updateCollectionTitleState() {
        boolean isValid = false;
        String collectionTitleError = "";

        String trimmedTitle = getTrimmedCollectionName();
        if (TextUtils.isEmpty(trimmedTitle)) {
            isValid = false;
            collectionTitleError = "";
        } else {
            Matcher m = invalidCollectionTitle.matcher(trimmedTitle);
            // The returned string holds the offending characters and is empty when there are none;
            // it is inserted into the error text.
            String invalidCharacters = FileUtils.containsEmoji(trimmedTitle);
            boolean containsInvalidCharacters = !invalidCharacters.isEmpty();

            if (!isValidCollection(trimmedTitle)) {
                isValid = false;
                collectionTitleError = mResources.getString(R.string.dialog_collection_already_exists);
            } else if (trimmedTitle.length() > INVALID_TITLE_SIZE_LIMIT) {
                isValid = false;
                collectionTitleError = mResources.getString(R.string.edit_name_too_long);
            } else if (containsInvalidCharacters) {
                isValid = false;
                collectionTitleError = mResources.getString(R.string.edit_collection_name_invalid_character, invalidCharacters);
            } else if (m.matches()) {
                isValid = false;
                collectionTitleError = mResources.getString(R.string.edit_collection_name_invalid_character,
                        INVALID_TITLE_CHARACTERS_HUMAN_READABLE);
            } else {
                isValid = true;
                collectionTitleError = "";
            }
        }

        mCollectionTitleError.setText(collectionTitleError);
        // The error view is shown only when there is a message and the title is invalid; an empty
        // title therefore hides it.
        mCollectionTitleError.setVisibility(
                (!collectionTitleError.isEmpty() && !isValid) ? View.VISIBLE : View.GONE);

        return isValid;
    }
}
