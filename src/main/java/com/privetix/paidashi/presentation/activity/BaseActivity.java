/*
 * Base activity that registers each screen with PaiApplication, tracks whether the app is in the
 * foreground and offers shared helpers. setContentView finds an optional titleBar, wires its back
 * button to goBack, then binds views with ButterKnife and calls afterInjectView, the hook that
 * subclasses fill in. onResume and onStop together keep PaiApplication.enabled in step with
 * whether the app is on screen. showPopup, dismissPopup and cancelRequest share the popView and
 * request fields around a cancellable progress popup.
 */
package com.privetix.paidashi.presentation.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.privetix.framework.beans.net.IRequestHandle;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.mvc.core.AbsRequest;
import com.privetix.framework.tools.popview.PopView;
import com.privetix.framework.tools.popview.interf.IOnHidenListener;
import com.privetix.framework.utils.AssetsUtil;
import com.privetix.framework.utils.CommonUtils;
import com.privetix.framework.utils.FileUtil;
import com.privetix.framework.utils.SystemUtil;
import com.privetix.paidashi.PaiApplication;
import com.privetix.paidashi.conv.ConvContext;
import com.privetix.paidashi.infrastructure.helper.PopupHelper;
import com.privetix.paidashi.infrastructure.manager.HomeWatcher;
import com.privetix.paidashi.presentation.recorderbar.RecorderBarEventInternal;
import com.privetix.paidashi.presentation.titlebar.TitleBar;
import com.privetix.smartpixel.R;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity基类
 * 
 * 
 */
public abstract class BaseActivity extends FragmentActivity {
	protected PaiApplication app = PaiApplication.getInstance();

	protected BaseActivity activity;
	protected IRequestHandle requestHandle;
	protected AbsRequest request;
	/**
	 * Set to true in onResume and to false in onPause.
	 */
	protected boolean inForeground = true;
	private PopView popView;

	private TitleBar titleBar;


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		activity = this;
		if (isFullScreen()) {
			// The window flags are set before super.onCreate, so fullscreen is in place before any
			// content view is installed.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		super.onCreate(savedInstanceState);
		// Registered here and removed in onDestroy, so PaiApplication's list holds this screen
		// until it is destroyed.
		app.addActivity((Activity) this);

	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		titleBar = (TitleBar) findViewById(R.id.titleBar);
		if (titleBar != null) {
			titleBar.setOnBackCall(new TitleBar.OnBackCall() {

				@Override
				public void onBack() {
					BaseActivity.this.goBack();
				}
			});
		}

		// Binding runs inside setContentView, so bound fields are usable only after that call.
		// Each setContentView call binds the views again and invokes afterInjectView again.
		onInjectView(getContentView());
	}

	/**
	 * Subclasses return true to hide the status bar.
	 */
	protected boolean isFullScreen() {
		return false;
	}

	protected void goBack() {
		finish();
	}

	protected TitleBar getTitleBar() {
		return titleBar;
	}

	@Override
	protected void onResume() {
		super.onResume();
		app.setCurrentActivity(this);
		inForeground = true;
		// onStop clears enabled when another app is on top. The next resume sets it back and
		// restarts HomeWatcher, so this block runs once per return to the foreground.
		if (!PaiApplication.enabled) {
			PaiApplication.enabled = true;
			Log.d("@@@@", "现在开始在前台显示了");
			HomeWatcher.startWatching(getApplicationContext());
		}
		Bus.post(new RecorderBarEventInternal(RecorderBarEventInternal.hideOnlyEvent));
	}

	@Override
	protected void onPause() {
		super.onPause();
		inForeground = false;

	}

	@Override
	protected void onStop() {
		super.onStop();
		if (!isAppInForeground(this)) {
			PaiApplication.enabled = false;
			Log.d("@@@@", "我去后台了-------paidashi");
	 
		}
	}

	@Override
	public void finish() {
		super.finish();

	}

	protected static boolean isAppInForeground(Context context) {
		ActivityManager am = (ActivityManager) (context.getSystemService(Context.ACTIVITY_SERVICE));
		final List<ActivityManager.RunningTaskInfo> runingTailInfo = am.getRunningTasks(1);
		// Only the most recent task is checked. The app counts as in the foreground when that
		// task's top activity belongs to this package.
		ActivityManager.RunningTaskInfo apptask = runingTailInfo.get(0);
		String packageName = apptask.topActivity.getPackageName();
		return packageName != null && packageName.equals(context.getPackageName());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		app.removeActivity(this);
	}

	protected void showPopup(AbsRequest request, String title) {
		this.request = request;
		// At most one popup is shown. A second call while one is showing only replaces the stored
		// request.
		if (popView == null) {
			popView = PopupHelper.showProgressWithListener(activity, title, true, false, new IOnHidenListener() {

				@Override
				public void onHidden() {
					// When the popup reports it is hidden, its reference is cleared so the next
					// showPopup can create a new one, and the pending request and handle are
					// cancelled.
					popView = null;
					BaseActivity.this.cancelRequest();
				}
			});
		}
	}

	protected void dismissPopup() {
		if (popView != null) {
			popView.dismiss();
			popView = null;
		}
	}

	/**
	 * Each part is nulled after it is stopped, so calling this again, or with nothing pending,
	 * does nothing.
	 */
	protected void cancelRequest() {
		if (request != null) {
			request.finish();
			request = null;
		}

		if (requestHandle != null) {
			requestHandle.cancel(true);
			requestHandle = null;
		}
	}

	protected View getContentView() {
		ViewGroup group = (ViewGroup) findViewById(android.R.id.content);
		View contentView = group.getChildAt(0);
		return contentView;
	}

	public void onInjectView(View contentView) {
		ButterKnife.bind(this);
		afterInjectView(getContentView());
	}
	
	public void afterInjectView(View contentView) {
		
	}

	
	protected void share() {
		// canShare defaults to false, so share does nothing unless a subclass overrides canShare.
		if (!canShare()) {
			return;
		}
		if (app.isLoginAllowed()) {
			Intent intent = new Intent(BaseActivity.this, ShareViewActivity.class);
			JSONObject shareConfig = FileUtil.readRawJsonObject(BaseActivity.this, R.raw.share_config);
			Bundle bundle = new Bundle();
			try {
				// The photo path comes from the share_config raw JSON. A missing key throws
				// JSONException, which is only printed, so no share screen starts.
				File photo = new File(this.getFilesDir().getAbsolutePath(), shareConfig.getString("photoPath"));
				if (!photo.exists()) {
					String filedir = ConvContext.getInstance().getFilesPath();

					AssetsUtil.copyRawAndChmod(this.getApplicationContext(), R.raw.paidashi_thumb, filedir + "/paidashi_thumb.png", true, 755);
				}
				bundle.putString("type", "photo");
				bundle.putString("photoPath", photo.getAbsolutePath());
				bundle.putString("targetUrl", shareConfig.getString("targetUrl"));
				bundle.putString("shareContent", shareConfig.getString("shareContent"));
				bundle.putString("title", shareConfig.getString("title"));
				intent.putExtras(bundle);
				if (CommonUtils.isIntentResolvable(this, intent)) {
					startActivity(intent);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	protected boolean canShare() {
		return false;
	}
	
	@Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes through SystemUtil.hideKeyboardOnTouchOutside before normal dispatch,
        // and the event is still delivered afterwards.
        SystemUtil.hideKeyboardOnTouchOutside(this, ev);
        return super.dispatchTouchEvent(ev);
    }
	
	protected void goHome() {
		Intent homeIntent = new Intent(Intent.ACTION_MAIN);
		// FLAG_ACTIVITY_NEW_TASK is needed because the home intent is started from the application
		// context rather than from an activity.
		homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
		getApplication().startActivity(homeIntent);
		Log.d("@@@@", "回到桌面11....12---");
	}

}
