/*
 * Shows a full-window overlay built on an AlertDialog: a RelativeLayout container with a drawable,
 * resource or colour background holds a content view sized by width and height and placed by
 * gravity. Builder gathers the settings, copies them into a new PopView in create() and then
 * resets itself. The dialog is built on the first show() and only redisplayed after that.
 * dismiss() cancels it, so the cancel listener is the one place that notifies the hide listener.
 */
package com.privetix.framework.tools.popview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.privetix.framework.tools.popview.interf.IOnHidenListener;

public class PopView {

	private Context context;
	private Activity activity;
	private View contentView;
	private IOnHidenListener onHideListener;
	private int gravity = Gravity.CENTER;
	private Drawable background;
	private int backgroundRes;
	private int backgroundColor = 0xb2000000;

	private boolean touchOutsideDismiss = false;
	private boolean cancelable = false;

	private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
	private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

	private boolean hasEditText = false;

	/**
	 * Null until the first show(); later show() calls redisplay this same dialog, so the settings
	 * are applied only once.
	 */
	private AlertDialog dialog;

	private PopView() {
		backgroundRes = -1;
	}

	private PopView(Activity activity, Context context, View contentView,
			IOnHidenListener onHideListener, boolean touchOutsideDismiss,
			boolean cancelable, int gravity, Drawable background,
			int backgroundRes, int backgroundColor, int width, int height,
			boolean hasEditText) {
		this.activity = activity;
		this.context = context;
		this.contentView = contentView;
		this.onHideListener = onHideListener;
		this.cancelable = cancelable;
		this.touchOutsideDismiss = touchOutsideDismiss;

		this.gravity = gravity;

		this.background = background;
		this.backgroundRes = backgroundRes;
		this.backgroundColor = backgroundColor;

		this.width = width;
		this.height = height;

		this.hasEditText = hasEditText;
	}

	public PopView show() {

		if (dialog != null) {
			dialog.show();

		} else {
			// 创建
			dialog = new AlertDialog.Builder(activity).create();
			// The EditText is given to the dialog before show(); the container set later with
			// setContentView replaces what the dialog displays.
			if (hasEditText) {
				EditText e = new EditText(context);
				dialog.setView(e);
			}

			Window window = dialog.getWindow();
			window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
					| WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			// 显示
			dialog.show();

			// show() has already run, so the AlertDialog has built its own layout;
			// window.setContentView below swaps that layout for this container.
			RelativeLayout container = new RelativeLayout(context);
			container.setClickable(true);
			container.setGravity(gravity);

			// Drawable wins over resource, and resource over colour. backgroundRes counts only
			// when positive, so Builder.setBackgroundResource(0) leaves res 0 and colour 0 and
			// ends in setBackgroundColor(0).
			if (background != null) {
				container.setBackgroundDrawable(background);
			} else if (backgroundRes > 0) {// 如果设置了backgroundRes
				container.setBackgroundResource(backgroundRes);
			} else {
				container.setBackgroundColor(backgroundColor);
			}

			// The container fills the window, so a tap that the content view does not consume
			// lands here; dismiss() then cancels the dialog and the hide listener runs.
			if (touchOutsideDismiss) {
				container.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
			}
			if (contentView != null) {
				// width and height become the content view's layout params inside the container,
				// WRAP_CONTENT unless set; addView throws IllegalStateException if the view
				// already has a parent.
				container.addView(contentView, width, height);
			}

			// 与Activity的全屏设置保持一致
			int flag = activity.getWindow().getAttributes().flags;
			// 1024 is the value of FLAG_FULLSCREEN, so only the activity's fullscreen flag is
			// copied to the dialog window.
			if ((flag & 1024) == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
				window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}

			// 设置contentView
			window.setContentView(container);

			// 全屏
			WindowManager.LayoutParams params = window.getAttributes();
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			params.height = WindowManager.LayoutParams.MATCH_PARENT;
			// No system dimming; the container's own background acts as the shade.
			params.dimAmount = 0.0f;
			window.setAttributes(params);

			// With cancelable false the back key does not close the overlay; dismiss() still works
			// because it calls cancel() directly.
			dialog.setCancelable(cancelable);

			// Registered only on first creation; it fires for dismiss(), for back-key cancels and
			// for any other cancel() of the dialog.
			dialog.setOnCancelListener(new OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					if (onHideListener != null) {
						onHideListener.onHidden();
					}
				}
			});
		}

		return this;
	}

	/**
	 * 销毁
	 */
	public void dismiss() {
		// Before the first show() the dialog is null and this does nothing, so no hide callback
		// fires.
		if (dialog != null) {
			dialog.cancel();
		}
	}

	// ====================================================
	// ================= 创建者
	// ====================================================

	public static class Builder {

		private View contentView;
		private int layoutRes;
		private IOnHidenListener onHideListener;
		private boolean touchOutsideDismiss = false;
		private boolean cancelable = false;

		private int gravity = Gravity.CENTER;
		private Drawable background;
		private int backgroundRes = -1;
		private int backgroundColor = 0xb2000000;

		private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
		private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

		private boolean hasEditText = false;

		/**
		 * Uses the activity both as the dialog owner and as the inflation context; like create(),
		 * it returns the PopView without displaying it.
		 */
		public PopView show(Activity activity) {
			return create(activity, activity);
		}

		@SuppressLint("InflateParams")
		public PopView create(Activity activity, Context context) {

			// An explicitly set content view takes precedence; layoutRes is inflated only when no
			// view was given and the id is positive.
			if (contentView == null && layoutRes > 0) {
				LayoutInflater inflater = LayoutInflater.from(context);
				// Inflating with a null root ignores the size attributes of the layout's root; the
				// Builder's width and height are applied instead in show().
				contentView = inflater.cloneInContext(context).inflate(
						layoutRes, null, false);
			}

			PopView poper = new PopView(activity, context, contentView,
					onHideListener, touchOutsideDismiss, cancelable, gravity,
					background, backgroundRes, backgroundColor, width, height,
					hasEditText);

			// Clears every setting after the PopView has copied them, so the next create() starts
			// from defaults and does not reuse the same content view.
			reset();
			return poper;
		}

		public Builder setContentView(View contentView) {
			this.contentView = contentView;
			return this;
		}

		public Builder setTouchOutsideDismiss(boolean touchOutsideDismiss) {
			this.touchOutsideDismiss = touchOutsideDismiss;
			return this;
		}

		public Builder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		public Builder setOnHideListener(IOnHidenListener onHideListener) {
			this.onHideListener = onHideListener;
			return this;
		}

		public Builder setGravity(int gravity) {
			this.gravity = gravity;
			return this;
		}

		/**
		 * The three background setters are exclusive: each clears the other two sources, and
		 * choosing a drawable or resource also sets the colour to 0.
		 */
		public Builder setBackground(Drawable background) {
			this.backgroundRes = -1;
			this.background = background;
			this.backgroundColor = 0;
			return this;
		}

		public Builder setBackgroundResource(int backgroundRes) {
			this.backgroundRes = backgroundRes;
			this.background = null;
			this.backgroundColor = 0;
			return this;
		}

		public Builder setBackgroundColor(int backgroundColor) {
			this.backgroundColor = backgroundColor;
			this.background = null;
			this.backgroundRes = -1;
			return this;
		}

		public Builder setWidth(int width) {
			this.width = width;
			return this;
		}

		public Builder setHeight(int height) {
			this.height = height;
			return this;
		}

		public Builder setHasEditText(boolean hasEditText) {
			this.hasEditText = hasEditText;
			return this;
		}

		private Builder reset() {
			contentView = null;
			layoutRes = 0;
			onHideListener = null;
			touchOutsideDismiss = false;
			cancelable = false;

			gravity = Gravity.CENTER;
			background = null;
			backgroundRes = -1;
			backgroundColor = 0xb2000000;

			width = ViewGroup.LayoutParams.WRAP_CONTENT;
			height = ViewGroup.LayoutParams.WRAP_CONTENT;

			hasEditText = false;
			return this;
		}
	}
}
