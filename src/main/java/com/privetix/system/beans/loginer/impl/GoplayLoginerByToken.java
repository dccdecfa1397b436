/*
 * Logs in with a third-party access token. login calls the inherited start with the injected
 * context and listener, and only when it returns false posts the token and provider to the
 * userinfo endpoint. The handler turns code 0 into notifySuccess with the client's cookies and the
 * data object. Any other code, a parse error or a transport failure goes to notifyFailure. The
 * request is kept in requestHandle so onCancel can abort it.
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

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过token登录
 *
 */
public class GoplayLoginerByToken extends AbsNetworkTask implements ILoginerByToken {

	private IRequestHandle requestHandle;

	@Inject
	IHttpRequestClient httpClient;
	@Inject
	RequestParamsFactory paramsFactory;
	@Inject
	Context context;

	@Override
	public void login(CharSequence access_token, CharSequence provider, INetWorkTaskListener listener) {
		if (!start(context, listener)) {
			requestUserInfo(access_token,provider);
		}
	}

	protected void requestUserInfo(CharSequence access_token, CharSequence provider) {
		IRequestParams reqParams = paramsFactory.create("custom", access_token,"provider", provider);

		HttpPrivetixJsonResponseHandler handler = new HttpPrivetixJsonResponseHandler() {
			@Override
			protected void onSuccess(JSONObject json) {
				try {
					// getInt throws JSONException when code is missing or not numeric. A reply
					// with code 7 reports failure with code string "7" and empty content.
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
		requestHandle = httpClient.post("https://www.service.example/app/api/userinfo", reqParams, handler);
	}

	@Override
	protected void onCancel() {
		// requestHandle is null until requestUserInfo has posted, so cancelling before that does
		// nothing.
		if (requestHandle != null) {
			requestHandle.cancel(true);
		}
	}
}
