/*
 * Part of the stand-in for the app's backend (for runs and tests here): photo albums a user
 * created, their list, and the share address of a published photo set.
 */
package backend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class Albums {

    private final BackendServer server;
    private final Store store;

    Albums(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    void routes() {
        server.route("m.mobile-portal.example", "/mobile/apps/apps.php", this::create);
        server.route("m.videoapp.example", "/album/*", this::albumPage);
        server.route("share.example", "/share_plus/share_url/generate", this::photoShareUrl);
        server.route("share.example", "/p/*", this::photoPage);
    }

    private Map<String, Object> albumJson(Store.Album a) {
        return Json.obj("id", String.valueOf(a.id), "title", a.title, "detail", "",
                "saveTime", a.created / 1000, "thumb", "http://api.example/avatar/album-" + a.id + ".png",
                "url", "http://m.videoapp.example/album/" + a.id, "photoNum", 0);
    }

    /** GET apps.php?module=auxAlbum&func=UserAlbum&bid&page&pagesize (pages count from 1). */
    void list(Call c) throws IOException {
        if (!"UserAlbum".equals(c.param("func"))) {
            c.fail(400, Accounts.ILLEGAL_REQUEST, "illegal request");
            return;
        }
        Store.User u = store.userByIdOrName(c.param("bid"));
        if (u == null) {
            c.fail(404, Accounts.NO_SUCH_USER, "user does not exist");
            return;
        }
        List<Store.Album> mine = new ArrayList<Store.Album>();
        for (Store.Album a : store.albums.values()) {
            if (a.owner == u.bid) {
                mine.add(a);
            }
        }
        Collections.reverse(mine);
        List<Object> data = new ArrayList<Object>();
        for (Store.Album a : BackendServer.page(mine, Math.max(1, c.longParam("page", 1)) - 1, c.longParam("pagesize", 20))) {
            data.add(albumJson(a));
        }
        c.ok(Json.obj("code", 0, "data", data));
    }

    private void create(Call c) throws IOException {
        if (!"auxAlbum".equals(c.param("module")) || !"create".equals(c.param("func"))) {
            c.fail(400, Accounts.ILLEGAL_REQUEST, "illegal request");
            return;
        }
        Store.User u = server.currentUser(c);
        if (u == null || !String.valueOf(u.bid).equals(c.param("bid").trim())) {
            c.fail(403, Accounts.NOT_LOGGED_IN, "auth fail!");
            return;
        }
        String title = c.param("title").trim();
        if (title.isEmpty()) {
            c.fail(400, Accounts.ILLEGAL_REQUEST, "empty title");
            return;
        }
        Store.Album a = new Store.Album();
        a.id = store.newFactId();
        a.owner = u.bid;
        a.title = title;
        a.created = server.now();
        store.albums.put(a.id, a);
        c.ok(Json.obj("code", 0, "msg", "ok", "data", albumJson(a)));
    }

    private void albumPage(Call c) throws IOException {
        Store.Album a = null;
        try {
            a = store.albums.get(Integer.parseInt(c.path.substring("/album/".length())));
        } catch (NumberFormatException e) {
            // no such album
        }
        if (a == null) {
            c.html(404, Accounts.page("Album not found", ""));
            return;
        }
        Store.User owner = store.user(a.owner);
        c.html(200, Accounts.page(a.title, "<p>by " + Accounts.escape(owner == null ? "" : owner.nickname) + "</p>"));
    }

    private void photoShareUrl(Call c) throws IOException {
        Store.User u = server.currentUser(c);
        if (u == null || !String.valueOf(u.bid).equals(c.param("bid").trim())) {
            c.fail(403, Accounts.NOT_LOGGED_IN, "auth fail!");
            return;
        }
        if (c.param("sign").trim().isEmpty()) {
            c.fail(400, Accounts.ILLEGAL_REQUEST, "illegal request");
            return;
        }
        Store.PhotoSet p = new Store.PhotoSet();
        p.id = store.newFactId();
        p.owner = u.bid;
        p.created = server.now();
        p.shareUrl = "http://share.example/p/" + p.id;
        store.photoSets.put(p.id, p);
        c.ok(Json.obj("code", 0, "msg", "ok", "share_url", p.shareUrl));
    }

    private void photoPage(Call c) throws IOException {
        Store.PhotoSet p = null;
        try {
            p = store.photoSets.get(Integer.parseInt(c.path.substring("/p/".length())));
        } catch (NumberFormatException e) {
            // no such set
        }
        if (p == null) {
            c.html(404, Accounts.page("Photos not found", ""));
            return;
        }
        Store.User owner = store.user(p.owner);
        c.html(200, Accounts.page("Photos", "<p>shared by " + Accounts.escape(owner == null ? "" : owner.nickname) + "</p>"));
    }
}
