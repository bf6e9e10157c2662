/*
 * Uploads a local file to Dropbox and reports progress as whole percentages through Callback.
 * upload() checks that the file at tempPath exists, sends it through UploadHTTP with the token and
 * remote path, then reports 100 once that call returns; a missing file gives null with no progress
 * calls. Two client-based routines sit beside it: a single-request overwrite upload and a chunked
 * session upload. cancel() asks UploadHTTP to cancel and also raises a flag that only the chunked
 * loop reads, between appends.
 */
package com.evtatec.nebo.dms.dropbox.api;

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.CommitInfo;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.UploadSessionAppendV2Uploader;
import com.dropbox.core.v2.files.UploadSessionCursor;
import com.dropbox.core.v2.files.UploadSessionFinishUploader;
import com.dropbox.core.v2.files.UploadSessionStartResult;
import com.dropbox.core.v2.files.UploadSessionStartUploader;
import com.dropbox.core.v2.files.WriteMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

public class Uploader implements Cancelable {

    /**
     * Receives percentages from 0 to 100; every method here that takes a Callback checks it for
     * null first.
     */
    public interface Callback {
        void onProgress(int percentage);
    }

    /**
     * Identity of the stored file; the client-based routines fill it from the FileMetadata id, rev
     * and content hash.
     */
    public static class UploadResult {
        public String cloudId;
        public String revision;
        public String content_hash;

        public UploadResult(String id, String revision, String content_hash) {
            this.cloudId = id;
            this.revision = revision;
            this.content_hash = content_hash;
        }
    }

    /**
     * Divisor base for the chunked upload: pieces are length / 9 bytes, giving about nine full
     * pieces plus a small remainder.
     */
    private static final int NUMBER_OF_CHUNKS = 10;

    private boolean mIsCanceled = false;

    @Override
    public void cancel() {

        // FIXME: Find a way to cancel upload SDK

        UploadHTTP.cancel();

        mIsCanceled = true;
    }

    public UploadResult upload(DbxClientV2 client, String token, long notebookSize, String remoteFilePath,
                               String tempPath, Callback callback) throws IOException, DbxException {

        File file = new File(tempPath);
        UploadResult result = null;
        if (file.exists()) {

            //TODO: Check free space in destination

            result = uploadHTTP(token, remoteFilePath, file, callback);
            if (callback != null) {
                callback.onProgress(100);
            }
        }

        return result;
    }

    private UploadResult uploadHTTP(String token, String path, File file, final Callback callback) throws DbxException {
        return UploadHTTP.uploadFile(token, path, file.getAbsolutePath(), new UploadHTTP.Callback() {
            @Override
            public void onProgress(int percentage) {
                if (callback != null) {
                    callback.onProgress(percentage);
                }
            }
        });
    }

    private UploadResult uploadSDK(DbxClientV2 client, String path, File file) throws IOException, DbxException {
        InputStream in = new FileInputStream(file);
        FileMetadata metadata = client.files().uploadBuilder(path)
                .withMode(WriteMode.OVERWRITE)
                .withClientModified(new Date(file.lastModified()))
                .start()
                .uploadAndFinish(in);

        if (metadata != null) {
            return new UploadResult(metadata.getId(), metadata.getRev(), metadata.getContentHash());
        }
        return null;
    }

    private UploadResult uploadChunks(DbxClientV2 client, String path, File file, Callback callback) throws IOException, DbxException {

        UploadSessionStartUploader startUploader = null;
        UploadSessionAppendV2Uploader appendUploader = null;
        UploadSessionFinishUploader finishUploader = null;

        try {
            InputStream in = new FileInputStream(file);
            CommitInfo commitInfo = new CommitInfo(path, WriteMode.OVERWRITE, false, new Date(file.lastModified()), false);

            long fileSize = file.length();
            // Example: a 1000-byte file gives (int)(1000 / 9f) = 111 bytes per piece.
            int chunkSize = (int) (fileSize / (NUMBER_OF_CHUNKS - 1f)); // TODO: adapt or remove

            startUploader = client.files().uploadSessionStart();
            // The start request consumes the first chunkSize bytes; each append and the finish
            // keep reading the same stream, so every cursor offset must match how far the stream
            // has been read.
            UploadSessionStartResult result = startUploader.uploadAndFinish(in, chunkSize);

            String sessionId = result.getSessionId();

            int offset = chunkSize;
            if (callback != null) {
                callback.onProgress((int) ((float) offset / fileSize * 100));
            }

            // Appends while more than one piece remains: for 1000 bytes the offset goes 111, 222 …
            // 999, progress reports 11 … 99, and the loop stops with 1 byte left.
            while ((fileSize - offset) > chunkSize) {
                UploadSessionCursor cursor = new UploadSessionCursor(sessionId, offset);
                appendUploader = client.files().uploadSessionAppendV2(cursor);
                appendUploader.uploadAndFinish(in, chunkSize);
                offset += chunkSize;

                if (callback != null) {
                    callback.onProgress((int) ((float) offset / fileSize * 100));
                }

                // Cancellation is seen only here, after an append has completed; the session is
                // left unfinished and null is returned.
                if (mIsCanceled) {
                    return null;
                }
            }

            UploadSessionCursor cursor = new UploadSessionCursor(sessionId, offset);
            finishUploader = client.files().uploadSessionFinish(cursor, commitInfo);
            // The finish request sends the remainder, at most chunkSize bytes, and commits the
            // file at path in overwrite mode.
            FileMetadata metadata = finishUploader.uploadAndFinish(in, chunkSize);

            if (metadata != null) {
                return new UploadResult(metadata.getId(), metadata.getRev(), metadata.getContentHash());
            }
            return null;
        } finally {
            if (startUploader != null) {
                startUploader.close();
            }
            if (appendUploader != null) {
                appendUploader.close();
            }
            if (finishUploader != null) {
                finishUploader.close();
            }
        }
    }
}
