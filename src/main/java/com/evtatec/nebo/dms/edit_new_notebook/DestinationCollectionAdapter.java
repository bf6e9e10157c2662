/*
 * Adapts Collection objects to a spinner, showing each one's name in both the closed view and the
 * drop-down rows.
 */
package com.evtatec.nebo.dms.edit_new_notebook;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evtatec.nebo.dms.R;
import com.evtatec.snt.core.dms.Collection;

import java.util.ArrayList;
import java.util.List;

public class DestinationCollectionAdapter extends ArrayAdapter<Collection> {

    /**
     * A null list becomes an empty ArrayList so the adapter starts empty; a non-null list becomes
     * the adapter's backing list, so changes made through the adapter reach it.
     */
    public DestinationCollectionAdapter(Context context, List<Collection> objects) {
        super(context, R.layout.item_spinner, objects==null ? new ArrayList<Collection>() : objects);
        setDropDownViewResource(R.layout.item_spinner_dropdown);
    }

    public void sort() {
        // TODO Sort elements
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base inflates or reuses item_spinner and fills it with toString(); the title is then
        // overwritten with the collection name.
        View myView = super.getView(position, convertView, parent);
        return getPrivateView(myView, R.id.item_spinner_title, position);
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View myView = super.getDropDownView(position, convertView, parent);
        return getPrivateView(myView, R.id.item_spinner_dropdown_title, position);
    }

    /**
     * Change content of spinner row view
     * @param rootView row view to update
     * @param textViewId text view id within rootView
     * @param position position of reference object in adapter
     * @return the updated row view
     */
    private View getPrivateView(View rootView, int textViewId, int position) {
        // Rows without the given text view, or positions whose item is null, come back exactly as
        // the base built them.
        TextView textView = (TextView) rootView.findViewById(textViewId);
        if (textView != null) {
            Collection collection = getItem(position);
            if (collection != null) {
                textView.setText(collection.getName());
            }
        }
        return rootView;
    }
}
