package com.evtatec.nebo.search;

import com.evtatec.snt.core.TreeSearchController;

/**
 * This interface is meant to be implemented by class needing to provide TreeSearchController instance
 */
public interface ITreeSearchControllerProvider
{
    TreeSearchController getTreeSearchController();

    /**
     * Providers supply a SearchController alongside the tree search controller.
     */
    SearchController getSearchController();
}
