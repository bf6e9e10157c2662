/*
 * Backs an expandable list of collections (parent rows) and their notebooks (child rows), keeping
 * download, upload and language progress per notebook path or language name. The list is built
 * from a sorted parent list of CollectionItem objects; row positions are looked up in two ways, as
 * indexes into that parent list and as absolute positions in the flattened list where each
 * expanded collection is followed by its children. Edits go through CollectionItemsHelper, which
 * mutates the parent list and returns the positions to notify, and the adapter turns those into
 * child and parent notifications. A progress map is shared with every notebook view holder, so a
 * progress setter only has to update the map and notify the matching row.
 */
package com.evtatec.nebo.dms.expandlist;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.support.v7.util.DiffUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.model.ExpandableWrapper;
import com.evtatec.edit_languages.LanguageNameHelper;
import com.evtatec.nebo.common.OngoingProgress;
import com.evtatec.nebo.dms.R;
import com.evtatec.nebo.dms.model.CollectionItem;
import com.evtatec.nebo.dms.model.EmptyItem;
import com.evtatec.nebo.dms.model.NotebookItem;
import com.evtatec.nebo.dms.util.CollectionItemsHelper;
import com.evtatec.nebo.rmc.IResourceManagerProvider;
import com.evtatec.snt.core.dms.Collection;
import com.evtatec.snt.core.dms.FileSystemProvider;
import com.evtatec.snt.core.dms.Notebook;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The adapter listens to its own expand and collapse events so that each CollectionItem's expanded
 * flag follows what is on screen, and it handles notebook clicks from its view holders before
 * passing them on to the outer listener.
 */
class DmsAdapter extends ExpandableRecyclerAdapter<CollectionItem,
        NotebookItem,
        CollectionItemViewHolder,
        NotebookItemViewHolder> implements ExpandableRecyclerAdapter.ExpandCollapseListener, NotebookItemViewHolder.OnNotebookClickedListener
{
    private final IResourceManagerProvider mResourceManagerProvider;

    /**
     * Progress entries keyed by notebook path or language name; the same map instance goes to
     * every NotebookItemViewHolder, which reads it when bound, so any entry removed here stops
     * showing progress at the next rebind.
     */
    private final Map<String,OngoingProgress> mOngoingProgresses = new ConcurrentHashMap<>();
    private LanguageNameHelper mLanguageNameHelper = new LanguageNameHelper();

    private LayoutInflater mInflater;
    private OnNotebookClickedListener mListener;

    interface OnNotebookClickedListener
    {
        void onNotebookClicked(NotebookItem notebookItem);
    }
    // Keys and values stored in the Bundle data of an OngoingProgress
    private final static String ONGOING_PROCESS_TYPE = "com.evtatec.nebo.dms.expandlist.DmsAdapter.ONGOING_PROCESS_TYPE";
    /**
     * Values stored under ONGOING_PROCESS_TYPE in an entry's Bundle, telling which kind of
     * transfer the entry tracks.
     */
    private final static String ONGOING_PROCESS_TYPE_DOWNLOAD = "com.evtatec.nebo.dms.expandlist.DmsAdapter.ONGOING_PROCESS_TYPE_DOWNLOAD";
    private final static String ONGOING_PROCESS_TYPE_UPLOAD = "com.evtatec.nebo.dms.expandlist.DmsAdapter.ONGOING_PROCESS_TYPE_UPLOAD";
    private final static String ONGOING_PROCESS_TYPE_LANGUAGE = "com.evtatec.nebo.dms.expandlist.DmsAdapter.ONGOING_PROCESS_TYPE_LANGUAGE";

    DmsAdapter(Context context, IResourceManagerProvider resourceManagerProvider, OnNotebookClickedListener listener)
    {
        // Starts with an empty parent list; data arrives later through setParentList or the add
        // methods.
        super(new ArrayList<CollectionItem>());

        // Stable ids come from getItemId, which hashes item paths.
        setHasStableIds(true);

        mInflater = LayoutInflater.from(context);
        mResourceManagerProvider = resourceManagerProvider;
        mListener = listener;
        // Registered here so that onParentExpanded and onParentCollapsed keep the model's expanded
        // flags in step.
        setExpandCollapseListener(this);
    }

    void setLanguageNameHelper(List<String> stringLanguages)
    {
        Set<String> availableLanguages = convertToSet(stringLanguages);
        // The helper is handed to every notebook view holder at bind time, so this should run
        // before notebook rows are bound.
        mLanguageNameHelper.buildLanguagesInfos(availableLanguages);
    }

    private Set<String> convertToSet(List<String> stringLanguages)
    {
        // Duplicate language names in the input collapse into a single entry.
        Set<String> list = new HashSet<>(stringLanguages.size());
        for (String language : stringLanguages)
            list.add(language);
        return list;
    }

    @Override
    @NonNull
    public CollectionItemViewHolder onCreateParentViewHolder(@NonNull ViewGroup parentViewGroup, int viewType)
    {
        return new CollectionItemViewHolder(mInflater.inflate(R.layout.dms_collection_item, parentViewGroup, false));
    }

    @Override
    @NonNull
    public NotebookItemViewHolder onCreateChildViewHolder(@NonNull ViewGroup childViewGroup, int viewType)
    {
        // Each notebook holder gets the shared progress map and resource manager provider so it
        // can draw progress on its own.
        return new NotebookItemViewHolder(mInflater.inflate(R.layout.dms_notebook_item, childViewGroup, false), mResourceManagerProvider, mOngoingProgresses);
    }

    @Override
    public void onBindParentViewHolder(@NonNull CollectionItemViewHolder parentViewHolder, int position, @NonNull CollectionItem parent)
    {
        parentViewHolder.bind(parent);
    }

    @Override
    public void onBindChildViewHolder(@NonNull NotebookItemViewHolder childViewHolder, int parentPosition, int childPosition, @NonNull NotebookItem child)
    {
        // Passing this adapter as the click listener lets onNotebookClicked mark the notebook as
        // opened before the outer listener is called.
        childViewHolder.bind(child, mLanguageNameHelper, this);
    }

    @Override
    public void onParentExpanded(int parentPosition)
    {
        // parentPosition is an index into the parent list, which is why it can index
        // getParentList() directly.
        CollectionItem collectionItem = getParentList().get(parentPosition);
        expandCollection(collectionItem, true);

    }

    private void expandCollection(CollectionItem collectionItem, boolean isExpanded) {
        collectionItem.setExpanded(isExpanded);
    }


    /**
     * Finds the collection by exact name; when none matches, or it is already expanded, nothing
     * happens. Otherwise the rows are expanded and the model flag is set as well.
     */
    void expandCollection(String collectionName)
    {
        CollectionItem parent = getCollectionItem(collectionName);
        if(parent != null)
        {
            boolean isExpanded = parent.isExpanded();
            if (!isExpanded)
            {
                expandParent(parent);
                expandCollection(parent,true);
            }
        }
    }

    @Override
    public void onParentCollapsed(int parentPosition)
    {
        CollectionItem collectionItem = getParentList().get(parentPosition);
        expandCollection(collectionItem, false);
    }

    /**
     * Index of the first collection whose name matches ignoring case, counted in the parent list
     * only; returns -1 when nothing matches.
     */
    private int getParentPosition(String parentName)
    {
        int parentPosition = 0;
        for (CollectionItem parentItem : getParentList())
        {
            if(parentItem.getName().equalsIgnoreCase(parentName)) {
                return parentPosition;
            }
            parentPosition++;
        }
        return -1;
    }

    /**
     * Returns absolute position in sorted flat list
     * @param parentName
     * @return position of parent in flat parentList
     */
    private int getFlatParentPosition(String parentName)
    {
        int parentPosition = 0;
        for (CollectionItem collectionItem : getParentList())
        {
            if (collectionItem.getName().equals(parentName)){
                return parentPosition;
            }

            if (collectionItem.isExpanded()){
                parentPosition += collectionItem.getChildList().size();
            }
            parentPosition ++;
        }

        return -1;
    }

    /**
     * Returns absolute position in sorted flat list
     * @param notebookPath
     * @return position of notebook itemm in flat parentList
     */
    int getFlatChildPosition(String notebookPath)
    {
        String collectionName = FileSystemProvider.getCollectionNameFromNotebookPath(notebookPath);

        CollectionItem parentToExpand = null;
        for (CollectionItem parentItem : getParentList())
        {
            if(parentItem.getName().equalsIgnoreCase(collectionName)){
                parentToExpand = parentItem;
                break;
            }
        }

        if (parentToExpand == null)
            return -1;

        int parentPosition = getFlatParentPosition(collectionName);

        if (parentToExpand.isExpanded()){
            int childPosition = -1;
            // The loop does not stop at the first match, so if several paths match, the last one
            // wins.
            for (int i = 0; i < parentToExpand.getChildList().size(); i++){
                NotebookItem childItem = parentToExpand.getNotebook(i);
                if(childItem.getPath().equalsIgnoreCase(notebookPath))
                    childPosition = i;
            }
            if (childPosition >= 0)
                parentPosition += childPosition + 1;
        }

        return parentPosition;
    }


    /**
     * @param notebookItemPath Path to the notebook.
     * @param parentCollectionName Name of the collection containing the notebook.
     * @return int array with two elements {parentCollectionPos,notebookPos},
     * both are -1 if the path is null or the collection isn't found.
     */
    private int[] getChildPosition(String notebookItemPath, String parentCollectionName)
    {
        int[] parentToNotifyPos = new int[2];
        if (notebookItemPath == null)
        {
            parentToNotifyPos[0] = -1;
            parentToNotifyPos[1] = -1;
        }
        else
        {
            // Find the position of the parent
            parentToNotifyPos[0] = getParentPosition(parentCollectionName);
            if (parentToNotifyPos[0] != -1)
            {
                // Check if it contains the notebook with the corresponding path
                CollectionItem collectionItem = getParentList().get(parentToNotifyPos[0]);
                List<NotebookItem> parentNotebooks = collectionItem.getChildList();
                // The path is compared case-sensitively. When nothing matches, the position is -1.
                int pos = 0;
                for (NotebookItem childNotebookItem : parentNotebooks)
                {
                    if (notebookItemPath.equals(childNotebookItem.getPath()))
                    {
                        break;
                    }
                    pos++;
                }
                parentToNotifyPos[1] = pos < parentNotebooks.size() ? pos : -1;
            }
            else
            {
                parentToNotifyPos[0] = -1;
                parentToNotifyPos[1] = -1;
            }
        }
        return parentToNotifyPos;
    }

    /**
     * Derives the collection name from the path, then looks the notebook up in that collection
     * only, matching paths ignoring case; returns null for a null path, an unknown collection or
     * an unknown notebook.
     */
    NotebookItem getNotebookItemByPath(String notebookPath)
    {
        if (notebookPath == null)
            return null;
        String collectionName = FileSystemProvider.getCollectionNameFromNotebookPath(notebookPath);

        // Find the position of the parent
        int parentPosition = getParentPosition(collectionName);
        if (parentPosition != -1)
        {
            // Check if it contains the notebook with the corresponding path
            CollectionItem collectionItem = getParentList().get(parentPosition);
            List<NotebookItem> parentNotebooks = collectionItem.getChildList();
            for (NotebookItem childNotebookItem : parentNotebooks)
            {
                if (notebookPath.equalsIgnoreCase(childNotebookItem.getPath()))
                {
                    return childNotebookItem;
                }
            }
        }
        return null;
    }

    /**
     * Removes the first collection whose name matches ignoring case; an unknown name is ignored.
     */
    void removeParentItem(String collectionName)
    {
        int position = getParentPosition(collectionName);
        // If the collection has been found, remove it at the corresponding position
        if (position != -1)
        {
            getParentList().remove(position);
            notifyParentRemoved(position);
        }
    }

    /**
     * Inserts the collection into sorted order, notifies the insertion at its sorted parent index,
     * and returns its absolute flat position for callers that scroll to it.
     */
    int addParentItem(Collection parent)
    {
        // Create a collection item object
        CollectionItem collectionItem = new CollectionItem(parent);

        // Add an empty child
        // It prevents expanding a collection view holder with no children
        collectionItem.addNotebookItem(new EmptyItem(parent.getFullPath()));

        // Add the item, sort the list and notify the insertion
        getParentList().add(collectionItem);

        // Sorting uses CollectionItem's natural ordering, so the insert index is only known
        // afterwards and has to be looked up by name.
        Collections.sort(getParentList());
        int position = getParentPosition(collectionItem.getName());
        notifyParentInserted(position);
        return getFlatParentPosition(parent.getName());
    }

    void setLanguageDownloadProgress(@NonNull String languageName, int max, int progress)
    {
            // Language progress is not tied to one row, so the whole list is refreshed.
            setProgress(languageName, max, progress, ONGOING_PROCESS_TYPE_LANGUAGE);
            notifyDataSetChanged();
    }

    void setNotebookDownloadProgress(String notebookPath, int max, int progress)
    {
        setProgress(notebookPath, max, progress, ONGOING_PROCESS_TYPE_DOWNLOAD);
        // Only the notebook's own row is refreshed; if the path is not found in its collection, no
        // notification is sent.
        notifyNotebookChanged(notebookPath);
    }

    void setNotebookUploadProgress(String notebookPath, int max, int progress)
    {
        setProgress(notebookPath, max, progress, ONGOING_PROCESS_TYPE_UPLOAD);
        notifyNotebookChanged(notebookPath);
    }


    /**
     * Creates the entry on first use. A call with max and progress both 0 only clears the pending
     * flag, a call with progress equal to max drops the entry from the map, and any other call
     * stores the new max and progress. The process type is then written into the entry's Bundle,
     * creating the Bundle if it has none.
     */
    private void setProgress(String modelId, int max, int progress, final String ongoingProcessType)
    {
        OngoingProgress item = mOngoingProgresses.get(modelId);
        if (item == null) {
            item = new OngoingProgress();
            mOngoingProgresses.put(modelId, item);
        }
        if (max == 0 && progress == 0) {
            item.setPending(false);
        } else if (progress == max) {
            mOngoingProgresses.remove(modelId);
        } else {
            item.setPending(false);
            item.setMax(max);
            item.setProgress(progress);
        }
        Bundle data = item.getData();
        if (data == null){
            data = new Bundle();
        }
        data.putString(ONGOING_PROCESS_TYPE, ongoingProcessType);
        item.setData(data);
    }


    /**
     * Drops the entry and refreshes either the notebook's row or, for a language name, the whole
     * list.
     */
    void setProgressComplete(String modelId)
    {
        mOngoingProgresses.remove(modelId);
        if (isNotebookPath(modelId))
        {
            notifyNotebookChanged(modelId);
        }
        else
        {
            notifyDataSetChanged();
        }
    }

    /**
     * Notifies only when both the collection and the notebook inside it are found; the path match
     * here is case-sensitive.
     */
    private void notifyNotebookChanged(String notebookPath)
    {
        String collectionName = FileSystemProvider.getCollectionNameFromNotebookPath(notebookPath);
        int[] itemPos = getChildPosition(notebookPath, collectionName);
        if (itemPos[0] != -1
        &&  itemPos[1] != -1)
            notifyChildChanged(itemPos[0], itemPos[1]);
    }

    /**
     * A null path cancels every notebook entry found in the current collections while keeping
     * language entries; a non-null path cancels just that entry. The whole list is refreshed in
     * both cases.
     */
    void onNotebookSyncCancel(String notebookPath)
    {
        if (notebookPath == null)
        {
            for (CollectionItem collectionItem : getParentList())
            {
                for (NotebookItem notebookItem : collectionItem.getChildList())
                {
                    if (notebookItem.getPath() != null)
                        mOngoingProgresses.remove(notebookItem.getPath());
                }
            }
        }
        else
        {
            mOngoingProgresses.remove(notebookPath);
        }

        notifyDataSetChanged();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle savedInstanceState)
    {
        // The superclass saves the expansion state; the language helper's state is saved into the
        // same Bundle next to it.
        super.onSaveInstanceState(savedInstanceState);
        mLanguageNameHelper.saveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        mLanguageNameHelper.restoreInstanceState(savedInstanceState);
    }

    @Override
    @UiThread
    public void setParentList(@NonNull List<CollectionItem> parentList, boolean isUserInitiated)
    {
        // A new data set clears every progress entry, including language entries.
        mOngoingProgresses.clear();
        // Apply the known expansion state to the new collections
        if (mExpansionStateMap != null && !mExpansionStateMap.isEmpty())
        {
            for (CollectionItem collectionItem : parentList)
            {
                if (mExpansionStateMap.containsKey(collectionItem.getKey()))
                {
                    collectionItem.setExpanded(mExpansionStateMap.get(collectionItem.getKey()));
                }
            }
        }
        super.setParentList(parentList, isUserInitiated);
    }

    // Look for the collectionItem with the same name in DmsAdapter list of collections
    private CollectionItem getCollectionItem(String collectionName)
    {
        for (CollectionItem item: getParentList())
        {
            if(item.getName().equals(collectionName)) {
                return item;
            }
        }
        return null;
    }

    /**
     * The helper inserts the notebook and returns three lists of {parentIndex, childIndex} pairs:
     * index 0 holds insertions, index 1 removals and index 2 changes. The target collection is
     * then expanded so the new notebook is visible.
     */
    void insertChildItemUpdateUI(String parentCollectionName, Notebook notebookToInsert, boolean isOpened)
    {
        // Insert the item into the list and get the position of the modifications
        ArrayList<int[]>[] parentChildItemPosToUpdate = CollectionItemsHelper.insertNotebook(getParentList(), notebookToInsert, isOpened);
        notifyNotebookChanged(parentChildItemPosToUpdate[1], parentChildItemPosToUpdate[0], parentChildItemPosToUpdate[2]);
        expandCollection(parentCollectionName);
    }

    /**
     * Three cases: a move to another collection is a delete followed by an insert, keeping the
     * opened flag; a rename inside the same collection can reorder its children; any other change
     * updates the item in place.
     */
    void updateNotebookItemUpdateUI(String notebookPathToUpdate, Notebook newNotebookToUpdate)
    {
        String previousCollectionPath = FileSystemProvider.getCollectionPathFromNotebookPath(notebookPathToUpdate);
        String newCollectionPath = FileSystemProvider.getCollectionPathFromNotebookPath(newNotebookToUpdate.getFullPath());
        String previousNotebookItemName = FileSystemProvider.getNotebookNameFromNotebookPath(notebookPathToUpdate);
        ArrayList<int[]>[] parentChildItemPosToUpdate = null;
        boolean isPositionUpdated=false;

        // If the parent collection for the old and new position of the notebook differs
        if (!previousCollectionPath.equals(newCollectionPath))
        {
            // Delete the notebook at its current position and add it into its new position
            boolean isOpened = CollectionItemsHelper.isOpened(getParentList(), notebookPathToUpdate);
            ArrayList<int[]>[] parentChildItemPosToDelete = CollectionItemsHelper.deleteNotebook(getParentList(), notebookPathToUpdate);
            ArrayList<int[]>[] parentChildItemPosToInsert = CollectionItemsHelper.insertNotebook(getParentList(), newNotebookToUpdate, isOpened);
            if (!isPositionUpdated)
                parentChildItemPosToUpdate = new ArrayList[3];
            if (parentChildItemPosToUpdate[2] == null)
                parentChildItemPosToUpdate[2] = new ArrayList<>();
            parentChildItemPosToUpdate[2].clear();
            parentChildItemPosToUpdate[2].addAll(parentChildItemPosToInsert[2]);
            parentChildItemPosToUpdate[2].addAll(parentChildItemPosToDelete[2]);
            // Removals from the old collection and insertions into the new one are sent first,
            // then one combined list of changed rows from both helper calls.
            notifyNotebookChanged(parentChildItemPosToDelete[1], parentChildItemPosToInsert[0], parentChildItemPosToUpdate[2]);
            // Expands the destination collection so the moved notebook is visible.
            expandCollection(FileSystemProvider.getCollectionNameFromCollectionPath(newCollectionPath));
        }
        else if (!previousNotebookItemName.equalsIgnoreCase(newNotebookToUpdate.getFileName()))
        {
            // Update the notebook at its current position, its sorting is likely to be changed
            parentChildItemPosToUpdate = CollectionItemsHelper.updateNotebook(getParentList(), notebookPathToUpdate, newNotebookToUpdate);

            // A rename may move the notebook within its collection, so one range is notified that
            // spans from the lowest to the highest changed child index; changes at children 1 and
            // 4 give start 1 and count 4. The parent index is the one from the last entry.
            int parentPosition = -1;
            int minChildPosition = Integer.MAX_VALUE;
            int maxChildPosition = 0;
            for (int[] itemPos: parentChildItemPosToUpdate[2]){
                parentPosition = itemPos[0];
                if (minChildPosition > itemPos[1]){
                    minChildPosition = itemPos[1];
                }
                if (maxChildPosition < itemPos[1]){
                    maxChildPosition = itemPos[1];
                }
            }
            notifyChildRangeChanged(parentPosition, minChildPosition, maxChildPosition - minChildPosition + 1);

        }
        else
        {
            parentChildItemPosToUpdate = CollectionItemsHelper.updateNotebook(getParentList(), notebookPathToUpdate, newNotebookToUpdate);
            // Nothing moved, so only change notifications are sent.
            notifyNotebookChanged(null, null, parentChildItemPosToUpdate[2]);
        }
    }

    void removeChildItemUpdateUI(String notebookItemPathToDelete)
    {
        // The helper's index 1 list holds the removed rows and index 0 holds any inserted rows.
        ArrayList<int[]>[] parentChildItemPosToUpdate = CollectionItemsHelper.deleteNotebook(getParentList(), notebookItemPathToDelete);
        notifyNotebookChanged(parentChildItemPosToUpdate[1], parentChildItemPosToUpdate[0], parentChildItemPosToUpdate[2]);
    }

    void renameCollectionItemUpdateUI(String collectionName, Collection newCollection)
    {
        // The helper returns the collection's new parent index in positions[0] and its old index
        // in positions[1]; the move is notified first and the content change second, so the row at
        // the new index is rebound with the new name.
        int[] positions = CollectionItemsHelper.renameCollection(getParentList(), collectionName, newCollection);
        // Notify properly when moving or modifying the collection
        notifyParentMoved(positions[1], positions[0]);
        notifyParentChanged(positions[0]);
    }

    /**
     * Each int[] is {parentIndex, childIndex}. Removals go first, then insertions, then changes,
     * because RecyclerView applies the notifications in the order they arrive and each later
     * position is read against the list left by the earlier ones. A null list is skipped.
     */
    private void notifyNotebookChanged(List<int[]> parentChildItemPositionsToDelete, List<int[]> parentChildItemPositionsToInsert, List<int []> parentChildItemPositionsToUpdate)
    {
        if (parentChildItemPositionsToDelete != null)
        {
            for (int[] positions : parentChildItemPositionsToDelete)
                notifyChildRemoved(positions[0], positions[1]);
        }
        if (parentChildItemPositionsToInsert != null)
        {
            for (int[] positions : parentChildItemPositionsToInsert)
                notifyChildInserted(positions[0], positions[1]);
        }
        if (parentChildItemPositionsToUpdate != null)
        {
            for (int[] positions : parentChildItemPositionsToUpdate)
                notifyChildChanged(positions[0], positions[1]);
        }
    }

    @Override
    public void onNotebookClicked(NotebookItem notebookItem)
    {
        // Marks this notebook as opened and clears the flag on the one opened before, then informs
        // the outer listener if there is one.
        openNotebook(notebookItem.getPath());

        if (mListener != null){
            mListener.onNotebookClicked(notebookItem);
        }
    }

    /**
     * A model id containing a dot is taken to be a notebook path; any other id, such as a language
     * name, is not.
     */
    private boolean isNotebookPath(String modelId)
    {
        return modelId != null && modelId.contains(".");
    }

    @Override
    public long getItemId(int position)
    {
        // Positions outside the flat list fall back to the superclass id.
        if (position < 0 || position >= mFlatItemList.size()){
            return super.getItemId(position);
        }

        ExpandableWrapper<CollectionItem,NotebookItem> item = mFlatItemList.get(position);
        // Parents and children both get the hash of their path widened to long, so the id of a row
        // stays the same when the row moves.
        return item.isParent() ? (long) item.getParent().getPath().hashCode() : (long) item.getChild().getPath().hashCode();
    }


    /**
     * Compares every notebook's path exactly with the given one and sends a change notification
     * only for rows whose opened flag actually changes.
     */
    public void openNotebook(String notebookPath) {
        for (CollectionItem collectionItem : getParentList())
        {
            for (NotebookItem notebookItem : collectionItem.getChildList())
            {
                boolean wasOpened = notebookItem.isOpened();
                boolean isOpened = notebookItem.getPath().equals(notebookPath);
                if (isOpened)
                {
                    notebookItem.setOpened(true);
                    notifyNotebookChanged(notebookItem.getPath());
                }
                else if (wasOpened)
                {
                    notebookItem.setOpened(false);
                    notifyNotebookChanged(notebookItem.getPath());
                }

            }
        }

    }

    @Override
    public void notifyParentDataSetChanged(final boolean wasExpanded)
    {
        // Without kept expansion state the superclass's full refresh is used.
        if (!wasExpanded)
        {
            super.notifyParentDataSetChanged(wasExpanded);
        }
        else
        {
            // Rebuilds the flat list from the current parents and the saved expansion map, then
            // diffs it against the list that is on screen now.
            final List<ExpandableWrapper<CollectionItem, NotebookItem>> newCollectionItems = generateFlattenedParentChildList(getParentList(), mExpansionStateMap);
            final List<ExpandableWrapper<CollectionItem, NotebookItem>> oldCollectionItems = mFlatItemList;

            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback()
            {
                @Override
                public int getOldListSize()
                {
                    return oldCollectionItems.size();
                }

                @Override
                public int getNewListSize()
                {
                    return newCollectionItems.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition)
                {
                    // Out-of-range positions are treated as unrelated items.
                    if (oldItemPosition < 0
                            || oldItemPosition >= oldCollectionItems.size()
                            || newItemPosition < 0
                            || newItemPosition >= newCollectionItems.size()){
                        return false;
                    }
                    ExpandableWrapper<CollectionItem, NotebookItem> oldItem = oldCollectionItems.get(oldItemPosition);
                    ExpandableWrapper<CollectionItem, NotebookItem> newItem = newCollectionItems.get(newItemPosition);

                    // A parent row and a child row are never the same item; rows of the same kind
                    // are matched with equals and then compared in depth with deepEquals to decide
                    // whether they need rebinding.
                    if (oldItem.isParent() != newItem.isParent()){
                        return false;
                    }
                    else return oldItem.isParent()
                            ? oldItem.getParent().equals(newItem.getParent())
                            : oldItem.getChild().equals(newItem.getChild());
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition)
                {
                    if (oldItemPosition < 0
                            || oldItemPosition >= oldCollectionItems.size()
                            || newItemPosition < 0
                            || newItemPosition >= newCollectionItems.size()){
                        return false;
                    }
                    ExpandableWrapper<CollectionItem, NotebookItem> oldItem = oldCollectionItems.get(oldItemPosition);
                    ExpandableWrapper<CollectionItem, NotebookItem> newItem = newCollectionItems.get(newItemPosition);

                    if (oldItem.isParent() != newItem.isParent()){
                        return false;
                    }
                    else return oldItem.isParent()
                            ? oldItem.getParent().deepEquals(newItem.getParent())
                            : oldItem.getChild().deepEquals(newItem.getChild());
                }
            });

            // The new flat list must be in place before the diff is dispatched, because the
            // insert, remove and change callbacks rebind rows by reading mFlatItemList.
            mFlatItemList = newCollectionItems;
            result.dispatchUpdatesTo(this);
        }
    }
}
