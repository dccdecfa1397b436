/*
 * Offers the same IHttpRequestClient operations as the asynchronous client, but through a
 * SyncHttpClient, so each get or post runs the request on the calling thread before returning.
 * Parameters and handlers are cast to the library's types in the same way. The timeout is stored
 * here and reapplied before each request, and cookies are read back from the client's HTTP
 * context.
 */
package com.privetix.framework.beans.net.impl.asynchttpclient;

import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.IRequestHandle;
import com.privetix.framework.beans.net.IRequestParams;
import com.privetix.framework.beans.net.IResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.SyncHttpClient;

import java.util.List;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;

public class HttpRequestClientImpl_SyncHttpClient implements IHttpRequestClient {
    private SyncHttpClient client;
    /**
     * All four start at 10000 milliseconds. Only timeout reaches the client, and setTimeout keeps
     * socketTimeout and responseTimeout equal to it.
     */
    private int connectTimeout, timeout, socketTimeout, responseTimeout;

    public HttpRequestClientImpl_SyncHttpClient() {
        client = new SyncHttpClient();
        connectTimeout = timeout = socketTimeout = responseTimeout = 10000;
        applyDefaults();
    }

    private void applyDefaults() {
        // Allows at most one retry, with 1000 milliseconds between attempts.
        client.setMaxRetriesAndTimeout(1, 1000);
    }

    @Override public void setUserAgent(String userAgent) {
        client.setUserAgent(userAgent);
    }

    @Override public void setCookieStore(CookieStore cookieStore) {
        client.setCookieStore(cookieStore);
    }

    @Override public void setTimeout(int timeout) {
        socketTimeout = responseTimeout = this.timeout = timeout;
        client.setTimeout(this.timeout);
    }

    @Override public CookieStore getCookieStore() {
        // Null until a cookie store has been set, and getCookies needs one. The store may be any
        // CookieStore.
        return  (CookieStore) client.getHttpContext().getAttribute("http.cookie-store");
    }

    @Override public List<Cookie> getCookies() {
        CookieStore cookieStore = getCookieStore();
        return cookieStore.getCookies();
    }

    @Override public IRequestHandle get(String url, IResponseHandler responseHandler) {
        // Reapplies the last value given to setTimeout, or 10000 if setTimeout was never called,
        // before the request runs.
        client.setTimeout(timeout);
        RequestHandle requestHandle = client.get(url, (ResponseHandlerInterface) responseHandler);
        // The request has already run on this thread by the time the handle is wrapped and
        // returned.
        return new RequestHandleImpl_AsyncHttpClient(requestHandle);
    }

    @Override public IRequestHandle get(String url, IRequestParams params, IResponseHandler responseHandler) {
        client.setTimeout(timeout);
        RequestHandle requestHandle = client.get(url, (RequestParams) params, (ResponseHandlerInterface) responseHandler);
        return new RequestHandleImpl_AsyncHttpClient(requestHandle);
    }

    @Override public IRequestHandle post(String url, IResponseHandler responseHandler) {
        client.setTimeout(timeout);
        RequestHandle requestHandle = client.post(url, (ResponseHandlerInterface) responseHandler);
        return new RequestHandleImpl_AsyncHttpClient(requestHandle);
    }

    @Override public IRequestHandle post(String url, IRequestParams params, IResponseHandler responseHandler) {
        client.setTimeout(timeout);
        RequestHandle requestHandle = client.post(url,
                (RequestParams) params, (ResponseHandlerInterface) responseHandler);
        return new RequestHandleImpl_AsyncHttpClient(requestHandle);
    }
}
