/*
 * Wraps an OutputStream, forwards each write to it, and after each write reports the running byte
 * count together with a fixed total to a ProgressListener.
 */
package com.evtatec.nebo.dms.dropbox.utils;

import java.io.IOException;
import java.io.OutputStream;

/**
 * OutputStream implementation that track all write operations and send feedback to a
 * ProgressListener
 */
public class ProgressOutputStream extends OutputStream {

    /**
     * Listener to receive progress value as bytes of the total goal
     */
    public interface ProgressListener {
        void progress(long completed, long total);
    }

    private OutputStream mUnderlying;
    private ProgressListener mListener;

    private long mCompleted;
    private long mTotalSize;

    /**
     * totalSize is only passed through to the listener; writes are not checked against it.
     */
    public ProgressOutputStream(long totalSize, OutputStream underlying, ProgressListener listener) {
        mUnderlying = underlying;
        mListener = listener;
        mCompleted = 0;
        mTotalSize = totalSize;
    }

    @Override
    public void write(byte[] buffer, int offset, int count) throws IOException {
        mUnderlying.write(buffer, offset, count);
        track(count);
    }

    @Override
    public void write(byte[] buffer) throws IOException {
        mUnderlying.write(buffer);
        track(buffer.length);
    }

    @Override
    public void write(int i) throws IOException {
        mUnderlying.write(i);
        track(1);
    }

    /**
     * Runs only after the underlying write returns, so a throwing write is not counted; writes of
     * 400 then 600 bytes with total 1000 report (400, 1000) then (1000, 1000).
     */
    private void track(int written) {
        mCompleted += written;
        mListener.progress(mCompleted, mTotalSize);
    }
}
