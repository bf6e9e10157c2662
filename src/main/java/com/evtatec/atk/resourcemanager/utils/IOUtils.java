/*
 * Static helpers that read files or streams into UTF-8 strings and write strings to files. I/O
 * errors are logged instead of thrown, and the underlying stream or writer is closed through
 * closeQuietly.
 */
package com.evtatec.atk.resourcemanager.utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public final class IOUtils {

    private static final String TAG = "IOUtils";

    private IOUtils() {
    }

    /**
     * A null argument is ignored and a failing close is only logged, so finally blocks need no
     * nested try.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        }
        catch (IOException e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Only a file that cannot be opened raises an exception. A later read error returns the text
     * read up to that point.
     */
    public static String fileToString(File file) throws FileNotFoundException {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            return streamToString(fis);
        }
        finally {
            closeQuietly(fis);
        }
    }

    public static String streamToString(InputStream in) {
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader buffer = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;
            while ((line = buffer.readLine()) != null) {
                // readLine drops line terminators and each line is rejoined with '\n', so CRLF
                // input becomes LF and a last line without a newline gains one.
                sb.append(line).append('\n');
            }
        }
        catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.getMessage(), e);
        }
        catch (IOException e) {
            Log.e(TAG, e.getMessage(), e);
        }
        finally {
            closeQuietly(in);
        }
        return sb.toString();
    }

    public static void write(String string, File file) {
        FileWriter out = null;
        try {
            // FileWriter uses the platform default charset and replaces any existing content of
            // the file.
            out = new FileWriter(file);
            out.write(string);
        }
        catch (IOException e) {
            Log.e(TAG, e.getMessage(), e);
        }
        finally {
            closeQuietly(out);
        }
    }
}
