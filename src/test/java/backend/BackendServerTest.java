package backend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.loopj.android.http.PersistentCookieStore;
import com.privetix.framework.beans.net.HttpPrivetixJsonResponseHandler;
import com.privetix.framework.beans.net.HttpResponseHandler;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.framework.beans.net.impl.asynchttpclient.HttpRequestClientImpl_SyncHttpClient;
import com.privetix.framework.utils.encrypt.MD5;

import org.apache.http.Header;
import org.apache.http.cookie.Cookie;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.Arrays;

/**
 * The app's own HTTP client, pointed at the backend stand-in by the hosts-file setting only,
 * registers an account at the URLs the app's register and log-in code names and logs in with it.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendServerTest {

    private static final String CAPTCHA = "http://m.videoapp.example/app/www/common/captcha.php";
    private static final String REGISTER = "http://m.videoapp.example/mobile/apps/apps.php?module=register";
    private static final String LOGIN = "http://m.videoapp.example/mobile/apps/apps.php?module=login";
    private static final String FEED = "http://www.service.example/app/api/feed/more?page=1&size=10&cid=2";

    private BackendServer server;
    private IHttpRequestClient client;
    private PersistentCookieStore cookies;
    private final RequestParamsFactory params = new RequestParamsFactory();

    private JSONObject success;
    private String failCode;
    private String failMsg;

    private final HttpPrivetixJsonResponseHandler handler = new HttpPrivetixJsonResponseHandler() {
        @Override
        protected void onSuccess(JSONObject json) {
            success = json;
        }

        @Override
        protected void onFailure(Throwable error, String code, String msg) {
            failCode = code;
            failMsg = msg;
        }
    };

    @Before
    public void startServer() throws Exception {
        server = new BackendServer(2, "1.1");
        server.start();
        cookies = new PersistentCookieStore(RuntimeEnvironment.getApplication());
        cookies.clear();
        client = new HttpRequestClientImpl_SyncHttpClient();
        client.setCookieStore(cookies);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void reset() {
        success = null;
        failCode = null;
        failMsg = null;
    }

    private String sessionCookie() {
        for (Cookie cookie : client.getCookies()) {
            if (cookie.getName().equals(BackendServer.SESSION_COOKIE)) {
                return cookie.getValue();
            }
        }
        return null;
    }

    @Test
    public void registerThenLogInWorksAndAWrongPasswordIsRefused() throws Exception {
        final byte[][] image = new byte[1][];
        client.get(CAPTCHA, new HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                image[0] = responseBody;
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
        assertNotNull(image[0]);
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(image[0], 4));
        String captcha = server.captchaFor(sessionCookie());
        assertNotNull(captcha);

        reset();
        client.post(REGISTER, params.create("func", "index", "account", "tester@mail.example", "authCode", "0000".equals(captcha) ? "1111" : "0000"), handler);
        assertEquals("101", failCode);
        assertEquals("checkAuthCode fail", failMsg);

        reset();
        client.post(REGISTER, params.create("func", "index", "account", "tester@mail.example", "authCode", captcha), handler);
        assertNotNull(success);

        reset();
        client.post(REGISTER, params.create("func", "register", "account", "tester@mail.example",
                "password", MD5.encode("secret-1"), "gender", 2, "encode", "1",
                "nickname", URLEncoder.encode("Test Pilot", "UTF-8")), handler);
        String bid = success.getString("bid");
        assertEquals("Test Pilot", success.getString("nickname"));

        cookies.clear();
        reset();
        client.post(FEED, null, handler);
        assertEquals("1011", failCode);

        reset();
        client.post(LOGIN, params.create("account", "tester@mail.example", "password", MD5.encode("secret-2"),
                "encode", "1", "nodeal", "1"), handler);
        assertNull(success);
        assertEquals("12", failCode);
        assertEquals("wrong password", failMsg);
        assertNull(sessionCookie());

        reset();
        client.post(LOGIN, params.create("account", "tester@mail.example", "password", MD5.encode("secret-1"),
                "encode", "1", "nodeal", "1"), handler);
        JSONObject user = success.getJSONObject("user");
        assertEquals(bid, user.getString("bid"));
        assertEquals("Test Pilot", user.getString("nickname"));
        assertEquals("tester@mail.example", user.getString("email"));
        assertNotNull(sessionCookie());

        // the session cookie the store kept is good on the app's other hosts too
        reset();
        client.post(FEED, null, handler);
        assertEquals(0, success.getJSONArray("data").length());
    }

    @Test
    public void sdkTokenLogInWorksOverHttps() throws Exception {
        client.post("https://www.login-service.example/oauth/sdk/facebook",
                params.create("code", "token-1", "expire", 1L, "uid", "4242", "identifier", "facebook"), handler);
        String bid = success.getJSONObject("data").getString("bid");

        reset();
        client.post("https://www.login-service.example/oauth/sdk/facebook",
                params.create("code", "token-2", "expire", 1L, "uid", "4242", "identifier", "facebook"), handler);
        assertEquals(bid, success.getJSONObject("data").getString("bid"));
        assertTrue(sessionCookie() != null);
    }
}
