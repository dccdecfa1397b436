/*
 * Prepares a video work for publishing in two steps: a prepublish request sent on the Bus, and
 * record settings applied from AppData. It reports to the callback once both steps are done. The
 * two steps meet in checkPublishReady through the prepared and requestSucceeded flags; if the
 * settings finish first, a cancelable progress popup stays up until the response arrives. A failed
 * response records the error, which blocks any later success report.
 */
package com.privetix.paidashi.infrastructure.helper;

import android.app.Activity;
import android.os.Bundle;

import com.privetix.framework.core.ObjectGraphManager;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.mvc.core.AbsRequest;
import com.privetix.framework.mvc.core.ICommandResponseListener;
import com.privetix.framework.mvc.core.Response;
import com.privetix.framework.tools.popview.PopView;
import com.privetix.framework.tools.popview.interf.IOnHidenListener;
import com.privetix.framework.utils.PrivetixDataFormatUtil;
import com.privetix.paidashi.application.event.WorkEvent;
import com.privetix.paidashi.domain.AppData;
import com.privetix.paidashicore.domain.table.VideoWork;
import com.privetix.smartpixel.R;

import javax.inject.Inject;

/** 作品发布辅助 */
public class PrePublishHelper {
	public interface IPrePublishCallBack {
		void onSuccess();
		void onError(String errorMsg);
	}
	
	@Inject
	AppData appData;
	private Activity activity;
	private PopView progressView;
	/**
	 * Set by applyRecordSettings; together with requestSucceeded, it decides whether
	 * checkPublishReady reports success or shows the progress popup.
	 */
	private boolean prepared;
	private boolean requestSucceeded;
	private AbsRequest request;
	private VideoWork work;
	
	private boolean hasError;
	private String errorMessage;
	
	private IPrePublishCallBack callBack;

	public PrePublishHelper(Activity activity, VideoWork work) {
		this.activity = activity;
		this.work = work;
		// Fills appData before start runs, since applyRecordSettings and checkPublishReady read
		// it.
		ObjectGraphManager.createActivityGraph(activity, new MyModule()).inject(this);
	}

	/** 发送预发布请求并应用录制设置 */
	public AbsRequest start() {
		request = sendPrePublishEvent();
		applyRecordSettings();
		return request;
	}
	
	static class MyModule {
		
	}
	
	private AbsRequest sendPrePublishEvent() {
		WorkEvent event = new WorkEvent("WorkEvent_prePublish", work);
		Bus.execute(event, new ICommandResponseListener() {

			@Override
			public void onResponse(Response response) {
				if (response.getStatus().isSuccess()) {
					// Progress is dismissed before the flag is set, so if the hide listener runs
					// during the dismiss, its reset of requestSucceeded does not undo the success.
					PrePublishHelper.this.dismissProgress();
					PrePublishHelper.this.requestSucceeded = true;
					PrePublishHelper.this.checkPublishReady();
				} else if (response.getStatus().isFailed()) {
					PrePublishHelper.this.dismissProgress();
					// The failure payload is read as a Bundle and turned into a message for the
					// activity.
					Bundle data = (Bundle) response.getData();
					String errorMessage = PrivetixDataFormatUtil.getErrorMessage(PrePublishHelper.this.activity, data);
					PrePublishHelper.this.notifyError(errorMessage);
				}
			}
		});
		// The event itself is returned as the request, so the progress popup's hide listener can
		// later finish it.
		return event;
	}

	private void notifyError(String msg) {
		this.errorMessage = msg;
		this.hasError = true;
		if (callBack != null) callBack.onError(this.errorMessage);
	}

	private void dismissProgress() {
		if (progressView != null) {
			progressView.dismiss();
			progressView = null;
		}
	}
	
	private void checkPublishReady() {
		// Once an error has been reported, neither a success report nor the progress popup can
		// follow.
		if (hasError) return;
		
		if (prepared && requestSucceeded) {
			if (callBack != null) callBack.onSuccess();
			appData.putString2("1", "1");
		} else if (prepared && !requestSucceeded) {
			// Settings are ready but the response is still pending. The popup can be cancelled but
			// not closed by an outside touch, and hiding it finishes and clears the request.
			progressView = PopupHelper.showProgressWithListener(activity, getResString(R.string.please_waiting), true, false, new IOnHidenListener() {
				@Override
				public void onHidden() {
					if (request != null) {
						request.finish();
						request = null;
					}
					requestSucceeded = false;
				}
			});
		}
	}

	private void applyRecordSettings() {
		int videoSourceType = appData.getVideoSourceType();
		boolean rememberShowVideoSourceType = appData.isRememberShowVideoSourceType();
		// 已记住选择且类型不为1时按类型处理：2 删除源文件，3 保留源文件
		// 否则保留源文件，并记住选择为3
		if (videoSourceType != 1 && rememberShowVideoSourceType) {
			if (videoSourceType == 2) {
				work.setDeleteSource(true);
			} else if (videoSourceType == 3) {
				work.setDeleteSource(false);
			}
			prepared = true;
			checkPublishReady();
		} else {
			work.setDeleteSource(false);
			prepared = true;
			appData.setRememberShowVideoSourceType(true);
			appData.setVideoSourceType(3);
			checkPublishReady();
		}
	}
	
	private String getResString(int stringResId) {
		return activity.getString(stringResId);
	}
	
	public void setCallBack(IPrePublishCallBack callBack) {
		this.callBack = callBack;
	}
}
