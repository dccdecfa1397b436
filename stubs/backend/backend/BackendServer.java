/*
 * A stand-in for the app's backend, for runs and tests here: one loopback HTTP server on port 80
 * and one HTTPS server on port 443 (JDK com.sun.net.httpserver) that answer the requests the app's
 * code sends to its *.example hosts, from state kept in memory (see Store). The app reaches it
 * through a setting, not a code change: the JVM's jdk.net.hosts.file points every *.example host at
 * 127.0.0.1 (stubs/backend/hosts), and javax.net.ssl.trustStore trusts the certificate of
 * stubs/backend/backend.p12 (stubs/backend/trust.p12).
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendServer {

    /** The session cookie; it is set for the whole .example domain, so every host sees it. */
    public static final String SESSION_COOKIE = "sid";
    public static final String KEYSTORE_PASSWORD = "backend-stand-in";

    interface Handler {
        void handle(Call call) throws IOException;
    }

    private static final Logger LOG = Logger.getLogger(BackendServer.class.getName());

    final Store store = new Store();
    final int latestVersionCode;
    final String latestVersionName;
    private final Map<String, Handler> exactRoutes = new HashMap<String, Handler>();
    private final List<Object[]> prefixRoutes = new ArrayList<Object[]>();
    private final Accounts accounts = new Accounts(this);
    private final Community community = new Community(this);
    private final Videos videos = new Videos(this);
    private final Site site;

    private int httpPort = 80;
    private int httpsPort = 443;
    private long uploadLimit = 200L * 1024 * 1024;
    private File keystore;
    private HttpServer http;
    private HttpsServer https;
    private ExecutorService executor;
    private File dataDir;

    /**
     * latestVersionCode / latestVersionName: the release the update check offers.
     */
    public BackendServer(int latestVersionCode, String latestVersionName) {
        this.latestVersionCode = latestVersionCode;
        this.latestVersionName = latestVersionName;
        this.site = new Site(this);
        routes();
    }

    public BackendServer setPorts(int httpPort, int httpsPort) {
        this.httpPort = httpPort;
        this.httpsPort = httpsPort;
        return this;
    }

    public BackendServer setUploadLimit(long bytes) {
        this.uploadLimit = bytes;
        return this;
    }

    /** The PKCS12 key store holding the server's certificate (password KEYSTORE_PASSWORD). */
    public BackendServer setKeystore(File keystore) {
        this.keystore = keystore;
        return this;
    }

    public synchronized void start() throws IOException {
        if (http != null) {
            return;
        }
        dataDir = Files.createTempDirectory("backend-stand-in").toFile();
        executor = Executors.newFixedThreadPool(8);
        InetAddress loopback = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
        http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 50);
        http.createContext("/", dispatcher(false));
        http.setExecutor(executor);
        try {
            https = HttpsServer.create(new InetSocketAddress(loopback, httpsPort), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            https.createContext("/", dispatcher(true));
            https.setExecutor(executor);
        } catch (IOException e) {
            http = null;
            executor.shutdownNow();
            throw e;
        }
        http.start();
        https.start();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            https.stop(0);
            executor.shutdownNow();
            http = null;
            https = null;
        }
        if (dataDir != null) {
            deleteTree(dataDir);
            dataDir = null;
        }
    }

    public static void main(String[] args) throws Exception {
        int code = args.length > 0 ? Integer.parseInt(args[0]) : 1;
        String name = args.length > 1 ? args[1] : "1.0";
        final BackendServer server = new BackendServer(code, name);
        if (args.length > 3) {
            server.setPorts(Integer.parseInt(args[2]), Integer.parseInt(args[3]));
        }
        server.start();
        Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
            @Override
            public void run() {
                server.stop();
            }
        }));
        System.out.println("backend stand-in listening on 127.0.0.1:" + server.httpPort + " and :" + server.httpsPort);
        Thread.currentThread().join();
    }

    // ---- what a tester can see that a person would see elsewhere (the captcha image, the phone) ----

    /** The code drawn on the last captcha image issued to this session, or null. */
    public String captchaFor(String sessionId) {
        synchronized (store) {
            Store.Session s = store.sessions.get(sessionId);
            return s == null ? null : s.captcha;
        }
    }

    /** The texts sent by SMS to this number, oldest first. */
    public List<String> smsSentTo(String mobile) {
        synchronized (store) {
            List<String> list = new ArrayList<String>();
            for (String[] m : store.outbox) {
                if (m[0].equals(mobile)) {
                    list.add(m[1]);
                }
            }
            return list;
        }
    }

    /** What was posted to a third-party platform (facebook, twitter, youtube): one map per post. */
    public List<Map<String, Object>> postsTo(String platform) {
        synchronized (store) {
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Store.Post p : store.posts) {
                if (p.platform.equals(platform)) {
                    list.add(Json.obj("id", p.id, "bid", p.bid, "vid", p.vid, "title", p.title,
                            "summary", p.summary, "pic", p.pic, "link", p.link));
                }
            }
            return list;
        }
    }

    /** The videos registered under this title, uploaded or not: one map per video. */
    public List<Map<String, Object>> videosTitled(String title) {
        synchronized (store) {
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Store.Video v : store.videos.values()) {
                if (v.title.equals(title)) {
                    list.add(Json.obj("vid", v.vid, "share_url", v.shareUrl, "uploaded", v.uploaded > 0));
                }
            }
            return list;
        }
    }

    /** The error reports the app posted to the log host, oldest first. */
    public List<Map<String, Object>> logEntries() {
        synchronized (store) {
            return new ArrayList<Map<String, Object>>(store.logs);
        }
    }

    /** Adds or replaces the whitelist entry of a device model; flags are "1" or "0". */
    public void setDeviceEntry(String model, boolean fb, boolean hk, boolean ss, boolean pr) {
        synchronized (store) {
            Map<String, String> entry = new LinkedHashMap<String, String>();
            entry.put("model", model);
            entry.put("fb", fb ? "1" : "0");
            entry.put("hk", hk ? "1" : "0");
            entry.put("ss", ss ? "1" : "0");
            entry.put("pr", pr ? "1" : "0");
            store.devices.put(model.toLowerCase(java.util.Locale.ROOT), entry);
        }
    }

    /** Replaces the help pages (file name to HTML); the help package is rebuilt with a new name. */
    public void setHelpPages(Map<String, String> pages) {
        site.buildHelpPackage(pages);
    }

    // ---- shared by the handlers ----

    long now() {
        return System.currentTimeMillis();
    }

    File dataDir() {
        return dataDir;
    }

    Store.Session session(Call call, boolean create) {
        Store.Session s = store.sessions.get(call.cookies.get(SESSION_COOKIE));
        if (s == null && create) {
            s = newSession(call);
        }
        return s;
    }

    private Store.Session newSession(Call call) {
        Store.Session s = new Store.Session();
        s.id = store.randomHex(16);
        store.sessions.put(s.id, s);
        call.setCookie(SESSION_COOKIE, s.id);
        return s;
    }

    /** The logged-in user of this request's session, or null. */
    Store.User currentUser(Call call) {
        Store.Session s = session(call, false);
        return s == null || s.bid == 0 ? null : store.user(s.bid);
    }

    /** Starts a fresh logged-in session for the user and sets its cookie. */
    void logIn(Call call, Store.User user) {
        Store.Session s = newSession(call);
        s.bid = user.bid;
    }

    static String avatarUrl(long bid) {
        return "http://api.example/avatar/" + bid + ".png";
    }

    static String spaceUrl(long bid) {
        return "http://www.videoportal.example/space/" + bid;
    }

    static String videoPage(int vid) {
        return "http://www.videos.example/v/" + vid;
    }

    static String videoImage(Store.Video v, String preferred) {
        if (v.images.containsKey(preferred)) {
            return "http://www.videos.example/v/" + v.vid + "/" + preferred;
        }
        for (String name : v.images.keySet()) {
            return "http://www.videos.example/v/" + v.vid + "/" + name;
        }
        return "http://api.example/avatar/video-" + v.vid + ".png";
    }

    static String gameIcon(long aid) {
        return "http://www.games.example/icon/" + aid + ".png";
    }

    Map<String, Object> userBrief(Store.User u) {
        return Json.obj("bid", String.valueOf(u.bid), "nickname", u.nickname, "pic", avatarUrl(u.bid), "url", spaceUrl(u.bid));
    }

    /** The user object the log-in answers carry (Account.updateFromJson reads it). */
    Map<String, Object> accountJson(Store.User u) {
        return Json.obj("bid", String.valueOf(u.bid), "nickname", u.nickname, "email", u.email,
                "avatar", avatarUrl(u.bid), "idolCount", String.valueOf(store.idolsOf(u.bid)));
    }

    Map<String, Object> videoJson(Store.Video v, Store.User viewer) {
        Store.User owner = store.user(v.owner);
        return Json.obj("vid", String.valueOf(v.vid), "title", v.title, "description", v.description,
                "url", videoPage(v.vid), "normal", videoImage(v, "thumb.jpg"),
                "upload_time", v.uploaded / 1000, "duration", v.durationSeconds,
                "like", store.likesOf(v.vid, 0), "click", v.views.size(),
                "isLike", viewer != null && store.liked(viewer.bid, v.vid),
                "game", v.gameName, "gameId", String.valueOf(v.gameId),
                "share_url", v.shareUrl == null ? "" : v.shareUrl,
                "user", owner == null ? Json.obj() : userBrief(owner));
    }

    /** A video as the discover and classic lists show it. */
    Map<String, Object> assetJson(Store.Video v) {
        Store.User owner = store.user(v.owner);
        return Json.obj("vid", String.valueOf(v.vid), "title", v.title, "description", v.description,
                "xl", videoImage(v, "thumb_400.jpg"), "url", videoPage(v.vid),
                "click", String.valueOf(v.views.size()), "like", String.valueOf(store.likesOf(v.vid, 0)),
                "upload_time", v.uploaded / 1000, "duration", v.durationSeconds,
                "share_url", v.shareUrl == null ? "" : v.shareUrl,
                "user", owner == null ? Json.obj() : userBrief(owner));
    }

    static <T> List<T> page(List<T> all, long page, long size) {
        if (size <= 0 || page < 0) {
            return Collections.emptyList();
        }
        long from = page * size;
        if (from >= all.size()) {
            return Collections.emptyList();
        }
        return new ArrayList<T>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    // ---- routing ----

    void route(String hosts, String path, Handler handler) {
        for (String host : hosts.split(",")) {
            if (path.endsWith("*")) {
                prefixRoutes.add(new Object[] {host.trim(), path.substring(0, path.length() - 1), handler});
            } else {
                exactRoutes.put(host.trim() + path, handler);
            }
        }
    }

    private void routes() {
        accounts.routes();
        community.routes();
        videos.routes();
        new Albums(this).routes();
        site.routes();
    }

    private Handler find(String host, String path) {
        Handler h = exactRoutes.get(host + path);
        if (h != null) {
            return h;
        }
        Handler best = null;
        int bestLength = -1;
        for (Object[] r : prefixRoutes) {
            String prefix = (String) r[1];
            if (r[0].equals(host) && path.startsWith(prefix) && prefix.length() > bestLength) {
                best = (Handler) r[2];
                bestLength = prefix.length();
            }
        }
        return best;
    }

    private HttpHandler dispatcher(final boolean secure) {
        return new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Call call = null;
                try {
                    call = new Call(exchange, secure, uploadLimit + 1024 * 1024);
                    Handler handler = find(call.host, call.path);
                    if (handler == null) {
                        call.fail(404, 404, "no such page: " + call.host + call.path);
                        return;
                    }
                    synchronized (store) {
                        handler.handle(call);
                    }
                    if (!call.answered()) {
                        call.fail(500, 500, "no answer");
                    }
                } catch (Call.TooLarge e) {
                    byte[] body = Json.write(Json.obj("code", 413, "msg", "file too large")).getBytes("UTF-8");
                    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                    exchange.sendResponseHeaders(413, body.length);
                    exchange.getResponseBody().write(body);
                    exchange.close();
                } catch (Exception e) {
                    LOG.log(Level.WARNING, "request failed", e);
                    if (call != null && !call.answered()) {
                        call.fail(500, 500, String.valueOf(e));
                    } else {
                        exchange.close();
                    }
                }
            }
        };
    }

    private SSLContext sslContext() throws IOException {
        File file = keystore;
        if (file == null) {
            String configured = System.getProperty("backend.keystore");
            file = new File(configured != null ? configured : "stubs/backend/backend.p12");
        }
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            InputStream in = new FileInputStream(file);
            try {
                ks.load(in, KEYSTORE_PASSWORD.toCharArray());
            } finally {
                in.close();
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, KEYSTORE_PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (IOException e) {
            throw new IOException("cannot read the key store " + file.getAbsolutePath(), e);
        } catch (Exception e) {
            throw new IOException("cannot set up TLS from " + file.getAbsolutePath(), e);
        }
    }

    static void deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteTree(c);
            }
        }
        f.delete();
    }
}
