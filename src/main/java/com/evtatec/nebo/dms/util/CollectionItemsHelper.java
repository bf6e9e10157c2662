package com.evtatec.nebo.dms.util;

import com.evtatec.nebo.dms.model.CollectionItem;
import com.evtatec.nebo.dms.model.EmptyItem;
import com.evtatec.nebo.dms.model.NotebookItem;
import com.evtatec.snt.core.dms.Collection;
import com.evtatec.snt.core.dms.FileSystemProvider;
import com.evtatec.snt.core.dms.Notebook;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Helper for collections and notebooks items
 * The collections must be properly managed (added, removed etc ...) before usage
 *
 */
public abstract class CollectionItemsHelper
{
    /**
     * Index of the parent position when referencing a child
     */
    public static final int PARENT_POSITION_INDEX = 0;

    /**
     * Index of the child position when referencing a child
     */
    public static final int CHILD_POSITION_INDEX = 1;

    /**
     * Number of position information in a child
     */
    public static final int INFO_POSITION_COUNT = 2;

    /**
     * Position where notebook or collection is added, used for notification. Classes that deal with notifications have to use this value
     */
    public static final int POSITION_WHERE_ADD_HAPPENED = 0;

    /**
     * Position where collection or notebook is deleted, used for notification. Classes that deal with notifications have to use this value
     */
    public static final int POSITION_WHERE_DELETE_HAPPENED = 1;

    /**
     * Position where collection or notebook is updated, used for notification. Classes that deal with notifications have to use this value
     */
    public static final int POSITION_WHERE_UPDATE_HAPPENED = 2;

    /**
     * Convert a list of collection in to a list of CollectionItem
     *
     * @param collectionList the list to convert
     * @return the converted list of CollectionItem
     */
    public static List<CollectionItem> toCollectionItems(List<Collection> collectionList)
    {
        // Builds one item per collection. A collection with no notebooks gets a single EmptyItem
        // placeholder, so every returned item has at least one child row.
        List<CollectionItem> items = new ArrayList<>();
        for(Collection collection : collectionList)
        {
            CollectionItem collectionItem = new CollectionItem(collection);
            if (collectionItem.getCount() == 0)
            {
                collectionItem.addNotebookItem(new EmptyItem(collection.getFullPath()));
            }
            items.add(collectionItem);
            // This runs only after the CollectionItem and the EmptyItem have read from the
            // collection. Moving it earlier would call getFullPath on a collection that has
            // already had delete() called. Entries of collectionList must not be used by the
            // caller afterwards.
            collection.delete();
        }

        // Uses CollectionItem's natural ordering. Every position the other methods return is an
        // index into this sorted list.
        Collections.sort(items);

        return items;
    }

    /**
     * Find the parent position for the given collection
     * @param items the list of collection items
     * @param name the collection name to find
     * @return the position of the parent or -1
     */
    public static int getParentPosition(List<CollectionItem> items, String name)
    {
        // Linear, case-sensitive search on the name that returns the first match. An empty list
        // gives -1.
        int i = 0;
        for(CollectionItem collectionItem : items)
        {
            if(collectionItem.getName().equals(name))
            {
                return i;
            }
            ++i;
        }
        return -1;
    }

    /**
     * Find the parent and child position of a notebook.
     * @param items the tree of items
     * @param notebookItemPath the path of the notebook to find
     * @return a 2 elements array containing the parent and child position, both set to -1 if the collection is not found
     */
    public static int[] getChildPosition(List<CollectionItem> items, String notebookItemPath)
    {
        // The parent collection name is taken from the notebook path itself.
        return getChildPosition(items, notebookItemPath, FileSystemProvider.getCollectionNameFromNotebookPath(notebookItemPath));
    }

    /**
     * Find the parent and child position of a notebook.
     * @param items the tree of items
     * @param notebookItemPath the path of the notebook to find
     * @param parentCollectionName the collection name containing the notebook
     * @return a 2 elements array containing the parent and child position, both set to -1 if the collection is not found
     */
    public static int[] getChildPosition(List<CollectionItem> items, String notebookItemPath, String parentCollectionName)
    {
        // The result is indexed by PARENT_POSITION_INDEX and CHILD_POSITION_INDEX. Both are -1 for
        // a null path or an unknown collection.
        int[] positions = new int[2];
        if (notebookItemPath == null)
        {
            positions[CHILD_POSITION_INDEX] = -1;
            positions[PARENT_POSITION_INDEX] = -1;
        }
        else
        {
            positions[PARENT_POSITION_INDEX] = CollectionItemsHelper.getParentPosition(items, parentCollectionName);

            if (positions[PARENT_POSITION_INDEX] != -1)
            {
                CollectionItem parent = items.get(positions[PARENT_POSITION_INDEX]);
                List<NotebookItem> notebookList = parent.getChildList();

                int i = 0;
                for (NotebookItem notebookItem : notebookList)
                {
                    // This match ignores case, unlike getNotebookItem, isOpened and
                    // deleteNotebook, which use equals.
                    if (notebookItemPath.equalsIgnoreCase(notebookItem.getPath()))
                    {
                        break;
                    }
                    ++i;
                }

                // If no child matches, i ends equal to the child count rather than -1. For
                // example, with 3 children the result is {parent, 3}.
                positions[CHILD_POSITION_INDEX] = i ;
            }
            else
            {
                // Keep the value to -1, meaning that we have not found the collection
                positions[CHILD_POSITION_INDEX] = -1;
                positions[PARENT_POSITION_INDEX] = -1;
            }
        }
        return positions;
    }

    /**
     * Returns the child whose path matches exactly, case-sensitively. Returns null for a null path
     * or when no child of the parent collection matches.
     */
    public static NotebookItem getNotebookItem(List<CollectionItem> items,  String notebookItemPath)
    {
        NotebookItem notebookItem = null;
        if(notebookItemPath != null)
        {
            String collectionName = FileSystemProvider.getCollectionNameFromNotebookPath(notebookItemPath);
            int currentCollectionPos = getParentPosition(items, collectionName);
            if (currentCollectionPos == -1)
                return null;
            CollectionItem currentCollection = items.get(currentCollectionPos);
            List<NotebookItem> notebookList = currentCollection.getChildList();
            for (NotebookItem currentNotebook : notebookList)
            {
                if (notebookItemPath.equals(currentNotebook.getPath()))
                {
                    notebookItem = currentNotebook;
                    break;
                }
            }
        }
        return notebookItem;
    }

    /**
     * Insert a new notebook in the collections and returns the positions where something changed
     * @param items the collection items
     * @param notebook the new notebook to add
     * @param isOpened state of the notebook
     * @return an array[3] of ArrayList ti be able to notify the adapters.
     *          element 0 is an ArrayList<int[]> of positions that has been added (position 0 = parent position, position 1 = child position)
     *          element 1 is null and always null
     *          element 2 is an ArrayList<int[]> of positions that has been changed (position 0 = parent position, position 1 = child position)
     */
    public static ArrayList<int[]>[] insertNotebook(List<CollectionItem> items, Notebook notebook, boolean isOpened)
    {
        NotebookItem notebookItem = new NotebookItem(notebook);
        notebookItem.setOpened(isOpened);

        // The slots are indexed by the POSITION_WHERE_* constants. For an insert the delete slot
        // is always null, so callers must check it before reading.
        ArrayList<int[]>[] positionsList = new ArrayList[3];
        ArrayList<int[]> positionsAdded = new ArrayList<>();
        ArrayList<int[]> positionsChanged = new ArrayList<>();

        // The parent position is found by name while the parent object below is found by path.
        // Both must resolve to the same item for the reported positions to describe that item.
        int parentPos = CollectionItemsHelper.getParentPosition(items, FileSystemProvider.getCollectionNameFromNotebookPath(notebook.getFullPath()));
        String collectionPath = FileSystemProvider.getCollectionPathFromNotebookPath(notebook.getFullPath());

        CollectionItem parent = getCollectionItemFromPath(items, collectionPath);
        // An EmptyItem in first place means the collection held no real notebook yet.
        NotebookItem firstChild = parent.getNotebook(0);

        int childPos;

        // Replacing the placeholder leaves the row count unchanged. The row is therefore reported
        // as changed, not added.
        if (firstChild instanceof EmptyItem)
        {
            parent.removeNotebookItem(firstChild);
            // The return value is the index where the item landed in the parent, which need not be
            // the end.
            childPos = parent.addNotebookItem(notebookItem);
            positionsChanged.add(new int[]{parentPos, childPos});
        }
        else
        {
            childPos = parent.addNotebookItem(notebookItem);
            positionsAdded.add(new int[]{parentPos, childPos});
        }

        // compute number of child
        int nbChild = parent.getCount();
        // Once the collection has siblings, the row that lost first or last place is also flagged.
        // With 3 children, inserting at 0 flags child 1, and inserting at 2 also flags child 1.
        if (nbChild > 1)
        {
            // The notebook has been inserted at the first position, previous first one has to be updated
            if(childPos == 0)
            {

                positionsChanged.add(new int[]{parentPos, 1});
            }
            else
            {
                // The notebook has been inserted at the end, previous last one has to be updated
                if (childPos == nbChild - 1)
                {
                    positionsChanged.add(new int[]{parentPos, childPos - 1});
                }
            }
        }

        // Update the arrays
        positionsList[POSITION_WHERE_ADD_HAPPENED] = positionsAdded;
        positionsList[POSITION_WHERE_UPDATE_HAPPENED] = positionsChanged;
        positionsList[POSITION_WHERE_DELETE_HAPPENED] = null;

        return positionsList;
    }

    /**
     * Check if the given notebook is opened
     * @param items the collection items
     * @param previousNotebookPath the path of the notebook to check
     * @return true if the notebook is opened else false
     */
    public static boolean isOpened(List<CollectionItem> items, String previousNotebookPath)
    {
        // Returns false when no child path matches exactly.
        String collectionPath = FileSystemProvider.getCollectionPathFromNotebookPath(previousNotebookPath);
        CollectionItem parent = getCollectionItemFromPath(items, collectionPath);

        for (NotebookItem notebookToDelete : parent.getChildList())
        {
            if (notebookToDelete.getPath().equals(previousNotebookPath))
            {
                return notebookToDelete.isOpened();
            }
        }

        return false;
    }

    /**
     * Remove a notebook from the collection items
     * @param items the collection items
     * @param previousNotebookPath the notebook path to delete
     * @return an array[3] of ArrayList ti be able to notify the adapters.
     *          element 0 is an ArrayList<int[]> of positions that has been added (position 0 = parent position, position 1 = child position)
     *          element 1 is an ArrayList<int[]> of positions that has been deleted (position 0 = parent position, position 1 = child position)
     *          element 2 is an ArrayList<int[]> of positions that has been changed (position 0 = parent position, position 1 = child position)
     */
    public static ArrayList<int[]>[] deleteNotebook(List<CollectionItem> items, String previousNotebookPath)
    {
        ArrayList<int[]>[] positionsList = new ArrayList[3];
        ArrayList<int[]> positionsAdded = new ArrayList<>();
        ArrayList<int[]> positionsRemoved = new ArrayList<>();
        ArrayList<int[]> positionsChanged = new ArrayList<>();

        String collectionPath = FileSystemProvider.getCollectionPathFromNotebookPath(previousNotebookPath);
        CollectionItem parent = getCollectionItemFromPath(items, collectionPath);

        // Positions are read before removal, so the child index is the row's place before
        // deletion.
        int[] positions = getChildPosition(items, previousNotebookPath);

        NotebookItem notebookToDelete = null;

        for (NotebookItem currentNotebook : parent.getChildList())
        {
            if (currentNotebook.getPath().equals(previousNotebookPath))
            {
                notebookToDelete = currentNotebook;
                break;
            }
        }

        parent.removeNotebookItem(notebookToDelete);

        int collectionCount = parent.getCount();
        // Removing the only notebook puts a placeholder back. The row stays in the list, so it is
        // reported as changed at child 0 and nothing is reported as removed.
        if (collectionCount == 0)
        {
            parent.addNotebookItem(new EmptyItem(parent.getPath()));

            // Ask to update item because it has not been removed from UI
            positionsChanged.add(new int[]{positions[PARENT_POSITION_INDEX], 0});
        }
        // A path that no notebook has exactly removes nothing.
        else if (notebookToDelete != null)
        {
            positionsRemoved.add(new int[] {positions[PARENT_POSITION_INDEX], positions[CHILD_POSITION_INDEX]});
            // Update to first notebook as it takes its place
            if (notebookToDelete.isFirstNotebookOfCollection())
            {
                positionsChanged.add(new int[]{positions[PARENT_POSITION_INDEX], 0});
            }

            // If it was the last one
            if (notebookToDelete.isLastNotebookOfCollection())
            {
                // The count is taken after removal. For example, removing the last of 4 notebooks
                // flags child 2, the new last row.
                positionsChanged.add(new int[]{positions[PARENT_POSITION_INDEX], parent.getCount() - 1});
            }
        }

        positionsList[POSITION_WHERE_ADD_HAPPENED] = positionsAdded;
        positionsList[POSITION_WHERE_DELETE_HAPPENED] = positionsRemoved;
        positionsList[POSITION_WHERE_UPDATE_HAPPENED] = positionsChanged;

        return positionsList;
    }

    /**
     * Update an existing notebook
     * @param items the collection items
     * @param previousNotebookPath the notebook path to rename
     * @param newNotebook the resulting notebook metadata after renaming
     * @return an array[3] of ArrayList ti be able to notify the adapters.
     *          elements 0 and 1 are null
     *          element 2 is an ArrayList<int[]> of positions that has been changed (position 0 = parent position, position 1 = child position)
     */
    public static ArrayList<int[]>[] updateNotebook(List<CollectionItem> items, String previousNotebookPath, Notebook newNotebook)
    {
        // Only the update slot is filled; the add and delete slots stay null.
        ArrayList<int[]>[] positionsList = new ArrayList[3];
        ArrayList<int[]> positionsChanged = new ArrayList<>();

        // Taken before the child is removed and re-added, so these are the row's old parent and
        // child indexes.
        int[] oldPositions = CollectionItemsHelper.getChildPosition(items, previousNotebookPath);
        int newNotebookPos = -1;

        // Loop on the whole tree to find the parent and child positions
        for (CollectionItem parent : items)
        {
            for (NotebookItem child : parent.getChildList())
            {
                // Removing and re-adding places the child where its updated data belongs among its
                // siblings. This may differ from its old index.
                if (child != null && child.getPath() != null && child.getPath().equals(previousNotebookPath))
                {
                    // Remove the notebook and add it again to get the new position
                    parent.removeNotebookItem(child);

                    // Resets the notebook infos
                    child.update(newNotebook);

                    newNotebookPos = parent.addNotebookItem(child);
                    break;
                }
            }
        }


        // Ask to update at the position of the new notebook location if changed
        if (newNotebookPos > -1)
        {
            // This entry reuses the old parent index, so it assumes the notebook stays in the same
            // collection.
            int[] positions = new int[INFO_POSITION_COUNT];
            positions[PARENT_POSITION_INDEX] = oldPositions[0];
            positions[CHILD_POSITION_INDEX] = newNotebookPos;
            positionsChanged.add(positions);
        }

        // Ask to update the old position as well
        positionsChanged.add(oldPositions);

        positionsList[POSITION_WHERE_UPDATE_HAPPENED] = positionsChanged;

        return positionsList;
    }

    /**
     * Rename a collection
     * @param items the collection items
     * @param previousCollectionName the previous collection name to rename
     * @param newCollection the resulting collection
     * @return an array[3]: element 0 is the new collection position, element 1 the previous one, element 2 is 0
     */
    public static int[] renameCollection(List<CollectionItem> items,String previousCollectionName, Collection newCollection)
    {
        // Slots are indexed by the POSITION_WHERE_* constants. The update slot is never set and
        // stays 0.
        int[] positions = new int[3];
        boolean sortNeeded = false;

        int previousPosition = CollectionItemsHelper.getParentPosition(items, previousCollectionName);

        // Change in tree for sort
        for (CollectionItem collectionItem : items)
        {
            // Only the first item with the previous name is updated.
            if (collectionItem.getName().equals(previousCollectionName))
            {
                collectionItem.update(newCollection);
                // If the updated item has no children, a placeholder restores the
                // at-least-one-child rule from toCollectionItems.
                if (collectionItem.getCount() == 0)
                {
                    collectionItem.addNotebookItem(new EmptyItem(collectionItem.getPath()));
                }
                sortNeeded = true;
                break;
            }
        }

        if (sortNeeded)
        {
            // The new name may change the collection's place, so the list is re-sorted. The new
            // position is read only after this sort.
            Collections.sort(items);
        }

        // This is -1 when no item carries the new name.
        positions[POSITION_WHERE_ADD_HAPPENED] = CollectionItemsHelper.getParentPosition(items, newCollection.getName());
        positions[POSITION_WHERE_DELETE_HAPPENED] = previousPosition;

        return positions;
    }

    /**
     * Exact path match; returns null when nothing matches.
     */
    private static CollectionItem getCollectionItemFromPath(List<CollectionItem> items, String collectionPath)
    {
        for (CollectionItem collection : items)
        {
            if (collection.getPath().equals(collectionPath))
                return collection;
        }

        return null;
    }
}
