/*
 * Contract for an embeddable browser view that AbsWebView implements. Callers route URLs through
 * it, react through IWebViewListener, manage back navigation and fullscreen video, and run
 * JavaScript.
 */
package com.privetix.system.beans.webview;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebView {

	void setListener(IWebViewListener listener);
	void destroy();
	void setBackgroundColor(int resid);
	void handleUrl(String url);
	void clearHistory();
	void goBack();
	void setFaileView(View failView);
	void setVideoViewGroup(ViewGroup videoViewGroup);
	void executeJavascript(String url);
	void hideCustomView();
	WebView getWebView();
}
