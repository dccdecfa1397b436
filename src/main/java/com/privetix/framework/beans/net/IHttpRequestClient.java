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
}
