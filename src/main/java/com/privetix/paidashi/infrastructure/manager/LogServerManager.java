package com.privetix.paidashi.infrastructure.manager;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.privetix.framework.beans.net.HttpResponseHandler;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.IRequestParams;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.framework.core.ObjectGraphManager;
import com.privetix.framework.utils.SystemUtil;
import com.privetix.paidashi.PaiApplication;

import javax.inject.Inject;

import org.apache.http.Header;

/**
 * Sends error reports (an error code as tag, and a message) to the log server, with the device and
 * app version. A report that fails to send is only written to the local log.
 */
public class LogServerManager {
    private static final String LOG_URL = "http://log.m.appvendor.example/";

    @Inject
    IHttpRequestClient httpClient;
    @Inject
    RequestParamsFactory requestParamsFactory;

    public LogServerManager() {
        ObjectGraphManager.createGraph(new MyModule()).inject(this);
    }

    static class MyModule {
    }

    public void log(final String tag, final String message) {
        Context context = PaiApplication.getInstance();
        IRequestParams params = requestParamsFactory.create();
        params.put("tag", tag);
        params.put("message", message);
        params.put("package", context.getPackageName());
        params.put("version", SystemUtil.getAppVersionCode(context));
        params.put("device", Build.MANUFACTURER + " " + Build.MODEL);
        params.put("os", Build.VERSION.SDK_INT);
        httpClient.post(LOG_URL, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.w("LogServerManager", "log " + tag + " not sent: " + message, error);
            }
        });
    }
}
