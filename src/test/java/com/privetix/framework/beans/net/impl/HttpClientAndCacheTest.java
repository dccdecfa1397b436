package com.privetix.framework.beans.net.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.privetix.framework.beans.net.HttpPrivetixJsonResponseHandler;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.impl.asynchttpclient.HttpRequestClientImpl_SyncHttpClient;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class HttpClientAndCacheTest {

    private HttpServer server;
    private String base;
    private String lastBody;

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
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[1024];
                for (int n; (n = in.read(b)) > 0; ) {
                    buf.write(b, 0, n);
                }
                lastBody = buf.toString("UTF-8");
                String path = exchange.getRequestURI().getPath();
                int status = 200;
                String answer;
                if (path.equals("/ok")) {
                    answer = "{\"code\":0,\"data\":{\"name\":\"" + exchange.getRequestURI().getQuery() + "\"}}";
                } else if (path.equals("/refused")) {
                    answer = "{\"code\":12,\"msg\":\"wrong password\"}";
                } else {
                    status = 500;
                    answer = "oops";
                }
                byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(status, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void aSuccessAnswerReachesOnSuccessAsJson() throws Exception {
        IHttpRequestClient client = new HttpRequestClientImpl_SyncHttpClient();
        client.get(base + "/ok?u=7", handler);

        assertEquals("u=7", success.getJSONObject("data").getString("name"));
        assertNull(failCode);
    }

    @Test
    public void aRefusedAnswerReachesOnFailureWithTheServersCode() {
        IHttpRequestClient client = new HttpRequestClientImpl_SyncHttpClient();
        client.post(base + "/refused", new RequestParamsFactory().create("user", "bob"), handler);

        assertEquals("user=bob", lastBody);
        assertEquals("12", failCode);
        assertEquals("wrong password", failMsg);
        assertNull(success);
    }

    @Test
    public void aServerErrorReachesOnFailureWithTheHttpStatus() {
        IHttpRequestClient client = new HttpRequestClientImpl_SyncHttpClient();
        client.get(base + "/broken", handler);

        assertEquals("500", failCode);
        assertTrue(failMsg.length() > 0);
    }

    @Test
    public void theCacheKeepsValuesInItsPreferences() {
        Context context = RuntimeEnvironment.getApplication();
        CacheImpl cache = new CacheImpl();
        cache.prefs = context.getSharedPreferences("cache", Context.MODE_PRIVATE);
        assertNull(cache.get("feed"));
        cache.put("feed", "[1,2]");

        CacheImpl later = new CacheImpl();
        later.prefs = context.getSharedPreferences("cache", Context.MODE_PRIVATE);
        assertEquals("[1,2]", later.get("feed"));
    }
}
