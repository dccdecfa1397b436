/*
 * Launch screen. It starts Crashlytics through Fabric, shows the app's version name, and after a
 * delay on the UI thread hands off to WorkActivity and finishes itself. Before leaving, it asks
 * DeviceCPU for a recommendation and sets the toast offset to the title bar height. On a
 * background thread it posts a StatisticsEvent if the screenshot tool reports ready. canShare
 * returns false for this screen.
 */
package com.privetix.paidashi.presentation.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.privetix.framework.helper.ThreadHelper;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.paidashi.PaiApplication;
import com.privetix.paidashi.media.Tools;
import com.privetix.paidashi.media.cpumark.DeviceCPU;
import com.privetix.paidashicore.application.event.StatisticsEvent;
import com.privetix.smartpixel.R;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.ndk.CrashlyticsNdk;

import io.fabric.sdk.android.Fabric;

import javax.inject.Inject;

public class SplashActivity extends InjectingActivity {
	private static final String TAG = SplashActivity.class.getSimpleName();

	@Inject
	PaiApplication application;

	@BindView(R.id.tvVersion)
	TextView tvVersion;


	@Override
	protected boolean canShare() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Crash reporting is set up before the layout is inflated, so failures during inflation
		// and view binding are also reported.
		Fabric.with(this, new Crashlytics(), new CrashlyticsNdk());
		setContentView(R.layout.act_splash);
	}

	@Override
	public void afterInjectView(View view) {
		super.afterInjectView(view);
		PackageManager pm = getPackageManager();
		try {
			// Flags of 0 request only basic package data. If the lookup fails, the version text
			// keeps its layout default.
			PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
			String versionName = pi.versionName;
			tvVersion.setText(versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// The delay keeps the splash visible before initAndOpenWork runs on the UI thread.
		ThreadHelper.runOnUiThreadDelayed(new Runnable() {

			@Override
			public void run() {
				initAndOpenWork();
			}
		}, 2000L);

	}

	private void initAndOpenWork() {
		DeviceCPU.getInstance().requestRecommendation();
		// The readiness check runs off the UI thread so it cannot hold up navigation; the event
		// may be posted after this activity has finished.
		ThreadHelper.runAsync(new Runnable() {

			@Override
			public void run() {
				if (Tools.getInstance().isScreenShotReady()) {
					Bus.post(new StatisticsEvent("onStatisticsEvent", "shot_server_started_count"));
				}
			}
		});

		// yOffset is a static field, so this value applies to toasts shown from every later
		// screen.
		ToastHelper.yOffset = getResources().getDimensionPixelOffset(R.dimen.title_bar_height);
		Intent intent = new Intent(SplashActivity.this, WorkActivity.class);
		startActivity(intent);
		// Finishing removes the splash from the back stack, so Back from WorkActivity does not
		// return here.
		finish();
	}

}
