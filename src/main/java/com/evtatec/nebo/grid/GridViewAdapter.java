/*
 * ArrayAdapter that backs the page grid. Each cell shows a thumbnail, a selection mask, corrupted
 * and empty overlays, and a modification date. getView inflates or reuses a cell, attaches a
 * ThumbnailViewHolder as a tag, and then binds it. Thumbnails come from an in-memory LruCache
 * keyed by file name, fall back to the thumbnails folder in the cache dir, and are replaced by a
 * blank bitmap for empty pages. Selection is kept as a list of page ids plus a map of pending
 * reveal animations, filled by toggleSelected and consumed by the next bind. The filter narrows
 * the grid to "#"-separated page ids taken from a snapshot of the unfiltered list, which the first
 * swapData captures.
 */
package com.evtatec.nebo.grid;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtatec.nebo.R;
import com.evtatec.nebo.common.CommonUtils;
import com.evtatec.nebo.common.utils.FileUtils;
import com.evtatec.nebo.search.ParcelableMatches;
import com.evtatec.snt.core.PageInfo;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GridViewAdapter extends ArrayAdapter<PageHeader> implements AbsListView.RecyclerListener, Filterable
{
    private final String TAG = "GridViewAdapter";
    private static final boolean DBG = false;

    /**
     * Used as the pixel size of blank placeholder bitmaps; twice the width is passed to
     * loadBitmapFromFile as the target size.
     */
    public static final int DEFAULT_BITMAP_WIDTH_MM = 210;
    public static final int DEFAULT_BITMAP_HEIGHT_MM = 297;
    private static final float CORRUPTED_THUMBNAIL_ALPHA = 0.25f;
    private static final float NOT_CORRUPTED_THUMBNAIL_ALPHA = 1.0f;
    /**
     * The thumbnail cache gets one eighth of the maximum heap.
     */
    private static final int AVAILABLE_MEMORY_SIZE_FACTOR = 8;
    private static final int ANIMATION_DURATION_MILLIS = 150;
    private static final int KILOBYTES_TRANSFORM_VALUE = 1024;

    /**
     * Maps a page id to the click position of a selection whose reveal animation has not played
     * yet; handleSelection removes the entry once it has handled the reveal.
     */
    private final Map<String, SelectionClickPosition> mSelectionToRevealed;
    private final LayoutInflater mLayoutInflater;

    /**
     * Keyed by thumbnail file name and sized in kilobytes through sizeOf.
     */
    private LruCache<String, Bitmap> mMemoryCache;

    /**
     * Implemented by the grid's owner: told of every selection change, and given the first chance
     * to play the reveal animation for the item at position 0.
     */
    public interface Callback
    {
        void onAdapterSelectedChanged(PageHeader pageHeader, boolean isItemSelected, int nbSelectedPages, int x, int y);
        boolean launchRevealAnimationForPositionZero();
    }

    private Context mContext;
    private Callback mCallback;
    /**
     * Page ids in selection order; toggleSelected adds an id only when it is absent, so ids stay
     * unique.
     */
    private ArrayList<String> mSelectedPageId = new ArrayList<>();
    private View.OnClickListener mOnClickListener;

    private static class SelectionClickPosition implements Serializable
    {
        public int x;
        public int y;
    }

    /**
     * Tagged on each cell's more button so its click listener can get the cell view and the page
     * id bound to it.
     */
    static class MoreButtonHolder implements Serializable
    {
        View parentView;
        String parentPageId;
    }

    /**
     * Caches the cell's subviews so binding does not repeat findViewById; stored on the cell under
     * thumbnail_view_holder_page_view_key.
     */
    private static class ThumbnailViewHolder implements Serializable
    {
        private static final long serialVersionUID = -7515423113716540118L;

        ImageView itemThumbnail;
        View selectedStateLayout;
        View corruptedStateLayout;
        View emptyStateLayout;
        View moreMenuButton;
        TextView dateInfo;
    }

    GridViewAdapter(Context mContext, List<PageHeader> objects, View.OnClickListener onClickListener)
    {
        super(mContext, R.layout.grid_view_page_item, objects);

        mSelectionToRevealed = new HashMap<>();

        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
        mOnClickListener = onClickListener;

        // Both sizes are in kilobytes; for example, a 256 MB maximum heap gives 262144 KB, and
        // dividing by 8 gives a 32768 KB cache.
        final int mMaxMemory = (int) (Runtime.getRuntime().maxMemory() / KILOBYTES_TRANSFORM_VALUE);
        final int mCacheSize = mMaxMemory / AVAILABLE_MEMORY_SIZE_FACTOR;
        mMemoryCache = new LruCache<String, Bitmap>(mCacheSize)
        {
            @Override
            protected int sizeOf(String key, Bitmap bitmap)
            {
                // Kilobytes, to match the cache limit; a 210x297 ARGB_8888 placeholder is 249480
                // bytes, or 243 KB.
                return bitmap.getByteCount() / KILOBYTES_TRANSFORM_VALUE;
            }
        };
    }

    private void addBitmapToMemoryCache(String key, Bitmap bitmap)
    {
        mMemoryCache.put(key, bitmap);
    }

    private Bitmap getBitmapFromMemCache(String key){
        return mMemoryCache.get(key);
    }

    @Override
    public View getView(int position, @Nullable View convertView, ViewGroup parent)
    {
        View returnedView;

        // A recycled view also goes through computeThumbnailView, which attaches a fresh holder
        // before binding.
        if (convertView == null) {
            returnedView = this.computeThumbnailView();
        } else {
            returnedView = this.computeThumbnailView(convertView);
        }

        this.bindThumbnailView(position, returnedView);

        return returnedView;
    }

    @Override
    @NonNull
    public Filter getFilter() {
        // Created lazily, and the same filter instance is returned on every later call.
        if(filter == null){
            filter =  new PageHeaderCustomFilter();
        }
        return filter;
    }

    private PageHeaderCustomFilter filter;

    private View computeThumbnailView()
    {
        return this.computeThumbnailView(mLayoutInflater.inflate(R.layout.grid_view_page_item, null));
    }

    /**
     * Looks up every subview once and stores the holder on the view. The more button gets a
     * MoreButtonHolder that points back to the cell; its page id is filled in at bind time,
     * because a recycled cell can show a different page.
     */
    private View computeThumbnailView(View view){
        ThumbnailViewHolder viewHolder = new ThumbnailViewHolder();
        viewHolder.itemThumbnail = (ImageView)view.findViewById(R.id.grid_view_page_item_thumbnail);
        viewHolder.selectedStateLayout = view.findViewById(R.id.grid_view_page_item_selection_view);
        viewHolder.corruptedStateLayout = view.findViewById(R.id.grid_view_page_item_corrupted_view);
        viewHolder.emptyStateLayout = view.findViewById(R.id.grid_view_page_item_empty_view);
        viewHolder.moreMenuButton = view.findViewById(R.id.grid_view_page_item_more_button);
        viewHolder.dateInfo = (TextView)view.findViewById(R.id.grid_view_page_item_toolbar_date_info);

        MoreButtonHolder moreButtonHolder = new MoreButtonHolder();
        moreButtonHolder.parentView = view;

        viewHolder.moreMenuButton.setTag(R.id.more_button_page_view_key, moreButtonHolder);

        view.setTag(R.id.thumbnail_view_holder_page_view_key, viewHolder);

        return view;
    }

    private void bindThumbnailView(int position, View view){
        PageHeader pageHeader = this.getItem(position);

        if(pageHeader != null){
            ThumbnailViewHolder holder = (ThumbnailViewHolder) view.getTag(R.id.thumbnail_view_holder_page_view_key);

            MoreButtonHolder moreButtonHolder = (MoreButtonHolder)holder.moreMenuButton.getTag(R.id.more_button_page_view_key);
            moreButtonHolder.parentPageId = pageHeader.getPageId();

            // Order matters: handleCorrupted always hides the empty overlay, and handleEmpty then
            // shows it again for empty, non-corrupted pages.
            this.handleSelection(pageHeader, holder);

            this.handleCorrupted(pageHeader, holder);

            // False for a corrupted page even when it has no content, so the outdated branch below
            // loads a corrupted page from disk.
            boolean isEmpty = this.handleEmpty(pageHeader, holder);

            String filename = pageHeader.getThumbnailFileName();
            Bitmap bitmap;

            // Outdated pages skip the cache lookup: non-empty ones are read again from disk, which
            // refreshes the cache entry, and empty ones get a new blank bitmap that overwrites the
            // cached one.
            if(pageHeader.isOutdated()){
                if(!isEmpty) {
                    bitmap = loadBitmapOnDisk(filename);
                } else {
                    Bitmap.Config conf = Bitmap.Config.ARGB_8888;
                    bitmap = Bitmap.createBitmap(DEFAULT_BITMAP_WIDTH_MM, DEFAULT_BITMAP_HEIGHT_MM, conf);
                    addBitmapToMemoryCache(filename, bitmap);
                }
            } else {
                // Up-to-date pages use the cache first. On a miss, a page with no content
                // (corrupted or not, since this checks isEmpty directly) gets a cached blank
                // bitmap, and any other page is loaded from disk.
                bitmap = getBitmapFromMemCache(filename);
                if (bitmap == null) {
                    if(pageHeader.isEmpty()) {
                        Bitmap.Config conf = Bitmap.Config.ARGB_8888;
                        bitmap = Bitmap.createBitmap(DEFAULT_BITMAP_WIDTH_MM, DEFAULT_BITMAP_HEIGHT_MM, conf);
                        addBitmapToMemoryCache(filename, bitmap);
                    } else {
                        bitmap = loadBitmapOnDisk(filename);
                    }
                }
            }

            if(bitmap != null){
                holder.itemThumbnail.setImageBitmap(bitmap);
            } else {
                // Clearing the image stops a recycled cell from showing the previous page's
                // thumbnail when no bitmap is found.
                holder.itemThumbnail.setImageBitmap(null);
            }

            holder.dateInfo.setText(CommonUtils.formatTimestampToString(mContext, pageHeader.getLastModificationDate()));

            // The item at position 0 keeps its outdated flag, so every bind of it goes through the
            // outdated branch again.
            if(position != 0) {
                pageHeader.setOutdated(false);
            }

            holder.moreMenuButton.setOnClickListener(mOnClickListener);

            view.setVisibility(View.VISIBLE);

            // Read back by CustomGridView.getViewByPageId to find the cell of a page.
            view.setTag(R.id.page_id_page_view_key, pageHeader.getPageId());
        }
    }

    @Nullable
    private Bitmap loadBitmapOnDisk(@NonNull String filename){
        // Reads from the thumbnails folder of the app cache dir. If decoding fails and the file
        // does not exist, a blank placeholder is returned but not cached. If the file exists but
        // cannot be decoded, the method returns null. Only bitmaps that load successfully are
        // cached.
        File appDir = new File(mContext.getCacheDir(), "thumbnails");
        File f = new File(appDir, filename);
        Bitmap bitmap = FileUtils.loadBitmapFromFile(f.getPath(), DEFAULT_BITMAP_WIDTH_MM * 2);
        if (bitmap == null && !f.exists()) {
            Bitmap.Config conf = Bitmap.Config.ARGB_8888;
            bitmap = Bitmap.createBitmap(DEFAULT_BITMAP_WIDTH_MM, DEFAULT_BITMAP_HEIGHT_MM, conf);
        } else if(bitmap != null) {
            addBitmapToMemoryCache(filename, bitmap);
        }
        return bitmap;
    }

    // moves cached bitmaps from their old file name to the new one
    boolean updateLruCache(@NonNull Map<String, String> filenameCacheToUpdate){
        // Returns true when at least one entry was moved; old names with no cached bitmap are
        // skipped.
        boolean hasBeenUpdated = false;
        for(Map.Entry<String, String> e: filenameCacheToUpdate.entrySet()){
            Bitmap bitmap = mMemoryCache.get(e.getKey());
            if(bitmap != null){
                mMemoryCache.put(e.getValue(), bitmap);
                mMemoryCache.remove(e.getKey());
                hasBeenUpdated = true;
            } // else it has been removed or never set, change nothing
        }
        return hasBeenUpdated;
    }

    /**
     * Corrupted pages show their thumbnail at 0.25 alpha under the corrupted overlay; the empty
     * overlay is always hidden here and left for handleEmpty to decide.
     */
    private void handleCorrupted(PageHeader pageHeader, ThumbnailViewHolder view){
        boolean isCorrupted = pageHeader.isCorrupted();
        view.itemThumbnail.setAlpha(isCorrupted ? CORRUPTED_THUMBNAIL_ALPHA : NOT_CORRUPTED_THUMBNAIL_ALPHA);
        view.corruptedStateLayout.setVisibility(isCorrupted ? View.VISIBLE : View.INVISIBLE);
        view.emptyStateLayout.setVisibility(View.INVISIBLE);
    }

    // return true if the page is empty and not corrupted
    private boolean handleEmpty(PageHeader pageHeader, ThumbnailViewHolder view){
        boolean result = false;
        boolean isCorrupted = pageHeader.isCorrupted();
        boolean isEmpty = pageHeader.isEmpty();
        // A corrupted page keeps its thumbnail visible and returns false even when it has no
        // content.
        if(isCorrupted){
            this.handleCorrupted(pageHeader, view);
            view.itemThumbnail.setVisibility(View.VISIBLE);
        } else {
            view.corruptedStateLayout.setVisibility(View.INVISIBLE);
            view.itemThumbnail.setVisibility(isEmpty ? View.INVISIBLE: View.VISIBLE);
            view.emptyStateLayout.setVisibility(isEmpty ? View.VISIBLE : View.INVISIBLE);
            result = isEmpty;
        }

        return result;
    }

    /**
     * Covers three cases. A selected id with a pending reveal entry plays the reveal and drops the
     * entry. A selected id without one just shows the mask. An id that is not selected hides the
     * mask.
     */
    private void handleSelection(PageHeader pageHeader, ThumbnailViewHolder view){
        String pageId = pageHeader.getPageId();
        if (mSelectedPageId.contains(pageId)) {
            // Selection - Welcome back / Adding
            if (mSelectionToRevealed.get(pageId) != null) {
                // Only for transition Adding
                mSelectionToRevealed.put(pageId, null);
                // For the first grid item the callback gets the first chance to run the reveal; if
                // it returns false, the adapter reveals from the mask's centre itself. The entry
                // is removed either way.
                PageHeader firstPageHeader = this.getItem(0);
                if(pageId == firstPageHeader.getPageId() ){
                    boolean success = mCallback.launchRevealAnimationForPositionZero();
                    if(success){
                        mSelectionToRevealed.remove(pageId);
                    } else {
                        int x = view.selectedStateLayout.getWidth() / 2;
                        int y = view.selectedStateLayout.getHeight() / 2;
                        this.revealSelectionMask(view.selectedStateLayout, x, y);
                        mSelectionToRevealed.remove(pageId);
                    }
                } else {
                    // Other items reveal from the centre of the mask, not from the stored click
                    // position.
                    int x = view.selectedStateLayout.getWidth() / 2;
                    int y = view.selectedStateLayout.getHeight() / 2;
                    this.revealSelectionMask(view.selectedStateLayout, x, y);
                    mSelectionToRevealed.remove(pageId);
                }
            } else {
                // Just Selected once again
                view.selectedStateLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // NO selection or Removing
            view.selectedStateLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The end radius is the larger side, which reaches every corner from the centre; for a 300x400
     * mask centred at (150,200) the corner distance is 250 and the radius is 400. The view is made
     * visible just before the 150 ms animation starts.
     */
    void revealSelectionMask(View view, int x, int y){
        int startRadius = 0;
        int endRadius = Math.max(view.getWidth(), view.getHeight());

        Animator animator = ViewAnimationUtils.createCircularReveal(view, x, y, startRadius, endRadius);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(ANIMATION_DURATION_MILLIS);
        view.setVisibility(View.VISIBLE);
        animator.start();
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    /**
     * Flips the page's membership in the selection; x and y are the click coordinates, which are
     * stored for the reveal and passed on to the callback.
     */
    void toggleSelected(PageHeader pageHeader, int x, int y)
    {
        updateSelected(pageHeader, !isSelected(pageHeader), x, y);
    }

    /**
     * Adding records a pending reveal, while removing drops only the id. The callback and the
     * redraw both happen only when a callback is set, so without one the grid is not refreshed.
     */
    private void updateSelected(PageHeader pageHeader, boolean isSelected, int x, int y)
    {
        if (isSelected)
        {
            mSelectedPageId.add(pageHeader.getPageId());

            SelectionClickPosition selectionClickPosition = new SelectionClickPosition();
            selectionClickPosition.x = x;
            selectionClickPosition.y = y;
            mSelectionToRevealed.put(pageHeader.getPageId(), selectionClickPosition);

        }
        else
        {
            mSelectedPageId.remove(pageHeader.getPageId());
        }

        if (mCallback != null)
        {
            mCallback.onAdapterSelectedChanged(pageHeader, isSelected, mSelectedPageId.size(), x, y);

            this.notifyDataSetChanged();
        }
    }

    boolean hasSelection()
    {
        return mSelectedPageId != null && !mSelectedPageId.isEmpty();
    }

    private boolean isSelected(PageHeader pageHeader)
    {
        return mSelectedPageId.contains(pageHeader.getPageId());
    }

    public void setCallback(Callback callback)
    {
        this.mCallback = callback;
    }

    /**
     * Returns the adapter's own list, so changes made by the caller, such as clearSelection's
     * clear, change the selection directly.
     */
    ArrayList<String> getSelectedPageId() {
        return mSelectedPageId;
    }

    /**
     * Stores the given list itself as the selection.
     */
    void setSelectedPageId(ArrayList<String> selectedPageId) {
        this.mSelectedPageId = selectedPageId;
    }

    /**
     * Redraws only when something was cleared; pending reveal entries in mSelectionToRevealed are
     * left as they are.
     */
    void clearSelection() {
        List<String> checked = this.getSelectedPageId();
        if (checked.size() > 0) {
            checked.clear();
            this.notifyDataSetChanged();
        }
    }

    /**
     * Keeps selection order and skips ids that are not among the current items, which may be
     * filtered; the cost is one scan of the items per selected id.
     */
    List<PageHeader> getSelectedPages()
    {
        List<PageHeader> selectedPages = new ArrayList<>();
        PageHeader pageHeader = null;

        final int totalCount = this.getCount();

        if(totalCount > 0)
        {
            for(String pageId: mSelectedPageId)
            {
                pageHeader = null;
                for(int i = 0; i < totalCount; ++i)
                {
                    PageHeader ph = this.getItem(i);
                    if(pageId.equals(ph.getPageId()) )
                    {
                        pageHeader = ph;
                        break;
                    }
                }
                if(pageHeader != null)
                {
                    selectedPages.add(pageHeader);
                }
            }
        }

        return selectedPages;
    }

    /**
     * Sets the outdated flag on every item, so their next bind rebuilds the thumbnail as described
     * in bindThumbnailView; nothing is redrawn here.
     */
    void setAllItemsOutdated()
    {
        final int totalCount = this.getCount();
        if(totalCount > 0) {
            for(int i = 0; i < totalCount; ++i) {
                PageHeader pageHeader = this.getItem(i);
                if(pageHeader != null) {
                    pageHeader.setOutdated(true);
                }
            }
        }
    }

    /**
     * Updates the item whose page id matches pageInfo, copying its empty state, corrupted flag and
     * date, and marks it outdated. The scan stops at the first item from a different document, so
     * it finds a match only while every earlier item belongs to pageInfo's document. The grid is
     * not redrawn here.
     */
    void setItemOutdated(@NonNull PageInfo pageInfo)
    {
        final int totalCount = this.getCount();
        if(totalCount > 0) {
            for(int i = 0; i < totalCount; ++i) {
                PageHeader pageHeader = this.getItem(i);
                // If the very first item belongs to another document, the method returns with
                // nothing changed.
                if(!pageHeader.getDocumentPath().equals(pageInfo.getId().getDocumentFile())) {
                    return;
                }

                if(pageHeader.getPageId().equals(pageInfo.getId().getPageId())) {
                    // A page counts as empty only when PageHasContent is No.
                    pageHeader.setEmpty(pageInfo.getPageHasContent() == PageInfo.PageHasContent.No);
                    pageHeader.setCorrupted(pageInfo.getCorrupted());
                    pageHeader.setLastModificationDate(pageInfo.getLastModificationDate());
                    pageHeader.setOutdated(true);
                    return;
                }
            }
        }
    }

    @Override
    public void onMovedToScrapHeap(View view) {
    }

    // unfiltered page list, captured on the first data swap
    private List<PageHeader> mNoFilterPageList = new ArrayList<>();

    /**
     * Clearing the snapshot makes the next swapData, filtered or not, become the new unfiltered
     * list.
     */
    public void resetAdapterForFiltering(){
        mNoFilterPageList.clear();
    }

    /**
     * A null list is ignored. The snapshot is captured only while it is empty, so later swaps,
     * including filter results, leave it unchanged.
     */
    void swapData(@Nullable List<PageHeader> pageHeaders) {
        if(pageHeaders != null){
            if(mNoFilterPageList.isEmpty()) {
                mNoFilterPageList = new ArrayList<PageHeader>(pageHeaders);
            }
            this.clear();
            this.addAll(pageHeaders);
        }
    }

    /**
     * A null or "ALL" constraint restores the snapshot. Any other constraint is split on "#", and
     * each page whose id matches is cloned in the order the ids appear. For example, "p3#p1#"
     * splits into p3 and p1, because split drops the trailing empty piece, and yields clones of p3
     * then p1.
     */
    public class PageHeaderCustomFilter extends Filter {

        public static final String PAGE_HEADER_FILTER_CONSTRAINT_ALL = "ALL";
        public static final String PAGE_HEADER_FILTER_CONSTRAINT_SEPARATOR = "#";

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if(constraint != null && !(PAGE_HEADER_FILTER_CONSTRAINT_ALL).equals(constraint)) {
                List<PageHeader> filter = new ArrayList<>();
                String[] ids = constraint.toString().split(PAGE_HEADER_FILTER_CONSTRAINT_SEPARATOR);
                for(String id: ids) {
                    for(PageHeader p: mNoFilterPageList) {
                        if(id.equals(p.getPageId())) {
                            filter.add(p.clone());
                        }
                    }
                }
                results.count = filter.size();
                results.values = filter;
            } else {
                results.count = mNoFilterPageList.size();
                // Returns the snapshot list itself; swapData copies its items into the adapter and
                // keeps the snapshot because it is not empty.
                results.values = mNoFilterPageList;
            }

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the items through swapData and then asks the grid to redraw.
            GridViewAdapter.this.swapData((List<PageHeader>) results.values);
            GridViewAdapter.this.notifyDataSetChanged();
        }
    }

    /**
     * Joins, each followed by "#", the page ids of the matches that belong to documentPath, in the
     * constraint format the filter expects; for example, two matches p1 and p2 in that document
     * give "p1#p2#". A null or empty path, or a null list, gives an empty string.
     */
    public String buildSearchFilteringConstraintByMatches(@Nullable String documentPath, @Nullable List<ParcelableMatches> matches) {
        String result = "";
        if(documentPath != null && !"".equals(documentPath) && matches != null) {
            StringBuilder sb = new StringBuilder();
            for(ParcelableMatches match: matches) {
                if(match.documentPath.equals(documentPath)) {
                    sb.append(match.pageId).append("#");
                }

            }
            result = sb.toString();
        }
        return result;
    }

    /**
     * Searches only the current items, which may be filtered, and returns null for a null or empty
     * id or when nothing matches.
     */
    public PageHeader getPageHeader(String pageId) {
        PageHeader result = null;
        if(pageId != null && !"".equals(pageId)) {
            final int nbItems = this.getCount();
            if (nbItems > 0) {
                for (int i = 0; i < nbItems; ++i) {
                    PageHeader p = this.getItem(i);
                    if(pageId.equals(p.getPageId())) {
                        result = p;
                        break;
                    }
                }
            }
        }

        return result;
    }
}
