package com.evtatec.nebo.dms.dropbox.api;

import com.evtatec.snt.core.dms.Notebook;

import java.util.List;

/**
 * One listing of the cloud notebooks: the notebooks found, the cursor to ask for later changes,
 * and whether it was a full listing rather than the changes since a cursor.
 */
public class ListNotebookResult
{
  public List<Notebook> mNotebooks;
  public String mLastRequestCursor;
  public boolean mWasTotal;
}
