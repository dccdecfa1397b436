/*
 * Part of the stand-in for the app's backend (for runs and tests here): the update check (answered
 * from the release the server was started with) and its APK, the help package (package.json and a
 * zip built from the help pages) and the device whitelist.
 */
package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Site {

    static final String APP_PACKAGE = "com.privetix.smartpixel";
    private static final String HELP_PATH = "/app/www/templates/mobile/dest/sp_help/";

    private final BackendServer server;
    private final Store store;
    private final byte[] apk;
    private int helpRevision;
    private String helpName;
    private byte[] helpZip;

    Site(BackendServer server) {
        this.server = server;
        this.store = server.store;
        this.apk = zip(singleEntry("META-INF/release.txt",
                APP_PACKAGE + " " + server.latestVersionName + " (" + server.latestVersionCode + ")\n"));
        Map<String, String> pages = new LinkedHashMap<String, String>();
        pages.put("index.html", Accounts.page("Help",
                "<ul><li>Recording: tap the floating button to start and stop.</li>"
                        + "<li>Editing: trim, add subtitles, a voice-over or a filter before publishing.</li>"
                        + "<li>Publishing: uploads wait for Wi-Fi when the setting asks for it.</li></ul>"));
        buildHelpPackage(pages);
    }

    void routes() {
        server.route("update.m.appvendor.example", "/*", this::update);
        server.route("res.help-content.example", HELP_PATH + "*", this::help);
        server.route("media-config.example", "/api/device/whitelist", this::whitelist);
        server.route("log.m.appvendor.example", "/", this::log);
    }

    private static Map<String, byte[]> singleEntry(String name, String text) {
        Map<String, byte[]> entries = new LinkedHashMap<String, byte[]>();
        entries.put(name, text.getBytes(StandardCharsets.UTF_8));
        return entries;
    }

    private static byte[] zip(Map<String, byte[]> entries) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(out);
            for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                zip.putNextEntry(new ZipEntry(e.getKey()));
                zip.write(e.getValue());
                zip.closeEntry();
            }
            zip.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    void buildHelpPackage(Map<String, String> pages) {
        Map<String, byte[]> entries = new LinkedHashMap<String, byte[]>();
        for (Map.Entry<String, String> p : pages.entrySet()) {
            entries.put(p.getKey(), p.getValue().getBytes(StandardCharsets.UTF_8));
        }
        byte[] built = zip(entries);
        synchronized (store) {
            helpRevision++;
            helpName = "sp_help_" + helpRevision;
            helpZip = built;
        }
    }

    private String apkName() {
        return APP_PACKAGE + "_" + server.latestVersionName + ".apk";
    }

    /** GET /{app id} lists the releases (newest first); GET /apk/{name} is the APK itself. */
    private void update(Call c) throws IOException {
        if (c.path.equals("/apk/" + apkName())) {
            c.send(200, "application/vnd.android.package-archive", apk);
            return;
        }
        String appId = c.path.substring(1);
        if (!appId.equals(APP_PACKAGE) && !appId.startsWith(APP_PACKAGE + "_")) {
            c.fail(404, 404, "unknown app");
            return;
        }
        List<Object> releases = new ArrayList<Object>();
        releases.add(Json.obj("version", server.latestVersionCode, "shortversion", server.latestVersionName,
                "appsize", apk.length, "notes", "Release " + server.latestVersionName,
                "apk", "http://update.m.appvendor.example/apk/" + apkName()));
        c.ok(releases);
    }

    private void help(Call c) throws IOException {
        String file = c.path.substring(HELP_PATH.length());
        if (file.equals("package.json")) {
            c.ok(Json.obj("name", helpName, "md5", Store.md5(helpZip),
                    "url", "http://res.help-content.example" + HELP_PATH + helpName + ".zip"));
        } else if (file.equals(helpName + ".zip")) {
            c.send(200, "application/zip", helpZip);
        } else {
            c.fail(404, 404, "no such file");
        }
    }

    /** Error reports the app sends; kept in order for whoever runs the server to read. */
    private void log(Call c) throws IOException {
        if (!"POST".equals(c.method) || c.param("tag").isEmpty()) {
            c.fail(400, Accounts.ILLEGAL_REQUEST, "illegal request");
            return;
        }
        store.logs.add(Json.obj("tag", c.param("tag"), "message", c.param("message"), "package", c.param("package"),
                "version", c.param("version"), "device", c.param("device"), "os", c.param("os"), "time", server.now()));
        c.ok(Json.obj("code", 0, "msg", "ok"));
    }

    private void whitelist(Call c) throws IOException {
        Map<String, String> entry = store.devices.get(c.param("model").trim().toLowerCase(Locale.ROOT));
        if (entry == null) {
            c.fail(404, 404, "model not listed");
        } else {
            c.ok(Json.obj("code", 0, "data", entry));
        }
    }
}
