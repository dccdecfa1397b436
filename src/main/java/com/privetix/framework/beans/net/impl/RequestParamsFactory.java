/*
 * Builds request parameter objects behind the IRequestParams interface. Every overload returns an
 * HttpRequestParamsImpl_AsyncHttpClient, which the HTTP clients can cast back to the library's
 * RequestParams.
 */
package com.privetix.framework.beans.net.impl;

import com.privetix.framework.beans.net.IRequestParams;
import com.privetix.framework.beans.net.impl.asynchttpclient.HttpRequestParamsImpl_AsyncHttpClient;

import java.util.Map;

public class RequestParamsFactory {
    public IRequestParams create() {
        return new HttpRequestParamsImpl_AsyncHttpClient();
    }

    public IRequestParams create(Map<String, String> map) {
        return new HttpRequestParamsImpl_AsyncHttpClient(map);
    }

    public IRequestParams create(Object... keysAndValues) {
        return new HttpRequestParamsImpl_AsyncHttpClient(keysAndValues);
    }
}
