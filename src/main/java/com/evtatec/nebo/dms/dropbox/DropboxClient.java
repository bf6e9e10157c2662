package com.evtatec.nebo.dms.dropbox;

import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.http.OkHttp3Requestor;
import com.dropbox.core.v2.DbxClientV2;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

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
     * Sends each request to the Dropbox server replacement on this machine
     * (stubs/com/evtatec/stubs/DropboxServer.java), keeping its path, when the system property
     * com.evtatec.nebo.dropbox.server gives its address, e.g. http://127.0.0.1:48215; without it,
     * requests keep the real Dropbox hosts.
     */
    public static final Interceptor SERVER_SETTING = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            HttpUrl server = HttpUrl.parse(System.getProperty("com.evtatec.nebo.dropbox.server", ""));
            Request request = chain.request();
            if (server != null) {
                request = request.newBuilder().url(request.url().newBuilder()
                        .scheme(server.scheme()).host(server.host()).port(server.port()).build()).build();
            }
            return chain.proceed(request);
        }
    };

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
                    .withHttpRequestor(new OkHttp3Requestor(OkHttp3Requestor.defaultOkHttpClientBuilder().addInterceptor(SERVER_SETTING).build()))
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
