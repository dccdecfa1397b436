/*
 * Logs in by posting the android id, a username and a password to a fixed login endpoint, then
 * turns the JSON reply into task notifications. login hands the listener to start and sends the
 * request only when start returns false. The response handler reports success with the client's
 * cookies when the reply's code is 1, and failure otherwise. The request handle is kept so that
 * onCancel can abort the pending post.
 */
package com.privetix.system.beans.loginer.impl;

import android.content.Context;

import com.privetix.framework.beans.net.HttpPrivetixJsonResponseHandler;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.IRequestHandle;
import com.privetix.framework.beans.net.IRequestParams;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.framework.helper.AndroidIdHelper;
import com.privetix.system.beans.loginer.ILoginer;
import com.privetix.system.tools.networkTask.AbsNetworkTask;
import com.privetix.system.tools.networkTask.INetWorkTaskListener;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivetixLoginer extends AbsNetworkTask implements ILoginer  {

	@Inject
	IHttpRequestClient httpClient;
	
	@Inject
	RequestParamsFactory requestParamsFactory;
	
	
	
	@Inject
	Context context;
	
	private IRequestHandle requestHandle;
	
	
	@Override
	public void login(CharSequence token, CharSequence phoneId, INetWorkTaskListener listener) {
		
		boolean exist = start(context, listener);
		
		if (!exist) {
			// The token argument is sent as username and phoneId as password.
			requestLogin(token, phoneId);
		}
		
	}
	
	protected void requestLogin(CharSequence username, CharSequence password){

		// The factory receives alternating keys and values: android_id, username and password.
		IRequestParams requestParams = requestParamsFactory.create("android_id",AndroidIdHelper.getAndroidId(context), "username", username, "password",password);
		HttpPrivetixJsonResponseHandler responseHandler = new HttpPrivetixJsonResponseHandler(1) {
			
			@Override
			protected void onSuccess(JSONObject jsonObject) {
				
				try {
					int code = jsonObject.getInt("code");
					// Any code other than 1 fails with the code as text; for example, code 0 gives
					// failureCode "0". A reply with no int code fails with the JSONException.
					if( 1!= code){
						PrivetixLoginer.this.notifyFailure(null, String.valueOf(code), "");
						return;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					PrivetixLoginer.this.notifyFailure(e, "", e.toString());
					return;
				}
				
				PrivetixLoginer.this.notifySuccess(PrivetixLoginer.this.httpClient.getCookies(), jsonObject);
			}
			
			@Override
			protected void onFailure(Throwable e, String failureCode, String error) {
			
				PrivetixLoginer.this.notifyFailure(e, failureCode, error);
			}
		};
		
		// The timeout is set on the client immediately before every post.
		httpClient.setTimeout(10000);
		requestHandle = httpClient.post("https://games.example/share_plus/login/site", requestParams, responseHandler);
		
		
	}
	

	@Override
	protected void onCancel() {
		// requestHandle is null until the first post, so cancelling before any login does nothing.
		if (requestHandle != null)
			requestHandle.cancel(true);
	}
	
	
}
