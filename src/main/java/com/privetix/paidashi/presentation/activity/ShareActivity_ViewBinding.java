/*
 * Butter Knife view binding for ShareActivity. The constructor fills nine view fields from source
 * and gives the cancel button and the container debounced listeners that call the activity's
 * finishing handlers. unbind nulls those fields, detaches both listeners and clears target; a
 * second call throws IllegalStateException. afterInjectView relies on every field being set,
 * because it uses them with no null checks.
 */
package com.privetix.paidashi.presentation.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.privetix.paidashi.presentation.component.ShareView;
import com.privetix.smartpixel.R;

public class ShareActivity_ViewBinding<T extends ShareActivity> implements Unbinder
{
	protected T target;

	/**
	 * Held so unbind can remove their click listeners after the activity's fields are cleared.
	 */
	private View btnCancelView;
	private View containerView;

	public ShareActivity_ViewBinding(final T target, Finder finder, Object source)
	{
		this.target = target;

		target.shareView = finder.findRequiredViewAsType(source, R.id.shareView, "field 'shareView'", ShareView.class);
		target.btnYes = finder.findRequiredViewAsType(source, R.id.btnYes, "field 'btnYes'", Button.class);
		// The cancel button is looked up as a plain View and then cast, because the same reference
		// also gets the click listener; the cast checks the view is a Button.
		View view = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onBtnCancelClick'");
		target.btnCancel = finder.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
		btnCancelView = view;
		btnCancelView.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onBtnCancelClick();
			}
		});

		// These views need no listener, so they are looked up and typed in one call.
		target.mIvVideoThumb = finder.findRequiredViewAsType(source, R.id.iv_VideoThumb, "field 'mIvVideoThumb'", ImageView.class);
		target.mBtnPlayHtml5 = finder.findRequiredViewAsType(source, R.id.btn_PlayHtml5, "field 'mBtnPlayHtml5'", Button.class);
		target.mEtDescription = finder.findRequiredViewAsType(source, R.id.et_Description, "field 'mEtDescription'", EditText.class);
		target.mLlHtml5 = finder.findRequiredViewAsType(source, R.id.ll_Html5, "field 'mLlHtml5'", FrameLayout.class);
		target.mTvInputLength = finder.findRequiredViewAsType(source, R.id.tv_InputLength, "field 'mTvInputLength'", TextView.class);
		// The container id comes from com.privetix.system's R, not this app's R. Its finish-on-tap
		// stays in place unless afterInjectView clears it in HTML5 mode.
		view = finder.findRequiredView(source, com.privetix.system.R.id.container, "field 'mLlContainer' and method 'containerClick'");
		target.mLlContainer = finder.castView(view, com.privetix.system.R.id.container, "field 'mLlContainer'", LinearLayout.class);
		containerView = view;
		containerView.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.containerClick();
			}
		});
	}

	@Override
	public void unbind() {
		T target = this.target;
		// target is nulled at the end of the first unbind, so any later call ends here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.shareView = null;
		target.btnYes = null;
		target.btnCancel = null;
		target.mIvVideoThumb = null;
		target.mBtnPlayHtml5 = null;
		target.mEtDescription = null;
		target.mLlHtml5 = null;
		target.mTvInputLength = null;
		target.mLlContainer = null;

		// Detaching the listeners drops the anonymous classes, which hold the activity through the
		// captured target.
		btnCancelView.setOnClickListener(null);
		btnCancelView = null;
		containerView.setOnClickListener(null);
		containerView = null;

		this.target = null;
	}
}
