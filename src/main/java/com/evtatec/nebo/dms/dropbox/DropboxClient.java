package com.evtatec.nebo.dms.dropbox;

import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.http.OkHttp3Requestor;
import com.dropbox.core.v2.DbxClientV2;

/**
 * Client to handle Dropbox user account.
 */
public class DropboxClient {

    /**
     * One client for the whole process, shared by every caller of getInstance().
     */
    private static DbxClientV2 sDbxClient;
    private static String sToken;

    /**
     * Initialize Dropbox client with user access token.
     * @param accessToken user access token
     */
    public static void init(final String accessToken) {
        // Does nothing when a client already exists, so a new token is ignored until destroy() is
        // called.
        if (sDbxClient == null) {
            // The class name is used as the client identifier, and requests go through OkHttp3.
            DbxRequestConfig config = DbxRequestConfig.newBuilder(DropboxClient.class.getName())
                    .withHttpRequestor(new OkHttp3Requestor(OkHttp3Requestor.defaultOkHttpClient()))
                    .build();

            sDbxClient = new DbxClientV2(config, accessToken);
            sToken = accessToken;
        }
    }

    /**
     * Destroy Dropbox client and forget the access token.
     */
    public static void destroy() {
        sDbxClient = null;
        sToken = null;
    }

    /**
     * Return Dropbox client.
     * @return dropbox client
     */
    public static DbxClientV2 getInstance() {
        // Throws before init() or after destroy(), so callers must initialize first.
        if (sDbxClient == null) {
            throw new IllegalStateException("Client not initialized.");
        }
        return sDbxClient;
    }

    /**
     * Return access token.
     * @return access token
     */
    public static String getToken() {
        // Like getInstance(), this throws whenever no token has been stored by init().
        if (sToken == null) {
            throw new IllegalStateException("Client not initialized.");
        }
        return sToken;
    }

}
