/*
 * Holds a snapshot of sync progress across all notebooks plus the notebook currently syncing, all
 * in public fields. The constructor copies each argument unchanged and only normalises the sync
 * type.
 */
package com.evtatec.nebo.common.events;

public final class OnGlobalNotebookSyncProgressEvent
{
  public static final int SYNC_TYPE_NONE = -1;
  public static final int SYNC_TYPE_UPLOAD = 0;
  public static final int SYNC_TYPE_DOWNLOAD = 1;

  public int mGlobalNotebookCount;
  public int mGlobalNotebookDone;
  public int mGlobalMax;
  public int mGlobalProgress;
  public String mCurrentNotebookPath;
  public int mCurrentMax;
  public int mCurrentProgress;
  public int mCurrentSyncType;

  public OnGlobalNotebookSyncProgressEvent(int notebookCount, int notebookDone, int globalMax, int globalProgress,
      String notebookPath, int currentMax, int currentProgress,
      int syncType)
  {
    mGlobalNotebookCount = notebookCount;
    mGlobalNotebookDone = notebookDone;
    mGlobalMax = globalMax;
    mGlobalProgress = globalProgress;
    mCurrentNotebookPath = notebookPath;
    mCurrentMax = currentMax;
    mCurrentProgress = currentProgress;

    // Any sync type other than upload (0) or download (1), for example 5, is stored as
    // SYNC_TYPE_NONE (-1).
    switch (syncType)
    {
      case SYNC_TYPE_UPLOAD:
        mCurrentSyncType = SYNC_TYPE_UPLOAD;
        break;
      case SYNC_TYPE_DOWNLOAD:
        mCurrentSyncType = SYNC_TYPE_DOWNLOAD;
        break;
      default:
        mCurrentSyncType = SYNC_TYPE_NONE;
        break;
    }
  }
}
