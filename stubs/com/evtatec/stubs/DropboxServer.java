/*
 * Stands in for the Dropbox API v2 servers (api.dropboxapi.com, content.dropboxapi.com) that the
 * Dropbox SDK's DbxClientV2 and the app's UploadHTTP call: a small HTTP server on 127.0.0.1 that
 * keeps one account's files in a folder and answers, in the API's JSON, with what the folder holds:
 *   2/users/get_current_account, 2/users/get_space_usage (the bytes held, of the quota it was given)
 *   2/files/list_folder (recursive or not) and 2/files/list_folder/continue: PAGE_SIZE entries a
 *     page with has_more; the last page's cursor then gives the changes made since, deletions too
 *   2/files/download, 2/files/upload (it writes over), 2/files/upload_session/start, append_v2, finish
 *   2/files/create_folder, 2/files/move, 2/files/delete
 * It refuses any token but the one it was given with 401 (invalid_access_token), a path it does
 * not hold with 409 (not_found), and an upload past the quota with 409 (insufficient_space).
 * The app's requests come here when the system property com.evtatec.nebo.dropbox.server gives its
 * address (DropboxClient.SERVER_SETTING), e.g. http://127.0.0.1:48215.
 * Run: java -cp target/classes:<jackson-core jar> com.evtatec.stubs.DropboxServer <folder> <token> [quota] [port]
 */
package com.evtatec.stubs;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class DropboxServer {

    public static final int PORT = 48215;
    /** Entries a listing page holds; a longer listing says has_more and goes on from its cursor. */
    public static final int PAGE_SIZE = 4;
    public static final String EMAIL = "user@localhost";
    /** The block size of Dropbox's content hash. */
    private static final int BLOCK = 4 << 20;

    private final HttpServer mServer;
    private final File mFolder;
    private final String mToken;
    private final long mQuota;
    /** Ids by lower-case path; a moved entry keeps its id. */
    private final Map<String, String> mIds = new HashMap<>();
    /** Every path written, made, moved or deleted, in turn: a cursor counts into it. */
    private final List<String> mChanges = new ArrayList<>();
    private final Map<String, ByteArrayOutputStream> mSessions = new HashMap<>();
    private int mSessionCount;

    /** A Dropbox API error: its 409 body's error_summary and error. */
    private static final class ApiError extends Exception {
        final String mError;

        ApiError(final String summary, final String error) {
            super(summary);
            mError = error;
        }

        /** The not_found error that the union member tag names, e.g. path or from_lookup. */
        static ApiError notFound(final String tag) {
            return new ApiError(tag + "/not_found/", String.format("{\".tag\":\"%s\",\"%1$s\":{\".tag\":\"not_found\"}}", tag));
        }
    }

    private DropboxServer(final File folder, final String token, final long quota, final int port) throws IOException {
        mFolder = folder;
        mToken = token;
        mQuota = quota;
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::handle);
    }

    /** Port 0 takes a free port: port() tells which. */
    public static DropboxServer start(final File folder, final String token, final long quota, final int port) throws IOException {
        final DropboxServer server = new DropboxServer(folder, token, quota, port);
        server.mServer.start();
        return server;
    }

    public int port() {
        return mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    private void handle(final HttpExchange exchange) throws IOException {
        final byte[] body = exchange.getRequestBody().readAllBytes();
        final String header = exchange.getRequestHeaders().getFirst("Dropbox-API-Arg");
        int status = 200;
        byte[] answer;
        try {
            if (!("Bearer " + mToken).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                status = 401;
                throw new ApiError("invalid_access_token/", "{\".tag\":\"invalid_access_token\"}");
            }
            // Content calls (download, uploads) take their argument in the header, the others in the body.
            final Map<String, String> arg = read(header != null ? header.getBytes(StandardCharsets.UTF_8) : body);
            answer = answer(exchange, exchange.getRequestURI().getPath(), arg, body);
        } catch (ApiError e) {
            status = status == 200 ? 409 : status;
            answer = String.format("{\"error_summary\":%s,\"error\":%s}", q(e.getMessage()), e.mError).getBytes(StandardCharsets.UTF_8);
        }
        if (answer == null) {
            status = 400;
            answer = ("Unknown API function: " + exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
        }
        if (!exchange.getResponseHeaders().containsKey("Content-Type")) {
            exchange.getResponseHeaders().set("Content-Type", status == 400 ? "text/plain" : "application/json");
        }
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
        exchange.close();
    }

    /** The answer of an endpoint, null for one it does not know. */
    private byte[] answer(final HttpExchange exchange, final String endpoint, final Map<String, String> arg, final byte[] body)
            throws IOException, ApiError {
        final String path = arg.get("path");
        String json;
        switch (endpoint) {
            case "/2/users/get_current_account":
                json = String.format("{\"account_id\":%s,\"name\":{\"given_name\":\"Local\",\"surname\":\"User\","
                        + "\"familiar_name\":\"Local\",\"display_name\":\"Local User\",\"abbreviated_name\":\"LU\"},"
                        + "\"email\":%s,\"email_verified\":true,\"disabled\":false,\"locale\":\"en\","
                        + "\"referral_link\":\"http://127.0.0.1/\",\"is_paired\":false,\"account_type\":{\".tag\":\"basic\"}}",
                        q("dbid:" + hex(sha256(EMAIL.getBytes(StandardCharsets.UTF_8))).substring(0, 35)), q(EMAIL));
                break;
            case "/2/users/get_space_usage":
                json = String.format("{\"used\":%d,\"allocation\":{\".tag\":\"individual\",\"allocated\":%d}}", used(), mQuota);
                break;
            case "/2/files/list_folder":
                json = list(path, Boolean.parseBoolean(arg.get("recursive")), -1, mChanges.size(), 0);
                break;
            case "/2/files/list_folder/continue":
                json = listContinue(arg.get("cursor"));
                break;
            case "/2/files/download":
                if (!file(path).isFile()) {
                    throw ApiError.notFound("path");
                }
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                exchange.getResponseHeaders().set("Dropbox-API-Result", metadata(path));
                return Files.readAllBytes(file(path).toPath());
            case "/2/files/upload":
                json = write(path, body, "{\".tag\":\"path\",\"reason\":{\".tag\":\"insufficient_space\"},\"upload_session_id\":\"\"}");
                break;
            case "/2/files/upload_session/start":
                final String sessionId = "session:" + (++mSessionCount);
                mSessions.put(sessionId, new ByteArrayOutputStream());
                mSessions.get(sessionId).write(body);
                json = String.format("{\"session_id\":%s}", q(sessionId));
                break;
            case "/2/files/upload_session/append_v2":
                session(arg).write(body);
                json = "null";
                break;
            case "/2/files/upload_session/finish":
                final ByteArrayOutputStream session;
                try {
                    session = session(arg);
                } catch (ApiError e) {
                    throw new ApiError("lookup_failed/" + e.getMessage(), String.format("{\".tag\":\"lookup_failed\",\"lookup_failed\":%s}", e.mError));
                }
                session.write(body);
                json = write(path, session.toByteArray(), "{\".tag\":\"path\",\"path\":{\".tag\":\"insufficient_space\"}}");
                mSessions.remove(arg.get("session_id"));
                break;
            case "/2/files/create_folder":
                if (file(path).exists()) {
                    throw new ApiError("path/conflict/folder/", "{\".tag\":\"path\",\"path\":{\".tag\":\"conflict\",\"conflict\":{\".tag\":\"folder\"}}}");
                }
                final File created = topmostMissing(file(path));
                file(path).mkdirs();
                mChanges.addAll(tree(created));
                json = metadata(path);
                break;
            case "/2/files/move":
                json = move(arg.get("from_path"), arg.get("to_path"));
                break;
            case "/2/files/delete":
                if (!file(path).exists()) {
                    throw ApiError.notFound("path_lookup");
                }
                json = metadata(path);
                final List<String> deleted = tree(file(path));
                try (Stream<Path> walk = Files.walk(file(path).toPath())) {
                    for (Path each : walk.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) {
                        Files.delete(each);
                    }
                }
                mChanges.addAll(deleted);
                break;
            default:
                return null;
        }
        return json.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * One page of a listing: the entries under path (only its children unless recursive) when
     * since is -1, else the entries changed between the changes since and upto; from offset on.
     */
    private String list(final String path, final boolean recursive, final int since, final int upto, final int offset)
            throws IOException, ApiError {
        final File folder = file(path);
        if (!folder.isDirectory()) {
            throw ApiError.notFound("path");
        }
        final List<String> entries = new ArrayList<>();
        if (since < 0) {
            try (Stream<Path> walk = Files.walk(folder.toPath(), recursive ? Integer.MAX_VALUE : 1)) {
                for (Path each : walk.skip(1).sorted().collect(Collectors.toList())) {
                    entries.add(metadata(display(each)));
                }
            }
        } else {
            // A path changed twice is listed once, as it is now.
            final LinkedHashSet<String> changed = new LinkedHashSet<>();
            for (String each : mChanges.subList(since, upto)) {
                changed.remove(each);
                changed.add(each);
            }
            final String parent = lower(path) + "/";
            for (String each : changed) {
                final String relative = lower(each).startsWith(parent) ? each.substring(parent.length()) : null;
                if (relative != null && !relative.isEmpty() && (recursive || !relative.contains("/"))) {
                    entries.add(metadata(each));
                }
            }
        }
        final int end = Math.min(offset + PAGE_SIZE, entries.size());
        final boolean hasMore = end < entries.size();
        // After the last page the cursor goes on from the changes made until this listing.
        final String cursor = String.join("\n", path, Boolean.toString(recursive), Integer.toString(hasMore ? since : upto),
                Integer.toString(upto), Integer.toString(hasMore ? end : 0));
        return String.format("{\"entries\":[%s],\"cursor\":%s,\"has_more\":%b}", String.join(",", entries.subList(offset, end)),
                q(Base64.getUrlEncoder().encodeToString(cursor.getBytes(StandardCharsets.UTF_8))), hasMore);
    }

    private String listContinue(final String cursor) throws IOException, ApiError {
        final String[] fields;
        try {
            fields = new String(Base64.getUrlDecoder().decode(cursor), StandardCharsets.UTF_8).split("\n", -1);
            final int offset = Integer.parseInt(fields[4]);
            // A cursor at the start of a page of changes takes every change made until now.
            final int upto = offset == 0 ? mChanges.size() : Integer.parseInt(fields[3]);
            return list(fields[0], Boolean.parseBoolean(fields[1]), Integer.parseInt(fields[2]), upto, offset);
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            throw new ApiError("reset/", "{\".tag\":\"reset\"}");
        }
    }

    /** Writes a file over, with the folders it needs; the error for an upload past the quota. */
    private String write(final String path, final byte[] content, final String insufficientSpace) throws IOException, ApiError {
        final File file = file(path);
        if (used() - (file.isFile() ? file.length() : 0) + content.length > mQuota) {
            throw new ApiError("path/insufficient_space/", insufficientSpace);
        }
        final File created = topmostMissing(file);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content);
        mChanges.addAll(tree(created));
        return metadata(path);
    }

    private String move(final String from, final String to) throws IOException, ApiError {
        final File source = file(from);
        final File target = file(to);
        if (!source.exists()) {
            throw ApiError.notFound("from_lookup");
        }
        if (target.exists()) {
            throw new ApiError("to/conflict/file/", "{\".tag\":\"to\",\"to\":{\".tag\":\"conflict\",\"conflict\":{\".tag\":\"file\"}}}");
        }
        final List<String> moved = tree(source);
        for (String each : moved) {
            mIds.put(lower(to + each.substring(from.length())), id(each));
        }
        final File created = topmostMissing(target);
        target.getParentFile().mkdirs();
        Files.move(source.toPath(), target.toPath());
        mChanges.addAll(moved);
        mChanges.addAll(tree(created));
        return metadata(to);
    }

    private ByteArrayOutputStream session(final Map<String, String> arg) throws ApiError {
        final ByteArrayOutputStream session = mSessions.get(arg.get("session_id"));
        if (session == null) {
            throw new ApiError("not_found/", "{\".tag\":\"not_found\"}");
        }
        if (Long.parseLong(arg.get("offset")) != session.size()) {
            throw new ApiError("incorrect_offset/", String.format("{\".tag\":\"incorrect_offset\",\"correct_offset\":%d}", session.size()));
        }
        return session;
    }

    /** The metadata of a path as it is now: file, folder, or deleted when it is gone. */
    private String metadata(final String path) throws IOException {
        final File file = file(path);
        final String common = String.format("\"name\":%s,\"path_lower\":%s,\"path_display\":%s",
                q(file.getName()), q(lower(path)), q(path));
        if (!file.exists()) {
            return "{\".tag\":\"deleted\"," + common + "}";
        }
        if (file.isDirectory()) {
            return "{\".tag\":\"folder\"," + common + ",\"id\":" + q(id(path)) + "}";
        }
        final byte[] content = Files.readAllBytes(file.toPath());
        final ByteArrayOutputStream blocks = new ByteArrayOutputStream();
        for (int start = 0; start < content.length; start += BLOCK) {
            blocks.write(sha256(Arrays.copyOfRange(content, start, Math.min(start + BLOCK, content.length))));
        }
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        final String modified = q(format.format(file.lastModified()));
        return String.format("{\".tag\":\"file\",%s,\"id\":%s,\"client_modified\":%s,\"server_modified\":%3$s,"
                        + "\"rev\":\"%016x\",\"size\":%d,\"content_hash\":\"%s\"}", common, q(id(path)), modified,
                Files.getLastModifiedTime(file.toPath()).to(TimeUnit.NANOSECONDS), content.length, hex(sha256(blocks.toByteArray())));
    }

    private String id(final String path) {
        return mIds.computeIfAbsent(lower(path), key -> "id:" + (mIds.size() + 1));
    }

    private long used() throws IOException {
        try (Stream<Path> walk = Files.walk(mFolder.toPath())) {
            return walk.map(Path::toFile).filter(File::isFile).mapToLong(File::length).sum();
        }
    }

    private File file(final String path) {
        return new File(mFolder, path == null ? "" : path);
    }

    /** The path of a file of the folder, as the API writes it: /a/b. */
    private String display(final Path path) {
        return "/" + mFolder.toPath().relativize(path).toString().replace(File.separatorChar, '/');
    }

    /** The paths of a file or folder and of all it holds. */
    private List<String> tree(final File file) throws IOException {
        try (Stream<Path> walk = Files.walk(file.toPath())) {
            return walk.sorted().map(this::display).collect(Collectors.toList());
        }
    }

    /** The first of a file's missing folders that writing it makes, else the file. */
    private static File topmostMissing(final File file) {
        File missing = file;
        while (!missing.getParentFile().exists()) {
            missing = missing.getParentFile();
        }
        return missing;
    }

    private static String lower(final String path) {
        return path == null ? "" : path.toLowerCase(Locale.ROOT);
    }

    /** The fields of a JSON argument, nested ones too, by name. */
    private static Map<String, String> read(final byte[] json) throws IOException {
        final Map<String, String> fields = new HashMap<>();
        if (json.length > 0) {
            try (JsonParser parser = new JsonFactory().createParser(json)) {
                String name = null;
                for (JsonToken token = parser.nextToken(); token != null; token = parser.nextToken()) {
                    if (token == JsonToken.FIELD_NAME) {
                        name = parser.getCurrentName();
                    } else if (token.isScalarValue() && name != null) {
                        fields.put(name, parser.getText());
                    }
                }
            }
        }
        return fields;
    }

    /** A JSON string, all but ASCII escaped, so that it also goes in a header. */
    private static String q(final String value) {
        final StringBuilder json = new StringBuilder("\"");
        for (char c : value.toCharArray()) {
            if (c == '"' || c == '\\') {
                json.append('\\').append(c);
            } else if (c < 0x20 || c > 0x7e) {
                json.append(String.format("\\u%04x", (int) c));
            } else {
                json.append(c);
            }
        }
        return json.append('"').toString();
    }

    private static byte[] sha256(final byte[] bytes) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(final byte[] bytes) {
        return String.format("%0" + (bytes.length * 2) + "x", new BigInteger(1, bytes));
    }

    public static void main(final String[] args) throws IOException {
        final long quota = args.length > 2 ? Long.parseLong(args[2]) : 2L << 30;
        final int port = args.length > 3 ? Integer.parseInt(args[3]) : PORT;
        start(new File(args[0]), args[1], quota, port);
        System.out.println("Dropbox server for " + args[0] + " on http://127.0.0.1:" + port + "/");
    }
}
