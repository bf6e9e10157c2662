/*
 * Renders a notebook that cannot be read. It shows the invalid cover, grayed cover and text, the
 * invalid selected background, and a details line with the unreadable-notebook string in place of
 * the page count. Syncing, editing and opening are disabled and the language pill is hidden. As an
 * extension of NotebookUI, every hook it does not override, such as export, stays with the base
 * class.
 */
package com.evtatec.nebo.dms.expandlist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;

import com.evtatec.nebo.common.OngoingProgress;
import com.evtatec.nebo.dms.R;
import com.evtatec.nebo.dms.model.NotebookItem;

import java.util.Map;

/*package*/ class NotebookUIInvalid extends NotebookUI {
    /*package*/ NotebookUIInvalid(NotebookItem notebook, Map<String, OngoingProgress> ongoingProgresses) {
        super(notebook, ongoingProgresses);
    }

    @Override
    Drawable getCover(Context context) {
        return context.getResources().getDrawable(R.drawable.ic_notebook_invalid);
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
     * Replaces the base details text with one fixed resource string, so no size or progress is
     * ever shown for this state.
     */
    @Override
    String getDetailsText(Context context) {
        return context.getResources().getString(R.string.unreadable_notebook);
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
