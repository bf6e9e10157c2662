package com.evtatec.nebo.common;

import android.os.Bundle;

/**
 * The state of one running task (a download, an upload): pending until its first progress report,
 * then its progress out of max. Callers may attach a Bundle of their own data.
 */
public class OngoingProgress
{
  private boolean mPending;
  private int mMax;
  private int mProgress;
  private Bundle mData;

  public boolean isPending()
  {
    return mPending;
  }

  public void setPending(boolean pending)
  {
    mPending = pending;
  }

  public int getMax()
  {
    return mMax;
  }

  public void setMax(int max)
  {
    mMax = max;
  }

  public int getProgress()
  {
    return mProgress;
  }

  public void setProgress(int progress)
  {
    mProgress = progress;
  }

  public Bundle getData()
  {
    return mData;
  }

  public void setData(Bundle data)
  {
    mData = data;
  }

  /**
   * Pending, max and progress joined by the separator.
   */
  public String toString(char separator)
  {
    return String.valueOf(mPending) + separator + mMax + separator + mProgress;
  }
}
