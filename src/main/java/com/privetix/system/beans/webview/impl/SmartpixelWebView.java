/*
 * AbsWebView variant that adds an app-version tag to the user agent and sets only a login URL, so
 * the register branch of handleUrl never matches. Its rewriteUrl appends three fixed query
 * parameters to URLs containing its host fragment.
 */
package com.privetix.system.beans.webview.impl;

import android.content.Context;
import android.util.AttributeSet;

import com.privetix.framework.utils.SystemUtil;

public class SmartpixelWebView  extends AbsWebView{

	public SmartpixelWebView(Context context) {
		this(context, null);
	}

	public SmartpixelWebView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SmartpixelWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		appendUserAgent(" " + String.format("Brand/Android/smartpixel/smartpixel/v(%d)", SystemUtil.getAppVersionCode(context.getApplicationContext())));
		setLoginURL("http://www.brand.example/login");
	}

	@Override
	protected String rewriteUrl(String url) {
		if (url==null) {
			return url;
		}
		// Other URLs pass through unchanged, apart from the listener's own rewriting in handleUrl.
		if (url.contains("recorder.example/")) {
			return appendSmartpixelParams(url);
		}
		return url;
	}

	private String appendSmartpixelParams(String url) {
		// appendQueryParam skips parameters already present, so repeated rewriting is harmless.
		url = appendQueryParam(url, "top=0");
		url = appendQueryParam(url, "vendorMobile=1");
		url = appendQueryParam(url, "from=android");
		return url;
	}

}
