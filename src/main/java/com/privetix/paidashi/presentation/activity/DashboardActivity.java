/*
 * Main menu screen that opens the login, profile, screen-recording, classic-work, works and
 * settings screens. It redraws the user avatar on resume and on account events. Event-bus
 * registration is tied to onResume and onPause, so events arrive only while the screen is in
 * front. The start-record-bar button first checks the floating-window permission. With the check
 * off or the permission granted, it shows the guideline once per process or leaves to the home
 * screen. Otherwise it shows a device-specific prompt and records that the check was made.
 */
package com.privetix.paidashi.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.privetix.framework.beans.msgAlert.interf.IViewAlert;
import com.privetix.framework.beans.msgAlert.interf.MsgAlertListener;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.utils.SystemUtil;
import com.privetix.paidashi.application.event.AccountEvent;
import com.privetix.paidashi.domain.Account;
import com.privetix.paidashi.infrastructure.helper.FloatWinHelper;
import com.privetix.paidashi.infrastructure.helper.NavHelper;
import com.privetix.paidashi.infrastructure.helper.PopupHelper;
import com.privetix.paidashi.infrastructure.helper.WebViewHelper;
import com.privetix.paidashi.infrastructure.http.HttpUrl;
import com.privetix.paidashi.library.presentation.component.CircleImageView;
import com.privetix.paidashicore.Paidashi;
import com.privetix.smartpixel.R;

import javax.inject.Inject;

public class DashboardActivity extends InjectingActivity {
	@Inject Account account;

	@BindView(R.id.userThumb) CircleImageView userThumb;
	@BindView(R.id.btnStartRecordBar) Button btnStartRecordBar;

	/**
	 * Static, so it lasts for the process rather than one activity instance. The guideline opens
	 * at most once per process even if settings still ask for it.
	 */
	private static boolean guidelineShown;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_dashboard);
	}

	@Override
	protected void onResume() {
		super.onResume();

		refreshUserThumb();
		// Registered only while resumed and paired with the unregister in onPause, so AccountEvent
		// updates do not reach a paused screen.
		Bus.register(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Bus.unregister(this);
	}

	public void onEventMainThread(AccountEvent event) {
		refreshUserThumb();
	}

	/**
	 * The account's getToken value is passed to setUrl when it is non-empty and the account is
	 * logged in. Otherwise the logged-out placeholder drawable is shown.
	 */
	private void refreshUserThumb() {
		String thumb = account.getToken();
		if(!TextUtils.isEmpty(thumb) && account.isLoggedIn())
			userThumb.setUrl(thumb);
		else
			userThumb.setUrl(R.drawable.user_thumb_unlogin_small);

	}

	//用户头像
	@OnClick(R.id.userThumb) void userThumbClick() {
		// A logged-out user is sent to login; a logged-in user gets their space page, built from
		// the username.
		if(!account.isLoggedIn())
			NavHelper.startActivity(DashboardActivity.this, LoginActivity3rd.class);
		else
			WebViewHelper.openUrl(DashboardActivity.this, HttpUrl.getSpaceUrl(account.getUsername()));
	}

	@OnClick(R.id.btnStartRecordBar) void onStartRecordBar() {
		//check float win
		boolean checking = app.getSettings().needsCheck("checkFloatWin");
		boolean enabled = checking;
		if(!enabled || FloatWinHelper.hasFloatWinPermission(activity)) {
			// Both branches finish this activity. With the guideline shown, its screen replaces
			// this one; otherwise the app goes to the home screen.
			if(app.getSettings().shouldShowGuideline() && !guidelineShown) {
				NavHelper.startActivity(this, GuidelineActivity.class);
				guidelineShown = true;
				finish();
			} else
				exitToHome();
		} else {
			// Smartisan and Honor devices get their own prompt; other devices get MIUI's.
			if (SystemUtil.isMiuiDevice() || !FloatWinHelper.needsCheck()) {
				// The "v7" test ignores case, so "V7" also gets the plain confirm prompt.
				if ("v7".equalsIgnoreCase(SystemUtil.getMiuiVersionName())) {
					//MIUI v7
					String msg = getString(R.string.enable_float_win_v7);
					PopupHelper.showConfirmAlert(viewAlertBuilder, msg, null);
					// With this confirm-only prompt the check is marked done as soon as the prompt
					// is shown, whatever the user does next.
					app.getSettings().markChecked("checkFloatWin");
				} else {
					//others
					String msg = getString(R.string.enable_float_win);
					String[] buttons = new String[]{getString(R.string.setting), getString(R.string.yes_i_know)};
					PopupHelper.showButtonsAlert(viewAlertBuilder, null, msg, buttons, true, false, new MsgAlertListener() {
						@Override
						public boolean onConfirm(IViewAlert alert) {
							FloatWinHelper.openFloatWinSetting(activity);
							// On MIUI versions other than v7 and on other devices, the flag is set
							// only when the user taps the settings button.
							app.getSettings().markChecked("checkFloatWin");
							return super.onConfirm(alert);
						}
					});
				}
			} else if(SystemUtil.isSmartisanDevice()) {
				String msg = getString(R.string.enable_float_smartisan);
				PopupHelper.showConfirmAlert(viewAlertBuilder, msg, null);
				app.getSettings().markChecked("checkFloatWin");
			} else if(SystemUtil.isHonorDevice()) {
				String msg = getString(R.string.enable_float_emui);
				PopupHelper.showConfirmAlert(viewAlertBuilder, msg, null);
				app.getSettings().markChecked("checkFloatWin");
			}
		}
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@OnClick(R.id.btnPersonal) void btnPersonalClick() {
		NavHelper.startActivity(this, WorkActivity.class);
	}

	/**
	 * Screen recording refuses to open the camera screen while a recording is already running and
	 * shows an error toast instead.
	 */
	@OnClick(R.id.btnRecordScreen) void onCLickRecScreen() {
		if(Paidashi.getInstance().isRecording()) {
			ToastHelper.showErrorToast(this, getString(R.string.tip_stop_recording));
		} else {
			NavHelper.startActivity(this, CameraActvity.class);

		}
	}

	@OnClick(R.id.btnClassicWork) void btnClassicWorkClick() {
		NavHelper.startActivity(this, ClassicWorkActivity.class);
	}

	/**
	 * Going home before finishing leaves the user on the home screen rather than on the screen
	 * below this one.
	 */
	private void exitToHome() {
		goHome();
		finish();
	}

	@Override protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@OnClick(R.id.ivSetting) void onSettingImageViewClick() {
		NavHelper.startActivity(this, SettingActivity.class);
	}

	@Override
	protected boolean shouldCheckUpdate() {
		return true;
	}

	@Override
	protected boolean isFullScreen() {
		return true;
	}
}
