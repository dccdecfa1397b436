/*
 * Adapts the library's RequestParams to IRequestParams, so one object serves both as what callers
 * fill and as what the HTTP clients cast back to RequestParams. Each constructor passes its
 * arguments straight to the matching RequestParams constructor.
 */
package com.privetix.framework.beans.net.impl.asynchttpclient;

import com.privetix.framework.beans.net.IRequestParams;
import com.loopj.android.http.RequestParams;

import java.util.Map;

public class HttpRequestParamsImpl_AsyncHttpClient extends RequestParams implements IRequestParams {
    public HttpRequestParamsImpl_AsyncHttpClient() {
        super();
    }

    public HttpRequestParamsImpl_AsyncHttpClient(Map<String, String> source) {
        super(source);
    }

    /**
     * Arguments alternate key and value, as in ("q", "x", "page", "2").
     */
    public HttpRequestParamsImpl_AsyncHttpClient(Object... keysAndValues) {
        super(keysAndValues);
    }
}
