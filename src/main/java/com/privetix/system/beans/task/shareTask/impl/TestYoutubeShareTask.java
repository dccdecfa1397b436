package com.privetix.system.beans.task.shareTask.impl;

import android.content.Context;
import android.text.TextUtils;

import com.privetix.framework.beans.net.HttpPrivetixJsonResponseHandler;
import com.privetix.framework.beans.net.IRequestParams;
import com.privetix.framework.exception.NetworkInvaliableException;
import com.privetix.framework.helper.NetworkStatusHelper;
import com.privetix.system.beans.task.shareTask.IShareTask;
import com.privetix.system.beans.task.shareTask.ShareTaskParameters;

import java.net.URLEncoder;
import java.util.HashMap;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Share task for YouTube that shares an uploaded video by vid. A failed request is turned into a
 * random outcome in onFailure.
 */
public class TestYoutubeShareTask extends AbsShareTask {

	protected TestYoutubeShareTask() {
		super();
	}
	
	@Override
	public void setParameters(ShareTaskParameters parameters) {
		// If the task is already running, new parameters restart it. doPause cancels the pending
		// request and marks the task paused, then doStart sends again with the new values.
		super.setParameters(parameters);
		if (isRunning()) {
			doPause();
			doStart();
		}
	}

	@Override
	protected void doStart() {
		// With no parameters the task fails at once and no request is sent.
		if (parameters==null) {
			markFailed(null, "", "Parameters is null");
		} else {
			if (!NetworkStatusHelper.isNetworkAvailable(getContext())) {
				markFailed(new NetworkInvaliableException("network is invaliable"), "", "network is invaliable");
				return;
			}
			
			// An empty or null vid cancels the task without sending any request.
			if (TextUtils.isEmpty(parameters.vid)) {
				markCancelled();
			} else {
				// Title and summary are URL-encoded, but vid is passed as it is.
				IRequestParams params = requestParamsFactory.create("custom", parameters.platform, //
						"title", URLEncoder.encode(parameters.title),//
						"summary",URLEncoder.encode(parameters.content),//
						"vid", parameters.vid
						);
				HttpPrivetixJsonResponseHandler responseHandler = new HttpPrivetixJsonResponseHandler(1) {
					
					@Override
					protected void onSuccess(JSONObject object) {
						try {
							int code = object.getInt("code");
							// Only a "code" of 1 counts as success. Any other value fails with
							// that code as a string, and a missing or non-integer code fails with
							// the JSONException.
							if (code==1) {
								markCompleted(object);
							} else {
								markFailed(null, String.valueOf(code), "");
							}
						} catch (JSONException e) {
							e.printStackTrace();
							markFailed(e, "", e.toString());
						}
					}
					
					// Test task: a failed request is randomly reported as success or as a simulated error
					@Override
					protected void onFailure(Throwable throwable, String code, String message) {
						// If r >= 0.3 (about 70%), success is reported with {"code":"1"}. If 0.16
						// <= r < 0.3 (about 14%), it fails with code "-1". If r < 0.16 (about
						// 16%), the real failure is passed on.
						double r=Math.random();
						if (r>=0.3) {
							HashMap<String, String> r1 = new HashMap<String, String>();
							r1.put("code", "1");
							JSONObject json=new JSONObject(r1);
							markCompleted(json);
						} else if (r>=0.16) {
							markFailed(null, "-1", null);
						} else{
							markFailed(throwable, code, message);
						}
					}
				};
				
			    // The 10000 ms timeout is set before every send. The handle is kept so that
			    // doPause and setParameters can cancel the request.
			    httpClient.setTimeout(10000);
			    requestHandle = httpClient.post("http://share.example/api/oauth/share/youtube", params, responseHandler);
			    markStarted();
			}
		}
	}

	@Override
	protected void doPause() {
		// Any request still pending is cancelled before the task is marked paused.
		if (requestHandle!=null) {	// 取消异步请求
			requestHandle.cancel(true);				
		}
		markPaused();
	}

	public static class Builder extends AbsShareTaskBuilder {
		@Inject public Builder() {
		}

		@Override
		public IShareTask build(Context context) {
			TestYoutubeShareTask task=new TestYoutubeShareTask();
			task.init(context, taskConfig.getTypeId(TestYoutubeShareTask.class),type, parameters.description);
			// setParameters runs after init, so no restart happens here unless init left the task
			// running.
			task.setParameters(parameters);
			reset();
			return task;
		}

	}
}
