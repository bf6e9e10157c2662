/*
 * Names, by path, the notebook whose sync was canceled.
 */
package com.evtatec.nebo.common.events;

public final class OnNotebookSyncCanceledEvent
{
  public String mNotebookPath;

  public OnNotebookSyncCanceledEvent(String notebookPath)
  {
    mNotebookPath = notebookPath;
  }
}
