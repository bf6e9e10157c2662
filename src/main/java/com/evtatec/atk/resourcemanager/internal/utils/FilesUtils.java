package com.evtatec.atk.resourcemanager.internal.utils;

import com.evtatec.atk.resourcemanager.utils.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FilesUtils {

    private FilesUtils() {
    }

    /**
     * Deletes the file, or the folder with everything it holds.
     */
    public static boolean delete(final File file) {
        final File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    /**
     * Copies the file's bytes over dst.
     */
    public static void copy(final File src, final File dst) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);
            final byte[] buffer = new byte[8192];
            for (int size = in.read(buffer); size >= 0; size = in.read(buffer)) {
                out.write(buffer, 0, size);
            }
        } finally {
            IOUtils.closeQuietly(in);
            IOUtils.closeQuietly(out);
        }
    }

    /**
     * Renames the file to dst, or copies and deletes it where a rename cannot (another file system).
     */
    public static void move(final File src, final File dst) throws IOException {
        if (!src.renameTo(dst)) {
            copy(src, dst);
            src.delete();
        }
    }
}
