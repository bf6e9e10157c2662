/*
 * A DbxException carrying only a message, so DbxException handlers also catch it.
 */
package com.evtatec.nebo.dms.dropbox.exceptions;

import com.dropbox.core.DbxException;

public class InsufficientSpaceException extends DbxException {
    public InsufficientSpaceException(String message) {
        super(message);
    }
}
