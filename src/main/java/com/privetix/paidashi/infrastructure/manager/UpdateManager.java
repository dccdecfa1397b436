/*
 * Checks a remote update service for a newer app build, offers it in a dialog and downloads it on
 * request. checkUpdate starts a CheckUpdateTask whose callbacks toggle the checking flag and, when
 * a new version arrives, show the dialog and post an UpdateEvent; confirming the dialog starts a
 * DownloadFileTask whose callbacks toggle the downloading flag. The two flags stop a new check or
 * download from starting while either is running. Both dialogs are built with the builder passed
 * to setAlertBuilder.
 */
package com.privetix.paidashi.infrastructure.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.privetix.framework.beans.msgAlert.IViewAlertBuilder;
import com.privetix.framework.beans.msgAlert.interf.IViewAlert;
import com.privetix.framework.beans.msgAlert.interf.MsgAlertListener;
import com.privetix.framework.core.ObjectGraphManager;
import com.privetix.framework.helper.NetworkStatusHelper;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.utils.FileUtil;
import com.privetix.paidashi.application.event.UpdateEvent;
import com.privetix.paidashi.infrastructure.asynctask.CheckUpdateTask;
import com.privetix.paidashi.infrastructure.asynctask.DownloadFileTask;
import com.privetix.paidashi.infrastructure.helper.PopupHelper;
import com.privetix.smartpixel.R;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateManager implements CheckUpdateTask.UpdateCallback, DownloadFileTask.DownloadCallback {
	static {
		// Runs once when the class loads and sets the JVM-wide property, so HTTP keep-alive is
		// turned off for every connection in the process, not only the ones this class starts.
		System.setProperty("http.keepAlive", "false");
	}

	/**
	 * Filled by the constructor's graph from the application-context binding, so it is set before
	 * any other method runs.
	 */
	@Inject Context context;

	private long apkSize;
	private boolean manualCheck;
	private IViewAlertBuilder alertBuilder;
	private boolean checking;
	private boolean downloading;
	private String latestVersion;
	/**
	 * Counts automatic retries after download failures on Wi-Fi; handleDownloadFailure stops
	 * retrying once it passes three.
	 */
	private int retryCount = 0;
	private CheckUpdateTask checkUpdateTask;
	private DownloadFileTask downloadFileTask;

	public UpdateManager() {
		Object[] modules = new Object[] { new MyModule() };
		// Injection happens here, so a manager built with plain new already has its context.
		ObjectGraphManager.createGraph(modules).inject(this);
	}

	static class MyModule {

	}

	public void setAlertBuilder(IViewAlertBuilder alertBuilder) {
		this.alertBuilder = alertBuilder;
	}

	public void checkUpdate(boolean manualCheck) {
		// Stored before the early returns, so a manual request made while a check is running still
		// makes that check's no-update or failure result show a toast.
		this.manualCheck = manualCheck;
		if (checking) {
			return;
		}
		if (downloading) {
			ToastHelper.showSuccessToastRes(context, R.string.downloading_update);
			return;
		}

		// The bundled raw version file decides which update channel is queried; version stays null
		// if the file or its key is missing.
		JSONObject json = FileUtil.readRawJsonObject(context, R.raw.version);
		String version = null;
		if(json != null){
			try {
				version = json.getString("version");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		
		PackageManager pm = context.getPackageManager();
		String versionCode = null;
		try {
			String pkName = context.getPackageName();
			PackageInfo pinfo = pm.getPackageInfo(pkName, 0);
			versionCode = pinfo.packageName;
			
			// For example, version "release" queries the bare package name, "beta" queries
			// "pkg_beta", and a null version gives "pkg_null" through string concatenation; if the
			// package lookup fails, versionCode stays null.
			if("release".equals(version)){
				versionCode = pinfo.packageName;
			}else{
				versionCode = pinfo.packageName + "_" + version;
			}
			
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		checkUpdateTask = new CheckUpdateTask(context, "http://update.m.appvendor.example/", versionCode);
		checkUpdateTask.setCallback(this);
		checkUpdateTask.execute();
	}

	private void showUpdateDialog(JSONArray array) {
		String newVersion = context.getResources().getString(R.string.new_version);
		String message = String.format("<b><font color=\"%s\">%s</font></b>", context.getResources().getColor(R.color.version_purple), newVersion);
		try {
			// Only the first entry is used; latestVersion and apkSize are kept for startDownload,
			// and on a JSON error the message keeps just its heading.
			JSONObject firstObj = array.getJSONObject(0);
			latestVersion = firstObj.getString("shortversion");
			apkSize = firstObj.getLong("appsize");

			String notes = firstObj.getString("notes");
			
			message += "        <font color=\"#666666\">Latest Version:" + latestVersion + "</font><br/>";
			message += "<font color=\"#666666\">" + notes + "</font>";
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// Confirming starts the download and cancelling only dismisses; any exception while
			// showing is caught so it does not escape the task callback.
			PopupHelper.showButtonsAlert(alertBuilder, "", message, new String[] { context.getString(R.string.update_now), context.getString(R.string.ask_later) }, true, false,
					new MsgAlertListener() {

						@Override
						public boolean onConfirm(IViewAlert dialog) {
							startDownload();
							return true;
						}

						@Override
						public boolean onCancel(IViewAlert dialog) {

							return true;
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void startDownload() {
		if (checking || downloading) {
			return;
		}
		// Reads the "apk" value from the last check task, so a download can only follow a check
		// that has run.
		downloadFileTask = new DownloadFileTask(context, checkUpdateTask.getResultValue("apk"), alertBuilder, latestVersion, apkSize);
		downloadFileTask.setCallback(this);
		downloadFileTask.execute();
	}

	@Override
	public void onNewVersion(JSONArray array) {
		showUpdateDialog(array);
		// Posted after the dialog is shown, so other components learn of the new version whether
		// or not the user accepts it.
		Bus.post(new UpdateEvent("has_new_version"));
	}

	@Override
	public void onNoUpdate() {
		// Only a user-started check reports its result; automatic checks stay silent.
		if (manualCheck) {
			if (NetworkStatusHelper.isNetworkConnected(context)) { // 仅仅连网情况下才会提示无更新！
				ToastHelper.showSuccessToastRes(context, R.string.no_update);
			}

		}
	}

	@Override
	public void onCheckFailed() {
		if (manualCheck) {
			if (NetworkStatusHelper.isNetworkConnected(context)) { // 仅仅连网情况下才会提示更新失败！
				ToastHelper.showErrorToast(context, context.getString(R.string.update_failed));
			}
		}
	}

	@Override
	public void onCheckStart() {
		checking = true;
	}

	@Override
	public void onCheckEnd() {
		checking = false;
	}

	@Override
	public void onDownloadStart() {
		downloading = true;
	}

	@Override
	public void onDownloadEnd() {
		downloading = false;
	}

	@Override
	public void onDownloadFailed() {
		handleDownloadFailure();
	}

	private void handleDownloadFailure() {
		// Off Wi-Fi the user chooses whether to retry; on Wi-Fi the retry is automatic, so
		// failures 1 to 3 each start a new download and the fourth stops.
		if (!NetworkStatusHelper.isWifiConnected(context)) {
			PopupHelper.showButtonsAlert(alertBuilder, "", context.getString(R.string.download_failed_dialog_message),
					new String[] { context.getString(R.string.download_failed_dialog_positive_button), context.getString(R.string.download_failed_dialog_negative_button) }, true, false,
					new MsgAlertListener() {

						@Override
						public boolean onConfirm(IViewAlert dialog) {
							startDownload();
							return true;
						}

						@Override
						public boolean onCancel(IViewAlert dialog) {
							return true;
						}
					});
		} else {
			retryCount++;
			if (retryCount <= 3) {
				startDownload();
			}
		}
	}
}
