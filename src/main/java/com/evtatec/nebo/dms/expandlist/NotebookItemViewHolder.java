/*
 * Binds one notebook row of an expandable list and routes its clicks. bind picks a NotebookUI
 * variant from the item, whether its language is downloaded and the shared map of ongoing
 * progresses, then copies that object's texts, colors and visibilities onto the views. Empty
 * placeholder rows get a fixed layout instead. Taps on the row and its two buttons, and Enter on
 * the focus view, all end in onClick. Depending on the row it posts an event on the main-thread
 * bus, starts a language download, opens the store, or hands the notebook to the listener given at
 * bind, reading the notebook and UI state that the latest bind stored.
 */
package com.evtatec.nebo.dms.expandlist;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;
import com.evtatec.atk.resourcemanager.Language;
import com.evtatec.atk.resourcemanager.ResourceManagerClient;
import com.evtatec.edit_languages.LanguageNameHelper;
import com.evtatec.nebo.common.MainThreadBus;
import com.evtatec.nebo.common.OngoingProgress;
import com.evtatec.nebo.common.events.OnNotebookSyncCanceledEvent;
import com.evtatec.nebo.common.utils.NetworkUtils;
import com.evtatec.nebo.common.utils.PlatformUtils;
import com.evtatec.nebo.common.view.LanguagePill;
import com.evtatec.nebo.dms.R;
import com.evtatec.nebo.dms.RippleHelper;
import com.evtatec.nebo.dms.event.NotebookMoreMenuEvent;
import com.evtatec.nebo.dms.model.EmptyItem;
import com.evtatec.nebo.dms.model.NotebookItem;
import com.evtatec.nebo.dms.util.CoverUtil;
import com.evtatec.nebo.dms.util.UserCollectionsController;
import com.evtatec.nebo.rmc.IResourceManagerProvider;

import java.util.Map;

public class NotebookItemViewHolder extends ChildViewHolder implements View.OnClickListener {

  /**
   * Bundle keys for the more-menu flags; setupMoreMenuBundle fills each with the matching boolean
   * from the current UI state, and the bundle travels inside NotebookMoreMenuEvent.
   */
  public static final String MORE_MENU_IS_SYNCABLE =
      "com.evtatec.nebo.dms.expandlist.NotebookItemViewHolder.MORE_MENU_IS_SYNCABLE";
  public static final String MORE_MENU_IS_DELETABLE =
      "com.evtatec.nebo.dms.expandlist.NotebookItemViewHolder.MORE_MENU_IS_DELETABLE";
  public static final String MORE_MENU_IS_EDITABLE =
      "com.evtatec.nebo.dms.expandlist.NotebookItemViewHolder.MORE_MENU_IS_EDITABLE";
  public static final String MORE_MENU_IS_EXPORTABLE =
      "com.evtatec.nebo.dms.expandlist.NotebookItemViewHolder.MORE_MENU_IS_EXPORTABLE";
  /**
   * Shared map of in-flight progress that NotebookUI looks up by a language locale identifier or
   * by a notebook path; the holder only passes it on.
   */
  private final Map<String, OngoingProgress> mOngoingProgresses;
  private Context mContext;
  private Resources mResources;
  private NotebookItem mNotebook;
  /**
   * Created on first use and reused for every later more-menu opening, so the posted event carries
   * this same instance.
   */
  private Bundle mMoreMenuBundle;
  /**
   * Rebuilt on each bind of a non-empty item; binding an empty item leaves the previous value in
   * place.
   */
  private NotebookUI mUIState;
  private ImageView mCover;
  private TextView mName;
  private TextView mDetails;
  private ProgressBar mProgress;
  private ImageButton mCancel;
  private ImageButton mMoreButton;
  private View mEmptyContentView;
  private View mNotebookContentView;
  private View mProgressLayout;
  private LanguagePill mLanguagePill;
  private OnNotebookClickedListener mClickListener;
  private LanguageNameHelper mLanguageNameHelper;
  private View mFocus;
  private ProgressBar mProgressIndeterminate;
  private TextView mPageCount;
  private View mDividerTop;
  private View mDividerBottomLeft;
  private View mBackground;
  private IResourceManagerProvider mResourceManagerProvider;
  private ResourceManagerClient mResourceManagerClient;

  public NotebookItemViewHolder(@NonNull View itemView,
                                IResourceManagerProvider resourceManagerProvider,
                                Map<String, OngoingProgress> ongoingProgresses) {
    super(itemView);

    mContext = itemView.getContext();
    mResources = itemView.getResources();
    mResourceManagerProvider = resourceManagerProvider;
    // Stays null when no provider is given.
    mResourceManagerClient = mResourceManagerProvider != null ?
        mResourceManagerProvider.getResourceManagerClient() : null;
    mOngoingProgresses = ongoingProgresses;

    mEmptyContentView = itemView.findViewById(R.id.empty_item);
    mNotebookContentView = itemView.findViewById(R.id.notebook_content_item);
    mCover = (ImageView) itemView.findViewById(R.id.dms_notebook_cover);
    mName = (TextView) itemView.findViewById(R.id.dms_notebook_name);
    mPageCount = (TextView) itemView.findViewById(R.id.dms_notebook_pageCount);
    mDetails = (TextView) itemView.findViewById(R.id.dms_notebook_details);
    mProgress = (ProgressBar) itemView.findViewById(R.id.notebook_progress_bottom);
    mProgressLayout = itemView.findViewById(R.id.notebook_progress_bottom_layout);
    mDividerTop = itemView.findViewById(R.id.notebook_divider_top);
    mDividerBottomLeft = itemView.findViewById(R.id.notebook_divider_bottom_left);
    mLanguagePill = (LanguagePill) itemView.findViewById(R.id.dms_notebook_language_pill);
    mMoreButton = (ImageButton) itemView.findViewById(R.id.dms_notebook_more_menu);
    mMoreButton.setColorFilter(mResources.getColor(R.color.UIGrayMedium));
    mMoreButton.setOnClickListener(this);
    mCancel = (ImageButton) itemView.findViewById(R.id.dms_notebook_progress_cancel);
    mCancel.setOnClickListener(this);

    mFocus = itemView.findViewById(R.id.focused_notebook_item);
    // Enter is consumed on both key down and key up so the press is not handled elsewhere, but the
    // click fires only on key up, giving one click per press; other keys return false and pass
    // through.
    mFocus.setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
          case KeyEvent.KEYCODE_ENTER:
            result = true;
            if (event.getAction() == KeyEvent.ACTION_UP) {
              // The focus view matches neither button id, so this takes the same path as a tap on
              // the row.
              onClick(mFocus);
            }
            break;
        }
        return result;
      }
    });
    mBackground = itemView.findViewById(R.id.selected_background_color);

    mProgressIndeterminate = (ProgressBar) itemView.findViewById(R.id.dms_notebook_progress_indeterminate);

    // The row, the more button and the cancel button share this holder as listener; onClick tells
    // them apart by view id.
    itemView.setOnClickListener(this);
  }

  public void bind(@NonNull NotebookItem item, LanguageNameHelper languageNameHelper,
                   OnNotebookClickedListener clickListener) {
    mNotebook = item;
    mLanguageNameHelper = languageNameHelper;
    mClickListener = clickListener;

    // Computed for every item, empty ones included, though only the choice of NotebookUI variant
    // uses it.
    boolean languageMissing = !UserCollectionsController.
        isLanguageDownloaded(item.getLanguageLocaleIdentifier(), mResourceManagerProvider);

    // Empty placeholders skip NotebookUI entirely and keep a fixed look.
    if (item instanceof EmptyItem) {
      setupEmptyItem();
    } else {

      mUIState = NotebookUI.createNotebookUI(item, languageMissing, mOngoingProgresses);

      // Display notebook
      mEmptyContentView.setVisibility(View.GONE);
      mNotebookContentView.setVisibility(View.VISIBLE);

      mCover.setImageDrawable(mUIState.getCover(mContext));
      mCover.setColorFilter(mUIState.getCoverColor(mContext), PorterDuff.Mode.SRC_IN);

      mLanguagePill.setVisibility(View.GONE);

      mName.setText(mNotebook.getName());
      mName.setTextColor(mUIState.getTextColor(mContext));
      mDetails.setText(mUIState.getDetailsText(mContext));
      mPageCount.setText(String.valueOf(mUIState.getPageCount()));
      mPageCount.setVisibility(mUIState.isPageCountVisible() ? View.VISIBLE : View.GONE);
      mPageCount.setTextColor(mUIState.getPageCountTextColor(mContext));
      mPageCount.setBackground(mUIState.getPageCountBackgroundColor(mContext));
      // INVISIBLE rather than GONE keeps the hidden dividers' layout space.
      mDividerTop.setVisibility(mNotebook.isFirstNotebookOfCollection() ?
          View.VISIBLE : View.INVISIBLE);
      mDividerBottomLeft.setVisibility(mNotebook.isLastNotebookOfCollection() ?
          View.VISIBLE : View.INVISIBLE);
      mLanguagePill.setLanguage(mNotebook.getLanguageLocaleIdentifier(),
          mUIState.isLanguageCondensed(mLanguageNameHelper));
      mLanguagePill.setVisibility(mUIState.isLanguagePillVisible() ? View.VISIBLE : View.GONE);
      mLanguagePill.setTextColor(mUIState.getLanguagePillTextColor(mContext));
      mLanguagePill.setBackground(mUIState.getLanguagePillBackground(mContext));

      mBackground.setBackgroundColor(mUIState.getBackgroundColor(mContext));
      // Runs after mUIState is set for this item, since it reads only that state.
      setupProgress();
    }
  }

  /**
   * Shows the placeholder layout with both dividers and the unselected background, hiding the
   * progress area and the notebook content.
   */
  private void setupEmptyItem() {
    mProgressLayout.setVisibility(View.GONE);
    mEmptyContentView.setVisibility(View.VISIBLE);
    mNotebookContentView.setVisibility(View.GONE);
    mDividerTop.setVisibility(View.VISIBLE);
    mDividerBottomLeft.setVisibility(View.VISIBLE);

    mBackground.setBackgroundColor(mResources.getColor(R.color.colorNotebookBackgroundUnselected));
  }

  private void setupProgress() {
    // If an ongoing process is available: indeterminate while pending, otherwise sets the actual
    // process value

    mMoreButton.setVisibility(mUIState.isMoreMenuVisible() ? View.VISIBLE : View.GONE);
    mCancel.setVisibility(mUIState.isCancelVisible() ? View.VISIBLE : View.GONE);
    mProgressLayout.setVisibility(mUIState.isProgressVisible() ? View.VISIBLE : View.GONE);
    mProgressIndeterminate.setVisibility(mUIState.isIndeterminateProgressVisible() ?
        View.VISIBLE : View.GONE);
    OngoingProgress ongoingProgress = mUIState.getOnGoingProcess();
    // With no progress object the bar keeps whatever max and value it had; only the visibilities
    // above change.
    if (ongoingProgress != null) {
      // A pending progress has no value yet, so the bar animates indeterminately; otherwise max
      // and value come straight from the progress object.
      if (ongoingProgress.isPending()) {
        mProgress.setIndeterminate(true);
      } else {
        mProgress.setIndeterminate(false);
        mProgress.setMax(ongoingProgress.getMax());
        mProgress.setProgress(ongoingProgress.getProgress());
      }
    }
  }

  private void setupMoreMenuBundle() {
    if (mMoreMenuBundle == null) {
      mMoreMenuBundle = new Bundle();
    }

    // Clearing drops flags from the previous opening before the four current flags are written.
    mMoreMenuBundle.clear();
    mMoreMenuBundle.putBoolean(MORE_MENU_IS_SYNCABLE, mUIState.isSyncable());
    mMoreMenuBundle.putBoolean(MORE_MENU_IS_DELETABLE, mUIState.isDeletable());
    mMoreMenuBundle.putBoolean(MORE_MENU_IS_EDITABLE, mUIState.isEditable());
    mMoreMenuBundle.putBoolean(MORE_MENU_IS_EXPORTABLE, mUIState.isExportable());
  }

  @Override
  public void onClick(View view) {
    if (view.getId() == mMoreButton.getId()) {
      openMoreMenu(view);
    } else if (view.getId() == R.id.dms_notebook_progress_cancel) {
      // Cancel only posts the notebook path; stopping the sync is left to subscribers of the
      // event.
      MainThreadBus.eventBus.post(new OnNotebookSyncCanceledEvent(mNotebook.getPath()));
    } else if (mNotebook instanceof EmptyItem || mUIState instanceof NotebookUIInvalid) {
      // Nothing to do
    } else if (mUIState instanceof NotebookUITooRecent) {
      // Tapping a too-recent notebook ripples and opens the store rather than the notebook.
      RippleHelper.doRipple(mBackground, mUIState.getActivatedColorValue(mContext));
      PlatformUtils.openPlayStore(mContext);
    }
    else if (mUIState instanceof NotebookUICloudOnly) {
      // Offline taps on a cloud-only notebook do nothing, not even the ripple.
      if (NetworkUtils.isConnected(mContext)) {
        RippleHelper.doRipple(mBackground, mUIState.getActivatedColorValue(mContext));
        mClickListener.onNotebookClicked(mNotebook);
      }
    } else if (mUIState instanceof NotebookUILanguageMissing) {
      RippleHelper.doRipple(mBackground, mUIState.getActivatedColorValue(mContext));
      // The Language carries only the notebook's locale key, which is all downloadLanguage
      // receives here.
      final Language language = new Language();
      language.setLanguageKey(mNotebook.getLanguageLocaleIdentifier());
      // Offline, the download waits behind a snackbar whose retry action starts it, with the
      // action text in the notebook's cover color; online it starts at once.
      if (PlatformUtils.isNetworkOff(mContext)) {
        Snackbar snackbar = Snackbar.make(mNotebookContentView,
            mResources.getString(R.string.network_off), Snackbar.LENGTH_LONG)
            .setAction(R.string.snackbar_retry, new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                mResourceManagerClient.downloadLanguage(language).execute();
              }
            });
        snackbar.setActionTextColor(CoverUtil.getNotebookColor(mResources,
            mNotebook.getColorIndex()));
        snackbar.show();
      } else {
        mResourceManagerClient.downloadLanguage(language).execute();
      }
    } else if (mUIState.isOpenable()) {
      // Reached only for the base NotebookUI, which stays closed while syncing, queued, ending or
      // downloading its language.
      RippleHelper.doRipple(mBackground, mUIState.getActivatedColorValue(mContext));
      mClickListener.onNotebookClicked(mNotebook);
    }
  }

  private void openMoreMenu(View view) {
    // Anchor is the button's top-right corner in window coordinates: x moves from the left edge by
    // the width, so a 48-pixel button at x 300 gives x 348, y staying at its top.
    int[] location = new int[2];
    view.getLocationInWindow(location);
    location[0] += view.getWidth();
    setupMoreMenuBundle();

    MainThreadBus.eventBus.post(
        new NotebookMoreMenuEvent(mNotebook.getPath(), mMoreMenuBundle, location[0], location[1]));
  }

  /**
   * Receives the bound notebook when a tap should open it.
   */
  public interface OnNotebookClickedListener {
    void onNotebookClicked(NotebookItem item);
  }
}
