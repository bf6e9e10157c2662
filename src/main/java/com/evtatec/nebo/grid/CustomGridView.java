/*
 * GridView subclass with two lookups for item views that are currently laid out. getViewByPosition
 * turns an adapter position into a child index. getViewByPageId scans the children for the page-id
 * tag that GridViewAdapter stores on each bound item view. Both return null when the item has no
 * view on screen.
 */
package com.evtatec.nebo.grid;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.GridView;

import com.evtatec.nebo.R;

public class CustomGridView extends GridView
{
    private final String TAG = "CustomGridView";
    private static final boolean DBG = false;

    public CustomGridView(Context context) {
        super(context);
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Nullable
    public View getViewByPosition(int position){
        // Child views cover only the visible range, so the child index is position minus the first
        // visible position; for example, first visible 12 and position 15 give child 3. The
        // lastPosition != -1 test rejects a grid that has no laid-out children.
        final int firstPosition = this.getFirstVisiblePosition();
        final int lastPosition = this.getLastVisiblePosition();
        if(position >= firstPosition && position <= lastPosition && lastPosition != -1) {
            return getChildAt(position - firstPosition);
        } else {
            return null;
        }
    }

    @Nullable
    public View getViewByPageId(@Nullable String pageId) {
        View view = null;
        // A null or empty id skips the scan and falls through to the error log, returning null.
        if(pageId != null && !("".equals(pageId))) {
            final int nbItems = this.getCount();
            if (nbItems > 0) {
                for (int i = 0; i < nbItems; ++i) {
                    View v = getChildAt(i);
                    // only visible items have a child view
                    if (v == null) {
                        continue;
                    }
                    // String.valueOf turns a missing tag into text rather than throwing, so
                    // untagged children are compared safely.
                    String id = String.valueOf(v.getTag(R.id.page_id_page_view_key));
                    if(pageId.equals(id)) {
                        view = v;
                        break;
                    }
                }
            }
        }

        if(view == null) {
            Log.e(TAG, ">>> impossible to find the view for page: " + pageId);
        }

        return view;
    }
}
