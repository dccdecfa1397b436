/*
 * Runs HTTP GET and POST requests asynchronously through one shared AsyncHttpClient and wraps each
 * library handle in an IRequestHandle. Callers pass IRequestParams and IResponseHandler objects,
 * which are cast to the library's RequestParams and ResponseHandlerInterface, so they must be
 * library-backed implementations such as HttpRequestParamsImpl_AsyncHttpClient. The timeout lives
 * in this object: setTimeout stores it, and every request method applies it to the client before
 * sending. Cookies are read back from the client's shared HTTP context.
 */
package com.privetix.framework.beans.net.impl.asynchttpclient;

import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.IRequestHandle;
import com.privetix.framework.beans.net.IRequestParams;
import com.privetix.framework.beans.net.IResponseHandler;
import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import java.util.List;

import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public class HttpRequestClientImpl_AsyncHttpClient implements IHttpRequestClient {
    private AsyncHttpClient client;
    /**
     * All four start at 10000 milliseconds. Only timeout is passed to the client, and setTimeout
     * keeps socketTimeout and responseTimeout equal to it.
     */
    private int connectTimeout, timeout, socketTimeout, responseTimeout;

    public HttpRequestClientImpl_AsyncHttpClient() {
        client = new AsyncHttpClient() {
            @Override
            protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext,
                    HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler,
                    Context context) {
                // Each request keeps its own attributes (its target host among them, which makes the
                // Host header) over the shared context, which still holds the cookie store. With one
                // shared context a request running at the same time could go out under another
                // request's host.
                return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest,
                        contentType, responseHandler, context);
            }
        };
        // The client is not given this value here; each request method passes timeout to it just
        // before sending.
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
        // The chained assignment sets all three together; for example, setTimeout(5000) makes
        // timeout, socketTimeout and responseTimeout 5000 and applies 5000 to the client at once.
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
        // Reapplied on every call because the client is shared; the value is the one from the last
        // setTimeout, or 10000 if setTimeout was never called.
        client.setTimeout(timeout);
        // The cast throws ClassCastException if the handler does not implement the library's
        // ResponseHandlerInterface.
        RequestHandle requestHandle = client.get(url, (ResponseHandlerInterface) responseHandler);
        // Wrapping the library handle lets callers cancel or poll the request without depending on
        // library types.
        return new RequestHandleImpl_AsyncHttpClient(requestHandle);
    }

    @Override public IRequestHandle get(String url, IRequestParams params, IResponseHandler responseHandler) {
        client.setTimeout(timeout);
        // params must be a RequestParams, such as the objects RequestParamsFactory creates; any
        // other IRequestParams fails the cast.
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
