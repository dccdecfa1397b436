/*
 * Gets an APK onto the device. installOrDownload installs a copy already saved at apkPath;
 * otherwise it downloads one from a fixed address while a progress dialog is shown over the
 * current activity. The downloading flag blocks a second download while one runs.
 * resetDownloadState clears that flag and dismisses the dialog on success, failure or close, and
 * also when the pop view is hidden. The start and end of a download are posted as statistics
 * events on the Bus.
 */
package com.privetix.paidashi.domain;

import android.content.Context;

import com.privetix.framework.beans.download.IDownload;
import com.privetix.framework.beans.net.HttpResponseHandler;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.IRequestHandle;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.framework.core.ObjectGraphManager;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.tools.directory.AppDirectory;
import com.privetix.framework.tools.popview.PopView;
import com.privetix.framework.tools.popview.interf.IOnHidenListener;
import com.privetix.framework.utils.FileUtil;
import com.privetix.framework.utils.MathUtil;
import com.privetix.framework.utils.SystemUtil;
import com.privetix.paidashi.PaiApplication;
import com.privetix.paidashi.presentation.component.DownloadDialog;
import com.privetix.paidashicore.application.event.StatisticsEvent;
import com.privetix.smartpixel.R;

import java.io.File;

import javax.inject.Inject;

import org.apache.http.Header;

public class ModelLocator {
	@Inject
	Context context;
	@Inject
	IHttpRequestClient httpClient;
	@Inject
	RequestParamsFactory requestParamsFactory;
	@Inject
	IDownload downloader;

	private IRequestHandle requestHandle;
	private PopView popView;
	private DownloadDialog downloadDialog;
	private boolean downloading;

	public boolean shouldInstall = true;

	public String apkPath;

	public ModelLocator() {
		// Injection runs here through a new graph built from the empty MyModule, so context,
		// httpClient, requestParamsFactory and downloader are set before the constructor returns.
		ObjectGraphManager.createGraph(new MyModule()).inject(this);
		apkPath = AppDirectory.getDownloadDir().getAbsolutePath() + "/super360.apk";
	}

	public void installOrDownload() {
		if (downloading) {
			return;
		}

		// Any existing file at apkPath goes straight to the installer without a download.
		if (FileUtil.fileExists(apkPath)) {
			SystemUtil.installApk(context, apkPath);
		} else {
			startDownload();
		}

	}

	private void startDownload() {
		downloading = true;
		requestHandle = httpClient.get("https://msoftdl.360.cn/mobilesafe/shouji360/360safesis/8013/360ROOT.apk",
				new HttpResponseHandler() {

					@Override
					protected void onRetry(int retryNo) {
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						// State is reset first, so the dialog is dismissed before the bytes are
						// written and the installer starts.
						resetDownloadState();
						FileUtil.writeBytes(responseBody, new File(apkPath));
						Bus.post(new StatisticsEvent("onStatisticsEvent", "end_download_360root"));
						SystemUtil.installApk(context, apkPath);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						resetDownloadState();
						ToastHelper.showErrorToast(context, context.getString(R.string.download_failed));
					}

					@Override
					public void onProgress(long bytesWritten, long totalSize) {
						// Sizes are shown in megabytes to one decimal place. For example,
						// 5,242,880 of 20,971,520 bytes shows "5.0M" of "20.0M" with progress 25,
						// and Math.min caps progress at 100.
						float bytesWriteOfM = MathUtil.roundToDecimals((float) bytesWritten / 1024 / 1024, 1);
						float totalSizeOfM = MathUtil.roundToDecimals((float) totalSize / 1024 / 1024, 1);
						long progress = Math.min(100, 100 * bytesWritten / totalSize);
						if (downloadDialog != null) {
							String t = bytesWriteOfM + "M";
							String x = totalSizeOfM + "M";
							downloadDialog.updateProgress("下载中", t, x, (int) progress);
						}
					}
				});
		
		Bus.post(new StatisticsEvent("onStatisticsEvent", "start_download_360root"));//开始下载360ROOT
		// The dialog is created after the request starts, and resetDownloadState sets it back to
		// null, which is why onProgress checks it for null.
		downloadDialog = new DownloadDialog(context, null);
		downloadDialog.setCallBack(new DownloadDialog.CallBack() {

			@Override
			public void onClose() {
				resetDownloadState();
			}
		});
		// Hiding the view cancels the request when a handle is held, so hiding it stops the
		// transfer; touches outside the view do not hide it.
		popView = new PopView.Builder().setContentView(downloadDialog).setWidth(-1).setCancelable(true)
				.setTouchOutsideDismiss(false).setOnHideListener(new IOnHidenListener() {

					@Override
					public void onHidden() {
						if (requestHandle != null) {
							requestHandle.cancel(true);
						}
						resetDownloadState();
					}
				}).show(PaiApplication.getInstance().getCurrentActivity()).show();

		downloadDialog.setDownloadFileName("360超级ROOT");
		downloadDialog.updateProgress("开始下载", "", "", 0);
	}

	/**
	 * Reached from several paths. popView is never set back to null, so each later call dismisses
	 * the same view again and clears the flag again.
	 */
	private void resetDownloadState() {
		downloading = false;
		if (popView != null) {
			popView.dismiss();
			downloadDialog = null;
		}
	}

	/**
	 * Empty module, used only to build the object graph in the constructor.
	 */
	static class MyModule {

	}
}
