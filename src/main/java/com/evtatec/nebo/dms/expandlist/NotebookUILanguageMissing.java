/*
 * Renders a notebook whose language is missing, and reports that language's download progress
 * while it is fetched. The cover is chosen from the notebook's sync state. The details line
 * switches between a missing-language message and a downloaded-of-total line, driven by the
 * progress fields inherited from NotebookUI. The language pill uses its off style and is never
 * condensed. Opening is refused, and colors and actions not overridden come from NotebookUI.
 */
package com.evtatec.nebo.dms.expandlist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;

import com.evtatec.edit_languages.LanguageNameHelper;
import com.evtatec.nebo.common.CommonUtils;
import com.evtatec.nebo.common.OngoingProgress;
import com.evtatec.nebo.dms.R;
import com.evtatec.nebo.dms.model.NotebookItem;
import com.evtatec.snt.core.dms.SyncState;

import java.text.DecimalFormat;
import java.util.Map;

/*package*/ class NotebookUILanguageMissing extends NotebookUI {

    /*package*/ NotebookUILanguageMissing(NotebookItem notebook, Map<String, OngoingProgress> ongoingProgresses) {
        super(notebook, ongoingProgresses);
    }

    @Override
    Drawable getCover(Context context) {
        // Starts from the special cover, so any sync state not matched below, including null,
        // keeps it. For example, NEED_DOWNLOAD selects the download-special cover and CONFLICT the
        // conflict cover.
        int drawableRes = R.drawable.ic_notebook_special;
        if (SyncState.CONFLICT.equals(mNotebook.getNotebookState())) {
            drawableRes = R.drawable.ic_notebook_conflict;
        } else if (SyncState.NEED_UPLOAD.equals(mNotebook.getNotebookState())) {
            drawableRes = R.drawable.ic_notebook_upload_special;
        } else if (SyncState.NEED_DOWNLOAD.equals(mNotebook.getNotebookState())) {
            drawableRes = R.drawable.ic_notebook_download_special;
        } else if (SyncState.TO_DELETE_LOCALLY.equals(mNotebook.getNotebookState())) {
            drawableRes = R.drawable.ic_notebook_delete;
        } else if (SyncState.UP_TO_DATE.equals(mNotebook.getNotebookState())) {
            drawableRes = R.drawable.ic_notebook_special;
        }
        return context.getResources().getDrawable(drawableRes);
    }

    @Override
    @ColorInt
    int getTextColor(Context context) {
        return context.getResources().getColor(R.color.UI_GrayMedium);
    }

    @Override
    boolean isPageCountVisible() {
        return false;
    }

    @Override
    String getDetailsText(Context context) {
        String detailsText;
        // mIsLanguageDownloading and mOnGoingProgress are inherited from NotebookUI. While the
        // download is still pending, no sizes are known yet and the details line is left empty.
        if (mIsLanguageDownloading) {
            if (!mOnGoingProgress.isPending()) {
                // Both max and progress go through the same byte formatter with the same flag, so
                // they share units. The string resource takes the progress first, then the total.
                String humanReadableSize = CommonUtils.getHumanReadableByteCount(mOnGoingProgress.getMax(), true);
                String humanReadableProgress = CommonUtils.getHumanReadableByteCount(mOnGoingProgress.getProgress(), true);
                detailsText = String.format(context.getResources().getString(R.string.notebook_view_holder_details_downloading), humanReadableProgress, humanReadableSize);
            } else {
                detailsText = "";
            }
        } else {
            detailsText = context.getResources().getString(R.string.missing_language);
        }
        return detailsText;
    }

    public static String getDownloadProgressSummary(final Context context, int max, int progress) {
        // One decimal is kept. Progress 5242880 bytes gives 5.0 and max 10485760 gives 10.0,
        // passed to the resource string in that order.
        DecimalFormat progressValueFormat = new DecimalFormat("0.0");
        // bytes to megabytes (1024 * 1024)
        float fProgressSizeMega = progress / 1.048576E06F;
        String progressSizeMega = progressValueFormat.format(fProgressSizeMega);
        float fMaxSizeMega = max / 1.048576E06F;
        String totalSizeMega = progressValueFormat.format(fMaxSizeMega);
        return context.getString(com.evtatec.nebo.rmc.ui.R.string.resourcemanager_download_summary, progressSizeMega, totalSizeMega);
    }

    @Override
    @ColorInt
    int getLanguagePillTextColor(Context context) {
        return context.getResources().getColor(R.color.languagePillBackground);
    }

    @Override
    Drawable getLanguagePillBackground(Context context) {
        return context.getResources().getDrawable(R.drawable.smallpill_background_off);
    }

    @Override
    boolean isLanguageCondensed(LanguageNameHelper languageNameHelper) {
        return false;
    }

    @Override
    boolean isOpenable() {
        return false;
    }
}
