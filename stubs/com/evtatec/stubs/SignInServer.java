/*
 * Stands in for the account sign-in service (SSO) at sso_url: a small HTTP server on 127.0.0.1
 * that holds one account and the token it was given for it, and answers
 *   GET  /                                   the sign-in page: a form asking for the login
 *   GET  /signin?login=<login>               the account's login: a redirect to
 *                                            /?token=<token>&expires_in=<seconds>; else 401
 *   GET  /v1/api/account                     the account as JSON (login, email, app_connection_key,
 *                                            activated, share_with_myscript, provider)
 *   POST /v1/api/account                     {"login", "share_with_myscript"}: the share flag
 *   GET  /v1/api/account/sendactivation      sends the activation mail: 202; the mail, holding the
 *                                            activation link, is printed and kept (getActivationMail)
 *   GET  /activate?login=<login>             the activation link: activates the account
 *   POST /v1/api/account/linkaccount/dropbox {"token"}: links Dropbox to the account
 * The /v1/api calls take the token as "Authorization: Bearer <token>" and answer 401 to another
 * token. While failing, they answer 500.
 * Run: java -cp target/classes com.evtatec.stubs.SignInServer <login> <email> <token> [port]
 */
package com.evtatec.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SignInServer {

    /** The port of sso_url. */
    public static final int PORT = 8081;

    /** The lifetime of a token, in seconds. */
    private static final long EXPIRES_IN = 3600;

    private final HttpServer mServer;
    private final String mLogin;
    private final String mEmail;
    private final String mToken;
    private volatile String mShareNotes = "0";
    private volatile String mDropboxToken;
    private volatile String mActivationMail;
    private volatile boolean mActivated;
    private volatile boolean mFailing;

    private SignInServer(final int port, final String login, final String email, final String token) throws IOException {
        mLogin = login;
        mEmail = email;
        mToken = token;
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::handle);
    }

    public static SignInServer start(final int port, final String login, final String email, final String token) throws IOException {
        final SignInServer server = new SignInServer(port, login, email, token);
        server.mServer.start();
        return server;
    }

    public void stop() {
        mServer.stop(0);
    }

    public void setFailing(final boolean failing) {
        mFailing = failing;
    }

    public boolean isSharingNotes() {
        return "1".equals(mShareNotes);
    }

    public String getDropboxToken() {
        return mDropboxToken;
    }

    /** The last activation mail sent, or null. */
    public String getActivationMail() {
        return mActivationMail;
    }

    private void handle(final HttpExchange exchange) throws IOException {
        final String method = exchange.getRequestMethod();
        final String path = exchange.getRequestURI().getPath();
        final String query = exchange.getRequestURI().getQuery();
        final String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int code = 200;
        String answer = null;
        if (path.equals("/")) {
            answer = "<html><body><form action=\"/signin\">Login <input name=\"login\">"
                    + "<input type=\"submit\" value=\"Sign in\"></form></body></html>";
        } else if (path.equals("/signin")) {
            if (isLogin(query)) {
                code = 302;
                exchange.getResponseHeaders().add("Location", "/?token=" + mToken + "&expires_in=" + EXPIRES_IN);
            } else {
                code = 401;
            }
        } else if (path.equals("/activate") && isLogin(query)) {
            mActivated = true;
            answer = "<html><body>Account activated</body></html>";
        } else if (!path.startsWith("/v1/api/account")) {
            code = 404;
        } else if (mFailing) {
            code = 500;
        } else if (!("Bearer " + mToken).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            code = 401;
        } else if (path.equals("/v1/api/account") && method.equals("GET")) {
            answer = String.format("{\"login\":\"%s\",\"email\":\"%s\",\"app_connection_key\":\"%s\",\"activated\":%s,"
                    + "\"share_with_myscript\":\"%s\",\"provider\":[%s]}", mLogin, mEmail, mLogin.hashCode(), mActivated, mShareNotes,
                    mDropboxToken == null ? "" : "{\"provider_id\":\"dropbox\",\"provider_token\":\"" + mDropboxToken + "\"}");
        } else if (path.equals("/v1/api/account") && method.equals("POST")) {
            mShareNotes = field(body, "share_with_myscript");
        } else if (path.equals("/v1/api/account/sendactivation")) {
            mActivationMail = "To: " + mEmail + "\nActivate your account: http://127.0.0.1:" + mServer.getAddress().getPort()
                    + "/activate?login=" + URLEncoder.encode(mLogin, StandardCharsets.UTF_8) + "\n";
            System.out.print(mActivationMail);
            code = 202;
        } else if (path.equals("/v1/api/account/linkaccount/dropbox") && method.equals("POST")) {
            mDropboxToken = field(body, "token");
        } else {
            code = 404;
        }
        final byte[] bytes = answer == null ? null : answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes == null ? -1 : bytes.length);
        if (bytes != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private boolean isLogin(final String query) {
        return ("login=" + URLEncoder.encode(mLogin, StandardCharsets.UTF_8)).equals(query);
    }

    /** The string value of a field of a flat JSON object. */
    private static String field(final String json, final String name) {
        final Matcher matcher = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return matcher.find() ? matcher.group(1) : null;
    }

    public static void main(final String[] args) throws IOException {
        final int port = args.length > 3 ? Integer.parseInt(args[3]) : PORT;
        start(port, args[0], args[1], args[2]);
        System.out.println("Signing in " + args[0] + " on http://127.0.0.1:" + port + "/");
    }
}
