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
 * 通过android id登录，不需要账号密码
 */
public class GoplayLoginerByAndroidId extends AbsNetworkTask implements ILoginerByAndroidId {

    private IRequestHandle requestHandle;

    @Inject
    IHttpRequestClient httpClient;
    @Inject
    RequestParamsFactory paramsFactory;
    @Inject
    @QualifierApplicationContext.applicatonContext
    Context context;

    @Inject
    public GoplayLoginerByAndroidId() {
    }

    /**
     * The nickname may be null; the server then keeps the one it has.
     */
    @Override
    public void login(CharSequence androidId, CharSequence nickname, INetWorkTaskListener listener) {
        if (!start(context, listener)) {
            requestLogin(androidId, nickname);
        }
    }

    protected void requestLogin(CharSequence androidId, CharSequence nickname) {
        IRequestParams reqParams = paramsFactory.create("android_id", androidId, "nickname", nickname);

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
        requestHandle = httpClient.post("http://www.service.example/app/api/login", reqParams, handler);
    }

    @Override
    protected void onCancel() {
        if (requestHandle != null) {
            requestHandle.cancel(true);
        }
    }
}
