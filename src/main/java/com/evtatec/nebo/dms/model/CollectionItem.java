/*
 * Holds one collection as a parent row of an expandable list, with its notebooks as sorted
 * NotebookItem children. update rebuilds the child list from a Collection, carries over the opened
 * flag, sorts by path and refreshes each child's first/last flags. addNotebookItem and
 * removeNotebookItem keep that same order and those flags. Identity and ordering use the
 * collection path without regard to case, and the expanded flag is stored alongside the children.
 */
package com.evtatec.nebo.dms.model;

import com.bignerdranch.expandablerecyclerview.model.Parent;
import com.evtatec.snt.core.dms.Collection;
import com.evtatec.snt.core.dms.FileSystemProvider;
import com.evtatec.snt.core.dms.Notebook;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CollectionItem implements Parent<NotebookItem>, Comparable<CollectionItem> {

    private String mPath;

    /**
     * Never null after construction, because the constructor runs update, which always assigns a
     * new list. Add and remove rely on that.
     */
    private List<NotebookItem> mNotebookItems;

    private boolean mIsExpanded;

    public CollectionItem(Collection collection) {
        this(collection, false);
    }

    public CollectionItem(Collection collection, boolean isInitiallyExpanded) {
        super();
        update(collection);
        mIsExpanded = isInitiallyExpanded;
    }

    public void update(Collection collection) {
        mPath = collection.getFullPath();
        // keep the opened state of the previously opened notebook across updates
        NotebookItem openedNotebook = null;
        if (mNotebookItems != null) {
            for (NotebookItem item : mNotebookItems) {
                if (item.isOpened()) {
                    openedNotebook = item;
                    break;
                }
            }
        }
        mNotebookItems = new ArrayList<>();
        // The opened flag is carried over by display name rather than by path, so a notebook whose
        // name changed loses it. Only the first opened item found is used.
        for (Notebook notebook : collection.getNotebooks()) {
            NotebookItem currentItem = new NotebookItem(notebook);
            if (openedNotebook != null) {
                String openedName = openedNotebook.getName();
                if (openedName != null && openedName.equals(currentItem.getName())) {
                    currentItem.setOpened(true);
                }
            }
            mNotebookItems.add(currentItem);
            // Each NotebookItem copies the values it needs in its constructor, so the Notebook is
            // deleted right after and not read again.
            notebook.delete();
        }
        // Sorting uses NotebookItem.compareTo, which compares paths without case and puts items
        // with a null path first. The first/last flags must be recomputed afterwards because
        // positions change.
        Collections.sort(mNotebookItems);
        resetIsFirstIsLastAttrs();
    }

    @Override
    public List<NotebookItem> getChildList() {
        return mNotebookItems;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return mIsExpanded;
    }

    public NotebookItem getNotebook(int position) {
        if (mNotebookItems == null || position < 0 || position >= mNotebookItems.size()) return null;
        return mNotebookItems.get(position);
    }

    public int getNotebookIndex(NotebookItem notebookItem) {
        return mNotebookItems == null || notebookItem == null ? -1 : mNotebookItems.indexOf(notebookItem);
    }

    public int getCount() {
        return mNotebookItems == null ? 0 : mNotebookItems.size();
    }

    @Override
    public String getKey() {
        return mPath;
    }

    public String getPath() {
        return mPath;
    }

    public String getName() {
        return FileSystemProvider.getCollectionNameFromCollectionPath(mPath);
    }

    public int addNotebookItem(NotebookItem notebookItem) {
        mNotebookItems.add(notebookItem);
        Collections.sort(mNotebookItems);
        resetIsFirstIsLastAttrs();
        // Returns the new item's position after sorting. With children /c/a and /c/c, adding /c/b
        // returns 1.
        return getNotebookIndex(notebookItem);
    }

    public void removeNotebookItem(NotebookItem notebookItem) {
        // Removal matches by NotebookItem.equals, the case-insensitive path. The remaining items'
        // flags are reset so that a new first or last item is marked.
        mNotebookItems.remove(notebookItem);
        resetIsFirstIsLastAttrs();
    }

    @Override
    public int compareTo(CollectionItem another) {
        return getPath().compareToIgnoreCase(another.getPath());
    }

    @Override
    public boolean equals(Object another) {
        if (this == another) return true;
        if (getPath() == null || another == null || !(another instanceof CollectionItem)) return false;
        return getPath().equalsIgnoreCase(((CollectionItem) another).getPath());
    }

    @Override
    public String toString() {
        return getName();
    }

    public void setExpanded(boolean isExpand) {
        mIsExpanded = isExpand;
    }

    public boolean isExpanded() {
        return mIsExpanded;
    }

    public void resetIsFirstIsLastAttrs() {
        int index = 0;
        for (NotebookItem notebookItem : mNotebookItems) {
            notebookItem.setIsFirstNotebookOfCollection(index == 0);
            notebookItem.setIsLastNotebookOfCollection(index == mNotebookItems.size() - 1);
            index++;
        }
    }

    public boolean deepEquals(CollectionItem other) {
        // Compares only path, child count and expanded state, not the children's contents. A null
        // other fails equals and yields false.
        boolean isEqual = false;
        if (equals(other)) {
            List<NotebookItem> children = getChildList();
            List<NotebookItem> otherChildren = other.getChildList();
            if (children.size() != otherChildren.size()) {
                return false;
            }
            if (mIsExpanded != other.mIsExpanded) {
                return false;
            }
            isEqual = true;
        }
        return isEqual;
    }
}
