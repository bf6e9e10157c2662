/*
 * Renders a notebook that needs a newer app. It shows the error cover, grayed cover and text, the
 * invalid selected background, and an app-update-required details line in place of the page count.
 * Syncing, editing and opening are disabled and the language pill is hidden. As an extension of
 * NotebookUI, every hook it does not override, such as export, is left to the base class.
 */
package com.evtatec.nebo.dms.expandlist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;

import com.evtatec.nebo.common.OngoingProgress;
import com.evtatec.nebo.dms.R;
import com.evtatec.nebo.dms.model.NotebookItem;

import java.util.Map;

/*package*/ class NotebookUITooRecent extends NotebookUI {
    /*package*/ NotebookUITooRecent(NotebookItem notebook, Map<String, OngoingProgress> ongoingProgresses) {
        super(notebook, ongoingProgresses);
    }

    @Override
    Drawable getCover(Context context) {
        return context.getResources().getDrawable(R.drawable.ic_notebook_error);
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

    /**
     * Returns one fixed resource string regardless of the notebook's state, sizes or progress.
     */
    @Override
    String getDetailsText(Context context) {
        return context.getResources().getString(R.string.app_update_required);
    }

    @Override
    boolean isLanguagePillVisible() {
        return false;
    }

    @Override
    boolean isSyncable() {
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
