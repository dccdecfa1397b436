package com.privetix.system.beans.loginer.impl;

import android.content.Context;

import com.privetix.framework.beans.net.HttpPrivetixJsonResponseHandler;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.IRequestHandle;
import com.privetix.framework.beans.net.IRequestParams;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.framework.core.QualifierApplicationContext;
import com.privetix.framework.helper.AndroidIdHelper;
import com.privetix.system.beans.loginer.ILoginer;
import com.privetix.system.tools.networkTask.AbsNetworkTask;
import com.privetix.system.tools.networkTask.INetWorkTaskListener;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过账号密码登录
 */
public class GoplayLoginer extends AbsNetworkTask implements ILoginer {

    private IRequestHandle requestHandle;

    @Inject
    IHttpRequestClient httpClient;
    @Inject
    RequestParamsFactory paramsFactory;
    @Inject
    @QualifierApplicationContext.applicatonContext
    Context context;

    @Inject
    public GoplayLoginer() {
    }

    @Override
    public void login(CharSequence username, CharSequence password, INetWorkTaskListener listener) {
        if (!start(context, listener)) {
            requestLogin(username, password);
        }
    }

    protected void requestLogin(CharSequence username, CharSequence password) {
        IRequestParams reqParams = paramsFactory.create("android_id", AndroidIdHelper.getAndroidId(context),
                "username", username, "password", password);

        HttpPrivetixJsonResponseHandler handler = new HttpPrivetixJsonResponseHandler() {
            @Override
            protected void onSuccess(JSONObject json) {
                try {
                    int code = json.getInt("code");
                    if (code == 0) {
                        JSONObject data = json.getJSONObject("data");
                        notifySuccess(httpClient.getCookies(), data);
                    } else {
                        notifyFailure(null, String.valueOf(code), "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    notifyFailure(e, "", e.toString());
                }
            }

            @Override
            protected void onFailure(Throwable error, String code, String content) {
                notifyFailure(error, code, content);
            }
        };

        httpClient.setTimeout(10000);
        requestHandle = httpClient.post("https://www.service.example/app/api/login", reqParams, handler);
    }

    @Override
    protected void onCancel() {
        if (requestHandle != null) {
            requestHandle.cancel(true);
        }
    }
}
