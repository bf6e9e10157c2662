/*
 * Shows the downloadable languages in a dialog fragment with a sticky-header list, and turns the
 * adapter's requests into resource manager calls. onStart registers the fragment for global
 * download events and asks the client for an updated language list. When that update returns, the
 * list is rebuilt from the returned file path and the spinner gives way to the list. Download,
 * cancel and delete requests go to the client, and the download callbacks replace and re-sort the
 * matching entry in mLanguages, which the adapter reads directly. Subclasses supply the provider,
 * the client and the hint color used here.
 */
package com.evtatec.edit_languages;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.evtatec.atk.resourcemanager.GlobalDownloadsCallback;
import com.evtatec.atk.resourcemanager.Language;
import com.evtatec.atk.resourcemanager.ResourceManagerClient;
import com.evtatec.atk.resourcemanager.task.PendingResult;
import com.evtatec.nebo.common.utils.PlatformUtils;
import com.evtatec.nebo.rmc.IResourceManagerProvider;
import com.evtatec.nebo.rmc.ui.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Displays the languages in a list view
 */
public abstract class RmcLanguagesFragment extends DialogFragment implements GlobalDownloadsCallback
{
  /**
   * Log tag for the language-not-found warnings in the download callbacks.
   */
  private static final String TAG = RmcLanguagesFragment.class.getName();

  /**
   * Backing list shared by reference with the adapter, so it is cleared and refilled in place
   * rather than replaced; it is created in onCreateView, so any callback that uses it needs the
   * view to exist.
   */
  private List<Language> mLanguages;
  private StickyListHeadersListView mListView;
  private ProgressBar mCircularProgress;
  private LanguageItemAdapter mAdapter;
  private LanguageNameHelper mLanguageNameHelper;
  /**
   * The same order is used both to build the list and to re-sort it after each download state
   * change.
   */
  private LanguageAvailabilityComparator mLanguageComparator = new LanguageAvailabilityComparator();
  /**
   * File path returned by the last successful list update; it is null until then, and every later
   * rebuild reuses it, including those after a delete or a finished download.
   */
  private String mLatestFilePath;
  /**
   * Bundle key under which the adapter's ongoing-progress strings are saved and restored.
   */
  private static String ONGOING_PROGRESSES = "ONGOING_PROGRESSES";
  /**
   * The list updates and deletions asked; their callbacks need the view, so they are cancelled
   * with it.
   */
  private final List<PendingResult<?>> mPendingResults = new ArrayList<>();

  /**
   * Inflates the layout, ties the adapter to the new empty list and forwards item clicks to the
   * adapter with the clicked row view; the list stays empty until updateLanguageList answers after
   * onStart.
   */
  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.rmc_fragment_edit_language, container, false);

    final int hintColor = getHintColor();
    mCircularProgress = (ProgressBar) view.findViewById(R.id.progressBar);
    // Tints the indeterminate spinner with the same hint color that the adapter and most snackbar
    // actions use.
    mCircularProgress.setIndeterminateTintList(ColorStateList.valueOf(hintColor));

    mListView = (StickyListHeadersListView) view.findViewById(R.id.list);
    mLanguages = new ArrayList<>();
    mLanguageNameHelper = new LanguageNameHelper();
    mAdapter = new LanguageItemAdapter(getContext(), mLanguages, mLanguageNameHelper, this);
    mAdapter.setHintColor(hintColor);
    mListView.setAdapter(mAdapter);
    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id)
      {
        mAdapter.onClick(view);
      }
    });

    // After recreation, the adapter gets back the progress entries saved in onSaveInstanceState.
    if (savedInstanceState != null)
    {
      mAdapter.restoreOnGoingProgresses(savedInstanceState.getStringArrayList(ONGOING_PROGRESSES));
    }

    return view;
  }

  /**
   * Removes the title bar; the window feature has to be requested before the dialog's content is
   * set, so it is done right after the dialog is created.
   */
  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState)
  {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    return dialog;
  }

  /**
   * Registers for global download events first, then hides the list behind the spinner until the
   * list update completes; each start issues a fresh update.
   */
  @Override
  public void onStart()
  {
    super.onStart();
    getRmcClient().addGlobalDownloadCallback(this);

    mListView.setVisibility(View.INVISIBLE);
    mCircularProgress.setVisibility(View.VISIBLE);

    updateLanguageList();
  }

  @Override
  public void onStop()
  {
    super.onStop();
    // Paired with the registration in onStart, so a stopped fragment receives no download events.
    getRmcClient().removeGlobalDownloadCallback(this);
  }

  /**
   * Clearing after cancelling keeps cancelled results from piling up across view recreations.
   */
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    for (PendingResult<?> pendingResult : mPendingResults)
    {
      pendingResult.cancel();
    }
    mPendingResults.clear();
  }

  // region AdapterCallback implementation

  public void onRemoveLanguageRequest(final Language language)
  {
    // The deletion is tracked so onDestroyView can cancel it; on success the list is rebuilt from
    // mLatestFilePath so the deleted entry's state is read again, and only then are subclasses
    // told through onLanguageRemoved.
    PendingResult<Language> pendingResult = getRmcClient().deleteLanguage(language);
    mPendingResults.add(pendingResult);
    pendingResult.setCallback(new PendingResult.Callback<Language>()
    {
      @Override
      public void onResult(Language result)
      {
        updateUILanguageList();
        onLanguageRemoved(language);
      }

      @Override
      public void onFailure(Throwable e)
      {
        // On failure, a snackbar offers a retry that calls this method again with the same
        // language and starts a new tracked deletion.
        Snackbar snackbar = Snackbar.make(getView(), getString(R.string.resourcemanager_delete_error, language.getDisplayName()), Snackbar.LENGTH_LONG)
          .setAction(R.string.snackbar_retry,
                     new View.OnClickListener()
                     {
                       @Override
                       public void onClick(View v)
                       {
                         onRemoveLanguageRequest(language);
                       }
                     });
        snackbar.setActionTextColor(ColorStateList.valueOf(getHintColor()));
        snackbar.show();
      }
    });
  }

  /**
   * Told once a language has been deleted.
   */
  protected void onLanguageRemoved(Language language)
  {
  }

  /**
   * Asks the client to cancel and redraws the rows; the list itself is not re-sorted here.
   */
  public void onCancelLanguageRequest(Language language)
  {
    getRmcClient().cancelDownload(language);
    mAdapter.notifyDataSetChanged();
  }

  /**
   * With the network off, no download starts and a snackbar offers to retry the whole request,
   * which checks the network again; otherwise the download runs and the language is marked pending
   * in the adapter before the redraw.
   */
  public void onDownloadLanguageRequest(final Language language)
  {
    if (PlatformUtils.isNetworkOff(getContext()))
    {
      // Display a Snackbar if not connected.
      if (PlatformUtils.isNetworkOff(getContext()))
      {
        Snackbar snackbar = Snackbar.make(getView(),
                                          getResources().getString(R.string.network_off),
                                          Snackbar.LENGTH_LONG).setAction(R.string.snackbar_retry,
                                                                          new View.OnClickListener()
                                                                          {
                                                                            @Override
                                                                            public void onClick(View v)
                                                                            {
                                                                              onDownloadLanguageRequest(language);
                                                                            }
                                                                          });
        // This action uses a fixed color resource rather than getHintColor().
        snackbar.setActionTextColor(ColorStateList.valueOf(getResources().getColor(R.color.NeBlue)));
        snackbar.show();
      }
    }
    else
    {
      // execute() starts the download; its progress reaches this fragment only through the global
      // download callbacks registered in onStart.
      getRmcClient().downloadLanguage(language).execute();
      mAdapter.addPendingLanguage(language);
      mAdapter.notifyDataSetChanged();
    }
  }

  // endregion


  // region Language list

  private void refreshLanguages(String languageFilePath, Comparator<Language> comparator)
  {
    // Refills the shared list in place because the adapter holds this same list object; the name
    // helper is then rebuilt from a set made of the new entries.
    mLanguages.clear();
    mLanguages.addAll(getRmcProvider().buildAllLanguages(languageFilePath, comparator));
    mLanguageNameHelper.buildLanguagesInfos(LanguageListUtil.convertLanguageListToSet(mLanguages));
  }

  /**
   * Get the latest language list from the server
   */
  private void updateLanguageList()
  {
    // Tracked so onDestroyView can cancel it; on success the returned path is stored before the UI
    // update reads it, and on failure a snackbar offers a retry that issues a new update.
    PendingResult<String> pendingResult = getRmcClient().updateLanguageList();
    mPendingResults.add(pendingResult);
    pendingResult.setCallback(new PendingResult.Callback<String>()
    {
      @Override
      public void onResult(String result)
      {
        mLatestFilePath = result;
        updateUILanguageList();
      }

      @Override
      public void onFailure(Throwable e)
      {
        Snackbar snackbar = Snackbar.make(getView(),
                                          R.string.resourcemanager_download_languages_failure,
                                          Snackbar.LENGTH_LONG).setAction(R.string.snackbar_retry,
                                                                          new View.OnClickListener()
                                                                          {
                                                                            @Override
                                                                            public void onClick(View v)
                                                                            {
                                                                              updateLanguageList();
                                                                            }
                                                                          });
        snackbar.setActionTextColor(ColorStateList.valueOf(getHintColor()));
        snackbar.show();
      }
    });
  }

  /**
   * When language list is refreshed from server, update UI
   */
  private void updateUILanguageList()
  {
    // The list is shown and the spinner hidden only here, so after a failed update the spinner
    // stays until a retry succeeds.
    refreshLanguages(mLatestFilePath, mLanguageComparator);
    mListView.setVisibility(View.VISIBLE);
    mCircularProgress.setVisibility(View.GONE);
    mAdapter.notifyDataSetChanged();
  }

  // endregion

  // region GlobalDownloadsCallback implementation

  @Override
  public void onLanguageDownloadStart(final Language language)
  {
    // The incoming language is mapped to the adapter's matching instance, and a null result drops
    // the event; the entry is then replaced in place, the list re-sorted with the availability
    // comparator, and the adapter records the start.
    Language validLanguage = mAdapter.getValidLanguage(language);
    if (validLanguage != null)
    {
      int index = mLanguages.indexOf(validLanguage);
      if (index > -1)
      {
        mLanguages.set(index, validLanguage);
        Collections.sort(mLanguages, mLanguageComparator);
        mAdapter.setDownloadStart(validLanguage);
        mAdapter.notifyDataSetChanged();
      }
      else
      {
        // A language that the adapter knows but the list lacks is only logged, with its identity
        // hash to tell the instances apart.
        Log.w(TAG, "Language not found : " + language + " (" + Integer.toHexString(language.hashCode()) + ")");
      }
    }
  }

  /**
   * Each progress tick only updates the adapter's counters for the row; the list is neither
   * replaced nor re-sorted.
   */
  @Override
  public void onLanguageDownloadProgress(Language language, int max, int progress)
  {
    Language validLanguage = mAdapter.getValidLanguage(language);
    if (validLanguage != null)
    {
      mAdapter.setDownloadProgress(validLanguage, max, progress);
      mAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Same replace, re-sort and redraw steps as a start, except that the adapter marks the download
   * as ended.
   */
  @Override
  public void onLanguageDownloadCanceled(Language language)
  {
    Language validLanguage = mAdapter.getValidLanguage(language);
    if (validLanguage != null)
    {
      int index = mLanguages.indexOf(validLanguage);
      if (index > -1)
      {
        mLanguages.set(index, validLanguage);
        Collections.sort(mLanguages, mLanguageComparator);
        mAdapter.setDownloadEnded(validLanguage);
        mAdapter.notifyDataSetChanged();
      }
      else
      {
        Log.w(TAG, "Language not found : " + language + " (" + Integer.toHexString(language.hashCode()) + ")");
      }
    }
  }

  /**
   * After the download is marked as ended, the whole list is rebuilt from the stored file path, so
   * the earlier set and sort are replaced by that rebuild.
   */
  @Override
  public void onLanguageDownloadSuccess(Language language)
  {
    Language validLanguage = mAdapter.getValidLanguage(language);
    if (validLanguage != null)
    {
      int index = mLanguages.indexOf(validLanguage);
      if (index > -1)
      {
        mLanguages.set(index, validLanguage);
        Collections.sort(mLanguages, mLanguageComparator);
        mAdapter.setDownloadEnded(validLanguage);

        // Refresh digest from language directory in order to allow downloaded language to be removed
        refreshLanguages(mLatestFilePath, mLanguageComparator);
        mAdapter.notifyDataSetChanged();
      }
      else
      {
        Log.w(TAG, "Language not found : " + language + " (" + Integer.toHexString(language.hashCode()) + ")");
      }
    }
  }

  /**
   * The retry action restarts the download and marks the language pending, as a normal download
   * request does; the failed entry is then replaced, re-sorted and marked as ended, as on a
   * cancel.
   */
  @Override
  public void onLanguageDownloadError(final Language language, Throwable exception)
  {
    Snackbar snackbar = Snackbar.make(getView(),
                                      getResources().getString(R.string.cant_download_language),
                                      Snackbar.LENGTH_LONG).setAction(R.string.snackbar_retry,
                                                                      new View.OnClickListener()
                                                                      {
                                                                        @Override
                                                                        public void onClick(View v)
                                                                        {
                                                                          getRmcClient().downloadLanguage(language).execute();
                                                                          mAdapter.addPendingLanguage(language);
                                                                          mAdapter.notifyDataSetChanged();
                                                                        }
                                                                      });
    snackbar.setActionTextColor(ColorStateList.valueOf(getHintColor()));
    snackbar.show();

    Language validLanguage = mAdapter.getValidLanguage(language);
    if (validLanguage != null)
    {
      int index = mLanguages.indexOf(validLanguage);
      if (index > -1)
      {
        mLanguages.set(index, mAdapter.getValidLanguage(language));
        Collections.sort(mLanguages, mLanguageComparator);
        mAdapter.setDownloadEnded(validLanguage);
        mAdapter.notifyDataSetChanged();
      }
      else
      {
        Log.w(TAG, "Language not found : " + language + " (" + Integer.toHexString(language.hashCode()) + ")");
      }
    }
  }

  // endregion

  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // The adapter is null if no view was ever created, and then nothing is saved; otherwise its
    // ongoing-progress strings are stored for onCreateView to restore.
    if (mAdapter != null)
      outState.putStringArrayList(ONGOING_PROGRESSES, mAdapter.getOnGoingProcesses());
  }

  /**
   * Builds the language list from the file path returned by a list update.
   */
  protected abstract IResourceManagerProvider getRmcProvider();

  /**
   * Called on each use and never cached; it serves list updates, downloads, cancels, deletions and
   * the callback registration.
   */
  protected abstract ResourceManagerClient getRmcClient();

  /**
   * Color for the spinner, the adapter and most snackbar actions.
   */
  protected abstract int getHintColor();

  protected abstract ArrayList<String> getDeleteForbiddenLanguageKey();
}
