package com.evtatec.nebo.dms.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.evtatec.nebo.dms.R;

/**
 * Bar shown above the notebook list while a search filters it: it tells how many notebooks were
 * found.
 */
public class SearchBar extends AppCompatTextView {

	public SearchBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSearchResult(int searchResults) {
		setText(getResources().getQuantityString(R.plurals.dms_search_results, searchResults, searchResults));
		setVisibility(VISIBLE);
	}
}
