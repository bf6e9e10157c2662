/*
 * Base dialog for entering a notebook's title, cover color, language and parent collection;
 * subclasses supply the layout, the dialog texts and the positive and negative buttons. onCreate
 * reads the arguments to seed the parent path, language and cover color. onCreateView then builds
 * each input in a set order and ends with updateUIState. Every later input change reruns
 * updateUIState: a title keystroke, a cover radio check, or a language or collection selection. It
 * validates each input and enables the positive button only when all of them pass. If the host
 * context implements OnNotebookEditionListener, it is kept as the listener, and the neutral button
 * reports to it.
 */
package com.evtatec.nebo.dms.edit_new_notebook;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.evtatec.edit_languages.LanguageNameHelper;
import com.evtatec.nebo.common.utils.DrawableUtils;
import com.evtatec.nebo.common.utils.FileUtils;
import com.evtatec.nebo.dms.IUserCollectionsProvider;
import com.evtatec.nebo.dms.R;
import com.evtatec.nebo.dms.util.UserCollectionsController;
import com.evtatec.snt.core.dms.Collection;
import com.evtatec.snt.core.dms.FileSystemProvider;
import com.evtatec.snt.core.dms.Notebook;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves as the TextWatcher for the title field and the OnItemSelectedListener for the language
 * spinner. The collection spinner and the cover radio group use their own anonymous listeners.
 */
public abstract class NotebookFragment extends DialogFragment implements TextWatcher, AdapterView.OnItemSelectedListener
{
  public static final String TAG = NotebookFragment.class.getSimpleName();
  protected static final String NOTEBOOK_TITLE = "NOTEBOOK_TITLE";
  protected static final String NOTEBOOK_PARENT = "NOTEBOOK_PARENT";
  protected static final String NOTEBOOK_LANGUAGE = "NOTEBOOK_LANGUAGE";
  /**
   * Used both as the argument key holding an index into the cover colors and as the saved-state
   * key holding the color value itself.
   */
  protected static final String NOTEBOOK_COLORINDEX = "NOTEBOOK_COLORINDEX";
  protected static final String INVALID_TITLE_CHARACTERS_HUMAN_READABLE = "\\ / : * ? \" < > | ; ! . `";
  /**
   * matches() is applied to the whole title, so the groups around the character class make it true
   * whenever at least one listed character appears anywhere; for example "my.notes" matches on the
   * dot.
   */
  protected static final String INVALID_TITLE_CHARACTERS = "(.*)([\\\\/:\\*\\?\"<>\\|;!\\.`]+)(.*)";
  protected static Pattern invalidNotebookTitle = Pattern.compile(INVALID_TITLE_CHARACTERS);
  /**
   * Limit on the trimmed title length: 60 characters pass, 61 are rejected.
   */
  protected static final int INVALID_TITLE_SIZE_LIMIT = 60;
  /**
   * Limit on the length of the full notebook path built from the selected collection and the
   * title.
   */
  protected static final int INVALID_PATH_SIZE_LIMIT = 210;

  /**
   * Callbacks to the host; onNotebookManageLanguages receives the current cover color.
   */
  public interface OnNotebookEditionListener
  {
    void onNotebookCreated(String notebookTitle, String collectionPath, String language, int coverColor);

    void onNotebookEdited(String notebookPath, String notebookTitle, String collectionPath, int colorIndex);

    void onNotebookManageLanguages(@ColorInt int coverColor);
  }

  @Nullable
  private Button mNeutralButton;
  /**
   * Stays null until onCreateView assigns it, so updateUIState checks it before use.
   */
  @NonNull
  private Button mPositiveButton;
  @Nullable
  private Button mNegativeButton;
  protected UserCollectionsController mUserCollectionsController;
  protected RadioGroup mColorsRadioGroup;
  protected EditText mNotebookTitle;
  protected Spinner mLanguagesSpinner;
  protected TextView mNotebookTitleError;
  protected Spinner mParentCollectionSpinner;
  /**
   * Cover colors from R.array.dms_cover_colors, in the order their radio buttons are added.
   */
  @ColorInt
  protected int[] mAvailableColors;
  /**
   * The chosen cover as a color value, not an index; the radio button whose tag equals it is kept
   * checked.
   */
  @ColorInt
  protected int mActiveColor;
  protected LanguagesAdapter mLanguagesAdapter;
  protected DestinationCollectionAdapter mParentCollectionAdapter;
  /**
   * Locale key of the chosen language, or null when none is chosen.
   */
  protected String mSelectedLanguageKey;
  /**
   * Parent collection path from the arguments; only used to preselect the collection spinner.
   */
  protected String mCollectionPath;
  protected OnNotebookEditionListener mListener;

  /**
   * Maps a color index from the arguments to a color. Any index outside the array, such as 7 with
   * five colors or -1, falls back to the default cover color.
   */
  @ColorInt
  protected int colorValue(int index)
  {
    if (index >= 0 && index < mAvailableColors.length)
    {
      return mAvailableColors[index];
    }
    return getResources().getColor(R.color.default_cover_color);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // The application object must implement IUserCollectionsProvider, or this cast throws.
    mUserCollectionsController = ((IUserCollectionsProvider) getActivity().getApplication()).getUserCollectionsController();
    mAvailableColors = getResources().getIntArray(R.array.dms_cover_colors);

    // Dereferenced without a check, so the fragment must be created with an arguments bundle.
    Bundle args = getArguments();
    if (args.containsKey(NOTEBOOK_PARENT))
    {
      mCollectionPath = args.getString(NOTEBOOK_PARENT);
    }
    if (args.containsKey(NOTEBOOK_LANGUAGE))
    {
      mSelectedLanguageKey = args.getString(NOTEBOOK_LANGUAGE);
    }
    String currentPath = "";
    if (args.containsKey(NOTEBOOK_PARENT))
    {
      currentPath = args.getString(NOTEBOOK_PARENT);
    }

    // Without a color index the default cover color is used; a saved-state value may still replace
    // it in onCreateView.
    if (args.containsKey(NOTEBOOK_COLORINDEX))
    {
      mActiveColor = colorValue(args.getInt(NOTEBOOK_COLORINDEX));
    }
    else
    {
      mActiveColor = getResources().getColor(R.color.default_cover_color);
    }
    // The adapter starts with an empty list and is told whether a language was preselected.
    boolean noLangSelected = mSelectedLanguageKey == null;
    mLanguagesAdapter = new LanguagesAdapter(getContext(), new ArrayList<>(), noLangSelected);
  }


  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // Stores the color value rather than an index; onCreateView reads it back directly instead of
    // going through colorValue.
    outState.putInt(NOTEBOOK_COLORINDEX, mActiveColor);
  }

  @Override
  public void onAttach(Context context)
  {
    super.onAttach(context);

    // A host that doesn't implement the interface leaves mListener null, and the neutral button's
    // click then does nothing.
    if (context instanceof OnNotebookEditionListener)
    {
      mListener = (OnNotebookEditionListener) context;
    }
  }

  @LayoutRes
  public abstract int getLayout();

  @Override
  @NonNull
  public Dialog onCreateDialog(Bundle savedInstanceState)
  {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // Window.requestFeature must run before the dialog gets its content view, which is why it is
    // called here.
    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    // Touches outside the dialog don't dismiss it.
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
  {
    // Set up the cover color
    if (savedInstanceState != null && savedInstanceState.containsKey(NOTEBOOK_COLORINDEX))
    {
      mActiveColor = savedInstanceState.getInt(NOTEBOOK_COLORINDEX);
    }

    // Configure UI
    View view = inflater.inflate(getLayout(), container, false);

    TextView dialogTitle = (TextView) view.findViewById(R.id.dialog_title);
    dialogTitle.setText(getDialogTitle());

    // Order matters. Setting the title text in configureNotebookTitle fires onTextChanged and so
    // updateUIState, which reads mColorsRadioGroup without a null check, so the cover icons must
    // exist first. Inputs configured later are null-checked there.
    configureCoverIcons(view);
    configureNotebookTitle(view);
    configureAvailableLanguages(view);
    configureParentCollections(view);

    // Buttons are assigned after the inputs, so the updateUIState calls made during configuration
    // skip them; the explicit call below then sets their real state.
    mPositiveButton = configurePositiveButton(view);
    mNegativeButton = configureNegativeButton(view);
    mNeutralButton = configureNeutralButton(view);

    updateUIState();
    return view;
  }

  /**
   * Wraps each key in order, one DisplayableLocale per key; an empty key list gives an empty
   * result.
   */
  protected ArrayList<DisplayableLocale> convertToDisplayableLocale(List<String> languageKeys, LanguageNameHelper languageNameHelper)
  {
    ArrayList<DisplayableLocale> displayableLocale = new ArrayList<>(languageKeys.size());
    for (String languageKey : languageKeys)
    {
      displayableLocale.add(new DisplayableLocale(languageNameHelper, languageKey));
    }
    return displayableLocale;
  }

  /**
   * Validation and path building use the trimmed text, so leading and trailing spaces don't count
   * toward the length limit.
   */
  protected String getTrimmedNotebookTitle()
  {
    return mNotebookTitle.getText().toString().trim();
  }

  // ------------------- //
  // --- UI HELPERS ---- //
  // ------------------- //

  protected void configureCoverIcons(View view)
  {
    // cover icons
    mColorsRadioGroup = (RadioGroup) view.findViewById(R.id.notebook_covers);
    // Each color gets one button whose tag holds the color value; updateSelectedCover and the
    // checked listener read that tag.
    for (int color : mAvailableColors)
    {
      NotebookRadioButton radiobutton = new NotebookRadioButton(getContext(), null);
      radiobutton.setTag(color);
      radiobutton.setColor(color);

      radiobutton.setLayoutParams(new RadioGroup
        .LayoutParams(RadioGroup
        .LayoutParams
        .WRAP_CONTENT, RadioGroup
        .LayoutParams
        .WRAP_CONTENT, 0.0f));
      mColorsRadioGroup.addView(radiobutton);
    }

    mColorsRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
    {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId)
      {
        // The tag is the color value set when the button was built, so checking a button updates
        // mActiveColor and revalidates.
        View radioButton = group.findViewById(checkedId);
        mActiveColor = (int) radioButton.getTag();
        updateUIState();
      }
    });
  }

  private void configureNotebookTitle(View view)
  {
    mNotebookTitle = (EditText) view.findViewById(R.id.notebook_title);
    mNotebookTitleError = (TextView) view.findViewById(R.id.notebook_titleError);
    mNotebookTitle.addTextChangedListener(this);

    // NOTEBOOK_TITLE must be present, since its length is taken right away to put the cursor at
    // the end.
    String notebookTitle = getArguments().getString(NOTEBOOK_TITLE);
    mNotebookTitle.setText(notebookTitle);
    mNotebookTitle.setSelection(notebookTitle.length());

    mNotebookTitle.setOnEditorActionListener(new TextView.OnEditorActionListener()
    {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
      {
        boolean handled = false;
        // The keyboard action submits only while the positive button is enabled; returning false
        // otherwise leaves the event to default handling.
        if (mPositiveButton.isEnabled())
        {
          mPositiveButton.callOnClick();
          handled = true;
        }
        return handled;
      }
    });
  }

  private void configureParentCollections(View view)
  {

    mParentCollectionSpinner = (Spinner) view.findViewById(R.id.notebook_parent_collection);
    // Collections come from the controller's cache and are sorted before the default position is
    // looked up, so that position refers to the sorted order.
    mParentCollectionAdapter = new DestinationCollectionAdapter(getContext(), mUserCollectionsController.getCachedCollections());
    mParentCollectionAdapter.sort();
    mParentCollectionSpinner.setAdapter(mParentCollectionAdapter);
    int defaults = getDefaultCollectionPosition(mParentCollectionSpinner, mCollectionPath);

    mParentCollectionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
    {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
      {
        updateUIState();
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent)
      {
        assert(false) : "there should always be a collection item";
      }
    });

    // Set the defaults
    mParentCollectionSpinner.setSelection(defaults);
  }

  /**
   * With no preselected language the last entry is selected; otherwise the entry at the adapter
   * position of the saved key is selected.
   */
  protected void configureAvailableLanguages(View view)
  {
    mLanguagesSpinner = (Spinner) view.findViewById(R.id.notebook_language);
    mLanguagesSpinner.setAdapter(mLanguagesAdapter);

    // Set up items
    if (mLanguagesAdapter.isEmpty())
    {
      mLanguagesSpinner.setEnabled(false);
    }

    // Set default choice
    boolean noLanguageSelected = (mSelectedLanguageKey == null);
    if (noLanguageSelected)
    {
      mLanguagesSpinner.setSelection(mLanguagesAdapter.getCount() - 1);
    }
    else
    {
      int selectedLangPosition = mLanguagesAdapter.getPosition(mSelectedLanguageKey);
      mLanguagesSpinner.setSelection(selectedLangPosition);
    }

    mLanguagesSpinner.setOnItemSelectedListener(this);

    TextView explanation = (TextView) view.findViewById(R.id.notebook_explanation);
    explanation.setText(getLanguageExplanationMessage());
  }

  @Nullable
  protected abstract Button configureNegativeButton(View view);

  @Nullable
  protected abstract Button configurePositiveButton(View view);

  /**
   * Returns true only when the controller finds no notebook at the given path, meaning the name is
   * free.
   */
  protected boolean isValidNotebook(String notebookPath)
  {
    Notebook existingNotebook = mUserCollectionsController.findNotebook(notebookPath);
    boolean isPathFree = (existingNotebook == null);
    if (existingNotebook != null)
    {
      existingNotebook.delete();
    }
    return isPathFree;
  }

  @Nullable
  protected Button configureNeutralButton(View view)
  {
    Button neutralButton = (Button) view.findViewById(R.id.neutral_button);
    // The button gets a click handler and is enabled only when the subclass reports editable
    // languages; otherwise it stays disabled with no handler.
    boolean isEnable = hasEditableLanguages();
    neutralButton.setEnabled(isEnable);

    if (isEnable)
    {
      neutralButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          if (mListener != null)
          {
            mListener.onNotebookManageLanguages(mActiveColor);
          }
        }
      });
    }
    return neutralButton;
  }

  protected abstract String getDialogTitle();
  protected abstract String getLanguageExplanationMessage();

  /**
   * Runs every validation, then colors all buttons from the active cover color. The positive
   * button is enabled only when the cover, title and language are valid and at least one
   * collection exists.
   */
  private void updateUIState()
  {
    // check the availability for each input
    boolean coverColor = updateCoverColorsState();

    boolean notebookTitle = updateNotebookTitleState();

    boolean languages = updateLanguagesState();

    boolean collections = false;
    if (mParentCollectionAdapter != null && mParentCollectionAdapter.getCount() > 0) {
      collections = true;
    }

    if (mNegativeButton != null)
    {
      mNegativeButton.setTextColor(DrawableUtils.getButtonTextColorSelector(mActiveColor, getResources().getColor(R.color.disabled_color)));
    }

    if (mNeutralButton != null)
    {
      mNeutralButton.setTextColor(DrawableUtils.getButtonTextColorSelector(mActiveColor, getResources().getColor(R.color.disabled_color)));
    }

    if (mPositiveButton != null)
    {
      boolean valid = coverColor && notebookTitle && languages && collections;
      mPositiveButton.setEnabled(valid);
      mPositiveButton.setTextColor(DrawableUtils.getButtonTextColorSelector(mActiveColor, getResources().getColor(R.color.disabled_color)));
    }
  }

  /**
   * Re-checks the radio button that matches mActiveColor first. If that color isn't among the
   * available ones, no button is checked and the cover counts as invalid.
   */
  private boolean updateCoverColorsState()
  {
    updateSelectedCover();
    boolean isValid = mColorsRadioGroup.getCheckedRadioButtonId() != -1;
    return isValid;
  }

  private boolean updateNotebookTitleState()
  {
    boolean isValid;
    String errorMsg;
    String notebookName = getTrimmedNotebookTitle();

    // An empty title is invalid but shows no message, since the error view is hidden for empty
    // text.
    if (TextUtils.isEmpty(notebookName))
    {
      isValid = false;
      errorMsg = "";
    }
    else if (mParentCollectionSpinner != null && mParentCollectionSpinner.getSelectedItem() != null)
    {
      Collection c = (Collection) mParentCollectionSpinner.getSelectedItem();
      String pathToCreate = mUserCollectionsController.createNotebookPath(c, notebookName);
      Matcher matcher = invalidNotebookTitle.matcher(notebookName);

      // A non-empty return holds the emoji found, which is put into the error message.
      String hasEmoji = FileUtils.containsEmoji(notebookName);
      boolean inputHasEmoji = !hasEmoji.isEmpty();


      if (!isValidNotebook(pathToCreate))
      {
        isValid = false;
        errorMsg = getString(R.string.dialog_notebook_already_exists);
      }
      else if (notebookName.length() > INVALID_TITLE_SIZE_LIMIT)
      {
        isValid = false;
        errorMsg = getResources().getString(R.string.edit_name_too_long);
      }
      else if (pathToCreate.length() > INVALID_PATH_SIZE_LIMIT)
      {
        isValid = false;
        errorMsg = getResources().getString(R.string.edit_path_too_long);
      }
      //Checks if there is emoji in notebook name
      else if (inputHasEmoji)
      {
        isValid = false;
        errorMsg = getResources().getString(R.string.edit_notebook_name_invalid_character, hasEmoji);
      }
      else if (matcher.matches())
      {
        isValid = false;
        errorMsg = getResources().getString(R.string.edit_notebook_name_invalid_character,
          INVALID_TITLE_CHARACTERS_HUMAN_READABLE);
      }
      else
      {
        isValid = true;
        errorMsg = "";
      }
    }
    else
    {
      // Without a selected collection no path can be built, so any non-empty title is accepted for
      // now.
      isValid = true;
      errorMsg = "";
    }

    mNotebookTitleError.setText(errorMsg);
    // The error view shows only when there is a message and the title is invalid.
    mNotebookTitleError.setVisibility(errorMsg.isEmpty() || isValid ? View.GONE : View.VISIBLE);

    return isValid;
  }

  protected abstract boolean hasEditableLanguages();

  /**
   * Invalid while the spinner isn't built or has no selection; otherwise the selected locale
   * decides. The spinner's enabled state is also refreshed from hasEditableLanguages here.
   */
  private boolean updateLanguagesState()
  {
    boolean isValid = false;
    if (mLanguagesSpinner != null)
    {
      DisplayableLocale item = (DisplayableLocale) mLanguagesSpinner.getSelectedItem();
      if (item == null)
      {
        isValid = false;
      }
      else
      {
        isValid = item.isValid();
      }
      mLanguagesSpinner.setEnabled(hasEditableLanguages());
    }
    return isValid;
  }

  /**
   * Checks the first child whose tag equals mActiveColor. It casts each child to RadioButton and
   * its tag to int, which holds for the buttons configureCoverIcons adds.
   */
  private void updateSelectedCover()
  {
    int childCount = mColorsRadioGroup.getChildCount();

    for (int i = 0; i < childCount; i++)
    {
      RadioButton currentRadioButton = (RadioButton) mColorsRadioGroup.getChildAt(i);
      int currentColor = (int) currentRadioButton.getTag();

      if (currentColor == mActiveColor)
      {
        mColorsRadioGroup.check(currentRadioButton.getId());
        break;
      }
    }
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
  {

  }

  @Override
  public void afterTextChanged(Editable editable)
  {

  }

  /**
   * Every change to the title text revalidates the whole form.
   */
  @Override
  public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
  {
    updateUIState();
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
  {
    // An entry whose text is empty clears the language key; any other entry stores its locale.
    String itemLang = mLanguagesSpinner.getItemAtPosition(pos).toString();
    mSelectedLanguageKey = itemLang.isEmpty() ? null : mLanguagesAdapter.getItem(pos).getLocale();
    updateUIState();
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent)
  {

  }

  /**
   * Matches by display name: each spinner item's text is compared to the collection name taken
   * from the path, and the first match wins. It returns 0 for an empty path or when nothing
   * matches; for example, a path named "Work" at sorted position 2 gives 2.
   */
  private int getDefaultCollectionPosition(Spinner spinner, String collectionPath)
  {
    int defaultPosition = 0;
    if (!TextUtils.isEmpty(collectionPath))
    {
      for (int i = 0; i < spinner.getCount(); i++)
      {
        String collectionNameAtPos = spinner.getItemAtPosition(i).toString();
        String currentCollectionName = FileSystemProvider.getCollectionNameFromCollectionPath(collectionPath);

        if (collectionNameAtPos.equals(currentCollectionName))
        {
          defaultPosition = i;
          break;
        }
      }
    }
    return defaultPosition;
  }
}
