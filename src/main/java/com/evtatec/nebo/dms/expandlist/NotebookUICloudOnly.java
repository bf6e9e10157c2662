/*
 * Supplies the look and allowed actions for a notebook row shown with the download cover. It gives
 * grayed cover and text colors and the invalid-notebook selected background, and hides the page
 * count and language pill. Export, edit and open are refused. It extends NotebookUI and overrides
 * only these hooks, so every other hook keeps the base class behavior.
 */
package com.evtatec.nebo.dms.expandlist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;

import com.evtatec.nebo.common.OngoingProgress;
import com.evtatec.nebo.dms.R;
import com.evtatec.nebo.dms.model.NotebookItem;

import java.util.Map;

/*package*/ class NotebookUICloudOnly extends NotebookUI {
    /*package*/ NotebookUICloudOnly(NotebookItem notebook, Map<String, OngoingProgress> ongoingProgresses) {
        super(notebook, ongoingProgresses);
    }

    @Override
    Drawable getCover(Context context) {
        return context.getResources().getDrawable(R.drawable.ic_notebook_download);
    }

    @Override
    @ColorInt
    int getCoverColor(Context context) {
        return context.getResources().getColor(R.color.UIGrayMedium);
    }

    @Override
    @ColorInt
    int getTextColor(Context context) {
        return context.getResources().getColor(R.color.UIGrayMedium);
    }

    @Override
    @ColorInt
    int getActivatedColorValue(Context context) {
        return context.getResources().getColor(R.color.colorInvalidNotebookBackgroundSelected);
    }

    @Override
    @ColorInt
    int getUnactivatedColorValue(Context context) {
        return context.getResources().getColor(R.color.colorNotebookBackgroundUnselected);
    }

    @Override
    boolean isPageCountVisible() {
        return false;
    }

    @Override
    boolean isLanguagePillVisible() {
        return false;
    }

    /**
     * The action checks here return false unconditionally, so they never depend on the wrapped
     * notebook's fields.
     */
    @Override
    boolean isExportable() {
        return false;
    }

    @Override
    boolean isEditable() {
        return false;
    }

    @Override
    boolean isOpenable() {
        return false;
    }
}
