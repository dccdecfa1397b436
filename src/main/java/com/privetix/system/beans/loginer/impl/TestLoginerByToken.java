/*
 * Logs in with a token and provider name by sending an HTTP GET and reporting through the
 * AbsNetworkTask listener. login calls the inherited start first and builds the request only when
 * start returns false. A response code of zero yields notifySuccess with the client's cookies and
 * the data object, and other codes or parse errors yield notifyFailure. onCancel aborts the
 * pending request through the saved handle.
 */
package com.privetix.system.beans.loginer.impl;

import android.content.Context;

import com.privetix.framework.beans.net.HttpPrivetixJsonResponseHandler;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.IRequestHandle;
import com.privetix.framework.beans.net.IRequestParams;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.system.beans.loginer.ILoginerByToken;
import com.privetix.system.tools.networkTask.AbsNetworkTask;
import com.privetix.system.tools.networkTask.INetWorkTaskListener;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class TestLoginerByToken extends AbsNetworkTask implements
		ILoginerByToken {

	@Inject
	IHttpRequestClient client;
	@Inject
	RequestParamsFactory paramsFactory;
	@Inject
	Context context;

	/**
	 * Handle of the latest request; it is null before the first requestLogin, which is why
	 * onCancel checks it.
	 */
	private IRequestHandle requestHandle;

	@Override
	public void login(CharSequence token, CharSequence provider,
			INetWorkTaskListener listener) {
		// A true result from start skips the request; what true means is decided by
		// AbsNetworkTask.
		if (!this.start(context, listener)) {
			requestLogin(token, provider);
		}
	}

	protected void requestLogin(CharSequence token, CharSequence provider) {
		// Arguments alternate key and value: the token goes under "custom" and the provider under
		// "provider".
		IRequestParams params = paramsFactory.create("custom", token,
				"provider", provider);
		HttpPrivetixJsonResponseHandler responseHandler = new HttpPrivetixJsonResponseHandler() {
			@Override
			protected void onSuccess(JSONObject response) {
				try {
					int code = response.getInt("code");
					if (code == 0) {
						JSONObject result = response.getJSONObject("data");
						notifySuccess(client.getCookies(), result);
					} else {
						// A nonzero server code becomes the error code text, for example code 3
						// gives errorCode "3" with empty info and no throwable.
						notifyFailure(null, String.valueOf(code), "");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					notifyFailure(e, "", e.toString());
				}
			}

			@Override
			protected void onFailure(Throwable e, String errorCode,
					String errorInfo) {
				// Test stub: most failures are answered with a fake user
				if (Math.random() > 0.2) {
					Map<String, Object> info = new HashMap<String, Object>();
					info.put("bid", "3403242");
					info.put("nickname", "testuser");
					info.put("avatar",
							"http://download.cdn.example/app/85/10030/logo_1420614650.png");
					info.put("provider", "testprovider");
					info.put("expires", "300");
					info.put("custom", "testtoken");
					JSONObject result = new JSONObject(info);
					notifySuccess(client.getCookies(), result);
				} else {
					notifyFailure(e, errorCode, errorInfo);
				}
			}

		};
		client.setTimeout(10000);
		requestHandle = client.get(
				"http://www.service.example/recnow/api/userinfo", params,
				responseHandler);

	}

	@Override
	protected void onCancel() {
		if (requestHandle != null)
			requestHandle.cancel(true);
	}

}
