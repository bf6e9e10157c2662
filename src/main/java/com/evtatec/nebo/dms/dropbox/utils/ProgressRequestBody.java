package com.evtatec.nebo.dms.dropbox.utils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * RequestBody that wraps another one and reports to a Listener, as a percentage of its length, how
 * much of it has been written: the upload twin of ProgressOutputStream.
 */
public class ProgressRequestBody extends RequestBody {

    /**
     * Listener to receive the percentage of the body written
     */
    public interface Listener {
        void onProgress(int progress);
    }

    private RequestBody mUnderlying;
    private Listener mListener;

    public ProgressRequestBody(RequestBody underlying, Listener listener) {
        mUnderlying = underlying;
        mListener = listener;
    }

    @Override
    public MediaType contentType() {
        return mUnderlying.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mUnderlying.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long total = contentLength();
        Sink countingSink = new ForwardingSink(sink) {
            private long mCompleted = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                mCompleted += byteCount;
                if (total > 0) {
                    mListener.onProgress((int) (100 * mCompleted / total));
                }
            }
        };
        BufferedSink bufferedSink = Okio.buffer(countingSink);
        mUnderlying.writeTo(bufferedSink);
        bufferedSink.flush();
    }
}
