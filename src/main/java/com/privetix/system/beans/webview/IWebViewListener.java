package com.privetix.system.beans.webview;

/**
 * Page events of an IWebView.
 */
public interface IWebViewListener {

    void onPageStarted(String url);

    void onPageFinished(String url);

    void onReceivedError(int errorCode, String description, String failingUrl);

    void onTitleReceived(String title);

    void onEnterFullScreen();

    void onExitFullScreen();

    void onLoginRequested();

    void onRegisterRequested();

    /**
     * Called when there is no page to go back to.
     */
    void onCloseRequested();

    /**
     * Returns the URL to load, or an empty value when the link was handled here.
     */
    String handleUrl(String url);
}
