/*
 * Stand-in for the app's back end, for tests and manual runs: an HTTP server (JDK HttpServer, Gson)
 * answering the calls the app makes (AuthApiService, RefreshTokenApiService, StorageApiService,
 * the FSP chunked upload, download/play/preview URLs) with state kept in memory.
 * Tests: BackendServer.start(0), url(), stop() and the test-support methods below.
 * By hand: java -cp <test-classes>:<gson jar> net.dravevio.stub.backend.BackendServer 8080 [login:password ...]
 */
package net.dravevio.stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final boolean LOG = Boolean.getBoolean("backend.log");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");

    private final Drive drive = new Drive();
    private final List<Map<String, String>> contentRequests = new CopyOnWriteArrayList<>();
    private volatile long contentRate;
    private final Accounts accounts = new Accounts(drive);
    private final HttpServer http;
    private final ExecutorService pool;
    private final String url;

    private BackendServer(int port) throws IOException {
        InetAddress host = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(host, port), 50);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        String h = host.getHostAddress();
        url = System.getProperty("backend.publicUrl",
                "http://" + (h.contains(":") ? "[" + h + "]" : h) + ":" + http.getAddress().getPort() + "/");
        drive.base = url;
        http.start();
    }

    /** Starts on the loopback interface; port 0 picks a free one. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    /** Base URL, "http://127.0.0.1:<port>/". */
    public String url() {
        return url;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        for (int i = 1; i < args.length; i++) {
            String[] lp = args[i].split(":", 2);
            server.createUser(lp[0], lp.length > 1 ? lp[1] : "password");
            System.out.println("[backend] user " + lp[0]);
        }
        System.out.println("[backend] stand-in back end listening on " + server.url());
    }

    // ---- HTTP

    private void serve(HttpExchange ex) {
        String method = ex.getRequestMethod().toUpperCase();
        String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
        int status = 500;
        try {
            String[] s = path.split("/", -1);
            for (int i = 0; i < s.length; i++) s[i] = decode(s[i]);
            if (s[0].equals("fsp")) {
                status = fsp(ex, method, s);
            } else if (s[0].equals("content") && s.length >= 3) {
                status = content(ex, method, s);
            } else {
                byte[] body = readAll(ex.getRequestBody());
                JsonObject json = new JsonObject();
                if (body.length > 0) {
                    try {
                        JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                        if (e.isJsonObject()) json = e.getAsJsonObject();
                    } catch (RuntimeException bad) {
                        throw ApiError.of(400, 1057);
                    }
                }
                JsonElement result;
                synchronized (this) {
                    result = api(method, s, query(ex.getRequestURI().getRawQuery()), json,
                            ex.getRequestHeaders().getFirst("Authorization"));
                }
                status = 200;
                sendJson(ex, status, result);
            }
        } catch (ApiError e) {
            status = e.status;
            sendJson(ex, status, e.toJson());
        } catch (Throwable t) {
            t.printStackTrace();
            JsonObject o = new JsonObject();
            o.addProperty("code", -1);
            o.addProperty("status", 500);
            sendJson(ex, status = 500, o);
        } finally {
            if (LOG) System.out.println("[backend] " + method + " /" + path + " -> " + status);
            ex.close();
        }
    }

    private JsonElement api(String m, String[] s, Map<String, String> q, JsonObject b, String auth) {
        // Without an account
        if (is(m, s, "POST", "api/v1/auth/signin")) return accounts.signIn(b);
        if (is(m, s, "POST", "api/v1/auth/registration-phone")) return accounts.requestRegistrationCode(b);
        if (is(m, s, "POST", "api/v1/auth/signup")) return accounts.signUp(b);
        if (is(m, s, "POST", "api/v1/auth/refresh")) return accounts.refresh(b);
        if (is(m, s, "POST", "api/v1/user/request-password-recovery-phone")) return ok(() -> accounts.requestResetCode(b));
        if (is(m, s, "POST", "api/v1/user/recover-password")) return ok(() -> accounts.resetPassword(b));
        if (is(m, s, "POST", "auth/google/signin")) return accounts.social("google", false, b);
        if (is(m, s, "POST", "api/v1/auth/*/*")) {
            String provider = s[3].equals("fb") ? "facebook" : s[3];
            if (provider.equals("google") || provider.equals("facebook") || provider.equals("vk")) {
                if (s[4].equals("signin") || s[4].equals("signup")) return accounts.social(provider, s[4].equals("signup"), b);
            }
        }
        if (is(m, s, "GET", "api/v1/file/share/*")) return drive.share(s[4], null);
        if (is(m, s, "GET", "api/v1/file/share/*/*")) return drive.share(s[4], s[5]);

        // With an account
        Accounts.Session session = accounts.authenticate(auth);
        Accounts.User u = session.user;
        if (is(m, s, "POST", "api/v1/auth/signout")) return ok(() -> accounts.signOut(session));
        if (is(m, s, "GET", "api/v1/config")) return accounts.config(u);
        if (is(m, s, "POST", "api/v1/user/change-password")) return ok(() -> accounts.changePassword(u, b));
        if (is(m, s, "POST", "api/v1/user/change-email")) return ok(() -> accounts.changeEmail(u, b));
        if (is(m, s, "POST", "api/v1/user/save-settings")) return ok(() -> accounts.saveSettings(u, b));
        if (is(m, s, "GET", "api/v1/file")) return drive.tree(u.id, "");
        if (is(m, s, "GET", "api/v1/file/*")) return drive.tree(u.id, s[3]);
        if (is(m, s, "POST", "api/v1/file/create-dirs/*")) return drive.createDirs(u.id, s[4], b);
        if (is(m, s, "POST", "api/v1/file/upload")) return drive.registerUpload(u.id, b);
        if (is(m, s, "POST", "api/v1/file/share")) return drive.createShare(u.id, b);
        if (is(m, s, "PUT", "api/v1/file/rename/*")) return drive.rename(u.id, id(s[4]), b);
        if (is(m, s, "DELETE", "api/v1/file/delete")) return ok(() -> drive.delete(u.id, b));
        if (is(m, s, "DELETE", "api/v1/file/share/*")) return ok(() -> drive.deleteShare(u.id, s[4]));
        if (is(m, s, "PUT", "api/v1/file/move/*")) return ok(() -> drive.move(u.id, s[4], b));
        if (is(m, s, "POST", "api/v1/file/copy/*")) return ok(() -> drive.copy(u.id, s[4], b));
        if (is(m, s, "GET", "api/v2/file/bucket/children")) return drive.binRoot(u.id, q);
        if (is(m, s, "GET", "api/v2/file/bucket/children/*/*")) return drive.binChildren(u.id, s[5], s[6], q);
        if (is(m, s, "DELETE", "api/v2/file/bucket/clean")) return ok(() -> drive.purge(u.id, b));
        if (is(m, s, "POST", "api/v2/file/bucket/recover")) return ok(() -> drive.recover(u.id, b, null));
        if (is(m, s, "POST", "api/v2/file/bucket/recover/*")) return ok(() -> drive.recover(u.id, b, s[5]));
        throw ApiError.of(404, -1);
    }

    private static JsonObject ok(Runnable action) {
        action.run();
        return new JsonObject();
    }

    /** FSP: POST <location> starts, PATCH <chunk url> sends bytes, HEAD <chunk url> tells the state. */
    private int fsp(HttpExchange ex, String m, String[] s) throws IOException {
        Headers in = ex.getRequestHeaders();
        Headers out = ex.getResponseHeaders();
        if (m.equals("POST") && s.length == 2) {
            readAll(ex.getRequestBody());
            Drive.Upload u;
            String name = in.getFirst("Fsp-File-Name");
            synchronized (this) {
                u = drive.startUpload(s[1], in.getFirst("Fsp-Size"), name == null ? null : decode(name));
                if (u != null) fspHeaders(out, u, 0);
            }
            return u == null ? sendText(ex, 404, "unknown upload location") : sendEmpty(ex, 201);
        }
        if (s.length == 3 && s[1].equals("u") && (m.equals("PATCH") || m.equals("HEAD"))) {
            byte[] body = m.equals("PATCH") ? readAll(ex.getRequestBody()) : new byte[0];
            JsonObject done;
            synchronized (this) {
                Drive.Upload u = drive.upload(s[2]);
                if (u == null) return sendText(ex, 404, "no such upload");
                if (m.equals("HEAD")) {
                    fspHeaders(out, u, u.data.size());
                    out.set("Location", drive.chunkUrl(u));
                    return sendEmpty(ex, 200);
                }
                String offset = in.getFirst("Fsp-Offset");
                if (offset == null) return sendText(ex, 400, "Fsp-Offset missing");
                try {
                    done = drive.append(u, Long.parseLong(offset.trim()), body);
                } catch (IllegalArgumentException gap) {
                    return sendText(ex, 409, gap.getMessage());
                }
                if (done == null) fspHeaders(out, u, u.data.size());
            }
            if (done == null) return sendEmpty(ex, 204);
            sendJson(ex, 200, done);
            return 200;
        }
        return sendText(ex, 404, "not found");
    }

    private void fspHeaders(Headers out, Drive.Upload u, long offset) {
        out.set("Fsp-Version", "1.0.0");
        out.set("Fsp-Upload-Id", String.valueOf(u.id));
        out.set("Fsp-Chunk-Size", String.valueOf(drive.chunkSize));
        out.set("Fsp-Offset", String.valueOf(offset));
        out.set("Fsp-Size", String.valueOf(u.size));
        out.set("Location", drive.chunkUrl(u));
    }

    /** content/<key>/download | play | preview/<w>x<h>: capability URLs, no token needed. */
    private int content(HttpExchange ex, String m, String[] s) throws IOException {
        if (!m.equals("GET") && !m.equals("HEAD")) return sendText(ex, 405, "method not allowed");
        Map<String, String> seen = new HashMap<>();
        seen.put("path", ex.getRequestURI().getRawPath());
        for (String h : new String[]{"Authorization", "Fsp-Version"}) seen.put(h, ex.getRequestHeaders().getFirst(h));
        contentRequests.add(seen);
        Drive.Node n;
        synchronized (this) {
            n = drive.content(s[1]);
        }
        if (n == null) return sendText(ex, 404, "no such file");
        byte[] data = n.data;
        Headers out = ex.getResponseHeaders();
        if (s[2].equals("preview")) {
            int w = 0, h = 0;
            Matcher size = Pattern.compile("(\\d+)x(\\d+)").matcher(s.length > 3 ? s[3] : "");
            if (size.matches()) {
                w = Integer.parseInt(size.group(1));
                h = Integer.parseInt(size.group(2));
            }
            byte[] img = Drive.preview(n, w, h);
            return sendBytes(ex, m, 200, img, Drive.previewType(img), 0, img.length);
        }
        if (!s[2].equals("download") && !s[2].equals("play")) return sendText(ex, 404, "not found");
        if (s[2].equals("download")) {
            out.set("Content-Disposition", "attachment; filename*=UTF-8''" + URLEncoder.encode(n.name, "UTF-8").replace("+", "%20"));
        }
        out.set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher r = range == null ? null : RANGE.matcher(range.trim());
        if (r == null || !r.matches() || (r.group(1).isEmpty() && r.group(2).isEmpty())) {
            return sendBytes(ex, m, 200, data, Drive.mime(n.name), 0, data.length);
        }
        long len = data.length, from, to;
        if (r.group(1).isEmpty()) {
            from = Math.max(0, len - Long.parseLong(r.group(2)));
            to = len - 1;
        } else {
            from = Long.parseLong(r.group(1));
            to = r.group(2).isEmpty() ? len - 1 : Math.min(len - 1, Long.parseLong(r.group(2)));
        }
        if (from >= len || from > to) {
            out.set("Content-Range", "bytes */" + len);
            return sendText(ex, 416, "range not satisfiable");
        }
        out.set("Content-Range", "bytes " + from + "-" + to + "/" + len);
        return sendBytes(ex, m, 206, data, Drive.mime(n.name), (int) from, (int) (to - from + 1));
    }

    private int sendBytes(HttpExchange ex, String m, int status, byte[] data, String type, int from, int count)
            throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (m.equals("HEAD") || count == 0) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(count));
            ex.sendResponseHeaders(status, -1);
            return status;
        }
        ex.sendResponseHeaders(status, count);
        OutputStream os = ex.getResponseBody();
        long rate = contentRate;
        int step = rate > 0 ? (int) Math.max(1, rate / 10) : count;
        for (int at = from; at < from + count; at += step) {
            os.write(data, at, Math.min(step, from + count - at));
            if (rate > 0) {
                os.flush();
                try { Thread.sleep(100); } catch (InterruptedException e) { throw new IOException(e); }
            }
        }
        os.close();
        return status;
    }

    private static void sendJson(HttpExchange ex, int status, JsonElement json) {
        try {
            byte[] bytes = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, bytes.length);
            OutputStream os = ex.getResponseBody();
            os.write(bytes);
            os.close();
        } catch (IOException ignored) {
            // the client went away
        }
    }

    private static int sendText(HttpExchange ex, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        if (ex.getRequestMethod().equalsIgnoreCase("HEAD")) return sendEmpty(ex, status);
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
        return status;
    }

    private static int sendEmpty(HttpExchange ex, int status) throws IOException {
        ex.sendResponseHeaders(status, -1);
        return status;
    }

    /** Reads what arrives; a body cut short keeps the bytes read so far. */
    private static byte[] readAll(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[65536];
        try {
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } catch (IOException ignored) {
            // aborted upload: the partial bytes count
        }
        return out.toByteArray();
    }

    /** Matches "METHOD a/b/*" against the decoded path segments; "*" is one segment. */
    private static boolean is(String m, String[] s, String method, String pattern) {
        if (!m.equals(method)) return false;
        String[] p = pattern.split("/");
        if (p.length != s.length) return false;
        for (int i = 0; i < p.length; i++) if (!p[i].equals("*") && !p[i].equals(s[i])) return false;
        return true;
    }

    private static long id(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            throw ApiError.of(404, 2401);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<String, String>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
        return q;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    // ---- test support (also usable from a main of one's own); "who" is a login, e-mail or phone

    private Accounts.User user(String who) {
        Accounts.User u = accounts.find(who);
        if (u == null) throw new IllegalArgumentException("no user " + who);
        return u;
    }

    /** The last SMS code made for the phone (registration or password reset), or null. */
    public synchronized String lastCode(String phone) {
        return accounts.lastCode(phone);
    }

    /** Creates a user (GDPR accepted, 10 GB trial licence); returns the user id. */
    public int createUser(String login, String password) {
        return createUser(login, null, null, password, login);
    }

    public synchronized int createUser(String login, String email, String phone, String password, String firstName) {
        return accounts.create(login, email, phone, password, firstName, true).id;
    }

    public synchronized void setGdpr(String who, boolean accepted) {
        user(who).gdpr = accepted;
    }

    public synchronized boolean gdpr(String who) {
        return user(who).gdpr;
    }

    /** Ties a social account (provider google, facebook or vk; token "<provider>-token-<userKey>"). */
    public synchronized void linkSocial(String who, String provider, String userKey) {
        user(who).social.put(provider, userKey);
    }

    public synchronized void setLicense(String who, String name, double valueGb, Long activeUntilAt, Long filesDeleteDate, Boolean trial) {
        Accounts.License l = user(who).license;
        l.name = name;
        l.valueGb = valueGb;
        l.activeUntil = activeUntilAt;
        l.filesDelete = filesDeleteDate;
        l.trial = trial;
    }

    public synchronized boolean checkPassword(String who, String password) {
        return password.equals(user(who).password);
    }

    public synchronized String email(String who) {
        return user(who).email;
    }

    public synchronized String firstName(String who) {
        return user(who).firstName;
    }

    /** Signs the user in as the app would: {access token, refresh token, username}. */
    public synchronized String[] signIn(String who) {
        Accounts.User u = user(who);
        Accounts.Session s = accounts.issue(u);
        return new String[]{s.access, s.refresh, u.login};
    }

    /** Lifetime of access tokens issued from now on (default 300 s, or -Dbackend.tokenSeconds). */
    public synchronized void setAccessTokenLifetime(long millis) {
        accounts.accessTtl = millis;
    }

    /** Makes every current access token expired (answered with 2003). */
    public synchronized void expireAccessTokens() {
        accounts.expireAccessTokens();
    }

    /** Upload chunk size offered from now on (default 1 MiB, or -Dbackend.chunkSize). */
    public synchronized void setChunkSize(long bytes) {
        drive.chunkSize = bytes;
    }

    public synchronized long rootId(String who) {
        return drive.root(user(who).id).id;
    }

    /** Makes the folders of "/a/b" that are missing; returns the last one's id. */
    public synchronized long mkdirs(String who, String path) {
        return drive.mkdirs(user(who).id, path).id;
    }

    /** Writes a file at "/a/b.txt" (folders made as needed, an existing file replaced); returns its id. */
    public synchronized long putFile(String who, String path, byte[] data) {
        return drive.putFile(user(who).id, path, data).id;
    }

    /** The file's bytes, or null when no file is at that path (items in the bin are not seen). */
    public synchronized byte[] readFile(String who, String path) {
        Drive.Node n = drive.resolve(user(who).id, path);
        return n == null || n.dir ? null : n.data.clone();
    }

    public synchronized Long idOf(String who, String path) {
        Drive.Node n = drive.resolve(user(who).id, path);
        return n == null ? null : n.id;
    }

    /** Names in a folder, folders ending in "/". */
    public synchronized List<String> list(String who, String path) {
        Drive.Node n = drive.resolve(user(who).id, path);
        if (n == null || !n.dir) throw new IllegalArgumentException("no folder " + path);
        return drive.list(n);
    }

    /** Every path in the user's storage, sorted, folders ending in "/". */
    public synchronized List<String> tree(String who) {
        return drive.tree(user(who).id);
    }

    /** Names of the items deleted into the bin. */
    public synchronized List<String> bin(String who) {
        return drive.bin(user(who).id);
    }

    /** Shares the item at path; returns its 7-character link. */
    public synchronized String share(String who, String path) {
        int uid = user(who).id;
        Drive.Node n = drive.resolve(uid, path);
        if (n == null) throw new IllegalArgumentException("nothing at " + path);
        return drive.share(uid, n);
    }

    /** Content bodies (download, play, preview) go out at most this many bytes a second; 0 (the default) sends them at once. */
    public void setContentRate(long bytesPerSecond) {
        contentRate = bytesPerSecond;
    }

    /** Content URL requests seen, oldest first: path, and the Authorization and Fsp-Version headers sent. */
    public List<Map<String, String>> contentRequests() {
        return contentRequests;
    }

    public synchronized List<String> shareLinks(String who) {
        return drive.shareLinks(user(who).id);
    }
}
