/*
 * Reports one notebook's sync progress as progress out of max, along with its direction, in public
 * fields.
 */
package com.evtatec.nebo.common.events;

public final class OnNotebookSyncProgressEvent
{
  public static final int SYNC_TYPE_UNKNOWN = -1;
  public static final int SYNC_TYPE_UPLOAD = 0;
  public static final int SYNC_TYPE_DOWNLOAD = 1;

  public String mNotebookPath;
  public int mProgress;
  public int mMax;
  public int mSyncType;

  public OnNotebookSyncProgressEvent(String notebookPath, int max, int progress, int syncType)
  {
    mNotebookPath = notebookPath;
    mProgress = progress;
    mMax = max;

    // Unrecognised sync types collapse to SYNC_TYPE_UNKNOWN, so consumers only ever see -1, 0 or
    // 1.
    switch (syncType)
    {
      case SYNC_TYPE_UPLOAD:
        mSyncType = SYNC_TYPE_UPLOAD;
        break;
      case SYNC_TYPE_DOWNLOAD:
        mSyncType = SYNC_TYPE_DOWNLOAD;
        break;
      default:
        mSyncType = SYNC_TYPE_UNKNOWN;
        break;
    }
  }
}
