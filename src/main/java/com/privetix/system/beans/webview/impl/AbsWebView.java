/*
 * FrameLayout wrapping an ObservableWebView in which every navigation goes through handleUrl.
 * handleUrl diverts login and register URLs to the listener, lets the subclass rewriteUrl and then
 * the listener transform or reject the URL, and passes the result to loadPage. The client
 * callbacks and goBack/loadPage share the goingBack, reloadPending and loadError flags: a back
 * step turns the next page start into a pending reload, and the first error of a load swaps the
 * web view for failView. Fullscreen content from the page is placed into videoViewGroup, and
 * scrollY is kept from scroll callbacks for isTop.
 */
package com.privetix.system.beans.webview.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.privetix.framework.helper.NetworkStatusHelper;
import com.privetix.framework.ui.headerScrollView.IScrollableView;
import com.privetix.system.beans.webview.IWebView;
import com.privetix.system.beans.webview.IWebViewListener;

public abstract class AbsWebView extends FrameLayout implements IScrollableView,IWebView {

	/**
	 * Host for fullscreen custom views; when null, a custom view is still recorded but never
	 * displayed.
	 */
	protected ViewGroup videoViewGroup;
	protected View failView;
	protected ObservableWebView webView;
	private WebSettings webSettings;
	private IWebViewListener listener;
	private String loginUrl,registerUrl,currentUrl;
	/**
	 * Non-null exactly while fullscreen content is shown; goBack and onShowCustomView both test
	 * it.
	 */
	private View customView = null;
	private WebChromeClient.CustomViewCallback customViewCallback = null;

	private boolean pageLoading = false;
	private boolean loadError = false;
	/**
	 * Set by goBack; the next onPageStarted turns it into reloadPending.
	 */
	private boolean goingBack = false;

	private WebChromeClient chromeClient;
	/**
	 * True for one page start after a back step. loadPage uses it to turn a request for currentUrl
	 * into another goBack.
	 */
	private boolean reloadPending = false;
	private int scrollY=0;
	
	public AbsWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		webView = new ObservableWebView(context);
		addView(webView, -1, -1);
		WebViewClient webViewClient = new WebViewClient() {
			// 覆盖WebView默认使用第三方或系统默认浏览器打开网页的行为，使网页用WebView打开
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true stops the WebView from loading the URL itself, so a URL that
				// handleUrl declines is simply dropped.
				handleUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Order matters: clearing reloadPending before testing goingBack keeps it alive
				// for exactly one page start after each back. Example: goBack sets goingBack;
				// onPageStarted sets reloadPending; the next start without a back clears it.
				if (reloadPending) {
					// 后退之后的下一次页面加载标记为reloadPending
					reloadPending = false;
				}
				if (goingBack) {
					goingBack = false;
					reloadPending = true;
				}
				if (listener != null) {
					listener.onPageStarted(url);
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				onLoadFinished(url);
				webView.requestFocus();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				onLoadError(errorCode, description, failingUrl);
			}
		};
		webView.setWebViewClient(webViewClient);
		chromeClient = new WebChromeClient() {
			// 在此代理中显示webview指定的自定义内容，比如全屏视频
			@Override
			public void onShowCustomView(View view, CustomViewCallback callback) {
				// Only one custom view at a time: a second request is told it was hidden at once
				// and ignored.
				if (customView != null) {
					callback.onCustomViewHidden();
					return;
				}
				view.setBackgroundColor(Color.BLACK);
				if (videoViewGroup != null) {
					videoViewGroup.addView(view,-1,-1);
					videoViewGroup.setClickable(true);
				}
				customView = view;
				customViewCallback = callback;
				// 通知界面进入全屏状态
				if (listener != null) {
					listener.onEnterFullScreen();
				}
			}

			// 退出网页自定义内容
			@Override
			public void onHideCustomView() {
				if (customView != null) {

					if (videoViewGroup != null) {
						videoViewGroup.removeView(customView);
						videoViewGroup.setClickable(false);
					}
					customView = null;
					// Tell the WebView the fullscreen view is gone so playback can return to the
					// page.
					customViewCallback.onCustomViewHidden();
					// 通知界面退出全屏状态
					if (listener != null) {
						listener.onExitFullScreen();
					}
				}
			}

			@Override
			public View getVideoLoadingProgressView() {
				ProgressBar progressBar = new ProgressBar(getContext());
				return progressBar;
			}
			
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				if (listener!=null) {
					listener.onTitleReceived(title);
				}
			}
		};
		webView.setWebChromeClient(chromeClient);
		// 使webview支持下载功能，不设置在有些页面上无法触发下载功能
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getContext().startActivity(intent);
			}
		});

		webView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_UP:
					if (!v.hasFocus()) {
						v.requestFocus();
					}
					break;
				}
				// Returning false lets the WebView still handle the touch; this listener only
				// makes sure the view has focus on down and up events.
				return false;
			}
		});

		webView.setOnScrollChangedCallback(new ObservableWebView.OnScrollChangedCallback() {
			public void onScrollChanged(int x, int y) {
				scrollY = y;
			};
		});

		webSettings = webView.getSettings();
		// JavaScript, zoom and DOM storage are turned on for every page this view loads.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setDomStorageEnabled(true);
		// 增加失败界面
		if (failView != null) {
			failView.setVisibility(INVISIBLE);
		}
	}

	public void hideCustomView() {
		if (customView != null) {
			// Goes through the chrome client so teardown and the exit-fullscreen notice follow the
			// same path as a page-initiated exit.
			chromeClient.onHideCustomView();
		}
	}

	@Override
	public void executeJavascript(String url) {
		// Only strings beginning with "javascript:" are run. For example, "javascript:f()" is
		// loaded, while "f()" is silently ignored.
		if(!TextUtils.isEmpty(url)&&url.startsWith("javascript:")){
			webView.loadUrl(url);
		}
		
	}
	
	@Override
	public WebView getWebView() {
		return webView;
	}

	/* 以下为WebView加载网页的结果 */

	private void onLoadFinished(String url) {
		// After an error the fail view stays up; loadError is cleared only when loadPage starts a
		// new load or goBack moves through the web history.
		if (loadError) {
			return;
		}
		reloadPending = false;
		pageLoading = false;
		if (failView != null) {
			failView.setVisibility(INVISIBLE);
		}
		webView.setVisibility(VISIBLE);
		if (listener != null) {
			listener.onPageFinished(url);
		}
	}

	private void onLoadError(int errorCode, String description, String failingUrl) {
		// Only the first error of a load is reported. Later ones are ignored until loadPage or
		// goBack clears loadError.
		if (loadError) {
			return;
		}
		reloadPending = false;
		loadError = true;
		pageLoading = false;
		if (failView != null) {
			failView.setVisibility(VISIBLE);
		}
		webView.setVisibility(INVISIBLE);
		if (listener != null) {
			listener.onReceivedError(errorCode, description, failingUrl);
		}
	}

	@Override
	public void handleUrl(String url) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		// The login match is a substring test checked before the register test. A URL containing
		// both goes to onLoginRequested, and neither URL is loaded.
		if ((!TextUtils.isEmpty(getLoginURL())) && url.contains(getLoginURL())) {
			if (listener != null) {
				listener.onLoginRequested();
			}
		} else if ((!TextUtils.isEmpty(getRegisterURL())) && url.contains(getRegisterURL())) {
			if (listener != null) {
				listener.onRegisterRequested();
			}
		} else {
			String newUrl = rewriteUrl(url);
			if (!TextUtils.isEmpty(newUrl)) {
				if (listener == null) {
					loadPage(newUrl);
					return;
				}
				// The listener may return a different URL to load, or an empty one to cancel the
				// navigation.
				String rewriteUrl = listener.handleUrl(newUrl);
				if (!TextUtils.isEmpty(rewriteUrl)) {// 能够处理此链接，否则不进行处理
					loadPage(rewriteUrl);
					return;
				}
			}
		}
	}

	private void loadPage(String url) {
		if (reloadPending && url.equals(currentUrl)) {// 当点击back时，会触发一次反向动作pageLoading=true,需要忽略这次反向跳转
			goBack();
		} else {
			this.currentUrl = url;
			// With no network the cache mode becomes cache-only, so pages that were visited before
			// can still show offline.
			if (NetworkStatusHelper.isNetworkAvailable(getContext())) {
				webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
			} else {
				// Loads the pages only from the cache
				webSettings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
			}
			webView.requestFocus();
			// Cleared before loading so that onLoadFinished for the new page can hide the fail
			// view again.
			loadError = false;
			webView.loadUrl(url);
		}
	}

	public String getURL() {
		return currentUrl;
	}

	public Drawable getBackground() {
		if (webView != null) {
			return webView.getBackground();
		}
		return null;
	}

	@Override
	public void setBackgroundColor(int resid) {
		webView.setBackgroundColor(resid);
	}

	public void destroy() {
		// Clients are detached first so no page or chrome callbacks reach this view while the
		// WebView is torn down.
		webView.setWebChromeClient(null);
		webView.setWebViewClient(null);
		webView.stopLoading();
		webView.destroy();
	}

	public void goBack() {
		// Priority: leave fullscreen first, then step back in the web history, and only at the
		// start of the history ask the listener to close.
		if (customView != null) {
			chromeClient.onHideCustomView();
		} else if (webView.canGoBack()) {
			goingBack = true;
			loadError = false;
			webView.goBack();
		} else {
			onBack();
		}
	}

	protected void onBack() {
		if (listener != null) {
			listener.onCloseRequested();
		}
	}

	public String getTitle() {
		return webView.getTitle();
	}

	public String getUserAgent() {
		return webSettings.getUserAgentString();
	}

	public void appendUserAgent(final String agent) {
		// Appends to the existing agent string; callers supply their own leading separator.
		if (!TextUtils.isEmpty(agent))
			webSettings.setUserAgentString(webSettings.getUserAgentString() + agent);
	}

	protected abstract String rewriteUrl(final String url);

	public void setLoginURL(String loginUrl) {
		this.loginUrl = loginUrl;
	}

	public String getLoginURL() {
		return loginUrl;
	}

	public void setRegisterURL(String registerURL) {
		this.registerUrl = registerURL;
	}

	public String getRegisterURL() {
		return registerUrl;
	}

	public void setListener(IWebViewListener listener) {
		this.listener = listener;
	}

	public void clearHistory() {
		webView.clearHistory();
	}
	
	
	public void setFaileView(View view){
		// The previous fail view is removed, and the new one is taken from any former parent
		// because a view can have only one parent.
		if(failView!=null){
			removeView(failView);
		}
		this.failView = view;
		if(failView.getParent()!=null){
			((ViewGroup) failView.getParent()).removeView(failView);
		}
		// Added after the web view, so it draws on top when shown.
		addView(failView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		failView.setVisibility(INVISIBLE);
	}
	
	public void setVideoViewGroup(ViewGroup videoViewGroup) {
		this.videoViewGroup = videoViewGroup;
	}

	public static String appendQueryParam(String url, String queryParam) {
		if (!url.contains("?" + queryParam) && !url.contains("&" + queryParam)) {
			if (url.contains("?")) {
				url += "&" + queryParam;
			} else {
				url += "?" + queryParam;
			}
		}
		return url;
	}

	@Override
	public boolean isTop() {
		// Relies on the last vertical scroll offset reported by the callback; 0 means the page is
		// at its top.
		boolean isTop = scrollY==0;
		Log.i("webView", "is top:"+isTop);
		return isTop;
	}
}
