/*
 * Derives everything a notebook row shows from one notebook item and the shared map of ongoing
 * progresses. The constructor resolves the progress flags once. createNotebookUI then picks this
 * base type or one of the invalid, cloud-only, too-recent or language-missing subtypes. The view
 * holder reads covers, colors, texts, visibilities and menu flags from the chosen object. Most
 * answers combine the notebook's SyncState with the syncing, queueing, ending and
 * language-downloading flags.
 */
package com.evtatec.nebo.dms.expandlist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.v4.graphics.ColorUtils;

import com.evtatec.edit_languages.LanguageNameHelper;
import com.evtatec.nebo.common.CommonUtils;
import com.evtatec.nebo.common.OngoingProgress;
import com.evtatec.nebo.dms.R;
import com.evtatec.nebo.dms.model.NotebookItem;
import com.evtatec.nebo.dms.util.CoverUtil;
import com.evtatec.snt.core.dms.SyncState;

import java.util.Map;

class NotebookUI {

  /**
   * Fields set once during construction; every visibility, text and menu getter below reads them.
   */
  protected NotebookItem mNotebook;
  protected OngoingProgress mOnGoingProgress;
  protected boolean mIsLanguageDownloading;
  protected boolean mIsSyncing;
  protected boolean mIsSyncQueueing;
  protected boolean mIsSyncEnding;

  protected NotebookUI(NotebookItem notebook, Map<String, OngoingProgress> ongoingProgresses) {
    mNotebook = notebook;
    setupProgressState(ongoingProgresses);
  }

  /**
   * A language download for the notebook's locale takes precedence: when the map holds a progress
   * under that locale, the sync lookup is skipped. Otherwise the path lookup runs only while the
   * notebook reports syncing, queuing or ending.
   */
  private void setupProgressState(Map<String, OngoingProgress> ongoingProgresses) {
    mIsSyncing = false;
    mIsSyncQueueing = false;
    mIsSyncEnding = false;
    mIsLanguageDownloading = false;

    // Look for an ongoing progress delivered by either
    //  - a language download
    //  - a sync
    if (ongoingProgresses != null) {
      // Check for a language being downloaded/updated
      if (mNotebook.getLanguageLocaleIdentifier() != null) {
        mOnGoingProgress = ongoingProgresses.get(mNotebook.getLanguageLocaleIdentifier());
      }
      if (mOnGoingProgress != null) {
        mIsLanguageDownloading = true;
      } else if (mNotebook.isSyncing() || mNotebook.isSyncQueuing() || mNotebook.isSyncEnding()) {
        // Check for a ongoing sync
        mOnGoingProgress = ongoingProgresses.get(mNotebook.getPath());
        if (mOnGoingProgress != null) {
          // Pending means queued, so exactly one of the two flags is set; for example a syncing
          // notebook whose progress is pending gets queueing true and syncing false.
          mIsSyncing = !mOnGoingProgress.isPending();
          mIsSyncQueueing = mOnGoingProgress.isPending();
        }
      }
    }
    // Applied after the lookups and even when the map is null, so the notebook's own queuing and
    // ending state counts without any progress object.
    mIsSyncQueueing |= mNotebook.isSyncQueuing();
    mIsSyncEnding = mNotebook.isSyncEnding();
  }

  /**
   * The ternary order sets precedence: invalid, then cloud-only, then too recent, then language
   * missing, so a cloud-only notebook with a missing language gets the cloud-only variant.
   */
  static NotebookUI createNotebookUI(NotebookItem notebook, boolean isLanguageMissing,
                                     Map<String, OngoingProgress> ongoingProgresses) {
    boolean isCloudOnly = !notebook.isLocal();
    boolean isInvalid = !notebook.isValid();
    boolean isTooRecent = !isInvalid && !notebook.isSupported();
    return
        isInvalid ? new NotebookUIInvalid(notebook, ongoingProgresses) :
        isCloudOnly ? new NotebookUICloudOnly(notebook, ongoingProgresses) :
        isTooRecent ? new NotebookUITooRecent(notebook, ongoingProgresses) :
        isLanguageMissing ? new NotebookUILanguageMissing(notebook, ongoingProgresses) :
        new NotebookUI(notebook, ongoingProgresses);
  }

  Drawable getCover(Context context) {
    // Cover is specific if syncing
    int coverResource = R.drawable.ic_notebook;
    // Upload and download states switch to a special cover while syncing or queued; any state not
    // listed keeps the plain cover.
    if (SyncState.CONFLICT.equals(mNotebook.getNotebookState())) {
      coverResource = R.drawable.ic_notebook_conflict;
    } else if (SyncState.NEED_UPLOAD.equals(mNotebook.getNotebookState())) {
      coverResource = mIsSyncing || mIsSyncQueueing ?
          R.drawable.ic_notebook_upload_special :
          R.drawable.ic_notebook_upload;
    } else if (SyncState.NEED_DOWNLOAD.equals(mNotebook.getNotebookState())) {
      coverResource = mIsSyncing || mIsSyncQueueing ?
          R.drawable.ic_notebook_download_special :
          R.drawable.ic_notebook_download;
    } else if (SyncState.TO_DELETE_LOCALLY.equals(mNotebook.getNotebookState())) {
      coverResource = R.drawable.ic_notebook_delete;
    } else if (SyncState.UP_TO_DATE.equals(mNotebook.getNotebookState())) {
      coverResource = R.drawable.ic_notebook;
    }
    return context.getResources().getDrawable(coverResource);
  }

  @ColorInt
  int getCoverColor(Context context) {
    return CoverUtil.getNotebookColor(context.getResources(), mNotebook.getColorIndex());
  }

  @ColorInt
  int getTextColor(Context context) {
    // Conflict and local deletion show red; upload or download states show gray only while syncing
    // or queued, all other cases black.
    if (SyncState.CONFLICT.equals(mNotebook.getNotebookState())) {
      return context.getResources().getColor(R.color.colorRed);
    } else if (SyncState.TO_DELETE_LOCALLY.equals(mNotebook.getNotebookState())) {
      return context.getResources().getColor(R.color.colorRed);
    } else if ((mIsSyncing || mIsSyncQueueing) &&
        (SyncState.NEED_DOWNLOAD.equals(mNotebook.getNotebookState())
        || SyncState.NEED_UPLOAD.equals(mNotebook.getNotebookState()))) {
      return context.getResources().getColor(R.color.UI_GrayMedium);
    }
    return context.getResources().getColor(R.color.primaryBlack);
  }

  @ColorInt
  int getActivatedColorValue(Context context) {
    // Notebook color with its alpha replaced by an integer resource, which setAlphaComponent
    // requires to lie between 0 and 255.
    int backgroundOpacity = context.getResources().getInteger(R.integer.dms_rmc_item_background_alpha);
    int colorIndex =
        CoverUtil.getNotebookColor(context.getResources(), mNotebook.getColorIndex());
    return ColorUtils.setAlphaComponent(colorIndex, backgroundOpacity);
  }

  @ColorInt
  int getUnactivatedColorValue(Context context) {
    return context.getResources().getColor(R.color.colorNotebookBackgroundUnselected);
  }

  boolean isPageCountVisible() {
    return true;
  }

  /**
   * Starts from the modification timestamp; the first matching flag or state replaces it, checking
   * queueing before syncing, then ending, deletion and conflict.
   */
  String getDetailsText(Context context) {
    String details = CommonUtils.formatTimestampToString(context, mNotebook.getLastModificationDate());
    if (mIsSyncQueueing) {
      details = context.getResources().getString(R.string.notebook_view_holder_details_queuing);
    } else if (mIsSyncing) {
      // Local size serves uploads and cloud size downloads.
      long totalSize = mNotebook.getLocalSize();
      if (SyncState.NEED_DOWNLOAD.equals(mNotebook.getNotebookState())) {
        totalSize = mNotebook.getCloudSize();
      }
      // Divides before multiplying, treating progress as a percentage of the total: 2,050 bytes at
      // progress 50 gives 20 × 50 = 1,000 bytes shown as done.
      long currentSize = totalSize / 100;
      currentSize *= mOnGoingProgress.getProgress();
      String sizeTotal = CommonUtils.getHumanReadableByteCount(totalSize, true);
      String currentTotal = CommonUtils.getHumanReadableByteCount(currentSize, true);
      // A sync in a state other than upload or download keeps the timestamp text.
      if (SyncState.NEED_UPLOAD.equals(mNotebook.getNotebookState())) {
        details = String.format(context.getResources().getString(
            R.string.notebook_view_holder_details_uploading),
            currentTotal, sizeTotal);
      } else if (SyncState.NEED_DOWNLOAD.equals(mNotebook.getNotebookState())) {
        details = String.format(context.getResources().getString(
            R.string.notebook_view_holder_details_downloading),
            currentTotal, sizeTotal);
      }
    } else if (mIsSyncEnding) {
      details = context.getResources().getString(R.string.notebook_view_holder_details_ending);
    } else if (SyncState.TO_DELETE_LOCALLY.equals(mNotebook.getNotebookState())) {
      details = context.getResources().getString(R.string.notebook_view_holder_details_deleted);
    } else if (SyncState.CONFLICT.equals(mNotebook.getNotebookState())) {
      details = context.getResources().getString(R.string.notebook_view_holder_details_conflict);
    }
    return details;
  }

  boolean isLanguagePillVisible() {
    return true;
  }

  @ColorInt
  int getLanguagePillTextColor(Context context) {
    return context.getResources().getColor(R.color.white);
  }

  Drawable getLanguagePillBackground(Context context) {
    return context.getResources().getDrawable(R.drawable.smallpill_background);
  }

  boolean isLanguageCondensed(LanguageNameHelper languageNameHelper) {
    // Condensed only when a helper is given and the locale is not one spoken in several countries.
    return languageNameHelper != null &&
        !languageNameHelper.isMultipleCountriesLanguage(
            mNotebook.getLanguageLocaleIdentifier());
  }

  boolean isSyncable() {
    // Only these four states offer sync in the more menu.
    return SyncState.NEED_UPLOAD.equals(mNotebook.getNotebookState())
        || SyncState.NEED_DOWNLOAD.equals(mNotebook.getNotebookState())
        || SyncState.CONFLICT.equals(mNotebook.getNotebookState())
        || SyncState.TO_DELETE_LOCALLY.equals(mNotebook.getNotebookState());
  }

  boolean isDeletable() {
    return true;
  }

  boolean isExportable() {
    return true;
  }

  boolean isEditable() {
    return true;
  }

  /**
   * The more menu and the cancel button never show together, and during sync ending neither shows.
   */
  boolean isMoreMenuVisible() {
    return !mIsSyncing && !mIsSyncQueueing && !mIsSyncEnding;
  }

  boolean isCancelVisible() {
    return mIsSyncing || mIsSyncQueueing;
  }

  /**
   * Queued syncs show no bar, only the cancel button.
   */
  boolean isProgressVisible() {
    return mIsSyncing || mIsLanguageDownloading;
  }

  boolean isIndeterminateProgressVisible() {
    return mIsSyncEnding;
  }

  OngoingProgress getOnGoingProcess() {
    return mOnGoingProgress;
  }

  /**
   * Unlike the more menu, opening is also blocked while the notebook's language downloads.
   */
  boolean isOpenable() {
    return !mIsSyncing && !mIsSyncQueueing && !mIsSyncEnding && !mIsLanguageDownloading;
  }

  int getPageCount() {
    // A positive search hit count replaces the page count; text color and background below follow
    // the same test.
    return mNotebook.getSearchCount() > 0 ? mNotebook.getSearchCount() : mNotebook.getPageCount();
  }

  @ColorInt
  int getPageCountTextColor(Context context) {
    return mNotebook.getSearchCount() > 0 ?
        context.getResources().getColor(R.color.UI_White) :
        context.getResources().getColor(R.color.UI_GrayMedium);
  }

  Drawable getPageCountBackgroundColor(Context context) {
    return mNotebook.getSearchCount() > 0 ?
        context.getResources().getDrawable(R.drawable.smallpill_pagecount_background) :
        new ColorDrawable(Color.TRANSPARENT);
  }

  @ColorInt
  int getBackgroundColor(Context context) {
    // Opened notebooks get the translucent cover color, all others the unselected background.
    return mNotebook.isOpened() ?
        getActivatedColorValue(context) :
        getUnactivatedColorValue(context);
  }
}
