package com.privetix.paidashi.presentation;

import static org.junit.Assert.assertNotNull;

import android.os.Bundle;

import backend.BackendServer;

import com.loopj.android.http.RequestParams;
import com.privetix.framework.beans.net.HttpPrivetixJsonResponseHandler;
import com.privetix.framework.beans.net.HttpResponseHandler;
import com.privetix.framework.beans.net.IRequestParams;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.framework.beans.net.impl.asynchttpclient.HttpRequestClientImpl_SyncHttpClient;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.mvc.core.ICommandResponseListener;
import com.privetix.framework.mvc.core.Response;
import com.privetix.framework.utils.encrypt.MD5;
import com.privetix.paidashi.application.event.AccountEvent;

import org.apache.http.Header;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.concurrent.Callable;

/**
 * Someone else using the backend stand-in through its own requests (register, upload, follow,
 * comment, like), with a session of their own, to set up what the app's screens then show.
 */
public class BackendUser {

    private static final String APPS = "https://m.videoapp.example/mobile/apps/apps.php?module=";

    public final String bid;
    public final String account;
    public final String password;
    private final HttpRequestClientImpl_SyncHttpClient client = new HttpRequestClientImpl_SyncHttpClient();
    private final RequestParamsFactory params = new RequestParamsFactory();

    public BackendUser(BackendServer server, String account, String password, String nickname) throws Exception {
        this.account = account;
        this.password = password;
        BasicCookieStore cookies = new BasicCookieStore();
        client.setCookieStore(cookies);
        client.get("http://m.videoapp.example/app/www/common/captcha.php", new HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
        String sid = null;
        for (Cookie cookie : cookies.getCookies()) {
            if (cookie.getName().equals(BackendServer.SESSION_COOKIE)) {
                sid = cookie.getValue();
            }
        }
        post(APPS + "register", params.create("func", "index", "account", account, "authCode", server.captchaFor(sid)));
        bid = post(APPS + "register", params.create("func", "register", "account", account,
                "password", MD5.encode(password), "gender", 2, "encode", "1",
                "nickname", URLEncoder.encode(nickname, "UTF-8"))).getString("bid");
    }

    public JSONObject post(String url, IRequestParams form) {
        final JSONObject[] answer = new JSONObject[1];
        final String[] failure = new String[1];
        client.post(url, form, new HttpPrivetixJsonResponseHandler() {
            @Override
            protected void onSuccess(JSONObject json) {
                answer[0] = json;
            }

            @Override
            protected void onFailure(Throwable error, String code, String msg) {
                failure[0] = code + " " + msg;
            }
        });
        assertNotNull(url + ": " + failure[0], answer[0]);
        return answer[0];
    }

    /** Publishes a video (upload address, then the file); returns its vid. */
    public String upload(String title) throws Exception {
        JSONObject meta = new JSONObject().put("bid", bid).put("title", title).put("description", title + " notes");
        JSONObject slot = post("http://fs.game-upload.example/video/getUpload.php", params.create("metadata", meta.toString()));
        File file = File.createTempFile("upload", ".mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        IRequestParams form = params.create();
        ((RequestParams) form).put("file", file);
        post(slot.getString("url"), form);
        file.delete();
        return slot.getString("vid");
    }

    public void follow(String otherBid) {
        post("http://api.example/recnow/api/user/follow", params.create("follow_bid", otherBid, "action", "addFollow"));
    }

    public void like(String vid) {
        post("http://api.example/app/api/video/action", params.create("action", "add", "vid", vid, "type", 1,
                "token", MD5.hash("add1" + vid + "TOKEN_SALT")));
    }

    /** Comments on a video; returns the comment id. */
    public String comment(String vid, String text) throws Exception {
        JSONObject meta = new JSONObject().put("bid", bid).put("type", "video").put("cid", vid).put("comment", text);
        return post("http://www.service.example/site/api/comment/ajax/post", params.create("metadata", meta.toString())).getString("id");
    }

    /** This user's activity feed as the backend gives it (cid 2, 4 or 9). */
    public String feed(int cid) {
        return post("http://www.service.example/app/api/feed/more?page=1&size=50&cid=" + cid, null).toString();
    }

    /** Logs the app in as this user through its own login command, and waits for the answer. */
    public void logInToApp() {
        Bundle data = new Bundle();
        data.putString("account", account);
        data.putString("password", password);
        final Response[] answer = new Response[1];
        Bus.execute(new AccountEvent("AccountEvent_login", data), new ICommandResponseListener() {
            @Override
            public void onResponse(Response response) {
                answer[0] = response;
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answer[0] != null;
            }
        });
        if (!answer[0].getStatus().isSuccess()) {
            throw new AssertionError("the app's login failed: " + answer[0].getData());
        }
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out");
                }
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper();
    }
}
