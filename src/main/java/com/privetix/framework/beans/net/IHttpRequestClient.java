package com.privetix.framework.beans.net;

import java.util.List;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;

public interface IHttpRequestClient {
    void setUserAgent(String userAgent);

    void setCookieStore(CookieStore cookieStore);

    void setTimeout(int timeout);

    CookieStore getCookieStore();

    List<Cookie> getCookies();

    IRequestHandle get(String url, IResponseHandler responseHandler);

    IRequestHandle get(String url, IRequestParams params, IResponseHandler responseHandler);

    IRequestHandle post(String url, IResponseHandler responseHandler);

    IRequestHandle post(String url, IRequestParams params, IResponseHandler responseHandler);

    /**
     * Without params the request is a GET.
     */
    default IRequestHandle request(String url, IResponseHandler responseHandler) {
        return get(url, responseHandler);
    }

    /**
     * Params are posted as a form; null params make it a GET.
     */
    default IRequestHandle request(String url, IRequestParams params, IResponseHandler responseHandler) {
        if (params == null) {
            return get(url, responseHandler);
        }
        return post(url, params, responseHandler);
    }

    default IRequestHandle sendRequest(String url, IRequestParams params, IResponseHandler responseHandler) {
        return request(url, params, responseHandler);
    }
}
