/*
 * Hosts a web login page in a WebView with a centered progress bar and turns the page's callback
 * URL into a result bundle for the alert's listener. onInit reads the url argument, installs the
 * WebView client and loads the page. A navigation to the app-vw callback URL is decoded and
 * parsed, while a load error sets failure; each path sets resultCode before calling dismissAlert.
 * finishWithResult marks the adapter finished, destroys the WebView and delivers code and
 * jsonString. The finished flag then turns later page callbacks and handler messages into no-ops.
 */
package com.privetix.system.beans.loginer.impl;

import android.app.Activity;
import android.content.Context;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.privetix.framework.tools.customAlert.CustomAlertAdapter;

import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Privetix3rdAdapter extends CustomAlertAdapter {
	private WebView webView;
	private String url;
	private ProgressBar progressBar;
	/**
	 * Lets only the first load error set the failure result and dismiss; it is reset each time a
	 * new URL is loaded.
	 */
	private boolean loadFailed ;
	
	private boolean finished=false;
	/**
	 * Delivered as "code": it stays 0 (cancel) unless a parsed callback or a load error sets 1 or
	 * 2 before dismissal.
	 */
	private int resultCode=0;
	private String resultJson;
	private String html;
	@Override
	protected View createView(Context context) {

		webView = new WebView(context);
		FrameLayout parentLayout = new FrameLayout(context);
		parentLayout.addView(webView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		progressBar = new ProgressBar(context);
		FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		parentLayout.addView(progressBar, params);
		return parentLayout;
	}

	@Override
	protected void onInit(Bundle bundle, Activity activity) {

		this.url = bundle.getString("url");
		
		loadPage();
		// Reset after the client is installed and before loadUrl, so an error from the new load is
		// not suppressed.
		loadFailed = false;
		webView.loadUrl(this.url);
		
	}

	private void loadPage() {
		WebSettings setting = webView.getSettings();
		setting.setJavaScriptEnabled(true);
		setting.setSupportZoom(true);
		webView.requestFocus();

		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true for every URL keeps navigation inside this WebView: ordinary
				// links are reloaded here, while the callback URL is not loaded but parsed.
				if (url.contains("app-vw://qqlogin")) {
					// The one-argument URLDecoder.decode uses the platform default charset, and
					// the decoded URL text is what AuthHandler scans for JSON.
					new AuthHandler().onGotPage(URLDecoder.decode(url));// 回调接口，得到网页源代码
					webView.setVisibility(View.INVISIBLE);
				} else {
					loadFailed = false;
					view.loadUrl(url);
				}
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				showError(failingUrl);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Once finishWithResult has destroyed the WebView, late finish events must not
				// touch it.
				if(finished) return;

				hideProgress();
				webView.requestFocus();
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) { // 证书错误时不继续加载
				// The load is cancelled instead of proceeding; no result code is set here, so the
				// alert stays open.
				handler.cancel();
			}

		});

	}

	private void hideProgress() {
		progressBar.setVisibility(View.GONE);
		if (!loadFailed) {
		}
	}

	private void showError(String failingUrl) {

		if (loadFailed) {
			return;
		}

		loadFailed = true;
		progressBar.setVisibility(View.GONE);
		resultCode=2;
		dismissAlert();
	}
	
	@Override
	protected void finishWithResult() {

		// finished is set before the WebView is destroyed, so handler messages and page callbacks
		// that arrive afterward return early.
		finished=true;
		webView.stopLoading();
		webView.destroy();
    	
    	Bundle bundle = new Bundle();
    	bundle.putInt("code", resultCode);
    	// resultJson is null unless a callback with code 1 was parsed.
    	bundle.putString("jsonString", resultJson);
    	deliverResult(bundle);
		
	}

	/** 接口类 */
	class AuthHandler {
		@JavascriptInterface
		public void onGotPage(String html) {
			Privetix3rdAdapter.this.html = null;
			
			Message msg = new Message();
			msg.what = 2;
			// The greedy pattern runs from a brace, through a "code": key, to the last closing
			// brace on a line; for x{"code":1,"a":2}y it matches {"code":1,"a":2}. Because . stops
			// at line ends, several lines can match, and the loop keeps the last match.
			Pattern pattern=Pattern.compile("\\{.*\"code\":.*\\}");
			Matcher matcher = pattern.matcher(html);
			String jsonString=null;
			// the last match wins
			while(matcher.find()){
				jsonString=matcher.group();
			}
			if(null!=jsonString){
				JSONObject jsonObj;
				try {
					jsonObj = new JSONObject(jsonString);
					// A match that is not valid JSON, or that has no int code, is caught and
					// leaves what at 2, which is reported as failure.
					int code=jsonObj.getInt("code");
					if(code==1){
						Privetix3rdAdapter.this.resultJson=jsonObj.toString();
						msg.what = 1;
					}else{
						msg.what = 2;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
			
			// Posting through messageHandler applies the result later on that handler's looper
			// instead of inside the WebView callback.
			messageHandler.sendMessage(msg);

		}
	}

	/**
	 * The no-argument constructor binds this handler to the looper of the thread that constructs
	 * the adapter.
	 */
	private Handler messageHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			if(finished) return;
			
			if (msg.what == 1) {
				resultCode=1;
				dismissAlert();
			}else if(msg.what==2){

				resultCode=2;
				dismissAlert();
			}
		}
	};

}
