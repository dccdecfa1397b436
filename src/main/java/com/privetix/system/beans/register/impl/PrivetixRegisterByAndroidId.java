/*
 * Registration task built on AbsNetworkTask; its Dagger adapter injects an HTTP client, a
 * request-parameter factory and the application Context. A cancel is passed on to the current
 * request handle, and is skipped when no handle has been stored.
 */
package com.privetix.system.beans.register.impl;

import android.content.Context;

import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.IRequestHandle;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.system.beans.register.IRegisterByAndroidId;
import com.privetix.system.tools.networkTask.AbsNetworkTask;

import javax.inject.Inject;

public class PrivetixRegisterByAndroidId extends AbsNetworkTask implements IRegisterByAndroidId {
	@Inject
	IHttpRequestClient httpClient;

	@Inject
	RequestParamsFactory requestParamsFactory;

	@Inject
	Context appContext;

	/**
	 * Stays null until a request handle is stored; onCancel checks for that.
	 */
	private IRequestHandle requestHandle;

	@Override
	protected void onCancel() {
		if (requestHandle != null) {
			requestHandle.cancel(true);
		}
	}

}
