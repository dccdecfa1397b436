/*
 * Sends one share request to a Twitter share endpoint and maps the JSON reply onto completed or
 * failed task states. doStart checks the parameters and the network before sending, and keeps the
 * returned requestHandle so that doPause can cancel the pending request. Builder creates,
 * initialises and parameterises a task, then resets itself.
 */
package com.privetix.system.beans.task.shareTask.impl;

import android.content.Context;

import com.privetix.framework.beans.net.HttpPrivetixJsonResponseHandler;
import com.privetix.framework.beans.net.IRequestParams;
import com.privetix.framework.exception.NetworkInvaliableException;
import com.privetix.framework.helper.NetworkStatusHelper;
import com.privetix.system.beans.task.shareTask.IShareTask;

import java.net.URLEncoder;
import java.util.HashMap;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class TestTwitterShareTask extends AbsShareTask {

	protected TestTwitterShareTask() {
		super();
	}

	@Override
	protected void doStart() {
		if (parameters==null) {
			markFailed(null, "", "Parameters is null");
		} else {
			if (!NetworkStatusHelper.isNetworkAvailable(getContext())) {
				markFailed(new NetworkInvaliableException("network is invaliable"), "", "network is invaliable");
				return;
			}
			
			// Only content and picture path are sent, as summary and pic; title and page URL are
			// not part of this request.
			IRequestParams params = requestParamsFactory.create("custom", parameters.platform, //
				"summary",URLEncoder.encode(parameters.content),//
				"pic", URLEncoder.encode(parameters.picPath)//
				);
			
			HttpPrivetixJsonResponseHandler responseHandler = new HttpPrivetixJsonResponseHandler(1) {
				
				@Override
				protected void onSuccess(JSONObject object) {
					try {
						int code = object.getInt("code");
						if (code==1) {
							markCompleted(object);
						} else {
							// Any code other than 1, such as 2, fails the task with that code as
							// text and an empty message.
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
					// r ≥ 0.3 (70% of draws) reports success with a synthetic code 1, 0.16 ≤ r <
					// 0.3 (14%) fails with code -2, and r < 0.16 (16%) forwards the real failure.
					double r=Math.random();
					if (r>=0.3) {
						HashMap<String, String> r1 = new HashMap<String, String>();
						r1.put("code", "1");
						JSONObject json=new JSONObject(r1);
						markCompleted(json);
					} else if (r>=0.16) {
						markFailed(null, "-2", null);
					} else{
						markFailed(throwable, code, message);
					}
				}
			};
			
		    // The 10000 ms timeout is set before every send. The handle is kept so that doPause
		    // can cancel the request.
		    httpClient.setTimeout(10000);
		    requestHandle = httpClient.post("http://share.example/api/oauth/share/twitter", params, responseHandler);
		    markStarted();
		}
	}

	@Override
	protected void doPause() {
		if (requestHandle!=null) {	// 取消异步请求
			requestHandle.cancel(true);				
		}
		// The task is marked paused even when requestHandle is null because no request was ever
		// posted.
		markPaused();
	}

	public static class Builder extends AbsShareTaskBuilder {
		@Inject public Builder() {
		}

		@Override
		public IShareTask build(Context context) {
			TestTwitterShareTask task=new TestTwitterShareTask();
			// The type id is looked up per class through taskConfig, and parameters.description is
			// read, so the builder's parameters must be set before build.
			task.init(context, taskConfig.getTypeId(TestTwitterShareTask.class),type, parameters.description);
			task.setParameters(parameters);
			reset();
			return task;
		}

	}
}
