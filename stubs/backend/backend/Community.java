/*
 * Part of the stand-in for the app's backend (for runs and tests here): the community. User info,
 * follows, likes and comments as they were posted, the activity feed built from them, recommended
 * users, rankings computed from them, avatars and user space pages.
 */
package backend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Community {

    static final long WEEK = 7L * 24 * 3600 * 1000;
    static final String LIKE_SALT = "TOKEN_SALT";

    private final BackendServer server;
    private final Store store;

    Community(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    void routes() {
        server.route("api.example", "/smartpixel/api/user/*", this::userInfo);
        server.route("api.example", "/api/user/checkfollow/*", this::checkFollow);
        server.route("api.example", "/app/api/video/action", this::like);
        server.route("api.example", "/recnow/api/user/follow", this::follow);
        server.route("api.example", "/avatar/*", this::badge);
        server.route("www.service.example", "/site/api/comment/ajax/post", this::comment);
        server.route("www.service.example", "/app/api/feed/more", this::feed);
        server.route("www.videoapp.example", "/api/user/star", this::stars);
        server.route("www.service.example", "/smartpixel/api/rank/user", this::rankUsers);
        server.route("www.service.example", "/smartpixel/api/rank/video/like", c -> rankVideos(c, true));
        server.route("www.service.example", "/smartpixel/api/rank/video/view", c -> rankVideos(c, false));
        server.route("www.videoportal.example,www.space-portal.example", "/space/*", this::spacePage);
    }

    Map<String, Object> userInfoJson(Store.User u, Store.User viewer) {
        int position = 0;
        List<long[]> ranking = userRanking(server.now());
        for (int i = 0; i < ranking.size(); i++) {
            if (ranking.get(i)[0] == u.bid) {
                position = i + 1;
            }
        }
        return Json.obj("bid", String.valueOf(u.bid), "nickname", u.nickname, "pic", BackendServer.avatarUrl(u.bid),
                "introduction", u.intro, "fansCount", String.valueOf(store.fansOf(u.bid)),
                "idolCount", String.valueOf(store.idolsOf(u.bid)),
                "videosCount", String.valueOf(store.videosOf(u.bid).size()),
                "likeCount", String.valueOf(store.likesReceived(u.bid, 0)), "num", position,
                "url", BackendServer.spaceUrl(u.bid),
                "isFollow", viewer != null && store.follows(viewer.bid, u.bid));
    }

    private void userInfo(Call c) throws IOException {
        String key = c.path.substring("/smartpixel/api/user/".length());
        Store.User u = store.userByIdOrName(key.isEmpty() ? c.param("bid") : key);
        if (u == null) {
            c.fail(404, Accounts.NO_SUCH_USER, "user does not exist");
            return;
        }
        c.ok(Json.obj("code", 0, "data", userInfoJson(u, server.currentUser(c))));
    }

    private void checkFollow(Call c) throws IOException {
        Store.User u = store.userByIdOrName(c.path.substring("/api/user/checkfollow/".length()));
        if (u == null) {
            c.fail(404, Accounts.NO_SUCH_USER, "user does not exist");
            return;
        }
        List<String> bids = new ArrayList<String>();
        try {
            Object value = Json.parseObject(c.param("bids")).get("bids");
            if (value instanceof List) {
                for (Object o : (List<?>) value) {
                    bids.add(String.valueOf(o));
                }
            } else if (value != null) {
                for (String s : String.valueOf(value).split(",")) {
                    if (!s.trim().isEmpty()) {
                        bids.add(s.trim());
                    }
                }
            }
        } catch (IllegalArgumentException e) {
            c.fail(400, Accounts.ILLEGAL_REQUEST, "illegal request");
            return;
        }
        List<Object> data = new ArrayList<Object>();
        for (String bid : bids) {
            Store.User other = store.userByIdOrName(bid);
            data.add(Json.obj("bid", bid, "isFollow", other != null && store.follows(u.bid, other.bid)));
        }
        c.ok(Json.obj("code", 0, "data", data));
    }

    private void like(Call c) throws IOException {
        Store.User u = server.currentUser(c);
        if (u == null) {
            c.fail(403, Accounts.NOT_LOGGED_IN, "not logged in");
            return;
        }
        String action = c.param("action");
        String vidText = c.param("vid").trim();
        String type = c.param("type");
        if (!("add".equals(action) || "del".equals(action))
                || !Store.md5(action + type + vidText + LIKE_SALT).equals(c.param("token"))) {
            c.fail(403, Accounts.ILLEGAL_REQUEST, "illegal request");
            return;
        }
        Store.Video v = store.publishedVideo(vidText);
        if (v == null) {
            c.fail(404, 404, "video not found");
            return;
        }
        boolean liked = store.liked(u.bid, v.vid);
        if ("add".equals(action) && !liked) {
            Store.Like l = new Store.Like();
            l.id = store.newFactId();
            l.bid = u.bid;
            l.vid = v.vid;
            l.time = server.now();
            store.likes.add(l);
        } else if ("del".equals(action) && liked) {
            for (Iterator<Store.Like> it = store.likes.iterator(); it.hasNext(); ) {
                Store.Like l = it.next();
                if (l.bid == u.bid && l.vid == v.vid) {
                    it.remove();
                }
            }
        }
        c.ok(Json.obj("code", 0, "msg", "ok", "like", store.likesOf(v.vid, 0)));
    }

    private void follow(Call c) throws IOException {
        Store.User u = server.currentUser(c);
        if (u == null) {
            c.fail(403, Accounts.NOT_LOGGED_IN, "not logged in");
            return;
        }
        Store.User other = store.userByIdOrName(c.param("follow_bid"));
        if (other == null) {
            c.fail(404, Accounts.NO_SUCH_USER, "user does not exist");
            return;
        }
        String action = c.param("action");
        if ("addFollow".equals(action)) {
            if (other.bid == u.bid) {
                c.fail(400, 1102, "cannot follow yourself");
                return;
            }
            if (store.follows(u.bid, other.bid)) {
                c.fail(409, 1101, "already followed");
                return;
            }
            Store.Follow f = new Store.Follow();
            f.id = store.newFactId();
            f.from = u.bid;
            f.to = other.bid;
            f.time = server.now();
            store.follows.add(f);
        } else if ("cancelFollow".equals(action)) {
            for (Iterator<Store.Follow> it = store.follows.iterator(); it.hasNext(); ) {
                Store.Follow f = it.next();
                if (f.from == u.bid && f.to == other.bid) {
                    it.remove();
                }
            }
        } else {
            c.fail(400, Accounts.ILLEGAL_REQUEST, "illegal request");
            return;
        }
        c.ok(Json.obj("code", 0, "msg", "ok", "fansCount", store.fansOf(other.bid)));
    }

    private void comment(Call c) throws IOException {
        Store.User u = server.currentUser(c);
        if (u == null) {
            c.fail(403, Accounts.NOT_LOGGED_IN, "not logged in");
            return;
        }
        Map<String, Object> meta;
        try {
            meta = Json.parseObject(c.param("metadata"));
        } catch (IllegalArgumentException e) {
            c.fail(400, Accounts.ILLEGAL_REQUEST, "illegal request");
            return;
        }
        if (!String.valueOf(u.bid).equals(text(meta.get("bid")))) {
            c.fail(403, Accounts.NOT_LOGGED_IN, "auth fail!");
            return;
        }
        String body = text(meta.get("comment")).trim();
        if (body.isEmpty()) {
            c.fail(400, Accounts.ILLEGAL_REQUEST, "empty comment");
            return;
        }
        String type = text(meta.get("type"));
        String cid = text(meta.get("cid"));
        if (!"video".equals(type) || store.publishedVideo(cid) == null) {
            c.fail(404, 404, "nothing to comment on");
            return;
        }
        int replyTo = 0;
        String reply = text(meta.get("replyid"));
        if (!reply.isEmpty() && !"0".equals(reply)) {
            Store.Comment target = null;
            for (Store.Comment x : store.comments) {
                if (String.valueOf(x.id).equals(reply) && x.type.equals(type) && x.cid.equals(cid)) {
                    target = x;
                }
            }
            if (target == null) {
                c.fail(404, 404, "comment not found");
                return;
            }
            replyTo = target.id;
        }
        Store.Comment x = new Store.Comment();
        x.id = store.newFactId();
        x.author = u.bid;
        x.type = type;
        x.cid = cid;
        x.replyTo = replyTo;
        x.text = body;
        x.time = server.now();
        store.comments.add(x);
        c.ok(Json.obj("code", 0, "msg", "ok", "id", x.id));
    }

    private static String text(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private Map<String, Object> message(int id, int type, long time, Store.User from, String title, String subTitle,
            Store.Comment comment, Store.Video v, Boolean isFollow) {
        Map<String, Object> m = Json.obj("id", id, "type", type, "saveTime", time / 1000,
                "userPic", from == null ? "" : BackendServer.avatarUrl(from.bid),
                "title", title, "subTitle", subTitle == null ? "" : subTitle,
                "comment", comment == null ? "" : comment.text,
                "commentId", comment == null ? "0" : String.valueOf(comment.id),
                "nickname", from == null ? "" : from.nickname,
                "bid", from == null ? "" : String.valueOf(from.bid),
                "vid", v == null ? 0 : v.vid,
                "videoImg", v == null ? "" : BackendServer.videoImage(v, "thumb_small.jpg"),
                "videoUrl", v == null ? "" : BackendServer.videoPage(v.vid),
                "spaceUrl", from == null ? "" : BackendServer.spaceUrl(from.bid),
                "commentType", comment == null ? "" : comment.type,
                "cid", comment == null ? "" : comment.cid);
        if (isFollow != null) {
            m.put("isFollow", isFollow);
        }
        return m;
    }

    /** cid 2: system (own videos online, own shares); 4: interactions; 9: people followed. */
    List<Map<String, Object>> feedOf(Store.User u, int cid) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        if (cid == 2) {
            for (Store.Video v : store.videosOf(u.bid)) {
                list.add(message(factOf(v), 200, v.uploaded, null, "Your video is online", v.title, null, v, null));
            }
            for (Store.Post p : store.posts) {
                if (p.bid == u.bid) {
                    Store.Video v = store.videos.get(p.vid);
                    list.add(message(p.id, 201, p.time, null, "Shared to " + p.platform, p.title, null, v, null));
                }
            }
        } else if (cid == 4) {
            for (Store.Follow f : store.follows) {
                if (f.to == u.bid) {
                    list.add(message(f.id, 400, f.time, store.user(f.from), "followed you", null, null, null,
                            store.follows(u.bid, f.from)));
                }
            }
            for (Store.Like l : store.likes) {
                Store.Video v = store.videos.get(l.vid);
                if (v != null && v.owner == u.bid && l.bid != u.bid) {
                    list.add(message(l.id, 300, l.time, store.user(l.bid), "liked your video", v.title, null, v, null));
                }
            }
            for (Store.Comment x : store.comments) {
                if (x.author == u.bid) {
                    continue;
                }
                Store.Comment target = x.replyTo == 0 ? null : commentById(x.replyTo);
                Store.Video v = store.publishedVideo(x.cid);
                if (target != null && target.author == u.bid) {
                    list.add(message(x.id, 303, x.time, store.user(x.author), "replied to your comment",
                            v == null ? "" : v.title, x, v, null));
                } else if (v != null && v.owner == u.bid) {
                    list.add(message(x.id, 302, x.time, store.user(x.author), "commented on your video", v.title, x, v, null));
                }
            }
        } else if (cid == 9) {
            for (Store.Follow f : store.follows) {
                if (f.from != u.bid) {
                    continue;
                }
                Store.User idol = store.user(f.to);
                for (Store.Video v : store.videosOf(f.to)) {
                    list.add(message(factOf(v), 203, v.uploaded, idol, "uploaded a video", v.title, null, v, null));
                }
                for (Store.Like l : store.likes) {
                    Store.Video v = store.videos.get(l.vid);
                    if (l.bid == f.to && v != null) {
                        list.add(message(l.id, 301, l.time, idol, "liked a video", v.title, null, v, null));
                    }
                }
            }
        } else {
            return null;
        }
        Collections.sort(list, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                int byTime = Long.compare((Long) b.get("saveTime"), (Long) a.get("saveTime"));
                return byTime != 0 ? byTime : Integer.compare((Integer) b.get("id"), (Integer) a.get("id"));
            }
        });
        return list;
    }

    /** The id of the fact "this video went online" (Videos gives it when the upload lands). */
    private static int factOf(Store.Video v) {
        return v.uploadFact;
    }

    private Store.Comment commentById(int id) {
        for (Store.Comment x : store.comments) {
            if (x.id == id) {
                return x;
            }
        }
        return null;
    }

    private void feed(Call c) throws IOException {
        Store.User u = server.currentUser(c);
        if (u == null) {
            c.fail(403, Accounts.NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<Map<String, Object>> all = feedOf(u, (int) c.longParam("cid", -1));
        if (all == null) {
            c.fail(400, Accounts.ILLEGAL_REQUEST, "unknown cid");
            return;
        }
        long page = Math.max(1, c.longParam("page", 1));
        c.ok(Json.obj("code", 0, "data", BackendServer.page(all, page - 1, c.longParam("size", 10))));
    }

    private void stars(Call c) throws IOException {
        final Store.User viewer = server.currentUser(c);
        List<Store.User> users = new ArrayList<Store.User>();
        for (Store.User u : store.users.values()) {
            if (viewer == null || u.bid != viewer.bid) {
                users.add(u);
            }
        }
        Collections.sort(users, new Comparator<Store.User>() {
            @Override
            public int compare(Store.User a, Store.User b) {
                int byFans = Integer.compare(store.fansOf(b.bid), store.fansOf(a.bid));
                if (byFans != 0) {
                    return byFans;
                }
                int byLikes = Integer.compare(store.likesReceived(b.bid, 0), store.likesReceived(a.bid, 0));
                return byLikes != 0 ? byLikes : Long.compare(a.bid, b.bid);
            }
        });
        long size = c.longParam("pageSize", c.longParam("pagesize", 20));
        List<Object> data = new ArrayList<Object>();
        for (Store.User u : BackendServer.page(users, Math.max(1, c.longParam("page", 1)) - 1, size)) {
            data.add(userInfoJson(u, viewer));
        }
        c.ok(Json.obj("code", 0, "data", data));
    }

    /** Players with likes on their videos by the given time, best first: {bid, likes}. */
    List<long[]> userRanking(long until) {
        Map<Long, long[]> scores = new LinkedHashMap<Long, long[]>();
        for (Store.Like l : store.likes) {
            Store.Video v = store.videos.get(l.vid);
            if (v == null || v.uploaded == 0 || l.time > until) {
                continue;
            }
            long[] s = scores.get(v.owner);
            if (s == null) {
                s = new long[] {v.owner, 0, store.fansOf(v.owner)};
                scores.put(v.owner, s);
            }
            s[1]++;
        }
        List<long[]> list = new ArrayList<long[]>(scores.values());
        Collections.sort(list, new Comparator<long[]>() {
            @Override
            public int compare(long[] a, long[] b) {
                if (a[1] != b[1]) {
                    return Long.compare(b[1], a[1]);
                }
                if (a[2] != b[2]) {
                    return Long.compare(b[2], a[2]);
                }
                return Long.compare(a[0], b[0]);
            }
        });
        return list;
    }

    /** Videos with likes (or views) in the week before the given time, best first: {vid, score}. */
    List<long[]> videoRanking(boolean byLikes, long until) {
        List<long[]> list = new ArrayList<long[]>();
        for (Store.Video v : store.publishedVideos()) {
            long score = 0;
            long total = 0;
            if (byLikes) {
                for (Store.Like l : store.likes) {
                    if (l.vid == v.vid && l.time <= until) {
                        total++;
                        if (l.time > until - WEEK) {
                            score++;
                        }
                    }
                }
            } else {
                for (Long t : v.views) {
                    if (t <= until) {
                        total++;
                        if (t > until - WEEK) {
                            score++;
                        }
                    }
                }
            }
            if (score > 0) {
                list.add(new long[] {v.vid, score, total});
            }
        }
        Collections.sort(list, new Comparator<long[]>() {
            @Override
            public int compare(long[] a, long[] b) {
                if (a[1] != b[1]) {
                    return Long.compare(b[1], a[1]);
                }
                if (a[2] != b[2]) {
                    return Long.compare(b[2], a[2]);
                }
                return Long.compare(b[0], a[0]);
            }
        });
        return list;
    }

    private static int positionOf(List<long[]> ranking, long id) {
        for (int i = 0; i < ranking.size(); i++) {
            if (ranking.get(i)[0] == id) {
                return i + 1;
            }
        }
        return 0;
    }

    /** {num: place now, lastNum: place a week ago, distance: score behind the place above}. */
    private static Map<String, Object> tips(List<long[]> now, List<long[]> weekAgo, long id) {
        int place = positionOf(now, id);
        if (place == 0) {
            return Json.obj();
        }
        int before = positionOf(weekAgo, id);
        long distance = place == 1 ? 0 : now.get(place - 2)[1] - now.get(place - 1)[1];
        return Json.obj("num", String.valueOf(place), "lastNum", before == 0 ? "" : String.valueOf(before),
                "distance", String.valueOf(distance));
    }

    private void rankUsers(Call c) throws IOException {
        long now = server.now();
        List<long[]> ranking = userRanking(now);
        Store.User viewer = server.currentUser(c);
        Store.User me = store.userByIdOrName(c.param("bid"));
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        if (me != null) {
            data.put("userInfo", Json.obj("bid", String.valueOf(me.bid), "nickname", me.nickname,
                    "pic", BackendServer.avatarUrl(me.bid), "idolCount", String.valueOf(store.idolsOf(me.bid)),
                    "videoCount", String.valueOf(store.videosOf(me.bid).size()),
                    "videoLikeCount", String.valueOf(store.likesReceived(me.bid, 0))));
            data.put("tips", tips(ranking, userRanking(now - WEEK), me.bid));
        } else {
            data.put("userInfo", Json.obj());
            data.put("tips", Json.obj());
        }
        long page = Math.max(1, c.longParam("page", 1));
        long size = c.longParam("pagesize", 20);
        List<Object> rows = new ArrayList<Object>();
        List<long[]> slice = BackendServer.page(ranking, page - 1, size);
        for (int i = 0; i < slice.size(); i++) {
            Store.User u = store.user(slice.get(i)[0]);
            Map<String, Object> row = userInfoJson(u, viewer);
            row.put("num", (int) ((page - 1) * size + i + 1));
            row.put("likeCount", String.valueOf(slice.get(i)[1]));
            rows.add(row);
        }
        data.put("rank", rows);
        c.ok(Json.obj("code", 0, "data", data));
    }

    private void rankVideos(Call c, boolean byLikes) throws IOException {
        long now = server.now();
        List<long[]> ranking = videoRanking(byLikes, now);
        Store.User viewer = server.currentUser(c);
        Store.User me = store.userByIdOrName(c.param("bid"));
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        Map<String, Object> videoInfo = Json.obj();
        Map<String, Object> tips = Json.obj();
        if (me != null) {
            for (long[] row : ranking) {
                Store.Video v = store.videos.get((int) row[0]);
                if (v.owner == me.bid) {
                    videoInfo = Json.obj("vid", String.valueOf(v.vid), "title", v.title,
                            "cover", BackendServer.videoImage(v, "thumb_400.jpg"),
                            "like", String.valueOf(store.likesOf(v.vid, 0)), "click", String.valueOf(v.views.size()),
                            "url", BackendServer.videoPage(v.vid), "share_url", v.shareUrl == null ? "" : v.shareUrl);
                    tips = tips(ranking, videoRanking(byLikes, now - WEEK), v.vid);
                    break;
                }
            }
        }
        if (!videoInfo.isEmpty()) {
            data.put("videoInfo", videoInfo);
            data.put("tips", tips);
        }
        long page = Math.max(1, c.longParam("page", 1));
        long size = c.longParam("pagesize", 20);
        List<Object> rows = new ArrayList<Object>();
        List<long[]> slice = BackendServer.page(ranking, page - 1, size);
        for (int i = 0; i < slice.size(); i++) {
            Store.Video v = store.videos.get((int) slice.get(i)[0]);
            Map<String, Object> video = server.videoJson(v, viewer);
            Store.User owner = store.user(v.owner);
            video.put("user", owner == null ? Json.obj() : userInfoJson(owner, viewer));
            rows.add(Json.obj("video", video, "7day", String.valueOf(slice.get(i)[1]),
                    "7dayRank", String.valueOf((page - 1) * size + i + 1)));
        }
        data.put("rank", rows);
        c.ok(Json.obj("code", 0, "data", data));
    }

    private void badge(Call c) throws IOException {
        String name = c.path.substring("/avatar/".length());
        if (!name.endsWith(".png") || name.length() <= 4) {
            c.fail(404, 404, "no such image");
            return;
        }
        c.send(200, "image/png", Png.badge(name, 96));
    }

    private void spacePage(Call c) throws IOException {
        Store.User u = store.userByIdOrName(c.path.substring("/space/".length()));
        if (u == null) {
            c.html(404, Accounts.page("User not found", ""));
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("<p>").append(store.fansOf(u.bid)).append(" followers, ")
                .append(store.likesReceived(u.bid, 0)).append(" likes</p><ul>");
        for (Store.Video v : store.videosOf(u.bid)) {
            sb.append("<li><a href=\"").append(BackendServer.videoPage(v.vid)).append("\">")
                    .append(Accounts.escape(v.title)).append("</a></li>");
        }
        sb.append("</ul>");
        c.html(200, Accounts.page(u.nickname, sb.toString()));
    }
}
