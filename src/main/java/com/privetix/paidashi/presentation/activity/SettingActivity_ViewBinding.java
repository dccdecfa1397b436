/*
 * Butter Knife view binding for SettingActivity. The constructor looks up each required view in
 * source, assigns the activity's fields and adds debounced click listeners for the floating-window
 * row and the recorder-setting row. A missing required view makes the lookup fail inside the
 * constructor. unbind nulls the fields, detaches both listeners and clears target, so calling it a
 * second time throws IllegalStateException.
 */
package com.privetix.paidashi.presentation.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder
{
	protected T target;

	/**
	 * Kept only so unbind can detach the listeners. item_recorder_setting has no field on the
	 * activity, so this is its only reference.
	 */
	private View floatWindowView;
	private View recorderSettingView;

	public SettingActivity_ViewBinding(final T target, Finder finder, Object source)
	{
		this.target = target;

		target.btn_wifi = finder.findRequiredViewAsType(source, R.id.btn_wifi, "field 'btn_wifi'", Button.class);
		target.btn_sound = finder.findRequiredViewAsType(source, R.id.btn_sound, "field 'btn_sound'", Button.class);
		target.btn_pip = finder.findRequiredViewAsType(source, R.id.btn_pip, "field 'btn_pip'", Button.class);
		target.pip_layout = finder.findRequiredViewAsType(source, R.id.pip_layout, "field 'pip_layout'", LinearLayout.class);
		target.recorderSettingLabel = finder.findRequiredViewAsType(source, R.id.recorderSettingLabel, "field 'recorderSettingLabel'", TextView.class);
		// One view fills the itemSetFloatWindow field and also receives the openFloatWindowClick
		// listener.
		floatWindowView = target.itemSetFloatWindow = finder.findRequiredView(source, R.id.item_set_float_window, "field 'itemSetFloatWindow' and method 'openFloatWindowClick'");
		// A DebouncingOnClickListener drops a second click that arrives before the first one's
		// handling is re-enabled, so one quick double tap calls the method once.
		floatWindowView.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.openFloatWindowClick();
			}
		});

		recorderSettingView = finder.findRequiredView(source, R.id.item_recorder_setting, "method 'onRecorderSettingLabelClick'");
		recorderSettingView.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onRecorderSettingLabelClick();
			}
		});
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.btn_wifi = null;
		target.btn_sound = null;
		target.btn_pip = null;
		target.pip_layout = null;
		target.recorderSettingLabel = null;
		target.itemSetFloatWindow = null;

		// Removing the listeners drops the anonymous classes, which hold the activity through the
		// captured target.
		floatWindowView.setOnClickListener(null);
		floatWindowView = null;
		recorderSettingView.setOnClickListener(null);
		recorderSettingView = null;

		this.target = null;
	}
}
