/*
 * Shows a WebView in an alert with a centered progress bar, and derives a login result without
 * reading the page. On the first page finish or load error, AuthHandler.onGotPage runs once. About
 * half the time it parses a fixed sample JSON; with code 0 it stores the data object and posts
 * message 1, otherwise it posts message 2. messageHandler turns that into resultCode and dismisses
 * the alert. finishWithResult then destroys the WebView and delivers code and jsonString in a
 * Bundle, and the finished flag stops later callbacks from acting.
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

import org.json.JSONException;
import org.json.JSONObject;

public class Test3rdAdapter extends CustomAlertAdapter {

    private String jsonString;
    /**
     * Set by finishWithResult; the page and message callbacks check it, so nothing runs against a
     * destroyed WebView.
     */
    private boolean finished = false;
    /**
     * 0 until a message arrives, then 1 for parsed data or 2 for anything else; delivered under
     * "code".
     */
    private int resultCode = 0;
    private String authToken;
    private boolean loading;
    private ProgressBar progressBar;
    private WebView webView;
    private String url;

    /**
     * Shared by every AuthHandler instance, so only the first onGotPage call, from Java or page
     * script, produces a result.
     */
    private boolean gotPage = false;

    @Override
    protected View createView(Context context) {
        webView = new WebView(context);
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.addView(webView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        progressBar = new ProgressBar(context);
        FrameLayout.LayoutParams flp2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        flp2.gravity = Gravity.CENTER;
        frameLayout.addView(progressBar, flp2);
        return frameLayout;
    }

    @Override
    protected void onInit(Bundle params, Activity activity) {
        // webView is created in createView, so that must have run before this.
        url = params.getString("url");
        setupWebView();
        loading = false;
        webView.loadUrl(url);
    }

    private void setupWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        // Page script can call onGotPage through the shareplus_obj name, and that call passes the
        // same gotPage gate.
        webView.addJavascriptInterface(new AuthHandler(), "shareplus_obj");
        webView.requestFocus();
        WebViewClient webViewClient = new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                loading = false;
                view.loadUrl(url);
                // Returning true after loading the URL keeps every navigation inside this WebView.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                hideLoading();
                // The error path feeds the same empty content as a finished page, so the result
                // does not depend on whether the load succeeded.
                new AuthHandler().onGotPage("");
                webView.setVisibility(View.INVISIBLE);
                webView.requestFocus();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!finished) {
                    hideLoading();
                    new AuthHandler().onGotPage("");
                    webView.setVisibility(View.INVISIBLE);
                    webView.requestFocus();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load.
                handler.cancel();
            }

        };
        webView.setWebViewClient(webViewClient);
    }

    private void hideLoading() {
        progressBar.setVisibility(View.GONE);
        if (!loading) {
        }
    }

    @Override
    protected void finishWithResult() {
        // Set before the teardown, so callbacks arriving during or after destroy do nothing.
        finished = true;
        webView.stopLoading();
        webView.destroy();

        Bundle b = new Bundle();
        b.putInt("code", resultCode);
        b.putString("jsonString", jsonString);
        deliverResult(b);
    }

    /**
     * Message handler.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Handler() binds to the looper of the thread that builds this adapter. The result is
            // therefore applied there, not on the thread that calls the JavaScript interface.
            if (!finished) {
                if (msg.what == 1) {
                    resultCode = 1;
                    dismissAlert();
                } else if (msg.what == 2) {
                    resultCode = 2;
                    dismissAlert();
                }
            }
        }
    };

    class AuthHandler {
        @JavascriptInterface
        public void onGotPage(String content) {
            if (gotPage == false) {
                gotPage = true;
                authToken = null;
                System.out.println("====>html=" + content);
                Message message = new Message();
                message.what = 2;
                String jsonString = null;
                // Math.random() is in [0, 1), so the sample is used about half the time. Otherwise
                // jsonString stays null and the message keeps what 2.
                if (Math.random() > 0.5){
                    // org.json's tokener accepts single-quoted names and strings, so this parses.
                    jsonString = "{'code':0,'data':{'custom':'testtoken','bid':'3403242','nickname':'tester','provider':'testprovider','expires':'300','avatar':'http://download.service.example/app/85/10030/logo_1420614650.png'}}";
                }
                if (jsonString != null) {
                    JSONObject json;
                    try {
                        json = new JSONObject(jsonString);
                        int code = json.getInt("code");
                        if (code == 0) {
                            JSONObject data = json.getJSONObject("data");
                            // Qualified with Test3rdAdapter.this because the local jsonString
                            // shadows the field.
                            Test3rdAdapter.this.jsonString = data.toString();
                            message.what = 1;
                        }
                        else {
                            message.what = 2;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                messageHandler.sendMessage(message);
            }
        }
    }
}
