/*
 * Part of the stand-in for the app's backend (for runs and tests here): videos. Pre-publish (the
 * upload address and share address), the multipart upload of the made file, the user's video
 * list, the discover, zone and classic lists, video pages and files, games (search, featured,
 * subscriptions) and sharing to the third-party platforms with a bound token.
 */
package backend;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

final class Videos {

    private static final Pattern ORIENTATION = Pattern.compile("<orientation[^>]*\\bstart=\"(-?\\d+)\"[^>]*\\bend=\"(-?\\d+)\"");
    private static final Pattern SIGN = Pattern.compile("^[0-9a-fA-F]{32}$");

    private final BackendServer server;
    private final Store store;

    Videos(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    void routes() {
        server.route("fs.game-upload.example", "/video/getUpload.php", this::requestUpload);
        server.route("fs.game-upload.example", "/video/upload.php", this::upload);
        server.route("www.video-portal.example", "/api/mobile.php", this::enroll);
        server.route("mobile.video-portal.example", "/app/share_plus/share_url/generate", this::generateShareUrl);
        server.route("www.videoshare.example", "/app/user/api/load_video", this::userVideos);
        server.route("www.videoshare.example", "/user/api/load_video", this::userVideos);
        server.route("www.videoapp.example", "/recnow/user/api/load_video", this::userVideos);
        server.route("www.videos.example,www.videosite.example", "/recnow/api/index/more_assets", this::assets);
        server.route("www.videos.example", "/api/smart/zone_hot_video/android/*", this::zone);
        server.route("www.videosite.example", "/", this::classicPage);
        server.route("www.videos.example", "/v/*", this::videoResource);
        server.route("share.example", "/s/*", this::shortUrl);
        server.route("www.games.example", "/games/api/app/search", this::searchGames);
        server.route("www.games.example", "/app/api/user/list/subscribe", this::subscriptions);
        server.route("www.games-portal.example", "/smartpixel/api/user/list/subscribe", this::subscriptions);
        server.route("www.games-portal.example", "/smartpixel/api/user/update/subscribe", this::saveSubscriptions);
        server.route("www.games-portal.example", "/smartpixel/api/list/feature", this::featuredGames);
        server.route("www.games.example", "/icon/*", this::gameIcon);
        server.route("www.share-host.example,share.example", "/api/oauth/share/*", this::shareToPlatform);
    }

    // ---- pre-publish and upload ----

    private Map<String, Object> metadata(Call c) throws IOException {
        try {
            return Json.parseObject(c.param("metadata"));
        } catch (IllegalArgumentException e) {
            c.fail(400, Accounts.ILLEGAL_REQUEST, "illegal request");
            return null;
        }
    }

    private static String text(Map<String, Object> map, String key) {
        Object o = map.get(key);
        return o == null ? "" : String.valueOf(o).trim();
    }

    /** The logged-in user when it is the one the request names; otherwise answers "auth fail!". */
    private Store.User owner(Call c, String bid) throws IOException {
        Store.User u = server.currentUser(c);
        if (u == null || !String.valueOf(u.bid).equals(bid)) {
            c.fail(403, Accounts.NOT_LOGGED_IN, "auth fail!");
            return null;
        }
        return u;
    }

    private Store.Video register(Store.User u, String title, String description, String tag, String gameIdText, String gameName) {
        Store.Video v = new Store.Video();
        v.vid = store.newVid();
        v.owner = u.bid;
        v.title = title;
        v.description = description;
        v.tag = tag;
        Store.Game game = game(gameIdText, gameName);
        if (game != null) {
            v.gameId = game.aid;
            v.gameName = game.name;
        }
        v.uploadKey = store.randomHex(12);
        v.registered = server.now();
        store.videos.put(v.vid, v);
        return v;
    }

    /** The game a work names: by its id when it has one, else by its name (new names get an id). */
    private Store.Game game(String idText, String name) {
        long id = 0;
        try {
            id = Long.parseLong(idText);
        } catch (NumberFormatException e) {
            // a work without a game id
        }
        if (id > 0) {
            Store.Game g = store.games.get(id);
            if (g == null) {
                g = new Store.Game();
                g.aid = id;
                g.name = name.isEmpty() ? "game " + id : name;
                g.created = server.now();
                store.games.put(id, g);
            }
            return g;
        }
        if (name.isEmpty()) {
            return null;
        }
        long max = 100000;
        for (Store.Game g : store.games.values()) {
            if (g.name.equalsIgnoreCase(name)) {
                return g;
            }
            max = Math.max(max, g.aid);
        }
        Store.Game g = new Store.Game();
        g.aid = max + 1;
        g.name = name;
        g.created = server.now();
        store.games.put(g.aid, g);
        return g;
    }

    private String uploadUrl(Store.Video v) {
        return "http://fs.game-upload.example/video/upload.php?vid=" + v.vid + "&key=" + v.uploadKey;
    }

    private String assignShortUrl(Store.Video v) {
        String code;
        do {
            code = Long.toString(Long.parseLong(store.randomDigits(9)), 36);
        } while (store.videosByShortCode.containsKey(code));
        store.videosByShortCode.put(code, v.vid);
        v.shortCode = code;
        v.shareUrl = "http://share.example/s/" + code;
        return v.shareUrl;
    }

    private void requestUpload(Call c) throws IOException {
        Map<String, Object> meta = metadata(c);
        if (meta == null) {
            return;
        }
        Store.User u = owner(c, text(meta, "bid"));
        if (u == null) {
            return;
        }
        String title = text(meta, "title");
        if (title.isEmpty()) {
            c.fail(400, Accounts.ILLEGAL_REQUEST, "empty title");
            return;
        }
        String gameId = text(meta, "gameId").isEmpty() ? text(meta, "app_id") : text(meta, "gameId");
        Store.Video v = register(u, title, text(meta, "description"), "", gameId, text(meta, "game"));
        assignShortUrl(v);
        c.ok(Json.obj("code", 0, "msg", "ok", "vid", v.vid, "url", uploadUrl(v),
                "playOurUrl", BackendServer.videoPage(v.vid), "short_url", v.shareUrl));
    }

    private void enroll(Call c) throws IOException {
        if (!"enroll".equals(c.param("action"))) {
            c.fail(400, Accounts.ILLEGAL_REQUEST, "illegal request");
            return;
        }
        Map<String, Object> meta = metadata(c);
        if (meta == null) {
            return;
        }
        String bid = text(meta, "bid");
        Store.User u = owner(c, bid);
        if (u == null) {
            return;
        }
        if (!mixedHash(bid, text(meta, "type")).equals(text(meta, "key"))) {
            c.fail(403, Accounts.ILLEGAL_REQUEST, "illegal request");
            return;
        }
        String title = text(meta, "title");
        if (title.isEmpty()) {
            c.fail(400, Accounts.ILLEGAL_REQUEST, "empty title");
            return;
        }
        Store.Video v = register(u, title, text(meta, "adwords"), text(meta, "tag"), text(meta, "gameId"), text(meta, "game"));
        c.ok(Json.obj("code", 0, "msg", "ok", "sid", String.valueOf(v.vid), "aid", String.valueOf(v.gameId),
                "upload_url", uploadUrl(v)));
    }

    /** MD5 of the two strings mixed character by character, as the enroll key is made. */
    static String mixedHash(String first, String second) {
        StringBuilder mixed = new StringBuilder();
        for (int i = 0; i < Math.max(first.length(), second.length()); i++) {
            if (i < first.length()) {
                mixed.append(first.charAt(i));
            }
            if (i < second.length()) {
                mixed.append(second.charAt(i));
            }
        }
        return Store.md5(mixed.toString());
    }

    private void generateShareUrl(Call c) throws IOException {
        Store.User u = owner(c, c.param("bid").trim());
        if (u == null) {
            return;
        }
        if (!SIGN.matcher(c.param("sign").trim()).matches()) {
            c.fail(400, Accounts.ILLEGAL_REQUEST, "illegal request");
            return;
        }
        Store.Video latest = null;
        for (Store.Video v : store.videos.values()) {
            if (v.owner == u.bid && v.shareUrl == null) {
                latest = v;
            }
        }
        if (latest == null) {
            c.fail(404, 404, "nothing to share");
            return;
        }
        c.ok(Json.obj("code", 0, "msg", "ok", "share_url", assignShortUrl(latest)));
    }

    private void upload(Call c) throws IOException {
        Store.Video v = null;
        try {
            v = store.videos.get(Integer.parseInt(c.param("vid").trim()));
        } catch (NumberFormatException e) {
            // no such video
        }
        if (v == null || !v.uploadKey.equals(c.param("key"))) {
            c.fail(403, Accounts.ILLEGAL_REQUEST, "illegal request");
            return;
        }
        if (v.uploaded > 0) {
            c.fail(409, Accounts.ACCOUNT_EXISTS, "already uploaded");
            return;
        }
        Call.Part part = c.part("file");
        if (part == null || part.data.length == 0) {
            c.fail(400, Accounts.ILLEGAL_REQUEST, "no file");
            return;
        }
        File dir = new File(server.dataDir(), "videos");
        dir.mkdirs();
        File file = new File(dir, v.vid + ".bin");
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(part.data);
        } finally {
            out.close();
        }
        v.file = file;
        v.size = part.data.length;
        readPackage(v, part.data);
        v.uploaded = server.now();
        v.uploadFact = store.newFactId();
        if (v.shareUrl == null) {
            assignShortUrl(v);
        }
        c.ok(Json.obj("code", 0, "msg", "ok", "vid", v.vid, "url", BackendServer.videoPage(v.vid), "share_url", v.shareUrl));
    }

    /** The made file is a zip of the video, its thumbnails and info.xml; a bare video is kept as is. */
    private static void readPackage(Store.Video v, byte[] data) throws IOException {
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data));
        boolean isZip = false;
        try {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                isZip = true;
                String name = entry.getName();
                String base = name.substring(name.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT);
                if (base.endsWith(".jpg") || base.endsWith(".png")) {
                    v.images.put(base, readAll(zip));
                } else if (base.endsWith(".mp4")) {
                    v.videoEntry = name;
                } else if (base.equals("info.xml")) {
                    Matcher m = ORIENTATION.matcher(new String(readAll(zip), StandardCharsets.UTF_8));
                    if (m.find()) {
                        long start = Long.parseLong(m.group(1));
                        long end = Long.parseLong(m.group(2));
                        v.durationSeconds = (int) Math.max(0, (end - start) / 1000);
                    }
                }
            }
        } catch (IOException e) {
            isZip = false;
        } finally {
            zip.close();
        }
        if (!isZip) {
            v.videoEntry = null;
            v.images.clear();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ---- lists ----

    private void userVideos(Call c) throws IOException {
        Store.User u = store.userByIdOrName(c.param("bid"));
        if (u == null) {
            c.fail(404, Accounts.NO_SUCH_USER, "user does not exist");
            return;
        }
        List<Store.Video> list = store.videosOf(u.bid);
        Collections.reverse(list);
        Store.User viewer = server.currentUser(c);
        List<Object> data = new ArrayList<Object>();
        for (Store.Video v : BackendServer.page(list, Math.max(0, c.longParam("page", 0)), c.longParam("pagesize", 20))) {
            data.add(server.videoJson(v, viewer));
        }
        c.ok(Json.obj("code", 0, "data", data));
    }

    private List<Store.Video> sorted(List<Store.Video> list, final String order) {
        Collections.sort(list, new Comparator<Store.Video>() {
            @Override
            public int compare(Store.Video a, Store.Video b) {
                long sa = score(a, order);
                long sb = score(b, order);
                if (sa != sb) {
                    return Long.compare(sb, sa);
                }
                return Long.compare(b.uploaded, a.uploaded);
            }
        });
        return list;
    }

    /** recommended: likes x3 + comments x2 + views; digg: likes; hot: views this week; latest: 0. */
    private long score(Store.Video v, String order) {
        if ("digg".equals(order)) {
            return store.likesOf(v.vid, 0);
        } else if ("hot".equals(order)) {
            return Store.viewsOf(v, server.now() - Community.WEEK);
        } else if ("recommended".equals(order)) {
            int comments = 0;
            for (Store.Comment x : store.comments) {
                if (x.cid.equals(String.valueOf(v.vid))) {
                    comments++;
                }
            }
            return 3L * store.likesOf(v.vid, 0) + 2L * comments + v.views.size();
        }
        return 0;
    }

    private List<Store.Video> gameVideos(long aid) {
        List<Store.Video> list = new ArrayList<Store.Video>();
        for (Store.Video v : store.publishedVideos()) {
            if (v.gameId == aid) {
                list.add(v);
            }
        }
        return list;
    }

    /** type recommended | latest | digg (classic works: liked ones) | a game id; pages count from 0. */
    private void assets(Call c) throws IOException {
        String type = c.param("type").trim();
        List<Store.Video> list;
        if ("recommended".equals(type) || "latest".equals(type)) {
            list = sorted(store.publishedVideos(), type);
        } else if ("digg".equals(type)) {
            list = new ArrayList<Store.Video>();
            for (Store.Video v : sorted(store.publishedVideos(), "digg")) {
                if (store.likesOf(v.vid, 0) > 0) {
                    list.add(v);
                }
            }
        } else {
            Store.Game g = gameNamed(type);
            if (g == null) {
                c.fail(404, 404, "unknown type");
                return;
            }
            list = sorted(gameVideos(g.aid), "latest");
        }
        List<Object> data = new ArrayList<Object>();
        for (Store.Video v : BackendServer.page(list, Math.max(0, c.longParam("page", 0)), c.longParam("pagesize", 20))) {
            data.add(server.assetJson(v));
        }
        c.ok(Json.obj("code", 0, "data", data));
    }

    private Store.Game gameNamed(String idText) {
        try {
            return store.games.get(Long.parseLong(idText.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** /api/smart/zone_hot_video/android/{game}/{page from 1}/{size}: a game's videos, most viewed this week first. */
    private void zone(Call c) throws IOException {
        String[] parts = c.path.substring("/api/smart/zone_hot_video/android/".length()).split("/");
        Store.Game g = parts.length == 3 ? gameNamed(parts[0]) : null;
        if (g == null) {
            c.fail(404, 404, "unknown zone");
            return;
        }
        long page;
        long size;
        try {
            page = Math.max(1, Long.parseLong(parts[1]));
            size = Long.parseLong(parts[2]);
        } catch (NumberFormatException e) {
            c.fail(400, Accounts.ILLEGAL_REQUEST, "illegal request");
            return;
        }
        List<Object> data = new ArrayList<Object>();
        for (Store.Video v : BackendServer.page(sorted(gameVideos(g.aid), "hot"), page - 1, size)) {
            Map<String, Object> item = server.assetJson(v);
            Store.User owner = store.user(v.owner);
            item.put("bid", owner == null ? "" : String.valueOf(owner.bid));
            item.put("nickname", owner == null ? "" : owner.nickname);
            item.put("pic", owner == null ? "" : BackendServer.avatarUrl(owner.bid));
            data.add(item);
        }
        c.ok(Json.obj("code", 0, "data", data));
    }

    private void classicPage(Call c) throws IOException {
        StringBuilder sb = new StringBuilder("<ul>");
        for (Store.Video v : sorted(store.publishedVideos(), "digg")) {
            if (store.likesOf(v.vid, 0) > 0) {
                sb.append("<li><a href=\"").append(BackendServer.videoPage(v.vid)).append("\">")
                        .append(Accounts.escape(v.title)).append("</a> ").append(store.likesOf(v.vid, 0)).append(" likes</li>");
            }
        }
        c.html(200, Accounts.page("Classic works", sb.append("</ul>").toString()));
    }

    // ---- video pages and files ----

    private void videoResource(Call c) throws IOException {
        String[] parts = c.path.substring("/v/".length()).split("/", 2);
        Store.Video v = store.publishedVideo(parts[0]);
        if (v == null) {
            c.html(404, Accounts.page("Video not found", ""));
            return;
        }
        if (parts.length == 1 || parts[1].isEmpty()) {
            v.views.add(server.now());
            videoPage(c, v);
        } else if (parts[1].equals("video.mp4")) {
            byte[] data = videoBytes(v);
            if (data == null) {
                c.fail(404, 404, "no video file");
            } else {
                c.send(200, "video/mp4", data);
            }
        } else if (v.images.containsKey(parts[1])) {
            c.send(200, parts[1].endsWith(".png") ? "image/png" : "image/jpeg", v.images.get(parts[1]));
        } else {
            c.fail(404, 404, "no such file");
        }
    }

    private static byte[] videoBytes(Store.Video v) throws IOException {
        if (v.file == null) {
            return null;
        }
        if (v.videoEntry == null) {
            return java.nio.file.Files.readAllBytes(v.file.toPath());
        }
        ZipFile zip = new ZipFile(v.file);
        try {
            ZipEntry entry = zip.getEntry(v.videoEntry);
            if (entry == null) {
                return null;
            }
            InputStream in = zip.getInputStream(entry);
            try {
                return readAll(in);
            } finally {
                in.close();
            }
        } finally {
            zip.close();
        }
    }

    private void videoPage(Call c, Store.Video v) throws IOException {
        Store.User owner = store.user(v.owner);
        StringBuilder sb = new StringBuilder();
        sb.append("<video controls width=\"100%\" poster=\"").append(BackendServer.videoImage(v, "thumb_400.jpg"))
                .append("\" src=\"").append(BackendServer.videoPage(v.vid)).append("/video.mp4\"></video>");
        sb.append("<p>by <a href=\"").append(owner == null ? "" : BackendServer.spaceUrl(owner.bid)).append("\">")
                .append(Accounts.escape(owner == null ? "" : owner.nickname)).append("</a> · ")
                .append(store.likesOf(v.vid, 0)).append(" likes · ").append(v.views.size()).append(" views</p>");
        sb.append("<p>").append(Accounts.escape(v.description)).append("</p><ul>");
        for (Store.Comment x : store.comments) {
            if (x.cid.equals(String.valueOf(v.vid))) {
                Store.User author = store.user(x.author);
                sb.append("<li><b>").append(Accounts.escape(author == null ? "" : author.nickname)).append("</b> ")
                        .append(Accounts.escape(x.text)).append("</li>");
            }
        }
        sb.append("</ul>");
        c.html(200, Accounts.page(v.title, sb.toString()));
    }

    private void shortUrl(Call c) throws IOException {
        Integer vid = store.videosByShortCode.get(c.path.substring("/s/".length()));
        Store.Video v = vid == null ? null : store.videos.get(vid);
        if (v == null) {
            c.html(404, Accounts.page("Not found", ""));
        } else if (v.uploaded == 0) {
            c.html(200, Accounts.page(v.title, "<p>This video is still being uploaded.</p>"));
        } else {
            c.redirect(BackendServer.videoPage(v.vid));
        }
    }

    // ---- games ----

    private Map<String, Object> gameJson(Store.Game g) {
        return Json.obj("gamePageId", String.valueOf(g.aid), "gamePageName", g.name,
                "appId", String.valueOf(g.aid), "appIcon", BackendServer.gameIcon(g.aid));
    }

    private void searchGames(Call c) throws IOException {
        String key = c.param("key").trim().toLowerCase(Locale.ROOT);
        List<Object> data = new ArrayList<Object>();
        for (Store.Game g : store.games.values()) {
            if (g.name.toLowerCase(Locale.ROOT).contains(key)) {
                data.add(Json.obj("aid", g.aid, "title", g.name));
            }
        }
        c.ok(Json.obj("code", 0, "total", data.size(), "data", data));
    }

    private void subscriptions(Call c) throws IOException {
        Store.User u = server.currentUser(c);
        List<Object> data = new ArrayList<Object>();
        if (u != null && store.subscriptions.containsKey(u.bid)) {
            for (Long aid : store.subscriptions.get(u.bid)) {
                Store.Game g = store.games.get(aid);
                if (g != null) {
                    data.add(gameJson(g));
                }
            }
        }
        c.ok(Json.obj("code", 0, "data", data));
    }

    private void saveSubscriptions(Call c) throws IOException {
        Store.User u = server.currentUser(c);
        if (u == null) {
            c.fail(403, Accounts.NOT_LOGGED_IN, "not logged in");
            return;
        }
        Map<String, Object> meta = metadata(c);
        if (meta == null) {
            return;
        }
        Object ids = meta.get("gameRSS");
        if (!(ids instanceof List)) {
            c.fail(400, Accounts.ILLEGAL_REQUEST, "illegal request");
            return;
        }
        List<Long> saved = new ArrayList<Long>();
        for (Object id : (List<?>) ids) {
            Store.Game g = gameNamed(String.valueOf(id));
            if (g == null) {
                c.fail(404, 404, "unknown game " + id);
                return;
            }
            if (!saved.contains(g.aid)) {
                saved.add(g.aid);
            }
        }
        store.subscriptions.put(u.bid, saved);
        List<Object> data = new ArrayList<Object>();
        for (Long aid : saved) {
            data.add(gameJson(store.games.get(aid)));
        }
        c.ok(Json.obj("code", 0, "msg", "ok", "data", data));
    }

    /** Games with the most published videos first; pages count from 1. */
    private void featuredGames(Call c) throws IOException {
        List<Store.Game> list = new ArrayList<Store.Game>(store.games.values());
        Collections.sort(list, new Comparator<Store.Game>() {
            @Override
            public int compare(Store.Game a, Store.Game b) {
                int n = Integer.compare(gameVideos(b.aid).size(), gameVideos(a.aid).size());
                return n != 0 ? n : Long.compare(b.created, a.created);
            }
        });
        List<Object> data = new ArrayList<Object>();
        for (Store.Game g : BackendServer.page(list, Math.max(1, c.longParam("page", 1)) - 1, c.longParam("size", 20))) {
            data.add(gameJson(g));
        }
        c.ok(Json.obj("code", 0, "data", data));
    }

    private void gameIcon(Call c) throws IOException {
        String name = c.path.substring("/icon/".length());
        Store.Game g = name.endsWith(".png") ? gameNamed(name.substring(0, name.length() - 4)) : null;
        if (g == null) {
            c.fail(404, 404, "no such icon");
            return;
        }
        List<Store.Video> videos = sorted(gameVideos(g.aid), "latest");
        if (!videos.isEmpty() && videos.get(0).images.containsKey("thumb_small.jpg")) {
            c.send(200, "image/jpeg", videos.get(0).images.get("thumb_small.jpg"));
        } else {
            c.send(200, "image/png", Png.badge("game-" + g.aid, 64));
        }
    }

    // ---- sharing ----

    private void shareToPlatform(Call c) throws IOException {
        String platform = c.path.substring("/api/oauth/share/".length());
        if (!("facebook".equals(platform) || "twitter".equals(platform) || "youtube".equals(platform))) {
            c.fail(404, 404, "unknown platform");
            return;
        }
        String tokenPlatform = "youtube".equals(platform) ? "google" : platform;
        Store.Token token = new Accounts(server).bindToken(c.param("custom"), tokenPlatform);
        if (token == null) {
            c.fail(403, 401, "token invalid");
            return;
        }
        Store.Video v;
        String link;
        if ("youtube".equals(platform)) {
            v = store.publishedVideo(c.param("vid"));
            if (v == null) {
                c.fail(404, 404, "video not found");
                return;
            }
            link = BackendServer.videoPage(v.vid);
        } else {
            // A tweet carries no page field: its link is the address that ends its text.
            String text = Call.decode(c.param("summary")).trim();
            link = "twitter".equals(platform) ? text.substring(text.lastIndexOf(' ') + 1) : Call.decode(c.param("playurl")).trim();
            if (link.isEmpty()) {
                c.fail(400, Accounts.ILLEGAL_REQUEST, "illegal request");
                return;
            }
            v = videoAt(link);
        }
        Store.Post p = new Store.Post();
        p.id = store.newFactId();
        p.platform = platform;
        p.bid = token.bid;
        p.vid = v == null ? 0 : v.vid;
        p.title = Call.decode(c.param("title"));
        p.summary = Call.decode(c.param("summary"));
        p.pic = Call.decode(c.param("pic"));
        p.link = link;
        p.time = server.now();
        store.posts.add(p);
        c.ok(Json.obj("code", 1, "msg", "shared", "id", p.id, "platform", platform, "account", token.name));
    }

    /** The published video a share or page address points at, or null. */
    private Store.Video videoAt(String link) {
        for (Store.Video v : store.publishedVideos()) {
            if (link.equals(v.shareUrl) || link.equals(BackendServer.videoPage(v.vid))) {
                return v;
            }
        }
        return null;
    }
}
