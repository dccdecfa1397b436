/*
 * PaidashiWebView subclass that keeps its URL rewriting and changes only what goBack does, based
 * on the current URL.
 */
package com.privetix.system.beans.webview.impl;

import android.content.Context;
import android.util.AttributeSet;

import java.net.URLDecoder;

public class RecnowWebView extends PaidashiWebView {


	public RecnowWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected String rewriteUrl(String url) {
		return super.rewriteUrl(url);
	}
	
	@Override
	public void goBack() {
		// The text after the marker's length is URL-decoded and routed through handleUrl. This
		// assumes the current URL starts with the marker.
		if (getURL().contains("vendor-vw://prevUrl/")) {
			String js = getURL().substring("vendor-vw://prevUrl/".length());
			handleUrl(URLDecoder.decode(js));
		} else if (getURL().contains("http://m.vendor.example/mobile/sdk/index_appId-")&&getURL().contains("index=1")) {
			// For these index=1 pages, back closes the view instead of stepping through the web
			// history.
			onBack();
		}else if(getURL().contains("http://m.vendor.example/mobile/sdk/user_action-address_bid-")&&getURL().contains("index=1")){
			onBack();
		} else {
			super.goBack();
		}
	}

}
