/*
 * Performs a third-party login by opening a cancelable custom alert backed by Test3rdAdapter, with
 * the subclass URL passed in the args bundle. login calls start with the listener. Only if start
 * returns false does it remember the activity and show the alert. The alert's result bundle holds
 * an int code that the inner listener converts: 0 calls onCancelled, 1 parses jsonString and calls
 * onSucceeded, 2 calls onFailed.
 */
package com.privetix.system.beans.loginer.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.privetix.framework.tools.customAlert.CustomAlert;
import com.privetix.framework.tools.customAlert.interf.ICustomAlertListener;
import com.privetix.system.tools.networkTask.AbsNetworkTask;
import com.privetix.system.tools.networkTask.INetWorkTaskListener;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbsTestLoginerBy3rd extends AbsNetworkTask  {

	@Inject
	Context context;
	
	protected Activity activity;
	
	public void login( Activity activity, INetWorkTaskListener listener){
		login(activity, null, listener);
	}
	
	public void login(Activity activity, String qq, INetWorkTaskListener listener) {
		
		// A true result from start ends the call here, so no second alert appears while one login
		// is in progress.
		boolean exist = start(context, listener);
		
		if (!exist) {

			this.activity = activity;
			

			ICustomAlertListener onResultListener = new ICustomAlertListener() {

				@Override
				public void onResult(Bundle bundle) {

					// getInt returns 0 when the key is absent, which is treated as a cancel; any
					// other unlisted code produces no callback.
					int code = bundle.getInt("code");
					if (code == 0) {
						if (AbsTestLoginerBy3rd.this.listener != null)
							AbsTestLoginerBy3rd.this.listener.onCancelled();
					} else if (code == 1) {
						if (AbsTestLoginerBy3rd.this.listener != null) {
							
							String jsonString = bundle.getString("jsonString");
							JSONObject jsonObj = null;
							try {
								// If jsonString is not valid JSON, the JSONException is passed to
								// onFailed instead of success.
								jsonObj = new JSONObject(jsonString);
								AbsTestLoginerBy3rd.this.listener.onSucceeded(null, jsonObj);
							} catch (JSONException e) {
								e.printStackTrace();
								AbsTestLoginerBy3rd.this.listener.onFailed(e, "", "Failed");
							}
							
							
							
						}
					} else if (code == 2) {
						if (AbsTestLoginerBy3rd.this.listener != null)
							AbsTestLoginerBy3rd.this.listener.onFailed(null, "", "Failed");
					}
				}
			};

			Bundle bundle = new Bundle();
			bundle.putString("url", getUrl());

			CustomAlert.builder(activity).
					adapter(Test3rdAdapter.class). //这里必须使用class类型，而不是实例
					listener(onResultListener).
					args(bundle).
					cancelable(true).
					build().show();
		}
		
	}

	protected abstract  String getUrl();

	/**
	 * cancel and onCancel are empty and leave any showing alert open.
	 */
	@Override
	protected void onCancel() {

	}

	@Override
	public void cancel() {
		
	}

}
