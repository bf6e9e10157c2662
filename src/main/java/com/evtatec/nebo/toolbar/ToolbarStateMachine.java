/*
 * Decides which toolbar items are shown and enabled, based on the available width, search mode,
 * page readiness and undo/redo history, and writes that onto the views. Callers first pass in the
 * toolbar, which looks up the item views, and the normal and search content containers. They then
 * feed state through the setters and call updateState to apply it. setSearchOngoing is the
 * exception: it swaps containers and the menu at once. Each item is wrapped in an ItemState that
 * holds its wanted visibility, its enabled flag and two image resources, and update pushes these
 * onto the view.
 */
package com.evtatec.nebo.toolbar;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtatec.nebo.R;
import com.evtatec.nebo.common.view.LanguagePill;
import com.evtatec.snt.core.dms.FileSystemProvider;

public class ToolbarStateMachine
{

    /**
     * Width thresholds in dp; updateState multiplies each by mDensity before comparing with
     * mAvailableWidth. As width shrinks, items drop out in a fixed order: redo first (below 500),
     * then language pill (450), undo (400), add block (350), search (300) and the title last
     * (250).
     */
    private static final int SPLIT_SCREEN_STEP_250 = 250;
    private static final int SPLIT_SCREEN_STEP_300 = 300;
    private static final int SPLIT_SCREEN_STEP_350 = 350;
    private static final int SPLIT_SCREEN_STEP_400 = 400;
    private static final int SPLIT_SCREEN_STEP_450 = 450;
    private static final int SPLIT_SCREEN_STEP_500 = 500;

    private Toolbar mToolbar;
    private View mToolbarContent;

    private ItemState<TextView> mAppNotebookTitleTextView;
    private ItemState<LanguagePill> mLanguagePillView;

    //functional item
    private ItemState<ImageView> mUndoItem;
    private ItemState<View>      mRedoItem;
    private ItemState<View>      mAddBlockItem;
    private ItemState<View>      mSearchItem;

    private View mSearchToolbarContent;

    private float mDensity;
    private float mAvailableWidth;

    private boolean mCanUndo;
    private boolean mCanRedo;
    private boolean mPageReady;
    private boolean mSearchOngoing;

    private Activity mActivity;

    public ToolbarStateMachine(float density, Activity activity)
    {
        mDensity = density;
        mActivity = activity;
    }

    /**
     * Must run before updateState or setSearchOngoing, which use the item wrappers and mToolbar
     * without checks.
     */
    public void setToolbar(Toolbar toolbar)
    {
        mToolbar = toolbar;


        // The ItemState constructor calls isShown and isEnabled on the found view, so each of
        // these ids must exist inside the toolbar. Those calls also set each item's starting
        // visibility and enabled values.
        mAppNotebookTitleTextView = new ItemState<>(mToolbar.<TextView>findViewById(R.id.notebook_title));
        mLanguagePillView = new ItemState<>(mToolbar.<LanguagePill>findViewById(R.id.notebook_title_language_pill));

        mUndoItem = new ItemState<>(mToolbar.<ImageView>findViewById(R.id.editing_view_toolbar_undo));
        mRedoItem = new ItemState<>(mToolbar.findViewById(R.id.editing_view_toolbar_redo));
        mAddBlockItem = new ItemState<>(mToolbar.findViewById(R.id.editing_view_toolbar_add_block_menu));
        mSearchItem = new ItemState<>(mToolbar.findViewById(R.id.action_search));
    }

    public void setToolbarContent(View toolbarContent)
    {
        mToolbarContent = toolbarContent;
    }

    public void setSearchToolbarContent(View searchToolbarContent)
    {
        mSearchToolbarContent = searchToolbarContent;
    }

    public void setAvailableWidth(float availableWidth)
    {
        mAvailableWidth = availableWidth;
    }

    /**
     * Applies the container swap and menu change immediately, while item visibility only changes
     * on the next updateState. Search mode clears the menu; leaving search invalidates the options
     * menu so the activity rebuilds it.
     */
    public void setSearchOngoing(boolean searchOngoing)
    {
        mToolbar.setVisibility(View.VISIBLE);
        mToolbarContent.setVisibility(searchOngoing ? View.GONE : View.VISIBLE);
        mSearchToolbarContent.setVisibility(searchOngoing ? View.VISIBLE : View.GONE);

        if(mActivity instanceof AppCompatActivity)
        {
            ActionBar actionBar = ((AppCompatActivity)mActivity).getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);

        }
        if ( ! searchOngoing)
        {
            ActivityCompat.invalidateOptionsMenu(mActivity);
        }
        else
        {
            mToolbar.getMenu().clear();
        }

        // Stored last; updateState reads it to hide title, add block, undo, pill and redo during
        // search.
        mSearchOngoing = searchOngoing;
    }

    public void setPageReady(boolean pageReady)
    {
        mPageReady = pageReady;
    }

    public void setHistoryState(boolean canUndo, boolean canRedo)
    {
        mCanUndo = canUndo;
        mCanRedo = canRedo;
    }

    /**
     * Recomputes every item from the stored flags and writes it to its view. Example at density
     * 2.0 with width 700: title (needs 500) and search (600) show, add block (700, >= passes)
     * shows, undo (800) and beyond are hidden.
     */
    public void updateState()
    {
        //update state for all item
        mAppNotebookTitleTextView.visible = !mSearchOngoing && mAvailableWidth >= SPLIT_SCREEN_STEP_250 * mDensity;
        mAppNotebookTitleTextView.enabled = mPageReady;
        mAppNotebookTitleTextView.update();

        // Search has no search-mode condition on visibility: it stays visible during search but is
        // disabled.
        mSearchItem.visible = mAvailableWidth >= SPLIT_SCREEN_STEP_300 * mDensity;
        mSearchItem.enabled = mPageReady && !mSearchOngoing;
        // src and inactiveSrc only take effect when both are nonzero and the wrapped view is an
        // ImageView. Redo, add block and search are typed as View, so their images change only if
        // the found view really is an ImageView.
        mSearchItem.src = R.drawable.ic_search;
        mSearchItem.inactiveSrc = R.drawable.ic_search_disabled;
        mSearchItem.update();

        mAddBlockItem.visible = !mSearchOngoing && mAvailableWidth >= SPLIT_SCREEN_STEP_350 * mDensity;
        mAddBlockItem.enabled = mPageReady;
        mAddBlockItem.src = R.drawable.ic_add;
        mAddBlockItem.inactiveSrc = R.drawable.ic_add_disabled;
        mAddBlockItem.update();

        mUndoItem.visible = !mSearchOngoing && mAvailableWidth >= SPLIT_SCREEN_STEP_400 * mDensity;
        mUndoItem.enabled = mPageReady && mCanUndo;
        mUndoItem.src = R.drawable.ic_undo;
        mUndoItem.inactiveSrc = R.drawable.ic_undo_disabled;
        mUndoItem.update();

        // The pill's enabled flag is never set here, so it keeps the value read in the
        // constructor.
        mLanguagePillView.visible = !mSearchOngoing && mAvailableWidth >= SPLIT_SCREEN_STEP_450 * mDensity;
        mLanguagePillView.update();

        mRedoItem.visible = !mSearchOngoing && mAvailableWidth >= SPLIT_SCREEN_STEP_500 * mDensity;
        mRedoItem.enabled = mPageReady && mCanRedo;
        mRedoItem.src = R.drawable.ic_redo;
        mRedoItem.inactiveSrc = R.drawable.ic_redo_disabled;
        mRedoItem.update();
    }

    /**
     * Sets the title text and the language. Visibility here follows mPageReady rather than width,
     * until the next updateState reapplies the width rules. A null language leaves the pill
     * untouched.
     */
    public void setNotebook(String notebookPath, String notebookLanguage)
    {
        if ( mToolbar != null )
        {
            mAppNotebookTitleTextView.itemView.setText( FileSystemProvider.getNotebookDisplayNameFromNotebookPath(notebookPath) );
            mAppNotebookTitleTextView.visible = mPageReady;
            mAppNotebookTitleTextView.update();

            //setup pill view
            if ((notebookLanguage != null)){
                mLanguagePillView.itemView.setLanguage(notebookLanguage);
                mLanguagePillView.visible = mPageReady;
                // show the view if should be visible
                mLanguagePillView.update();
            }
        }
    }

    /**
     * Desired state of one toolbar view; update must be called for field changes to reach the
     * view.
     */
    private class ItemState<T extends View> {
        T itemView;
        public boolean visible;
        public boolean enabled;
        private int src;
        private int inactiveSrc;


        ItemState(T itemView) {
            this.itemView = itemView;
            this.visible = itemView.isShown();
            this.enabled = itemView.isEnabled();
        }

        /**
         * Visibility maps false to GONE, so hidden items free their space in the toolbar layout.
         */
        void update() {
            this.itemView.setEnabled(this.enabled);
            this.itemView.setVisibility(this.visible ? View.VISIBLE : View.GONE);
            if (itemView instanceof ImageView && src != 0 && inactiveSrc != 0) {
                ((ImageView) this.itemView).setImageResource(this.enabled ? src : inactiveSrc);
            }
        }
    }

}
