/*
 * Spinner adapter for DisplayableLocale entries. updateLanguages sorts and replaces the contents
 * and may append a placeholder entry. In hint mode the closed spinner shows hint text for that
 * entry, and the drop-down collapses it. setEnable only changes the text color of the closed view,
 * and getPosition maps a locale key back to a list index.
 */
package com.evtatec.nebo.dms.edit_new_notebook;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evtatec.nebo.dms.R;

import java.util.Collections;
import java.util.List;

public class LanguagesAdapter extends ArrayAdapter<DisplayableLocale>
{
    /**
     * When true, the last entry is treated as a hint: it is hidden in the drop-down and shown as
     * hint text when selected.
     */
    private boolean mWithHint;
    private boolean mIsEnable;

    public LanguagesAdapter(Context context, List<DisplayableLocale> languages, boolean withHint)
    {
        super(context, R.layout.item_spinner, languages);
        setDropDownViewResource(R.layout.item_spinner_dropdown);
        mWithHint = withHint;
        mIsEnable = true;
    }

    public void setEnable(boolean isEnable)
    {
        mIsEnable = isEnable;
    }

    /**
     * Sorts the caller's list in place, then replaces the adapter contents. The placeholder is
     * appended in hint mode and also whenever the list is empty, so the spinner holds at least one
     * entry. For example, three languages with hint mode give a count of four, with the hint at
     * index 3.
     */
    public void updateLanguages(List<DisplayableLocale> languages)
    {
        Collections.sort(languages);
        clear();
        addAll(languages);
        if (mWithHint || languages.isEmpty())
        {
            add(new DisplayableLocale(null, null));
        }
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent)
    {
        View view;
        if (!isEmpty() && mWithHint && position == getCount() - 1)
        {
            // Hide the hint item at the end of the list.
            TextView hiddenView = new TextView(getContext());
            view = hiddenView;
            hiddenView.setHeight(0);
            hiddenView.setVisibility(View.GONE);
        }
        else
        {
            // Passing null instead of convertView makes the superclass build a fresh row, so the
            // zero-height hint view is never recycled into a visible row.
            view = super.getDropDownView(position, null, parent);
        }
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        Context context = getContext();
        TextView localeView;
        if (convertView == null)
        {
            LayoutInflater inflater = LayoutInflater.from(context);
            localeView = (TextView) inflater.inflate(R.layout.item_spinner, parent, false);
        }
        else
        {
            localeView = (TextView) convertView;
        }
        final DisplayableLocale item = getItem(position);
        if (mWithHint && !item.isValid())
        {
            // The notebook language hint
            localeView.setText(context.getString(R.string.dialog_notebook_language_hint));
        }
        else
        {
            localeView.setText(item.toString());
        }
        localeView.setTextColor(getContext().getResources().getColor(mIsEnable ? R.color.UIBlack : R.color.UIGrayLight));
        return localeView;
    }

    /**
     * Linear search by locale key. Entries with a null locale never match, and -1 is returned when
     * nothing matches.
     */
    public int getPosition(String languageKey)
    {
        for (int i = 0; i < super.getCount(); i++)
            {
                final String locale = getItem(i).getLocale();
                if (locale != null && locale.equals(languageKey))
                {
                    return i;
                }
            }
        return -1;
    }
}
