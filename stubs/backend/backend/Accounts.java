/*
 * Part of the stand-in for the app's backend (for runs and tests here): accounts. Captcha and SMS
 * codes it issues and checks, register, log-in by password, by SDK token, by device id and by the
 * third-party web pages, the third-party token pages and their unbinding.
 */
package backend;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

final class Accounts {

    static final int NOT_LOGGED_IN = 1011;
    static final int NO_SUCH_USER = 1103;
    static final int WRONG_CREDENTIALS = 12;
    static final int BAD_AUTH_CODE = 101;
    static final int ILLEGAL_REQUEST = 102;
    static final int ILLEGAL_ACCOUNT = 103;
    static final int ACCOUNT_EXISTS = 105;
    static final long TOKEN_SECONDS = 30L * 24 * 3600;

    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final Pattern MOBILE = Pattern.compile("^\\+?[0-9]{6,15}$");
    private static final Pattern MD5_HEX = Pattern.compile("^[0-9a-f]{32}$");
    private static final String[] PLATFORMS = {"facebook", "google", "twitter"};

    private final BackendServer server;
    private final Store store;

    Accounts(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    void routes() {
        server.route("m.videoapp.example", "/app/www/common/captcha.php", this::captcha);
        server.route("m.videoapp.example", "/mobile/apps/apps.php", this::apps);
        server.route("m.videoapp.example", "/bus/urs/usercheck.php", this::userCheck);
        server.route("m.videoapp.example", "/app/www/apps/ums.php", this::sms);
        server.route("www.login-service.example", "/oauth/sdk/*", this::sdkLogin);
        server.route("www.service.example", "/app/api/login", c -> serviceLogin(c, 0));
        server.route("games.example", "/share_plus/login/site", c -> serviceLogin(c, 1));
        server.route("www.service.example", "/app/api/userinfo", c -> overTls(c, this::userInfoByToken));
        server.route("www.service.example", "/recnow/api/userinfo", this::userInfoByToken);
        server.route("www.service.example", "/app/api/login/third/app/*", this::thirdPartyLoginPage);
        server.route("www.service.example", "/recnow/api/login/third/app/*", this::thirdPartyLoginPage);
        server.route("www.service.example", "/app/api/token/*", this::tokenPage);
        server.route("www.service.example", "/recnow/api/token/*", this::tokenPage);
        server.route("www.app.example", "/api/token/*", this::unbind);
    }

    static String normalizeAccount(String account) {
        String a = account == null ? "" : account.trim();
        return EMAIL.matcher(a).matches() ? a.toLowerCase(Locale.ROOT) : a;
    }

    private void captcha(Call c) throws IOException {
        Store.Session s = server.session(c, true);
        s.captcha = store.randomDigits(4);
        c.send(200, "image/png", Png.captcha(s.captcha, server.now()));
    }

    private void apps(Call c) throws IOException {
        String module = c.param("module");
        if ("register".equals(module)) {
            if ("index".equals(c.param("func"))) {
                checkAuthCode(c);
            } else if ("register".equals(c.param("func"))) {
                overTls(c, this::register);
            } else {
                c.fail(400, ILLEGAL_REQUEST, "illegal request");
            }
        } else if ("login".equals(module)) {
            overTls(c, this::login);
        } else if ("qq".equals(module)) {
            qqLogin(c);
        } else if ("auxAlbum".equals(module)) {
            new Albums(server).list(c);
        } else {
            c.fail(400, ILLEGAL_REQUEST, "illegal request");
        }
    }

    /** A password or log-in token is taken only over HTTPS. */
    private void overTls(Call c, BackendServer.Handler handler) throws IOException {
        if (c.secure) {
            handler.handle(c);
        } else {
            c.fail(403, ILLEGAL_REQUEST, "credentials are taken over https only");
        }
    }

    private void checkAuthCode(Call c) throws IOException {
        String account = normalizeAccount(c.param("account"));
        String code = c.param("authCode").trim();
        if (account.isEmpty() || code.isEmpty()) {
            c.fail(400, ILLEGAL_REQUEST, "illegal request");
            return;
        }
        Store.Session s = server.session(c, false);
        boolean byCaptcha = s != null && s.captcha != null && s.captcha.equalsIgnoreCase(code);
        boolean bySms = code.equals(store.smsCodes.get(account));
        if (!byCaptcha && !bySms) {
            c.fail(403, BAD_AUTH_CODE, "checkAuthCode fail");
            return;
        }
        if (s == null) {
            s = server.session(c, true);
        }
        if (byCaptcha) {
            s.captcha = null;
        } else {
            store.smsCodes.remove(account);
        }
        if (!s.verifiedAccounts.contains(account)) {
            s.verifiedAccounts.add(account);
        }
        c.ok(Json.obj("code", 0, "msg", "ok"));
    }

    private void register(Call c) throws IOException {
        String account = normalizeAccount(c.param("account"));
        Store.Session s = server.session(c, false);
        if (s == null || !s.verifiedAccounts.contains(account)) {
            c.fail(403, BAD_AUTH_CODE, "checkAuthCode fail");
            return;
        }
        boolean email = EMAIL.matcher(account).matches();
        if (!email && !MOBILE.matcher(account).matches()) {
            c.fail(400, ILLEGAL_ACCOUNT, "illegal email");
            return;
        }
        String password = c.param("password").toLowerCase(Locale.ROOT);
        if (!MD5_HEX.matcher(password).matches()) {
            c.fail(400, ILLEGAL_REQUEST, "illegal request");
            return;
        }
        if (store.usersByAccount.containsKey(account)) {
            c.fail(409, ACCOUNT_EXISTS, "account exists");
            return;
        }
        String nickname = c.param("nickname");
        if ("1".equals(c.param("encode"))) {
            nickname = Call.decode(nickname);
        }
        nickname = nickname.trim();
        if (nickname.isEmpty()) {
            nickname = email ? account.substring(0, account.indexOf('@')) : "user" + account.substring(Math.max(0, account.length() - 4));
        }
        Store.User u = store.addUser(nickname, server.now());
        u.account = account;
        u.passwordMd5 = password;
        if (email) {
            u.email = account;
        } else {
            u.mobile = account;
        }
        store.usersByAccount.put(account, u.bid);
        s.verifiedAccounts.remove(account);
        server.logIn(c, u);
        c.ok(Json.obj("code", 0, "msg", "ok", "bid", String.valueOf(u.bid), "nickname", u.nickname, "email", u.email));
    }

    private void login(Call c) throws IOException {
        Store.User u = checkPassword(c, normalizeAccount(c.param("account")), c.param("password").toLowerCase(Locale.ROOT));
        if (u != null) {
            server.logIn(c, u);
            c.ok(Json.obj("code", 0, "msg", "ok", "user", server.accountJson(u)));
        }
    }

    /** The user when the account and password MD5 match; otherwise answers the refusal. */
    private Store.User checkPassword(Call c, String account, String passwordMd5) throws IOException {
        if (account.isEmpty() || passwordMd5.isEmpty()) {
            c.fail(400, ILLEGAL_REQUEST, "illegal request");
            return null;
        }
        Long bid = store.usersByAccount.get(account);
        if (bid == null) {
            c.fail(403, WRONG_CREDENTIALS, "account not found");
            return null;
        }
        Store.User u = store.user(bid);
        if (!passwordMd5.equals(u.passwordMd5)) {
            c.fail(403, WRONG_CREDENTIALS, "wrong password");
            return null;
        }
        return u;
    }

    private void qqLogin(Call c) throws IOException {
        String openid = c.param("openid").trim();
        if (!"appCallback".equals(c.param("func")) || openid.isEmpty() || c.param("access_token").trim().isEmpty()) {
            c.fail(400, ILLEGAL_REQUEST, "illegal request");
            return;
        }
        Store.User u = providerUser("qq", openid, "qq_" + shorten(openid));
        server.logIn(c, u);
        c.ok(Json.obj("code", 0, "msg", "ok", "user", server.accountJson(u)));
    }

    private Store.User providerUser(String provider, String uid, String nickname) {
        String key = provider + ":" + uid;
        Long bid = store.usersByProvider.get(key);
        if (bid != null) {
            return store.user(bid);
        }
        Store.User u = store.addUser(nickname, server.now());
        u.providerIds.put(provider, uid);
        store.usersByProvider.put(key, u.bid);
        return u;
    }

    private static String shorten(String s) {
        return s.length() <= 8 ? s : s.substring(s.length() - 8);
    }

    private void userCheck(Call c) throws IOException {
        String mobile;
        try {
            Object m = Json.parseObject(c.param("metadata")).get("mobile");
            mobile = m == null ? "" : String.valueOf(m).trim();
        } catch (IllegalArgumentException e) {
            c.fail(400, ILLEGAL_REQUEST, "illegal request");
            return;
        }
        if (!MOBILE.matcher(mobile).matches()) {
            c.fail(400, ILLEGAL_ACCOUNT, "illegal mobile");
        } else if (store.usersByAccount.containsKey(mobile)) {
            c.fail(409, ACCOUNT_EXISTS, "mobile registered");
        } else {
            c.ok(Json.obj("code", 0, "msg", "available"));
        }
    }

    private void sms(Call c) throws IOException {
        String mobile = c.param("mobile").trim();
        if (!"signup".equals(c.param("temp"))) {
            c.fail(400, ILLEGAL_REQUEST, "illegal request");
        } else if (!MOBILE.matcher(mobile).matches()) {
            c.fail(400, ILLEGAL_ACCOUNT, "illegal mobile");
        } else if (store.usersByAccount.containsKey(mobile)) {
            c.fail(409, ACCOUNT_EXISTS, "mobile registered");
        } else {
            String code = store.randomDigits(6);
            store.smsCodes.put(mobile, code);
            store.outbox.add(new String[] {mobile, "Your sign-up code is " + code});
            c.ok(Json.obj("code", 0, "msg", "sent"));
        }
    }

    private void sdkLogin(Call c) throws IOException {
        String provider = c.path.substring("/oauth/sdk/".length());
        String identifier = c.param("identifier");
        String uid = c.param("uid").trim();
        if (!("facebook".equals(provider) || "google".equals(provider))
                || (!identifier.isEmpty() && !identifier.equals(provider))
                || uid.isEmpty() || c.param("code").trim().isEmpty()) {
            c.fail(400, ILLEGAL_REQUEST, "illegal request");
            return;
        }
        Store.User u = providerUser(provider, uid, provider + "_" + shorten(uid));
        server.logIn(c, u);
        c.ok(Json.obj("code", 0, "msg", "ok", "data", server.accountJson(u)));
    }

    /** successCode 0 for the service host; the site log-in answers 1 and its data at the top. */
    private void serviceLogin(Call c, int successCode) throws IOException {
        Store.User u;
        String username = c.param("username").trim();
        if (!username.isEmpty()) {
            u = checkPassword(c, normalizeAccount(username), Store.md5(c.param("password")));
            if (u == null) {
                return;
            }
        } else {
            String androidId = c.param("android_id").trim();
            if (androidId.isEmpty()) {
                c.fail(400, ILLEGAL_REQUEST, "illegal request");
                return;
            }
            String nickname = c.param("nickname").trim();
            u = providerUser("device", androidId, nickname.isEmpty() ? "player_" + shorten(androidId) : nickname);
            u.androidId = androidId;
            if (!nickname.isEmpty()) {
                u.nickname = nickname;
            }
        }
        server.logIn(c, u);
        Map<String, Object> data = server.accountJson(u);
        if (successCode == 0) {
            c.ok(Json.obj("code", 0, "msg", "ok", "data", data));
        } else {
            data.put("code", successCode);
            data.put("msg", "ok");
            c.ok(data);
        }
    }

    private Store.Token liveToken(String value, String platform, String kind) {
        for (Store.Token t : store.tokens) {
            if (t.value.equals(value) && t.platform.equals(platform) && t.kind.equals(kind)
                    && !t.revoked && t.expiresAt > server.now()) {
                return t;
            }
        }
        return null;
    }

    Store.Token bindToken(String value, String platform) {
        return liveToken(value, platform, "bind");
    }

    private void userInfoByToken(Call c) throws IOException {
        Store.Token t = liveToken(c.param("custom"), c.param("provider"), "login");
        if (t == null || store.user(t.bid) == null) {
            c.fail(403, 401, "invalid token");
            return;
        }
        Store.User u = store.user(t.bid);
        server.logIn(c, u);
        Map<String, Object> data = server.accountJson(u);
        data.put("custom", t.value);
        data.put("provider", t.platform);
        data.put("expires", String.valueOf(Math.max(0, (t.expiresAt - server.now()) / 1000)));
        c.ok(Json.obj("code", 0, "msg", "ok", "data", data));
    }

    private static String platformOf(String path) {
        String last = path.substring(path.lastIndexOf('/') + 1);
        for (String p : PLATFORMS) {
            if (p.equals(last)) {
                return p;
            }
        }
        return null;
    }

    private Store.Token issue(String platform, String kind, String name, long bid) {
        Store.Token t = new Store.Token();
        t.value = store.randomHex(20);
        t.platform = platform;
        t.kind = kind;
        t.name = name;
        t.bid = bid;
        t.expiresAt = server.now() + TOKEN_SECONDS * 1000;
        store.tokens.add(t);
        return t;
    }

    /** The provider's sign-in step, played by a form that asks for the account name there. */
    private void thirdPartyLoginPage(Call c) throws IOException {
        String platform = platformOf(c.path);
        if (platform == null) {
            c.html(404, page("Unknown sign-in", "<p>No such platform.</p>"));
            return;
        }
        String name = c.param("name").trim();
        if (name.isEmpty()) {
            c.html(200, signInForm(c.path, platform, "", "Sign in with " + platform));
            return;
        }
        Store.User u = providerUser(platform, name, name);
        Store.Token t = issue(platform, "login", name, u.bid);
        server.logIn(c, u);
        Map<String, Object> answer = Json.obj("code", 0, "data", Json.obj("custom", t.value, "bid", String.valueOf(u.bid),
                "nickname", u.nickname, "provider", platform, "expires", String.valueOf(TOKEN_SECONDS),
                "avatar", BackendServer.avatarUrl(u.bid)));
        c.html(200, page("Signed in", "<pre>" + escape(Json.write(answer)) + "</pre>"));
    }

    /** Binds a platform account to a user so the app may share there; the page carries the token. */
    private void tokenPage(Call c) throws IOException {
        String platform = platformOf(c.path);
        if (platform == null) {
            c.html(404, page("Unknown platform", "<p>No such platform.</p>"));
            return;
        }
        Store.User u = null;
        String bid = c.param("bid").trim();
        if (!bid.isEmpty()) {
            u = store.userByIdOrName(bid);
        } else {
            u = server.currentUser(c);
        }
        if (u == null) {
            Map<String, Object> answer = Json.obj("code", bid.isEmpty() ? NOT_LOGGED_IN : NO_SUCH_USER,
                    "msg", bid.isEmpty() ? "not logged in" : "user does not exist");
            c.html(200, page("Not connected", "<pre>" + escape(Json.write(answer)) + "</pre>"));
            return;
        }
        String name = c.param("name").trim();
        if (name.isEmpty()) {
            c.html(200, signInForm(c.path, platform, "<input type=\"hidden\" name=\"bid\" value=\"" + u.bid + "\">",
                    "Connect " + platform + " to " + escape(u.nickname)));
            return;
        }
        Store.Token t = issue(platform, "bind", name, u.bid);
        Map<String, Object> answer = Json.obj("code", 0, "data", Json.obj("custom", t.value, "expires", String.valueOf(TOKEN_SECONDS),
                "provider", platform, "name", name, "bid", String.valueOf(u.bid)));
        c.html(200, page("Connected", "<pre>" + escape(Json.write(answer)) + "</pre>"));
    }

    private void unbind(Call c) throws IOException {
        String platform = platformOf(c.path);
        if (platform == null || !"1".equals(c.param("unbind"))) {
            c.fail(400, ILLEGAL_REQUEST, "illegal request");
            return;
        }
        Store.User u = store.userByIdOrName(c.param("bid"));
        if (u == null) {
            c.fail(404, NO_SUCH_USER, "user does not exist");
            return;
        }
        int count = 0;
        for (Store.Token t : store.tokens) {
            if (t.bid == u.bid && t.platform.equals(platform) && t.kind.equals("bind") && !t.revoked) {
                t.revoked = true;
                count++;
            }
        }
        c.ok(Json.obj("code", 1, "msg", "unbound", "count", count));
    }

    private static String signInForm(String action, String platform, String hidden, String title) {
        return page(title, "<form method=\"post\" action=\"" + escape(action) + "\">" + hidden
                + "<label>" + escape(platform) + " account <input name=\"name\"></label> "
                + "<button type=\"submit\">Continue</button></form>");
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + escape(title) + "</title></head><body><h3>" + escape(title) + "</h3>" + body + "</body></html>";
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
