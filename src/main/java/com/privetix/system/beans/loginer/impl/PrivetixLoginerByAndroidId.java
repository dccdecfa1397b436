package com.privetix.system.beans.loginer.impl;

import android.content.Context;

import com.privetix.framework.beans.net.HttpPrivetixJsonResponseHandler;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.IRequestHandle;
import com.privetix.framework.beans.net.IRequestParams;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.framework.core.QualifierApplicationContext;
import com.privetix.system.beans.loginer.ILoginerByAndroidId;
import com.privetix.system.tools.networkTask.AbsNetworkTask;
import com.privetix.system.tools.networkTask.INetWorkTaskListener;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs the device in by its android id, with an optional password; on success the client's
 * cookies go to the listener.
 */
public class PrivetixLoginerByAndroidId extends AbsNetworkTask implements ILoginerByAndroidId {

    @Inject
    IHttpRequestClient httpClient;

    @Inject
    RequestParamsFactory requestParamsFactory;

    @Inject
    @QualifierApplicationContext.applicatonContext
    Context context;

    private IRequestHandle requestHandle;

    @Inject
    public PrivetixLoginerByAndroidId() {
    }

    @Override
    public void login(CharSequence androidId, CharSequence password, INetWorkTaskListener listener) {
        if (!start(context, listener)) {
            requestLogin(androidId, password);
        }
    }

    protected void requestLogin(CharSequence androidId, CharSequence password) {
        IRequestParams requestParams = requestParamsFactory.create("android_id", androidId, "password", password);
        HttpPrivetixJsonResponseHandler responseHandler = new HttpPrivetixJsonResponseHandler(1) {

            @Override
            protected void onSuccess(JSONObject jsonObject) {
                try {
                    int code = jsonObject.getInt("code");
                    if (1 != code) {
                        PrivetixLoginerByAndroidId.this.notifyFailure(null, String.valueOf(code), "");
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    PrivetixLoginerByAndroidId.this.notifyFailure(e, "", e.toString());
                    return;
                }
                PrivetixLoginerByAndroidId.this.notifySuccess(PrivetixLoginerByAndroidId.this.httpClient.getCookies(), jsonObject);
            }

            @Override
            protected void onFailure(Throwable e, String failureCode, String error) {
                PrivetixLoginerByAndroidId.this.notifyFailure(e, failureCode, error);
            }
        };

        httpClient.setTimeout(10000);
        requestHandle = httpClient.post("https://games.example/share_plus/login/site", requestParams, responseHandler);
    }

    @Override
    protected void onCancel() {
        if (requestHandle != null)
            requestHandle.cancel(true);
    }
}
