/*
 * Drives the new-notebook dialog built on NotebookFragment. newInstance seeds the arguments from
 * shared preferences (the parent folder of the last opened page and the default language key),
 * along with an empty title and the layout. onCreate fills the language adapter from the languages
 * the application reports as installed. While started, the fragment listens on the main-thread
 * bus, and each language event reloads the list before calling configureAvailableLanguages. The
 * positive button passes the trimmed title, the selected collection's full path, the selected
 * language key and mActiveColor to the listener, then dismisses.
 */
package com.evtatec.nebo.dms.edit_new_notebook;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.evtatec.edit_languages.LanguageListUtil;
import com.evtatec.edit_languages.LanguageNameHelper;
import com.evtatec.nebo.common.MainThreadBus;
import com.evtatec.nebo.common.utils.SharedPrefUtils;
import com.evtatec.nebo.dms.R;
import com.evtatec.nebo.dms.edit_languages.LanguageDeleteSuccessEvent;
import com.evtatec.nebo.dms.edit_languages.LanguageDownloadSuccessEvent;
import com.evtatec.nebo.dms.edit_languages.LanguageSelectedEvent;
import com.evtatec.nebo.rmc.IResourceManagerProvider;
import com.evtatec.snt.core.dms.Collection;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;

public class NewNotebookFragment extends NotebookFragment
{
    public static final String TAG = "NewNotebookFragment";

    /**
     * Static, holding the layout from the most recent newInstance call. getLayout uses it only
     * when the fragment arguments carry no layout.
     */
    @LayoutRes private static int mLayout;

    public static NewNotebookFragment newInstance(Context context, @LayoutRes int layout)
    {
        mLayout = layout;

        NewNotebookFragment fragment = new NewNotebookFragment();

        final Bundle args = new Bundle();

        final String lastOpenedPage = SharedPrefUtils.getLastOpenPageFromSharedPref(context);

        // getParent gives the folder holding the last opened page. When no page was saved, or the
        // path has no parent, NOTEBOOK_PARENT is left out of the arguments.
        String parentPath = lastOpenedPage == null ? null : new File(lastOpenedPage).getParent();
        if (parentPath != null)
        {
            args.putString("NOTEBOOK_PARENT", parentPath);
        }

        final String language = SharedPrefUtils.getDefaultNotebookLanguageKeyFromSharedPref(context);
        args.putString("NOTEBOOK_LANGUAGE", language);
        args.putString("NOTEBOOK_TITLE", "");
        args.putInt("NOTEBOOK_LAYOUT", layout);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        reloadLanguages();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // The fragment is registered only between onStart and onStop, so language events posted
        // while it is stopped never reach its handlers.
        MainThreadBus.eventBus.register(this);
    }

    @Override
    public void onStop()
    {
        MainThreadBus.eventBus.unregister(this);
        super.onStop();
    }

    @LayoutRes
    @Override
    public int getLayout()
    {
        final Bundle args = getArguments();
        // The layout stored in the arguments takes precedence. The static value is the fallback
        // when arguments are absent or lack the key.
        return args != null ? args.getInt("NOTEBOOK_LAYOUT", mLayout) : mLayout;
    }

    /**
     * Returns without touching the adapter when the fragment is not attached or the application is
     * not an IResourceManagerProvider, so the previous list stays. The name helper is filled from
     * the installed keys before it is handed to convertToDisplayableLocale.
     */
    protected void reloadLanguages()
    {
        final Activity activity = getActivity();
        if (activity == null)
        {
            return;
        }

        final Application application = activity.getApplication();
        if (!(application instanceof IResourceManagerProvider))
        {
            return;
        }

        final IResourceManagerProvider resourcesManagerProvider = ((IResourceManagerProvider) application);

        final ArrayList<String> stringLanguages = (ArrayList<String>) resourcesManagerProvider.buildInstalledLanguages();
        final LanguageNameHelper languageNameHelper = new LanguageNameHelper();
        languageNameHelper.buildLanguagesInfos(LanguageListUtil.convertStringListToSet(stringLanguages));
        final ArrayList<DisplayableLocale> languages = convertToDisplayableLocale(stringLanguages, languageNameHelper);

        mLanguagesAdapter.updateLanguages(languages);
        mLanguagesAdapter.notifyDataSetChanged();
    }

    @Override
    protected String getLanguageExplanationMessage()
    {
        return getString(R.string.notebook_new_languageDetails);
    }

    @Override
    protected String getDialogTitle()
    {
        return getString(R.string.dialog_newNotebookTitle);
    }

    @Override
    protected Button configurePositiveButton(View view)
    {
        final Button positiveButton = (Button) view.findViewById(R.id.positive_button);
        positiveButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The spinner position indexes the adapter directly. The key taken from that entry
                // is not checked before it reaches the listener.
                final DisplayableLocale displayableLocale = mLanguagesAdapter.getItem(mLanguagesSpinner.getSelectedItemPosition());
                String languageKey = displayableLocale.getLocale();
                final Collection parentCollectionItem = (Collection) mParentCollectionSpinner.getSelectedItem();
                String notebookName = getTrimmedNotebookTitle();
                if (mListener != null)
                {
                    mListener.onNotebookCreated(notebookName, parentCollectionItem.getFullPath(), languageKey, mActiveColor);
                }
                // The dialog is dismissed even when no listener is set, so it closes without
                // creating anything.
                dismiss();
            }
        });
        return positiveButton;
    }

    @Override
    protected Button configureNegativeButton(View view)
    {
        final Button negativeButton = (Button) view.findViewById(R.id.negative_button);
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });
        return negativeButton;
    }

    @Override
    protected boolean hasEditableLanguages()
    {
        return true;
    }

    /**
     * Reloading first drops the deleted language from the adapter. The saved selection is cleared
     * only when it names the deleted language, and then the spinner choices are rebuilt.
     */
    @Subscribe
    public void onLanguageDeleteSucceedEvent(LanguageDeleteSuccessEvent event)
    {
        reloadLanguages();
        if (mSelectedLanguageKey != null && mSelectedLanguageKey.equals(event.language.getLanguageKey()))
        {
            mSelectedLanguageKey = null;
        }
        configureAvailableLanguages(getView());
    }

    @Subscribe
    public void onLanguageDownloadSuccessEvent(LanguageDownloadSuccessEvent event)
    {
        reloadLanguages();
        configureAvailableLanguages(getView());
    }

    /**
     * The new key is stored after reloading and before configureAvailableLanguages, so the rebuild
     * sees the language that was just selected.
     */
    @Subscribe
    public void onLanguageSelectedEvent(LanguageSelectedEvent event)
    {
        reloadLanguages();
        mSelectedLanguageKey = event.language.getLanguageKey();
        configureAvailableLanguages(getView());
    }

}
