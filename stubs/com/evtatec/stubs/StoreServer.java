/*
 * Stands in for the app store's web pages that the preview's final-release check (NeboBaseActivity
 * checkNewVersion, through PlatformUtils.getPlayStoreURL and the app's store_url setting) asks for:
 * a small HTTP server on 127.0.0.1 that holds a list of app ids and answers
 *   /store/apps/details?id=<id>   200 and the app's page when the store lists the id, else 404
 * to GET and HEAD, as a store does for an app that is published or not. The apps it lists are free.
 * Run: java -cp target/classes com.evtatec.stubs.StoreServer <port> <app id>...
 */
package com.evtatec.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

public final class StoreServer {

    /** The port of store_url. */
    public static final int PORT = 48214;

    private final HttpServer mServer;
    private final List<String> mAppIds;

    private StoreServer(final int port, final List<String> appIds) throws IOException {
        mAppIds = appIds;
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/store/apps/details", this::handle);
    }

    public static StoreServer start(final int port, final String... appIds) throws IOException {
        final StoreServer server = new StoreServer(port, Arrays.asList(appIds));
        server.mServer.start();
        return server;
    }

    public void stop() {
        mServer.stop(0);
    }

    private void handle(final HttpExchange exchange) throws IOException {
        final String query = exchange.getRequestURI().getQuery();
        final String appId = query != null && query.startsWith("id=") ? query.substring(3) : null;
        final byte[] body = mAppIds.contains(appId)
                ? String.format("<html><body><h1>%s</h1><p>Free</p><p>Install</p></body></html>", appId)
                        .getBytes(StandardCharsets.UTF_8)
                : null;
        final boolean head = exchange.getRequestMethod().equals("HEAD");
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null || head ? -1 : body.length);
        if (body != null && !head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    public static void main(final String[] args) throws IOException {
        final int port = Integer.parseInt(args[0]);
        start(port, Arrays.copyOfRange(args, 1, args.length));
        System.out.println("Store listing " + String.join(", ", Arrays.copyOfRange(args, 1, args.length))
                + " on http://127.0.0.1:" + port + "/store/apps/details?id=");
    }
}
