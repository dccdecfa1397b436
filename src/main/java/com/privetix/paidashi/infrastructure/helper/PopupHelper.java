/*
 * Shows the app's popups: progress indicators, a top error banner that closes itself, and alerts
 * with up to three buttons. Progress and banner popups are built with PopView.Builder. Alert
 * methods take a caller-supplied IViewAlertBuilder and all end in showAlertFull, which sets the
 * button texts and visibility, then builds and shows the alert. The shorter overloads only fill in
 * defaults such as centered gravity, the yes/cancel strings or the cancel flags. Strings are read
 * through the application instance held in a static field, so PaiApplication.getInstance() must
 * already return it when this class is loaded.
 */
package com.privetix.paidashi.infrastructure.helper;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;

import com.privetix.framework.beans.msgAlert.IViewAlertBuilder;
import com.privetix.framework.beans.msgAlert.interf.IViewAlert;
import com.privetix.framework.beans.msgAlert.interf.IViewAlertListener;
import com.privetix.framework.beans.msgAlert.interf.MsgAlertListener;
import com.privetix.framework.helper.ThreadHelper;
import com.privetix.framework.tools.popview.PopView;
import com.privetix.framework.tools.popview.interf.IOnHidenListener;
import com.privetix.paidashi.PaiApplication;
import com.privetix.paidashi.presentation.component.PopupProgress;
import com.privetix.paidashi.presentation.component.TopMessage;
import com.privetix.smartpixel.R;

public class PopupHelper {

	private static PaiApplication app = PaiApplication.getInstance();
	/**
	 * Holds the banner most recently created by showTopError; the delayed dismiss in showTopView
	 * sets it back to null.
	 */
	private static TopMessage topMessage;

	/**
	 * 显示进度条
	 * @param activity
	 *            调用的Activity
	 * @param info
	 *            显示的内容
	 * @param cancelable
	 *            能否取消
	 * @param cancelableByTouch
	 *            点击其它区域能否取消进度条显示
	 */
	public static PopView showProgress(Activity activity, String info,
			boolean cancelable, boolean cancelableByTouch) {
		return showProgressWithListener(activity, info, cancelable,cancelableByTouch, null);
	}
	

	/**
	 * 显示进度条
	 * @param activity
	 *            调用的Activity
	 * @param info
	 *            显示的内容
	 * @param cancelable
	 *            能否取消
	 * @param cancelableByTouch
	 *            点击其它区域能否取消进度条显示
	 * @param listener
	 *            隐藏监听器
	 */
	public static PopView showProgressWithListener(Activity activity, String info,
			boolean cancelable, boolean cancelableByTouch,IOnHidenListener listener) {
		return showProgressPopView(activity, info, false,
				Gravity.CENTER, cancelable, cancelableByTouch,listener);
	}
	
	public static PopView showProgressByResId(Activity activity, int resId,
			boolean cancelable, boolean cancelableByTouch,IOnHidenListener popViewOnHideListener) {
		// Works like showProgressWithListener, but the text comes from a string resource.
		return showProgressPopView(activity, app.getString(resId), false, Gravity.CENTER, cancelable, cancelableByTouch,popViewOnHideListener);
	}
	
	/**
	 * 显示进度条
	 * @param activity
	 *            调用的Activity
	 * @param info
	 *            显示的内容
	 * @param isRemoveBg
	 *            移除背景
	 * @param gravity
	 *            显示对齐方式
	 * @param listener
	 *            隐藏监听器
	 */
	public static PopView showProgressPopView(Activity activity, final String info, final boolean isRemoveBg, int gravity
			, boolean cancelable, boolean cancelableByTouch, IOnHidenListener listener){
		// The view is created on the calling thread, but its text and background are changed
		// inside the runnable given to ThreadHelper.runOnUiThread.
		final PopupProgress popupProgress = new PopupProgress(activity);
		
		ThreadHelper.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				popupProgress.setText(info);
				
				if (isRemoveBg) {
					popupProgress.clearBackground();
				}
			}
		});
		
		// The builder's show(activity) yields the PopView, and a second show() on it is handed to
		// the UI thread afterwards.
		final PopView popView = new PopView.Builder()
		.setContentView(popupProgress)
		.setGravity(gravity)
		.setCancelable(cancelable)
		.setTouchOutsideDismiss(cancelableByTouch)
		.setOnHideListener(listener).show(activity);
		
		ThreadHelper.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				popView.show();
			}
		});
		
		// Returned at once, so callers can hold the PopView, for example to dismiss it, whether or
		// not the queued runnables have run yet.
		return popView;
	}
	
	/** 显示3秒错误消息 */
	public static void showTopError(Activity activity, String msg) {
		// Each call replaces the shared banner field with a new view built on the application
		// context.
		topMessage = new TopMessage(app, null);
		topMessage.setError(msg);
		showTopView(activity,  topMessage);
	}
	

	private static void showTopView(Activity activity, View contentView) {
		// Full-width, top-aligned and transparent, with both cancel paths off, so the banner
		// closes only through the delayed dismiss below.
		final PopView popfView = new PopView.Builder().setContentView(contentView).setGravity(Gravity.TOP)
				.setWidth(LayoutParams.MATCH_PARENT).setBackgroundResource(R.color.transparent).setCancelable(false)
				.setTouchOutsideDismiss(false)
				.show(activity)
				.show();
		// After 3000 ms the popup is dismissed and the shared banner field is cleared.
		ThreadHelper.runOnUiThreadDelayed(new Runnable() {
			
			@Override
			public void run() {
				if (popfView != null) {
					popfView.dismiss();
					topMessage = null;
				}
			}
		}, 3000);
		
	}


	/**
	 * 提示确认窗口
	 * @param builder PopView alert 的builder
	 * @param msg 提示内容
	 * @param l 监听器
	 */
	public static IViewAlert showConfirmAlert(IViewAlertBuilder builder, String msg, MsgAlertListener l) {
		// A single button labelled with the yes string and no title; both cancel flags are true
		// through showAlertWithButton.
		return showAlertWithButton(builder, null, msg, app.getString(R.string.yes), l);
	}


	/**
	 * 显示带首个按钮的提示信息框
	 * @param builder PopView alert 的builder
	 * @param subTitle 标题，可以为空
	 * @param msg 提示内容
	 * @param okBtnText 按钮文字
	 * @param l 监听器
	 */
	public static IViewAlert showAlertWithButton(IViewAlertBuilder builder, String subTitle, String msg, String okBtnText, MsgAlertListener l) {
		return showAlertFull(builder,subTitle, msg, null,new String[]{okBtnText},null,true,true,l);
	}

	public static IViewAlert showAlertFull(IViewAlertBuilder builder, String subTitle, String subMsg,View contentView,String[] btnTitles,View footerView,boolean cancelable, boolean cancelableByTouch, IViewAlertListener l) {
		// Slots 0, 1 and 2 of btnTitles map to the front, middle and back buttons. A slot that is
		// null or past the array's end stays hidden, and a null array hides all three. For
		// example, {"Yes", "Cancel"} shows the front and middle buttons and hides the back one.
		boolean showFrontButton = false,showMiddleButton=false,showBackButton = false;
		if (btnTitles != null) {
			if (btnTitles[0] != null) {
				builder.setFrontButtonText(btnTitles[0]);
				showFrontButton = true;
			}

			if (btnTitles.length > 1) {
				if (btnTitles[1] != null) {
					builder.setMiddleButtonText(btnTitles[1]);
					showMiddleButton = true;
				}
			}
			if (btnTitles.length > 2) {
				if (btnTitles[2] != null) {
					builder.setBackButtonText(btnTitles[2]);
					showBackButton = true;
				}
			}
		}
		// Visibility is set on every call, so a reused builder hides any button whose text was set
		// by an earlier call.
		builder.setButtonsVisible(showFrontButton, showMiddleButton, showBackButton);
		IViewAlert alert = builder.setTitle(subTitle).setMessage(subMsg)
				.setContentView(contentView,WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT)
				.setFooterView(footerView, WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT)
				.setGravity(Gravity.CENTER).setCancelable(cancelable).setTouchOutsideDismiss(cancelableByTouch)
				.setListener(l).build();
		alert.show();
		return alert;
	}

	public static IViewAlert showAlertByResId(IViewAlertBuilder builder, int msgResId, MsgAlertListener l) {
		return showOptionsAlert(builder, app.getString(msgResId), true, false, l);
	}

	/**
	 * 显示YES和No选项的提示框
	 * @param builder PopView alert 的builder
	 * @param msg 提示内容
	 * @param l 监听器
	 */
	public static IViewAlert showYesNoAlert(IViewAlertBuilder builder, String msg, MsgAlertListener l) {
		return showButtonsAlert(builder, null, msg, new String[]{app.getString(R.string.yes), app.getString(R.string.cancel)}, true, false, l);
	}

	/**
	 * 显示选项框
	 * @param builder PopView alert 的builder
	 * @param msg 提示内容
	 * @param cancelable 能否取消
	 * @param cancelableByTouch 点击其它区域能否取消
	 * @param l 监听器
	 */
	public static IViewAlert showOptionsAlert(IViewAlertBuilder builder, String msg, boolean cancelable, boolean cancelableByTouch, MsgAlertListener l) {
		// Index 0 holds the yes string and index 1 the cancel string, which showAlertFull places
		// on the front and middle buttons.
		return showButtonsAlert(builder, null, msg, new String[]{app.getString(R.string.yes), app.getString(R.string.cancel)}, cancelable, cancelableByTouch, l);
	}

	public static IViewAlert showButtonsAlert(IViewAlertBuilder builder, String subTitle, String msg, String[] btnTitles, boolean cancelable, boolean cancelableByTouch, MsgAlertListener l) {
		return showAlertFull(builder,subTitle, msg, null,btnTitles,null,cancelable,cancelableByTouch, l);
	}

}
