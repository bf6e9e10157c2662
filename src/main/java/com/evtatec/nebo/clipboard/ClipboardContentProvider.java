/*
 * Serves clipboard files as read-only content. A URI made by getUriForFile maps back to its file
 * through mStrategy, and getType, getStreamTypes, query and openFile each resolve the file this
 * way before answering. The provider keeps no data of its own, so onCreate has nothing to set up,
 * and insert, update and delete always throw.
 */
package com.evtatec.nebo.clipboard;

import android.content.ClipDescription;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.webkit.MimeTypeMap;

import com.evtatec.nebo.BuildConfig;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Shares files copied to the clipboard with other applications through content URIs of
 * BuildConfig.CLIPBOARD_AUTHORITY, in the manner of the support library's FileProvider. A URI's
 * path is the file's absolute path. Files are read only.
 */
public class ClipboardContentProvider extends ContentProvider {

    /**
     * Maps files to content URIs and back.
     */
    public interface PathStrategy {
        Uri getUriForFile(File file);

        File getFileForUri(Uri uri);
    }

    private static final PathStrategy STRATEGY = new PathStrategy() {
        @Override
        public Uri getUriForFile(File file) {
            // Allowing '/' in Uri.encode keeps the slashes as path separators while spaces and
            // other characters are escaped, so a path such as /a b/c.png survives the round trip.
            return new Uri.Builder().scheme("content").authority(BuildConfig.CLIPBOARD_AUTHORITY)
                .encodedPath(Uri.encode(file.getAbsolutePath(), "/")).build();
        }

        @Override
        public File getFileForUri(Uri uri) {
            // getPath returns the decoded path, which undoes the encoding done in getUriForFile.
            return new File(uri.getPath());
        }
    };

    /**
     * Every file-reading method goes through this field, while the static getUriForFile always
     * uses STRATEGY.
     */
    protected PathStrategy mStrategy = STRATEGY;

    /**
     * The context is not used; the URI depends only on the file's absolute path.
     */
    public static Uri getUriForFile(Context context, File file) {
        return STRATEGY.getUriForFile(file);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * The MIME type of the file's extension, or application/octet-stream.
     */
    @Override
    public String getType(Uri uri) {
        final File file = mStrategy.getFileForUri(uri);
        // Only the name's last dot counts, so a.b.png gives png; a name with no dot falls to the
        // default type.
        final int lastDot = file.getName().lastIndexOf('.');
        if (lastDot >= 0) {
            final String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.getName().substring(lastDot + 1));
            if (mime != null) {
                return mime;
            }
        }
        return "application/octet-stream";
    }

    /**
     * The file's type if it matches the filter, else null.
     */
    @Override
    public String[] getStreamTypes(Uri uri, String mimeTypeFilter) {
        return new ClipDescription(null, new String[]{ getType(uri) }).filterMimeTypes(mimeTypeFilter);
    }

    /**
     * One row with the columns of ClipboardContentContract.FileEntry that the projection asks for,
     * all of them when it is null.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final File file = mStrategy.getFileForUri(uri);
        if (projection == null) {
            projection = ClipboardContentContract.FileEntry.FILE_COLUMNS;
        }
        // Known columns are packed at the front of arrays sized to the projection, then trimmed to
        // count; a projection of display name, an unknown column and size gives count 2 and a
        // two-column row.
        String[] columns = new String[projection.length];
        Object[] values = new Object[projection.length];
        int count = 0;
        for (String column : projection) {
            if (ClipboardContentContract.FileEntry.FILE_COLUMNS[ClipboardContentContract.FileEntry.COL_DISPLAY_NAME].equals(column)) {
                values[count] = file.getName();
            } else if (ClipboardContentContract.FileEntry.FILE_COLUMNS[ClipboardContentContract.FileEntry.COL_SIZE].equals(column)) {
                values[count] = file.length();
            } else if (ClipboardContentContract.FileEntry.FILE_COLUMNS[ClipboardContentContract.FileEntry.COL_PATH].equals(column)) {
                values[count] = file.getAbsolutePath();
            } else {
                // An unknown column is dropped instead of failing the query.
                continue;
            }
            columns[count++] = column;
        }
        String[] resultColumns = new String[count];
        Object[] resultValues = new Object[count];
        System.arraycopy(columns, 0, resultColumns, 0, count);
        System.arraycopy(values, 0, resultValues, 0, count);
        final MatrixCursor cursor = new MatrixCursor(resultColumns, 1);
        cursor.addRow(resultValues);
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The mode is ignored and the file is always opened read only; a file that cannot be
        // opened raises FileNotFoundException.
        return ParcelFileDescriptor.open(mStrategy.getFileForUri(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external deletes");
    }
}
