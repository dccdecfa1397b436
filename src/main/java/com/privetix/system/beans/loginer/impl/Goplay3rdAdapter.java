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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the third-party log-in pages in a web view. Once a page carries the server's JSON answer
 * the alert closes: code 0 hands its "data" object on as the result.
 */
public class Goplay3rdAdapter extends CustomAlertAdapter {
    private WebView webView;
    private String url;
    private ProgressBar progressBar;
    private boolean loadFailed;

    private boolean finished = false;
    /**
     * 0 cancelled, 1 success, 2 failure; stays 0 if the alert closes before any answer arrives.
     */
    private int resultCode = 0;
    private String resultJson;

    @Override
    protected View createView(Context context) {
        webView = new WebView(context);
        FrameLayout parentLayout = new FrameLayout(context);
        parentLayout.addView(webView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        progressBar = new ProgressBar(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        parentLayout.addView(progressBar, params);
        return parentLayout;
    }

    @Override
    protected void onInit(Bundle bundle, Activity activity) {
        this.url = bundle.getString("url");
        setupWebView();
        loadFailed = false;
        webView.loadUrl(this.url);
    }

    private void setupWebView() {
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setSupportZoom(true);
        webView.addJavascriptInterface(new AuthHandler(), "shareplus_obj");
        webView.requestFocus();

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                loadFailed = false;
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                showError();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (finished) return;

                progressBar.setVisibility(View.GONE);
                webView.requestFocus();
                // 回调接口，得到网页内容
                view.loadUrl("javascript:window.shareplus_obj.onGotPage(document.body.innerText);");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) { // 证书错误时不继续加载
                handler.cancel();
            }
        });
    }

    private void showError() {
        // Only the first error is reported.
        if (loadFailed) {
            return;
        }
        loadFailed = true;
        progressBar.setVisibility(View.GONE);
        resultCode = 2;
        dismissAlert();
    }

    @Override
    protected void finishWithResult() {
        finished = true;
        webView.stopLoading();
        webView.destroy();

        Bundle bundle = new Bundle();
        bundle.putInt("code", resultCode);
        bundle.putString("jsonString", resultJson);
        deliverResult(bundle);
    }

    /** 接口类 */
    class AuthHandler {
        @JavascriptInterface
        public void onGotPage(String content) {
            if (content == null) {
                return;
            }
            Matcher matcher = Pattern.compile("\\{.*\"code\"\\s*:.*\\}").matcher(content);
            String jsonString = null;
            while (matcher.find()) {
                jsonString = matcher.group();
            }
            // Pages without an answer are still part of the log-in; wait for the next one.
            if (jsonString == null) {
                return;
            }
            Message msg = new Message();
            msg.what = 2;
            try {
                JSONObject json = new JSONObject(jsonString);
                if (json.getInt("code") == 0) {
                    Goplay3rdAdapter.this.resultJson = json.getJSONObject("data").toString();
                    msg.what = 1;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Handled on the thread that created messageHandler, not the JavaScript thread.
            messageHandler.sendMessage(msg);
        }
    }

    private Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (finished) return;

            if (msg.what == 1) {
                resultCode = 1;
                dismissAlert();
            } else if (msg.what == 2) {
                resultCode = 2;
                dismissAlert();
            }
        }
    };
}
