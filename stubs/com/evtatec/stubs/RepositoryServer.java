/*
 * Stands in for the remote language repository that the language service (atk.resourcemanager's
 * ResourceManager, at config_repo_remote_uri) pulls its list and language packs from: a small HTTP
 * server on 127.0.0.1 that serves a repository folder laid out as
 *   <version>/resources/<key>/...   the files of each language
 *   <version>/conf/<key>.conf       the conf file of each language
 * (one version folder). It computes the two index files from the files it holds:
 *   latest.json                             {"version", "folders": [{"name": key, "md5"}]}
 *   <version>/resources/<key>/files.json    {"files": [{"relativePath", "md5", "size"}]}, the conf
 *                                           listed as ../../conf/<key>.conf, where it is installed
 * and serves every other file as it is.
 * Run: java -cp target/classes com.evtatec.stubs.RepositoryServer <folder> [port]
 */
package com.evtatec.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class RepositoryServer {

    /** The port of config_repo_remote_uri. */
    public static final int PORT = 48213;

    private final HttpServer mServer;
    private final File mFolder;

    private RepositoryServer(final File folder, final int port) throws IOException {
        mFolder = folder;
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::handle);
    }

    public static RepositoryServer start(final File folder, final int port) throws IOException {
        final RepositoryServer server = new RepositoryServer(folder, port);
        server.mServer.start();
        return server;
    }

    public void stop() {
        mServer.stop(0);
    }

    private void handle(final HttpExchange exchange) throws IOException {
        final String path = exchange.getRequestURI().getPath();
        final File file = new File(mFolder, path);
        byte[] body = null;
        if (path.equals("/latest.json")) {
            body = latest();
        } else if (path.endsWith("/files.json") && file.getParentFile().isDirectory()) {
            body = files(file.getParentFile());
        } else if (file.isFile()) {
            body = Files.readAllBytes(file.toPath());
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private byte[] latest() throws IOException {
        final String version = mFolder.list()[0];
        final File[] languageFolders = new File(mFolder, version + "/resources").listFiles();
        Arrays.sort(languageFolders);
        final List<String> folders = new ArrayList<>();
        for (File languageFolder : languageFolders) {
            folders.add(String.format("{\"name\":\"%s\",\"md5\":\"%s\"}", languageFolder.getName(), md5(files(languageFolder))));
        }
        return String.format("{\"version\":\"%s\",\"folders\":[%s]}", version, String.join(",", folders))
                .getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] files(final File languageFolder) throws IOException {
        final File[] resources = languageFolder.listFiles();
        Arrays.sort(resources);
        final List<String> files = new ArrayList<>();
        for (File resource : resources) {
            files.add(fileInfo(resource.getName(), resource));
        }
        final String conf = "../../conf/" + languageFolder.getName() + ".conf";
        files.add(fileInfo(conf, new File(languageFolder, conf)));
        return String.format("{\"files\":[%s]}", String.join(",", files)).getBytes(StandardCharsets.UTF_8);
    }

    private static String fileInfo(final String relativePath, final File file) throws IOException {
        return String.format("{\"relativePath\":\"%s\",\"md5\":\"%s\",\"size\":%d}", relativePath,
                md5(Files.readAllBytes(file.toPath())), file.length());
    }

    private static String md5(final byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(final String[] args) throws IOException {
        final int port = args.length > 1 ? Integer.parseInt(args[1]) : PORT;
        start(new File(args[0]), port);
        System.out.println("Serving " + args[0] + " on http://127.0.0.1:" + port + "/");
    }
}
