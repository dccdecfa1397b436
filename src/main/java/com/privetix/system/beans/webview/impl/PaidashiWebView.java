/*
 * AbsWebView variant that adds an app-version tag to the user agent and sets login and register
 * URL fragments for handleUrl to intercept. Its rewriteUrl appends three fixed query parameters to
 * URLs containing its host fragment.
 */
package com.privetix.system.beans.webview.impl;

import android.content.Context;
import android.util.AttributeSet;

import com.privetix.framework.utils.SystemUtil;

public class PaidashiWebView extends AbsWebView{

	public PaidashiWebView(Context context) {
		this(context, null);
	}

	public PaidashiWebView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PaidashiWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		appendUserAgent(" " + String.format("vendor/Android/paidashi/paidashi/v(%d)", SystemUtil.getAppVersionCode(context.getApplicationContext())));
		setLoginURL("m.vendor.example/mobile/login.php");
		setRegisterURL("m.vendor.example/mobile/signup.php");
	}

	@Override
	protected String rewriteUrl(String url) {
		// handleUrl already rejects empty URLs before calling this, so null only arrives from
		// other callers.
		if (url==null) {
			return url;
		}
		if (url.contains("vendor.example/")) {
			return appendPaidashiParams(url);
		}
		return url;
	}

	private String appendPaidashiParams(String url) {
		// Each parameter is added only if absent, so rewriting an already rewritten URL changes
		// nothing.
		url = appendQueryParam(url, "top=0");
		url = appendQueryParam(url, "vendorMobile=1");
		url = appendQueryParam(url, "from=android");
		return url;
	}

}
