package com.evtatec.nebo.dms.model;

import java.io.File;

public class EmptyItem extends NotebookItem {

    private String mParentCollectionPath;

    /**
     * Passes null, so NotebookItem.update leaves every field at its default. Only getPath carries
     * data.
     */
    public EmptyItem(String parentCollectionPath) {
        super(null);
        this.mParentCollectionPath = parentCollectionPath;
    }

    @Override
    public String getPath() {
        // The path is the parent path, File.separator, and "empty".
        return mParentCollectionPath + File.separator + "empty";
    }
}
