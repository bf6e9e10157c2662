/*
 * Dialog form of the shared language-list fragment: it nests the base list view inside its own
 * layout with a confirm button, takes its hint color and undeletable languages from the fragment
 * arguments, and gets the resource manager from the Application. Removal and download outcomes
 * from the base class are relayed as events on MainThreadBus.
 */
package com.evtatec.nebo.dms.edit_languages;

import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;

import com.evtatec.atk.resourcemanager.Language;
import com.evtatec.atk.resourcemanager.ResourceManagerClient;
import com.evtatec.edit_languages.RmcLanguagesFragment;
import com.evtatec.nebo.common.MainThreadBus;
import com.evtatec.nebo.dms.R;
import com.evtatec.nebo.rmc.IResourceManagerProvider;

import java.util.ArrayList;

public class DmsEditLanguagesFragment extends RmcLanguagesFragment {

    public final static String TAG = "DmsEditLanguagesFragment";

    /**
     * Argument keys written by newInstance and read back in onCreate and
     * getDeleteForbiddenLanguageKey.
     */
    private final static String HINT_COLOR = "HINT_COLOR";

    private final static String DELETE_FORBIDDEN_LANGUAGE = "DELETE_FORBIDDEN_LANGUAGE";

    @ColorInt
    private int mHintColor;

    public DmsEditLanguagesFragment() {}

    /**
     * onCreate and getDeleteForbiddenLanguageKey read getArguments() without a null check, so
     * arguments must be set, as this factory does, before the fragment is created.
     */
    public static DmsEditLanguagesFragment newInstance(@ColorInt int hintColor, ArrayList<String> deleteForbiddenLanguages) {
        DmsEditLanguagesFragment editLanguageFragment = new DmsEditLanguagesFragment();
        Bundle args = new Bundle();
        args.putInt(HINT_COLOR, hintColor);
        args.putStringArrayList(DELETE_FORBIDDEN_LANGUAGE, deleteForbiddenLanguages);
        editLanguageFragment.setArguments(args);
        return editLanguageFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a HINT_COLOR argument the hint falls back to the ghostBlack color resource.
        if (getArguments().containsKey(HINT_COLOR)) {
            mHintColor = getArguments().getInt(HINT_COLOR);
        } else {
            mHintColor = getResources().getColor(R.color.ghostBlack);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature must be requested before the window's content is set, so the title is
        // dropped here while the dialog is being built.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Outside touches are ignored, leaving the positive button as the in-layout way to close
        // the dialog.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dms_dialog_languages, container, false);

        ImageButton validationButton = (ImageButton) view.findViewById(R.id.positive_button);
        validationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The base fragment builds the language list view, which is nested into this layout's
        // container rather than returned directly.
        View rmcView = super.onCreateView(inflater, container, savedInstanceState);
        ViewGroup rmcContainer = (ViewGroup) view.findViewById(R.id.dms_rmc_fragment_language_container);
        rmcContainer.addView(rmcView);

        return view;
    }

    @Override
    protected IResourceManagerProvider getRmcProvider() {
        Application application = getActivity().getApplication();
        // Null when the Application does not implement IResourceManagerProvider; getRmcClient
        // applies the same test before asking for the client.
        return application instanceof IResourceManagerProvider ? (IResourceManagerProvider) application : null;
    }

    @Override
    protected ResourceManagerClient getRmcClient() {
        Application application = getActivity().getApplication();
        ResourceManagerClient client = null;
        if (application instanceof  IResourceManagerProvider) {
            IResourceManagerProvider provider = (IResourceManagerProvider) application;
            client = provider.getResourceManagerClient();
        }
        return client;
    }

    @Override
    protected ArrayList<String> getDeleteForbiddenLanguageKey() {
        // Null if the list given to newInstance was null.
        return getArguments().getStringArrayList(DELETE_FORBIDDEN_LANGUAGE);
    }

    @Override
    protected int getHintColor() {
        return mHintColor;
    }

    @Override
    public void onRemoveLanguageRequest(Language language) {
        // Subscribers see the request before the base removal runs and the success once the
        // delete has run (onLanguageRemoved).
        MainThreadBus.eventBus.post(new LanguageDeleteRequestEvent(language));
        super.onRemoveLanguageRequest(language);
    }

    /**
     * Completes the pair begun in onRemoveLanguageRequest; no base behaviour is invoked here.
     */
    @Override
    protected void onLanguageRemoved(Language language) {
        MainThreadBus.eventBus.post(new LanguageDeleteSuccessEvent(language));
    }

    /**
     * The base handles the download first; subscribers then get a LanguageSelectedEvent for that
     * language, not a download-success event.
     */
    @Override
    public void onLanguageDownloadSuccess(Language language) {
        super.onLanguageDownloadSuccess(language);
        MainThreadBus.eventBus.post(new LanguageSelectedEvent(language));
    }
}
