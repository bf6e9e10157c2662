/*
 * Reports a private MIME type for clipboard files whose names end in ".hide", and adds that type
 * to the advertised stream types. getType matches the extension; getStreamTypes builds a
 * ClipDescription and filters it against the requested filter.
 */
package com.evtatec.nebo.addandpaste;

import android.content.ClipDescription;
import android.net.Uri;

import com.evtatec.nebo.clipboard.ClipboardContentProvider;

import java.io.File;

public class NeboClipboardContentProvider extends ClipboardContentProvider {

    public static final String NEBO_CLIPBOARD_EXTENSION = ".hide";

    public static final String NEBO_CLIPBOARD_MIMETYPE = "application/com.evtatec.nebo.preview.clipdata";


    @Override
    public String getType(Uri uri) {
        final File file = mStrategy.getFileForUri(uri);

        // The substring keeps the dot, so "clip.hide" yields ".hide" and matches the constant;
        // names without a dot go to the superclass.
        final int lastDot = file.getName().lastIndexOf('.');
        if (lastDot != -1) {
            final String extension = file.getName().substring(lastDot);
            if (NEBO_CLIPBOARD_EXTENSION.equals(extension)) {
                return NEBO_CLIPBOARD_MIMETYPE;
            }
        }
        return super.getType(uri);
    }

    @Override
    public String[] getStreamTypes(Uri uri, String mimeTypeFilter) {
        final ClipDescription clipDescription;
        // A file whose extension is ".hide" (as reported by getType) selects only the private type.
        if (NEBO_CLIPBOARD_MIMETYPE.equals(getType(uri))) {
            clipDescription = new ClipDescription(null, new String[]{ NEBO_CLIPBOARD_MIMETYPE });
        } else {
            if (!"*/*".equals(mimeTypeFilter)) {
                return super.getStreamTypes(uri, mimeTypeFilter);

            } else {
                final String[] supportedMimetypes = super.getStreamTypes(uri, mimeTypeFilter);
                final String[] newMimeTypes = new String[supportedMimetypes.length + 1];
                System.arraycopy(supportedMimetypes, 0, newMimeTypes, 0, supportedMimetypes.length);
                newMimeTypes[supportedMimetypes.length] = NEBO_CLIPBOARD_MIMETYPE;
                clipDescription = new ClipDescription(null, newMimeTypes);
            }
        }
        // ClipDescription.filterMimeTypes returns the listed types that match the filter, or null
        // when none match.
        return clipDescription.filterMimeTypes(mimeTypeFilter);
    }
}
