/*
 * Hosts the page named by the intent's "url" extra in an IWebView, with a loading overlay and a
 * title bar. Intent extras are read in onInjected, and afterInjectView installs the page listener
 * and loads the url. The listener drives the overlay from page start and finish, with a six-second
 * timer as a backup, and swaps the title bar's right control on account-space pages. It also
 * switches orientation for full-screen video. Two custom-scheme urls are caught: one opens
 * ShareActivity with a ShareEntity, the other downloads and installs an APK.
 */
package com.privetix.paidashi.presentation.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privetix.framework.beans.msgAlert.interf.IViewAlert;
import com.privetix.framework.beans.msgAlert.interf.MsgAlertListener;
import com.privetix.framework.beans.net.HttpResponseHandler;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.tools.directory.AppDirectory;
import com.privetix.framework.utils.FileUtil;
import com.privetix.framework.utils.StringUtil;
import com.privetix.framework.utils.SystemUtil;
import com.privetix.paidashi.application.event.AccountEvent;
import com.privetix.paidashi.domain.Account;
import com.privetix.paidashi.domain.ShareEntity;
import com.privetix.paidashi.infrastructure.helper.PopupHelper;
import com.privetix.paidashi.presentation.titlebar.TitleBar;
import com.privetix.paidashicore.application.event.StatisticsEvent;
import com.privetix.smartpixel.R;
import com.privetix.system.beans.webview.IWebView;
import com.privetix.system.beans.webview.IWebViewListener;

import java.io.File;
import java.net.URLDecoder;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends InjectingActivity {
	@Inject
	Account account;
	@BindView(R.id.loadingView)
	View loadingView;
	@Inject
	IHttpRequestClient httpClient;
	@BindView(R.id.webView)
	IWebView mWebView;
	@BindView(R.id.networkLoadError)
	TextView networkLoadError;
	@BindView(R.id.contentBox)
	ViewGroup contentBox;
	@BindView(R.id.root)
	ViewGroup rootV;
	@BindView(R.id.titleBar)
	TitleBar titleBar;
	/**
	 * Hides the loading overlay six seconds after a page starts in case onPageFinished does not
	 * arrive; it is cancelled when the page finishes and on destroy.
	 */
	private Timer hideTimer;
	/**
	 * Right text saved each time an account-space page starts, restored on such pages when the
	 * signed-in user is not the owner.
	 */
	private String rightTextCache;
	/**
	 * True while updateRightView has put the logout icon in the right slot; the next page outside
	 * the space then replaces it with a close icon.
	 */
	private boolean rightViewShown = false;
	private String url;
	/**
	 * Orientation captured at creation and restored when full-screen video ends.
	 */
	private int originalOrientation;
	@Inject
	RequestParamsFactory requestParamsFactory;
	/**
	 * Share data from the "data" extra, created on demand when a page asks to share and none was
	 * passed.
	 */
	private ShareEntity shareEntity;
	/**
	 * Title from the intent; when present it overrides every title the page reports.
	 */
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		originalOrientation = getRequestedOrientation();
	}

	@Override
	public void onInjected() {
		super.onInjected();
		shareEntity = getIntent().getParcelableExtra("data");
		// Each extra may be null; a null or empty url means afterInjectView loads nothing.
		url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
	}

	@OnClick(R.id.edit_video_close)
	void closeEditVideo() {
		finish();
	}

	@Override
	public void afterInjectView(View savedInstanceState) {
		super.afterInjectView(savedInstanceState);
		// isNetworkError later reads this view's visibility to decide whether to start the hide
		// timer.
		mWebView.setFaileView(networkLoadError);
		mWebView.setVideoViewGroup(rootV);

		mWebView.setListener(new IWebViewListener() {

			@Override
			public void onReceivedError(int errorCode, String description, String failingUrl) {
				showLoading(false);
			}

			@Override
			public void onCloseRequested() {
				finish();
			}

			@Override
			public void onEnterFullScreen() {
				// Sensor orientation lets full-screen video rotate with the device;
				// onExitFullScreen restores the captured orientation.
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			}

			@Override
			public void onExitFullScreen() {
				setRequestedOrientation(originalOrientation);
			}

			@Override
			public void onPageFinished(String url) {
				// The pending backup timer is cancelled and dropped so it cannot fire during a
				// later page.
				if (hideTimer != null) {
					hideTimer.purge();
					hideTimer.cancel();
					hideTimer = null;
				}
				showLoading(false);
			}

			@Override
			public void onTitleReceived(String title) {
				// Page titles are used only when no title extra was given.
				if (WebViewActivity.this.title == null) {
					titleBar.setTitle(title);
				} else {
					titleBar.setTitle(WebViewActivity.this.title);
				}
			}

			@Override
			public void onLoginRequested() {
				Intent intent = new Intent(WebViewActivity.this, LoginActivity3rd.class);
				// Login opens for a result with request code 10; registration below uses 11.
				startActivityForResult(intent, 10);
			}

			@Override
			public void onRegisterRequested() {
				Intent intent = new Intent(WebViewActivity.this, RegisterActivity.class);
				startActivityForResult(intent, 11);
			}

			@Override
			public void onPageStarted(String url) {
				WebViewActivity.this.url = url;
				updateRightView(url);
				// On a network error the overlay is shown with no timer, so only onPageFinished or
				// onReceivedError hides it. Otherwise a new six-second timer replaces any running
				// one.
				if (isNetworkError()) {
					showLoading(true);
				} else {
					showLoading(true);
					if (hideTimer != null) {
						hideTimer.cancel();
					}
					hideTimer = new Timer();
					hideTimer.schedule(new HideProgressTimerTask(), 6000);
				}
			}

			@Override
			public String handleUrl(String url) {
				if (url.contains("privetix-vw://videoshare")) {
					if (shareEntity == null) {
						shareEntity = new ShareEntity();
						shareEntity.iconUrl = "photo";
					}

					// Skips the prefix plus one separator character before URL-decoding the JSON
					// payload; the download branch skips only its prefix, which already ends in a
					// slash.
					String jsonStr = url.substring("privetix-vw://videoshare".length() + 1);
					jsonStr = URLDecoder.decode(jsonStr);
					// ti and url are read with getString, so a payload missing either throws here.
					// The share screen still opens with whatever fields were set before the
					// failure.
					try {
						JSONObject jObj = new JSONObject(jsonStr);
						shareEntity.title = jObj.getString("ti");
						shareEntity.imageUrl = jObj.getString("url");
						if (jObj.has("desc")) {
							shareEntity.title = jObj.getString("desc");
						}
						if (jObj.has("work")) {
							shareEntity.linkUrl = jObj.getString("work");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

					Intent intent = new Intent(activity, ShareActivity.class);
					intent.putExtra("shareEntity", shareEntity);
					intent.putExtra("fromWebFlag", true);
					startActivity(intent);
					url = null;
				} else if (url.contains("privetix-vw://download/")) {
					String jsonStr = url.substring("privetix-vw://download/".length());
					jsonStr = URLDecoder.decode(jsonStr);
					try {
						// A malformed payload or a missing apkUrl or fileName is only printed, and
						// no download starts.
						JSONObject jObj = new JSONObject(jsonStr);
						String apkUrl = jObj.getString("apkUrl");
						String fileName = jObj.getString("fileName");
						downloadApk(apkUrl, fileName);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					url = null;
				}
				return url;
			}
		});
		if (!StringUtil.isNullOrEmpty(url)) {
			mWebView.handleUrl(url);
		}
	}

	private void showLoading(boolean bool) {
		if (bool) {
			loadingView.setVisibility(View.VISIBLE);
		} else {
			loadingView.setVisibility(View.GONE);
		}
	}

	/**
	 * Runs on each page start. On account-space pages it saves the current right text. It then
	 * shows a logout icon when the signed-in username appears in the url, or restores the saved
	 * text otherwise.
	 */
	private void updateRightView(String url2) {
		if (url2.contains("http://www.space-portal.example/space/")) {
			rightTextCache = titleBar.getRightText();
			if (account.isLoggedIn() && account.getUsername() != null && url2.contains(account.getUsername())) {
				ImageView logoutView = new ImageView(this);
				logoutView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				logoutView.setBackgroundResource(R.drawable.btn_logout_bg);
				logoutView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						PopupHelper.showYesNoAlert(viewAlertBuilder, getString(R.string.log_out), new MsgAlertListener() {
							@Override
							public boolean onConfirm(IViewAlert alertView) {
								// Closes this screen, then posts the logout event on the bus.
								finish();
								Bus.post(new AccountEvent("AccountEvent_logout"));
								return super.onConfirm(alertView);
							}
						});
					}
				});
				titleBar.setRightView(logoutView);
				rightViewShown = true;
			} else {
				titleBar.setRightText(rightTextCache);
				rightViewShown = false;
			}
		} else {
			// Only pages after one where the logout icon was shown get the close icon; the flag is
			// then reset, so later pages leave the title bar alone.
			if (rightViewShown) {
				ImageView editVideoCloseView = new ImageView(this);
				editVideoCloseView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				editVideoCloseView.setBackgroundResource(R.drawable.close_edit_video_bg);
				editVideoCloseView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						finish();
					}
				});
				titleBar.setRightView(editVideoCloseView);
				rightViewShown = false;
			}
		}
	}

	private boolean isNetworkError() {
		// True only while the failure view given to the web view is visible.
		return networkLoadError.getVisibility() == View.VISIBLE;
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Leaves any full-screen custom view when the activity stops.
		mWebView.hideCustomView();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mWebView != null) {
			mWebView.getWebView().onPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mWebView != null) {
			mWebView.getWebView().onResume();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the backup timer so no hide task is queued after destruction.
		if (hideTimer != null) {
			hideTimer.cancel();
			hideTimer = null;
		}
		if (mWebView != null) {
			mWebView.destroy();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		// Back is always consumed and passed to the web view's goBack, so this key never reaches
		// the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mWebView.goBack();
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	@Override
	protected void goBack() {
		// The base class's back action is routed to the web view in the same way.
		mWebView.goBack();
	}

	private void downloadApk(String apkUrl, final String fileName) {
		// A toast appears before the request. On success the bytes are written to the download
		// directory, a statistics event is posted and the installer is started. On failure only an
		// error toast is shown.
		ToastHelper.showSuccessToast(this, getString(R.string.dowload_begin));

		// only the last path segment of the page-supplied name is used
		final String path = AppDirectory.getDownloadDir().getAbsolutePath() + "/" + new File(fileName).getName();
		httpClient.get(apkUrl, new HttpResponseHandler() {
			@Override
			protected void onProgress(int progress) {
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				FileUtil.writeBytes(arg2, new File(path));
				Bus.post(new StatisticsEvent("onStatisticsEvent", "end_download_360root"));
				SystemUtil.installApk(getApplicationContext(), path);
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
								  Throwable arg3) {
				ToastHelper.showErrorToast(getApplicationContext(), getString(R.string.download_failed));
			}
		});
	}

	/**
	 * Backup that hides the overlay when onPageFinished has not. It runs on the timer thread, so
	 * the view change is posted to the UI thread, and it does nothing once the activity is
	 * finishing.
	 */
	private class HideProgressTimerTask extends TimerTask {

		@Override
		public void run() {
			if (!isFinishing()) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showLoading(false);
					}
				});
			}
		}
	}
}
