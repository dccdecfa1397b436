/*
 * Shows web content through WebViewActivity and pauses page video whenever the activity stops, by
 * running the page's videoPause script; onCreate and onActivityResult only defer to the base
 * class.
 */
package com.privetix.paidashi.presentation.activity;

import android.content.Intent;
import android.os.Bundle;

public class WebPlayerActivity extends WebViewActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStop() {
		super.onStop();
		pauseVideo();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/***
	 * 暂停视频
	 */
	private void pauseVideo() {
		// Any exception from the script call is printed and swallowed, so onStop always completes.
		try {
			mWebView.executeJavascript("javascript:videoPause()");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
