/*
 * Horizontal RecyclerView that shows prompter words. It delegates word storage, lookup by id and
 * click handling to a PrompterAdapter. Every constructor goes through init, which creates that
 * adapter, so each public method depends on init having run.
 */
package com.evtatec.atk.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class Prompter extends RecyclerView {
    private PrompterAdapter mAdapter;

    public Prompter(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attribute-only constructor installs no click listener; setListener can supply one
        // later.
        init(context, null);
    }

    public Prompter(Context context, View.OnClickListener listener) {
        super(context);
        init(context, listener);
    }

    public Prompter(Context context, AttributeSet attrs, View.OnClickListener listener) {
        super(context, attrs);
        init(context, listener);
    }

    private void init(Context context, View.OnClickListener listener) {
        mAdapter = new PrompterAdapter(listener);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Lets the layout manager hand its children back to the recycled pool when the view
        // detaches.
        llm.setRecycleChildrenOnDetach(true);
        setLayoutManager(llm);
        setId(R.id.prompter);
        setItemAnimator(null);
        setAdapter(mAdapter);
        setHasFixedSize(true);
        setMinimumHeight(1);
        // Raises the recycled-view limit for view type 0 to 30.
        getRecycledViewPool().setMaxRecycledViews(0, 30);
    }

    public List<PrompterWord> getWords() {
        return mAdapter.getWords();
    }

    public void clear() {
        mAdapter.clear();
        // Asks for a new layout after the adapter has dropped its words and notified the change.
        requestLayout();
    }

    public void scrollToPosition(int position) {
        // Replaces the instant jump with a smooth scroll, so callers of scrollToPosition get
        // animated scrolling.
        smoothScrollToPosition(position);
    }

    public boolean contains(int prompterWordID) {
        return mAdapter.contains(prompterWordID);
    }

    public void setListener(View.OnClickListener listener) {
        mAdapter.setListener(listener);
    }

    public void setWords(List<PrompterWord> words) {
        mAdapter.setWords(words);
    }
}
