/*
 * Runs a third-party login by showing a cancelable custom alert driven by Goplay3rdAdapter, with
 * the subclass-supplied URL in the args bundle. login registers the listener through start. Only
 * when start returns false does it store the activity and parameter and show the alert. The
 * alert's result bundle carries an int code, which the anonymous listener maps onto the task
 * listener: 0 is cancelled, 1 is success with parsed JSON, 2 is failure.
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

public abstract class AbsGoplayLoginerBy3rd extends AbsNetworkTask  {

	@Inject
	Context context;
	
	protected Activity activity;
	protected String loginParam;
	
	public void login( Activity activity, INetWorkTaskListener listener){
		login(activity, null, listener);
	}
	
	public void login(Activity activity, String loginParam, INetWorkTaskListener listener) {
		
		// When start returns true nothing else happens, so a repeated call shows no second alert.
		boolean exist = start(context, listener);
		
		if (!exist) {

			this.activity = activity;
			this.loginParam = loginParam;
			

			ICustomAlertListener onResultListener = new ICustomAlertListener() {

				@Override
				public void onResult(Bundle bundle) {

					// A bundle without "code" yields 0 from getInt, so it is reported as a cancel;
					// codes other than 0, 1 and 2 are ignored.
					int code = bundle.getInt("code");
					if (code == 0) {
						if (AbsGoplayLoginerBy3rd.this.listener != null)
							AbsGoplayLoginerBy3rd.this.listener.onCancelled();
					} else if (code == 1) {
						if (AbsGoplayLoginerBy3rd.this.listener != null) {
							
							String jsonString = bundle.getString("jsonString");
							JSONObject jsonObj = null;
							try {
								// Malformed jsonString text throws JSONException, which is
								// reported through onFailed carrying the exception.
								jsonObj = new JSONObject(jsonString);
								AbsGoplayLoginerBy3rd.this.listener.onSucceeded(null, jsonObj);
							} catch (JSONException e) {
								e.printStackTrace();
								AbsGoplayLoginerBy3rd.this.listener.onFailed(e, "", "Failed");
							}
							
							
							
						}
					} else if (code == 2) {
						if (AbsGoplayLoginerBy3rd.this.listener != null)
							AbsGoplayLoginerBy3rd.this.listener.onFailed(null, "", "Failed");
					}
				}
			};

			Bundle bundle = new Bundle();
			bundle.putString("url", getUrl());

			CustomAlert.builder(activity).
					adapter(Goplay3rdAdapter.class). //这里必须使用class类型，而不是实例
					listener(onResultListener).
					args(bundle).
					cancelable(true).
					build().show();
		}
		
	}

	protected abstract  String getUrl();

	/**
	 * Both cancel hooks are empty, so neither closes an alert that is already showing.
	 */
	@Override
	protected void onCancel() {

	}

	@Override
	public void cancel() {
		
	}

}
