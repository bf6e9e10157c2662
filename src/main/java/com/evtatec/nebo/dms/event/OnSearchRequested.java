/*
 * Pairs a list of notebook paths with a search flag; the list is stored as given.
 */
package com.evtatec.nebo.dms.event;

import java.util.List;

public class OnSearchRequested {

    public List<String> mNotebookPaths;
    public boolean isSearch;

    public OnSearchRequested(List<String> notebookPaths, boolean search) {
        mNotebookPaths = notebookPaths;
        isSearch = search;
    }
}
